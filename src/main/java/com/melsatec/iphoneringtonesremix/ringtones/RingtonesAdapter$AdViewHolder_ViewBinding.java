/*
 * Binds the name TextView of an ad row holder: the constructor looks up the required view and
 * assigns it to the holder. unbind clears both the holder field and the stored target.
 */
package com.melsatec.iphoneringtonesremix.ringtones;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.best.iphone.ringtone.remix.iphone_ringtones_remix.R;

public class RingtonesAdapter$AdViewHolder_ViewBinding implements Unbinder {
	private RingtonesAdapter.AdViewHolder target;

	public RingtonesAdapter$AdViewHolder_ViewBinding(RingtonesAdapter.AdViewHolder target, View source) {
		this.target = target;

		target.txtName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
	}

	@Override public void unbind() {
		RingtonesAdapter.AdViewHolder target = this.target;
		// Because target is nulled on the first call, a second unbind call throws instead of
		// silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.txtName = null;
	}
}
