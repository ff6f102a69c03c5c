/*
 * Binds the fragment's recycler view field from its layout and clears it on unbind. The lookup
 * fails if the view is missing or is not a RecyclerView, and a second unbind throws because the
 * target was nulled on the first.
 */
package com.melsatec.iphoneringtonesremix.notifications;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.best.iphone.ringtone.remix.iphone_ringtones_remix.R;

public class NotificationsFragment_ViewBinding implements Unbinder {
    private NotificationsFragment target;

    public NotificationsFragment_ViewBinding(NotificationsFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        NotificationsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
