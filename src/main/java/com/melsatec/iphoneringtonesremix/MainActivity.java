/*
 * Hosts two swipeable tabs, ringtones and notifications, and a bottom control panel that acts on
 * the item picked last. The fragments report picks through the RingtonesCallbacks methods. These
 * store the item in selectedRingtone or selectedNotification and slide the panel up. The panel's
 * icon buttons then go through onIconClick to save, register or share that item with
 * RingtoneCatalog. Every action needs external-storage write permission: when it is missing, the
 * action's code is stored in pendingAction, and onRequestPermissionsResult replays it once the
 * user grants access. Setting a sound also checks system-settings write access on Android 6.0 and
 * later.
 */
package com.melsatec.iphoneringtonesremix;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.best.iphone.ringtone.remix.iphone_ringtones_remix.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.melsatec.iphoneringtonesremix.notifications.NotificationItem;
import com.melsatec.iphoneringtonesremix.notifications.NotificationsFragment;
import com.melsatec.iphoneringtonesremix.ringtones.Ringtone;
import com.melsatec.iphoneringtonesremix.ringtones.RingtonesCallbacks;
import com.melsatec.iphoneringtonesremix.ringtones.RingtonesFragment;
import com.melsatec.iphoneringtonesremix.ui.RoundedIconView;
import com.melsatec.iphoneringtonesremix.utils.RingtoneCatalog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements RingtonesCallbacks,
    RoundedIconView.OnIconClickListener {

  /**
   * ButterKnife.bind in onCreate fills these fields through MainActivity_ViewBinding; each one is
   * null before that call and after unbinding.
   */
  @BindView(R.id.view_pager) ViewPager viewPager;
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.tabs) TabLayout tabs;
  @BindView(R.id.controls_view) LinearLayout controlsView;
  @BindView(R.id.parent_view) FrameLayout parentView;
  @BindView(R.id.menu_ringtone_container) ViewGroup menuRingtoneView;
  @BindView(R.id.menu_notification_container) ViewGroup menuNotificationView;
  @BindView(R.id.txt_selected_ringtone_name) TextView txtSelectedRingtoneName;
  @BindView(R.id.btn_set_as_call_ringtone) RoundedIconView btnSetAsCallRingtone;
  @BindView(R.id.btn_set_as_sms_ringtone) RoundedIconView btnSetAsSmsRingtone;
  @BindView(R.id.btn_set_as_alarm_ringtone) RoundedIconView btnSetAsAlarmRingtone;
  @BindView(R.id.btn_share_ringtone) RoundedIconView btnShareRingtone;
  @BindView(R.id.btn_set_as_notification) RoundedIconView btnSetAsNotification;
  @BindView(R.id.btn_share_notification) RoundedIconView btnShareNotification;

  /**
   * Every storage-permission request uses this request code, so onRequestPermissionsResult can
   * pick out its own results.
   */
  private static int permissionRequestCode = 100;
  /**
   * Codes 1 to 6 name the action to replay after a permission grant. Each setter and share branch
   * stores its own code in pendingAction before it requests permission.
   */
  private static int callRingtoneAction = 1;
  private static int smsRingtoneAction = 2;
  private static int alarmRingtoneAction = 3;
  private static int notificationAction = 4;
  private static int shareRingtoneAction = 5;
  private static int shareNotificationAction = 6;
  /**
   * Holds the action waiting on the storage permission. -1 matches none of the codes, so a grant
   * with nothing pending does nothing. For example, tapping Share on a ringtone without permission
   * stores 5 here, and the later grant runs shareRingtone.
   */
  private int pendingAction = -1;

  /**
   * After a pick, only one of these two is set: each selection callback sets one and clears the
   * other. The panel buttons act on whichever one matches the visible menu.
   */
  private Ringtone selectedRingtone;
  private NotificationItem selectedNotification;

  /**
   * Kept so the playback callbacks can reach the other tab; both stay null until onCreate creates
   * them.
   */
  RingtonesFragment ringtonesFragment;
  NotificationsFragment notificationsFragment;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // setContentView has to come before ButterKnife.bind, because the binding looks up every view
    // in the inflated layout and fails on any that are missing.
    setContentView(R.layout.activity_main);
    ButterKnife.bind(this);

    getWindow()
        .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);

    setupAds();

    RingtonePlayer.ensureInstance();

    setSupportActionBar(toolbar);

    // The order of this list sets the tab order: ringtones first, notifications second.
    List<Fragment> fragments = new ArrayList<>();
    ringtonesFragment = RingtonesFragment.newInstance();
    notificationsFragment = NotificationsFragment.newInstance();
    fragments.add(ringtonesFragment);
    fragments.add(notificationsFragment);
    TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);

    viewPager.setAdapter(pagerAdapter);
    // Ties the tab headers to the pager, so tapping a tab and swiping stay in step.
    tabs.setupWithViewPager(viewPager);

    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override public void onPageScrollStateChanged(int state) {
      }

      @Override public void onPageSelected(int position) {

      }
    });

    // All six panel buttons share one listener, onIconClick, which tells them apart by view id.
    btnSetAsCallRingtone.setListener(this);
    btnSetAsSmsRingtone.setListener(this);
    btnSetAsAlarmRingtone.setListener(this);
    btnSetAsNotification.setListener(this);
    btnShareRingtone.setListener(this);
    btnShareNotification.setListener(this);
  }

  @Override protected void onResume() {
    super.onResume();
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_home, menu);
    return true;
  }

  /**
   * Only the rate item gets special handling here; every item, including that one, still goes to
   * the superclass.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.action_rate) {
      showRatingDialog();
    }

    return super.onOptionsItemSelected(item);
  }

  @Override protected void onStop() {
    super.onStop();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // An empty results array, as when the request is interrupted, is skipped. Only the first
    // result is read because each request asks for the one storage permission. A denial leaves
    // pendingAction as it was and runs nothing.
    if (requestCode == permissionRequestCode && grantResults.length > 0) {
      if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        if (pendingAction == callRingtoneAction) {
          setAsCallRingtone();
        } else if (pendingAction == smsRingtoneAction) {
          setAsNotificationRingtone();
        } else if (pendingAction == alarmRingtoneAction) {
          setAsAlarmRingtone();
        } else if (pendingAction == notificationAction) {
          setNotificationItemAsNotification();
        } else if (pendingAction == shareRingtoneAction) {
          RingtoneCatalog.shareRingtone(MainActivity.this, selectedRingtone);
        } else if (pendingAction == shareNotificationAction) {
          RingtoneCatalog.shareNotification(MainActivity.this, selectedNotification);
        }
      }
    }
  }

  /**
   * MainActivity_ViewBinding wires this handler to btn_close_controls.
   */
  @OnClick public void onViewCloseControlsClicked() {
    hideControls();
  }

  @Override public void onBackPressed() {
    // Back first closes an open control panel; only when the panel is hidden does it go on to the
    // default back handling.
    if (controlsView.getVisibility() == View.VISIBLE) {
      hideControls();
    } else {
      super.onBackPressed();
    }
  }

  private void hideControls() {
    Animation animation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.bottom_down);
    controlsView.startAnimation(animation);
    controlsView.setVisibility(View.GONE);
  }

  /**
   * Shows only the menu group that fits the selection: the ringtone group for true, the
   * notification group for false. It then slides the panel up.
   */
  private void showControls(boolean isRingtone) {
    menuRingtoneView.setVisibility(isRingtone ? View.VISIBLE : View.GONE);
    menuNotificationView.setVisibility(!isRingtone ? View.VISIBLE : View.GONE);

    Animation animation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.bottom_up);
    controlsView.startAnimation(animation);
    controlsView.setVisibility(View.VISIBLE);
  }

  /**
   * The four setting buttons leave permission handling to their setter methods. The two share
   * buttons check permission here and store code 5 or 6 when it is missing.
   */
  @Override public void onIconClick(RoundedIconView roundedIconView) {
    switch (roundedIconView.getId()) {
      case R.id.btn_set_as_call_ringtone:
        setAsCallRingtone();
        break;
      case R.id.btn_set_as_sms_ringtone:
        setAsNotificationRingtone();
        break;
      case R.id.btn_set_as_alarm_ringtone:
        setAsAlarmRingtone();
        break;
      case R.id.btn_set_as_notification:
        setNotificationItemAsNotification();
        break;
      case R.id.btn_share_ringtone:
        if (hasWriteStoragePermission()) {
          RingtoneCatalog.shareRingtone(MainActivity.this, selectedRingtone);
        } else {
          pendingAction = shareRingtoneAction;
          requestWriteStoragePermission();
        }
        break;
      case R.id.btn_share_notification:
        if (hasWriteStoragePermission()) {
          RingtoneCatalog.shareNotification(MainActivity.this, selectedNotification);
        } else {
          pendingAction = shareNotificationAction;
          requestWriteStoragePermission();
        }
        break;
    }
  }

  private void showSnackbar(String message) {
    // A Snackbar dismisses itself when its action is tapped, so the empty listener turns CLOSE
    // into a plain dismiss button.
    Snackbar.make(parentView, message, Snackbar.LENGTH_LONG)
        .setAction("CLOSE", new View.OnClickListener() {
          @Override public void onClick(View v) {

          }
        })
        .setActionTextColor(getResources().getColor(android.R.color.holo_red_light))
        .show();
  }

  /**
   * Saves the selected ringtone through RingtoneCatalog, then registers it with only the first
   * addToMediaStore flag set, which this method's message pairs with the default call ringtone.
   * The file is written before the settings check. So on Android 6.0+ without system-settings
   * write access, the dialog appears after saving and no action is queued for that case. A null
   * file from saveRingtone shows the generic error.
   */
  private void setAsCallRingtone() {
    if (hasWriteStoragePermission()) {
      File file = RingtoneCatalog.saveRingtone(MainActivity.this, selectedRingtone);
      if (file != null) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(
            MainActivity.this)) {
          showWriteSettingsDialog();
        } else {
          RingtoneCatalog.addToMediaStore(this, file, true, false, false);
          showSnackbar(selectedRingtone.getName() + " is set as default call ringtone");
        }
      } else {
        showSnackbar("Oops! Something wrong happened");
      }
    } else {
      pendingAction = callRingtoneAction;
      requestWriteStoragePermission();
    }
  }

  /**
   * Sets only the third addToMediaStore flag, as setNotificationItemAsNotification does, but for
   * the selected ringtone's file. The SMS button and the replay of code 2 both call this method.
   */
  private void setAsNotificationRingtone() {
    if (hasWriteStoragePermission()) {
      File file = RingtoneCatalog.saveRingtone(MainActivity.this, selectedRingtone);
      if (file != null) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(
            MainActivity.this)) {
          showWriteSettingsDialog();
        } else {
          RingtoneCatalog.addToMediaStore(MainActivity.this, file, false, false, true);
          showSnackbar(selectedRingtone.getName() + " is set as notification");
        }
      } else {
        showSnackbar("Oops! Something wrong happened");
      }
    } else {
      pendingAction = smsRingtoneAction;
      requestWriteStoragePermission();
    }
  }

  /**
   * Same flow as setAsCallRingtone, but with only the second addToMediaStore flag set, paired here
   * with the alarm message. Its missing-permission code is 3.
   */
  private void setAsAlarmRingtone() {
    if (hasWriteStoragePermission()) {
      File file = RingtoneCatalog.saveRingtone(MainActivity.this, selectedRingtone);
      if (file != null) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(
            MainActivity.this)) {
          showWriteSettingsDialog();
        } else {
          RingtoneCatalog.addToMediaStore(this, file, false, true, false);
          showSnackbar(selectedRingtone.getName() + " is set as default Alarm ringtone");
        }
      } else {
        showSnackbar("Oops! Something wrong happened");
      }
    } else {
      pendingAction = alarmRingtoneAction;
      requestWriteStoragePermission();
    }
  }

  /**
   * Follows the ringtone setters, but saves the selected notification item with saveNotification
   * and shows its title. Its missing-permission code is 4.
   */
  private void setNotificationItemAsNotification() {
    if (hasWriteStoragePermission()) {
      File file = RingtoneCatalog.saveNotification(MainActivity.this, selectedNotification);
      if (file != null) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(
            MainActivity.this)) {
          showWriteSettingsDialog();
        } else {
          RingtoneCatalog.addToMediaStore(MainActivity.this, file, false, false, true);
          showSnackbar(selectedNotification.getTitle() + " is set as notification");
        }
      } else {
        showSnackbar("Oops! Something wrong happened");
      }
    } else {
      pendingAction = notificationAction;
      requestWriteStoragePermission();
    }
  }

  /**
   * WRITE_EXTERNAL_STORAGE gates every save and share path in this class.
   */
  private boolean hasWriteStoragePermission() {
    return ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        == PackageManager.PERMISSION_GRANTED;
  }

  /**
   * The request runs asynchronously and its outcome arrives in onRequestPermissionsResult under
   * code 100. That is why callers set pendingAction before calling this.
   */
  private void requestWriteStoragePermission() {
    ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
        permissionRequestCode);
  }

  /**
   * Yes opens the system screen for the modify-system-settings access that
   * Settings.System.canWrite checks. The package: URI limits that screen to this app. No only
   * shows a toast.
   */
  private void showWriteSettingsDialog() {
    new AlertDialog.Builder(MainActivity.this).setTitle("Need permission ")
        .setMessage("Allow app to change ringtone settings\n Enable change settings and try again")
        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
          }
        })
        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            Toast.makeText(MainActivity.this, "Oops!", Toast.LENGTH_SHORT).show();
          }
        })
        .setIcon(R.mipmap.ic_launcher)
        .show();
  }

  /**
   * Reached only from the rate menu item. Yes hands off to RingtoneCatalog.openMarketPage, and no
   * shows a toast.
   */
  private void showRatingDialog() {
    new AlertDialog.Builder(MainActivity.this).setTitle("Support us")
        .setMessage("If you enjoy this application, can you give us a brief comment on play store")
        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            RingtoneCatalog.openMarketPage(MainActivity.this);
          }
        })
        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            Toast.makeText(MainActivity.this, "Oops!", Toast.LENGTH_SHORT).show();
          }
        })
        .setIcon(R.mipmap.ic_launcher)
        .show();
  }

  /**
   * Loads a banner into the layout's ads_view; the request builder marks one device as a test
   * device.
   */
  private void setupAds() {
    AdView adView = findViewById(R.id.ads_view);
    AdRequest adRequest =
        new AdRequest.Builder().addTestDevice("4F4203EBF0BFBE524DA24F52B874CA2B")
            .build();
    adView.loadAd(adRequest);
  }

  /**
   * A playback request refreshes the notifications tab right away; a null fragment is skipped.
   */
  @Override public void onPlaybackRequested() {
    if (notificationsFragment != null) {
      notificationsFragment.requestRefresh();
    }
  }

  /**
   * A notification playback request does not refresh the ringtones tab right away; it only marks
   * that tab for a later refresh.
   */
  @Override public void onNotificationPlaybackRequested() {
    if (ringtonesFragment != null) ringtonesFragment.markPendingRefresh();
  }

  /**
   * Selecting a notification clears any ringtone selection, so the panel's actions cannot pick up
   * an old ringtone.
   */
  @Override public void onNotificationSelected(NotificationItem notificationItem) {
    selectedNotification = notificationItem;
    selectedRingtone = null;

    txtSelectedRingtoneName.setText("Set " + notificationItem.getTitle() + " as:");
    showControls(false);
  }

  /**
   * Selecting a ringtone clears any notification selection. showControls(true) then shows only the
   * ringtone menu group.
   */
  @Override public void onRingtoneMoreClicked(Ringtone ringtone) {
    selectedRingtone = ringtone;
    selectedNotification = null;

    txtSelectedRingtoneName.setText("Set " + ringtone.getName() + " as:");
    showControls(true);
  }
}
