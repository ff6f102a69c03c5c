/*
 * Binds the name label of an ad row's view holder and clears it again on unbind. The label must
 * exist in the row layout as a TextView, or the lookup fails.
 */
package com.melsatec.iphoneringtonesremix.notifications;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.best.iphone.ringtone.remix.iphone_ringtones_remix.R;

public class NotificationsAdapter$AdViewHolder_ViewBinding implements Unbinder {
    private NotificationsAdapter.AdViewHolder target;

    public NotificationsAdapter$AdViewHolder_ViewBinding(NotificationsAdapter.AdViewHolder target, View source) {
        this.target = target;

        target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    }

    @Override
    public void unbind() {
        NotificationsAdapter.AdViewHolder target = this.target;
        // The target is nulled on the first unbind, so any second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtName = null;
    }
}
