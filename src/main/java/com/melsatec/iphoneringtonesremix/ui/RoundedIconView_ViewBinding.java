/*
 * Connects a RoundedIconView to its inflated children. The constructor looks up the required img
 * and txt_label views, casts them into the target's fields, and attaches a click listener to
 * icon_clickable that calls target.onClick. unbind reverses this and may run only once.
 */
package com.melsatec.iphoneringtonesremix.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.best.iphone.ringtone.remix.iphone_ringtones_remix.R;

public class RoundedIconView_ViewBinding implements Unbinder {
  private RoundedIconView target;
  private View clickableView;

  public RoundedIconView_ViewBinding(final RoundedIconView target, View source) {
    this.target = target;
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.txtLabel = Utils.findRequiredViewAsType(source, R.id.txt_label, "field 'txtLabel'", TextView.class);
    // Lookup fails with an error naming the onClick method if icon_clickable is absent.
    clickableView = Utils.findRequiredView(source, R.id.icon_clickable, "method 'onClick'");
    // The debouncing listener filters rapid repeated clicks before doClick runs.
    clickableView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    RoundedIconView target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.txtLabel = null;

    // Clearing the listener drops the click path back to the target.
    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
