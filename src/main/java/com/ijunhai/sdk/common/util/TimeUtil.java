/*
 * Gives the current time in whole seconds, truncating: 1700000000999 ms gives 1700000000.
 */
package com.ijunhai.sdk.common.util;

public class TimeUtil {
    /**
     * Seconds since the epoch.
     */
    public static long unixTime() {
        return System.currentTimeMillis() / 1000;
    }
}
