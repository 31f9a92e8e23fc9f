/*
 * The channel picker's view: the queried devices, a tip on passing the channel limit, and the
 * selected count.
 */
package com.taltalia.eye.play.ui.contract;

import com.taltalia.eye.publico.entity.Device;

import java.util.List;

public interface SelectChannelContract {

    interface View {
        void showQueryDeviceListSucceedView(List<Device> deviceList);

        void showExceedNumLimitTip(int channelNum);

        void showSelectChannelNumView(int selectChannelNum);
    }
}
