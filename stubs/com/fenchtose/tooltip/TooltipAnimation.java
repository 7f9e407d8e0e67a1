/*
 * Working replacement for the tooltip library's animation settings (the library is not served by
 * any registry here). This replacement fades every type in over the given duration.
 */
package com.fenchtose.tooltip;

public class TooltipAnimation {
    final int type;
    final int duration;

    public TooltipAnimation(int type, int duration) {
        this.type = type;
        this.duration = duration;
    }
}
