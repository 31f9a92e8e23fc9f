/*
 * Shows one toggle row for each event type the device supports and sends the updated third-party
 * push settings each time a row is tapped. initView reads the supported codes, the currently
 * pushed codes and the push settings JSON from the intent. processLogic turns the two code lists
 * into row states and builds the adapter. A tap changes the eventtype list of the parsed push
 * settings and hands them to the presenter. notifyAdapter flips a row's stored state when it is
 * called.
 */
package com.taltalia.eye.device.config.iot.ui.view

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.eye.device.config.iot.R
import com.taltalia.eye.device.config.iot.databinding.DciActivityDeviceEventTypeConfigBinding
import com.taltalia.eye.device.config.iot.ui.adapter.DeviceEventTypeAdapter
import com.taltalia.eye.device.config.iot.ui.contract.DevicePushContract
import com.taltalia.eye.device.config.iot.ui.model.DevicePushModel
import com.taltalia.eye.device.config.iot.ui.presenter.DevicePushPresenter
import com.taltalia.eye.device.manage.common.BaseDeviceActivity
import com.taltalia.qvlib.util.QvGsonUtil
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo

class DeviceEventTypeActivity: BaseDeviceActivity<DciActivityDeviceEventTypeConfigBinding, DevicePushContract.Presenter>(), DevicePushContract.View {
    private var uId: String? = null
    private var qvAlarmQueryThirdPushInfo: QvAlarmQueryThirdPushInfo? = null
    private var eventTypeArr = ArrayList<Int>()
    private var supportEventArr = ArrayList<Int>()
    /**
     * One entry per supported code, in supported order: the code paired with whether it is
     * currently pushed.
     */
    private lateinit var eventTypePairList: ArrayList<Pair<Int, Boolean>>
    private lateinit var eventTypeAdapter: DeviceEventTypeAdapter
    /**
     * Reads the lists filled by initView, so it must run after initView. With supported codes [1,
     * 2, 3] and pushed codes [2], it produces (1,false), (2,true), (3,false). A code that appears
     * twice in the supported list gets two rows.
     */
    private fun initAdapterData() {
        eventTypePairList = ArrayList()
        for(support in supportEventArr) {
            var pair = Pair(support, false)
            for(event in eventTypeArr) {
                if(event == support) {
                    pair = Pair(support, true)
                    break
                }
            }
            eventTypePairList.add(pair)
        }
    }

    override fun hideView() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_third_event_type))
        // When offline, no extras are read, so the lists stay empty, no rows are built and the
        // push settings remain null.
        if(!QvNetUtil.isNetworkConnected(mContext)) {
            showMessage(R.string.key_network_unavailable)
        } else {
            uId = intent.getStringExtra("intent_device_uid")
            // A missing event list, as before the push info has loaded, shows no rows.
            supportEventArr = intent.getIntegerArrayListExtra("intent_device_support_event_type") ?: ArrayList()
            eventTypeArr = intent.getIntegerArrayListExtra("intent_device_event_type") ?: ArrayList()
            val pushInfoJson = intent.getStringExtra("intent_device_event_push_info")
            qvAlarmQueryThirdPushInfo = QvGsonUtil.getInstance().fromJson(pushInfoJson, QvAlarmQueryThirdPushInfo::class.java)
        }
    }

    /**
     * Replaces the pair, since Pair is immutable, flipping only its selection, then asks the
     * adapter to redraw that row.
     */
    override fun notifyAdapter(position: Int) {
        val pair = eventTypePairList[position]
        eventTypePairList[position] = Pair(pair.first, !pair.second)
        eventTypeAdapter.notifyItemSetChangedData(position, true)
    }

    override fun refreshPushData(qvAlarmQueryThirdPushInfo: QvAlarmQueryThirdPushInfo?) {

    }

    override fun processLogic() {
        initAdapterData()
        // The callback receives the row's state before the tap, the event code and the row index.
        eventTypeAdapter = DeviceEventTypeAdapter(eventTypePairList) { isSelected, eventType, itemPos ->
            if(!QvNetUtil.isNetworkConnected(mContext)) {
                // When offline, the row is redrawn with false, the settings stay unchanged and the
                // presenter is not called.
                eventTypeAdapter.notifyItemSetChangedData(itemPos, false)
                showMessage(R.string.key_network_unavailable)
                return@DeviceEventTypeAdapter
            } else {
                qvAlarmQueryThirdPushInfo?.apply {
                    // isSelected is the state before the tap. An unselected row adds its event
                    // code and a selected one removes it. The contains checks keep the list free
                    // of duplicates. itemPos is the row index.
                    if(!isSelected) {
                        if(eventtype?.contains(eventType) == false) {
                            eventtype?.add(eventType)
                        }
                    } else {
                        if(eventtype?.contains(eventType) == true) {
                            eventtype?.remove(eventType)
                        }
                    }
                }
            }
            // Reached whenever the network is connected, including when the push settings failed
            // to parse and the list edit above was skipped.
            p.updatePushMessage(uId, qvAlarmQueryThirdPushInfo, itemPos)
        }
        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        val drawable = ContextCompat.getDrawable(context, R.drawable.divider_recyclerview)
        drawable?.let { dividerItemDecoration.setDrawable(it) }
        binding.rvEventList.addItemDecoration(dividerItemDecoration)
        binding.rvEventList.layoutManager = LinearLayoutManager(context)
        binding.rvEventList.adapter = eventTypeAdapter
    }

    override fun createPresenter(): DevicePushContract.Presenter {
        return DevicePushPresenter(DevicePushModel(), this)
    }

    override fun showView() {
    }

    override fun getViewBinding() = DciActivityDeviceEventTypeConfigBinding.inflate(inflater)
}
