/*
 * Runs the live preview screen: a paged grid of play windows, each keyed by a global position to a
 * channel and a player core held by the video player, together with bottom, vertical and window
 * menus, a PTZ controller with a drag overlay, a horizontal device strip and several dialogs.
 * Touches, gestures, menu callbacks and dialog choices are passed to the presenter through getP(),
 * and the presenter answers through the PreviewContractQv.View methods here, which update the
 * widgets. On the lifecycle path, processLogic restores the saved preview, onResume reconciles the
 * channel map with the device manager and the fragment arguments before doLogical lays the windows
 * out again, onPause saves state, and onStop or hiding stops every player. Drag-driven PTZ state
 * is shared by the gesture listener, the grid's touch listener and its up() callback through
 * isPtzCommandExecute and mCurrPtzCmd.
 */
package com.taltalia.eye.play.ui.view.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.databinding.PlayFragmentPreviewQvBinding;
import com.taltalia.eye.play.entity.PreviewMenuEnable;
import com.taltalia.eye.play.helper.PlayWindowHelper;
import com.taltalia.eye.play.listener.impl.SimpleOperationListener;
import com.taltalia.eye.play.publico.widget.CircleWheelView;
import com.taltalia.eye.play.publico.widget.MyPtzControllerView;
import com.taltalia.eye.play.publico.widget.PTZView;
import com.taltalia.eye.play.publico.widget.PreviewLayout;
import com.taltalia.eye.play.publico.widget.VerticalMenuLayout;
import com.taltalia.eye.play.publico.widget.WindowMenuLayout;
import com.taltalia.eye.play.publico.widget.playwindow.DragDropGrid;
import com.taltalia.eye.play.publico.widget.playwindow.OnPageChangedListener;
import com.taltalia.eye.play.publico.widget.playwindow.PlayCellLayout;
import com.taltalia.eye.play.thread.RemovePlayerCoreRunnable;
import com.taltalia.eye.play.ui.adapter.AlarmOutputAdapter;
import com.taltalia.eye.play.ui.adapter.HorizontalDeviceListAdapter;
import com.taltalia.eye.play.ui.adapter.PlayAdapter;
import com.taltalia.eye.play.ui.contract.PreviewContractQv;
import com.taltalia.eye.play.ui.model.PreviewModelQv;
import com.taltalia.eye.play.ui.presenter.PreviewPresenterQv;
import com.taltalia.eye.play.ui.view.SelectChannelActivity;
import com.taltalia.eye.play.ui.view.viewstub.PreviewPtzController;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.common.Constants;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow;
import com.taltalia.eye.publico.dialog.item.BottomItemPopupWindow;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.Favorites;
import com.taltalia.eye.publico.entity.FavoritesChannel;
import com.taltalia.eye.publico.entity.PTZPresetBean;
import com.taltalia.eye.publico.entity.SearchParam;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.publico.event.DeviceShareCancelEvent;
import com.taltalia.eye.publico.event.MessageDeviceChangeEvent;
import com.taltalia.eye.publico.event.MessageLoginChangeEvent;
import com.taltalia.eye.publico.event.MessageLoginOutEvent;
import com.taltalia.eye.publico.event.NotifyBottomMenuEvent;
import com.taltalia.eye.publico.helper.FavoritesHelper;
import com.taltalia.eye.publico.listener.CallBackListener1;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.task.ThreadPool;
import com.taltalia.eye.publico.util.ConvertUtils;
import com.taltalia.eye.publico.util.NetworkUtils;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.eye.publico.util.ToastUtils;
import com.taltalia.eye.publico.widget.CircleFlowIndicator;
import com.taltalia.eye.publico.widget.HorizontalListView;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.eye.sdk.qv.api.QvPlayerCoreApi;
import com.taltalia.qvlib.util.ClickFilter;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvClickFilter;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：预览界面
 */
@Route(path = "/play/preview")
public class PreviewFragmentQv extends PlayWindowBaseFragmentQv<PlayFragmentPreviewQvBinding, PreviewPresenterQv> implements PreviewContractQv.View {

    /**
     * Tangent limits read by handlePtzOperation: a drag whose off-axis tangent is at most
     * DEGREE_HALF counts as straight, above it and up to DEGREE_FINAL as diagonal; DEGREE_ORIGIN
     * is the lower bound, so a tangent of zero also counts as straight.
     */
    public static final float DEGREE_HALF = 0.404f;
    /**
     * Per-event movement in pixels, compared against onScroll distances; in PTZ mode a
     * single-finger scroll moving more than this on either axis is handled as a PTZ drag, and
     * smaller moves fall through to the default scroll handling.
     */
    public static final int SCROLL_CONTROL_CLOUD_FLAG = 10;
    public static final float DEGREE_ORIGIN = 0.0f;
    public static final float DEGREE_FINAL = 1.0f;

    /**
     * Last straight drag command sent. It starts at 4, the release command, so the first straight
     * move of a drag is always sent; after that a straight direction is sent only when it changes.
     * Diagonal commands do not update it and are sent on every qualifying scroll event. Finger-up
     * handlers set it back to 4.
     */
    private byte mCurrPtzCmd = 4;
    /**
     * Gate read by doLogical: when false, doLogical sets it to true and returns before re-laying
     * out the windows. processLogic sets it to true, while onDestroyView and onActivityResult
     * clear it, so the first doLogical after either of those skips the relayout.
     */
    private boolean isRestart = false;
    protected ViewGroup bottomLayout;
    /**
     * Child fragment placed in menu_layout_container by initView; many menu refreshes and popup
     * dismissals go through it, so it must exist before setListener, onResume or any contract
     * callback runs.
     */
    private BottomMenuPanel bottomMenu;
    View bottomMenuLayout;
    ProgressBar progressDev;
    TextView tvSpeed;
    CircleFlowIndicator indicator;
    PreviewLayout llPreviewLayout;
    VerticalMenuLayout mVerticalMenu;
    WindowMenuLayout llWindowMenu;
    private BaseBottomPopupWindow mTalkTypePopWindow;
    private LinearLayout lDirection;
    private LinearLayout lWindow;
    MyPtzControllerView mpcPtz;
    private PTZView ptzView;
    private PreviewPtzController ptzController;
    HorizontalListView hlvDevListView ;
    ImageView ivRefreshDev;
    /**
     * Set by the gesture listener once a drag has sent a PTZ command; the grid's up() callback and
     * its ACTION_UP branch check it to send the release command 4 once and hide the overlay.
     */
    private boolean isPtzCommandExecute = false;
    private HorizontalDeviceListAdapter horizonDevListAdapter = null;
    private SimpleOperationListener mWindowOperationListener;
    /**
     * Backing list of the device strip adapter; it is cleared and refilled in place, so the
     * adapter keeps reading the same list object.
     */
    private List<Device> mAllDeviceList = new ArrayList<>();
    View layoutDevList;

    Chronometer chTalk;
    private FrameLayout flTalkTimer;
    private BottomItemPopupWindow mFaceComparePopWindow;

    /**
     * Rows for the favorites SimpleAdapter, one map with key "name" per folder, kept in the same
     * order as favoritesList so a clicked row position picks the matching Favorites entry.
     */
    private final List<Map<String, String>> contents = new ArrayList<>();
    private List<Favorites> favoritesList;
    private SimpleAdapter favoritesAdapter;
    private Dialog alertDialog;
    private Dialog alarmOutDialog;
    private RelativeLayout mFunctionLayout;
    /**
     * Click filter with a 500 ms window, armed by the PTZ controller's onShowDialog callback.
     */
    private QvClickFilter filterPause = new QvClickFilter(500);
    private GestureDetector gestureScanner;
    /**
     * Device cid from the last MessageDeviceChangeEvent; onRefreshBottomMenuEvent uses it to pick
     * which device's channels get their powers refreshed.
     */
    private String uId;
    /**
     * Set by the logout event and consumed by the next visible onResume, which then posts a
     * message and returns without reloading channels.
     */
    private boolean isLogOut = false;
    /**
     * Main-thread handler shared by the page listeners (posted player stops, delayed startPlay)
     * and onCompleteLoadPagedGrid; onDestroyView removes everything queued on it. Message 1638
     * resyncs the cloud-mode button with the play window's PTZ mode.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1638) {
                operationListener.operateCloudMode(getPlayWindow().isPtzMode());
            }
        }
    };

    @Override
    public void initView(Bundle savedInstanceState) {
        // Brought to the front so the title bar stays above the grid and overlays added later to
        // the same parent.
        mTitlebar.bringToFront();
        llPreviewLayout = binding.rlPreview;
        layoutDevList = binding.layoutDevList;
        tvSpeed = binding.tvSpeed;
        bottomMenuLayout = binding.menuLayoutContainer;
        mVerticalMenu = binding.menuVertical.getRoot();
        llWindowMenu = binding.previewLlWindowMenu.getRoot();
        indicator = binding.indicator;
        mpcPtz = binding.mpcView;
        hlvDevListView = binding.hlvDevList;
        progressDev = binding.progressDev;
        ivRefreshDev = binding.ivRefreshDev;
        flTalkTimer = binding.flTalkTimer;
        chTalk = binding.clTalkTimer.chTalker;
        ptzView = new PTZView(getActivity());
        // The left button toggles the drawer here; doLogical later replaces it with a back button
        // when the screen was entered from playback.
        setTitlebar(getString(R.string.real_preview_menu), R.drawable.selector_title_menu, v -> {
            if (mainService != null) {
                mainService.toggleDrawer();
            }
        });
        setTitlebarRightBtn(R.drawable.play_selector_add_chanel, v -> {
            // ClickFilter drops repeated taps on the same view id, so fast double taps open the
            // channel picker once.
            if (ClickFilter.filter(v.getId())) return;
            jumpToSelectChannelView(ChoiceMode.MULTIPLE);
        });
        // 恢复状态时移除旧的底部菜单
        if (savedInstanceState != null) {
            // After a configuration change the fragment manager brings back the old panel under
            // its class-name tag; it is removed before a new panel is added, so the container
            // holds a single BottomMenuPanel that this fragment's bottomMenu field refers to.
            bottomMenu = (BottomMenuPanel) getChildFragmentManager().findFragmentByTag(BottomMenuPanel.class.getSimpleName());
            if (bottomMenu != null) {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.remove(bottomMenu);
                transaction.commit();
                bottomMenu = null;
            }
        }
        bottomMenu = new BottomMenuPanel();
        showFragment(R.id.menu_layout_container, bottomMenu);
        // Both menus are handed this fragment before setListener reads their operation listeners.
        mVerticalMenu.attachFragment(this);
        llWindowMenu.attachFragment(this);
        ptzController = new PreviewPtzController(mpcPtz);
        // The device strip is 60 dp high when the preview device list is enabled; otherwise it
        // keeps only the play_paged_grid_margin_top_vertical space above the grid.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutDevList.getLayoutParams();
        if (AppConfig.IS_SUPPORT_PREVIEW_DEV_LIST) {
            layoutParams.height = ConvertUtils.dp2px(getActivity(), 60.0f);
        } else {
            layoutParams.height = (int) getResources().getDimension(R.dimen.play_paged_grid_margin_top_vertical);
        }
        layoutDevList.setLayoutParams(layoutParams);
    }

    @Override
    protected PlayFragmentPreviewQvBinding getViewBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return PlayFragmentPreviewQvBinding.inflate(inflater, container, false);
    }

    /**
     * Reloads all favorites from the database and rebuilds contents in the same order. The
     * contents list is cleared rather than replaced, so a SimpleAdapter already bound to it shows
     * the new rows after notifyDataSetChanged.
     */
    private void refreshFavoritesData() {
        favoritesList = AppDatabase.getAllFavorites();
        contents.clear();
        for (int i = 0; i < favoritesList.size(); i++) {
            Map<String, String> map = new HashMap<>();
            map.put("name", favoritesList.get(i).getFavoritesName());
            contents.add(map);
        }
    }

    /**
     * Binds the collect dialog's folder list. A tap saves the channel into the chosen folder
     * unless the database reports it is already there, then closes alertDialog; this relies on
     * showCollectDialog assigning alertDialog right after this call and before the dialog is
     * shown. A long press opens folder rename or delete, and both callbacks reload and redraw the
     * list.
     */
    public void setFolderList(ListView listView, final SubChannel channel) {
        refreshFavoritesData();
        favoritesAdapter = new SimpleAdapter(mContext, contents, R.layout.play_collect_folder_item, new String[]{"name"}, new int[]{R.id.tv_floder_name});
        listView.setAdapter(favoritesAdapter);

        listView.setOnItemClickListener((parent, view, position, id) -> {
            Favorites favorites = favoritesList.get(position);
            boolean alreadyExisted = AppDatabase.alreadyExisted(favorites,channel);
            if (alreadyExisted)
                showMessage(R.string.device_exist);
            else {
                new FavoritesChannel(favorites,channel).save();
                showMessage(R.string.preview_collect_succeed);
            }
            alertDialog.dismiss();
        });

        listView.setOnItemLongClickListener((parent, view, position, id) -> {
            FavoritesHelper.getInstance().modifyFavorites(mContext, favoritesList.get(position), null, new FavoritesHelper.OnModifyFavorite() {
                @Override
                public void onModifyName() {
                    refreshFavoritesData();
                    favoritesAdapter.notifyDataSetChanged();
                }

                @Override
                public void onDeleteFavorites() {
                    refreshFavoritesData();
                    favoritesAdapter.notifyDataSetChanged();
                }
            });
            // Returning true consumes the long press, so the same touch does not also trigger the
            // item-click save.
            return true;
        });
    }

    /**
     * Closes the popups of both the bottom menu and the vertical menu; showPtzModeSwitchView,
     * showWindowMenuView and hideAllDialog rely on it.
     */
    private void dismissPopupWindow() {
        bottomMenu.dismissPopupWindow();
        mVerticalMenu.dismissPopupWindow();
    }
    @Override
    public void showCollectDialog(final SubChannel channel) {
        LinearLayout layout = (LinearLayout) getInflater().inflate(R.layout.collect_dialog, null);
        ImageView ivAddFolder = (ImageView) layout.findViewById(R.id.iv_collect_title_addfolder);

        TextView cancelCollect = (TextView) layout.findViewById(R.id.cancel_collect);
        cancelCollect.setOnClickListener(view -> alertDialog.dismiss());
        ivAddFolder.setOnClickListener(view -> showInputDialog());

        setFolderList((ListView) layout.findViewById(R.id.collect_folder_list),channel);

        alertDialog = new Dialog(mContext, R.style.CustomDialogTheme);
        alertDialog.setContentView(layout);
        Window dialogWindow = alertDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        alertDialog.show();
    }

    /**
     * Adds a favorites folder. Creation stops with a message once 100 folders exist. Input is
     * trimmed, limited to 60 bytes and filtered by the "[<>]" pattern; an empty name shows a toast
     * and leaves the dialog open, while a valid name is saved and the folder list in the open
     * collect dialog is refreshed. It is reached from the collect dialog, after setFolderList has
     * created favoritesAdapter.
     */
    private void showInputDialog() {
        favoritesList = AppDatabase.getAllFavorites();
        if (favoritesList.size() >= 100) {
            showMessage(R.string.key_max_number_limit);
            return;
        }
        MyDialog2 dialog = new MyDialog2(mContext);
        dialog.setTitle(R.string.input_name);
        dialog.setEditHintText(R.string.input_name);
        dialog.setEditTrim(true);
        dialog.setEtInputMaxBytes(60);
        dialog.setEtInputFilterRegex("[<>]");
        dialog.setPositiveClickListener(R.string.ok, () -> {
            String name = dialog.getEditText();
            if (TextUtils.isEmpty(name)) {
                toast(getString(R.string.favorite_empty));
            } else {
                new Favorites(name).save();
                dialog.dismiss();
                refreshFavoritesData();
                favoritesAdapter.notifyDataSetChanged();
            }
        });
        dialog.setNegativeClickListener(R.string.cancel, dialog::dismiss);
        dialog.show();
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void setListener() {
        mPlayAdapter = new PlayAdapter(getActivity(), this, getPlayWindow(), getVideoPlayer(), this, true, 1);
        mPagedGrid.setAdapter(mPlayAdapter);

        // The detector handles double taps and PTZ drags; onTouch feeds it only while PTZ mode is
        // on, and the grid also receives it.
        gestureScanner = new GestureDetector(getActivity(), new PlayWindowGestureListener());
        mPagedGrid.setGestureScanner(gestureScanner);
        // With more than one window, tapping the already selected window toggles the overlays,
        // while tapping a different one restores the window-count menu and forces the overlays
        // shown; in single-window layout neither happens. The presenter is told of the click in
        // all cases.
        mPagedGrid.setOnItemClickListener((parent, page, index, globalPos) -> {
            if (getPlayWindow().getWindowNum() > 1) {
                if (globalPos == getPlayWindow().getCurrentPosition()) {
                    mPagedGrid.getHideOrShowListener().showOrHide();
                } else {
                    getP().restoreWindowNumSwitchMenu();
                    mPagedGrid.getHideOrShowListener().showOrHide(true);
                }
            }
            getP().clickPlayWindow(page, index, globalPos);
        });

        mPagedGrid.setOnGestureDetectorListener(new DragDropGrid.OnGestureDetectorListener() {
            // Deleting and swapping windows go to the presenter, which owns the
            // channel-to-position mapping.
            @Override
            public void onDeleted(int position) {
                getP().deleteWindow(position);
            }

            @Override
            public void onDraggedEnd() {
                // The play window's change-window flag stays true for the duration of a window
                // drag.
                getPlayWindow().setChangeWindow(false);
            }

            @Override
            public void onDraggedStart() {
                getPlayWindow().setChangeWindow(true);
            }

            @Override
            public void onSwapPosition(int from, int to) {
                getP().swapWindow(from, to);
            }

            @Override
            public void up() {
                if (isPtzCommandExecute) {
                    // A finger lifting after a PTZ drag sends command 4, the same code the
                    // direction wheel uses on release, and then clears the overlay's arrow. The next
                    // drag starts from the stop, so its straight command is sent again.
                    getP().executeCloudCommand((byte) 4);
                    mCurrPtzCmd = 4;
                    isPtzCommandExecute = false;
                    if (ptzView != null) ptzView.gone();
                }
            }
        });

        // Raw touch handling for the grid: it tracks whether the gesture detector claimed the
        // event, drops a quick second ACTION_UP, releases any PTZ drag, and snaps the grid to a
        // page when the finger lifts.
        mPagedGrid.setOnTouchListener(new View.OnTouchListener() {

            // Touch slop plus 40 dp, computed on the first ACTION_UP that reaches the paging step
            // and reused after that.
            private int mTouchSlop;
            boolean specialEventUsed;
            int oldScrollX;
            // Time of the last ACTION_UP, used to swallow a second up within 200 ms.
            private long cancelTime;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean consumed = false ;
                int eventAction = event.getAction();
                // In PTZ mode the detector's result is remembered so the ACTION_UP branch can see
                // whether the gesture was claimed; outside PTZ mode a stale true value is reset.
                if (getPlayWindow().isPtzMode()) {
                    if (gestureScanner != null)
                        specialEventUsed = gestureScanner.onTouchEvent(event);
                } else if (specialEventUsed) {
                    //如果（父亲控件的）手势已经在处理中,而自己继续进入到自己控件中来,说明是无效事件,直接忽略即可
                    specialEventUsed = false;
                }
                switch (eventAction) {
                    case MotionEvent.ACTION_DOWN:
                        LogUtil.i("parent on touch down currentPage=" + mPagedGrid.currentPage());
                        // Consuming ACTION_DOWN keeps the rest of the gesture coming to this
                        // listener.
                        consumed = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        long nowTime = System.currentTimeMillis();
                        // An up arriving less than 200 ms after the previous one only updates the
                        // timestamp and is consumed. For example, ups at 1000 ms and 1150 ms: the
                        // second one does no paging.
                        if (nowTime - cancelTime < 200) {
                            cancelTime = nowTime;
                            consumed = true;
                            break;
                        }
                        cancelTime = nowTime;
                        // Same release as the grid's up() callback: sends stop command 4, resets
                        // the straight-command memory and hides the overlay.
                        if (isPtzCommandExecute) {
                            getP().executeCloudCommand((byte) 4);
                            mCurrPtzCmd = 4;
                            isPtzCommandExecute = false;
                            if (ptzView != null) {
                                ptzView.gone();
                            }
                        }
                        // No paging when the detector claimed the gesture, a child double tap is
                        // in progress, or PTZ mode is on; the return value then follows the
                        // detector's result.
                        if (specialEventUsed || mPagedGrid.isChildDoubleTap()
                                || getPlayWindow().isPtzMode()) {
                            consumed = specialEventUsed;
                            /*父亲控件持有本次事件，自己就不用处理了*/
                            break;
                        }
                        // Decides the page from how far the grid is scrolled past the current
                        // page's resting offset. With a 1080 px screen, page 1 rests at 1080; with
                        // a slop of 128 px, a scrollX of 1300 (220 past) moves to page 2 if it
                        // exists, while 1150 (70 past) snaps back to page 1. Moves larger than one
                        // screen width do not change the page.
                        int scrollX = mPagedGrid.getScrollX();
                        if (mTouchSlop == 0) {
                            mTouchSlop = ViewConfiguration.get(getActivity()).getScaledTouchSlop() + ConvertUtils.dp2px(getActivity(), 40);
                        }
                        oldScrollX = getPlayWindow().getCurrentPage() * ScreenUtils.getScreenPointWidth(getActivity());
                        int currentPage = mPagedGrid.currentPage();
                        if (scrollX - oldScrollX >= mTouchSlop && scrollX - oldScrollX <= AppVariate.getScreenWidth()) {
                            if (currentPage < mPlayAdapter.pageCount() - 1) {
                                currentPage += 1;
                            }
                        } else if (oldScrollX - scrollX >= mTouchSlop && oldScrollX - scrollX <= AppVariate.getScreenWidth()) {
                            if (currentPage > 0) {
                                currentPage -= 1;
                            }
                        }
                        mPagedGrid.scrollToPage(currentPage, true);
                        consumed = true;
                        break;
                }
                return consumed;
            }
        });

        mPagedGrid.setOnPageChangedListener(new OnPageChangedListener() {
            // Runs before a hand-driven page change. For the page being left it covers global
            // positions windowNum * page up to windowNum * (page + 1) exclusive, so with 4 windows
            // leaving page 1 covers positions 4 to 7. The current page is set to the target first;
            // each background runnable stops its player, through the main-thread handler, when its
            // pageNo differs from the current page at the time it runs.
            @Override
            public void onPageHandChangeBefore(int page, int nextPageNo) {
                int start = getPlayWindow().getWindowNum() * page;
                int end = getPlayWindow().getWindowNum() * (page + 1);
                getPlayWindow().setCurrentPage(nextPageNo);
                for (int i = start; i < end; i++) {
                    if (getVideoPlayer().getQvPcMap().containsKey(i)) {
                        int finalI = i;
                        ThreadPool.getInstance().getDefaultExecutor().execute(new RemovePlayerCoreRunnable(page) {
                            @Override
                            public void run() {
                                if (pageNo != getPlayWindow().getCurrentPage()) {
                                    mHandler.post(() -> getP().stopPlayerCore(getVideoPlayer().getQvPc(finalI)));
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onPageHandChanged(int oldPage, int page) {
                indicator.setCurrentPage(page);
                int delay = 0;
                int num = getPlayWindow().getWindowNum();
                int index = num * page;
                getPlayWindow().setCurrentPage(page);
                getPlayWindow().setLastSlidePage(oldPage);
                getPlayWindow().setCurrentIndex(0);
                QvPlayerCore player = getVideoPlayer().getQvPc(index);
                setCurrentPc(player);
                // With one window per page the page number equals the global position, so oldPage
                // is stored as the last global position; an empty window switches the play mode to
                // 2.
                if (num == 1) {
                    getPlayWindow().setLastGlobalPos(oldPage);
                    if (player == null) {
                        getP().switchPlayMode(2);
                    }
                }
                changeSelectedWindowBg(index);
                getPlayWindow().setLastItemPosition(page, 0, index);
                getP().correctSubMenuState(false);
                getP().preparePcList(num);
                getVideoPlayer().setNeedCheckSmartLight(true);
                refreshSpeed(index);
                showBottomMenuEnableState(getP().getBottomMenuEnableState());

                // The delay before startPlay grows with the layout: 150 ms for 1, 250 ms for 4,
                // 350 ms for 9 and 500 ms for 16 windows; any other count uses 0.
                switch (num) {
                    case 1:
                        delay = 150;
                        break;
                    case 4:
                        delay = 250;
                        break;
                    case 9:
                        delay = 350;
                        break;
                    case 16:
                        delay = 500;
                        break;
                }
                mHandler.postDelayed(() -> getP().startPlay(), delay);
                if (AppConfig.IS_SUPPORT_PREVIEW_DEV_LIST) {
                    SubChannel channel = getVideoPlayer().getChannelMap().get(index);
                    changeTopDevBgColor(channel);
                }
            }
        });

        mVerticalOperationListener = mVerticalMenu.getOperationListener();
        mWindowOperationListener = llWindowMenu.getOperationListener();

        // Wheel directions map to up 0, down 1, left 2, right 3 and release 4, the same codes used
        // for drag commands in handlePtzOperation, but they go through ptzControl with the current
        // player core.
        CircleWheelView.CircleClickListener clickListener = new CircleWheelView.CircleClickListener() {
            @Override
            public void onActionUp() {
                setPtz(4);
            }

            @Override
            public void onDownClick() {
                setPtz(1);
            }

            @Override
            public void onLeftClick() {
                setPtz(2);
            }

            @Override
            public void onRightClick() {
                setPtz(3);
            }

            @Override
            public void onUpClick() {
                setPtz(0);
            }
        };
        ptzController.setCircleClickListener(clickListener);
        // Every preset callback acts on the current player core.
        ptzController.setPtzOnItemClickListener(new MyPtzControllerView.OnItemClickListener() {
            @Override
            public File onPresentAddRequired() {
                return getP().getPresetPhoto(getCurrentPc());
            }

            @Override
            public void onPresentDelete(List<PTZPresetBean> deleteList) {
                getP().deletePreset(getCurrentPc(), deleteList);
            }

            @Override
            public void onPresetAdd(PTZPresetBean bean) {
                hideSoftInput();
                getP().addPreset(getCurrentPc(), bean);
            }

            @Override
            public void onPresetSelect(PTZPresetBean bean) {
                getP().setPreset(getCurrentPc(), bean);
            }

            @Override
            public void onShowDialog() {
                filterPause.filter();
            }

            @Override
            public void onThumbnailUpdate(PTZPresetBean presetBean) {
                getP().updatePresetThumbnail(getCurrentPc(), presetBean);
            }

            @Override
            public void onModeChange(boolean isOpticalMode) {
                LogUtil.i("onModeChange is ptz mode: " + isOpticalMode);
                // Leaving optical mode reloads the preset list for the current player core.
                if (!isOpticalMode) {
                    getP().getPresetList(getCurrentPc());
                }
            }

            @Override
            public void onCallFunction(int function, int action, int section) {
            }
        });

        //设备横向列表
        horizonDevListAdapter = new HorizontalDeviceListAdapter(mAllDeviceList, getActivity());
        hlvDevListView.setAdapter(horizonDevListAdapter);
        // A tap highlights the device, scrolls it fully into view and loads all of its channels
        // into the windows.
        hlvDevListView.setOnItemClickListener((parent, view, position, id) -> {
            horizonDevListAdapter.selectedItemPos = position;
            horizonDevListAdapter.notifyDataSetChanged();
            scrollHLVToShowItem(parent,view,position);
            selectDevicePlay(position);
        });

        // The refresh icon appears after a failed device-list query; tapping it asks the presenter
        // to query again.
        ivRefreshDev.setOnClickListener(view -> getP().queryDeviceList());

    }

    /**
     * Scrolls only when the tapped item is the first or last visible one, which may be partly
     * hidden. For the first item, its left edge plus the current scroll is its absolute x, which
     * becomes the new scroll. For the last item, the scroll grows by how far it overflows the
     * right edge plus 5 px; for example, parent width 1000, item right 1040 and scroll 300 give
     * 345.
     */
    private void scrollHLVToShowItem(AdapterView<?> parent, View view, int position) {
        if (position == hlvDevListView.getFirstVisiblePosition() ){
            int left = view.getLeft();
            int hlvX = hlvDevListView.getCurrentX();
            left += hlvX;
            hlvDevListView.scrollTo(left);
        } else if (position == hlvDevListView.getLastVisiblePosition()) {
            int right = view.getRight();
            right -= parent.getWidth();
            int hlvX = hlvDevListView.getCurrentX();
            hlvX += (right + 5);//多滚5个像素作为缓冲
            hlvDevListView.scrollTo(hlvX);
        }
    }

    /**
     * Loads every channel of the tapped device into windows 0 to n-1 through initPlayWindowStatus,
     * lays the grid out again from position 0 with the same window count, and sets the menu's
     * play/close state to playing. A device with no channels changes nothing.
     */
    private void selectDevicePlay(int position) {

        Device device = mAllDeviceList.get(position);
        if (device == null)
            return;
        List<SubChannel> channelList = device.getDeviceServiceAttachmentInfo().getChannelList();
        if (channelList != null && channelList.size() > 0) {
            initPlayWindowStatus(channelList);
            getPlayWindow().setWindowNum(getPlayWindow().getWindowNum(),0,true,true,-1);
            operationListener.operateCloseOrPlay(true);
        }
    }

    /**
     * Wheel commands go through the presenter's ptzControl with the current player core, while
     * drags use executeCloudCommand.
     */
    private void setPtz(int cmd){
        LogUtil.i("setPtz: "+cmd);
        getP().ptzControl(getCurrentPc(),cmd);
    }

    public void refreshDelay() {
        mPagedGrid.getHideOrShowListener().showOrHide(true, true, false);
    }

    @Override
    public void showFrameRateView(int bitRate) {
        if (!isAdded() || isHidden() || tvSpeed == null) {
            return;
        }
        String speed = getString(R.string.preview_stream_bit_rate, bitRate);
        if (!tvSpeed.getText().toString().equals(speed)) {
            tvSpeed.setText(speed);
        }
    }

    @Override
    @Deprecated
    public void showFrameRateView(int frameRate, int bitRate) {
        if (!isAdded() || isHidden() || tvSpeed == null) {
            return;
        }
        String speed = getString(R.string.speed, frameRate, bitRate);
        if (!tvSpeed.getText().toString().equals(speed)) {
            tvSpeed.setText(speed);
        }
    }

    /**
     * Shows a rate of 0 when the window has no channel, no player core, or a stopped player;
     * otherwise the text is left unchanged until the next rate callback.
     */
    private void refreshSpeed(int index) {
        SubChannel channel = getVideoPlayer().getChannelMap().get(index);
        QvPlayerCore player = getVideoPlayer().getQvPcMap().get(index);
        if (channel == null || player == null || player.getPlayerState() == QvPlayerCore.STATE_STOPPED) {
            showFrameRateView(0);
            return;
        }

    }

    public void setDirectionLayout(LinearLayout lDirection) {
        this.lDirection = lDirection;
    }

    public void setWindowLayout(LinearLayout lWindow) {
        this.lWindow = lWindow;
    }

    @Override
    public void refreshMenuWindowNum(int num) {
        if (ScreenUtils.isPortrait(mContext)) {
            getBottomMenu().refreshWndNum(num);
        } else {
            getVerticalMenu().refreshWndNum(num);
        }

    }

    @Override
    public void onResume() {
        LogUtil.d("PreviewFragment onResume");
        super.onResume();
        if (isHidden()) return;
        if (isLogOut){
            isLogOut =false;
            mHandler.sendEmptyMessageAtTime(1299,100);
            return;
        }
        // With several windows the stream button is made unclickable.
        if (getPlayWindow().getWindowNum() > 1) {
            bottomMenu.ivStream.setClickable(false);
        }
        showOrHideAllSvPlayView(true);
        if (!AppVariate.isFirstLoadPreview) {
            updateChannelMapAndPcMap();
            doLogical();
        } else {
            if (DeviceManager.getDeviceList().size() > 0) {
                updateChannelMapAndPcMap();
                doLogical();
            } else {
                showLoading();
                SdkDeviceCoreHelper.getInstance().queryDeviceList(false, false)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CustomObserver<AppComResult<List<Device>>>(getP()) {
                            @Override
                            public void onCustomNext(@NonNull AppComResult<List<Device>> listAppComResult) {
                                super.onCustomNext(listAppComResult);
                                hideLoading();
                                getP().preConnect();
                                updateChannelMapAndPcMap();
                                doLogical();
                            }
                        });
            }
        }
    }

    /**
     * Common tail of onResume: clears the first-load flag, may show the mobile-network warning,
     * resets the rate text, refreshes the device strip, and sets the title's left button to
     * back-to-playback or drawer. The window relayout at the end runs only when isRestart was
     * already true.
     */
    private void doLogical() {
        AppVariate.isFirstLoadPreview = false;
        getP().correctSubMenuState(false);

        // The mobile-data dialog is offered only while the user is in the preview or playback
        // module, has not already chosen to continue, and is on an available mobile connection.
        if (!Constants.isClickedContinue && AppVariate.isInPreviewOrPlaybackModule) {
            if (mContext != null && NetworkUtils.isNetworkAvailable(mContext)) {
                if (NetworkUtils.isMobileConnected(mContext)) {
                    if (mainService != null) {
                        mainService.showNetworkChangeDialog();
                    }
                }
            }
        }
        showFrameRateView(0);

        LogUtil.i("preview onResume");
        LogUtil.i("pclist.size=" + getVideoPlayer().getQvPcMap().size() + "player=" + getVideoPlayer());
        if (AppConfig.IS_SUPPORT_PREVIEW_DEV_LIST) {
            getP().queryDeviceList();
        }
        if (AppVariate.isPlaybackJumpPreview) {
            setTitlebarLeftBtn(R.drawable.publico_selector_btn_back, v -> getP().previewJumpPlaybackSwitch());
        } else {
            setTitlebarLeftBtn(R.drawable.selector_title_menu, v -> {
                if (mainService != null) {
                    mainService.toggleDrawer();
                }
            });
        }

        if (!isRestart) {
            isRestart = true;
            return;
        }

        // Lays the grid out again with the same window count and selected position, then refreshes
        // both menus and each window's play icon.
        if (getPlayWindow() != null) {
            getPlayWindow().setWindowNum(getPlayWindow().getWindowNum(), getPlayWindow().getCurrentPosition(), true, true, -1);
            bottomMenu.refreshWndNum(getPlayWindow().getWindowNum());
            mVerticalMenu.refreshWndNum(getPlayWindow().getWindowNum());
            for (int key : getVideoPlayer().getQvPcMap().keySet()) {
                setPlayViewLayout(key);
            }
        }
    }

    @Override
    public void processLogic() {
        super.processLogic();
        isRestart = true;
        if (!AppVariate.isFromAlarmOrDeviceFrg) {
            getP().restoreLastPreviewStateMessage();
        } else {
            AppVariate.isFromAlarmOrDeviceFrg = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Constants.isHideWindowFocus = true;
        getP().saveCurrPreviewStateMessage();
        if (isSelectingChannel) isSelectingChannel = false;
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        resetVideoPlayerStatus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isRestart = false;
        mHandler.removeCallbacksAndMessages(null);
    }

    private void resetVideoPlayerStatus() {
        for (Map.Entry<Integer, SubChannel> entry : getVideoPlayer().getChannelMap().entrySet()) {
            entry.getValue().setPlayerStatePlaying(-1);
            entry.getValue().setPlayerStateConnecting(-1);
        }
    }

    @Override
    public void onCompleteLoadPagedGrid(boolean needVisibility) {
        mHandler.postDelayed(() -> mPagedGrid.setChildDoubleTap(false), 150);
        boolean isPtzMode = getPlayWindow().isPtzMode();
        LogUtil.i("Preview onCompleteLoadPagedGrid isPtzMode = " + isPtzMode);
        mPagedGrid.setScrollAble(!isPtzMode);

        if (AppConfig.IS_MOVE_PTZ_BTN_TO_BOTTOM && isPtzMode && getPlayWindow().getWindowNum() == 1) {
            updatePtzView(getCurrentPcGlobalPos());
        }
        if (AppVariate.isFirstLoadPreview) return;

        if (getP().getIsChangeScreen()) {
            getP().setIsChangeScreen(false);
            return;
        }
        if (needVisibility) {
            getP().startPlay();
        }
    }

    @Override
    public void onStartLoadPagedGrid(int position) {
        getPlayWindow().setCurrentPage(mPagedGrid.currentPage());
        getP().preparePcList(position);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            showOrHideAllSvPlayView(false);
            onPause();
            getP().stopAll(true, true);
            hideAllDialog();
        } else {
            onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        showOrHideAllSvPlayView(false);
        getP().stopAll(true, true);
        hideAllDialog();
    }

    /**
     * Closes both menu popups, the favorites dialog, the alarm-output dialog and the talk popup.
     * The share dialog is held only in a local variable and is not closed here.
     */
    private void hideAllDialog() {
        LogUtil.i("hideAllDialog");
        dismissPopupWindow();
        if (alertDialog != null && alertDialog.isShowing()) alertDialog.dismiss();
        if (alarmOutDialog != null && alarmOutDialog.isShowing()) alarmOutDialog.dismiss();
        if (mTalkTypePopWindow != null && mTalkTypePopWindow.isShowing())
            mTalkTypePopWindow.dismiss();
    }

    @Override
    public ImageView setPlayViewLayout(int key) {
        return PlayWindowHelper.setIvPlayView(key,getPlayWindow());
    }

    public void setFunctionLayout(RelativeLayout mFunctionLayout) {
        this.mFunctionLayout = mFunctionLayout;
    }

    public void setBottomLayout(RelativeLayout mBottomLayout) {
        this.bottomLayout = mBottomLayout;
    }

    @Override
    public PreviewPresenterQv createPresenter() {
        return new PreviewPresenterQv(new PreviewModelQv(), this);
    }

    @Override
    public void setFullScreen(boolean isFullScreen) {
        RelativeLayout relativeLayout = (RelativeLayout) bottomLayout.getChildAt(0);
        mPagedGrid.getHideOrShowListener().showOrHide(isFullScreen);

        if (isFullScreen) {
            getTitlebar().setVisibility(AppVariate.isPadMode ? View.VISIBLE : View.GONE);
            setAlpha(bottomLayout, isFullScreen,true);
            bottomLayout.getBackground().setAlpha(0);

            relativeLayout.setBackgroundColor(Color.WHITE);
            mFunctionLayout.setBackgroundColor(Color.TRANSPARENT);

            setAbove(tvSpeed, false);
            tvSpeed.setBackgroundColor(getResources().getColor(R.color.play_bottom_menu_bg_landscape));
            setAbove(indicator, false);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mFunctionLayout.getLayoutParams();
            params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            mFunctionLayout.setVisibility(View.GONE);
            bottomMenu.dismissPopupWindow();
            layoutDevList.setVisibility(View.GONE);
            if (getPlayWindow().isPtzMode()) {
                ptzController.setVisibility(View.GONE);
            }
        } else {

            bottomMenuLayout.setVisibility(View.VISIBLE);
            mFunctionLayout.setVisibility(View.VISIBLE);
            getTitlebar().setVisibility(View.VISIBLE);
            tvSpeed.setVisibility(View.VISIBLE);
            indicator.setVisibility(View.VISIBLE);
            setAlpha(bottomLayout, isFullScreen,true);
            setAlpha(mFunctionLayout, isFullScreen,false);

            relativeLayout.setBackgroundColor(Color.TRANSPARENT);
            setAbove(tvSpeed, true);
            tvSpeed.setBackgroundColor(getResources().getColor(R.color.transparent));
            setAbove(indicator, true);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mFunctionLayout.getLayoutParams();
            params.height = getResources().getDimensionPixelOffset(R.dimen.second_menu_height);
            mVerticalMenu.dismissPopupWindow();
            layoutDevList.setVisibility(View.VISIBLE);
            if (getPlayWindow().isPtzMode()) {
                ptzController.setVisibility(View.VISIBLE);
            }
        }
        if (tvSpeed != null)
            tvSpeed.setTextColor(isFullScreen ? Color.WHITE : getResources().getColor(R.color.play_play_state_text));
        showSecondMenuView(getP().getSecondMenuType(), !isFullScreen);
        LogUtil.i("currentPage=" + getPlayWindow().getCurrentPage());

        // Posted so the grid has its new size. When the size changed it is stored in AppVariate,
        // and if a screen change is pending or the layout is going full screen, the grid is
        // rebuilt and returned to the current page.
        mPagedGrid.post(() -> {
            int pagedWidth = mPagedGrid.getWidth();
            int pagedHeight = mPagedGrid.getHeight();
            if (pagedWidth > 0 && pagedHeight > 0) {
                if (pagedWidth != AppVariate.getPlayWindowWidth() || pagedHeight != AppVariate.getPlayWindowHeight()) {
                    AppVariate.setPlayWindowWidth(pagedWidth);
                    AppVariate.setPlayWindowHeight(pagedHeight);
                    if (getP().getIsChangeScreen() || isFullScreen) {
                        mPagedGrid.notifyDataSetChanged(!getPlayWindow().isPtzMode());
                        mPagedGrid.restoreCurrentPage(getPlayWindow().getCurrentPage());
                    }
                }
            }
        });

        // After a screen change both menus and each window's play icon are refreshed for the
        // current window count.
        if (getP().getIsChangeScreen()) {
            bottomMenu.refreshWndNum(getPlayWindow().getWindowNum());
            mVerticalMenu.refreshWndNum(getPlayWindow().getWindowNum());
            for (int key : getVideoPlayer().getQvPcMap().keySet()) {
                setPlayViewLayout(key);
            }
        }
        // The talk popup is reopened with a null device, which makes showTalkDevTypeSelectPopView
        // return at once, so it ends closed; the face popup is reopened through
        // showFaceMenuPopView.
        if (mTalkTypePopWindow != null && mTalkTypePopWindow.isShowing()) {
            mTalkTypePopWindow.dismiss();
            showTalkDevTypeSelectPopView(null);
        }
        if (mFaceComparePopWindow != null && mFaceComparePopWindow.isShowing()) {
            mFaceComparePopWindow.dismiss();
            showFaceMenuPopView();
        }

        LogUtil.i("screen  on scroll");
        bottomMenu.onScroll(0);
    }

    @Override
    public void setAbove(View view, boolean isAbove) {
        super.setAbove(view, isAbove);
        if (view == null) return;
        if (!isAbove && view == tvSpeed) {
            ((RelativeLayout.LayoutParams) view.getLayoutParams()).topMargin = 20;
        }
    }

    @Override
    public void showPlayModeSwitchView(int oldMode, int newMode) {
        boolean isPtzMode = newMode == 1;
        setTitleName(getString(isPtzMode ? R.string.real_preview_cloud : R.string.real_preview_menu));
        setLeftImageButtonVisible(!isPtzMode);
        setRightImageButtonVisible(!isPtzMode);
        if (mainService != null) {
            mainService.setDrawerGestureSwipeEnable(!isPtzMode);
        }
        mPagedGrid.setScrollAble(!isPtzMode);
        if (oldMode == 1) {
            showPtzModeSwitchView(false);
        }
        switch (newMode) {
            case 1:
                unbindAllDigitalZoomView();
                showPtzModeSwitchView(true);
                break;
            case 2:
                unbindAllDigitalZoomView();
                break;
            case 0:
                showZoomSwitchView(getPlayWindow().getZoomPosition(), true);
                break;
        }
    }

    @Override
    public void showZoomSwitchView(int position, boolean show) {
        MyGLSurfaceView player = PlayWindowHelper.getSvPlayView(position,getPlayWindow());
        if (player == null) return;
        player.setZoomEnabled(show);
        player.setTouchAble(show);
    }

    @Override
    public void showPtzModeSwitchView(boolean on) {
        if (!on) {
            dismissPopupWindow();
        }
        if (AppConfig.IS_MOVE_PTZ_BTN_TO_BOTTOM) {
            operationListener.operateCloudMode(on);
        } else {
            mWindowOperationListener.operateCloudMode(on);
        }
        getP().setSecondMenuType(on ? 2 : 0);
        showSecondMenuView(on ? 2 : 0, ScreenUtils.isPortrait(mContext));

        int currGlobalIndex = getCurrentPcGlobalPos() >= 0 ? getCurrentPcGlobalPos() : 0;
        // Turning on attaches the drag overlay and, in portrait with a known device, shows the
        // controller with a middle button only for IoT devices that support presets. Window
        // long-press is disabled so a drag is not taken as a window move. Turning off removes the
        // overlay from that window's first child and hides the controller.
        if (on) {
            updatePtzView(currGlobalIndex);
            if (ScreenUtils.isPortrait(requireContext())) {
                Device device = getVideoPlayer().getDevice(currGlobalIndex);
                if (device != null) {
                    boolean isHome = device.isIotDevice();
                    ptzController.setHaveMiddleBtn(isHome && device.getDeviceAbility().isSupportPreset());
                    ptzController.exitPresetMode();
                    resetPtzButtonState();
                    ptzController.setVisibility(View.VISIBLE);
                }
            }
            setPlayViewLayout(currGlobalIndex);
            mPagedGrid.setLongClickEnable(false);
        } else {
            ViewGroup child = (ViewGroup) getPagedGrid().getChildAtPos(currGlobalIndex);
            ViewGroup childAt = (ViewGroup) child.getChildAt(0);
            if (childAt != null) childAt.removeView(ptzView);
            ptzController.setVisibility(View.GONE);
            mPagedGrid.setLongClickEnable(true);
        }
    }

    private void resetPtzButtonState() {
        bottomMenu.resetPtzButtonState();
        mVerticalMenu.resetPtzButtonState();
    }

    /**
     * Maps the lens buttons to commands: a press sends 12 to 17 (focal length up and down, focus
     * far and near, aperture up and down) with the pressed icon, and a release sends 4 with the
     * white icon.
     */
    public void executeCommand(View view, boolean up) {

        int id = view.getId();
        if (id == R.id.add_focal_length) {
            if (up) {
                executeCloudCommand(view, R.drawable.live_btn_largefocallength_white, (byte) 4);
            } else {
                executeCloudCommand(view, R.drawable.live_btn_largefocallength_pre, (byte) 12);
            }
        } else if (id == R.id.reduce_focal_length) {
            if (up) {
                executeCloudCommand(view, R.drawable.live_btn_smallfocallength_white, (byte) 4);
            } else {
                executeCloudCommand(view, R.drawable.live_btn_smallfocallength_pre, (byte) 13);
            }
        } else if (id == R.id.add_focus) {
            if (up) {
                executeCloudCommand(view, R.drawable.live_btn_farfocus_white, (byte) 4);
            } else {
                executeCloudCommand(view, R.drawable.live_btn_farfocus_pre, (byte) 14);
            }
        } else if (id == R.id.reduce_focus) {
            if (up) {
                executeCloudCommand(view, R.drawable.live_btn_nearfocus_white, (byte) 4);
            } else {
                executeCloudCommand(view, R.drawable.live_btn_nearfocus_pre, (byte) 15);
            }
        } else if (id == R.id.add_aperture) {
            if (up) {
                executeCloudCommand(view, R.drawable.live_btn_largaperture_white, (byte) 4);
            } else {
                executeCloudCommand(view, R.drawable.live_btn_largaperture_pre, (byte) 16);
            }
        } else if (id == R.id.reduce_aperture) {
            if (up) {
                executeCloudCommand(view, R.drawable.live_btn_samallaperture_white, (byte) 4);
            } else {
                executeCloudCommand(view, R.drawable.live_btn_samallaperture_pre, (byte) 17);
            }
        }
    }

    /**
     * The icon is swapped only for an ImageView; the command is sent whatever the view type.
     */
    public void executeCloudCommand(View view, int resId, byte cmd) {
        if (view instanceof ImageView)
            ((ImageView) view).setImageResource(resId);
        getP().executeCloudCommand(cmd);
    }

    @Override
    public void showJumpPlayback(SubChannel channel, boolean isJumpToPlayback) {
        if (mainService == null) return;
        if (isJumpToPlayback) {
            List<ChannelCard> cards = new ArrayList<>(1);
            cards.add(new ChannelCard(channel));
            mainService.switchPlaybackFragment(cards, SearchParam.getDefaultInstance(), "");
            mainService.setDrawerGestureSwipeEnable(false);
        } else {
            mainService.switchFunction(AppVariate.fragmentTagPlayback);
            mainService.setDrawerGestureSwipeEnable(true);
        }
    }

    public void setOperationListener(SimpleOperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    public void backToLastWindowNum() {
        changeWindowNum(getPlayWindow().getLastWindowNum());
        getP().restoreWindowNumSwitchMenu();
    }

    @Override
    public BottomMenuPanel getBottomMenu() {
        return bottomMenu;
    }

    @Override
    public void changeTopDevBgColor(SubChannel channel) {
        if (channel == null || TextUtils.isEmpty(channel.getCid())) {
            horizonDevListAdapter.changeSelectedItemPos(-1);
            return;
        }
        String cid = channel.getCid();
        horizonDevListAdapter.changeSelectedItemPos(-1);
        for (int i = 0; i < mAllDeviceList.size(); i++) {
            Device device = mAllDeviceList.get(i);
            if (device == null) continue;
            if (cid.equals(device.getCid())) {
                horizonDevListAdapter.changeSelectedItemPos(i);
                break;
            }
        }
    }

    public VerticalMenuLayout getVerticalMenu() {
        return mVerticalMenu;
    }

    public WindowMenuLayout getWindowMenu() {
        return llWindowMenu;
    }

    @Override
    public void showAllStopSwitchView(boolean isAllStop) {
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        operationListener.operateSound(false);
        operationListener.operateMic(false);
        operationListener.operateRecord(false);
        getP().restoreWindowNumSwitchMenu();
        operationListener.enableSmartLight(true);
        operationListener.enableAlarmOut(true);
    }

    @Override
    public void updatePlayAdapterParam(boolean turnPage, int windowNum) {
        super.updatePlayAdapterParam(turnPage, windowNum);
        showPageIndicatorView(mPlayAdapter.pageCount(), getPlayWindow().getCurrentPage());
    }

    @Override
    public void selectSingleChannel(int globalPos) {
        int position = getPlayWindow().getIndex(globalPos);
        getP().clickPlayWindow(getPlayWindow().getCurrentPage(), position, globalPos);
        QvPlayerCore player = getVideoPlayer().getQvPcMap().get(globalPos);
        int playerState = 0;
        if (player != null) {
            playerState = player.getPlayerState();
            LogUtil.i("play state=" + playerState);
        }
        // The channel picker opens when the window has no player, or when the player is idle or
        // stopped.
        if (player == null || playerState == QvPlayerCore.STATE_STOPPED || playerState == QvPlayerCore.STATE_IDLE) {
            jumpToSelectChannelView(ChoiceMode.SINGLE);
        }
    }

    @Override
    public void jumpToSelectChannelView(ChoiceMode choiceMode) {
        isSelectingChannel = true;
        getP().setDevChoiceMode(choiceMode);
        Intent intent = new Intent(getActivity(), SelectChannelActivity.class);
        intent.putExtra("choiceMode", choiceMode);
        intent.putExtra("checkZeroChannelAbility", true);
        intent.putParcelableArrayListExtra("selectDevs", (ArrayList<? extends Parcelable>) getVideoPlayer().getChannelCardList());
        startActivityForResultWithTransition(intent, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        isSelectingChannel = false;
        isRestart = false;


        if (requestCode == 100 && data != null) {

            List<SubChannel> channelList = DeviceManager.getSubChannelListFromChannelCardList(
                    data.getParcelableArrayListExtra("selectedDevices"),true);

            showBottomMenuEnableState(getP().getBottomMenuEnableState());
            operationListener.operateCloseOrPlay(true);
            if (resultCode == 200) {
                getP().setDevChoiceMode(ChoiceMode.MULTIPLE);
                initPlayWindowStatus(channelList);
                getPlayWindow().setWindowNum(getPlayWindow().getWindowNum(), 0, true, true, -1);
            } else if (resultCode == 201) {
                // An empty selection ends the single-channel case after the menus were already
                // refreshed.
                if (channelList.size() <= 0)
                    return;

                getVideoPlayer().getPlayerItemMap().clear();
                getVideoPlayer().getSmartList().clear();  //清空智能列表
                getVideoPlayer().getSmartLightAbility().clear();//清空SmartLight列表
                SubChannel channel = channelList.get(0);
                if (channel == null) {
                    return;
                }
                channel.setStop(false);

                // When every window was stopped, the old map is cleared so only the new channel
                // remains.
                if (getPlayWindow().isAllStop()) {
                    getVideoPlayer().getChannelMap().clear();
                    getPlayWindow().setAllStop(false);
                }

                // The target is the last global position in single-window layout, otherwise the
                // selected window.
                int globalPos = getPlayWindow().getWindowNum() == 1 ? getPlayWindow().getLastGlobalPos() : getPlayWindow().getCurrentPosition();
                // A channel already shown in another window is removed there and its player
                // stopped and its recording ended, so it ends up in one window. For example, a
                // channel at key 3 picked for position 0 leaves key 3 empty.
                if (getVideoPlayer().getChannelMap().contains(channel)) {
                    int removeKey = 0;
                    for (int key : getVideoPlayer().getChannelMap().keySet()) {
                        if (channel.equals(getVideoPlayer().getChannelMap().get(key))) {
                            removeKey = key;
                            break;
                        }
                    }
                    getVideoPlayer().getChannelMap().remove(removeKey);
                    QvPlayerCore player = getVideoPlayer().getQvPcMap().get(removeKey);
                    if (player != null) {
                        getP().stopRecord(removeKey, player);
                        getP().stopPlayerCore(player, true);
                    }
                }

                // The channel replaces whatever was at the target, and that window's old player
                // core is stopped and its recording ended before the relayout.
                getVideoPlayer().setChannel(globalPos, channel);
                QvPlayerCore player = getVideoPlayer().getQvPc(globalPos);
                if (player != null) {
                    getP().stopRecord(globalPos, player);
                    getP().stopPlayerCore(player, true);
                }

                LogUtil.i("device list.size = " + getVideoPlayer().getChannelMap().size() + ";currentPage=" + getPlayWindow().getCurrentPage() + ";position=" + globalPos);
                getPlayWindow().setWindowNum(getPlayWindow().getWindowNum(), globalPos, true, true, mPlayAdapter.pageCount());
            }
        } else {
            getP().setDevChoiceMode(ChoiceMode.MULTIPLE);
        }
    }

    /**
     * Prepares the windows for a new channel list: returns to page 0, clears per-window caches,
     * stops each player whose channel moves to a different index, then renumbers the map from 0. A
     * channel staying at the same index keeps its player; for example, a channel at key 0 that is
     * still first is not stopped, while one moving from key 2 to index 0 is. Channels absent from
     * the new list are not stopped here.
     */
    private void initPlayWindowStatus(List<SubChannel> channelList) {
        restorePagedGridToFirstPage();

        getVideoPlayer().getPlayerItemMap().clear();
        getVideoPlayer().getSmartList().clear();  //清空智能列表
        getVideoPlayer().getSmartLightAbility().clear();//清空SmartLight列表
        getVideoPlayer().clearChannelRecordType();

        for (Map.Entry<Integer, SubChannel> entry : getVideoPlayer().getChannelMap().entrySet()) {
            int key = entry.getKey();
            SubChannel channel = entry.getValue();
            QvPlayerCore player = getVideoPlayer().getQvPcMap().get(entry.getKey());
            if (channel == null || player == null) continue;
            player.setIsCleanLastView(true);
            if (channelList != null) {
                for (int i = 0; i < channelList.size(); i++) {
                    if (channel.equals(channelList.get(i))) {
                        if (key != i) {
                            QvPlayerCoreApi.stopPlayerCore(player, true);
                        }
                    }
                }
            }
        }

        getVideoPlayer().getChannelMap().clear();
        getPlayWindow().setAllStop(false);

        if (channelList != null) {
            for (int i = 0; i < channelList.size(); i++) {
                SubChannel channel = channelList.get(i);
                channel.setStop(false);
                getVideoPlayer().getChannelMap().put(i, channel);
            }
        }
        getP().restoreWindowNumSwitchMenu();
    }

    /**
     * Sets page 0 in the play window first, because the grid is moved to the play window's current
     * page.
     */
    private void restorePagedGridToFirstPage() {
        getPlayWindow().setCurrentPage(0);
        mPagedGrid.restoreCurrentPage(getPlayWindow().getCurrentPage());
    }

    @Override
    public void showGetTopDeviceListSucceed(List<Device> deviceList) {
        ivRefreshDev.setVisibility(View.GONE);
        progressDev.setVisibility(View.GONE);
        hlvDevListView.setVisibility(View.VISIBLE);
        mAllDeviceList.clear();
        mAllDeviceList.addAll(DeviceManager.getDeviceList());

        SubChannel currCha = getVideoPlayer().getChannel(getPlayWindow().getCurrentPosition());
        changeTopDevBgColor(currCha);
    }

    @Override
    public void showGetTopDeviceListFailed() {
        hlvDevListView.setVisibility(View.GONE);
        progressDev.setVisibility(View.GONE);
        ivRefreshDev.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTopDeviceListLoading() {
        hlvDevListView.setVisibility(View.GONE);
        ivRefreshDev.setVisibility(View.GONE);
        progressDev.setVisibility(View.VISIBLE);
    }

    /**
     * Reconciles the channel map with the device manager before playback. Keys are visited in
     * sorted order; a channel whose device is gone, or whose sub-channel is gone (unless its cctv
     * type is 3, which only reattaches the device), is removed. Key 0's cid is copied to the
     * bottom menu. Channels passed in "devicelist" then replace the map from index 0.
     */
    private void updateChannelMapAndPcMap() {
        boolean needRefresh = false;
        Integer[] keys = new Integer[getVideoPlayer().getChannelMap().keySet().size()];
        getVideoPlayer().getChannelMap().keySet().toArray(keys);
        Arrays.sort(keys);
        for (int key : keys) {
            SubChannel channel = getVideoPlayer().getChannelMap().get(key);
            if (channel == null || TextUtils.isEmpty(channel.getCid()))
                continue;
            if (key == 0) {
                getBottomMenu().cId = channel.getCid();
            }
            Device device = DeviceManager.getDevice(channel.getCid());
            if (device == null) {
                getVideoPlayer().getChannelMap().remove(key);
                needRefresh = true;
            } else {
                SubChannel chl = DeviceManager.getSubChannel(device.getCid(), channel.getId());
                if (chl != null) {
                    channel.refreshServerParamInfo(chl);
                } else if (channel.getCctvType()==3) {
                    channel.setDeviceInfo(device);
                }else {
                    getVideoPlayer().getChannelMap().remove(key);
                    needRefresh = true;
                }
            }
        }

        // After removals the surviving channels are renumbered 0 to n-1 in key iteration order;
        // for example, keys 0 and 2 become 0 and 1.
        if (needRefresh) {
            Set<Integer> tmpSet = getVideoPlayer().getChannelMap().keySet();
            ConcurrentHashMap<Integer, SubChannel> tmpMap = new ConcurrentHashMap<>();

            for (int key : tmpSet) {
                tmpMap.put(tmpMap.size(), getVideoPlayer().getChannelMap().get(key));
            }

            getVideoPlayer().setChannelMap(tmpMap);
        }

        Bundle args = getArguments();
        if (AppVariate.isPlaybackJumpPreview) {
            if (args != null) {
                ArrayList<ChannelCard> outerChannelList = args.getParcelableArrayList("devicelist");
                if (outerChannelList != null) {
                    getPlayWindow().setAllStop(false);
                    List<SubChannel> channels = DeviceManager.getSubChannelListFromChannelCardList(outerChannelList, false);
                    // The map is cleared only when the first channel is reached, so an empty list
                    // leaves the current channels in place. Each index gets a player core if it
                    // has none.
                    for (int i = 0; i < channels.size(); i++) {
                        if (i == 0) {
                            getVideoPlayer().getChannelMap().clear();
                        }
                        SubChannel channel = channels.get(i);
                        if (channel != null) {
                            channel.setStop(false);
                            getVideoPlayer().getChannelMap().put(i, channel);
                        }

                        QvPlayerCore pc = getVideoPlayer().getQvPcMap().get(i);
                        if (pc == null) {
                            getVideoPlayer().getQvPcMap().put(i, new QvPlayerCore(""));
                        }
                    }
                }
            }
        } else {
            if (args != null) {
                ArrayList<ChannelCard> outPutList = args.getParcelableArrayList("devicelist");
                if (outPutList != null) {
                    List<SubChannel> channels = DeviceManager.getSubChannelListFromChannelCardList(outPutList,true);
                    getPlayWindow().setAllStop(false);
                    LogUtil.d(" dev or alarm fragment jump to preview. size = " + channels.size());
                    for (int i = 0; i < channels.size(); i++) {
                        if (i == 0) {
                            getVideoPlayer().getChannelMap().clear();
                            getBottomMenu().cId = channels.get(i).getCid();
                        }
                        SubChannel channel = channels.get(i);
                        if (channel != null) {
                            channel.setStop(false);
                            getVideoPlayer().getChannelMap().put(i, channel);
                        }

                        QvPlayerCore pc = getVideoPlayer().getQvPcMap().get(i);
                        if (pc == null) {
                            getVideoPlayer().getQvPcMap().put(i, new QvPlayerCore());
                        }
                    }
                }
            }
        }
        // Arguments are cleared after use so a later resume does not apply the same channel list
        // again.
        if (args != null) {
            args.clear();
        }


    }

    @Override
    public void showAlarmOutConfigDialog(List<QvAlarmOut> alarmOutList) {
        LinearLayout layout = (LinearLayout) getInflater().inflate(R.layout.play_alarmoutput_dialog, null);
        TextView title = (TextView) layout.findViewById(R.id.tv_alarmoutput_dialog_title);
        title.setText(getString(R.string.alarm_output));
        ListView listView = (ListView) layout.findViewById(R.id.listview_alarmoutput);
        AlarmOutputAdapter adapter = new AlarmOutputAdapter(alarmOutList, getActivity(), operationListener);
        listView.setAdapter(adapter);

        Dialog alertDialog = new Dialog(getActivity(), R.style.CustomDialogTheme);
        alertDialog.setContentView(layout);
        Window dialogWindow = alertDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        if (AppVariate.getScreenWidth() > AppVariate.getScreenHeight()) {
            lp.height = AppVariate.getScreenHeight() * 2 / 3;
        } else {
            lp.height = AppVariate.getScreenWidth() * 2 / 3;
        }
        dialogWindow.setAttributes(lp);
        alertDialog.show();

        if (this.alarmOutDialog != null && this.alarmOutDialog.isShowing()) {
            this.alarmOutDialog.dismiss();
        }
        this.alarmOutDialog = alertDialog;
    }

    @Override
    public void changeWindowNum(int num) {
        if (ScreenUtils.isPortrait(mContext)) {
            operationListener.operateWhichCheck(num);
            getVerticalMenu().refreshWndNum(num);
        } else {
            getBottomMenu().refreshWndNum(num);
            mVerticalOperationListener.operateWhichCheck(num);
        }
    }

    @Override
    public void showStreamSwitchView(int streamType) {
        getBottomMenuOperateListener().operateStreamType(streamType);
        getBottomMenu().refreshSecondMenuStream(streamType);
        getVerticalMenu().refreshSecondMenuStream(streamType);
    }

    @Override
    public void showCorridorModeSwitchView(boolean isCorridorMode) {
        getBottomMenuOperateListener().operateCorridorMode(isCorridorMode);
    }

    @Override
    public void showTalkSwitchView(boolean on) {
        if (on) {
            flTalkTimer.setVisibility(View.VISIBLE);
            chTalk.start();
        } else {
            flTalkTimer.setVisibility(View.GONE);
            chTalk.setBase(SystemClock.elapsedRealtime());
            chTalk.stop();
        }
        getBottomMenuOperateListener().operateMic(on);
    }

    @Override
    public void showSmartLightSwitchView(int smartLight, boolean[] supportArr) {
        getBottomMenuOperateListener().operateLight(smartLight);
        getBottomMenu().refreshSecondMenuLight(smartLight, supportArr);
        getVerticalMenu().refreshSecondMenuLight(smartLight, supportArr);
    }

    @Override
    public void showSmartLightSwitchView(int smartLight) {
        showSmartLightSwitchView(smartLight, getP().getSupportArr());
    }

    @Override
    public void showTalkDevTypeSelectPopView(final Device dev) {
        if (dev == null) return;
        @SuppressLint("InflateParams")
        View contentView = getLayoutInflater().inflate(R.layout.play_popwindow_talk, null);
        TextView item1 = (TextView) contentView.findViewById(R.id.tv_item_1);
        TextView item2 = (TextView) contentView.findViewById(R.id.tv_item_2);
        TextView item3 = (TextView) contentView.findViewById(R.id.tv_item_3);

        boolean devCalling = dev.getDeviceAbility().isSupportDeviceIntercom();
        boolean channelCalling = dev.getDeviceAbility().isSupportPassagewayIntercom();

        if (devCalling) {
            item1.setVisibility(View.VISIBLE);
        } else {
            item1.setVisibility(View.GONE);
        }

        if (channelCalling) {
            item2.setVisibility(View.VISIBLE);
        } else {
            item2.setVisibility(View.GONE);
        }

        // The popup is not built when the device supports neither intercom.
        if (!devCalling && !channelCalling) return;

        item1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                mTalkTypePopWindow.dismiss();
                getP().openTalk(1);
            }
        });

        item2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                mTalkTypePopWindow.dismiss();
                getP().openTalk(0);
            }
        });

        item3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (mTalkTypePopWindow != null && mTalkTypePopWindow.isShowing()) {
                    mTalkTypePopWindow.dismiss();
                }
            }
        });

        mTalkTypePopWindow = new BaseBottomPopupWindow(mContext) {
            @Override
            public View onCreateContentView() {
                return contentView;
            }
        };

        mTalkTypePopWindow.show();
    }

    @Override
    public void showAllStopIconView(boolean isAllStop) {
        if (isAllStop) {
            operationListener.operateCloseOrPlay(false);
            mVerticalOperationListener.operateCloseOrPlay(false);
        } else {
            operationListener.operateCloseOrPlay(true);
            mVerticalOperationListener.operateCloseOrPlay(true);
        }
    }

    @Override
    public void showWaitAcceptShareDialog(Context context, final Device dev) {
        final Dialog dialog = new Dialog(context, R.style.public_dialog_normal);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_checkbox, null);
        TextView tvContent = (TextView) view.findViewById(R.id.public_tv_content);
        CheckBox cbNeverPrompt = (CheckBox) view.findViewById(R.id.cb_never_prompt);
        Button btnNegative = (Button) view.findViewById(R.id.public_btn_negative);
        Button btnPositive = (Button) view.findViewById(R.id.public_btn_positive);
        cbNeverPrompt.setVisibility(View.GONE);
        cbNeverPrompt.setChecked(false);
        tvContent.setText(String.format(getString(R.string.key_share_request_info), dev.getMemoName(), dev.getDeviceName()));
        btnNegative.setText(R.string.share_ignore);
        btnPositive.setText(R.string.key_accept);

        btnNegative.setOnClickListener(v -> {
            getP().setDeviceShareStatus(dev.getCid(), false);
            dialog.dismiss();
        });
        btnPositive.setOnClickListener(v -> {
            getP().setDeviceShareStatus(dev.getCid(), true);
            dialog.dismiss();
        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Only the first pending share device gets a dialog.
     */
    private void dealWaitAcceptShareDevice() {
        if (DeviceManager.getWaitAcceptShareDevList().size() <= 0) return;
        Device dev = DeviceManager.getWaitAcceptShareDevList().get(0);
        showWaitAcceptShareDialog(getContext(), dev);
    }

    @Override
    public void showOrHidePreset(boolean isShow) {
        ptzController.setPresetIsShow(isShow);
    }

    @Override
    public void showPicDialog(String path, CallBackListener1<View> listener) {
        listener.onResult(path,binding.rlPreview);
    }

    @Override
    public void showNoSupportZeroChannelView() {
        ToastUtils.showS(getString(R.string.device_zero_channel_not_support));
    }

    @Override
    public void showPresetList(QvPlayerCore pc, List<PTZPresetBean> list) {
        if (pc != getCurrentPc()) {
            return;
        }
        ptzController.setPresetBeanList(list);
    }

    @Override
    public void showPresetDelete(QvPlayerCore pc, List<PTZPresetBean> list) {
        if (pc != getCurrentPc()) {
            return;
        }
        ptzController.setPresetDeleteBeanList(list);
    }

    @Override
    public void showPresetDataChange() {
        ptzController.dataChange();
    }

    @Override
    public void showPTZControlLoading(boolean b) {
        ptzController.setLoading(b);
    }

    @Override
    public void showPageIndicatorView(int pagerNum, int currentPageNum) {
        indicator.initData(pagerNum, currentPageNum);
    }

    @Override
    public void showBottomMenuEnableState(PreviewMenuEnable enableState) {
        getBottomMenuOperateListener().enableSmartLight(enableState.isSmartLightEnable());
        getBottomMenuOperateListener().enableAlarmOut(enableState.isAlarmOutEnable());
        getBottomMenuOperateListener().enableivMic(enableState.isMicEnable());
        if (AppConfig.IS_MOVE_PTZ_BTN_TO_BOTTOM) {
            getBottomMenuOperateListener().enablePtz(enableState.isPtzEnable());
        } else {
            mWindowOperationListener.enablePtz(enableState.isPtzEnable());
        }
        getBottomMenuOperateListener().enablePlayback(enableState.isPlayBackEnable());
    }

    @Override
    public void showSelectedDeviceBgView(int pos) {
        horizonDevListAdapter.changeSelectedItemPos(pos);
    }

    @Override
    public void showWindowMenuView(boolean show) {
        llPreviewLayout.setWindowMenuEnableShow(show);
        if (!show) {
            dismissPopupWindow();
        }
    }

    @Override
    public void switchPlaybackMode(boolean isFluent) {
        if (isFluent) {
            bottomMenu.ivRealTimeOrFluent.setImageResource(R.drawable.play_selector_bottom_fluent);
        } else {
            bottomMenu.ivRealTimeOrFluent.setImageResource(R.drawable.play_selector_bottom_realtime);
        }
    }

    @Override
    public void switchPtzModeView() {
        ptzController.switchPtzMode();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceInfoUpdateEvent(MessageDeviceChangeEvent event) {
        if (event == null || TextUtils.isEmpty(event.getUid())) return;
        uId = event.getUid();
        getP().updateDeviceInfo(event);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceShareCancelEvent(DeviceShareCancelEvent event) {
        if (event == null || TextUtils.isEmpty(event.getUid())) return;
        getP().shareCancel(event.getUid());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageAccountChangeEvent(MessageLoginOutEvent event) {
        isLogOut = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageAccountChangeEvent(MessageLoginChangeEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshBottomMenuEvent(NotifyBottomMenuEvent event) {
        if (event == null) return;
        Device dev = DeviceManager.getDeviceMap().get(uId);
        List<SubChannel> values = new ArrayList<>(getVideoPlayer().getChannelMap().values());
        for (SubChannel subChannel : values) {
            if (subChannel.getDevice().getCid().equals(uId)) {
                if (!subChannel.getBean().getName().contains(":")) continue;
                int realChannel = Integer.parseInt(subChannel.getBean().getName().split(":")[1]);
                if (realChannel == 0) realChannel = 1;
                if (dev.getSubChannelList() != null) {
                    subChannel.setPowers(dev.getSubChannelList().get(realChannel - 1).getPowers());
                }
            }
        }
        showBottomMenuEnableState(getP().getBottomMenuEnableState());
    }

    /**
     * Gesture callbacks for the grid: double tap switches between single and multi-window layout,
     * and scrolls in PTZ mode become camera moves.
     */
    private class PlayWindowGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            LogUtil.i("onSingleTapConfirmed");
            // Returning true consumes confirmed single taps.
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            doubleTap();
            return true;
        }

        /**
         * Acts only in play mode 2. In single-window layout a double tap on a window that is not
         * playing returns to the previous window count; in multi-window layout it goes to a single
         * window, switching the play mode to 0 first when the selected window is playing. The
         * child double-tap flag is set when the count will change, so the touch listener skips
         * paging.
         */
        private void doubleTap() {
            int currentPosition = getPlayWindow().getCurrentPosition();
            LogUtil.i("onDoubleTap currentPosition = " + currentPosition);
            setCurrentPc(getVideoPlayer().getQvPcMap().get(currentPosition));

            if (getPlayWindow().getPlayMode() == 2) {
                if (getPlayWindow().getWindowNum() == 1) {
                    if (!getP().currentPcIsPlaying()) {
                        if (getPlayWindow().getLastWindowNum() != getPlayWindow().getWindowNum()) {
                            mPagedGrid.setChildDoubleTap(true);
                        }
                        backToLastWindowNum();
                    }
                } else {
                    if (getPlayWindow().getLastWindowNum() != getPlayWindow().getWindowNum()) {
                        mPagedGrid.setChildDoubleTap(true);
                    }
                    if (getP().currentPcIsPlaying()) {
                        getP().switchPlayMode(0, currentPosition);
                    }
                    changeWindowNum(1);
                }
            }
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            LogUtil.i("distanceX=" + distanceX + ";distanceY=" + distanceY);
            if (e1.getPointerCount() == 1 && getP().isPtzMode()) {
                if (Math.abs(distanceX) > SCROLL_CONTROL_CLOUD_FLAG || Math.abs(distanceY) > SCROLL_CONTROL_CLOUD_FLAG) {
                    if (getP().currentPcIsPlaying() && ScreenUtils.isTouchPointInView(ptzView, (int) e1.getRawX(), (int) e1.getRawY())) {
                        handlePtzOperation(getCurrentPc().getPtzProtocol(), distanceX, distanceY);
                        isPtzCommandExecute = true;
                    }
                    return true;
                }
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        /**
         * Picks a command from the dominant axis and the tangent of the off-axis angle. Protocol 1
         * gets straight moves only. For example, distanceX = -30 and distanceY = 15 give tan 0.5,
         * above DEGREE_HALF, with the finger moving up and right, so command 7 is sent and the
         * right-top arrow shown.
         */
        private void handlePtzOperation(int protocol, float distanceX, float distanceY) {

            if (Math.abs(distanceX) >= Math.abs(distanceY)) {
                float tan = Math.abs(distanceY) / Math.abs(distanceX);//y轴与x轴夹角的正切值
                if (distanceX <= 0) {/* 手指向右*/
                    // DEGREE_HALF is the tangent of roughly 22 degrees, so straight moves cover
                    // about ±22 degrees around the axis, a perfectly axis-aligned step (tan = 0)
                    // included.
                    if (DEGREE_ORIGIN <= tan && tan <= DEGREE_HALF) {
                        LogUtil.i("---右");
                        if (mCurrPtzCmd != 3) {
                            mCurrPtzCmd = 3;
                            getP().executeCloudCommand((byte) 3);
                        }
                        ptzView.changePtzViewForRight();
                    } else if (protocol != 1) {
                        if (DEGREE_HALF < tan && tan <= DEGREE_FINAL) {
                            if (distanceY > 0) {/*向上*/
                                LogUtil.i("---右上");
                                getP().executeCloudCommand((byte) 7);
                                ptzView.changePtzViewForRightTop();
                            } else if (distanceY < 0) {/*向下*/
                                getP().executeCloudCommand((byte) 8);
                                LogUtil.i("---右下");
                                ptzView.changePtzViewForRightBottom();
                            }
                        }
                    }
                } else {/*手指向左*/
                    if (DEGREE_ORIGIN <= tan && tan <= DEGREE_HALF) {
                        LogUtil.i("---左");
                        if (mCurrPtzCmd != 2) {
                            mCurrPtzCmd = 2;
                            getP().executeCloudCommand((byte) 2);
                        }
                        ptzView.changePtzViewForLeft();
                    } else if (protocol != 1) {
                        if (DEGREE_HALF < tan && tan <= DEGREE_FINAL) {
                            if (distanceY > 0) {/*向上*/
                                getP().executeCloudCommand((byte) 5);
                                ptzView.changePtzViewForLeftTop();
                                LogUtil.i("---左上");
                            } else if (distanceY < 0) {/*向下*/
                                getP().executeCloudCommand((byte) 6);
                                LogUtil.i("---左下");
                                ptzView.changePtzViewForLeftBottom();
                            }
                        }
                    }
                }
            } else {
                // Vertical moves use the inverse ratio. For example, distanceX = 4 and distanceY =
                // -20 give tan 0.2, a straight downward move, so command 1 is sent unless it was
                // the last straight command.
                float tan = Math.abs(distanceX) / Math.abs(distanceY);
                if (distanceY <= 0) {/* 手指向下*/
                    if (DEGREE_ORIGIN <= tan && tan <= DEGREE_HALF) {
                        LogUtil.i("---下");
                        if (mCurrPtzCmd != 1) {
                            mCurrPtzCmd = 1;
                            getP().executeCloudCommand((byte) 1);
                        }
                        ptzView.changePtzViewForBottom();
                    } else if (protocol != 1) {
                        if (DEGREE_HALF < tan && tan <= DEGREE_FINAL) {
                            if (distanceX > 0) {/*向左*/
                                LogUtil.i("---左下");
                                getP().executeCloudCommand((byte) 6);
                                ptzView.changePtzViewForLeftBottom();
                            } else if (distanceX < 0) {/*向右*/
                                LogUtil.i("---右下");
                                getP().executeCloudCommand((byte) 8);
                                ptzView.changePtzViewForRightBottom();
                            }
                        }
                    }
                } else {/* 手指向上滑动*/
                    if (DEGREE_ORIGIN <= tan && tan <= DEGREE_HALF) {
                        LogUtil.i("---上");
                        if (mCurrPtzCmd != 0) {
                            mCurrPtzCmd = 0;
                            getP().executeCloudCommand((byte) 0);
                        }
                        ptzView.changePtzViewForTop();
                    } else if (protocol != 1) {
                        if (DEGREE_HALF < tan && tan <= DEGREE_FINAL) {
                            if (distanceX > 0) {/*向左*/
                                LogUtil.i("---左上");
                                getP().executeCloudCommand((byte) 5);
                                ptzView.changePtzViewForLeftTop();
                            } else if (distanceX < 0) {/*向右*/
                                LogUtil.i("---右上");
                                getP().executeCloudCommand((byte) 7);
                                ptzView.changePtzViewForRightTop();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Places the PTZ overlay over a window's first child at that child's height, aligned to the
     * R.id.rl view. It is removed from its current parent first, because a view with a parent
     * cannot be added to another one.
     */
    private void updatePtzView(int currGlobalIndex) {
        PlayCellLayout child = (PlayCellLayout) getPagedGrid().getChildAtPos(currGlobalIndex);
        ViewGroup childAt = (ViewGroup) child.getChildAt(0);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.height = childAt.getHeight();
        layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.rl);
        ViewGroup viewGroup = (ViewGroup) ptzView.getParent();
        if (viewGroup != null) viewGroup.removeView(ptzView);
        childAt.addView(ptzView, layoutParams);
    }

    @Override
    public void showFaceMenuPopView() {

    }

    @Override
    public void jumpToFaceDatabaseListView() {

    }

    @Override
    public void jumpToSelectFaceDatabaseView(int selectCount) {

    }
}
