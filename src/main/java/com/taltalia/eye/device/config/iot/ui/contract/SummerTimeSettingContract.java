/*
 * The MVP contract for a device's daylight saving time. The model fetches and saves the device's
 * general settings through callback listeners. The presenter keeps the loaded setting, and the
 * view reads that setting back when it opens a picker. Start and end times are edited in the
 * presenter by date or by week, and are written to the device by saveDeviceGeneralSettingInfo.
 */
package com.taltalia.eye.device.config.iot.ui.contract;

import android.content.Context;

import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.widget.pickerview.bean.WeekTimeBean;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo;

import java.util.Date;

/**
 * A device's daylight saving time.
 */
public interface SummerTimeSettingContract {

    interface Model {
        void getDeviceGeneralSettingInfo(String uId, LoadListener<QvDeviceGeneralSettingInfo> listener);

        void saveDeviceGeneralSettingInfo(String uId, QvDeviceGeneralSettingInfo info, SimpleLoadListener listener);
    }

    interface View extends IView {
        Device getDevice();

        void showDaylightTimeSetting(QvDeviceGeneralSettingInfo info);

        void showView();

        void hideView();
    }

    interface Presenter extends IPresenter {
        /**
         * The view reads the setting held here; SummerTimeSettingActivity opens no picker while
         * this is null.
         */
        QvDeviceGeneralSettingInfo getDeviceGeneralInfoState();

        void queryDeviceTimeConfigInfo();

        void saveDeviceGeneralSettingInfo();

        /**
         * startTime true edits the start of daylight saving time; false edits the end.
         */
        void setDstTimeByDateType(boolean startTime, Date date);

        void setDstTimeByWeekType(Context context, boolean startTime, WeekTimeBean week);
    }
}
