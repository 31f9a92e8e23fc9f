package com.taltalia.qvlib.util;

/**
 * Reading values packed into numbers.
 */
public class QvDataUtil {

    /** Whether bit number bit (0 the lowest) of state is set. */
    public static boolean getIntState(int state, int bit) {
        return ((state >> bit) & 1) == 1;
    }
}
