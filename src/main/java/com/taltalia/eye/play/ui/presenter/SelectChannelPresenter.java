/*
 * Asks the model for the device list and hands each non-empty result to the view while the view is
 * still attached. The model's observable may emit more than once, and every emission with data
 * reaches showQueryDeviceListSucceedView.
 */
package com.taltalia.eye.play.ui.presenter;

import com.qing.mvpart.mvp.BasePresenter;
import com.taltalia.eye.play.ui.contract.SelectChannelContract;
import com.taltalia.eye.play.ui.model.SelectChannelModel;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;

import java.util.List;

public class SelectChannelPresenter extends BasePresenter<SelectChannelModel, SelectChannelContract.View> {

    public SelectChannelPresenter(SelectChannelModel model, SelectChannelContract.View view) {
        super(model, view);
    }

    /** Each list that arrives (cached, then the cloud's) is shown. */
    public void queryDeviceList(boolean withOnlineState) {
        getM().queryDeviceList(withOnlineState).subscribe(new CustomObserver<AppComResult<List<Device>>>(this, false, false) {
            @Override
            public void onCustomNext(AppComResult<List<Device>> result) {
                // A result that arrives after the page has detached, or that carries no data, is
                // dropped so the view is never called in either case.
                if (isViewAttached() && result.getRespData() != null) {
                    getV().showQueryDeviceListSucceedView(result.getRespData());
                }
            }
        });
    }
}
