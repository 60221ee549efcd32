package com.ixdavan.common.cart;

public class TimerItem {

    private final long endTimeMillis;

    /**
     * The end is fixed at creation from the wall clock, so changing the device time shifts the
     * remaining time; e.g. 5 minutes sets the end 300000 ms ahead.
     */
    public TimerItem(long durationMinutes) {
        // Calculate end time based on duration
        this.endTimeMillis = System.currentTimeMillis() + (durationMinutes * 60 * 1000L);
    }

    /**
     * Returns remaining time in milliseconds.
     * Positive values mean time left, 0 means time is up.
     */
    public long getRemainingTimeMillis() {
        // Clamped so an expired timer reads 0, never negative.
        return Math.max(0, endTimeMillis - System.currentTimeMillis());
    }

    /**
     * Returns true if the timer has finished.
     */
    public boolean isFinished() {
        return getRemainingTimeMillis() <= 0;
    }
}
