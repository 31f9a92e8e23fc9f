/*
 * The MVP contract for a device's volume page. The model reads and writes the volume through
 * callback listeners, the presenter loads and saves it, and the view shows a level within a
 * minimum and maximum.
 */
package com.taltalia.eye.device.config.iot.ui.contract;

import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.device.entity.QvDeviceVolumeInfo;

/**
 * A device's volume.
 */
public interface DeviceVolumSettingContract {

    interface Model {
        void getVolumeData(String uId, LoadListener<QvDeviceVolumeInfo> listener);

        void setVolumeData(String uId, QvDeviceVolumeInfo info, SimpleLoadListener listener);
    }

    interface View extends IView {
        Device getDevice();

        /**
         * The view receives the device's range and the current level, all three as absolute
         * levels.
         */
        void refreshVolumData(int minLevel, int level, int maxLevel);

        void showView();

        void hideView();
    }

    interface Presenter extends IPresenter {
        void requestVolumeData();

        /**
         * DeviceVolumSettingActivity passes an absolute level here: the slider offset plus the
         * minimum.
         */
        void setVolumData(int mode);
    }
}
