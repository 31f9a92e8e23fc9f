package com.taltalia.eye.sdk.qv.api;

import com.taltalia.core.QvPlayerCore;

/**
 * The app's calls on a player.
 */
public class QvPlayerCoreApi {

    public static void stopPlayerCore(QvPlayerCore pc) {
        stopPlayerCore(pc, false);
    }

    /** cleanLastView: the window does not keep the last frame. */
    public static void stopPlayerCore(QvPlayerCore pc, boolean cleanLastView) {
        pc.setIsCleanLastView(cleanLastView);
        pc.stop();
    }

    public static boolean isPlaying(QvPlayerCore pc) {
        return pc.getPlayerState() == QvPlayerCore.STATE_PLAYING;
    }

    /** Not playing, nor about to. */
    public static boolean isStop(QvPlayerCore pc) {
        return pc.getPlayerState() == QvPlayerCore.STATE_STOPPED || pc.getPlayerState() == QvPlayerCore.STATE_IDLE;
    }
}
