/*
 * Supplies the paged grid with one cell per global window position. It reads the window count from
 * PlayWindow and the channels from VideoPlayer, and registers each cell's container in the play
 * window's container array. onStartLoad clears that array and passes the window count to the load
 * listener; the grid then asks getCount and getView for every position; onCompleteLoad passes
 * needVisibility on. The page count follows the highest occupied position, so cells exist up to
 * the last channel.
 */
package com.taltalia.eye.play.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.databinding.PlayItemPlayBinding;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.entity.VideoPlayer;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;

import java.util.Collections;

/**
 * The play windows of the grid: one cell per global position, captioned with its channel; an
 * empty cell offers to add a channel. There are enough pages for the last window that has a
 * channel, and at least minPageCount.
 */
public class PlayAdapter {

    /** The grid starts and ends laying out the windows. */
    public interface OnGridLoadListener {
        void onStartLoadPagedGrid(int windowNum);

        void onCompleteLoadPagedGrid(boolean needVisibility);
    }

    /** The add button of an empty window. */
    public interface OnWindowListener {
        void selectSingleChannel(int globalPos);
    }

    private final Activity activity;
    private final OnGridLoadListener loadListener;
    private final PlayWindow playWindow;
    private final VideoPlayer videoPlayer;
    private final OnWindowListener windowListener;
    private final boolean showAddBtn;
    /**
     * Lower bound on pages, kept even when few or no channels are placed.
     */
    private final int minPageCount;

    public PlayAdapter(Activity activity, OnGridLoadListener loadListener, PlayWindow playWindow, VideoPlayer videoPlayer,
                       OnWindowListener windowListener, boolean showAddBtn, int minPageCount) {
        this.activity = activity;
        this.loadListener = loadListener;
        this.playWindow = playWindow;
        this.videoPlayer = videoPlayer;
        this.windowListener = windowListener;
        this.showAddBtn = showAddBtn;
        this.minPageCount = minPageCount;
    }

    public int windowNum() {
        return playWindow.getWindowNum();
    }

    public int pageCount() {
        // Highest global position holding a channel, or 0 when there are none.
        int last = videoPlayer.getChannelMap().isEmpty() ? 0 : Collections.max(videoPlayer.getChannelMap().keySet());
        // Example: 4 windows with the last channel at position 9 give 9/4+1 = 3 pages, unless
        // minPageCount is larger. An empty map gives at least 1.
        return Math.max(minPageCount, last / windowNum() + 1);
    }

    public int getCount() {
        // Counts every position on every page, empty windows included.
        return pageCount() * windowNum();
    }

    public View getView(int globalPos) {
        PlayItemPlayBinding cell = PlayItemPlayBinding.inflate(activity.getLayoutInflater());
        // No channel means an empty window with a blank caption.
        SubChannel channel = videoPlayer.getChannel(globalPos);
        cell.deviceName.setText(channel == null ? "" : channel.getName());
        // Stored by global position, replacing any earlier entry. onStartLoad clears all entries
        // before a rebuild.
        playWindow.getPlayContainerArray().put(globalPos, cell.rl);
        // The add button appears only on empty windows, and only when the adapter was built with
        // showAddBtn.
        if (channel == null && showAddBtn) {
            ImageView add = new ImageView(activity);
            add.setId(R.id.play_window_add);
            add.setImageResource(R.drawable.play_window_add);
            // The lambda captures globalPos, so the tap reports this window's position.
            add.setOnClickListener(v -> windowListener.selectSingleChannel(globalPos));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            cell.rl.addView(add, params);
        }
        return cell.getRoot();
    }

    public void onStartLoad() {
        // Cleared before the grid calls getView again, so only the new cells' containers remain.
        playWindow.getPlayContainerArray().clear();
        loadListener.onStartLoadPagedGrid(windowNum());
    }

    public void onCompleteLoad(boolean needVisibility) {
        loadListener.onCompleteLoadPagedGrid(needVisibility);
    }
}
