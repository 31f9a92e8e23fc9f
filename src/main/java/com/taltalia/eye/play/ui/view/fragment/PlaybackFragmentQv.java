package com.taltalia.eye.play.ui.view.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.SparseBooleanArray;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalia.common.base.App;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.databinding.PlayPlaybackFragmentPlaybackQvBinding;
import com.taltalia.eye.play.entity.PicturePlayer;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.entity.PlaybackMenuEnable;
import com.taltalia.eye.play.entity.SpeedCtrl;
import com.taltalia.eye.play.helper.PlayWindowHelper;
import com.taltalia.eye.play.listener.impl.SimpleOperationListener;
import com.taltalia.eye.play.publico.widget.playwindow.DragDropGrid;
import com.taltalia.eye.play.publico.widget.playwindow.OnItemClickListener;
import com.taltalia.eye.play.ui.adapter.PlayAdapter;
import com.taltalia.eye.play.ui.adapter.SpeedAdapter;
import com.taltalia.eye.play.ui.adapter.SpeedTimesAdapter;
import com.taltalia.eye.play.ui.contract.PlaybackContractQv;
import com.taltalia.eye.play.ui.model.PlaybackModelQv;
import com.taltalia.eye.play.ui.presenter.PlaybackPresenterQv;
import com.taltalia.eye.play.ui.view.SelectPlaybackSearchParamActivity;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.common.Constants;
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceAbility;
import com.taltalia.eye.publico.entity.MessageInfo;
import com.taltalia.eye.publico.entity.SearchParam;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.publico.event.DeviceShareCancelEvent;
import com.taltalia.eye.publico.event.MessageDeviceChangeEvent;
import com.taltalia.eye.publico.listener.CallBackListener1;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.Utils;
import com.taltalia.eye.publico.widget.photoview.IViewHandler;
import com.taltalia.eye.publico.widget.photoview.PhotoViewAttacher;
import com.taltalia.eye.publico.widget.timescaleshaft.TimeScaleShaft;
import com.taltalia.eye.publico.widget.timescaleshaft.TimeShaftRegionItem;
import com.taltalia.eye.sdk.qv.api.QvPlayerCoreApi;
import com.taltalia.eye.sdk.qv.entity.Picture;
import com.taltalia.eye.sdk.qv.entity.Video;
import com.taltalia.eye.sdk.qv.util.QvMediaFileUtil;
import com.taltalia.qvlib.util.ClickFilter;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvImageUtils;
import com.taltalia.qvlib.util.QvPermissionUtils;
import com.taltalia.qvlib.util.QvTimeUtils;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered as the route /play/remotePlayBack. The same instance serves as the presenter's
 * contract view, the click handler for the scale button, the window-count listener, the time-shaft
 * listener and the IViewHandler handed to each PhotoViewAttacher.
 */
@SuppressLint("UseSparseArrays")
@Route(path = "/play/remotePlayBack")
public class PlaybackFragmentQv extends PlayWindowBaseFragmentQv<PlayPlaybackFragmentPlaybackQvBinding, PlaybackPresenterQv>
        implements PlaybackContractQv.View, View.OnClickListener, PlayWindow.OnWindowNumChangeListener,
        TimeScaleShaft.OnValueChangeListener, IViewHandler {

    @Deprecated
    private boolean isChangeWindow = false;
    String mSearchDate = "";//搜索的时间点，不包含秒
    String searchStartTime = "";//搜索开始时间，包含秒
    String searchEndTime = "";//搜索的结束时间
    long start;
    long end;
    /**
     * Preview image views of windows 0–3, keyed by global position. refreshRlList fills it from
     * each cell's preview_image_id child.
     */
    public HashMap<Integer, ImageView> imgViewList = new HashMap<>();
    /**
     * Per-window search start times for picture mode, with searchEndTimeList holding the end
     * times. onActivityResult writes both for the windows it assigns, and initPlaybackPicParam
     * resets them to null.
     */
    public HashMap<Integer, String> searchStartTimeList = new HashMap<>();
    public HashMap<Integer, String> searchEndTimeList = new HashMap<>();
    /**
     * Scratch map from picture index to that picture's start time. It is rebuilt on each
     * picture-mode time-shaft drag that lands between the first and last picture.
     */
    public HashMap<Integer, Calendar> calendarList = new HashMap<>();
    /**
     * Marks windows whose caption showPlayWindowStateBar blanked, either for lack of a channel or
     * for a negative text id. It is cleared when all channels are reselected in video mode.
     */
    protected SparseBooleanArray stateArray = new SparseBooleanArray();
    protected ViewGroup bottomLayout;
    private Button scaleAdjustBtn;
    private TimeScaleShaft timeScaleShaft;
    public PlaybackBottomMenuPanel bottomMenu;
    /**
     * Cleared by onPause and onDestroyView, and set again in onResume.
     */
    private boolean isRun = true;
    /**
     * Set when the selection screen is launched. The next onPause consumes it and, for that one
     * pause, leaves timeScaleShaft.isPicMode as it is. Every other pause resets that flag to
     * false.
     */
    private boolean isSelectingDev = false;
    private BaseBottomPopupWindow pwForwardSpeed;
    private BaseBottomPopupWindow pwRewindSpeed;
    /**
     * Last speed list and selection handed to either speed popup. Both popups share them, so
     * onConfigurationChanged can rebuild whichever one is open.
     */
    private SpeedCtrl selectedCtrl;
    private SpeedCtrl[] speedCtrlArr;
    /**
     * Set by onActivityResult for any result. The next onResume takes the result path, clears the
     * flag and returns before the normal resume work.
     */
    private boolean mIsActivityResult = false;
    /**
     * Grid-load flag stored by onCompleteLoadPagedGrid. Message 837 resets it whenever it runs
     * outside the preview-jump case.
     */
    private boolean isPlay =false;
    private GestureDetector gestureScanner;
    /**
     * Record type for searches built from the fragment-wide start and end strings, used by rePlay
     * and by the alarm and preview-jump paths. The value 255 falls into showSearchParamView's
     * default label, which reads as all types.
     */
    private int recordType = 255;
    /**
     * Layout id that receives the bottom menu fragment and is also looked up as bottomLayout.
     */
    private int contentId = R.id.menu_layout_container;

    public enum Type {
        REMOTE, LOCAL
    }

    /**
     * All of the fragment's delayed work and its start/stop sequencing go through this handler.
     * onPause removes every pending message and callback on it, so anything still queued at that
     * point is dropped.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Skipped entirely while the screen was reached by jumping from preview. Otherwise
                // video mode starts every prepared player, and isPlay is cleared in both modes.
                case 837:
                    if(!AppVariate.isPreviewJumpPlayback){
                        if (!getP().isPictureMode()) {
                            startPlay();
                        }
                        isPlay = false;
                    }
                    break;
                // Re-posts itself without delay until the window's isCompleted flag turns true;
                // onCompleteLoadPagedGrid and playWithNoWindowChange set that flag. The flag is
                // consumed here, so the next grid load must set it again before players start.
                case 564://等待窗口加载完成后开始播放
                    if (getPlayWindow().isCompleted) {
                        mHandler.sendEmptyMessage(837);
                        getPlayWindow().isCompleted = false;
                    } else {
                        mHandler.sendEmptyMessage(564);
                    }
                    break;
                // Second half of stopAll in video mode, which posts this after stopping the
                // players. The flags travel in the message data. With needReplay false the channel
                // map and layouts are cleared here. With stopAll true the window count is reset (4
                // when the four-window default is configured, otherwise unchanged) and the first
                // four windows go to the stopped state, but only while the fragment is still added.
                case 291://停止所有
                    boolean needReplay = msg.getData().getBoolean("needReplay");
                    boolean stopAll = msg.getData().getBoolean("stopAll");
                    if (!needReplay) {
                        stopAllPc();
                        getVideoPlayer().getChannelMap().clear();
                        getPlayWindow().clearAllLayout();
                    }
                    LogUtil.i("mHandler StopAllCompleted");
                    if (stopAll && isAdded()) {
                        int num;
                        if (AppConfig.IS_PLAYBACK_DEFAULT_FOUR_WINDOW) {
                            num = 4;
                        } else {
                            num = getPlayWindow().getWindowNum();
                        }
                        getPlayWindow().setWindowNum(num, getPlayWindow().getLastGlobalPos(), true, false, -1);
                        // The loop always covers windows 0–3, so in a one-window layout the
                        // windows not shown are marked stopped as well.
                        for (int i = 0; i < 4; i++) {
                            getP().updatePlayWindowByState(i, QvPlayerCore.STATE_STOPPED);
                        }
                    }
                    // Ends any 564 polling still queued, so a layout that has just been stopped
                    // does not go on to start its players.
                    mHandler.removeMessages(564);
                    break;
            }
        }
    };

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {

        initScalePanel();
        bottomLayout = rootView.findViewById(contentId);
        timeScaleShaft = (TimeScaleShaft) rootView.findViewById(R.id.scalePanel);
        timeScaleShaft.setValueChangeListener(this);

        mPlayAdapter = new PlayAdapter(getActivity(), this, getPlayWindow(), getVideoPlayer(), this, true, 1);
        mPagedGrid.setAdapter(mPlayAdapter);
        // The detector receives the grid's gestures, so double taps and flings reach
        // PlayWindowGestureListener.
        gestureScanner = new GestureDetector(getActivity(), new PlayWindowGestureListener());
        mPagedGrid.setGestureScanner(gestureScanner);
        mPagedGrid.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(ViewGroup parent, int currentPage, int position, int globalPos) {
                // Single-window layouts skip the menu toggle. In multi-window layouts a tap on a
                // different window always forces the menus to show.
                if (getPlayWindow().getWindowNum() > 1) {
                    //点击当前选中窗口时切换菜单栏的显示与隐藏
                    if (globalPos == getPlayWindow().getCurrentPosition()) {
                        mPagedGrid.getHideOrShowListener().showOrHide();
                    } else {
                        mPagedGrid.getHideOrShowListener().showOrHide(true);
                    }
                }
                // Stores the tapped window's channel cid on the bottom menu before the selection
                // logic runs. A window without a channel leaves the previous cid in place.
                if (null != getVideoPlayer().getChannel(globalPos)) {
                    bottomMenu.cId = getVideoPlayer().getChannel(globalPos).getCid();
                }

                itemClick(currentPage, position, globalPos);
            }
        });

        mPagedGrid.setOnGestureDetectorListener(new DragDropGrid.OnGestureDetectorListener() {

            @Override
            public void up() {
            }

            @Override
            public void onSwapPosition(int selectedItem, int draggedItem) {
                // Drag-swapping does nothing in picture mode; only video windows exchange their
                // per-position state.
                if(!getP().isPictureMode()){
                    swapWindow(selectedItem, draggedItem);
                }
            }

            @Override
            public void onDraggedStart() {
                // The change-window flag stays set from drag start to drag end.
                getPlayWindow().setChangeWindow(true);
            }

            @Override
            public void onDraggedEnd() {
                getPlayWindow().setChangeWindow(false);
            }

            @Override
            public void onDeleted(int deletePos) {
                deleteWindow(deletePos);
            }
        });
        // Returning true consumes each touch delivered to the grid here, so the grid's own
        // onTouchEvent does not get it.
        mPagedGrid.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionevent) {
                return true;
            }
        });
    }

    /**
     * Resets the shared static scale to level 1, which showTimeScaleInfo and onClick show as the
     * 60-minute label.
     */
    private void initScalePanel() {
        scaleAdjustBtn = (Button) rootView.findViewById(R.id.scaleAdjustBtn);
        scaleAdjustBtn.setOnClickListener(this);
        Constants.SCALE_NUM = 1;
        scaleAdjustBtn.setText(60 + getString(R.string.minute));
    }

    /**
     * Registers the first child of each window cell as that window's play container, but only when
     * that child itself starts with an ImageView.
     */
    private void initWindowLayout() {
        int windowNum = getPlayWindow().getWindowNum();
        for (int i = 0; i < windowNum; i++) {
            if (mPagedGrid.getChildAtPos(i) instanceof ViewGroup) {
                RelativeLayout rl = (RelativeLayout) ((ViewGroup) mPagedGrid.getChildAtPos(i)).getChildAt(0);
                if (rl.getChildAt(0) instanceof ImageView) {
                    getPlayWindow().getPlayContainerArray().put(i, rl);
                }
            }
        }
    }

    /**
     * Levels 1, 2 and 12 show 60, 30 and 5 minutes. Any other value leaves the button text
     * unchanged.
     */
    private void showTimeScaleInfo() {
        switch (Constants.SCALE_NUM) {
            case 1:
                scaleAdjustBtn.setText("60" + getString(R.string.minute));
                break;
            case 2:
                scaleAdjustBtn.setText("30" + getString(R.string.minute));
                break;
            case 12:
                scaleAdjustBtn.setText("5" + getString(R.string.minute));
                break;
        }
    }

    @Override
    public void setAlpha(View view, boolean needAlpha, boolean onlyLandscape) {
        int alpha = 255;
        if (needAlpha) {
            if (onlyLandscape) {
                alpha = 150;
                view.setBackgroundColor(getResources().getColor(R.color.play_bottom_menu_bg_landscape));
            } else {
                alpha = 100;
            }
        } else {//不改变透明度
            if (onlyLandscape) {
                view.setBackgroundColor(getResources().getColor(R.color.bottom_menu_bg));
            } else if (view == timeScaleShaft) {
                view.setBackgroundColor(getResources().getColor(R.color.public_bg_color));
            } else {
                view.setBackgroundColor(Color.WHITE);
            }
        }
        if (null != view.getBackground())
            view.getBackground().setAlpha(alpha);
    }

    @Override
    public void changeWindowNum(int winNum) {
        LogUtil.i("changeWindowNum page = " + getPlayWindow().getCurrentPage() + ";globalPos = " + getPlayWindow().getCurrentPosition());
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getPlayWindow().setWindowNum(winNum, getPlayWindow().getCurrentPosition(), false, true, -1);
            }
        }, 300);

        if (!getP().isPictureMode()) {
            return;
        }
        // In picture mode with four windows, containers are re-collected and each window that is
        // playing pictures shows a playing or paused caption; the others go through dealStopState.
        // The pause button ends up matching the last playing window in 0–3, because each one sets
        // it in turn.
        if (winNum == 4) {//四分屏
            refreshRlList();
            for (int i = 0; i < 4; i++) {
                if (getPicturePlayer().getPicIsPlaybacking(i)) {
                    if (!getPicturePlayer().getPicIsPause(i)) {//正在播放
                        showPlayWindowStateBar(i, R.string.playing, QvPlayerCore.STATE_PLAYING);
                        operationListener.operatePauseOrResume(false);
                    } else {//暂停
                        showPlayWindowStateBar(i, R.string.pause, QvPlayerCore.STATE_PAUSED);
                        operationListener.operatePauseOrResume(true);
                    }
                } else {
                    getP().dealStopState(i);
                }
            }
        }
    }

    /**
     * For windows 0–3 that already have a play container, re-reads the cell's first child from the
     * grid and stores it as the container, keeping the preview image in imgViewList. Layout
     * changes such as rotation, full screen and swaps call this so the stored containers follow
     * the grid's current children.
     */
    public void refreshRlList() {
        for (int i = 0; i < 4; i++) {
            if (PlayWindowHelper.getPlayContainer(i, getPlayWindow()) != null) {
                ViewGroup ll = (ViewGroup) mPagedGrid.getChildAtPos(i);
                RelativeLayout rl = (RelativeLayout) ll.getChildAt(0);
                View view = rl.findViewById(R.id.preview_image_id);
                if (view != null) {
                    imgViewList.put(i, (ImageView) view);
                }
                getPlayWindow().getPlayContainerArray().put(i, rl);
            }
        }
    }
    public PicturePlayer getPicturePlayer() {
        return getP().getPicturePlayer();
    }
    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Device-change events arrive on the main thread and are handed to the presenter as is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceInfoUpdateEvent(MessageDeviceChangeEvent event) {
        LogUtil.i("onDeviceInfoUpdateEvent: " + event.getUid());
        getP().updateDeviceInfo(event);
    }

    /**
     * A share cancelled elsewhere is passed to the presenter by device uid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceShareCancelEvent(DeviceShareCancelEvent event) {
        LogUtil.i("onDeviceShareCancelEvent: " + event.getUid());
        getP().shareCancel(event.getUid());
    }

    @Override
    public PlaybackPresenterQv createPresenter() {
        return new PlaybackPresenterQv(new PlaybackModelQv(), this, this);
    }

    @Override
    protected PlayPlaybackFragmentPlaybackQvBinding getViewBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return PlayPlaybackFragmentPlaybackQvBinding.inflate(inflater,container,false);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTitlebar.bringToFront();
        setTitlebarLeftBtn(R.drawable.selector_title_menu, v -> {
            if (mainService != null) {
                mainService.toggleDrawer();
            }
        });
        setTitlebarRightBtn(R.drawable.play_selector_add_chanel, view -> {
            if (ClickFilter.filter(view.getId())) {
                return;
            }

            // Multi selection starts from the channel cards already shown, so the selection screen
            // can pre-check them.
            selectDevice(ChoiceMode.MULTIPLE, getVideoPlayer().getChannelCardList());
        });
        // Read by onResume to decide whether the mobile-network warning dialog may be shown.
        AppVariate.isInPreviewOrPlaybackModule = true;
        getPicturePlayer().clearAllParamValue();
        initView();
        int num;
        if (AppConfig.IS_PLAYBACK_DEFAULT_FOUR_WINDOW) {
            num = 4;
        } else {
            num = 1;
        }
        getPlayWindow().setWindowNum(num, 0, false, true, -1);

        bottomMenu = new PlaybackBottomMenuPanel();
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(contentId, bottomMenu);
        ft.commit();
    }

    @Override
    public void setListener() {
        // The binding can be missing, in which case no listeners are attached.
        if (checkBindingFail()) {
            return;
        }
        binding.playbackRgNavigation.setOnCheckedChangeListener(navigationChangeListener);
        binding.playbackLlPlaybackParams.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickFilter.filter(view.getId())) {
                    return;
                }
                // Opens single-channel selection for the currently selected window.
                selectSingleChannel(getPlayWindow().getCurrentPosition());
            }
        });
    }

    @Override
    public void processLogic() {
        super.processLogic();
    }

    /**
     * Switches between record and photo mode. Each branch returns when that mode is already
     * active, so a repeated check does nothing. Both branches clear the zoom window and stop every
     * window before the mode flag changes.
     */
    public RadioGroup.OnCheckedChangeListener navigationChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.playback_rb_record) {
                if (!getP().isPictureMode()) {
                    return;
                }
                getPlayWindow().setZoomPosition(-1);
                timeScaleShaft.isPicMode = false;
                // Called while picture mode is still set, so stopAll takes its picture branch.
                // That branch cancels downloads, clears picture state and the channel map, and
                // marks windows stopped. The video players and channels are then dropped before
                // leaving picture mode.
                stopAll(false, true);
                getVideoPlayer().getQvPcMap().clear();
                removeAllSvPlayView();
                getVideoPlayer().getChannelMap().clear();
                getP().setIsPictureMode(false);
                bottomMenu.switchToVideoMode();
                // Video windows do not use the photo zoom attacher, so its listeners are removed
                // and the reference dropped.
                if (mZoomAttacher != null) {
                    mZoomAttacher.cleanup();//移出监听
                    mZoomAttacher = null;
                }
                showOrHideAllSvPlayView(true);

            } else if (checkedId == R.id.playback_rb_photo) {
                if (getP().isPictureMode()) {
                    return;
                }
                getPlayWindow().setZoomPosition(-1);
                timeScaleShaft.isPicMode = true;
                // Called while still in video mode, so stopAll stops the players and posts message
                // 291. That message clears channels and marks windows stopped. The 300 ms delay
                // below lets it run first, after which all four windows become idle.
                stopAll(false, true);
                getP().setIsPictureMode(true);
                mHandler.postDelayed(() -> {
                    for (int i = 0; i < 4; i++) {
                        getP().updatePlayWindowByState(i, QvPlayerCore.STATE_IDLE);
                    }
                }, 300);
                bottomMenu.switchToPictureMode();
                // With one window, pinch zoom is attached to that window's image view. In
                // multi-window layouts any existing attacher is cleaned up instead.
                if (getPlayWindow().getWindowNum() == 1) {
                    ImageView ivPlayView = getPlayWindow().getIvPlayView(getPlayWindow().getCurrentPosition());
                    if (null != ivPlayView) {
                        mZoomAttacher = new PhotoViewAttacher(ivPlayView);
                        mZoomAttacher.setPlaybackFragmentQv(PlaybackFragmentQv.this);
                    }
                } else {
                    if (mZoomAttacher != null) {
                        mZoomAttacher.cleanup();//移出监听
                        mZoomAttacher = null;
                    }

                }
                showOrHideAllSvPlayView(false);
            }
            // The search-type label is hidden in photo mode, and the search summary is redrawn for
            // the selected window.
            showSearchParamLeftIconView(getP().isPictureMode());
            getP().refreshSearchParam(getPlayWindow().getCurrentPosition(), false);
        }
    };

    /**
     * Detaches the listener while checking the radio button, so a programmatic check does not run
     * the mode switch, then re-attaches it.
     */
    private void refreshTopNavigationBar(boolean isPictureMode) {
        if (checkBindingFail()) {
            return;
        }
        binding.playbackRgNavigation.setOnCheckedChangeListener(null);
        if (isPictureMode) {
            binding.playbackRbPhoto.setChecked(true);
        } else {
            binding.playbackRbRecord.setChecked(true);
        }
        binding.playbackRgNavigation.setOnCheckedChangeListener(navigationChangeListener);
    }

    /**
     * Applies only to window 0's GL view: hidden in picture mode, visible otherwise.
     */
    private void hideOrShowSvPlayView0() {
        GLSurfaceView view = getPlayWindow().getSvPlayView(0);
        if (null != view) {
            boolean visible = !getP().isPictureMode();
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Detaches a window's GL surface from its container and stores that container back for the
     * position.
     */
    private void removeSvPlayView(int globalPos) {
        GLSurfaceView svPlayView = PlayWindowHelper.getSvPlayView(globalPos, getPlayWindow());
        if (svPlayView != null) {
            RelativeLayout parent = (RelativeLayout) svPlayView.getParent();
            if (parent != null) {
                parent.removeView(svPlayView);
                getPlayWindow().getPlayContainerArray().put(globalPos, parent);
            }
        }
    }

    /**
     * Builds the rewind-speed popup content. Picking an entry sends it to the presenter's
     * rewindSpeedCtrl and closes the popup; cancel only closes it.
     */
    private View createBackSpeedListView(SpeedCtrl[] speedCtrlArr, SpeedCtrl selectedCtrl) {
        View pvContent = getLayoutInflater().inflate(R.layout.play_popwindow_speed, null);
        TextView tv_cancel = (TextView) pvContent.findViewById(R.id.tv_cancel);
        TextView tv_title = (TextView) pvContent.findViewById(R.id.tv_title);
        ListView lv_video_sets = (ListView) pvContent.findViewById(R.id.lv_data);
        tv_title.setText(R.string.playback_select_rewind_speed);
        tv_cancel.setOnClickListener(view -> {
            if (pwRewindSpeed != null && pwRewindSpeed.isShowing()) {
                pwRewindSpeed.dismiss();
            }
        });
        SpeedAdapter adapter = new SpeedAdapter(speedCtrlArr, selectedCtrl, getLayoutInflater(), getResources(), speedCtrl -> {
            getP().rewindSpeedCtrl(speedCtrl);
            hideRewindSpeedSelectPopView();
        });
        lv_video_sets.setAdapter(adapter);
        return pvContent;
    }

    /**
     * Plain list variant built on SpeedTimesAdapter, with item clicks handled by the caller's
     * listener.
     */
    private View createBackSpeedListView(SpeedCtrl[] speedCtrlArr, SpeedCtrl selectedCtrl, AdapterView.OnItemClickListener listener) {
        View pvContent = View.inflate(getActivity(), R.layout.play_publico_include_list, null);
        ListView lvList = (ListView) pvContent.findViewById(R.id.publico_lv_list);
        lvList.setAdapter(new SpeedTimesAdapter(getActivity(), speedCtrlArr, selectedCtrl));
        lvList.setOnItemClickListener(listener);
        return pvContent;
    }

    /**
     * Stores the arrays so a rotation can rebuild the popup, then creates a new popup on each
     * call.
     */
    @Override
    public void showForwardSpeedSelectPopView(SpeedCtrl[] speedCtrlArr, SpeedCtrl selectedCtrl) {
        this.selectedCtrl = selectedCtrl;
        this.speedCtrlArr = speedCtrlArr;
        // The content view is built lazily through onCreateContentView from the captured
        // arguments.
        pwForwardSpeed = new BaseBottomPopupWindow(mContext) {
            @Override
            public View onCreateContentView() {
                return createForwardSpeedListView(speedCtrlArr, selectedCtrl);
            }
        };
        pwForwardSpeed.show();
    }

    /**
     * Forward-speed counterpart of the rewind popup: an entry goes to forwardSpeedCtrl and then
     * the popup closes.
     */
    private View createForwardSpeedListView(SpeedCtrl[] speedCtrlArr, SpeedCtrl selectedCtrl) {
        View pvContent = getLayoutInflater().inflate(R.layout.play_popwindow_speed, null);
        TextView tv_cancel = (TextView) pvContent.findViewById(R.id.tv_cancel);
        TextView tv_title = (TextView) pvContent.findViewById(R.id.tv_title);
        ListView lv_video_sets = (ListView) pvContent.findViewById(R.id.lv_data);
        tv_title.setText(R.string.playback_select_forward_speed);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pwForwardSpeed != null && pwForwardSpeed.isShowing()) {
                    pwForwardSpeed.dismiss();
                }
            }
        });
        SpeedAdapter adapter = new SpeedAdapter(speedCtrlArr, selectedCtrl, getLayoutInflater(), getResources(), new SpeedAdapter.OnSpeedItemClickListener() {
            @Override
            public void onClick(SpeedCtrl ctrl) {
                getP().forwardSpeedCtrl(ctrl);
                hideForwardSpeedSelectPopView();
            }
        });
        lv_video_sets.setAdapter(adapter);
        return pvContent;
    }

    @Override
    public void showRewindSpeedSelectPopView(SpeedCtrl[] speedCtrlArr, SpeedCtrl selectedCtrl) {
        this.speedCtrlArr = speedCtrlArr;
        this.selectedCtrl = selectedCtrl;
        pwRewindSpeed = new BaseBottomPopupWindow(mContext) {
            @Override
            public View onCreateContentView() {
                return createBackSpeedListView(speedCtrlArr, selectedCtrl);
            }
        };
        pwRewindSpeed.show();
    }

    @Override
    public void showZoomSwitchView(int position, boolean support) {
        MyGLSurfaceView svPlayView = PlayWindowHelper.getSvPlayView(position, getPlayWindow());
        if (svPlayView == null)
            return;
        svPlayView.setZoomEnabled(support);
        svPlayView.setTouchAble(support);
    }

    @Override
    public void showAllStopSwitchView(boolean isStop) {
    }

    @Override
    public void showAllStopIconView(boolean isStop) {
    }

    @Override
    public void showPlaySwitchView(boolean isChecked) {
        // Forwarded to the bottom menu, which draws the pause/resume state from isChecked.
        getBottomMenuOperateListener().operatePauseOrResume(isChecked);
    }

    @Override
    public void showSetForwardSpeedSucceedView(SpeedCtrl ctrl) {
        hideForwardSpeedSelectPopView();
        showSpeedCtrlSwitchView(ctrl);
    }

    @Override
    public void showSetRewindSpeedSucceedView(SpeedCtrl ctrl) {
        hideRewindSpeedSelectPopView();
        showSpeedCtrlSwitchView(ctrl);
    }

    @Override
    public void showSpeedCtrlSwitchView(SpeedCtrl ctrl) {
        // The same control is sent to both the forward and rewind buttons, so both show the active
        // speed.
        getBottomMenuOperateListener().operateForwardSpeed(ctrl);
        getBottomMenuOperateListener().operateRewindSpeed(ctrl);
    }

    @Override
    public void showBottomMenuEnableState(PlaybackMenuEnable enable) {
        getBottomMenuOperateListener().enableForwardSpeed(enable.isForwardSpeedEnable());
        getBottomMenuOperateListener().enableRewindSpeed(enable.isRewindSpeedEnable());
    }

    @Override
    public void showPlayModeSwitchView(int position, int newMode) {
        switch (newMode) {
            case 0:
                showZoomSwitchView(getPlayWindow().getZoomPosition(), true);
                break;
            case 2:
                unbindAllDigitalZoomView();
                break;
        }
    }

    @Override
    public void showPlayWindowStateBar(int position, int res, int playerState) {
        // Falls back to the grid cell when no container is stored; with neither, nothing is drawn.
        RelativeLayout rl = getPlayWindow().getPlayContainerArray().get(position);
        if (rl == null) {
            rl = getPlayWindowPlayCell(position);
        }
        if (rl == null)
            return;
        // The caption view sits in the container's parent cell, not in the container itself.
        TextView textView = (TextView) ((ViewGroup) rl.getParent()).findViewById(R.id.device_name);
        SubChannel subDevice = getVideoPlayer().getChannelMap().get(position);
        String lastDes = getPlayWindow().getLastStateDesList().get(position);
        String des = "";
        // A zero id leaves the state text empty. Callers such as rePlay pass -1, which takes the
        // blanking branch at the end.
        if (res > 0) {
            des = getString(res);
        }
        if (!getP().isPictureMode()) {
            SpeedCtrl speedCtrl = getVideoPlayer().getSpeedCtrl(position);
            // The speed suffix appears only while playing in video mode: forward speeds
            // other than 1× add " (x)", and any rewind adds " (-x)".
            if (playerState == QvPlayerCore.STATE_PLAYING) {
                switch (speedCtrl.getCtrlType()) {
                    case 1:
                        if (speedCtrl.getSpeedTimes() != 1) {
                            des = des + " (" + speedCtrl.getSpeedTimesDes() + ")";
                        }
                        break;
                    case -1:
                        des = des + " (-" + speedCtrl.getSpeedTimesDes() + ")";
                        break;
                }
            }
        }
        // Without a channel, or with a negative id, the caption is blanked and stateArray marks
        // the window.
        if (subDevice != null && res >= 0) {
            // Redraws only when no caption is stored or the new text is non-empty, so an empty
            // state text never replaces a stored one. For example, with "Playing" stored, a call
            // with id 0 changes nothing.
            if(TextUtils.isEmpty(lastDes)||(!TextUtils.isEmpty(des))) {
                // The stopped state clears the caption in video mode, except while connecting. It is cleared once,
                // when the stored previous text is not already empty.
                if(!getP().isPictureMode() && playerState == QvPlayerCore.STATE_STOPPED && res != R.string.connecting){
                    if(!"".equals(lastDes)){
                        updateTextView(textView,"");
                        getP().getPlayWindow().getLastStateDesList().put(position,"");
                    }
                }else {
                    if (!getP().isPictureMode()) {
                        if (res < 0) {
                            updateTextView(textView, "");
                        } else {
                            updateTextView(textView, subDevice.getName() + "  " + des);
                        }
                    } else {
                        if (!getPicturePlayer().getPicIsPlaybacking(position)) {
                            updateTextView(textView,"");
                        } else {
                            // Picture caption example: with 10 downloaded pictures and index 2
                            // shown, the text ends in "3/10". While the time shaft is being
                            // dragged for this window the counter caption is not drawn at all.
                            int downloadCount = getPicturePlayer().getPicCount(position);
                            int pos = getPicturePlayer().getCurrShowPicIndex(position);
                            if (downloadCount > 0) {
                                if (!getPicturePlayer().getIsDraggingTimeShaft(position)) {
                                    updateTextView(textView, subDevice.getName() + "  " + des
                                            + "     " + (pos + 1) + "/" + downloadCount);
                                }
                            } else {
                                updateTextView(textView, subDevice.getName() + "  " + des);
                            }
                        }
                    }
                    // The stored text is the state part only, without the channel name or counter.
                    getPlayWindow().getLastStateDesList().put(position, des);
                }
            }
        } else {
            updateTextView(textView, "");
            stateArray.put(position, true);
        }
    }

    /**
     * Skips setText when the trimmed current text already equals the new text, so unchanged
     * captions are not reset.
     */
    private void updateTextView(TextView textView, String text) {
        if (!text.equals(textView.getText().toString().trim())) {
            textView.setText(text);
        }
    }

    @Override
    public void hideForwardSpeedSelectPopView() {
        if (pwForwardSpeed != null && pwForwardSpeed.isShowing()) {
            pwForwardSpeed.dismiss();
        }
    }

    @Override
    public void hideRewindSpeedSelectPopView() {
        if (pwRewindSpeed != null && pwRewindSpeed.isShowing()) {
            pwRewindSpeed.dismiss();
        }
    }

    @Override
    protected void setFullScreen(boolean fullScreen) {
        if (checkBindingFail()) {
            return;
        }
        // Containers are re-collected first, because the grid cells may change with the screen
        // mode.
        refreshRlList();
        if (fullScreen) {
            getTitlebar().setVisibility(AppVariate.isPadMode?View.VISIBLE:View.GONE);
            if (getPlayWindow().getPlayMode() != 2) {
                mPagedGrid.getHideOrShowListener().showOrHide(false);
            } else {
                setAlpha(timeScaleShaft, true, false);
                mPagedGrid.getHideOrShowListener().showOrHide(true);
            }
            // Assumes the bottom menu fragment's view exists and that its first child is the panel
            // to fade.
            setAlpha(((ViewGroup) bottomMenu.getView()).getChildAt(0), true, true);
            setAbove(binding.playbackFlTimerShaft, false);


            binding.playbackLayoutTopIntervalBar.setVisibility(View.GONE);
        } else {
            setAlpha(timeScaleShaft, false, false);
            setAlpha(((ViewGroup) bottomMenu.getView()).getChildAt(0), false, true);
            setAbove(binding.playbackFlTimerShaft, true);

            getTitlebar().setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);

            scaleAdjustBtn.setVisibility(View.VISIBLE);
            timeScaleShaft.setVisibility(View.VISIBLE);

            binding.playbackLayoutTopIntervalBar.setVisibility(View.VISIBLE);
        }

        binding.playbackLlPlaybackParams.setVisibility(fullScreen ? View.GONE : View.VISIBLE);
        LogUtil.i("currentPage=" + getPlayWindow().getCurrentPage());
        mPagedGrid.restoreCurrentPage(getPlayWindow().getCurrentPage());
        // After layout, stores the grid size when it differs from the stored play-window size. The
        // grid is rebuilt and its page restored only if the presenter flags a screen change or the
        // call is entering full screen.
        mPagedGrid.post(()-> {
            int lastWidth = mPagedGrid.getWidth();
            int lastHeight = mPagedGrid.getHeight();
            if (lastWidth > 0 && lastHeight > 0) {
                if (lastWidth != AppVariate.getPlayWindowWidth() || lastHeight != AppVariate.getPlayWindowHeight()) {
                    AppVariate.setPlayWindowWidth(lastWidth);
                    AppVariate.setPlayWindowHeight(lastHeight);
                    if (getP().getIsChangeScreen() || fullScreen) {
                        mPagedGrid.notifyDataSetChanged(!getPlayWindow().isPtzMode());
                        mPagedGrid.restoreCurrentPage(getPlayWindow().getCurrentPage());
                    }
                }
            }
        });
    }

    @Override
    public void exitPicZoomMode() {
        if (getP().isPictureMode()) {
            bottomMenu.exitPicZoomMode();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getP().isPictureMode()) {
            refreshRlList();
            for (int i = 0; i < 4; i++) {
                if (getPicturePlayer().getPicIsPlaybacking(i)) {
                    if (!getPicturePlayer().getPicIsPause(i)) {
                        showPlayWindowStateBar(i, R.string.playing, QvPlayerCore.STATE_PLAYING);
                    } else {
                        showPlayWindowStateBar(i, R.string.pause, QvPlayerCore.STATE_PAUSED);
                    }
                }
            }
        }
        if (pwForwardSpeed != null && pwForwardSpeed.isShowing()) {
            pwForwardSpeed.dismiss();
            showForwardSpeedSelectPopView(speedCtrlArr, selectedCtrl);
        }
        if (pwRewindSpeed != null && pwRewindSpeed.isShowing()) {
            pwRewindSpeed.dismiss();
            showRewindSpeedSelectPopView(speedCtrlArr, selectedCtrl);
        }
    }

    @Override
    public void onDestroyView() {
        isRun = false;
        stopAllPc();
        operationListener.operateCloudMode(getPlayWindow().getPlayMode() == 1);
        getPlayWindow().clearAllLayout();
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            showOrHideAllSvPlayView(false);
            onPause();
            stopAllPc();
            if (!AppVariate.isPlaybackJumpPreview) {
                getVideoPlayer().getChannelMap().clear();
            }
            timeScaleShaft.setTimeShaftData(null);
            getPlayWindow().clearAllLayout();
            stopAll(true, true);
            for (int i = 0; i < 4; i++) {
                getP().updatePlayWindowByState(i, QvPlayerCore.STATE_STOPPED);
            }
        } else {
            // When shown again in picture mode, windows are stopped with clearing and then set
            // idle 300 ms later, after stopAll's own updates.
            if (getP().isPictureMode()) {
                stopAll(false, true);
                mHandler.postDelayed(() -> {
                    for (int i = 0; i < 4; i++) {
                        getP().updatePlayWindowByState(i, QvPlayerCore.STATE_IDLE);
                    }
                }, 300);
            }
            onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host still delivers resumes to a hidden fragment. This work waits for
        // onHiddenChanged(false), which calls onResume itself.
        if (isHidden()) {
            return;
        }
        LogUtil.i("Playback onResume");
        // GL video surfaces are shown only in video mode. The radio buttons and menu are redrawn
        // to the current mode without firing the mode switch.
        showOrHideAllSvPlayView(!getP().isPictureMode());
        refreshTopNavigationBar(getP().isPictureMode());
        showSearchParamLeftIconView(getP().isPictureMode());
        if (getP().isPictureMode()) {
            bottomMenu.switchToPictureMode();
        } else {
            bottomMenu.switchToVideoMode();
        }
        // The mobile-data warning appears only inside the preview/playback module, only when the
        // user has not already chosen to continue, and only when the network runs on mobile data
        // without Wi-Fi.
        if (!Constants.isClickedContinue && AppVariate.isInPreviewOrPlaybackModule) {
            if (mainService != null && Utils.isNetworkAvailable(getActivity())) {
                if (Utils.isMobileAvailable(getActivity()) && !Utils.isWifiAvailable(getActivity())) {
                    //连接手机网络，提示用户
                    mainService.showNetworkChangeDialog();
                }
            }
        }
        getPlayWindow().setAllStop(false);
        isRun = true;
        // Keeps the screen on while a player has a device cid. onPause and stopAll clear the flag
        // again.
        int num = getVideoPlayer().getQvPcMap().size();
        for (int i = 0; i < num; i++) {
            QvPlayerCore qvPc = getVideoPlayer().getQvPcMap().get(i);
            if (qvPc != null) {
                if (qvPc.getCid() != null) {
                    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            }
        }
        // Taken once from the channel map and reused by both loops below.
        Set<Integer> keySet = getVideoPlayer().getChannelMap().keySet();
        refreshRlList();
        //刷新搜索参数UI
        getP().refreshSearchParam(getPlayWindow().getCurrentPosition(), true);
        if (AppVariate.isPreviewJumpPlayback) {
            // After a jump from preview the left button becomes a back button that returns to
            // preview; otherwise it toggles the drawer.
            setTitlebarLeftBtn(R.drawable.publico_selector_btn_back, view -> playbackJumpPreviewSwitch());
        } else {
            setTitlebarLeftBtn(R.drawable.selector_title_menu, v -> {
                if (mainService != null) {
                    mainService.toggleDrawer();
                }
            });
        }

        // Result path after the selection screen. Video windows show connecting or stop from their
        // search flag. Picture windows resume from their current index or start from the first
        // picture. The time shaft is then set to the selected window's search start, and the
        // normal resume work is skipped.
        if (mIsActivityResult) {
            mIsActivityResult = false;
            SubChannel subChannel;
            for (int position : keySet) {
                subChannel = getVideoPlayer().getChannelMap().get(position);
                LogUtil.i("searchRemoteFile position = " + position);
                if (!getP().isPictureMode()) {
                    // A missing search-result flag counts as true. Those windows show connecting
                    // unless their player is already playing or paused. A false flag puts the window
                    // into the stop state.
                    if (getVideoPlayer().searchResultFlagArray.get(position, true)) {
                        QvPlayerCore qvPc = getVideoPlayer().getQvPc(position);
                        if (qvPc == null || (qvPc.getPlayerState() != QvPlayerCore.STATE_PLAYING && qvPc.getPlayerState() != QvPlayerCore.STATE_PAUSED)) {
                            getP().updatePlayWindowByState(position, QvPlayerCore.STATE_CONNECTING);
                        }
                    } else {
                        getP().dealStopState(position);

                    }
                } else {
                    // A non-zero index means this window was already part-way through its
                    // pictures, so playback resumes from that index.
                    getPicturePlayer().setPicIsPause(position, false);
                    int pos = getPicturePlayer().getCurrShowPicIndex(position);
                    if (pos != 0) {
                        Picture picture = getPicturePlayer().getPictures(position);
                        if (picture != null && picture.getQvData() != null && picture.getQvData().getCount() > 0) {
                            // An index equal to the picture count means the last picture was
                            // shown. The channel is removed from its window and playback marked
                            // finished, instead of starting over.
                            if (pos == picture.getQvData().getCount()) {// 当到最后一张图时，不再回放
                                getVideoPlayer().getChannelMap().remove(position);

                                getPicturePlayer().setPicIsPlaybacking(position, false);
                                continue;
                            }
                            getP().updatePlayWindowByState(position, QvPlayerCore.STATE_CONNECTING);
                            getP().playbackPicture(position, subChannel, getVideoPlayer().getSearchParamList().get(position), false, pos, false);
                        }

                    } else {
                        // Index 0 starts fresh: the download state is dropped and playback starts
                        // from the first picture. The connecting caption is shown only when the
                        // window is not already playing.
                        getPicturePlayer().removeDownloadStateArray(position);
                        if (subChannel != null) {
                            boolean isPlaying = getPicturePlayer().getPicIsPlaybacking(position);

                            if (!isPlaying) {
                                getP().updatePlayWindowByState(position, QvPlayerCore.STATE_CONNECTING);
                            }

                            getP().playbackPicture(position, subChannel, getVideoPlayer().getSearchParamList().get(position), true, 0, false);
                        }
                    }
                }
            }
            int pos = getPlayWindow().getCurrentPosition();
            updateTimeShaftCurrTime(getVideoPlayer().getSearchParam(pos).getStartTime());
            return;
        }
        // Plain picture-mode resume: the pause button follows the selected window, and each
        // channel's window hides its add button before playback is restored.
        if (getP().isPictureMode()) {
            timeScaleShaft.isPicMode = true;
            boolean isPause = getPicturePlayer().getPicIsPause(getPlayWindow().getCurrentPosition());
            operationListener.operatePauseOrResume(isPause);


            for (int position : keySet) {
                SubChannel subChannel = getVideoPlayer().getChannelMap().get(position);
                showPlayWindowAddBtnView(position, false);
                // Index 0 means nothing has been shown yet, so playback restarts from the first
                // picture. Otherwise a paused window that has pictures is toggled through
                // pauseOrResumePlay, and any other window is set to stopped.
                if (getPicturePlayer().getCurrShowPicIndex(position) != 0) {
                    if (getPicturePlayer().getPicIsPlaybacking(position) && getPicturePlayer().getPicIsPause(position)
                            && getPicturePlayer().getPictures(position).getQvData().getCount() > 0) {
                        getP().pauseOrResumePlay(position);
                    } else {
                        getP().updatePlayWindowByState(position, QvPlayerCore.STATE_STOPPED);
                    }
                } else {
                    getP().updatePlayWindowByState(position, QvPlayerCore.STATE_CONNECTING);
                    getP().playbackPicture(position, subChannel, getVideoPlayer().getSearchParamList().get(position), true, 0, false);
                }
            }

        } else {
            // A jump from preview brings channel cards and one search parameter in the arguments.
            // Channels are placed in windows by list index, the map is cleared on the first entry,
            // and every window shows connecting before its search. Without the four-window default
            // the layout drops to one window.
            if (AppVariate.isPreviewJumpPlayback) {
                Bundle bundle = getArguments();
                if (bundle != null) {
                    List<ChannelCard> channelCardList = bundle.getParcelableArrayList("devicelist");
                    if (channelCardList != null) {
                        bottomMenu.cId = channelCardList.get(0).getCid();
                        List<SubChannel> channelList = DeviceManager.getSubChannelListFromChannelCardList(channelCardList, false);
                        SearchParam searchParam = (SearchParam) bundle.getSerializable("searchParam");
                        for (int i = 0; i < channelList.size(); i++) {
                            if (i == 0) {
                                getVideoPlayer().getChannelMap().clear();
                            }
                            SubChannel subChannel = channelList.get(i);
                            if (subChannel != null) {
                                subChannel.setStop(false);
                                getVideoPlayer().getChannelMap().put(i, subChannel);
                            }
                            getP().updatePlayWindowByState(i, QvPlayerCore.STATE_CONNECTING);
                            if (null != searchParam) {
                                // The fragment-wide times and type are copied from the passed
                                // parameter, so a later rePlay searches the same range.
                                searchStartTime = searchParam.getStartTime();
                                searchEndTime = searchParam.getEndTime();
                                recordType = searchParam.getRecordType();
                            }
                            getP().searchVideoFileList(i, subChannel, searchParam);
                            if (!AppConfig.IS_PLAYBACK_DEFAULT_FOUR_WINDOW) {
                                if (getPlayWindow().getWindowNum() != 1) {
                                    changeWindowNum(1);
                                }
                            }
                        }
                    }
                }
                // Arguments are cleared so the next resume does not place and search the same
                // channels again.
                if (bundle != null) {
                    bundle.clear();
                }
            } else {
                receiveAlarmInfos();
            }
            // Each channel gets fresh server info. A video channel marked stopped that still has a
            // player is un-stopped and replayed.
            SubChannel subChannel;
            for (int position : keySet) {
                subChannel = getVideoPlayer().getChannelMap().get(position);
                updateChannelServerInfo(subChannel);
                if (getP().isPictureMode()) {
                    continue;
                }
                QvPlayerCore qvPc = getVideoPlayer().getQvPcMap().get(position);
                if (qvPc != null) {
                    if (null != subChannel && subChannel.isStop()) {
                        subChannel.setStop(false);
                        rePlay(qvPc, position);
                    }
                }
            }

        }
    }

    // 读取报警消息跳转过来的通道和时间并搜索录像
    private void receiveAlarmInfos() {
        // Opens playback from an alarm message. Every listed channel is placed in the window at
        // its list index with a search around the alarm time, and window 0 is selected. When
        // alarmTime is empty nothing is placed.
        Bundle bundle = getArguments();
        if (bundle != null) {
            List<ChannelCard> channelCardList = bundle.getParcelableArrayList("devicelist");
            if (channelCardList != null) {
                bottomMenu.cId = channelCardList.get(0).getCid();
                List<SubChannel> channelList = DeviceManager.getSubChannelListFromChannelCardList(channelCardList, false);
                MessageInfo messageInfo = (MessageInfo) bundle.getSerializable("messageInfo");
                String alarmTime = bundle.getString("alarmTime");
                long endMillis = bundle.getLong("endMillis", 0L);
                if (TextUtils.isEmpty(alarmTime)) {
                    return;
                }
                for (int i = 0; i < channelList.size(); i++) {
                    if (i == 0) {
                        getVideoPlayer().getChannelMap().clear();
                    }
                    SubChannel subChannel = channelList.get(i);
                    if (subChannel != null) {
                        subChannel.setStop(false);
                        getVideoPlayer().getChannelMap().put(i, subChannel);
                    }
                    getP().updatePlayWindowByState(i, QvPlayerCore.STATE_CONNECTING);
                    // For two specific application ids the range starts 10 seconds before the
                    // alarm, for all others 60 seconds. It ends at the alarm time plus endMillis,
                    // or plus one day when endMillis is 0. For example, an alarm at 12:00:00 with
                    // the defaults searches from 11:59:00 to 12:00:00 the next day.
                    long alarmMillis = QvTimeUtils.string2Milliseconds(alarmTime);
                    String applicationId = App.Companion.getInstances().getApplicationId();
                    int beforeSeconds = applicationId.equals("com.invid.eyepro") || applicationId.equals("com.fedvr.eyepro") ? 10 : 60;
                    searchStartTime = QvTimeUtils.milliseconds2String(alarmMillis - beforeSeconds * 1000);
                    searchEndTime = QvTimeUtils.milliseconds2String(endMillis == 0L ? alarmMillis + DateUtils.DAY_IN_MILLIS
                            : alarmMillis + endMillis);
                    recordType = 255;
                    SearchParam searchParam = new SearchParam(255, searchStartTime, searchEndTime);
                    getVideoPlayer().getSearchParamList().put(i, searchParam);
                    showSearchParamView(searchParam);
                    // Selects window 0 on each pass, so the summary and menus follow the first
                    // window.
                    itemClick(0, 0, 0);
                    getP().searchVideoFileList(i, subChannel, searchParam);
                    if (!AppConfig.IS_PLAYBACK_DEFAULT_FOUR_WINDOW && getPlayWindow().getWindowNum() != 1) {
                        changeWindowNum(1);
                    }
                }
            }
        }
        if (bundle != null) {
            bundle.clear();
        }
    }

    /**
     * Copies current server parameters from the managed sub-channel that has the same device cid
     * and channel id. When the device has no such sub-channel and the channel's cctv type is 3,
     * the device info itself is attached instead.
     */
    private void updateChannelServerInfo(SubChannel channel) {
        if (channel != null && !TextUtils.isEmpty(channel.getCid())) {
            Device device = DeviceManager.getDevice(channel.getCid());
            if (device != null) {
                SubChannel subChannel = DeviceManager.getSubChannel(device.getCid(), channel.getId());
                if (subChannel != null) {
                    channel.refreshServerParamInfo(subChannel);
                } else if (channel.getCctvType() == 3) {
                    channel.setDeviceInfo(device);
                }
            }
        }
    }

    /**
     * From a preview jump, clears the flag, switches back to the preview fragment and re-enables
     * the drawer swipe. Otherwise it opens preview with the selected window's channel and sets
     * isPlaybackJumpPreview, which tells onHiddenChanged to keep the channel map.
     */
    public void playbackJumpPreviewSwitch() {
        if (getActivity() == null) {
            LogUtil.e("parent activity is null!");
            return;
        }
        if (mainService == null) {
            LogUtil.e("main service is null");
            return;
        }
        if (AppVariate.isPreviewJumpPlayback) {
            AppVariate.isPreviewJumpPlayback = false;
            mainService.switchFunction(AppVariate.fragmentTagPreview);
            mainService.setDrawerGestureSwipeEnable(true);
        } else {
            SubChannel subChannel = getVideoPlayer().getChannel(getPlayWindow().getCurrentPosition());
            if (null != subChannel) {
                AppVariate.isPlaybackJumpPreview = true;
                ArrayList<ChannelCard> list = new ArrayList<>(1);
                list.add(new ChannelCard(subChannel));
                mainService.switchPreviewFragment(list);
            }
        }
    }

    /**
     * Handles gestures on the play grid: double tap changes layout or picture zoom, and fling
     * pages through windows.
     */
    private class PlayWindowGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            LogUtil.i("onSingleTapConfirmed");
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            if (getP().isPictureMode()) {
                if (getPlayWindow().getWindowNum() != 1) {
                    bottomMenu.setPicZoomMode();
                } else {
                    bottomMenu.exitPicZoomMode();
                }

            } else {
                setCurrentPc(getVideoPlayer().getQvPcMap().get(getPlayWindow().getCurrentPosition()));

                if (getPlayWindow().getWindowNum() != 1) {
                    if (getP().currentPcIsPlaying()) {
                        getP().switchPlayMode(0, getCurrentPcGlobalPos());
                    }
                    changeWindowNum(1);
                } else {
                    changeWindowNum(4);
                }
            }
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            LogUtil.i("velocityX=" + velocityX);
            if (getPlayWindow().getWindowNum() != 1) {
                return mPagedGrid.ScrollRightOrLeft(velocityX);//switch  page
            } else {
                LogUtil.i("Gesture velocityX=" + velocityX + ";velocityY");
                return true;//should be consumed
            }

        }

    }

    @Override
    public void onPause() {
        super.onPause();
        isRun = false;
        mHandler.removeCallbacksAndMessages(null);
        if (isSelectingDev) {
            isSelectingDev = false;
        } else {
            timeScaleShaft.isPicMode = false;
        }
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!getP().isPictureMode()) {
            for (int i = 0; i < getVideoPlayer().getVideoArray().size(); i++) {
                int position = getVideoPlayer().getVideoArray().keyAt(i);
                Video video = getVideoPlayer().getVideoArray().get(position);
                if (video != null) {
                    //start播放的时候定位seek视频逻辑
                    video.setNeedSeekToStart(true);
                    video.setNeedSendSeekCmd(true);
                    video.setSeekCalendar(video.getCurrentPlayCalendar());
                }
            }
        } else {
            getP().disposeAllDownloadPicRunnables();
            Set<Integer> keySet = getVideoPlayer().getChannelMap().keySet();
            for (int position : keySet) {
                getPicturePlayer().setIsManualSinglePlay(position, false);
                getPicturePlayer().setPicIsPause(position, true);
            }
        }
        showOrHideAllSvPlayView(false);
        stopAll(true, true);
        timeScaleShaft.isPicMode = false;


    }

    @Override
    public void showIsPlayBacking(boolean isPause) {
        operationListener.operatePauseOrResume(!isPause);
    }

    @Override
    public void showPicDialog(String msg, CallBackListener1<View> listener) {
        // Hands the message and the parent layout to the listener, which shows the dialog itself.
        listener.onResult(msg, binding.playbackLlParent);
    }

    /**
     * Steps one picture back on the selected window. The manual single-step flag is set before the
     * playback check, so it stays set even when nothing is playing. A playing window is paused
     * first. For example, index 3 becomes 2 and picture 2 is loaded; at index 0 a toast appears
     * instead.
     */
    public void playPrevPic() {
        int globalPos = getPlayWindow().getCurrentPosition();
        int currShowPicIndex = getPicturePlayer().getCurrShowPicIndex(globalPos);
        SubChannel channel = getVideoPlayer().getChannelMap().get(globalPos);
        getPicturePlayer().setIsManualSinglePlay(globalPos, true);
        if (!getPicturePlayer().getPicIsPlaybacking(globalPos))
            return;
        if (!getPicturePlayer().getPicIsPause(globalPos)) {
            // pauseOrResumePlay decides the direction from the current state, so on a playing
            // window this call pauses it.
            pauseOrResumePlay(true);
            if (currShowPicIndex > 0) {
                getPicturePlayer().setCurrShowPicIndex(globalPos, --currShowPicIndex);
                getPicture(channel, globalPos, currShowPicIndex, true);
            } else {
                toast("It's already the first picture");
            }
        } else if (currShowPicIndex > 0) {
            getPicturePlayer().setCurrShowPicIndex(globalPos, --currShowPicIndex);
            getPicture(channel, globalPos, currShowPicIndex, true);
        } else {
            toast("It's already the first picture");
        }
    }

    /**
     * Steps one picture forward. With 10 pictures, index 8 becomes 9, and at index 9 the
     * last-picture toast appears. As with the backward step, a playing window is paused first.
     */
    public void playNextPic() {
        int globalPos = getPlayWindow().getCurrentPosition();
        int currShowPicIndex = getPicturePlayer().getCurrShowPicIndex(globalPos);
        SubChannel channel = getVideoPlayer().getChannelMap().get(globalPos);
        getPicturePlayer().setIsManualSinglePlay(globalPos, true);
        if (!getPicturePlayer().getPicIsPlaybacking(globalPos))
            return;

        if (!getPicturePlayer().getPicIsPause(globalPos)) {
            pauseOrResumePlay(true);
            if (currShowPicIndex < getPicturePlayer().getPicCount(globalPos) - 1) {
                getPicturePlayer().setCurrShowPicIndex(globalPos, ++currShowPicIndex);
                getPicture(channel, globalPos, currShowPicIndex, true);
            } else {
                toast("It's already the last picture");
            }
        } else if (currShowPicIndex < getPicturePlayer().getPicCount(globalPos) - 1) {

            getPicturePlayer().setCurrShowPicIndex(globalPos, ++currShowPicIndex);
            getPicture(channel, globalPos, currShowPicIndex, true);
        } else {
            toast("It's already the last picture");
        }
    }

    /**
     * The direction comes from the current state, not from isPause. In video mode only a playing
     * or paused player toggles, and pausing also ends any recording. In picture mode, pausing
     * cancels the pending downloads and shows the pause caption. Resuming clears the manual flag,
     * cancels the old downloads and restarts playback from the current index.
     */
    public void pauseOrResumePlay(boolean isPause) {
        int globalPos = getPlayWindow().getCurrentPosition();
        if (!getP().isPictureMode()) {
            if (getCurrentPc() == null) {
                return;
            }
            if (getCurrentPc().getPlayerState() == QvPlayerCore.STATE_PLAYING || getCurrentPc().getPlayerState() == QvPlayerCore.STATE_PAUSED) {
                if (!getCurrentPc().isPausing()) {
                    getCurrentPc().pausePlaybackVideo();
                    if (getCurrentPc().isRecording()) {
                        getP().recordSwitch("");
                    }
                    operationListener.operatePauseOrResume(true);
                } else {
                    getCurrentPc().resumePlaybackVideo();
                    operationListener.operatePauseOrResume(false);
                }
            }
        } else if (getPicturePlayer().getPicIsPlaybacking(globalPos)) {
            if (!getPicturePlayer().getPicIsPause(globalPos)) {
                getPicturePlayer().setPicIsPause(globalPos, true);
                getP().disposeDownloadPicRunnableList(globalPos);
                operationListener.operatePauseOrResume(true);
                showPlayWindowStateBar(globalPos, R.string.pause, QvPlayerCore.STATE_PAUSED);
            } else {
                getPicturePlayer().setPicIsPause(globalPos, false);
                getPicturePlayer().setIsManualSinglePlay(globalPos, false);
                getP().disposeDownloadPicRunnableList(globalPos);
                operationListener.operatePauseOrResume(false);
                showPlayWindowProgressBarView(globalPos, true);
                getP().playbackPicture(globalPos, getVideoPlayer().getChannelMap().get(globalPos),
                        getVideoPlayer().getSearchParamList().get(globalPos), false,
                        getPicturePlayer().getCurrShowPicIndex(globalPos), false);
            }
        }
    }

    /**
     * Shows a cached picture when its file exists under the device's download path and is
     * non-empty. Otherwise it shows the progress bar and has the presenter download that index.
     */
    private void getPicture(SubChannel channel, int position, int pos, boolean isManualSinglePlay) {
        QvMediaFile qvRecordFile = getPicturePlayer().getPictures(position).getQvData().getFileList().get(pos);
        Calendar calendar = qvRecordFile.getStartTime().toCalendar();
        String fileName = AppVariate.getDownloadPicPath(channel.getCid()) + qvRecordFile.getSaveFileName();
        File file = new File(fileName);

        if (file.exists() && file.length() > 0)
            getP().updatePlaybackPicture(position, pos, fileName, calendar);
        else {
            showProgressBar();
            getP().playbackPicture(position, getVideoPlayer().getChannelMap().get(position),
                    getVideoPlayer().getSearchParamList().get(position), false, pos, true);
        }
    }

    @Override
    public void showPlayWindowPicture(int globalPos, int index, String path) {
        if (getP().getIsChangeScreen()) {
            getP().setIsChangeScreen(false);
            getPlayWindow().refreshPlayContainerArray();
        }
        ImageView ivPlayView = getPlayWindow().getIvPlayView(globalPos);
        if (ivPlayView == null) {
            LogUtil.e("ivPlayView 控件初始化异常");
            return;
        }
        File file = new File(path);
        if (file.exists() && file.length() > 0) {
            ViewGroup.LayoutParams layoutParams = getPlayWindow().getPlayContainer(globalPos).getLayoutParams();
            ivPlayView.setImageBitmap(QvImageUtils.getBitmap(file, layoutParams.width, layoutParams.height));
        } else {
            ivPlayView.setImageResource(R.drawable.pic_load_fail);
        }
    }

    public void setOperationListener(SimpleOperationListener listener) {
        this.operationListener = listener;
    }

    /**
     * Shows progress on the selected window and hides its add button, leaving the refresh button
     * as it is.
     */
    private void showProgressBar() {
        showPlayWindowProgressBarView(getPlayWindow().getCurrentPosition(), true);
        showPlayWindowAddBtnView(getPlayWindow().getCurrentPosition(), false);
    }

    @Override
    public void showPlayWindowProgressBar(int globalPos) {
        showPlayWindowProgressBarView(globalPos, true);
        showPlayWindowAddBtnView(globalPos, false);
        showPlayWindowRefreshBtnView(globalPos, false);
    }

    @Deprecated
    private boolean isRetrying(int position) {
        int reconnectCount = getVideoPlayer().getReconnectList().get(position, -1);
        return reconnectCount >= 0 && reconnectCount < 10;
    }

    private void deleteWindow(int position) {
        getP().deleteWindow(position);
    }

    @Override
    public ImageView setPlayViewLayout(int globalPos) {
        return PlayWindowHelper.setIvPlayView(globalPos, getPlayWindow());
    }

    /**
     * Any failure while finding the cell or its rl child, such as a cast error, returns null.
     */
    public RelativeLayout getPlayItemViewGroup(int globalPos) {
        RelativeLayout rl;
        try {
            rl = (RelativeLayout) ((RelativeLayout) mPagedGrid.getChildAtPos(globalPos)).findViewById(R.id.rl);
        } catch (Exception e) {
            e.printStackTrace();
            rl = null;
        }
        return rl;
    }

    @Override
    public ImageView createPlayWindowIvPlayView(boolean isPicMode) {
        ImageView ivPlayView = new ImageView(getActivity());
        if (isPicMode) {
            mZoomAttacher = new PhotoViewAttacher(ivPlayView);
            mZoomAttacher.setPlaybackFragmentQv(PlaybackFragmentQv.this);
        }
        return ivPlayView;
    }

    @Override
    public void onClick(View v) {
        if (v == scaleAdjustBtn) {
            if (1 == Constants.SCALE_NUM) {
                Constants.SCALE_NUM = 2;
            } else if (2 == Constants.SCALE_NUM) {
                Constants.SCALE_NUM = 12;
            } else if (12 == Constants.SCALE_NUM) {
                Constants.SCALE_NUM = 1;
            }
            //刷新刻度尺文本显示
            showTimeScaleInfo();

            timeScaleShaft.initOffset();
            timeScaleShaft.invalidate();

        }

    }

    public void showScalePanel(boolean show) {
        timeScaleShaft.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showSearchParamLeftIconView(boolean isPictureMode) {
        if (checkBindingFail()) {
            return;
        }
        binding.playbackTvType.setVisibility(isPictureMode ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void showSearchParamView(SearchParam searchParam) {
        if (checkBindingFail()) {
            return;
        }
        if (searchParam == null) {
            searchParam = SearchParam.getDefaultInstance();
        }
        String type;
        switch (searchParam.getRecordType()) {
            case 0:
                type = getString(R.string.channel_type1);
                break;
            case 1:
                type = getString(R.string.channel_type2);
                break;
            case 2:
                type = getString(R.string.alarmmanager_menu);
                break;
            default:
                type = getString(R.string.str_all);
                break;
        }
        binding.playbackTvType.setText(type);
        String date = searchParam.getSearchDate().split(" ")[0];
        String endTime = searchParam.getEndTime().split(" ")[1];
        String time = searchParam.getSearchDate().split(" ")[1] + " ~ " + endTime.substring(0, endTime.lastIndexOf(":"));
        binding.playbackTvSearchDate.setText(date);
        binding.playbackTvSearchTime.setText(time);
    }

    @Override
    public void showTimeShaftView(List<TimeShaftRegionItem> list, Calendar calendar) {
        showTimeShaftView(list, calendar, false);
    }

    @Override
    public void showTimeShaftView(List<TimeShaftRegionItem> list, Calendar calendar, boolean onlyWhenEmpty) {
        if (onlyWhenEmpty && timeScaleShaft.getTimeShaftData() != null) {
            return;
        }
        timeScaleShaft.setTimeShaftDataAndCurrentTime(list, calendar);
    }

    @Override
    public void updateTimeShaftCurrTime(Calendar calendar) {
        timeScaleShaft.setCalendar(calendar);
    }

    @Override
    public void updateTimeShaftCurrTime(String time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(QvTimeUtils.string2Date(time));
        timeScaleShaft.setCalendar(calendar);
    }

    @Override
    public void onValueChangeEnd(Calendar calendar) {

        // 拖动时间轴，刷新时间文本
        int globalPos = getPlayWindow().getCurrentPosition();
        SubChannel channel = getVideoPlayer().getChannel(globalPos);
        if (null == channel)
            return;
        if (!getP().isPictureMode()) {
            Video video = getVideoPlayer().getVideoArray().get(globalPos);
            if (null != video) {
                // An active recording is ended before seeking.
                if (null != getCurrentPc() && getCurrentPc().isRecording()) {
                    getP().recordSwitch("");
                }
                List<QvMediaFile> list = video.getQvData().getFileList();
                QvMediaFile preMediaFile;
                Calendar pre = null;
                for (int i = 0; i < list.size(); i++) {
                    QvMediaFile mediaFile = list.get(i);
                    Calendar startCal = mediaFile.getStartTime().toCalendar();
                    Calendar endCal = mediaFile.getEndTime().toCalendar();
                    if (i == 0 && calendar.before(startCal)) {
                        timeScaleShaft.setCalendar(startCal);
                        playAndSeek(globalPos, startCal, video);
                        return;
                    }
                    if (pre != null) {
                        if (calendar.after(pre) && calendar.before(startCal)) {
                            timeScaleShaft.setCalendar(startCal);
                            // 拖动时间轴，刷新时间文本
                            playAndSeek(globalPos, startCal, video);
                            return;
                        }
                    }
                    if (calendar.after(startCal) && calendar.before(endCal)) {
                        timeScaleShaft.setCalendar(calendar);
                        // 拖动时间轴，刷新时间文本
                        playAndSeek(globalPos, calendar, video);
                        return;
                    }

                    if (i == list.size() - 1) {
                        LogUtil.i("last seek到最后一点");
                        preMediaFile = list.get(i);
                        Calendar endTimeCalendar = preMediaFile.getEndTime().toCalendar();
                        timeScaleShaft.setCalendar(endTimeCalendar);  // 拖动时间轴，刷新时间文本
                        playAndSeek(globalPos, endTimeCalendar, video);
                    } else {
                        preMediaFile = list.get(i);
                        pre = preMediaFile.getEndTime().toCalendar();
                    }
                }
            }
        } else {
            // Picture mode works only while pictures are playing. Pending downloads are cancelled,
            // the drag flag suppresses the counter caption, and playback is unpaused with a
            // progress bar. The restart runs 1000 ms later.
            if (!getPicturePlayer().getPicIsPlaybacking(globalPos)) {
                return;
            }
            getP().disposeDownloadPicRunnableList(globalPos);
            getPicturePlayer().setIsDraggingTimeShaft(globalPos, true);
            getPicturePlayer().setPicIsPause(globalPos, false);
            getPicturePlayer().setIsManualSinglePlay(globalPos, false);
            operationListener.operatePauseOrResume(false);
            showProgressBar();
            final Picture picture = getPicturePlayer().getPicturesArray().get(globalPos);
            if (null == picture)
                return;
            List<QvMediaFile> list = picture.getQvData().getFileList();
            if (list == null || list.size() <= 0) {
                return;
            }
            final SearchParam searchParam = getVideoPlayer().getSearchParamList().get(globalPos);
            QvMediaFile firstMediaFile = list.get(0);
            QvMediaFile lastMediaFile = list.get(list.size() - 1);
            Calendar startTimeCal = firstMediaFile.getStartTime().toCalendar();
            // The upper bound is the last picture's start time, since pictures are located by
            // their start times.
            Calendar endTimeCal = lastMediaFile.getStartTime().toCalendar();
            if (calendar.before(startTimeCal) || calendar.equals(startTimeCal)) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getP().playbackPicture(globalPos, channel, searchParam, false, 0, false);
                    }
                }, 1000);

            } else if (calendar.after(startTimeCal) && calendar.before(endTimeCal)) {// 时间轴选择的时间在第一张图片和最后一张图片之间
                // Picks the first index after the drop time. With starts 10:00, 10:05 and 10:10, a
                // drop at 10:07 falls after index 1 and at or before index 2, so index 2 plays
                // next.
                calendarList.clear();
                for (int i = 0; i < list.size(); i++) {
                    QvMediaFile mediaFile = list.get(i);
                    Calendar startCal = mediaFile.getStartTime().toCalendar();
                    calendarList.put(i, startCal);
                }

                for (int i = 0; i < calendarList.size() - 1; i++) {
                    if (calendar.after(calendarList.get(i))
                            && (calendar.before(calendarList.get(i + 1)) || calendar.equals(calendarList.get(i + 1)))) {
                        indexAfterChangeValue = i + 1;
                    }
                }
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getP().playbackPicture(globalPos, channel, searchParam, false, indexAfterChangeValue, false);
                    }
                }, 1000);
            } else if (calendar.after(endTimeCal)) {// 时间轴选择的时间为最后一张图片
                // A drop after the last picture plays the last index again and warns when that
                // picture is already shown.
                indexAfterChangeValue = list.size() - 1;
                int currShowPicIndex = getPicturePlayer().getCurrShowPicIndex(globalPos);
                int count = getPicturePlayer().getPicCount(globalPos);
                if (currShowPicIndex + 1 == count) { // 显示的图片已是最后一张

                    toast("It's already the last picture");

                }
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getP().playbackPicture(globalPos, channel, searchParam, false,
                                indexAfterChangeValue, false);
                    }
                }, 1000);

            }
        }

    }

    /**
     * Picture index chosen by the latest time-shaft drag. The delayed runnables read it when they
     * run, not when they were posted.
     */
    private int indexAfterChangeValue;

    @Override
    public void onValueChange(float time) {

    }

    /**
     * Acts only on a player with a device cid. A paused player is resumed first. A playing one
     * gets the seek time and flags at once. A stopped one is reconnected through the presenter,
     * and the seek flags are set 50 ms later on mHandler.
     */
    public void playAndSeek(int globalPos, Calendar calendar, Video video) {
        QvPlayerCore qvPc = getVideoPlayer().getQvPcMap().get(globalPos);
        if (qvPc != null && !TextUtils.isEmpty(qvPc.getCid())) {
            if (qvPc.isPausing()) {
                qvPc.resumePlaybackVideo();
                operationListener.operatePauseOrResume(false);
            }
            if (QvPlayerCoreApi.isPlaying(qvPc)) {
                video.setSeekCalendar(calendar);
                video.setNeedSeekToStart(true);
                video.setNeedSendSeekCmd(true);
            } else if (QvPlayerCoreApi.isStop(qvPc)) {
                //设备播放连接断开重连
                getP().reConnectThread(globalPos, mHandler, qvPc, getVideoPlayer().getChannelMap().get(globalPos));
                mHandler.postDelayed(() -> {
                    video.setSeekCalendar(calendar);
                    video.setNeedSeekToStart(true);
                    video.setNeedSendSeekCmd(true);
                }, 50);
            }
        }

    }

    /**
     * Sets the stop flag on the channel at this window, if there is one.
     */
    void setDeviceStop(int globalPos, boolean stop) {
        SubChannel channel = getVideoPlayer().getChannelMap().get(globalPos);
        if (channel != null) {
            channel.setStop(stop);
        }
    }

    /**
     * Syncs the bottom menu with a window's player. In a one-window layout the window counts as
     * current when it matches the last global position; otherwise it must match the current index
     * within the page. A null channel resets the pause and sound buttons for any window.
     */
    public void adjustStatusIcon(int globalPos, SubChannel channel) {
        boolean isCurrent = getPlayWindow().getWindowNum() == 1 ? globalPos == getPlayWindow().getLastGlobalPos()
                : globalPos == getPlayWindow().getCurrentIndex();
        if (channel == null) {
            operationListener.operatePauseOrResume(false);
            operationListener.operateSound(false);
            return;
        }
        if (isCurrent) {
            setCurrentPc(getVideoPlayer().getQvPcMap().get(globalPos));
            if (getCurrentPc() != null && getCurrentPc().isListening()) {
                LogUtil.e("isStop=" + channel.isStop());
            } else {
                operationListener.operateSound(false);
            }
            // A paused player shows the pause state. In picture mode a player that is not paused
            // leaves the button untouched; otherwise it shows resume.
            if (getCurrentPc() != null && (getCurrentPc().isPausing() || getP().isPictureMode())) {
                if (getCurrentPc().isPausing()) {
                    operationListener.operatePauseOrResume(true);
                }
            } else {
                operationListener.operatePauseOrResume(false);
            }
            // The close/play button shows closed only for a stopped channel that has a player.
            if (getCurrentPc() != null && channel.isStop()) {
                operationListener.operateCloseOrPlay(false);
            } else {
                operationListener.operateCloseOrPlay(true);
            }
        }
    }

    /**
     * Makes a window the selected one and syncs menus and the time shaft. The background and
     * last-selection record change only when the selection actually moved. The search summary is
     * always refreshed for the tapped window at the end.
     */
    private void itemClick(int currentPage, int position, int globalPos) {
        getPlayWindow().setCurrentIndex(position);
        if (getP().isPictureMode()) {
            if (getPlayWindow().isChangeSelectWindow(currentPage, position, globalPos)) {
                changeSelectedWindowBg(globalPos);
                getPlayWindow().setLastItemPosition(currentPage, position, globalPos);
            }
            // A window that is playing pictures allows the delete popup, mirrors its pause state,
            // and puts its picture time data and the current picture's time on the shaft. Idle
            // windows clear the shaft and show their search start time.
            if (getPicturePlayer().getPicIsPlaybacking(globalPos)) {
                if (getPicturePlayer().getPicIsPause(globalPos)) {
                    operationListener.operatePauseOrResume(true);
                } else {
                    operationListener.operatePauseOrResume(false);
                }

                mPagedGrid.setIsPopDeleteView(true);

                Picture picture = getPicturePlayer().getPicturesArray().get(globalPos);
                if (null != picture) {

                    timeScaleShaft.setTimeShaftData(picture.getTimeShaftData());

                    if (picture.getQvData() == null || picture.getQvData().getCount() <= 0) {
                        return;
                    }
                    QvMediaFile qvRecordFile = picture.getQvMediaFile(getPicturePlayer().getCurrShowPicIndex(globalPos));
                    Calendar calendar = QvMediaFileUtil.getFileBeginTime(qvRecordFile);
                    timeScaleShaft.setCalendar(calendar);
                }

            } else {
                mPagedGrid.setIsPopDeleteView(false);
                timeScaleShaft.setTimeShaftData(null);
                updateTimeShaftCurrTime(getVideoPlayer().getSearchParam(globalPos).getStartTime());
                operationListener.operatePauseOrResume(false);
            }
        } else {
            // Video mode allows the delete popup only for a player that exists, is not stopped and
            // has a cid.
            setCurrentPc(getVideoPlayer().getQvPcMap().get(globalPos));
            if (getCurrentPc() != null) {
                int status = getCurrentPc().getPlayerState();
                if (status == QvPlayerCore.STATE_STOPPED || TextUtils.isEmpty(getCurrentPc().getCid())) {
                    mPagedGrid.setIsPopDeleteView(false);
                } else {
                    mPagedGrid.setIsPopDeleteView(true);
                }
            } else {
                mPagedGrid.setIsPopDeleteView(false);
            }

            int status = -1;
            // status stays -1 when there is no player. The time shaft is cleared unless the state
            // is playing, paused or 19, and the record icon is turned off unless it is playing.
            if (getCurrentPc() == null || (status = getCurrentPc().getPlayerState()) != QvPlayerCore.STATE_PLAYING) {
                if (status != QvPlayerCore.STATE_PAUSED && status != 19) {
                    timeScaleShaft.setTimeShaftData(null);
                    updateTimeShaftCurrTime(getVideoPlayer().getSearchParam(globalPos).getStartTime());
                }
                operationListener.operateRecord(false);
            }

            // When the selection moved, sound, record and pause buttons mirror the new player; a
            // missing player or stopped channel turns all three off. The speed buttons and their
            // enabled state are refreshed too.
            if (getPlayWindow().isChangeSelectWindow(currentPage, position, globalPos)) {
                changeSelectedWindowBg(globalPos);
                getPlayWindow().setLastItemPosition(currentPage, position, globalPos);
                SubChannel channel = getVideoPlayer().getChannelMap().get(globalPos);
                if (getCurrentPc() == null || (channel != null && channel.isStop())) {
                    operationListener.operateSound(false);
                    operationListener.operateRecord(false);
                    operationListener.operatePauseOrResume(false);
                } else if (getCurrentPc() != null) {
                    if (!getCurrentPc().isListening()) {
                        operationListener.operateSound(false);
                    } else {
                        operationListener.operateSound(true);
                    }
                    if (getCurrentPc().isRecording()) {
                        operationListener.operateRecord(true);
                    } else {
                        operationListener.operateRecord(false);
                    }
                    if (getCurrentPc().isPausing()) {
                        operationListener.operatePauseOrResume(true);
                    } else {
                        operationListener.operatePauseOrResume(false);
                    }
                }

                showSpeedCtrlSwitchView(getVideoPlayer().getSpeedCtrl(globalPos));

                showBottomMenuEnableState(getP().getBottomMenuEnableState());
            }
        }
        getP().refreshSearchParam(globalPos, false);
    }

    @Override
    public void onCompleteLoadPagedGrid(boolean isPlay) {
        this.isPlay = isPlay;
        getPlayWindow().isCompleted = true;
        if (!getP().isPictureMode()) {
            for (int pos : getVideoPlayer().getQvPcMap().keySet()) {
                setPlayViewLayout(pos);
            }
        } else {
            for (int i = 0; i < getPicturePlayer().getPicIsPlaybackingArray().size(); i++) {
                int key = getPicturePlayer().getPicIsPlaybackingArray().keyAt(i);
                setPlayViewLayout(key);
            }
        }
    }

    @Override
    public void onStartLoadPagedGrid(int position) {
        if (!getP().isPictureMode()) {
            preparePcList(position, true);
        }
        mHandler.sendEmptyMessage(564);
    }

    /**
     * Removes the window's refresh button and reports whether one was there.
     */
    public boolean hideRefreshButton(RelativeLayout rl) {
        if (rl == null) {
            return false;
        }
        View view = rl.findViewById(R.id.refreshid);
        if (view != null) {
            view.setVisibility(View.GONE);
            rl.removeView(view);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onWindowNumChange(int oldNum, int newNum, int position, boolean needNotifyData, boolean isOrientationChanged, int flag) {
        if (needNotifyData || (mPlayAdapter != null && oldNum != newNum)) {

            //删除图标展示相关变量置空
            getPlayWindow().getLastStateDesList().clear();
            // On entering a one-window layout, the position and old count are saved and the index
            // reset. Every other video is set to seek back to its current time when started again.
            // flag becomes 4 before it reaches updatePlayAdapterParam.
            if (newNum == 1) {
                if (oldNum != newNum) {
                    getPlayWindow().setLastGlobalPos(position);//保存最后一次全屏时的窗口位置
                    getPlayWindow().setLastWindowNum(oldNum);
                    getPlayWindow().setCurrentIndex(0);
                    for (int i = 0; i < getVideoPlayer().getVideoArray().size(); i++) {
                        int key = getVideoPlayer().getVideoArray().keyAt(i);
                        Video video = getVideoPlayer().getVideoArray().get(key);
                        if (key != position) {
                            if (video != null) {
                                //start播放的时候定位seek视频逻辑
                                video.setNeedSeekToStart(true);
                                video.setNeedSendSeekCmd(true);
                                video.setSeekCalendar(video.getCurrentPlayCalendar());
                            }
                        }
                    }
                    flag = 4;
                }
                // In a one-window layout each page holds one window, so the page number equals the
                // global position.
                getPlayWindow().setCurrentPage(getPlayWindow().getLastGlobalPos());
                mPagedGrid.restoreCurrentPage(getPlayWindow().getCurrentPage());//刷新adapter
                changeSelectedWindowBg(position);//设置背景
                getPlayWindow().setLastItemPosition(getPlayWindow().getCurrentPage(), getPlayWindow().getCurrentIndex(), position);

            }

            //多窗口之间切换时要重置当前位置
            if (oldNum != 1 && newNum != 1 && (oldNum != newNum)) {
                QvPlayerCore qvPlayerCore = getVideoPlayer().getQvPcMap().get(position);
                if (qvPlayerCore == null || TextUtils.isEmpty(qvPlayerCore.getCid())) {
                    if (getPlayWindow().getCurrentIndex() >= newNum) {
                        getPlayWindow().setCurrentIndex(0);
                        getPlayWindow().setCurrentPage(0);
                    } else {
                        getPlayWindow().setCurrentIndex((position) % newNum);
                        getPlayWindow().setCurrentPage((position) / newNum);
                    }
                } else {
                    getPlayWindow().setCurrentIndex(position % newNum);
                    getPlayWindow().setCurrentPage(position / newNum);
                }
                mPagedGrid.restoreCurrentPage(getPlayWindow().getCurrentPage());//刷新adapter
                changeSelectedWindowBg(position);
                getPlayWindow().setLastItemPosition(getPlayWindow().getCurrentPage(), getPlayWindow().getCurrentIndex(), position);
            }

            //从单窗口切回多窗口，需要更新当前页面数
            if (oldNum == 1 && newNum != 1) {
                getPlayWindow().setCurrentIndex((getPlayWindow().getLastGlobalPos()) % newNum);
                getPlayWindow().setCurrentPage((getPlayWindow().getLastGlobalPos()) / newNum);
                mPagedGrid.restoreCurrentPage(getPlayWindow().getCurrentPage());//刷新adapter
                changeSelectedWindowBg(position);
                getPlayWindow().setLastItemPosition(getPlayWindow().getCurrentPage(), getPlayWindow().getCurrentIndex(), position);
                getPlayWindow().setLastGlobalPos(-1);
            }
            LogUtil.i("onnumChanged mCurrentPos=" + getPlayWindow().getCurrentIndex() + ";currentPage="
                    + getPlayWindow().getCurrentPage() + "position=" + position);

            updatePlayAdapterParam(isOrientationChanged, flag);
        }


        if (mPagedGrid == null) {
            return;
        }


        // Play mode 2 refreshes the grid and drops the zoom attacher when going to one window.
        // Mode 0 refreshes the grid and attaches zoom to the image view at the position.
        if (getPlayWindow().getPlayMode() == 2) {
            if (newNum == 4) {
                mPagedGrid.notifyDataSetChanged(true);
            } else if (newNum == 1) {

                if (mZoomAttacher != null) {
                    mZoomAttacher.cleanup();//移出监听
                    mZoomAttacher = null;
                }

                mPagedGrid.notifyDataSetChanged(true);
            }
        } else if (getPlayWindow().getPlayMode() == 0) {
            mPagedGrid.notifyDataSetChanged(true);

            ImageView ivPlayView = getPlayWindow().getIvPlayView(position);
            if (null != ivPlayView) {
                mZoomAttacher = new PhotoViewAttacher(ivPlayView);
                mZoomAttacher.setPlaybackFragmentQv(PlaybackFragmentQv.this);
            }
        }
    }

    /**
     * Exchanges every per-position record between two windows: searching flags, result flags (a
     * missing result flag counts as true), players, layouts, videos, channels, player items,
     * abilities and speeds. All these maps must move together or a window would show one channel
     * with another's player. Selection then moves to the target position.
     */
    protected void swapWindow(int dragged, int target) {


        boolean draggedSearching = getVideoPlayer().getIsSearchingArray().get(dragged, false);
        boolean targetSearching = getVideoPlayer().getIsSearchingArray().get(target, false);
        getVideoPlayer().getIsSearchingArray().put(dragged, targetSearching);
        getVideoPlayer().getIsSearchingArray().put(target, draggedSearching);

        boolean draggedHasResult = getVideoPlayer().searchResultFlagArray.get(dragged, true);
        boolean targetHasResult = getVideoPlayer().searchResultFlagArray.get(target, true);
        getVideoPlayer().searchResultFlagArray.put(dragged, targetHasResult);
        getVideoPlayer().searchResultFlagArray.put(target, draggedHasResult);
        getVideoPlayer().swapQvPlayer(dragged, target);
        getPlayWindow().swapLayout(dragged, target);
        swapVideoList(dragged, target);


        int num = getPlayWindow().getWindowNum();
        LogUtil.i("dragged=" + dragged + ";target = " + target + "mCurrentPos=" + getPlayWindow().getCurrentIndex() + "currentPage" + getPlayWindow().getCurrentPage() + "windowNum=" + num);

        // The index within the page is recovered from the global position; target 6 on page 1 with
        // 4 windows gives index 2.
        getPlayWindow().setCurrentIndex(target - (getPlayWindow().getCurrentPage() * num));// 刷新当前通道
        getPlayWindow().setLastItemPosition(getPlayWindow().getCurrentPage(), getPlayWindow().getCurrentIndex(), target);


        SubChannel draggedChannel = getVideoPlayer().getChannelMap().get(dragged);
        SubChannel targetChannel = getVideoPlayer().getChannelMap().get(target);


        // A missing channel on one side removes the key on the other side rather than storing
        // null.
        if (targetChannel != null) {
            getVideoPlayer().getChannelMap().put(dragged, targetChannel);
        } else {
            getVideoPlayer().getChannelMap().remove(dragged);
        }
        if (draggedChannel != null) {
            getVideoPlayer().getChannelMap().put(target, draggedChannel);
        } else {
            getVideoPlayer().getChannelMap().remove(target);
        }

        getVideoPlayer().swapPlayerItem(dragged, target);

        DeviceAbility draggedAbility = (DeviceAbility) getVideoPlayer().getDevAbility(dragged);
        DeviceAbility targetAbility = (DeviceAbility) getVideoPlayer().getDevAbility(target);
        getVideoPlayer().putDevAbility(dragged, targetAbility);
        getVideoPlayer().putDevAbility(target, draggedAbility);

        SpeedCtrl speedCtrl1 = getVideoPlayer().getSpeedCtrl(dragged);
        SpeedCtrl speedCtrl2 = getVideoPlayer().getSpeedCtrl(target);
        getVideoPlayer().putSpeedCtrl(dragged, speedCtrl2);
        getVideoPlayer().putSpeedCtrl(target, speedCtrl1);

        Set<Integer> keySet = getVideoPlayer().getChannelMap().keySet();

        // When both swapped players are playing the window states are left as they are.
        // Otherwise every channel's window is redrawn from its search-result flag.
        if (getVideoPlayer().getQvPcMap().get(dragged) != null && getVideoPlayer().getQvPcMap().get(dragged).getPlayerState() == QvPlayerCore.STATE_PLAYING &&
                getVideoPlayer().getQvPcMap().get(target) != null && getVideoPlayer().getQvPcMap().get(target).getPlayerState() == QvPlayerCore.STATE_PLAYING) {
        } else {
            for (Integer position : keySet) {
                if (!getP().isPictureMode()) {
                    if (getVideoPlayer().searchResultFlagArray.get(position, true)) {
                        getP().updatePlayWindowByState(position, QvPlayerCore.STATE_CONNECTING);
                    } else {
                        getP().dealStopState(position);
                    }
                }
            }
        }
        // Containers are re-collected because both cells' layouts were exchanged.
        refreshRlList();
    }

    /**
     * Missing videos move as null entries, so an empty window stays empty after the swap.
     */
    private void swapVideoList(int dragged, int target) {
        Video video = getVideoPlayer().getVideoArray().get(dragged);
        getVideoPlayer().getVideoArray().put(dragged, getVideoPlayer().getVideoArray().get(target));
        getVideoPlayer().getVideoArray().put(target, video);
    }

    /**
     * Starts every position that has a player, then sets the presenter's choice mode to multiple.
     */
    private void startPlay() {
        Set<Integer> keySet = getVideoPlayer().getQvPcMap().keySet();
        for (int position : keySet) {
            startPlaySingle(false, false,position);
        }
        getP().setDevChoiceMode(ChoiceMode.MULTIPLE);
    }

    private void startPlay(int position) {
        startPlaySingle(false, false, position);
        getP().setDevChoiceMode(ChoiceMode.MULTIPLE);
    }

    @Override
    public synchronized void playWithNoWindowChange(int position) {
        preparePcList(position);
        getPlayWindow().isCompleted = true;
        startPlay(position);
    }

    /**
     * Starts one window's player. Only positions on or before the current page are handled, and
     * only when both a video and a player exist. A stopped channel's idle player is stopped
     * through the presenter. Any idle player with a cid, or a player with neither a stopped
     * channel nor a cid, is reconnected.
     */
    public void startPlaySingle(boolean play, boolean resetRefreshLayout, int pos) {
        SubChannel channel = getVideoPlayer().getChannelMap().get(pos);
        adjustStatusIcon(pos, channel);

        QvPlayerCore qvPc = getVideoPlayer().getQvPcMap().get(pos);
        LogUtil.i("play position=" + pos);
        Video video = getVideoPlayer().getVideoArray().get(pos);   // 录像文件列表
        int currentPage = getPlayWindow().getCurrentPage();
        int currentWinNum = getPlayWindow().getWindowNum();

        // Only positions on or before the current page are started. For example, 4 windows on page
        // 0 covers positions 0–3. A playing or paused player is left alone.
        if (video != null && (qvPc != null && (pos < (currentWinNum * (currentPage + 1))))) {

            if (channel != null && channel.isStop() || !TextUtils.isEmpty(qvPc.getCid())) {
                LogUtil.i("playing play position");

                if (qvPc.getPlayerState() != QvPlayerCore.STATE_PLAYING && qvPc.getPlayerState() != QvPlayerCore.STATE_PAUSED) {
                    if (channel != null && channel.isStop()) {
                        getP().stopPlayerCore(qvPc);
                    } else if (!TextUtils.isEmpty(qvPc.getCid())) {
                        getP().reConnectThread(pos, mHandler, qvPc, channel);
                    }
                }
            } else {
                LogUtil.i("no play play position");
                getP().reConnectThread(pos, mHandler, qvPc, channel);
            }

        }
    }

    /**
     * needReplay keeps channels and search state so playback can restart later; stopAll marks
     * every channel stopped. Picture mode cancels downloads and, without replay, clears picture
     * state, channels and image views. Video mode clears searching, result and speed state, stops
     * the players, and hands layout clean-up to message 291.
     */
    public void stopAll(boolean needReplay, boolean stopAll) {
        getPlayWindow().setAllStop(true);
        if (getP().isPictureMode()) {
            operationListener.operateCloudMode(false);
            getP().disposeAllDownloadPicRunnables();
            if (!needReplay) {
                getPicturePlayer().clearAllParamValue();
                getVideoPlayer().getChannelMap().clear();
                for (int i = 0; i < 4; i++) {
                    getPlayWindow().cleanIvPlayView(i);
                    getP().updatePlayWindowByState(i, QvPlayerCore.STATE_STOPPED);
                }
            }
        } else {
            getVideoPlayer().isSearchingArray.clear();
            getVideoPlayer().searchResultFlagArray.clear();
            getVideoPlayer().getSpeedCtrlArray().clear();
            showSpeedCtrlSwitchView(SpeedCtrl.DEFAULT_VALUE);
            if (getPlayWindow().isDigitalZoomMode()) {
                operationListener.operateCloudMode(false);
            }
            // With no channels the video branch returns here. The screen-on flag, pause button and
            // time shaft are left untouched, and no 291 is posted.
            if (getVideoPlayer().getQvPcMap() == null || getVideoPlayer().getChannelMap().size() == 0) {
                return;
            }
            getPlayWindow().isCompleted = false;
            operationListener.operateSound(false);
            operationListener.enableForwardSpeed(true);
            operationListener.enableRewindSpeed(true);
            for (Integer position : getVideoPlayer().getChannelMap().keySet()) {
                if (stopAll) {
                    setDeviceStop(position, true);
                }
            }
            stopAllPc();
            // The flags travel in the message bundle, so the handler sees the values from this
            // call.
            Message msg = Message.obtain();
            Bundle bundle = new Bundle();
            bundle.putBoolean("needReplay", needReplay);
            bundle.putBoolean("stopAll", stopAll);
            msg.setData(bundle);
            msg.what = 291;
            mHandler.sendMessage(msg);
        }
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        operationListener.operatePauseOrResume(false);
        if (!needReplay) {
            timeScaleShaft.setTimeShaftData(null);
        }
    }

    /**
     * The end-record message is shown when the player set's stopAllPc returns true.
     */
    private void stopAllPc() {
        if (getVideoPlayer().stopAllPc()) {
            showMessage(R.string.end_record);
        }
    }

    /**
     * Un-stops the channel at this window and creates a player core when none exists. The
     * change-window flag is held for the duration.
     */
    private void preparePcList(int position) {
        getPlayWindow().setChangeWindow(true);
        SubChannel channel = getVideoPlayer().getChannelMap().get(position);
        if (channel != null) {
            channel.setStop(false);

            QvPlayerCore qvPlayerCore = getVideoPlayer().getQvPc(position);

            if (qvPlayerCore == null) {
                qvPlayerCore = new QvPlayerCore();
                getVideoPlayer().setQvPc(position, qvPlayerCore);
            }
        }
        getPlayWindow().setChangeWindow(false);

    }

    /**
     * In multiple-choice mode, windows 0–3 are walked: windows with a player are paused or resumed
     * for the layout, and windows with a channel but no player get a new core. Single-choice mode
     * handles only the selected window. That window is the saved position in a one-window layout,
     * otherwise index + page × count; for example, index 1 on page 1 with 4 windows gives 5.
     */
    private void preparePcList(int position, boolean isLoadPage) {
        getPlayWindow().setChangeWindow(true);
        int windowNum = getPlayWindow().getWindowNum();
        if (getP().getDevChoiceMode() == ChoiceMode.MULTIPLE) {
            Integer[] keys = new Integer[getVideoPlayer().getQvPcMap().keySet().size()];
            getVideoPlayer().getQvPcMap().keySet().toArray(keys);
            Arrays.sort(keys);
            for (int i = 0; i < 4; i++) {
                int index = -1;
                if (Utils.isContains(keys, i)) {
                    index = i;
                }
                if (index >= 0) {
                    pauseOrResumePlayersInBothSides(index, getVideoPlayer().getQvPcMap(), getPlayWindow().getCurrentPage(),
                            windowNum);
                } else if (getVideoPlayer().getChannelMap().get(i) != null
                        && getVideoPlayer().getChannelMap().get(i) instanceof SubChannel) {
                    getVideoPlayer().getQvPcMap().put(i, new QvPlayerCore());
                }
            }
        } else if (getP().getDevChoiceMode() == ChoiceMode.SINGLE) {
            int globalPos;
            if (windowNum == 1) {
                globalPos = getPlayWindow().getLastGlobalPos();
            } else {
                globalPos = getPlayWindow().getCurrentIndex() + getPlayWindow().getCurrentPage() * windowNum;
            }
            if (getVideoPlayer().getChannelMap().get(globalPos) != null
                    && getVideoPlayer().getQvPcMap().get(globalPos) == null) {
                getVideoPlayer().getQvPcMap().put(globalPos, new QvPlayerCore());
            }
        }
        LogUtil.i("playcore.size=" + getVideoPlayer().getQvPcMap().size());
        getPlayWindow().setChangeWindow(false);
    }

    /**
     * In a one-window layout every player whose position differs from the current page, and so is
     * not on screen, is paused. Multi-window layouts resume each existing player.
     */
    private void pauseOrResumePlayersInBothSides(int position, ConcurrentHashMap<Integer, QvPlayerCore> qvPcMap, int currentPage, int windowNum) {
        QvPlayerCore qvPc = qvPcMap.get(position);
        if (windowNum == 1) {
            if (position != currentPage && qvPc != null) {
                qvPc.pausePlaybackVideo();
            }
        } else if (qvPc != null) {
            qvPc.resumePlaybackVideo();
        }
    }

    /**
     * With a cid, a paused player is left as is, a connecting one is resumed, and anything else
     * reconnects and seeks back to the start. A player without a cid searches again with the last stored
     * parameters. With no player the window goes to the stop state and its text is cleared.
     */
    private void rePlay(QvPlayerCore qvPlayerCore, int globalPos) {
        if (qvPlayerCore != null && !TextUtils.isEmpty(qvPlayerCore.getCid())) {
            if (qvPlayerCore.getPlayerState() == QvPlayerCore.STATE_PAUSED) {
                return;
            }
            if (qvPlayerCore.getPlayerState() == QvPlayerCore.STATE_CONNECTING) {
                qvPlayerCore.resumePlaybackVideo();
                operationListener.operatePauseOrResume(false);
            } else {
                Video video = getVideoPlayer().getVideoArray().get(globalPos);
                if (video != null) {
                    // A fresh Handler is passed, so onPause's clearing of mHandler does not cancel
                    // this reconnect.
                    getP().reConnectThread(globalPos, new Handler(), qvPlayerCore, getVideoPlayer().getChannelMap().get(globalPos));
                    video.setNeedSeekToStart(true);
                }
            }
        } else if (qvPlayerCore != null) {
            SubChannel channel = getVideoPlayer().getChannelMap().get(globalPos);
            // The search reuses the fragment-wide type and times, which come from the last
            // selection or the alarm and preview-jump paths.
            SearchParam searchParam = new SearchParam(recordType, searchStartTime, searchEndTime);
            getP().searchVideoFileList(globalPos, channel, searchParam);
        } else {
            getP().dealStopState(globalPos);
            showPlayWindowStateBar(globalPos, -1, QvPlayerCore.STATE_STOPPED);
        }
    }

    @Override
    public void selectSingleChannel(int globalPos) {
        itemClick(getPlayWindow().getCurrentPage(), getPlayWindow().getIndex(globalPos), globalPos);
        List<ChannelCard> list = new ArrayList<>(1);
        SubChannel subChannel = getVideoPlayer().getChannel(globalPos);
        if (null != subChannel)
            list.add(new ChannelCard(subChannel));

        selectDevice(ChoiceMode.SINGLE, list);
    }

    // 打开通道与搜索参数选择页面
    public void selectDevice(ChoiceMode choiceMode, List<ChannelCard> selectedList) {
        QvPermissionUtils.externalStorage(getActivity(), () -> {
            getP().setDevChoiceMode(choiceMode);
            Intent intent = new Intent(getActivity(), SelectPlaybackSearchParamActivity.class);
            intent.putExtra("choiceMode", choiceMode);
            intent.putExtra("isFromPlayback", true);
            intent.putParcelableArrayListExtra("selectDevs", (ArrayList<ChannelCard>) selectedList);
            intent.putExtra("isPicMode", getP().isPictureMode());
            if (choiceMode == ChoiceMode.SINGLE) {
                int globalPos = getPlayWindow().getCurrentPosition();
                Serializable search = getVideoPlayer().getSearchParamList().get(globalPos);
                intent.putExtra("searchParam", search);
            } else {
                intent.putExtra("searchParam", SearchParam.getDefaultInstance());
            }
            startActivityForResultWithTransition(intent, 100);
            isSelectingDev = true;
        });
    }

    // 通道选择返回后
    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mIsActivityResult = true;
        operationListener.operatePauseOrResume(false);

        if (resultCode == 203) {
            mHandler.sendEmptyMessage(564);
            return;
        }
        if (requestCode == 100 && data != null) {
            mSearchDate = data.getStringExtra("searchDate");
            searchEndTime = data.getStringExtra("endTime");
            // The selection screen returns minutes only, so seconds are appended; "<day> 08:30"
            // becomes "<day> 08:30:00".
            searchStartTime = mSearchDate + ":00";
            recordType = data.getIntExtra("fileType", 255);
            List<ChannelCard> cardList = data.getParcelableArrayListExtra("selectedDevices");
            List<SubChannel> channelList = DeviceManager.getSubChannelListFromChannelCardList(cardList);
            if (false == getP().isPictureMode()) {
                int type = data.getIntExtra("searchStream", 1);
                // All channels: every stop, speed and result state is reset, layouts cleared, and
                // four windows used when that default is configured. Channels fill windows by list
                // index with a shared parameter, and each window not already searching starts a
                // search.
                if (resultCode == 200) {//全部通道
                    getVideoPlayer().searchResultFlagArray.clear();
                    getVideoPlayer().getSpeedCtrlArray().clear();
                    getPlayWindow().setAllStop(false);

                    stopAllPc();
                    getVideoPlayer().getChannelMap().clear();
                    stateArray.clear();


                    getPlayWindow().clearAllLayout();
                    if (AppConfig.IS_PLAYBACK_DEFAULT_FOUR_WINDOW && getPlayWindow().getWindowNum() == 1) {
                        getPlayWindow().setWindowNum(4, 0, false, true,-1);
                    }
                    for (int i = 0; i < channelList.size(); i++) {
                        SubChannel channel = channelList.get(i);
                        if (channel != null) {
                            if (i == 0) {
                                bottomMenu.cId = channel.getCid();
                            }
                            channel.setStop(false);
                            getVideoPlayer().getChannelMap().put(i, channel);
                            getVideoPlayer().getSearchParamList().put(i, new SearchParam(recordType, searchStartTime, searchEndTime, mSearchDate, type));
                        }
                    }
                    LogUtil.i("channel list size=" + channelList.size());
                    Set<Integer> keySet = getVideoPlayer().getChannelMap().keySet();
                    for (Integer searchId : keySet) {
                        if (!getVideoPlayer().isSearchingArray.get(searchId, false)) {
                            SubChannel channel = getVideoPlayer().getChannelMap().get(searchId);
                            SearchParam searchParam = new SearchParam(recordType, searchStartTime, searchEndTime, mSearchDate, type);
                            getP().searchVideoFileList(searchId, channel, searchParam);
                        }
                    }
                    showSpeedCtrlSwitchView(getVideoPlayer().getSpeedCtrl(0));
                } else if (resultCode == 201) {//当前通道
                    getPlayWindow().setAllStop(false);
                    if (channelList.size() <= 0) {
                        return;
                    }
                    SubChannel channel = channelList.get(0);
                    if (channel == null)
                        return;
                    bottomMenu.cId = channel.getDevice().getCid();
                    channel.setStop(false);
                    int globalPos = getPlayWindow().getCurrentPosition();
                    getVideoPlayer().getSearchParamList().put(globalPos, new SearchParam(recordType, searchStartTime, searchEndTime, mSearchDate, type));
                    int position = 0;// 选择的设备原来所在的窗口
                    if (getVideoPlayer().getChannelMap().contains(channel)) {
                        for (Map.Entry<Integer, SubChannel> entry : getVideoPlayer().getChannelMap().entrySet()) {
                            SubChannel value = entry.getValue();
                            if (value != null && value.equals(channel)) {
                                position = entry.getKey();
                                break;
                            }
                        }
                        if (position != globalPos) {
                            getVideoPlayer().getChannelMap().remove(position);
                            QvPlayerCore qvPlayerCore = getVideoPlayer().getQvPcMap().get(position);
                            if (qvPlayerCore != null) {
                                getP().stopRecord(position, qvPlayerCore);
                                getP().stopPlayerCore(qvPlayerCore, true);
                            }
                            getVideoPlayer().removeSpeedCtrl(position);
                        }
                    }

                    getVideoPlayer().getChannelMap().put(globalPos, channel);

                    getVideoPlayer().searchResultFlagArray.delete(globalPos);
                    QvPlayerCore qvPlayerCore = getVideoPlayer().getQvPc(globalPos);
                    if (qvPlayerCore != null) {
                        getP().stopRecord(globalPos, qvPlayerCore);
                        getP().stopPlayerCore(qvPlayerCore, true);
                    }

                    SearchParam searchParam = new SearchParam(recordType, searchStartTime, searchEndTime, mSearchDate, type);
                    getP().searchVideoFileList(globalPos, channel, searchParam);
                }
                operationListener.enableForwardSpeed(true);
                operationListener.enableRewindSpeed(true);
            } else {
                // Picture mode only stores channels and parameters here; playback starts in the
                // following onResume.
                getPicturePlayer().getIsDraggingTimeShaftArray().clear();
                getPlayWindow().clearAllLayout();
                // All channels: all four windows are reset and four windows are used. Channels
                // fill windows by list index, and a null entry leaves its window empty.
                if (resultCode == 200) {//全部通道
                    for (int i = 0; i < 4; i++) {
                        initPlaybackPicParam(i);
                        getPlayWindow().cleanIvPlayView(i);
                    }

                    if (getPlayWindow().getWindowNum() == 1) {
                        getPlayWindow().setWindowNum(4, 0, false, true,-1);
                    }


                    // As in video mode, the new choice replaces all windows' channels, and a null
                    // entry leaves its window empty.
                    getVideoPlayer().getChannelMap().clear();
                    SubChannel channel;
                    for (int i = 0; i < channelList.size(); i++) {
                        channel = channelList.get(i);
                        if (channel == null) continue;
                        getVideoPlayer().getChannelMap().put(i, channel);
                        if (i == 0) {
                            bottomMenu.cId = channel.getCid();
                        }

                        searchStartTimeList.put(i, searchStartTime);
                        searchEndTimeList.put(i, searchEndTime);

                        getVideoPlayer().getSearchParamList().put(i, new SearchParam(recordType, searchStartTime, searchEndTime, mSearchDate));
                    }

                    operationListener.operatePauseOrResume(false);
                } else if (resultCode == 201) {//当前通道
                    int pos = getPlayWindow().getCurrentPosition();
                    getP().disposeDownloadPicRunnableList(pos);
                    initPlaybackPicParam(pos);

                    getPlayWindow().cleanIvPlayView(pos);
                    getP().dealStopState(pos);

                    if (channelList.size() <= 0)
                        return;
                    SubChannel channel = channelList.get(0);
                    if (channel == null)
                        return;
                    bottomMenu.cId = channel.getDevice().getCid();

                    if (getPlayWindow().getWindowNum() == 1) {
                        pos = getPlayWindow().getLastGlobalPos();
                    }
                    searchStartTimeList.put(pos, searchStartTime);
                    searchEndTimeList.put(pos, searchEndTime);
                    getVideoPlayer().getChannelMap().put(pos, channel);
                    recordType = 255;
                    getVideoPlayer().getSearchParamList().put(pos, new SearchParam(recordType, searchStartTime, searchEndTime, mSearchDate));
                }
            }

            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }


    }

    /**
     * Cancels the window's downloads, resets its picture-player values and nulls its stored search
     * times.
     */
    private void initPlaybackPicParam(int globalPos) {
        getP().disposeDownloadPicRunnableList(globalPos);
        getPicturePlayer().resetParamValue(globalPos);
        searchStartTimeList.put(globalPos, null);
        searchEndTimeList.put(globalPos, null);
    }

    private void removeAllSvPlayView() {
    }

}
