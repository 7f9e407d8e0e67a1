/*
 * Working replacement for the tooltip library (not served by any registry here). show() puts the
 * content, with a small coloured tip pointing at the anchor, into the given parent beside the
 * anchor view; dismiss() takes it out again and tells the listener. Positions count clockwise
 * from the left: LEFT, TOP, RIGHT, BOTTOM; with autoAdjust the tooltip is kept inside the parent.
 */
package com.fenchtose.tooltip;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class Tooltip extends LinearLayout {
    public static final int LEFT = 0;
    public static final int TOP = 1;
    public static final int RIGHT = 2;
    public static final int BOTTOM = 3;

    private final Builder builder;

    private Tooltip(Builder builder) {
        super(builder.context);
        this.builder = builder;
        boolean vertical = builder.position == TOP || builder.position == BOTTOM;
        setOrientation(vertical ? VERTICAL : HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = dp(builder.padding);
        setPadding(padding, padding, padding, padding);

        View tipView = null;
        if (builder.tip != null) {
            tipView = new View(builder.context);
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(builder.tip.color);
            shape.setCornerRadius(dp(builder.tip.radius));
            tipView.setBackground(shape);
            tipView.setLayoutParams(new LayoutParams(dp(builder.tip.width), dp(builder.tip.height)));
        }
        // The tip sits on the side that faces the anchor.
        boolean tipFirst = builder.position == RIGHT || builder.position == BOTTOM;
        if (tipView != null && tipFirst) addView(tipView);
        addView(builder.content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        if (tipView != null && !tipFirst) addView(tipView);

        if (builder.cancelable) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss(true);
                }
            });
        }
        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                place();
            }
        });
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private void place() {
        View anchor = builder.anchor;
        ViewGroup parent = builder.parent;
        int[] anchorAt = new int[2];
        int[] parentAt = new int[2];
        anchor.getLocationInWindow(anchorAt);
        parent.getLocationInWindow(parentAt);
        float left = anchorAt[0] - parentAt[0];
        float top = anchorAt[1] - parentAt[1];
        float centerX = left + (anchor.getWidth() - getWidth()) / 2f;
        float centerY = top + (anchor.getHeight() - getHeight()) / 2f;
        float x;
        float y;
        switch (builder.position) {
            case LEFT:
                x = left - getWidth();
                y = centerY;
                break;
            case TOP:
                x = centerX;
                y = top - getHeight();
                break;
            case RIGHT:
                x = left + anchor.getWidth();
                y = centerY;
                break;
            default:
                x = centerX;
                y = top + anchor.getHeight();
                break;
        }
        if (builder.autoAdjust) {
            x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
            y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
        }
        setX(x);
        setY(y);
    }

    private Tooltip show() {
        builder.parent.addView(this, new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Every animation fades in over its duration and its type is never read, unlike the
        // library, whose animation types also include scaling.
        if (builder.animation != null) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(builder.animation.duration);
        }
        return this;
    }

    /**
     * The animate argument is ignored here and the tooltip is removed at once, whereas the
     * library's dismiss(true) animates it out first.
     */
    public void dismiss(boolean animate) {
        animate().cancel();
        builder.parent.removeView(this);
        if (builder.listener != null) {
            builder.listener.onDismissed();
        }
    }

    public interface Listener {
        void onDismissed();
    }

    /**
     * The small shape between the content and the anchor: size and corner radius in dp.
     */
    public static class Tip {
        final int width;
        final int height;
        final int color;
        final int radius;

        public Tip(int width, int height, int color, int radius) {
            this.width = width;
            this.height = height;
            this.color = color;
            this.radius = radius;
        }
    }

    public static class Builder {
        private final Context context;
        private View anchor;
        private int position = BOTTOM;
        private TooltipAnimation animation;
        private boolean autoAdjust;
        private int padding;
        private View content;
        private boolean cancelable;
        private Tip tip;
        private ViewGroup parent;
        private Listener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder anchor(View anchor, int position) {
            this.anchor = anchor;
            this.position = position;
            return this;
        }

        public Builder animate(TooltipAnimation animation) {
            this.animation = animation;
            return this;
        }

        public Builder autoAdjust(boolean autoAdjust) {
            this.autoAdjust = autoAdjust;
            return this;
        }

        public Builder withPadding(int padding) {
            this.padding = padding;
            return this;
        }

        public Builder content(View content) {
            this.content = content;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder withTip(Tip tip) {
            this.tip = tip;
            return this;
        }

        public Builder into(ViewGroup parent) {
            this.parent = parent;
            return this;
        }

        public Builder withListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public Tooltip show() {
            return new Tooltip(this).show();
        }
    }
}
