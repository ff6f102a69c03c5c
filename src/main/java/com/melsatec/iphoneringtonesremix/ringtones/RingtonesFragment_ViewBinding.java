/*
 * Binds the fragment's RecyclerView from the inflated layout, failing if the required view is
 * absent, and on unbind nulls both that field and the stored target.
 */
package com.melsatec.iphoneringtonesremix.ringtones;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.best.iphone.ringtone.remix.iphone_ringtones_remix.R;

public class RingtonesFragment_ViewBinding implements Unbinder {
	private RingtonesFragment target;

	public RingtonesFragment_ViewBinding(RingtonesFragment target, View source) {
		this.target = target;

		target.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
	}

	@Override public void unbind() {
		RingtonesFragment target = this.target;
		// A second unbind throws, since the first call set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recyclerView = null;
	}
}
