/*
 * Links MainActivity's annotated view fields and its click handler to the views of an inflated
 * layout, and undoes those links on request. The constructor looks up each required view by id and
 * assigns it straight into the activity's package-visible fields. It then attaches a debounced
 * click listener that calls onViewCloseControlsClicked. unbind clears every field and detaches
 * that listener, and it can succeed only once per binding.
 */
package com.melsatec.iphoneringtonesremix;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.best.iphone.ringtone.remix.iphone_ringtones_remix.R;
import com.melsatec.iphoneringtonesremix.ui.RoundedIconView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null target marks the binding as already cleared.
   */
  private MainActivity target;
  /**
   * Kept only so unbind can remove the click listener attached in the constructor.
   */
  private View closeControlsButton;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type; the quoted text names the field in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.controlsView = Utils.findRequiredViewAsType(source, R.id.controls_view, "field 'controlsView'", LinearLayout.class);
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parent_view, "field 'parentView'", FrameLayout.class);
    target.menuRingtoneView = Utils.findRequiredViewAsType(source, R.id.menu_ringtone_container, "field 'menuRingtoneView'", ViewGroup.class);
    target.menuNotificationView = Utils.findRequiredViewAsType(source, R.id.menu_notification_container, "field 'menuNotificationView'", ViewGroup.class);
    target.txtSelectedRingtoneName = Utils.findRequiredViewAsType(source, R.id.txt_selected_ringtone_name, "field 'txtSelectedRingtoneName'", TextView.class);
    target.btnSetAsCallRingtone = Utils.findRequiredViewAsType(source, R.id.btn_set_as_call_ringtone, "field 'btnSetAsCallRingtone'", RoundedIconView.class);
    target.btnSetAsSmsRingtone = Utils.findRequiredViewAsType(source, R.id.btn_set_as_sms_ringtone, "field 'btnSetAsSmsRingtone'", RoundedIconView.class);
    target.btnSetAsAlarmRingtone = Utils.findRequiredViewAsType(source, R.id.btn_set_as_alarm_ringtone, "field 'btnSetAsAlarmRingtone'", RoundedIconView.class);
    target.btnShareRingtone = Utils.findRequiredViewAsType(source, R.id.btn_share_ringtone, "field 'btnShareRingtone'", RoundedIconView.class);
    target.btnSetAsNotification = Utils.findRequiredViewAsType(source, R.id.btn_set_as_notification, "field 'btnSetAsNotification'", RoundedIconView.class);
    target.btnShareNotification = Utils.findRequiredViewAsType(source, R.id.btn_share_notification, "field 'btnShareNotification'", RoundedIconView.class);
    // The close button's id comes from this binding, because the @OnClick on the handler names no
    // id.
    View view = Utils.findRequiredView(source, R.id.btn_close_controls, "method 'onViewCloseControlsClicked'");
    closeControlsButton = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap runs
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewCloseControlsClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.viewPager = null;
    target.toolbar = null;
    target.tabs = null;
    target.controlsView = null;
    target.parentView = null;
    target.menuRingtoneView = null;
    target.menuNotificationView = null;
    target.txtSelectedRingtoneName = null;
    target.btnSetAsCallRingtone = null;
    target.btnSetAsSmsRingtone = null;
    target.btnSetAsAlarmRingtone = null;
    target.btnShareRingtone = null;
    target.btnSetAsNotification = null;
    target.btnShareNotification = null;

    // Detaching the listener removes the view's reference to the anonymous class, which holds the
    // activity.
    closeControlsButton.setOnClickListener(null);
    closeControlsButton = null;
  }
}
