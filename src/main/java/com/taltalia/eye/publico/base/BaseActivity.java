package com.taltalia.eye.publico.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qing.mvpart.mvp.IPresenter;
import com.taltalia.eye.publico.util.ToastUtils;

/**
 * The base of a screen without a title bar: its view binding is the whole screen. The order on
 * creation is initActivityOrientation, initView, setListener, processLogic.
 */
public abstract class BaseActivity<VB extends ViewBinding, P extends IPresenter> extends AppCompatActivity {

    protected VB binding;
    protected Context mContext;
    private P mPresenter;

    protected abstract VB getViewBinding();

    public abstract P createPresenter();

    public abstract void initView(@Nullable Bundle savedInstanceState);

    public abstract void processLogic();

    public abstract void setListener();

    /** Sets the screen's orientation before it is created. */
    protected void initActivityOrientation() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        initActivityOrientation();
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        mContext = this;
        binding = getViewBinding();
        mPresenter = createPresenter();
        setContentView(binding.getRoot());
        initView(savedInstanceState);
        setListener();
        processLogic();
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }

    public P getP() {
        return mPresenter;
    }

    public void showMessage(int resId) {
        ToastUtils.showS(resId);
    }
}
