/*
 * Keeps picture-playback state per window in seven sparse arrays, all keyed by the same int window
 * position: the Picture, the index of the picture shown, and flags for playing, paused, manual
 * single play, dragging the time scale and downloading. Reading a position never set gives null, 0
 * or false. resetParamValue drops one position from every array, and clearAllParamValue empties
 * them all.
 */
package com.taltalia.eye.play.entity;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import com.taltalia.eye.sdk.qv.entity.Picture;

/**
 * The playback of pictures, by window: its pictures, which one shows, and whether it plays, is
 * paused, is stepped by hand, is being dragged on the time scale or is downloading.
 */
public class PicturePlayer {

    private final SparseArray<Picture> pictures = new SparseArray<>();
    private final SparseIntArray currShowPicIndex = new SparseIntArray();
    private final SparseBooleanArray playbacking = new SparseBooleanArray();
    private final SparseBooleanArray pause = new SparseBooleanArray();
    private final SparseBooleanArray manualSinglePlay = new SparseBooleanArray();
    private final SparseBooleanArray draggingTimeShaft = new SparseBooleanArray();
    private final SparseBooleanArray downloadState = new SparseBooleanArray();

    public Picture getPictures(int pos) {
        return pictures.get(pos);
    }

    /**
     * Returns the stored array itself, so a caller that writes to it changes this player's state.
     */
    public SparseArray<Picture> getPicturesArray() {
        return pictures;
    }

    /**
     * Returns 0 for a position with no Picture; otherwise the count comes from that Picture's
     * QvData.
     */
    public int getPicCount(int pos) {
        return pictures.get(pos) == null ? 0 : pictures.get(pos).getQvData().getCount();
    }

    /**
     * A position never set also reads as 0, the same as the first picture, so 0 alone does not
     * show whether an index was ever stored.
     */
    public int getCurrShowPicIndex(int pos) {
        return currShowPicIndex.get(pos);
    }

    public void setCurrShowPicIndex(int pos, int index) {
        currShowPicIndex.put(pos, index);
    }

    public boolean getPicIsPlaybacking(int pos) {
        return playbacking.get(pos);
    }

    public void setPicIsPlaybacking(int pos, boolean playing) {
        playbacking.put(pos, playing);
    }

    /**
     * The stored array itself, not a copy.
     */
    public SparseBooleanArray getPicIsPlaybackingArray() {
        return playbacking;
    }

    public boolean getPicIsPause(int pos) {
        return pause.get(pos);
    }

    public void setPicIsPause(int pos, boolean paused) {
        pause.put(pos, paused);
    }

    public void setIsManualSinglePlay(int pos, boolean manual) {
        manualSinglePlay.put(pos, manual);
    }

    public boolean getIsDraggingTimeShaft(int pos) {
        return draggingTimeShaft.get(pos);
    }

    public void setIsDraggingTimeShaft(int pos, boolean dragging) {
        draggingTimeShaft.put(pos, dragging);
    }

    public SparseBooleanArray getIsDraggingTimeShaftArray() {
        return draggingTimeShaft;
    }

    public void setDownloading(int pos, boolean downloading) {
        downloadState.put(pos, downloading);
    }

    /**
     * Drops only the download flag; the other six arrays keep this position.
     */
    public void removeDownloadStateArray(int pos) {
        downloadState.delete(pos);
    }

    /**
     * Each of the seven arrays is cleared for pos here and in clearAllParamValue; a new per-window
     * field left out of these two methods would keep its old value after a reset.
     */
    public void resetParamValue(int pos) {
        pictures.remove(pos);
        currShowPicIndex.delete(pos);
        playbacking.delete(pos);
        pause.delete(pos);
        manualSinglePlay.delete(pos);
        draggingTimeShaft.delete(pos);
        downloadState.delete(pos);
    }

    public void clearAllParamValue() {
        pictures.clear();
        currShowPicIndex.clear();
        playbacking.clear();
        pause.clear();
        manualSinglePlay.clear();
        draggingTimeShaft.clear();
        downloadState.clear();
    }
}
