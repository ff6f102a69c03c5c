package com.melsatec.iphoneringtonesremix;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.best.iphone.ringtone.remix.iphone_ringtones_remix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Starts the app the way the phone does (MainApp from the manifest, then MainActivity) with
 * Robolectric as the phone, and prints what the screen shows. Run: mvn -B -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

  /** The phone's media decoder: every sound lasts half a second. */
  static void answerMediaDurations() {
    ShadowMediaPlayer.setMediaInfoProvider(
        (DataSource source) -> new ShadowMediaPlayer.MediaInfo(500, 0));
  }

  @Test
  public void start() {
    answerMediaDurations();
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    TabLayout tabs = activity.findViewById(R.id.tabs);
    for (int i = 0; i < tabs.getTabCount(); i++) {
      System.out.println("Tab: " + tabs.getTabAt(i).getText());
    }
    RecyclerView list = activity.findViewById(R.id.recycler_view);
    for (int i = 0; i < list.getChildCount(); i++) {
      TextView name = list.getChildAt(i).findViewById(R.id.txt_name);
      System.out.println("  " + name.getText());
    }
  }
}
