package com.taltalia.eye.device.config.iot.ui.contract;

import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo;

/**
 * A device's third-party push settings. Java, so that callers pass a device id of either
 * nullability.
 */
public interface DevicePushContract {

    interface Model {
        void requestThirdPushInfo(String uId, LoadListener<QvAlarmQueryThirdPushInfo> listener);

        void requestUpdatePushMessage(String uId, QvAlarmQueryThirdPushInfo info, SimpleLoadListener listener);
    }

    interface View extends IView {
        void refreshPushData(QvAlarmQueryThirdPushInfo info);

        void showView();

        void hideView();

        /** The change at this position was saved. */
        void notifyAdapter(int position);
    }

    interface Presenter extends IPresenter {
        void requestThirdPush(String uId);

        void updatePushMessage(String uId, QvAlarmQueryThirdPushInfo info, int position);
    }
}
