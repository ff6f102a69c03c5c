/*
 * Builds a RoundedIconView from an attribute set and checks what it shows. The label comes from
 * label and labelColor, and the image from iconSrc. The background is a GradientDrawable ring
 * whose stroke comes from ringStrokeColor and ringStrokeWidth, so "3px" gives width 3. It also
 * checks that clicking the inner icon_clickable view calls the listener with the RoundedIconView
 * itself.
 */
package com.melsatec.iphoneringtonesremix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.best.iphone.ringtone.remix.iphone_ringtones_remix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowGradientDrawable;

@RunWith(RobolectricTestRunner.class)
public class RoundedIconViewTest {

  @Test
  public void showsItsAttributesAndPassesClicksOn() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    AttributeSet attrs = Robolectric.buildAttributeSet()
        .addAttribute(R.attr.label, "Alarm")
        .addAttribute(R.attr.iconSrc, "@drawable/ic_action_pause")
        .addAttribute(R.attr.labelColor, "#FF0000")
        .addAttribute(R.attr.ringStrokeColor, "#00FF00")
        .addAttribute(R.attr.ringStrokeWidth, "3px")
        .build();
    RoundedIconView view = new RoundedIconView(activity, attrs);
    activity.setContentView(view);

    TextView label = view.findViewById(R.id.txt_label);
    assertEquals("Alarm", label.getText().toString());
    assertEquals(Color.RED, label.getCurrentTextColor());
    ImageView img = view.findViewById(R.id.img);
    assertEquals(R.drawable.ic_action_pause, shadowOf(img.getDrawable()).getCreatedFromResId());
    ShadowGradientDrawable ring = shadowOf((GradientDrawable) img.getBackground());
    assertEquals(3, ring.getStrokeWidth());
    assertEquals(Color.GREEN, ring.getStrokeColor());

    // A one-element array lets the anonymous listener record which view it received.
    final RoundedIconView[] clicked = new RoundedIconView[1];
    view.setListener(new RoundedIconView.OnIconClickListener() {
      @Override public void onIconClick(RoundedIconView icon) {
        clicked[0] = icon;
      }
    });
    view.findViewById(R.id.icon_clickable).performClick();
    // The listener's call is checked only after pending main-looper work has run.
    shadowOf(Looper.getMainLooper()).idle();
    assertSame(view, clicked[0]);
  }
}
