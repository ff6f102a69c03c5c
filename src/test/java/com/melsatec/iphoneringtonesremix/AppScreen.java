package com.melsatec.iphoneringtonesremix;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.best.iphone.ringtone.remix.iphone_ringtones_remix.R;

import java.time.Duration;

import org.robolectric.Robolectric;

/** Starts the app as AppLauncher does and acts on its screen as a person would. */
class AppScreen {

  static MainActivity start() {
    AppLauncher.answerMediaDurations();
    return Robolectric.buildActivity(MainActivity.class).setup().get();
  }

  /**
   * Clicks, then lets the main looper run a frame (ButterKnife's click debounce re-enables there,
   * changed rows are bound again).
   */
  static void click(View view) {
    view.performClick();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
  }

  static View row(RecyclerView list, int position) {
    return list.findViewHolderForAdapterPosition(position).itemView;
  }

  static RecyclerView ringtones(MainActivity activity) {
    return (RecyclerView) activity.ringtonesFragment.getView();
  }

  static RecyclerView notifications(MainActivity activity) {
    return (RecyclerView) activity.notificationsFragment.getView();
  }

  static String snackbarText(MainActivity activity) {
    shadowOf(Looper.getMainLooper()).idle();
    return ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString();
  }

  static int imageOf(View row, int buttonId) {
    return shadowOf(((ImageButton) row.findViewById(buttonId)).getDrawable())
        .getCreatedFromResId();
  }

  static String titleOf(AlertDialog dialog) {
    return ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString();
  }
}
