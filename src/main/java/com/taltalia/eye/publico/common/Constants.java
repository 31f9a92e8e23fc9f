package com.taltalia.eye.publico.common;

/**
 * The play pages' switches while the app runs.
 */
public class Constants {

    /** The app runs on a TV: devices are added on the phone. */
    public static boolean isTvDevice;

    /** The user chose to go on playing over mobile data. */
    public static boolean isClickedContinue;

    /** The play windows lost the focus (the page went to the background). */
    public static boolean isHideWindowFocus;

    /** The playback time scale: 1 shows 60 minutes, 2 shows 30, 12 shows 5. */
    public static int SCALE_NUM = 1;
}
