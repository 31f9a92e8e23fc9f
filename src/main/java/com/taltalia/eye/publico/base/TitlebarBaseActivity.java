/*
 * The base of the screens with a title bar. onCreate injects the router fields and builds the
 * binding and the presenter. It then places a CommonTitleBar above the binding's root in a
 * vertical layout, and calls initView, setListener and processLogic in that order. As an IView, it
 * gives presenters and CustomObserver toasts and a loading dialog the user cannot cancel.
 * onDestroy dismisses that dialog and destroys the presenter. The title-bar helpers need the bar
 * that onCreate builds.
 */
package com.taltalia.eye.publico.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.publico.util.ToastUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Every screen's base: a title bar above the screen's own view binding, the presenter, and the
 * helpers that the screens share. The order on creation is initView, setListener, processLogic.
 */
public abstract class TitlebarBaseActivity<VB extends ViewBinding, P extends IPresenter> extends AppCompatActivity implements IView {

    protected VB binding;
    protected Context mContext;
    private P mPresenter;
    private CommonTitleBar titleBar;
    /**
     * Created on the first showLoading and reused after that.
     */
    private ProgressDialog loadingDialog;

    /** Fills the intent before a screen is started. */
    public interface IntentInit {
        void with(Intent intent);
    }

    protected abstract VB getViewBinding();

    public abstract P createPresenter();

    public abstract void initView(@Nullable Bundle savedInstanceState);

    public abstract void processLogic();

    public abstract void setListener();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before the subclass hooks, so the injected fields can be used in
        // getViewBinding and initView.
        ARouter.getInstance().inject(this);
        mContext = this;
        binding = getViewBinding();
        // The presenter is created before initView, so getP already works in all three hooks.
        mPresenter = createPresenter();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new CommonTitleBar(this);
        root.addView(titleBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // With height 0 and weight 1, the screen's own view takes all the height left below the
        // title bar.
        root.addView(binding.getRoot(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        initView(savedInstanceState);
        setListener();
        processLogic();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity goes, so it does not outlive it.
        hideLoading();
        // createPresenter may return null. In that case nothing is destroyed.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }

    public P getP() {
        return mPresenter;
    }

    public LayoutInflater getInflater() {
        return getLayoutInflater();
    }

    public void setTitlebar(String title) {
        // titleBar exists only after onCreate, so calling this earlier throws.
        titleBar.getCenterTextView().setText(title);
    }

    public void setTitlebarRightBtn(@DrawableRes int resId, View.OnClickListener listener) {
        titleBar.getRightImageButton().setImageResource(resId);
        titleBar.getRightImageButton().setVisibility(View.VISIBLE);
        titleBar.getRightImageButton().setOnClickListener(listener);
    }

    /** A transparent title bar shows only its buttons over the screen's own background. */
    public void setTransparentTitleBar(boolean transparent) {
        // Turning transparency off always sets the same fixed colour, not whatever colour the bar
        // had before.
        titleBar.setBackgroundColor(transparent ? Color.TRANSPARENT : Color.parseColor("#1E6FD9"));
    }

    /** Moves the view below the status bar, for screens whose content reaches the top. */
    public void setTopMoveView(View view) {
        // Reads the platform's status_bar_height dimension. When it is not found, the id is 0, the
        // height is 0 and the view does not move.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        // The height is added to the current top padding, so each further call pushes the view
        // down again.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight, view.getPaddingRight(), view.getPaddingBottom());
    }

    public void hideSoftInput() {
        View focus = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view, the keyboard is left as it is.
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public void startActivity(Class<?> cls, IntentInit init) {
        Intent intent = new Intent(this, cls);
        // init fills the intent before the start, so its extras reach the new screen.
        init.with(intent);
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    public void startActivityForResult(Class<?> cls, int requestCode, IntentInit init) {
        Intent intent = new Intent(this, cls);
        init.with(intent);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showS(message);
    }

    @Override
    public void showMessage(int resId) {
        ToastUtils.showS(resId);
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            // Back does not close it, so it stays until hideLoading.
            loadingDialog.setCancelable(false);
        }
        // A finishing activity does not show the dialog.
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // Does nothing if showLoading was never called.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
