/*
 * Handles every click on the video configuration screen by matching the clicked view against the
 * binding's rows and running that row's action. Picker rows build an option list from the current
 * channel's stream capabilities and pass it to activity.showPopView with the row's label and
 * current value. Text rows go through activity.showInputDialog, and switch rows flip status flags
 * held on the activity. The handler keeps no state of its own; it reads and writes the activity
 * and the row views. saveConfig reads the rows' displayed text back, maps the labels to device
 * codes, writes them into defaultStream and hands the channel to viewModel.requestSaveInfo.
 */
package com.taltalia.eye.device.config.ui.ktx.videoConfiguration

import android.view.View
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceVideoConfigurationBinding
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo

/**
 * Because it implements the function type (View) -> Unit, an instance can be used anywhere a plain
 * click lambda is expected.
 */
internal class VideoConfigurationClickHandler(
    private val binding: DcActivityDeviceVideoConfigurationBinding,
    private val activity: DeviceVideoConfigurationActivity
) : (View) -> Unit {

    override fun invoke(v: View) {
        // Each branch compares the clicked view with a binding row. A view that matches no row
        // falls through and nothing happens.
        when (v) {
            binding.ovVideoChannel -> selectChannel()
            binding.ovVideoStreamType -> selectStreamType()
            binding.ovVideoEncodeCompression -> selectCompression()
            binding.ovVideoEncodeEncodingcomplexity -> selectEncodingComplexity()
            binding.ovVideoEncodeResolution -> selectResolution()
            binding.ovVideoEncodeFps -> selectFps()
            binding.ovVideoBitratecontrol -> selectBitrateControl()
            binding.ovVideoImageQuality -> selectImageQuality()
            binding.ovVideoBitrateMode -> selectBitrateMode()
            binding.ovVideoBitrate -> selectBitrate()
            binding.ovVideoGop -> inputGop()
            binding.ovVideoVideoformat -> toggleVideoFormat()
            binding.ovVideoAudioformat -> toggleAudioFormat()
            binding.ovVideoH264plus -> toggleH264Plus()
            binding.btnSave -> saveConfig()
        }
    }

    private fun selectChannel() {
        // A null channelList does not stop the popup, because null == true is false. Only an empty
        // list returns early.
        if (activity.channelList?.isEmpty() == true) {
            return
        }
        activity.showPopView(
            binding.ovVideoChannel.name,
            binding.ovVideoChannel.nameEnd,
            activity.channelNumList
        )
    }

    private fun selectStreamType() {
        // Only streams the channel actually has are offered. If the map has no entry for
        // channelNum, the popup opens with an empty list.
        val channel = activity.channelMap[activity.channelNum]
        val list = arrayListOf<String>()
        if (channel?.mainstream != null) {
            list.add(activity.getString(R.string.key_video_encode_mainstream))
        }
        if (channel?.substream != null) {
            list.add(activity.getString(R.string.key_video_encode_substream))
        }
        if (channel?.thirdstream != null) {
            list.add(activity.getString(R.string.key_video_encode_thirdstream))
        }
        if (channel?.alarmstream != null) {
            list.add(activity.getString(R.string.key_video_encode_alarmstream))
        }
        activity.showPopView(
            binding.ovVideoStreamType.name, binding.ovVideoStreamType.nameEnd, list
        )
    }

    private fun selectCompression() {
        val channel = activity.channelMap[activity.channelNum]
        var supported: String? = null
        // The stream is chosen by comparing the stream-type row's displayed text with the
        // localized stream names. A label that matches none of them leaves supported null. This
        // reads the row through activity.binding, not through the constructor's binding.
        when (activity.binding.ovVideoStreamType.nameEnd) {
            activity.getString(R.string.key_video_encode_mainstream) -> {
                channel?.mainstream?.videoformat?.compression?.let {
                    supported = it.supported
                }
            }

            activity.getString(R.string.key_video_encode_substream) -> {
                channel?.substream?.videoformat?.compression?.let {
                    supported = it.supported
                }
            }

            activity.getString(R.string.key_video_encode_alarmstream) -> {
                channel?.alarmstream?.videoformat?.compression?.let {
                    supported = it.supported
                }
            }

            activity.getString(R.string.key_video_encode_thirdstream) -> {
                channel?.thirdstream?.videoformat?.compression?.let {
                    supported = it.supported
                }
            }
        }
        // Returns with no popup when no stream matched or when that stream has no compression
        // capability.
        if (supported == null) {
            return
        }
        activity.showPopView(
            binding.ovVideoEncodeCompression.name,
            binding.ovVideoEncodeCompression.nameEnd,
            activity.strToArray(supported!!).map {
                when (it) {
                    "h264" -> "H.264"
                    "h265" -> "H.265"
                    else -> "MJPEG"
                }
            }.toMutableList()
        )
    }

    private fun selectEncodingComplexity() {
        val channel = activity.channelMap[activity.channelNum]
        var supported: String? = null
        when (activity.binding.ovVideoStreamType.nameEnd) {
            activity.getString(R.string.key_video_encode_mainstream) -> {
                channel?.mainstream?.videoformat?.encodingcomplexity?.let {
                    supported = it.supported
                }
            }

            activity.getString(R.string.key_video_encode_substream) -> {
                channel?.substream?.videoformat?.encodingcomplexity?.let {
                    supported = it.supported
                }
            }

            activity.getString(R.string.key_video_encode_alarmstream) -> {
                channel?.alarmstream?.videoformat?.encodingcomplexity?.let {
                    supported = it.supported
                }
            }

            activity.getString(R.string.key_video_encode_thirdstream) -> {
                channel?.thirdstream?.videoformat?.encodingcomplexity?.let {
                    supported = it.supported
                }
            }
        }
        if (supported == null) {
            return
        }
        // When H.265 is the displayed compression, only the main-profile entry is offered,
        // whatever the device lists. A null supported value still blocks the popup first.
        if (binding.ovVideoEncodeCompression.nameEnd == "H.265") {
            activity.showPopView(
                binding.ovVideoEncodeEncodingcomplexity.name,
                binding.ovVideoEncodeEncodingcomplexity.nameEnd,
                arrayListOf(activity.getString(R.string.key_video_encode_mainprofile))
            )
        } else {
            activity.showPopView(
                binding.ovVideoEncodeEncodingcomplexity.name,
                binding.ovVideoEncodeEncodingcomplexity.nameEnd,
                activity.strToArray(supported!!).map {
                    // Known profile codes are shown as localized labels. Unknown codes are shown
                    // exactly as the device sent them.
                    when (it) {
                        "baseline" -> activity.getString(R.string.key_video_encode_baseline)
                        "mainprofile" -> activity.getString(R.string.key_video_encode_mainprofile)
                        "highprofile" -> activity.getString(R.string.key_video_encode_highprofile)
                        else -> it
                    }
                }.toMutableList()
            )
        }
    }

    private fun selectResolution() {
        // A null result from resolutionData means no popup is shown.
        val resolutionData = activity.resolutionData()
        resolutionData?.let {
            val resList = activity.strToArray(it) as ArrayList<String>
            activity.viewModel.bubbleSort(resList)
            activity.showPopView(
                binding.ovVideoEncodeResolution.name,
                binding.ovVideoEncodeResolution.nameEnd,
                resList
            )
        }
    }

    private fun selectFps() {
        // The activity's range value is the default upper limit for frame rate.
        var maxFps: Int = activity.getRangeValue()
        // The shared list is cleared first, so repeated clicks rebuild it instead of appending to
        // it.
        activity.encodeFpsList.clear()
        val gopVal = activity.gopValue
        // A GOP of 0 or -1 leaves the range value in place. For example, with a range value of 30
        // and a GOP of 25, the list is "1" to "25". A limit below 1 gives an empty list.
        if (gopVal != 0 && gopVal != -1) {
            // 设置了GOP时以其作为帧率上限
            maxFps = gopVal
        }
        for (i in 1..maxFps) {
            activity.encodeFpsList.add(i.toString())
        }

        activity.showPopView(
            binding.ovVideoEncodeFps.name,
            binding.ovVideoEncodeFps.nameEnd,
            activity.encodeFpsList
        )
    }

    private fun selectBitrateControl() {
        // Unlike compression, this reads defaultStream rather than the stream chosen in the
        // stream-type row.
        if (activity.defaultStream?.videoformat?.bitratecontrol != null) {
            val supportedStr =
                activity.defaultStream?.videoformat?.bitratecontrol?.supported
                    ?: return
            val supportCode = activity.strToArray(supportedStr)
            // vbr and cbr codes are replaced in place by their localized labels, and other codes
            // stay raw. saveConfig maps the VBR label back to vbr and everything else to cbr.
            for ((i, item) in supportCode.withIndex()) {
                when (item) {
                    "vbr" -> {
                        supportCode[i] = activity.getString(R.string.key_video_encode_vbr)
                    }

                    "cbr" -> {
                        supportCode[i] = activity.getString(R.string.key_video_encode_cbr)
                    }
                }
            }
            activity.showPopView(
                binding.ovVideoBitratecontrol.name,
                binding.ovVideoBitratecontrol.nameEnd,
                supportCode
            )
        }
    }

    private fun selectImageQuality() {
        if (activity.defaultStream?.videoformat?.quality != null) {
            val supportedStr =
                activity.defaultStream?.videoformat?.quality!!.supported
                    ?: return
            val qualityList = activity.strToArray(supportedStr)
            for ((i, mode) in qualityList.withIndex()) {
                // Quality codes 1 to 6 are replaced in place by their localized labels. For
                // example, "3" and "5" become the ordinary and verygood strings, and any other
                // code stays as it is.
                qualityList[i] = when (mode) {
                    "1" -> activity.getString(R.string.key_video_encode_bad)

                    "2" -> activity.getString(R.string.key_video_encode_commonly)

                    "3" -> activity.getString(R.string.key_video_encode_ordinary)

                    "4" -> activity.getString(R.string.key_video_encode_good)

                    "5" -> activity.getString(R.string.key_video_encode_verygood)

                    "6" -> activity.getString(R.string.key_video_encode_extremelygood)
                    else -> mode
                }
            }
            activity.showPopView(
                binding.ovVideoImageQuality.name,
                binding.ovVideoImageQuality.nameEnd,
                qualityList
            )
        }
    }

    private fun selectBitrateMode() {
        if (activity.defaultStream?.videoformat?.sefdefbitrate?.bitratemode != null) {
            val bitrateModeData =
                activity.defaultStream?.videoformat?.sefdefbitrate!!.bitratemode?.data
                    ?: return
            // The custom range is computed from the bitrate-mode data and stored on the activity.
            // The second entry is the custom-mode label with that range appended, so exactly two
            // choices are shown.
            activity.rangeMode = activity.selectCustomRange(bitrateModeData)
            val selectModeList = ArrayList<String>(2).apply {
                add(activity.getString(R.string.key_video_encode_general_mode))
                add(activity.getString(R.string.key_video_encode_custom_mode) + activity.rangeMode)
            }
            activity.showPopView(
                binding.ovVideoBitrateMode.name,
                binding.ovVideoBitrateMode.nameEnd,
                selectModeList
            )
        }
    }

    private fun selectBitrate() {
        if (activity.defaultStream?.videoformat?.bitrate != null) {
            val supportedStr =
                activity.defaultStream?.videoformat?.bitrate?.supported
                    ?: return
            // The activity's stream mode decides the control. Normal mode and NULL show the
            // device's supported bitrates as a list, while custom mode asks for a typed value.
            when (activity.codeStreamMode) {
                DeviceVideoConfigurationActivity.CodeStreamMode.NORMAL_MODE, DeviceVideoConfigurationActivity.CodeStreamMode.NULL -> {
                    activity.showPopView(
                        binding.ovVideoBitrate.name,
                        binding.ovVideoBitrate.nameEnd,
                        activity.strToArray(supportedStr)
                    )
                }

                DeviceVideoConfigurationActivity.CodeStreamMode.CUSTOME_MODE -> {
                    activity.showInputDialog(
                        activity.getString(R.string.key_video_encode_bitrate),
                        binding.ovVideoBitrate.nameEnd,
                        false
                    ) { value ->
                        if (value.isNotEmpty()) {
                            // Both bounds are inclusive. With minValue 32 and maxValue 8192, 32
                            // is accepted and 8193 shows the range tip.
                            if (value.toInt() < activity.minValue || value.toInt() > activity.maxValue) {
                                // An out-of-range value only shows a tip that names both bounds,
                                // and the row keeps its previous bitrate.
                                val tip = activity.mContext.getString(
                                    R.string.devices_option_tip1,
                                    activity.minValue,
                                    activity.maxValue
                                )
                                activity.showMessage(tip)
                            } else {
                                binding.ovVideoBitrate.nameEnd = value
                            }
                        }
                    }
                }

                // no mode known yet: nothing is offered
                null -> {}
            }
        }
    }

    private fun inputGop() {
        // The typed value is stored as text with no range check here. saveConfig later parses it
        // with toInt.
        activity.showInputDialog(
            activity.getString(R.string.key_video_encode_gop),
            activity.getString(R.string.key_video_encode_gop_range),
            true
        ) { value ->
            if (value.isNotEmpty()) {
                // An empty entry leaves the current GOP unchanged.
                binding.ovVideoGop.nameEnd = value
            }
        }
    }

    private fun toggleVideoFormat() {
        val channel = activity.channelMap[activity.channelNum]
        // True when the default stream equals the channel's main or alarm stream under ==. When
        // the channel and defaultStream are both null this is also true, but the mainstream check
        // below then does nothing.
        val isDefaultEnable =
            activity.defaultStream == channel?.mainstream || activity.defaultStream == channel?.alarmstream

        if (isDefaultEnable) { // 主码流和报警流默认开启不允许修改
            // The row is locked only when the main stream has a video format. Otherwise the click
            // has no effect.
            if (channel?.mainstream?.videoformat != null) {
                binding.ovVideoVideoformat.setNoClickStatus()
                binding.ovVideoVideoformat.isClickable = false
                binding.ovVideoVideoformat.setNameColor(R.color.gray_little)
            }
        } else {
            if (activity.defaultStream?.videoformat != null) {
                // The flag is flipped and shown on the switch. The switch's status is then copied
                // into videoformat.isEnabled, so the stored flag follows what is displayed.
                activity.videoFormatStatus = !activity.videoFormatStatus
                binding.ovVideoVideoformat.setSwitchStatus(activity.videoFormatStatus)
                activity.defaultStream?.videoformat?.let {
                    it.isEnabled = binding.ovVideoVideoformat.switchStatus
                }
                binding.ovVideoVideoformat.isClickable = true
                binding.ovVideoVideoformat.setNameColor(R.color.black)
            } else {
                // Without a video format on the default stream, the row is greyed out and made
                // unclickable.
                binding.ovVideoVideoformat.isClickable = false
                binding.ovVideoVideoformat.setNameColor(R.color.gray_little)
            }
        }
    }

    private fun toggleAudioFormat() {
        // Only the flag and the switch change here. saveConfig later reads the switch status.
        activity.audioFormatStatus = !activity.audioFormatStatus
        binding.ovVideoAudioformat.setSwitchStatus(activity.audioFormatStatus)
    }

    private fun toggleH264Plus() {
        activity.h264plusFormatStatus = !activity.h264plusFormatStatus
        binding.ovVideoH264plus.setSwitchStatus(activity.h264plusFormatStatus)
        // Turning H264+ on forces the bitrate-control row to the VBR label and greys out and
        // disables that row and the GOP row. Turning it off re-enables both rows but leaves the
        // bitrate-control label as it was.
        if (activity.h264plusFormatStatus) {
            binding.ovVideoBitratecontrol.setNameColor(R.color.gray_little)
            binding.ovVideoGop.setNameColor(R.color.gray_little)
            binding.ovVideoBitratecontrol.nameEnd =
                activity.getString(R.string.key_video_encode_vbr)
            binding.ovVideoBitratecontrol.isClickable = false
            binding.ovVideoGop.isClickable = false
        } else {
            binding.ovVideoBitratecontrol.setNameColor(R.color.black)
            binding.ovVideoGop.setNameColor(R.color.black)
            binding.ovVideoBitratecontrol.isClickable = true
            binding.ovVideoGop.isClickable = true
        }
    }

    private fun saveConfig() {
        // Without a network the method returns before touching any model object.
        if (!QvNetUtil.isNetworkConnected(activity.mContext)) {
            activity.showMessage(R.string.key_network_unavailable)
            return
        }

        val channel = activity.channelMap[activity.channelNum]
        // The channel id is overwritten with the channel row's displayed value.
        channel?.id = binding.ovVideoChannel.nameEnd

        // The existing fps range is kept so the rebuilt Fps carries it over.
        var fpsRange = activity.defaultStream?.videoformat?.fps?.range

        activity.defaultStream?.videoformat?.apply {
            // The new Fps uses the displayed frame rate, or 1 if the row is empty. Its max comes
            // from the old Fps, or from gopValue when that is missing.
            fps = QvVideoConfigInfo.Fps(
                binding.ovVideoEncodeFps.nameEnd?.toInt() ?: 1,
                fpsRange,
                activity.defaultStream?.videoformat?.fps?.max ?: activity.gopValue
            )
        }

        activity.defaultStream?.videoformat?.encodingcomplexity?.apply {
            val encodingcomplexityStr = binding.ovVideoEncodeEncodingcomplexity.nameEnd
            // Any label other than the three known profiles is saved as mainprofile.
            value = when (encodingcomplexityStr) {
                activity.getString(R.string.key_video_encode_baseline) -> "baseline"
                activity.getString(R.string.key_video_encode_mainprofile) -> "mainprofile"
                activity.getString(R.string.key_video_encode_highprofile) -> "highprofile"
                else -> "mainprofile"
            }
        }

        val resolutionStr = activity.resolutionData()
        resolutionStr?.let {
            val list = activity.strToArray(it)
            // Every supported entry that starts with the displayed text overwrites the resolution
            // value, so the last match in list order wins. When nothing matches, the old value
            // stays.
            for (item in list) {
                if (item.startsWith(binding.ovVideoEncodeResolution.nameEnd)) {
                    activity.defaultStream?.videoformat?.resolution?.apply {
                        value = item
                    }
                }
            }
        }

        activity.defaultStream?.videoformat?.bitratecontrol?.apply {
            val valueStr = binding.ovVideoBitratecontrol.nameEnd
            // Any label other than the VBR string, including an empty one, is saved as cbr.
            value = if (valueStr == activity.getString(R.string.key_video_encode_vbr)) {
                "vbr"
            } else {
                "cbr"
            }
        }
        activity.defaultStream?.videoformat?.bitrate?.apply {
            value = binding.ovVideoBitrate.nameEnd.toInt()
        }
        activity.saveQuality()
        activity.defaultStream?.videoformat?.gop?.apply {
            // A missing GOP text falls back to 10.
            value = binding.ovVideoGop.nameEnd?.toInt() ?: 10
        }
        // The audio format is replaced by a new object built from the switch status, not updated
        // in place.
        activity.defaultStream?.audioformat = QvVideoConfigInfo.AudioFormat(
            binding.ovVideoAudioformat.switchStatus
        )
        activity.defaultStream?.h264plus?.let {
            it.isEnable = binding.ovVideoH264plus.switchStatus
        }
        if (channel != null) {
            // defaultStream is written back to the first channel slot it equals, checked in the
            // order main, sub, alarm, third. If none match, the channel's slots are unchanged.
            if (activity.defaultStream == channel.mainstream) {
                channel.mainstream = activity.defaultStream
            } else if (activity.defaultStream == channel.substream) {
                channel.substream = activity.defaultStream
            } else if (activity.defaultStream == channel.alarmstream) {
                channel.alarmstream = activity.defaultStream
            } else if (activity.defaultStream == channel.thirdstream) {
                channel.thirdstream = activity.defaultStream
            }
        }
        // The save request is sent only when the channel exists. defaultStream has already been
        // modified either way.
        channel?.let { activity.viewModel.requestSaveInfo(it) }
    }
}
