/*
 * Robolectric tests of the set-as and share buttons. Before the activity starts, MediaStoreStandIn
 * is registered under the MediaStore authority so that the app's inserts land in it. Each test
 * opens a row's panel and clicks a button, then answers the storage permission request. It then
 * checks the snackbar text and that the file saved under iPhoneRingtoneRemix on external storage
 * matches the raw resource. It also checks the inserted media row and that the system default
 * sound now points at that row. Other tests cover a refused permission, a failed save and missing
 * write-settings rights.
 */
package com.melsatec.iphoneringtonesremix;

import static com.melsatec.iphoneringtonesremix.AppScreen.click;
import static com.melsatec.iphoneringtonesremix.AppScreen.notifications;
import static com.melsatec.iphoneringtonesremix.AppScreen.ringtones;
import static com.melsatec.iphoneringtonesremix.AppScreen.row;
import static com.melsatec.iphoneringtonesremix.AppScreen.snackbarText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.best.iphone.ringtone.remix.iphone_ringtones_remix.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetAsTest {

  /** The phone's media database: keeps the inserted rows and hands back a row Uri. */
  public static class MediaStoreStandIn extends ContentProvider {
    /**
     * Every inserted row in insert order; row ids handed out by insert are 1-based positions in
     * this list.
     */
    final List<ContentValues> rows = new ArrayList<>();
    Uri lastRow;

    @Override public boolean onCreate() {
      return true;
    }

    @Override public Uri insert(Uri uri, ContentValues values) {
      rows.add(values);
      // The id is the new list size, so the first insert gets id 1 and the third gets id 3.
      lastRow = ContentUris.withAppendedId(uri, rows.size());
      return lastRow;
    }

    @Override public String getType(Uri uri) {
      // Maps the id back to list index id - 1 and returns that row's MIME type; an id that was
      // never handed out throws an index error.
      return rows.get((int) ContentUris.parseId(uri) - 1).getAsString(MediaStore.MediaColumns.MIME_TYPE);
    }

    @Override public int delete(Uri uri, String selection, String[] selectionArgs) {
      return 0;
    }

    @Override public Cursor query(Uri uri, String[] projection, String selection,
        String[] selectionArgs, String sortOrder) {
      return null;
    }

    @Override public int update(Uri uri, ContentValues values, String selection,
        String[] selectionArgs) {
      return 0;
    }
  }

  private MainActivity activity;
  private MediaStoreStandIn mediaStore;

  @Before
  public void setUp() {
    // Registered before the activity starts, so that the app's content resolver already reaches
    // this provider for MediaStore URIs.
    mediaStore = Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
    activity = AppScreen.start();
  }

  private static byte[] readAll(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buffer = new byte[1024];
    // Copies until read returns -1 at end of stream; the loop also stops on a zero-byte read.
    for (int read; (read = in.read(buffer)) > 0; ) {
      out.write(buffer, 0, read);
    }
    in.close();
    return out.toByteArray();
  }

  private static File saved(String path) {
    // Paths are relative to the app's folder on external storage, and an empty path gives that
    // folder itself.
    return new File(Environment.getExternalStorageDirectory(), "iPhoneRingtoneRemix/" + path);
  }

  private void assertSaved(String path, int rawId) throws IOException {
    assertArrayEquals(readAll(activity.getResources().openRawResource(rawId)),
        readAll(new FileInputStream(saved(path))));
  }

  private Uri defaultSound(int type) {
    return RingtoneManager.getActualDefaultRingtoneUri(activity, type);
  }

  private void assertDefault(int type) {
    // The last inserted row must exist and be what the system now reports as the default for this
    // sound type.
    assertNotNull(mediaStore.lastRow);
    assertEquals(mediaStore.lastRow, defaultSound(type));
  }

  /** Opens a row's panel and clicks one of its buttons, as a fresh install without storage rights. */
  private void choose(RecyclerView list, int position, int buttonId) {
    click(row(list, position).findViewById(R.id.btn_dots));
    click(activity.findViewById(buttonId).findViewById(R.id.icon_clickable));
  }

  /**
   * Grants the permission to the app only for a GRANTED answer. It clears earlier started
   * activities, so sharedIntent sees only what starts in response to this result.
   */
  private void answerStoragePermission(int result) {
    PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
    assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
    if (result == PackageManager.PERMISSION_GRANTED) {
      shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
    }
    shadowOf(activity).clearNextStartedActivities();
    activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
        new int[] { result });
  }

  private Intent sharedIntent() {
    // Sharing starts a chooser titled "Share with" around an ACTION_SEND of audio/mp3; the caller
    // reads the file Uri from the inner Intent.
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    assertEquals("Share with", chooser.getStringExtra(Intent.EXTRA_TITLE));
    Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, share.getAction());
    assertEquals("audio/mp3", share.getType());
    return share;
  }

  @Test
  public void callRingtoneAsksForStorageThenSavesAndBecomesTheDefault() throws IOException {
    choose(ringtones(activity), 0, R.id.btn_set_as_call_ringtone);
    answerStoragePermission(PackageManager.PERMISSION_GRANTED);
    assertEquals("Phone 6 Plus is set as default call ringtone", snackbarText(activity));
    assertSaved("Ringtone/Phone 6 Plus.mp3", R.raw.iphone_6_plus);
    ContentValues row = mediaStore.rows.get(0);
    // The media row is flagged as a ringtone, and its DATA column holds the saved file's absolute
    // path.
    assertTrue(row.getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
    assertEquals(saved("Ringtone/Phone 6 Plus.mp3").getAbsolutePath(),
        row.getAsString(MediaStore.MediaColumns.DATA));
    assertDefault(RingtoneManager.TYPE_RINGTONE);
  }

  @Test
  public void refusedStoragePermissionSetsNothing() {
    choose(ringtones(activity), 0, R.id.btn_set_as_call_ringtone);
    answerStoragePermission(PackageManager.PERMISSION_DENIED);
    // With the permission denied, nothing is inserted and no snackbar appears.
    assertTrue(mediaStore.rows.isEmpty());
    assertNull(activity.findViewById(R.id.snackbar_text));
  }

  @Test
  public void smsSoundBecomesTheDefaultNotification() {
    choose(ringtones(activity), 1, R.id.btn_set_as_sms_ringtone);
    answerStoragePermission(PackageManager.PERMISSION_GRANTED);
    assertEquals("Phone 5 Original is set as notification", snackbarText(activity));
    assertDefault(RingtoneManager.TYPE_NOTIFICATION);
    // An SMS sound changes only the notification default; the ringtone default stays unset.
    assertNull(defaultSound(RingtoneManager.TYPE_RINGTONE));
  }

  @Test
  public void alarmBecomesTheDefaultAlarm() {
    choose(ringtones(activity), 2, R.id.btn_set_as_alarm_ringtone);
    answerStoragePermission(PackageManager.PERMISSION_GRANTED);
    assertEquals("Phone 7 is set as default Alarm ringtone", snackbarText(activity));
    assertDefault(RingtoneManager.TYPE_ALARM);
    // The alarm button changes only the alarm default; the notification default stays unset.
    assertNull(defaultSound(RingtoneManager.TYPE_NOTIFICATION));
  }

  @Test
  public void notificationSoundIsSavedAndBecomesTheDefaultNotification() throws IOException {
    choose(notifications(activity), 0, R.id.btn_set_as_notification);
    answerStoragePermission(PackageManager.PERMISSION_GRANTED);
    assertEquals("Bamboo is set as notification", snackbarText(activity));
    // Notification sounds are saved under Notifications/ rather than Ringtone/.
    assertSaved("Notifications/Bamboo.mp3", R.raw.notification_bamboo);
    assertDefault(RingtoneManager.TYPE_NOTIFICATION);
  }

  @Test
  public void sharingARingtoneAsksForStorageThenSavesItAndOffersTheFile() throws IOException {
    choose(ringtones(activity), 0, R.id.btn_share_ringtone);
    answerStoragePermission(PackageManager.PERMISSION_GRANTED);
    // The shared stream is a file Uri of the saved copy, and the file matches the raw resource.
    assertEquals(Uri.fromFile(saved("Ringtone/Phone 6 Plus.mp3")), sharedIntent().getParcelableExtra(Intent.EXTRA_STREAM));
    assertSaved("Ringtone/Phone 6 Plus.mp3", R.raw.iphone_6_plus);
  }

  @Test
  public void sharingANotificationSoundOffersTheFile() throws IOException {
    choose(notifications(activity), 1, R.id.btn_share_notification);
    answerStoragePermission(PackageManager.PERMISSION_GRANTED);
    assertEquals(Uri.fromFile(saved("Notifications/Circles.mp3")), sharedIntent().getParcelableExtra(Intent.EXTRA_STREAM));
    assertSaved("Notifications/Circles.mp3", R.raw.notification_circles);
  }

  @Test
  public void failedSaveSaysOopsAndSharesNothing() throws IOException {
    // A plain file is created where the app's folder would go, so saving under it fails; the
    // snackbar then reports the error.
    saved("").createNewFile();
    choose(ringtones(activity), 0, R.id.btn_set_as_call_ringtone);
    answerStoragePermission(PackageManager.PERMISSION_GRANTED);
    assertEquals("Oops! Something wrong happened", snackbarText(activity));

    // With the save failing, the share button starts no chooser.
    click(activity.findViewById(R.id.btn_share_ringtone).findViewById(R.id.icon_clickable));
    assertNull(shadowOf(activity).getNextStartedActivity());
  }

  @Test
  public void withoutTheRightToChangeSettingsAsksForIt() {
    // MODE_ERRORED on WRITE_SETTINGS means the app may not change system settings. After storage
    // is granted it shows a "Need permission " dialog, and accepting opens the
    // manage-write-settings screen for this package.
    shadowOf(activity.getSystemService(AppOpsManager.class)).setMode(
        AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), activity.getPackageName(),
        AppOpsManager.MODE_ERRORED);
    choose(ringtones(activity), 0, R.id.btn_set_as_call_ringtone);
    answerStoragePermission(PackageManager.PERMISSION_GRANTED);
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals("Need permission ", AppScreen.titleOf(dialog));
    click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    Intent settings = shadowOf(activity).getNextStartedActivity();
    assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
    assertEquals(Uri.parse("package:" + activity.getPackageName()), settings.getData());

    // A second try shows the dialog again; declining it gives the "Oops!" toast, inserts no row
    // and leaves the ringtone default unset.
    click(activity.findViewById(R.id.btn_set_as_call_ringtone).findViewById(R.id.icon_clickable));
    click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
    assertEquals("Oops!", ShadowToast.getTextOfLatestToast());
    assertTrue(mediaStore.rows.isEmpty());
    assertNull(defaultSound(RingtoneManager.TYPE_RINGTONE));
  }
}
