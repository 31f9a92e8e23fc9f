package com.taltalia.core.export.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.publico.entity.SearchParam;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's functions (device list, preview, playback) as the pages reach them.
 */
public interface MainService extends IProvider {

    /** Shows the function of the tag (AppVariate.fragmentTag*). */
    void switchFunction(String tag);

    void switchPreviewFragment(ArrayList<ChannelCard> channels);

    void switchPlaybackFragment(List<ChannelCard> channels, SearchParam searchParam, String alarmTime);

    /** The function menu: back to the main screen's device list. */
    void toggleDrawer();

    void setDrawerGestureSwipeEnable(boolean enable);

    /** Warns that the video now runs over mobile data. */
    void showNetworkChangeDialog();
}
