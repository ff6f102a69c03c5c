/*
 * Robolectric tests of MainActivity's screen, each starting a fresh activity through
 * AppScreen.start. They check the full-screen window, the action bar, the ad view and the two
 * tabs. They also check the controls panel, which a row's dots button opens and which shows only
 * the button group for that row's tab. Further tests cover the close button, back-press handling
 * and both answers of the rating dialog.
 */
package com.melsatec.iphoneringtonesremix;

import static com.melsatec.iphoneringtonesremix.AppScreen.click;
import static com.melsatec.iphoneringtonesremix.AppScreen.notifications;
import static com.melsatec.iphoneringtonesremix.AppScreen.ringtones;
import static com.melsatec.iphoneringtonesremix.AppScreen.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.best.iphone.ringtone.remix.iphone_ringtones_remix.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  private MainActivity activity;
  /**
   * The panel of set-as and share buttons; it starts GONE and appears once a row's dots button is
   * clicked.
   */
  private View controls;

  @Before
  public void setUp() {
    activity = AppScreen.start();
    controls = activity.findViewById(R.id.controls_view);
  }

  private String selectedName() {
    return ((TextView) activity.findViewById(R.id.txt_selected_ringtone_name)).getText().toString();
  }

  private int visibility(int id) {
    return activity.findViewById(id).getVisibility();
  }

  @Test
  public void opensFullScreenWithToolbarAdAndTwoTabs() {
    assertNotNull(MainApp.getInstance());
    assertTrue((activity.getWindow().getAttributes().flags
        & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    assertNotNull(activity.getSupportActionBar());
    assertEquals(View.VISIBLE, visibility(R.id.ads_view));
    TabLayout tabs = activity.findViewById(R.id.tabs);
    assertEquals(2, tabs.getTabCount());
    assertEquals("Ringtones", tabs.getTabAt(0).getText());
    assertEquals("Notifications", tabs.getTabAt(1).getText());
    assertEquals(View.GONE, controls.getVisibility());
  }

  @Test
  public void dotsOnARingtoneShowTheRingtoneButtons() {
    // Ringtone row 1 is "Phone 5 Original", so the panel heading reads "Set Phone 5 Original as:"
    // and only the ringtone button group shows.
    click(row(ringtones(activity), 1).findViewById(R.id.btn_dots));
    assertEquals(View.VISIBLE, controls.getVisibility());
    assertEquals("Set Phone 5 Original as:", selectedName());
    assertEquals(View.VISIBLE, visibility(R.id.menu_ringtone_container));
    assertEquals(View.GONE, visibility(R.id.menu_notification_container));
  }

  @Test
  public void dotsOnANotificationShowTheNotificationButtons() {
    // Notification row 1 is "Circles"; for this tab only the notification button group is visible.
    click(row(notifications(activity), 1).findViewById(R.id.btn_dots));
    assertEquals(View.VISIBLE, controls.getVisibility());
    assertEquals("Set Circles as:", selectedName());
    assertEquals(View.GONE, visibility(R.id.menu_ringtone_container));
    assertEquals(View.VISIBLE, visibility(R.id.menu_notification_container));
  }

  @Test
  public void closeButtonAndBackHideThePanelThenBackLeaves() {
    click(row(ringtones(activity), 0).findViewById(R.id.btn_dots));
    click(activity.findViewById(R.id.btn_close_controls));
    assertEquals(View.GONE, controls.getVisibility());

    click(row(ringtones(activity), 0).findViewById(R.id.btn_dots));
    // While the panel is open, the first back press only hides it and leaves the activity running;
    // the next back press finishes the activity.
    activity.onBackPressed();
    assertEquals(View.GONE, controls.getVisibility());
    assertEquals(false, activity.isFinishing());

    activity.onBackPressed();
    assertTrue(activity.isFinishing());
  }

  private AlertDialog openRatingDialog() {
    // Clicking the rate menu item opens the dialog, and the latest dialog is then taken to be it,
    // which the "Support us" title check confirms.
    shadowOf(activity).clickMenuItem(R.id.action_rate);
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals("Support us", AppScreen.titleOf(dialog));
    return dialog;
  }

  @Test
  public void rateOpensTheMarketPageOrSaysNoAppFound() {
    // Nothing is registered yet to handle the market Intent, so accepting starts no activity and a
    // toast shows the no_app_found text.
    click(openRatingDialog().getButton(DialogInterface.BUTTON_POSITIVE));
    assertNull(shadowOf(activity).getNextStartedActivity());
    assertEquals(activity.getString(R.string.no_app_found_to_perform_this_action),
        ShadowToast.getTextOfLatestToast());

    Intent market = new Intent(Intent.ACTION_VIEW,
        Uri.parse("market://details?id=" + activity.getPackageName()));
    ResolveInfo store = new ResolveInfo();
    store.activityInfo = new ActivityInfo();
    store.activityInfo.packageName = "store";
    store.activityInfo.name = "store.Details";
    shadowOf(activity.getPackageManager()).addResolveInfoForIntent(market, store);
    click(openRatingDialog().getButton(DialogInterface.BUTTON_POSITIVE));
    Intent started = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, started.getAction());
    assertEquals(market.getData(), started.getData());
  }

  @Test
  public void declinedRatingSaysOops() {
    // Declining starts no activity and shows only the "Oops!" toast.
    click(openRatingDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
    assertNull(shadowOf(activity).getNextStartedActivity());
    assertEquals("Oops!", ShadowToast.getTextOfLatestToast());
  }
}
