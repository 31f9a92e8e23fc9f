/*
 * Edits one alarm type of a device channel through the view model. The type taken from the intent
 * picks the title, the visible controls, the query and the type string sent on save. Changes go
 * out at once through switchMotionDetectionEnable, or setMotionDetectionSensitivity for motion.
 * Results come back through observed states that redraw the switch, sensitivity and input type.
 * Alarm inputs are queried for all channels first, and later queries use the chosen input channel.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmDetail

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceAlarmConfigDetailVBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * One alarm of the device's channels ("alarmType": 0 motion detection, 1 video loss, 2 video
 * tampering, 3 alarm input): the channel, on or off, and the sensitivity or the input's type.
 * Each change is saved at once.
 */
class DeviceAlarmConfigDetailVActivity : BaseDeviceVMActivity<DcActivityDeviceAlarmConfigDetailVBinding>() {

    companion object {
        const val ALARM_TYPE = "alarmType"
        /**
         * Indexed by type, these are the alarmType strings sent on save and matched against
         * disableState.
         */
        private val TYPES = arrayOf("alarm_motion_detection", "alarm_video_lost", "alarm_video_shelter", "alarm_input")
        /**
         * Indexed by type in the same order as TYPES.
         */
        private val TITLES = intArrayOf(R.string.dc_motion_detection, R.string.dc_video_lost, R.string.dc_video_shelter, R.string.dc_alarm_input)
        /**
         * Index 0 is normally open and 1 normally closed, matching the input type dialog's item
         * order.
         */
        private val INPUT_TYPES = arrayOf("NO", "NC")
    }

    private val viewModel: DeviceAlarmConfigDetailVViewModel by viewModel()
    /**
     * Defaults to motion detection, channel 1 and a normally open input until the intent, the user
     * or a query changes them.
     */
    private var type = 0
    private var channel = 1
    private var inputType = INPUT_TYPES[0]

    override fun getViewBinding() = DcActivityDeviceAlarmConfigDetailVBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initView(savedInstanceState: Bundle?) = with(binding) {
        // Must be 0..3, since it indexes TITLES and TYPES.
        type = intent.getIntExtra(ALARM_TYPE, 0)
        setTitlebar(getString(TITLES[type]))
        // Only motion detection and video tampering have a sensitivity.
        val sensitivity = if (type == 0 || type == 2) View.VISIBLE else View.GONE
        ovSensitivity.visibility = sensitivity
        sbSensitivity.visibility = sensitivity
        ovInputType.visibility = if (type == 3) View.VISIBLE else View.GONE
        ovChannel.nameEnd = channel.toString()
        ovChannel.setOnClickListener {
            // Alarm inputs use the input channel list, which stays null until the first input
            // reply. With no list, no dialog opens.
            val channels = (if (type == 3) viewModel.getAlarmInputChannelList() else viewModel.getChannelList()) ?: return@setOnClickListener
            AlertDialog.Builder(mContext).setItems(channels.map { it.channelNo.toString() }.toTypedArray()) { _, which ->
                channel = channels[which].channelNo
                ovChannel.nameEnd = channel.toString()
                // A new channel queries that channel's state again.
                query()
            }.show()
        }
        // Sends the flipped switch; -1 keeps the sensitivity.
        ovAlarmEnable.setOnClickListener { switch(!ovAlarmEnable.switchStatus, -1) }
        ovInputType.setOnClickListener {
            AlertDialog.Builder(mContext).setItems(arrayOf(getString(R.string.dc_normally_open), getString(R.string.dc_normally_closed))) { _, which ->
                inputType = INPUT_TYPES[which]
                // The new input type is saved with the current switch state.
                switch(ovAlarmEnable.switchStatus, -1)
            }.show()
        }
        sbSensitivity.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                if (type == 0) {
                    // Motion detection has its own sensitivity call; the label changes only when
                    // the listener runs.
                    viewModel.setMotionDetectionSensitivity(seekBar.progress) { ovSensitivity.nameEnd = seekBar.progress.toString() }
                } else {
                    // Video tampering sends the sensitivity with the current switch state. Video
                    // loss never reaches this branch, because its bar is hidden.
                    switch(ovAlarmEnable.switchStatus, seekBar.progress)
                }
            }
        })
    }

    private fun switch(enabled: Boolean, progress: Int) {
        viewModel.switchMotionDetectionEnable(enabled, progress, channel, TYPES[type], inputType)
    }

    private fun showState(enabled: Boolean, sensitivity: Int?) {
        binding.ovAlarmEnable.setSwitchStatus(enabled)
        sensitivity?.let {
            binding.sbSensitivity.progress = it
            binding.ovSensitivity.nameEnd = it.toString()
        }
    }

    override fun startObserve(): KtxBaseViewModel = viewModel.apply {
        val owner = this@DeviceAlarmConfigDetailVActivity
        motionDetectionInfoState.observe(owner) { showState(it.enabled, it.sensitivity) }
        // The switch state comes from videolost when present, otherwise from videoshelter; the
        // sensitivity always comes from videoshelter.
        videoLostState.observe(owner) { showState(it.videolost?.enabled ?: it.videoshelter.enabled, it.videoshelter?.sensitivity) }
        alarmInputArr.observe(owner) { inputs ->
            if (getAlarmInputChannelList() == null) {
                // Only the first reply, which covers all inputs, fills the channel list; later
                // replies keep it.
                setAlarmInputChannelList(inputs)
            }
            // Only the first input of a reply drives the input type and switch; an empty reply
            // changes nothing.
            val input = inputs.firstOrNull() ?: return@observe
            inputType = input.alarmin.type
            binding.ovInputType.nameEnd = getString(if (inputType == INPUT_TYPES[1]) R.string.dc_normally_closed else R.string.dc_normally_open)
            showState(input.alarmin.enabled, null)
        }
        disableState.observe(owner) { (loaded, alarmType) ->
            if (alarmType == TYPES[type]) {
                // A disable event for another alarm type is ignored, so only this page's controls
                // follow its loading flag.
                listOf(binding.ovAlarmEnable, binding.ovInputType, binding.sbSensitivity).forEach { it.isEnabled = loaded }
            }
        }
    }

    override fun initData() {
        // Tells the view model which alarm type the page shows before the first query.
        viewModel.mPosition.value = type
        query()
    }

    private fun query() {
        when (type) {
            0 -> viewModel.queryMotionDetectionInfo(channel)
            1 -> viewModel.queryVideoLostInfo(channel, 0)
            2 -> viewModel.queryVideoShelterInfo(channel, 1)
            else -> viewModel.queryAlarmInputInfo(if (viewModel.getAlarmInputChannelList() == null) -1 else channel)
        }
    }
}
