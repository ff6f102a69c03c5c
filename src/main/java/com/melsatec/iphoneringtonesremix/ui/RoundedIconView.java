/*
 * Builds a compound view that inflates rounded_icon_layout into itself and shows an icon and a
 * text label, with a coloured ring stroke on the image's background, all configured from XML
 * attributes. init reads the attributes, inflates the layout, binds the child views through
 * ButterKnife, and then applies the stored values. The image's background in the layout must be a
 * GradientDrawable or the stroke cast fails. Clicks on the bound clickable child are forwarded to
 * an optional OnIconClickListener.
 */
package com.melsatec.iphoneringtonesremix.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.best.iphone.ringtone.remix.iphone_ringtones_remix.R;

public class RoundedIconView extends LinearLayout {

    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.txt_label)
    TextView txtLabel;

    /**
     * Package-private and null by default; while null, clicks are ignored.
     */
    OnIconClickListener listener;
    private String label;
    private int strokeWidth;
    private int strokeColor;
    private int iconRes;
    private int labelColor;

    public RoundedIconView(Context context) {
        super(context);
        init(null);
    }

    public RoundedIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public RoundedIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * When attrs is null the fields keep Java defaults: null label, zero icon resource, zero
     * (transparent) colours and zero stroke width.
     */
    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray styles = getContext().getTheme().obtainStyledAttributes(
                    attrs, R.styleable.RoundedIconView, 0, 0);
            try {
                label = styles.getString(R.styleable.RoundedIconView_label);
                // Missing attributes fall back to ic_call, white label and ring colours, and a
                // 1-pixel stroke.
                iconRes = styles.getResourceId(R.styleable.RoundedIconView_iconSrc, R.drawable.ic_call);
                labelColor = styles.getColor(R.styleable.RoundedIconView_labelColor, ContextCompat.getColor(getContext(), android.R.color.white));
                strokeColor = styles.getColor(R.styleable.RoundedIconView_ringStrokeColor, ContextCompat.getColor(getContext(), android.R.color.white));
                strokeWidth = styles.getDimensionPixelSize(R.styleable.RoundedIconView_ringStrokeWidth, 1);
            } finally {
                // Recycling in finally returns the TypedArray even if a read throws.
                styles.recycle();
            }
        }
        inflate(getContext(), R.layout.rounded_icon_layout, this);
        // Binding must follow inflate, because img and txtLabel live in the inflated layout and
        // stay null until then.
        ButterKnife.bind(this);
        img.setImageResource(iconRes);
        txtLabel.setText(label);
        txtLabel.setTextColor(labelColor);
        ((GradientDrawable) img.getBackground()).setStroke(strokeWidth, strokeColor);
    }

    public void setListener(OnIconClickListener listener) {
        this.listener = listener;
    }

    @OnClick
    public void onClick() {
        // A click before setListener is silently dropped.
        if (listener == null) return;
        listener.onIconClick(this);
    }

    public interface OnIconClickListener {
        void onIconClick(RoundedIconView icon);
    }

}
