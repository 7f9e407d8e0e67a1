/*
 * Gives each show state its own bit in an int mask, and tests a mask for that bit.
 */
package com.melreza.trackshow.models.show;

public enum ShowStatus {
    PROGRESS, FINISHED;
    /**
     * The bit comes from the constant's position, so PROGRESS is 1 and FINISHED is 2.
     */
    public final int flag = 1 << ordinal();

    public static boolean isInProgress(int flags) {
        return (flags & PROGRESS.flag) > 0;
    }

    public static boolean isFinished(int flags) {
        return (flags & FINISHED.flag) > 0;
    }
}
