package com.taltalia.eye.play.ui.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.taltalia.eye.play.databinding.PlayBottomMenuBinding;

/**
 * The preview's bottom menu: a scrolling row of buttons and, under it, the second menu (the number
 * of windows, or the PTZ lens). It gives the page its views and its listener.
 */
public class BottomMenuPanel extends Fragment {

    /** The channel id of the first window. */
    public String cId;
    public ImageView ivStream;
    public ImageView ivRealTimeOrFluent;
    private PlayBottomMenuBinding binding;
    private PreviewMenu menu;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = PlayBottomMenuBinding.inflate(inflater, container, false);
        ivStream = binding.menuStream;
        ivRealTimeOrFluent = binding.menuRealtimeOrFluent;
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        PreviewFragmentQv page = (PreviewFragmentQv) getParentFragment();
        page.setBottomLayout(binding.getRoot());
        page.setFunctionLayout(binding.parentFunctionLayout.getRoot());
        menu = new PreviewMenu(page, binding.getRoot());
        page.setOperationListener(menu);
        binding.hscrollLayout.setOnScrollListener(this::onScroll);
        refreshWndNum(page.getPlayWindow().getWindowNum());
    }

    /** Its menus open no popup of their own. */
    public void dismissPopupWindow() {
    }

    /** The arrows at the row's ends show whether it scrolls further that way. */
    public void onScroll(int x) {
        binding.leftpull.setVisibility(x > 0 ? View.VISIBLE : View.INVISIBLE);
        binding.rightpull.setVisibility(binding.hscrollLayout.canScrollHorizontally(1) ? View.VISIBLE : View.INVISIBLE);
    }

    public void refreshWndNum(int num) {
        menu.refreshWndNum(num);
    }

    public void resetPtzButtonState() {
        menu.resetPtzButtonState();
    }

    public void refreshSecondMenuStream(int streamType) {
        menu.operateStreamType(streamType);
    }

    public void refreshSecondMenuLight(int smartLight, boolean[] supportArr) {
        menu.operateLight(smartLight);
    }
}
