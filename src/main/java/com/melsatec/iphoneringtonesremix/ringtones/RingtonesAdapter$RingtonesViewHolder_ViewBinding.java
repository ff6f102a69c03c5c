/*
 * Binds the views of one ringtone row to a RingtonesViewHolder and wires the play button to the
 * holder's onClickBtnPlayOrPause. The constructor finds the name label, progress bar, play button
 * and dots button in the row's view and stores each in a field of the holder. unbind reverses
 * this: it clears those fields and removes the play button's listener. It can run only once per
 * binding.
 */
package com.melsatec.iphoneringtonesremix.ringtones;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.best.iphone.ringtone.remix.iphone_ringtones_remix.R;

public class RingtonesAdapter$RingtonesViewHolder_ViewBinding implements Unbinder {
	private RingtonesAdapter.RingtonesViewHolder target;

	/**
	 * Holds the play button so that unbind can remove the click listener set in the constructor.
	 */
	private View sourceView;

	public RingtonesAdapter$RingtonesViewHolder_ViewBinding(final RingtonesAdapter.RingtonesViewHolder target, View source) {
		this.target = target;

		target.txtName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
		target.progressBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
		View view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_play, "field 'btnPlay' and method 'onClickBtnPlayOrPause'");
		target.btnPlay = butterknife.internal.Utils.castView(view, R.id.btn_play, "field 'btnPlay'", ImageButton.class);
		sourceView = view;
		// The debouncing listener ignores further clicks until the main looper has run once more,
		// which is why AppScreen.click idles the looper after each click.
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override public void doClick(View source) {
				target.onClickBtnPlayOrPause();
			}
		});
		target.btnDots = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_dots, "field 'btnDots'", ImageButton.class);
	}

	@Override public void unbind() {
		RingtonesAdapter.RingtonesViewHolder target = this.target;
		// target is set to null right after this check, so a second unbind throws here instead of
		// clearing fields twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.txtName = null;
		target.progressBar = null;
		target.btnPlay = null;
		target.btnDots = null;

		sourceView.setOnClickListener(null);
		sourceView = null;
	}
}
