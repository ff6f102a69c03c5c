/*
 * Wires a ringtone row holder's views for ButterKnife. The constructor looks up the name label,
 * progress bar, play button and dots button, and fails if any is missing or of the wrong type. It
 * also gives the play button a debounced click listener that calls the holder's play-or-pause
 * handler. unbind reverses this once: it clears the fields, then the listener, and a second call
 * throws.
 */
package com.melsatec.iphoneringtonesremix.notifications;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.best.iphone.ringtone.remix.iphone_ringtones_remix.R;

public class NotificationsAdapter$NotificationsViewHolder_ViewBinding implements Unbinder {
    private NotificationsAdapter.NotificationsViewHolder target;

    /**
     * Kept here because the holder's own field is nulled first, and unbind still needs the view to
     * detach its click listener.
     */
    private View playButtonView;

    public NotificationsAdapter$NotificationsViewHolder_ViewBinding(final NotificationsAdapter.NotificationsViewHolder target,
                                         View source) {
        this.target = target;

        target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        View view = Utils.findRequiredView(source, R.id.btn_play, "field 'btnPlay' and method 'onClickBtnPlayOrPause'");
        target.btnPlay = Utils.castView(view, R.id.btn_play, "field 'btnPlay'", ImageButton.class);
        playButtonView = view;
        // The debouncing listener ignores clicks that arrive too close together, so a rapid double
        // tap does not toggle playback twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickBtnPlayOrPause();
            }
        });
        target.btnDots = Utils.findRequiredViewAsType(source, R.id.btn_dots, "field 'btnDots'", ImageButton.class);
    }

    @Override
    public void unbind() {
        NotificationsAdapter.NotificationsViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtName = null;
        target.progressBar = null;
        target.btnPlay = null;
        target.btnDots = null;

        playButtonView.setOnClickListener(null);
        playButtonView = null;
    }
}
