/*
 * Robolectric tests that play sounds from rows in both tabs and check row state: background,
 * play/pause icon and the "selected" look. Playback goes through RingtonePlayer's shared
 * MediaPlayer. AppLauncher.answerMediaDurations makes every sound last 500 ms, so idling 600 ms
 * runs past the end of a sound. Choreographer frames are paused, so only idleFor and
 * AppScreen.click move the clock and tests control the timing.
 */
package com.melsatec.iphoneringtonesremix;

import static com.melsatec.iphoneringtonesremix.AppScreen.click;
import static com.melsatec.iphoneringtonesremix.AppScreen.imageOf;
import static com.melsatec.iphoneringtonesremix.AppScreen.notifications;
import static com.melsatec.iphoneringtonesremix.AppScreen.ringtones;
import static com.melsatec.iphoneringtonesremix.AppScreen.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.best.iphone.ringtone.remix.iphone_ringtones_remix.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {

  private MainActivity activity;

  @Before
  public void setUp() {
    activity = AppScreen.start();
    // frames would move the clock; the tests step it themselves
    ShadowChoreographer.setPaused(true);
  }

  private static String nameOf(View row) {
    return ((TextView) row.findViewById(R.id.txt_name)).getText().toString();
  }

  /**
   * getCreatedFromResId gives the drawable resource the background was loaded from, so it can be
   * compared with R.drawable ids.
   */
  private static int backgroundOf(View row) {
    Drawable background = row.getBackground();
    return shadowOf(background).getCreatedFromResId();
  }

  /**
   * A row counts as selected only when its progress bar and its dots button are both visible.
   */
  private static boolean selected(View row) {
    return row.findViewById(R.id.progress_bar).getVisibility() == View.VISIBLE
        && row.findViewById(R.id.btn_dots).getVisibility() == View.VISIBLE;
  }

  private static void idleFor(long millis) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  @Test
  public void ringtoneListShowsTheCatalogInAlternatingRows() {
    RecyclerView list = ringtones(activity);
    // 37 ringtones are listed; even positions use bg_normal_item and odd positions use
    // bg_odd_item, so rows 0, 1 and 2 alternate normal, odd, normal.
    assertEquals(37, list.getAdapter().getItemCount());
    assertEquals("Phone 6 Plus", nameOf(row(list, 0)));
    assertEquals("Phone 5 Original", nameOf(row(list, 1)));
    assertEquals(R.drawable.bg_normal_item, backgroundOf(row(list, 0)));
    assertEquals(R.drawable.bg_odd_item, backgroundOf(row(list, 1)));
    assertEquals(R.drawable.bg_normal_item, backgroundOf(row(list, 2)));
  }

  @Test
  @Config(qualifiers = "sw600dp")
  public void tabletListsHaveTwoColumns() {
    assertEquals(2, ((GridLayoutManager) ringtones(activity).getLayoutManager()).getSpanCount());
    assertEquals(2, ((GridLayoutManager) notifications(activity).getLayoutManager()).getSpanCount());
  }

  @Test
  public void notificationListShowsTheCatalog() {
    RecyclerView list = notifications(activity);
    assertEquals(10, list.getAdapter().getItemCount());
    assertEquals("Bamboo", nameOf(row(list, 0)));
    assertEquals("Circles", nameOf(row(list, 1)));
  }

  @Test
  public void ringtonePlaysPausesResumesAndResets() {
    RecyclerView list = ringtones(activity);
    // The play button starts the sound; after that, clicks on the row itself toggle pause and
    // resume.
    click(row(list, 0).findViewById(R.id.btn_play));
    MediaPlayer player = RingtonePlayer.getInstance().getMediaPlayer();
    assertTrue(player.isPlaying());
    assertEquals(R.drawable.ic_action_pause, imageOf(row(list, 0), R.id.btn_play));
    assertTrue(selected(row(list, 0)));

    // Advances 100 ms, short of the sound's 500 ms length, so it is still playing when the row is
    // clicked to pause it.
    idleFor(100);
    click(row(list, 0));
    assertEquals(false, player.isPlaying());
    assertEquals(R.drawable.ic_play_outline, imageOf(row(list, 0), R.id.btn_play));
    assertTrue(selected(row(list, 0)));

    click(row(list, 0));
    assertTrue(player.isPlaying());
    assertEquals(R.drawable.ic_action_pause, imageOf(row(list, 0), R.id.btn_play));

    // Choosing another row clears the previous row's selection and puts its play icon back.
    click(row(list, 1));
    assertEquals(false, selected(row(list, 0)));
    assertEquals(R.drawable.ic_play_outline, imageOf(row(list, 0), R.id.btn_play));
    assertTrue(selected(row(list, 1)));

    // Clearing the log means the first Answers entry read below was written during the 600 ms idle
    // that passes the end of row 1's sound; it names that ringtone and its type.
    ShadowLog.clear();
    idleFor(600);
    assertEquals(false, selected(row(list, 1)));
    assertEquals(R.drawable.ic_play_outline, imageOf(row(list, 1), R.id.btn_play));
    assertEquals("content view: Phone 5 Original (Ringtone)",
        ShadowLog.getLogsForTag("Answers").get(0).msg);
  }

  @Test
  public void notificationSoundPlaysPausesResumesAndResets() {
    RecyclerView list = notifications(activity);
    // Notification rows behave like ringtone rows: the play button starts the sound, and row
    // clicks pause and resume it.
    click(row(list, 2).findViewById(R.id.btn_play));
    MediaPlayer player = RingtonePlayer.getInstance().getMediaPlayer();
    assertTrue(player.isPlaying());
    assertTrue(selected(row(list, 2)));

    click(row(list, 2));
    assertEquals(false, player.isPlaying());
    assertEquals(R.drawable.ic_play_outline, imageOf(row(list, 2), R.id.btn_play));

    click(row(list, 2));
    assertTrue(player.isPlaying());

    click(row(list, 0));
    assertEquals(false, selected(row(list, 2)));

    ShadowLog.clear();
    // 600 ms passes the 500 ms end of Bamboo's sound, so row 0 loses its selection and the Answers
    // entry names it as a Notification.
    idleFor(600);
    assertEquals(false, selected(row(list, 0)));
    assertEquals("content view: Bamboo (Notification)",
        ShadowLog.getLogsForTag("Answers").get(0).msg);
  }

  @Test
  public void playingInOneTabResetsTheOtherWhenItShows() {
    // A row selected in one tab stays selected while the other tab plays. It is reset only when
    // its tab is shown again and the looper has run 20 ms. Both directions are checked.
    ViewPager pager = activity.findViewById(R.id.view_pager);
    click(row(ringtones(activity), 0));
    pager.setCurrentItem(1);
    click(row(notifications(activity), 0));
    assertTrue(selected(row(ringtones(activity), 0)));

    pager.setCurrentItem(0);
    idleFor(20);
    assertEquals(false, selected(row(ringtones(activity), 0)));

    click(row(ringtones(activity), 1));
    assertTrue(selected(row(notifications(activity), 0)));
    pager.setCurrentItem(1);
    idleFor(20);
    assertEquals(false, selected(row(notifications(activity), 0)));
  }
}
