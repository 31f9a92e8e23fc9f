package com.taltalia.eye.play.entity;

import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.taltalia.eye.play.R;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

/**
 * The play windows: how many show on a page (1, 4, 9, 16), which page and window are current, the
 * play mode (0 digital zoom, 1 PTZ, 2 plain) and each window's container on screen. A window's
 * global position is page * windows per page + index on the page.
 */
public class PlayWindow {

    public interface OnWindowNumChangeListener {
        void onWindowNumChange(int oldNum, int newNum, int position, boolean needNotifyData, boolean isOrientationChanged, int flag);
    }

    /** The grid finished laying out the windows since the last play started. */
    public boolean isCompleted;
    private int windowNum = 4;
    private int lastWindowNum = 4;
    private int currentPage;
    private int currentIndex;
    private int lastGlobalPos;
    private int lastSlidePage;
    private int lastItemGlobalPos = -1;
    private int playMode = 2;
    private int zoomPosition = -1;
    private boolean allStop;
    private boolean changeWindow;
    private final SparseArray<String> lastStateDesList = new SparseArray<>();
    private final SparseArray<RelativeLayout> playContainerArray = new SparseArray<>();
    private OnWindowNumChangeListener onWindowNumChangeListener;

    public void setOnWindowNumChangeListener(OnWindowNumChangeListener listener) {
        onWindowNumChangeListener = listener;
    }

    public int getWindowNum() {
        return windowNum;
    }

    /** Shows num windows a page with the window at position current; the listener lays them out. */
    public void setWindowNum(int num, int position, boolean needNotifyData, boolean isOrientationChanged, int flag) {
        int old = windowNum;
        windowNum = num;
        onWindowNumChangeListener.onWindowNumChange(old, num, position, needNotifyData, isOrientationChanged, flag);
    }

    public int getLastWindowNum() {
        return lastWindowNum;
    }

    public void setLastWindowNum(int num) {
        lastWindowNum = num;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int page) {
        currentPage = page;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int index) {
        currentIndex = index;
    }

    public int getCurrentPosition() {
        return currentPage * windowNum + currentIndex;
    }

    public int getIndex(int globalPos) {
        return globalPos % windowNum;
    }

    /** The window that was shown alone (one window a page). */
    public int getLastGlobalPos() {
        return lastGlobalPos;
    }

    public void setLastGlobalPos(int pos) {
        lastGlobalPos = pos;
    }

    public void setLastSlidePage(int page) {
        lastSlidePage = page;
    }

    public void setLastItemPosition(int page, int index, int globalPos) {
        lastItemGlobalPos = globalPos;
    }

    /** The tapped window is another than the one selected last. */
    public boolean isChangeSelectWindow(int page, int index, int globalPos) {
        return globalPos != lastItemGlobalPos;
    }

    public int getPlayMode() {
        return playMode;
    }

    public void setPlayMode(int mode) {
        playMode = mode;
    }

    public boolean isPtzMode() {
        return playMode == 1;
    }

    public boolean isDigitalZoomMode() {
        return playMode == 0;
    }

    public int getZoomPosition() {
        return zoomPosition;
    }

    public void setZoomPosition(int pos) {
        zoomPosition = pos;
    }

    public boolean isAllStop() {
        return allStop;
    }

    public void setAllStop(boolean allStop) {
        this.allStop = allStop;
    }

    /** Windows are being moved (dragged or laid out anew). */
    public void setChangeWindow(boolean changeWindow) {
        this.changeWindow = changeWindow;
    }

    public boolean isChangeWindow() {
        return changeWindow;
    }

    /** The state text each window showed last. */
    public SparseArray<String> getLastStateDesList() {
        return lastStateDesList;
    }

    public SparseArray<RelativeLayout> getPlayContainerArray() {
        return playContainerArray;
    }

    public RelativeLayout getPlayContainer(int pos) {
        return playContainerArray.get(pos);
    }

    /** Forgets the containers that are no longer on screen. */
    public void refreshPlayContainerArray() {
        for (int i = playContainerArray.size() - 1; i >= 0; i--) {
            if (!playContainerArray.valueAt(i).isAttachedToWindow()) {
                playContainerArray.removeAt(i);
            }
        }
    }

    /** The windows lose their video and picture views (and their state texts). */
    public void clearAllLayout() {
        for (int i = 0; i < playContainerArray.size(); i++) {
            int pos = playContainerArray.keyAt(i);
            playContainerArray.valueAt(i).removeView(getSvPlayView(pos));
            playContainerArray.valueAt(i).removeView(getIvPlayView(pos));
        }
        lastStateDesList.clear();
    }

    public void swapLayout(int a, int b) {
        RelativeLayout la = playContainerArray.get(a);
        RelativeLayout lb = playContainerArray.get(b);
        playContainerArray.put(a, lb);
        playContainerArray.put(b, la);
    }

    public MyGLSurfaceView getSvPlayView(int pos) {
        return find(pos, MyGLSurfaceView.class);
    }

    /** The window's video view, added behind its picture view when it has none. */
    public MyGLSurfaceView attachSvPlayView(int pos) {
        MyGLSurfaceView view = getSvPlayView(pos);
        if (view == null) {
            view = new MyGLSurfaceView(playContainerArray.get(pos).getContext());
            playContainerArray.get(pos).addView(view, 0, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return view;
    }

    /** The window's picture view (snapshots, recorded pictures). */
    public ImageView getIvPlayView(int pos) {
        RelativeLayout container = playContainerArray.get(pos);
        return container == null ? null : container.findViewById(R.id.preview_image_id);
    }

    public void cleanIvPlayView(int pos) {
        ImageView view = getIvPlayView(pos);
        if (view != null) {
            view.setImageDrawable(null);
        }
    }

    private <T> T find(int pos, Class<T> type) {
        RelativeLayout container = playContainerArray.get(pos);
        for (int i = 0; container != null && i < container.getChildCount(); i++) {
            if (type.isInstance(container.getChildAt(i))) {
                return type.cast(container.getChildAt(i));
            }
        }
        return null;
    }
}
