/*
 * Holds what the preview and playback fragments share: the presenter, which owns the PlayWindow
 * model and the VideoPlayer, and a paged grid of window cells. onCreate builds the presenter and
 * can register with EventBus. onViewCreated finds the title bar and grid, wires the window-count
 * listener and the landscape show/hide of menus, and then lets the subclass set up. Subclasses are
 * told about layout changes through onWindowNumChange and setFullScreen. Each window's progress
 * bar and refresh button are made on demand inside its play container. On destroy, all players
 * stop before the presenter is released.
 */
package com.taltalia.eye.play.ui.view.fragment;

import android.app.ActivityOptions;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.core.export.service.MainService;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.entity.VideoPlayer;
import com.taltalia.eye.play.listener.impl.SimpleOperationListener;
import com.taltalia.eye.play.publico.widget.playwindow.HideOrShowListener;
import com.taltalia.eye.play.publico.widget.playwindow.PagedDragDropGrid;
import com.taltalia.eye.play.ui.adapter.PlayAdapter;
import com.taltalia.eye.play.ui.contract.PlayWindowContract;
import com.taltalia.eye.play.ui.presenter.PlayWindowBasePresenter;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.eye.publico.util.ToastUtils;
import com.taltalia.eye.publico.widget.photoview.PhotoViewAttacher;
import com.taltalia.qvplayer.view.MyGLSurfaceView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.greenrobot.eventbus.EventBus;

/**
 * The base of the preview and playback pages: a title bar over a grid of play windows (the
 * layout's publico_titlebar and gv_windows), the presenter that holds the windows, and what both
 * pages do with them. The order on creation is initView, setListener, processLogic; a turn of the
 * screen lays the page out full screen (landscape) or not.
 */
public abstract class PlayWindowBaseFragmentQv<VB extends ViewBinding, P extends PlayWindowBasePresenter<?, ?>> extends Fragment
        implements PlayWindowContract.View {

    protected VB binding;
    protected View rootView;
    protected Context mContext;
    protected CommonTitleBar mTitlebar;
    protected PagedDragDropGrid mPagedGrid;
    protected PlayAdapter mPlayAdapter;
    /** Zoom of the current window's picture (playback). */
    protected PhotoViewAttacher mZoomAttacher;
    protected MainService mainService;
    /** The bottom menu's listener: the page tells it the state of what it shows. */
    protected SimpleOperationListener operationListener = new SimpleOperationListener();
    protected SimpleOperationListener mVerticalOperationListener = new SimpleOperationListener();
    protected boolean isSelectingChannel;
    private P mPresenter;
    /**
     * Set through setCurrentPc and matched by object identity in getCurrentPcGlobalPos.
     */
    private QvPlayerCore currentPc;
    /**
     * Created on first use and reused for every later showLoading.
     */
    private ProgressDialog loadingDialog;

    /**
     * Called once, in onCreate, before any view exists.
     */
    public abstract P createPresenter();

    protected abstract VB getViewBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup container);

    public abstract void initView(Bundle savedInstanceState);

    /**
     * Called with true when the new orientation is landscape.
     */
    protected abstract void setFullScreen(boolean fullScreen);

    public void setListener() {
    }

    /** Runs once the page is set up; the pages load what they show here. */
    public void processLogic() {
    }

    /** The page takes EventBus events (its @Subscribe methods) while it exists. */
    public boolean useEventBus() {
        // Both registering and unregistering ask this method, so an override must return the same
        // value for the fragment's whole life.
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainService = ARouter.getInstance().navigation(MainService.class);
        // The presenter is built before onViewCreated, where getPlayWindow() already needs it.
        mPresenter = createPresenter();
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = getViewBinding(inflater, container);
        rootView = binding.getRoot();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // mContext is the host activity; it is used later for dialogs, new views and system
        // services.
        mContext = getActivity();
        // The layout must contain publico_titlebar and gv_windows; the title bar and grid methods
        // use them without null checks.
        mTitlebar = view.findViewById(R.id.publico_titlebar);
        mPagedGrid = view.findViewById(R.id.gv_windows);
        // A subclass that implements the listener handles window-count changes itself; otherwise
        // the base's onWindowNumChange is registered.
        if (!(this instanceof PlayWindow.OnWindowNumChangeListener)) {
            getPlayWindow().setOnWindowNumChangeListener(this::onWindowNumChange);
        }
        mPagedGrid.setHideOrShowListener(new HideOrShowListener() {
            @Override
            protected void onShowOrHide(boolean show) {
                // Only in landscape do taps hide the menus; in portrait nothing changes.
                if (!ScreenUtils.isPortrait(mContext)) {
                    rootView.findViewById(R.id.menu_layout_container).setVisibility(show ? View.VISIBLE : View.GONE);
                    // In pad mode the title bar stays visible even when the menus hide.
                    mTitlebar.setVisibility(show || AppVariate.isPadMode ? View.VISIBLE : View.GONE);
                }
            }
        });
        // Subclass setup runs in this fixed order, after the grid and title bar fields are set.
        initView(savedInstanceState);
        setListener();
        processLogic();
    }

    /**
     * The windows are laid out anew for a new number a page, keeping the window at position (a
     * page that lays them out itself is the play window's listener).
     */
    private void onWindowNumChange(int oldNum, int newNum, int position, boolean needNotifyData, boolean isOrientationChanged, int flag) {
        PlayWindow playWindow = getPlayWindow();
        // When going from several windows to one, the old position and count are saved so that
        // they can be restored later.
        if (newNum == 1 && oldNum != 1) {
            playWindow.setLastGlobalPos(position);
            playWindow.setLastWindowNum(oldNum);
        }
        // newNum must be positive. For example, position 5 with 4 windows a page gives page 1,
        // index 1.
        playWindow.setCurrentPage(position / newNum);
        playWindow.setCurrentIndex(position % newNum);
        playWindow.setLastItemPosition(playWindow.getCurrentPage(), playWindow.getCurrentIndex(), position);
        // The orientation flag decides whether the page is turned; the base ignores the second
        // argument.
        updatePlayAdapterParam(isOrientationChanged, flag);
        // The grid is moved to the page, then redrawn, then the window at position is highlighted.
        mPagedGrid.restoreCurrentPage(playWindow.getCurrentPage());
        mPagedGrid.notifyDataSetChanged(needNotifyData);
        changeSelectedWindowBg(position);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The presenter is told of the screen change before the layout switches.
        getP().setIsChangeScreen(true);
        setFullScreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed while its window still exists.
        hideLoading();
        super.onDestroyView();
        // With binding null, checkBindingFail reports that the view is gone.
        binding = null;
    }

    @Override
    public void onDestroy() {
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        // The players stop before the presenter is destroyed, because getVideoPlayer() reaches
        // them through the presenter.
        getVideoPlayer().stopAllPc();
        mPresenter.onDestroy();
        super.onDestroy();
    }

    public P getP() {
        return mPresenter;
    }

    public PlayWindow getPlayWindow() {
        return mPresenter.getPlayWindow();
    }

    public VideoPlayer getVideoPlayer() {
        return mPresenter.getVideoPlayer();
    }

    public PagedDragDropGrid getPagedGrid() {
        return mPagedGrid;
    }

    /** The view was destroyed (or not made yet). */
    public boolean checkBindingFail() {
        return binding == null;
    }

    @Override
    public QvPlayerCore getCurrentPc() {
        return currentPc;
    }

    @Override
    public void setCurrentPc(QvPlayerCore pc) {
        currentPc = pc;
    }

    /** The window of the current player, or -1. */
    public int getCurrentPcGlobalPos() {
        // Returns the first position whose player is the same object as currentPc.
        for (Integer pos : getVideoPlayer().getQvPcMap().keySet()) {
            if (getVideoPlayer().getQvPc(pos) == currentPc) {
                return pos;
            }
        }
        return -1;
    }

    public SimpleOperationListener getBottomMenuOperateListener() {
        return operationListener;
    }

    /** Updates the page count (and, turnPage, shows the current page) after a layout change. */
    public void updatePlayAdapterParam(boolean turnPage, int windowNum) {
        // The base only turns the page; windowNum is unused here and left to subclasses.
        if (turnPage) {
            mPagedGrid.restoreCurrentPage(getPlayWindow().getCurrentPage());
        }
    }

    // ---- the windows ----

    @Override
    public void changeSelectedWindowBg(int globalPos) {
        // A child's index is taken as its global position, so only the cell at globalPos is
        // highlighted; a position out of range leaves every cell normal.
        for (int i = 0; i < mPagedGrid.getChildCount(); i++) {
            mPagedGrid.getChildAtPos(i).setBackgroundResource(i == globalPos ? R.drawable.play_window_selected : R.drawable.play_window_normal);
        }
    }

    /** The container (the cell's first child) of the window at the position, or null. */
    public RelativeLayout getPlayWindowPlayCell(int position) {
        View cell = mPagedGrid.getChildAtPos(position);
        // Each cell must be a ViewGroup whose first child is a RelativeLayout, or the cast throws.
        return cell == null ? null : (RelativeLayout) ((ViewGroup) cell).getChildAt(0);
    }

    private View windowView(int globalPos, int id, boolean create) {
        // Works on the window's play container; it returns null when the container is missing, or
        // when the view is absent and create is false.
        RelativeLayout container = getPlayWindow().getPlayContainer(globalPos);
        View view = container == null ? null : container.findViewById(id);
        if (view == null && create && container != null) {
            // The refresh id gets an image that replays that window when tapped; any other id gets
            // a ProgressBar. The new view is centred, and later calls find it by its id.
            view = id == R.id.refreshid ? new ImageView(mContext) : new ProgressBar(mContext);
            view.setId(id);
            if (id == R.id.refreshid) {
                ((ImageView) view).setImageResource(R.drawable.play_window_refresh);
                view.setOnClickListener(v -> getP().replay(globalPos));
            }
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            container.addView(view, params);
        }
        return view;
    }

    private void showWindowView(int globalPos, int id, boolean show) {
        // Show doubles as the create flag, so hiding never makes a view, while showing makes one
        // if needed.
        View view = windowView(globalPos, id, show);
        if (view != null) {
            view.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showPlayWindowAddBtnView(int globalPos, boolean show) {
        // The add button is never created here; it is only toggled when the container already has
        // it.
        View add = windowView(globalPos, R.id.play_window_add, false);
        if (add != null) {
            add.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showPlayWindowProgressBarView(int globalPos, boolean show) {
        showWindowView(globalPos, R.id.play_window_progress, show);
    }

    @Override
    public void showPlayWindowRefreshBtnView(int globalPos, boolean show) {
        showWindowView(globalPos, R.id.refreshid, show);
    }

    @Override
    public void showSoundAndRecordView(boolean sound, boolean record) {
        operationListener.operateSound(sound);
        operationListener.operateRecord(record);
    }

    public void showOrHideAllSvPlayView(boolean show) {
        // Each keyAt(i) is passed on as the window's position.
        for (int i = 0; i < getPlayWindow().getPlayContainerArray().size(); i++) {
            MyGLSurfaceView view = getPlayWindow().getSvPlayView(getPlayWindow().getPlayContainerArray().keyAt(i));
            if (view != null) {
                view.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        }
    }

    /** Digital zoom ends in every window. */
    public void unbindAllDigitalZoomView() {
        for (int i = 0; i < getPlayWindow().getPlayContainerArray().size(); i++) {
            // Each window in the container array has its zoom switch turned off.
            showZoomSwitchView(getPlayWindow().getPlayContainerArray().keyAt(i), false);
        }
    }

    /** The second menu of the bottom menu shows the group of the type (0 windows, 2 PTZ lens). */
    public void showSecondMenuView(int type, boolean show) {
        // Pages whose layout has no parent_function_layout do nothing here.
        View menu = rootView.findViewById(R.id.parent_function_layout);
        if (menu != null) {
            menu.setVisibility(show ? View.VISIBLE : View.GONE);
            // Type 2 shows the PTZ lens group; any other type shows the window-count group.
            menu.findViewById(R.id.ll_window_num).setVisibility(type == 2 ? View.GONE : View.VISIBLE);
            menu.findViewById(R.id.ll_ptz_lens).setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        }
    }

    /** Full screen menus are see-through: more so (onlyLandscape false) over the windows. */
    public void setAlpha(View view, boolean needAlpha, boolean onlyLandscape) {
        if (view.getBackground() != null) {
            // mutate() keeps the alpha change from reaching other views that share the same
            // drawable. The values are 150 when onlyLandscape is true, 100 otherwise, and 255 for
            // opaque.
            view.getBackground().mutate().setAlpha(needAlpha ? (onlyLandscape ? 150 : 100) : 255);
        }
    }

    /** The view shows above the windows, or (full screen) over them. */
    public void setAbove(View view, boolean isAbove) {
        if (view != null) {
            // A translationZ of 1 lifts the view over its siblings, while 0 leaves it in normal
            // order.
            view.setTranslationZ(isAbove ? 0 : 1);
        }
    }

    // ---- the title bar ----

    public View getTitlebar() {
        return mTitlebar;
    }

    public void setTitlebar(String title, int leftIconRes, View.OnClickListener leftClick) {
        setTitleName(title);
        setTitlebarLeftBtn(leftIconRes, leftClick);
    }

    public void setTitleName(String title) {
        mTitlebar.getCenterTextView().setText(title);
    }

    public void setTitlebarLeftBtn(int iconRes, View.OnClickListener listener) {
        Button left = mTitlebar.getLeftButton();
        // The text is cleared so that only the icon shows, placed on the button's left.
        left.setText("");
        left.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        left.setOnClickListener(listener);
    }

    public void setTitlebarRightBtn(int iconRes, View.OnClickListener listener) {
        mTitlebar.getRightImageButton().setImageResource(iconRes);
        // Setting a right button also makes it visible.
        mTitlebar.getRightImageButton().setVisibility(View.VISIBLE);
        mTitlebar.getRightImageButton().setOnClickListener(listener);
    }

    public void setLeftImageButtonVisible(boolean visible) {
        // INVISIBLE keeps the button's space, so the title stays centred.
        mTitlebar.getLeftButton().setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setRightImageButtonVisible(boolean visible) {
        mTitlebar.getRightImageButton().setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    // ---- the page's helpers ----

    /** Adds a child page into the container, found again by its class's simple name. */
    public void showFragment(int containerId, Fragment fragment) {
        // The tag is the class's simple name, so adding the same class twice gives two fragments
        // with one tag.
        getChildFragmentManager().beginTransaction().add(containerId, fragment, fragment.getClass().getSimpleName()).commit();
    }

    /** Starts a page that slides in (its transitions), for a result here. */
    public void startActivityForResultWithTransition(Intent intent, int requestCode) {
        // The scene transition animation is built from the host activity.
        startActivityForResult(intent, requestCode, ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
    }

    public LayoutInflater getInflater() {
        return getLayoutInflater();
    }

    @Override
    public void showMessage(int resId) {
        ToastUtils.showS(resId);
    }

    @Override
    public void toast(String text) {
        ToastUtils.showS(text);
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(mContext);
            // The dialog cannot be cancelled by the user; only hideLoading closes it.
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the root view's window token, so it needs the view to still exist.
        imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
    }
}
