/*
 * Shows and edits a device's video encoding settings, one channel and one stream type (main, sub,
 * alarm, third) at a time. The view model's videoConfigList emission fills channelMap and
 * channelNumList, then refreshUI shows the first channel's main stream. Rows are filled by
 * streamData or alarmStreamData, which call updateFormat and then the *Show helpers. Picker
 * choices arrive through showAdapterList's callback into switchItem, which writes each edit into
 * defaultStream, so defaultStream, streamType, channelNum and qualityIndex must describe the same
 * stream whenever a helper runs. Resolution and fps changes call requestCode and requestFpsRange,
 * and the bitratelist, fpsRange and reponseStatus observers fold the replies back into the cached
 * channels.
 */
package com.taltalia.eye.device.config.ui.ktx.videoConfiguration

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceVideoConfigurationBinding
import com.taltalia.eye.device.config.databinding.PopupCopyViewBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.eye.publico.widget.item.MyOptionView
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.entity.QvChannelFpsInfo
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo.Channel
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo.Data
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo.Stream
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo.VideoFormat
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

/**
 * Keeps all screen state in fields that the helper methods read and write. A maintainer changing
 * one helper must keep streamType, channelNum and defaultStream in step, because most helpers
 * branch on streamType and read channelMap[channelNum].
 */
class DeviceVideoConfigurationActivity : BaseDeviceVMActivity<DcActivityDeviceVideoConfigurationBinding>() {
    /**
     * NORMAL_MODE is chosen when the stream's current bitrate appears in its supported list, and
     * CUSTOME_MODE when it does not. NULL is set when the bitrate mode rows are hidden, and
     * codeStreamValueControl then does nothing.
     */
    enum class CodeStreamMode {
        CUSTOME_MODE, //自定义码流
        NORMAL_MODE, //一般码流
        NULL
    }

    /**
     * Stays null until showVisibleStatus, bitrateShow or the bitrate mode picker sets it. Like
     * NULL, a null value makes codeStreamValueControl leave the rows untouched.
     */
    var codeStreamMode: CodeStreamMode? = null
    /**
     * Holds a localized label from getString, not a numeric code. Every branch compares it with
     * getString results, so it only matches when it was set from those same resources.
     */
    private var streamType: String? = null
    /**
     * Maps a channel id to a Channel object held in channelList. Because the map stores the same
     * objects, edits made through defaultStream change the cached channel too.
     */
    lateinit var channelMap: MutableMap<String, Channel>
    /**
     * Records the ids the device reported. The padding step uses it to find missing channel
     * numbers, and it keeps entries from earlier emissions.
     */
    private lateinit var channelIdMap: MutableMap<String, Channel>
    /**
     * The stream currently on screen. switchItem writes user edits into it, and requestCode and
     * reponseStatus find its stream type by comparing it with the channel's streams using ==,
     * where the first match wins.
     */
    var defaultStream: Stream? = null
    private lateinit var popupWindow: BaseBottomPopupWindow
    private var view: PopupCopyViewBinding? = null
    /**
     * Holds per-quality bitrate bounds taken from the bitratemode entry whose resolutionid equals
     * resolutionNum. Both lists are indexed by a quality index or a picker position.
     */
    private var maxToArray: List<String>? = null
    private var minToArray: List<String>? = null
    /**
     * A channel id kept as a string. Each config emission resets it to the first reported
     * channel's id, and the channel picker sets it through changeFileChannel.
     */
    var channelNum = "1" //全局通道号
    lateinit var channelNumList: MutableList<String>
    var channelList:MutableList<Channel>? = null
    var h264plusFormatStatus: Boolean = false
    var audioFormatStatus: Boolean = false
    var videoFormatStatus: Boolean = false
    /**
     * Stays -1 until a resolution value of the form "number:label" is parsed. While it is -1,
     * bitratemodeShow matches only an entry whose resolutionid is -1.
     */
    private var resolutionNum: Int = -1
    /**
     * Holds the whole "number:label" resolution string, which requestCode sends unchanged.
     */
    private var resolutionName: String = ""
    /**
     * A zero-based quality level equal to quality.value minus 1. The default of 1 picks the second
     * supported bitrate before any quality has been read.
     */
    private var qualityIndex: Int = 1
    private var deviceType: String? = null
    private var uId:String? = null
    private var deviceChannelSize: Int = 1
    private var isFishDevice: Boolean = false
    /**
     * True for a single-channel device or a fish device. It hides the bitrate mode and range rows
     * and, together with a system audio value of 0, the audio row.
     */
    private var deviceTypeForIPC: Boolean = false
    /**
     * Becomes true after the first fpsRange emission has been handled, so only that first emission
     * rewrites the bitrate mode label.
     */
    private var firstRequest: Boolean = false
    /**
     * Holds the last bitrate picked by setBitrateValue, as an Int.
     */
    var bitrateValue = 0
    private var deviceSelectChannelAdapter: DeviceSelectChannelListAdapter? = null
    private var myDialog: MyDialog2? = null
    val viewModel: DeviceVideoViewModel by viewModel()
    /**
     * Used as the item list when the fps picker is refreshed after a resolution change. Within
     * this class it is only read.
     */
    var encodeFpsList:MutableList<String> = mutableListOf()
    /**
     * maxValue and minValue are written by selectCustomRange and give the bounds shown in
     * rangeMode.
     */
    var maxValue = 0
    var minValue = 0
    /**
     * Holds the fpsRange reply, or the upper bound from getRangeValue when the reply is -1.
     */
    var gopValue = -1
    /**
     * Holds the "(min-max)" suffix that selectCustomRange builds, which is appended to the custom
     * mode label.
     */
    var rangeMode =""

    override fun getViewBinding(): DcActivityDeviceVideoConfigurationBinding =
        DcActivityDeviceVideoConfigurationBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    /**
     * Reads the intent extras, decides whether the device counts as single-channel, and requests
     * the configuration only when the network is up. When it is offline it calls setLoadRet(false)
     * and makes no request.
     */
    override fun initData() {
        deviceType = intent.getStringExtra("deviceModel")
        deviceChannelSize = intent.getIntExtra("device_channel_list", 1)
        uId = intent.getStringExtra("intent_device_uid")
        // A uid that is missing from DeviceManager's map counts as not a fish device.
        isFishDevice = if(DeviceManager.getDeviceMap()[uId]!=null) {
            DeviceManager.getDeviceMap()[uId]?.isFishDevice ?: false
        }else{
            false
        }
        if(deviceChannelSize==1||isFishDevice){
            deviceTypeForIPC = true
        }
        // Passes the starting channel and the device kind to the view model before any request is
        // made.
        viewModel.lastChannelNo = channelNum
        viewModel.lastDeviceTypeForIpc = deviceTypeForIPC
        //判断是否有网络
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            showMessage(R.string.key_network_unavailable)
            viewModel.setLoadRet(false)
        } else {
            // Hides the bitrate mode rows before the request. bitrateShow returns early while that
            // row is GONE, so codeStreamMode keeps NULL for UVR and single-channel devices.
            showVisibleStatus()
            //获取编码配置
            viewModel.requestInfo(deviceTypeForIPC, channelNum)
            viewModel.getSystemAudioAbility()
        }
    }

    /**
     * Sets streamType to the main stream label so that the observers' streamType branches have a
     * value before the first emission.
     */
    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_video_codes_configuring))
        streamType = getString(R.string.key_video_encode_mainstream)
        initListener()
    }

    /**
     * Dismisses any input dialog that showInputDialog left hidden.
     */
    override fun onDestroy() {
        super.onDestroy()
        myDialog?.dismiss()
    }

    /**
     * Sends every option row and the save button to a new VideoConfigurationClickHandler, which
     * receives the binding and this activity.
     */
    private fun initListener() = with(binding) {
        val views = arrayOf(
            ovVideoChannel, ovVideoStreamType, ovVideoEncodeCompression,
            ovVideoEncodeEncodingcomplexity, ovVideoEncodeResolution, ovVideoEncodeFps,
            ovVideoBitratecontrol, ovVideoImageQuality, ovVideoBitrateMode,ovVideoBitrate,
            ovVideoGop, ovVideoVideoformat, ovVideoAudioformat, ovVideoH264plus, btnSave
        )
        //统一监听R.id
        setClickEvent(views) {
            VideoConfigurationClickHandler(this@with, this@DeviceVideoConfigurationActivity).invoke(it)
        }
    }
    /**
     * Creates the lateinit maps and list here, before any observer is registered, because the
     * observers write into them. Reading them before this method runs throws
     * UninitializedPropertyAccessException.
     */
    override fun startObserve(): KtxBaseViewModel {
        channelMap = mutableMapOf()
        channelNumList = mutableListOf()
        channelIdMap = mutableMapOf()
        // A null config or one without channels makes every row unclickable. Otherwise the channel
        // list is padded, indexed and shown.
        viewModel.videoConfigList.observe(this){ qvVideoConfigInfo ->
            if(qvVideoConfigInfo!=null&& qvVideoConfigInfo.channel!=null) {
                channelList = qvVideoConfigInfo.channel
                // Each emission moves the screen back to the first reported channel.
                channelList?.get(0)?.let { channel ->
                    channelNum = channel.id
                }
                // Pads with empty channels when the device reports fewer than deviceChannelSize.
                // For example, with size 4 and reported ids "1" and "3", Channel objects with ids
                // "2" and "4" are appended, giving the order 1, 3, 2, 4. The added channels carry
                // only an id.
                if (deviceChannelSize > channelList!!.size) {
                    channelList?.let { channels ->
                        channels.forEach {
                            channelIdMap[it.id] = it
                        }
                        (1..deviceChannelSize).map { number ->
                            val channel = Channel().apply {
                                id = number.toString()
                            }
                            if (channelIdMap[number.toString()] == null){
                                channels.add(channel)
                            }
                        }
                    }
                }
                // channelMap is keyed by channel id. channelNumList keeps the report order for the
                // picker, and a later emission appends only the ids it does not hold yet.
                channelList?.let { channels ->
                    channels.forEach {
                        channelMap[it.id] = it
                        if (!channelNumList.contains(it.id)) channelNumList.add(it.id)
                    }
                }
                // Shows the first channel, so any earlier channel or stream choice on screen is
                // replaced.
                refreshUI()
            }else{
                refreshUIUnClick()
            }
        }
        // Stores the supported bitrate list for the current stream type of the current channel. An
        // unmatched streamType writes to the main stream. It then shows the entry at qualityIndex:
        // with "512,1024,2048" and qualityIndex 1 the label becomes "1024", and a list shorter
        // than qualityIndex+1 leaves the label unchanged.
        viewModel.bitratelist.observe(this) {
            if (it == null) {
                return@observe
            }
            when(streamType) {
                getString(R.string.key_video_encode_mainstream) -> {
                    channelMap[channelNum]?.mainstream?.videoformat?.bitrate?.supported = it
                }
                getString(R.string.key_video_encode_substream) -> {
                    channelMap[channelNum]?.substream?.videoformat?.bitrate?.supported = it
                }
                getString(R.string.key_video_encode_alarmstream) -> {
                    channelMap[channelNum]?.alarmstream?.videoformat?.bitrate?.supported = it
                }
                getString(R.string.key_video_encode_thirdstream) -> {
                    channelMap[channelNum]?.thirdstream?.videoformat?.bitrate?.supported = it
                }
                else -> {
                    channelMap[channelNum]?.mainstream?.videoformat?.bitrate?.supported = it
                }
            }
            // Also writes the list into defaultStream, so a stream reached through defaultStream
            // gets it even when the branch above wrote elsewhere.
            defaultStream?.videoformat?.bitrate?.supported = it

            // return@observe leaves the observer lambda once the matching index has been shown.
            val strToArray = strToArray(it)
            strToArray.forEachIndexed { index, _ ->
                if (index == qualityIndex) {
                    val result = strToArray[index]
                    binding.ovVideoBitrate.nameEnd = result
                    return@observe
                }
            }
        }
        // Zero means success. The channel's stream that equals defaultStream is then assigned
        // defaultStream again, checking main, sub, alarm and third in that order.
        viewModel.reponseStatus.observe(this) {
            if(it != 0) {
                ToastUtils.showS(getString(R.string.operation_fail))
            } else {
                val channelById = channelMap[channelNum]
                //判断当前流类型，改变对应channel数据
                channelById?.let {
                    when {
                        defaultStream == it.mainstream -> {
                            it.mainstream = defaultStream
                        }
                        defaultStream == it.substream -> {
                            it.substream = defaultStream
                        }
                        defaultStream == it.alarmstream -> {
                            it.alarmstream = defaultStream
                        }
                        defaultStream == it.thirdstream -> {
                            it.thirdstream = defaultStream
                        }
                    }
                }
                ToastUtils.showS(getString(R.string.operation_success))
            }
        }
        // A reply of -1 falls back to the upper bound of the current stream's fps range. The first
        // reply also rebuilds the mode label from the main stream's bitratemode data, whatever
        // stream is shown.
        viewModel.fpsRange.observe(this) {
            gopValue = it
            if(it==-1){
                gopValue = getRangeValue()
            }
            if (!firstRequest) {
                // Runs only when the main stream has bitratemode data. If it has none,
                // firstRequest still flips, and later replies no longer reach this block.
                channelMap[channelNum]?.mainstream?.videoformat?.sefdefbitrate?.bitratemode?.let {
                    rangeMode = selectCustomRange(it.data)
                    if(codeStreamMode==CodeStreamMode.NORMAL_MODE){
                        binding.ovVideoBitrateMode.nameEnd = getString(R.string.key_video_encode_general_mode)
                    }else{
                        binding.ovVideoBitrateMode.nameEnd = getString(R.string.key_video_encode_custom_mode)+ rangeMode
                    }
                }
                firstRequest = !firstRequest
            }
        }
        // Only hides the audio row. alarmStreamData is the method that can make it visible again.
        viewModel.systemAudio.observe(this) {
            if (it == 0 && deviceTypeForIPC) {
                binding.ovVideoAudioformat.visibility = View.GONE
            }
        }
        return viewModel
    }

    /**
     * Always shows the first channel's main stream and resets streamType to the main stream label.
     * Because defaultStream was just set to channel.mainstream, the when below takes its first
     * branch.
     */
    private fun refreshUI() = with(binding) {
        val channel = channelList?.get(0)
        //设置通道号
        ovVideoChannel.nameEnd = channel?.id.toString()
        //设置码流类型
        streamType = getString(R.string.key_video_encode_mainstream)
        ovVideoStreamType.nameEnd = streamType
        //取channel对应主码流Stream
        val stream = channel?.mainstream
        defaultStream = stream
        if (stream != null) {
            streamData(stream)
            //设置视频开关状态
            videoFormatOpenStatus(false)
            if(channel!=null) {
                when (defaultStream) {
                    channel.mainstream -> { //判断是否支持主码流
                        // For the main stream, the video switch is locked when video is enabled or
                        // when no supported resolutions are given.
                        if (stream.videoformat.isEnabled) {
                            videoFormatOpenStatus(true)
                        }
                        if(stream.videoformat.resolution.supported == null){
                            videoFormatOpenStatus(true)
                        }
                    }

                    channel.substream -> { //判断是否支持子码流
                        if (stream.videoformat.isGreyenabled||!stream.videoformat.isEnabled){
                            videoFormatOpenStatus(true)
                        }
                    }

                    channel.alarmstream -> { //判断是否支持报警码流
                        videoFormatOpenStatus(true)
                    }

                    channel.thirdstream -> { //判断是否支持第三码流
                        videoFormatOpenStatus(true)
                    }
                }
            }
        }
    }
    /**
     * true locks the video format row without changing its switch. false unlocks it and sets the
     * switch from videoformat.isEnabled. A call with false followed by one with true leaves the
     * row locked. Nothing happens when defaultStream has no videoformat.
     */
    private fun videoFormatOpenStatus(status: Boolean) {
        if(defaultStream?.videoformat==null){
            return
        }
        if (status) {
            binding.ovVideoVideoformat.setNoClickStatus()
            binding.ovVideoVideoformat.isClickable = false
            binding.ovVideoVideoformat.setNameColor(R.color.gray_little)
        } else {
            videoFormatStatus = defaultStream?.videoformat?.isEnabled?:false
            binding.ovVideoVideoformat.setSwitchStatus(videoFormatStatus)
            binding.ovVideoVideoformat.isClickable = true
            binding.ovVideoVideoformat.setNameColor(R.color.black)
        }
    }

    /**
     * 发送请求参数
     */
    private fun requestCode() {
        // Reads the channel and fps from the displayed labels, not from the model. It maps
        // defaultStream to the type codes main 0, sub 1, third 2 and alarm 3, and any unmatched
        // stream to 0, before sending them with the full resolutionName.
        val channelById = channelMap[channelNum]
        val channel = binding.ovVideoChannel.nameEnd.toString().toInt()
        val fps = binding.ovVideoEncodeFps.nameEnd.toString().toInt()
        val streamType = when (defaultStream) {
            channelById?.mainstream -> { //判断是否支持主码流
                0
            }
            channelById?.substream -> { //判断是否支持子码流
                1
            }
            channelById?.thirdstream -> { //判断是否支持第三码流
                2
            }
            channelById?.alarmstream -> { //判断是否支持报警码流
                3
            }
            else -> {
                0
            }
        }
        val content = QvChannelFpsInfo.Content(channel, streamType,resolutionName, fps)
        viewModel.requestCodeStreamInfo(content)
    }

    /**
     * fps范围请求
     */
    private fun requestFpsRange(resolution:String) {
        // Called from the resolution branch of switchItem with only the number before the colon,
        // together with the current channel.
        viewModel.requestFpsRange(channelNum, resolution )
    }

    /**
     * Greys out and disables every option row, including the bitrate range row, without changing
     * visibility. btnSave is not touched here.
     */
    private fun refreshUIUnClick() = with(binding) {
        //设置不可点击并变颜色
        ovVideoBitrate.isClickable = false
        ovVideoBitrate.setNameColor(R.color.gray_little)
        ovVideoStreamType.isClickable = false
        ovVideoStreamType.setNameColor(R.color.gray_little)
        ovVideoEncodeResolution.isClickable = false
        ovVideoEncodeResolution.setNameColor(R.color.gray_little)
        ovVideoEncodeCompression.isClickable = false
        ovVideoEncodeCompression.setNameColor(R.color.gray_little)
        ovVideoEncodeEncodingcomplexity.isClickable = false
        ovVideoEncodeEncodingcomplexity.setNameColor(R.color.gray_little)
        ovVideoEncodeFps.isClickable = false
        ovVideoEncodeFps.setNameColor(R.color.gray_little)
        ovVideoBitratecontrol.isClickable = false
        ovVideoBitratecontrol.setNameColor(R.color.gray_little)
        ovVideoImageQuality.isClickable = false
        ovVideoImageQuality.setNameColor(R.color.gray_little)
        ovVideoBitrateMode.isClickable = false
        ovVideoBitrateMode.setNameColor(R.color.gray_little)
        ovVideoBitrateRange.isClickable = false
        ovVideoBitrateRange.setNameColor(R.color.gray_little)
        ovVideoGop.isClickable = false
        ovVideoGop.setNameColor(R.color.gray_little)
        ovVideoAudioformat.isClickable = false
        ovVideoAudioformat.setNameColor(R.color.gray_little)
        ovVideoVideoformat.isClickable = false
        ovVideoVideoformat.setNameColor(R.color.gray_little)
        ovVideoH264plus.isClickable = false
        ovVideoH264plus.setNameColor(R.color.gray_little)
    }
    /**
     * Fills the audio switch, the video format rows and the H.264+ switch from one stream. The
     * H.264+ block runs after updateFormat, so its lock on bitrate control and GOP and the forced
     * VBR label override what updateFormat set.
     */
    private fun streamData(streams: Stream) = with(binding){
        //音频开关
        if (streams.audioformat != null) {
            audioFormatStatus = streams.audioformat?.isEnable?:false
            ovVideoAudioformat.setSwitchStatus(audioFormatStatus)
            ovVideoAudioformat.isClickable = true
            ovVideoAudioformat.setNameColor(R.color.black)
        } else {
            ovVideoAudioformat.isClickable = false
            ovVideoAudioformat.setNameColor(R.color.gray_little)
        }

        // Hides the audio row again after a stream switch if the last system audio reply was 0 on
        // a single-channel device.
        if (viewModel.systemAudio.value == 0 && deviceTypeForIPC) {
            binding.ovVideoAudioformat.visibility = View.GONE
        }

        //视频开关
        updateFormat(streams.videoformat)

        if (streams.h264plus != null) {
            h264plusFormatStatus = streams.h264plus!!.isEnable
            if(h264plusFormatStatus){
                ovVideoBitratecontrol.isClickable = false
                ovVideoGop.isClickable = false
                ovVideoBitratecontrol.setNameColor(R.color.gray_little)
                ovVideoGop.setNameColor(R.color.gray_little)
                binding.ovVideoBitratecontrol.nameEnd = getString(R.string.key_video_encode_vbr)
            }
            ovVideoH264plus.setSwitchStatus(h264plusFormatStatus)
            ovVideoH264plus.isClickable = true
            ovVideoH264plus.setNameColor(R.color.black)
        } else {
            ovVideoH264plus.isClickable = false
            ovVideoH264plus.setNameColor(R.color.gray_little)
        }
    }


    /**
     * For each format field, a non-null value shows it and enables the row, and a null value greys
     * the row out. On the alarm stream a null field is instead labelled from the main stream. It
     * ends by refreshing the bitrate mode and range through setStreamCodeRange.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun updateFormat(data: VideoFormat) = with(binding) {
        if (data.compression != null) {
            data.compression?.value?.let {
                ovVideoEncodeCompression.nameEnd = compressionShow(it)
            }
            ovVideoEncodeCompression.isClickable = true
            ovVideoEncodeCompression.setNameColor(R.color.black)
        } else {
            if(streamType == getString(R.string.key_video_encode_alarmstream)){
                channelMap[channelNum]?.mainstream?.videoformat?.compression?.value?.let {
                    ovVideoEncodeCompression.nameEnd = compressionShow(it)
                }
            }
            ovVideoEncodeCompression.isClickable = false
            ovVideoEncodeCompression.setNameColor(R.color.gray_little)
        }
        if (data.encodingcomplexity != null) {
            encodingcomplexityShow(data)
            ovVideoEncodeEncodingcomplexity.isClickable = true
            ovVideoEncodeEncodingcomplexity.setNameColor(R.color.black)
        } else {
            if(streamType == getString(R.string.key_video_encode_alarmstream)){
                channelMap[channelNum]?.mainstream?.videoformat?.let {
                    encodingcomplexityShow(it)
                }
            }
            ovVideoEncodeEncodingcomplexity.isClickable = false
            ovVideoEncodeEncodingcomplexity.setNameColor(R.color.gray_little)
        }
        if (data.resolution != null) {
            resolutionShow(data)
            ovVideoEncodeResolution.isClickable = true
            ovVideoEncodeResolution.setNameColor(R.color.black)
        } else {
            if(streamType == getString(R.string.key_video_encode_alarmstream)){
                channelMap[channelNum]?.mainstream?.videoformat?.let {
                    resolutionShow(it)
                }
            }
            ovVideoEncodeResolution.isClickable = false
            ovVideoEncodeResolution.setNameColor(R.color.gray_little)
        }
        if (data.fps != null) {
            ovVideoEncodeFps.nameEnd = data.fps?.value.toString()
            ovVideoEncodeFps.isClickable = true
            ovVideoEncodeFps.setNameColor(R.color.black)
        } else {
            if(streamType == getString(R.string.key_video_encode_alarmstream)){
                // Kotlin's toString on null yields "null", so a main stream without fps shows that
                // text.
                ovVideoEncodeFps.nameEnd = channelMap[channelNum]?.mainstream?.videoformat?.fps?.value.toString()
            }
            ovVideoEncodeFps.isClickable = false
            ovVideoEncodeFps.setNameColor(R.color.gray_little)
        }
        if (data.gop != null) {
            ovVideoGop.nameEnd = data.gop?.value.toString()
            ovVideoGop.isClickable = true
            ovVideoGop.setNameColor(R.color.black)
        } else {
            if(streamType == getString(R.string.key_video_encode_alarmstream)){
                ovVideoGop.nameEnd = channelMap[channelNum]?.mainstream?.videoformat?.gop?.value.toString()
            }
            ovVideoGop.isClickable = false
            ovVideoGop.setNameColor(R.color.gray_little)
        }

        // On the alarm stream the bitrate mode is always worked out from the main stream's format.
        if (streamType == getString(R.string.key_video_encode_alarmstream)) {
            channelMap[channelNum]?.mainstream?.videoformat?.let {
                bitrateShow(it)
            }
        }else{
            bitrateShow(data)
        }
        if (data.quality != null) {
            qualityShow(data)
            ovVideoImageQuality.isClickable = true
            ovVideoImageQuality.setNameColor(R.color.black)
        } else {
            if(streamType == getString(R.string.key_video_encode_alarmstream)){
                channelMap[channelNum]?.mainstream?.videoformat?.let {
                    qualityShow(it)
                }
            }
            ovVideoImageQuality.isClickable = false
            ovVideoImageQuality.setNameColor(R.color.gray_little)
            // When quality is absent, the bitrate label shows this format's own bitrate value, or
            // "null" if that is missing too.
            ovVideoBitrate.nameEnd = data.bitrate?.value.toString()
        }
        if (data.bitratecontrol != null) {
            bitratecontrolShow(data)
            ovVideoBitratecontrol.isClickable = true
            ovVideoBitratecontrol.setNameColor(R.color.black)
        } else {
            if(streamType == getString(R.string.key_video_encode_alarmstream)){
                channelMap[channelNum]?.mainstream?.videoformat?.let {
                    bitratecontrolShow(it)
                }
            }
            ovVideoBitratecontrol.isClickable = false
            ovVideoBitratecontrol.setNameColor(R.color.gray_little)
        }
        setStreamCodeRange()
    }

    /**
     * On the alarm stream the range comes from the main stream's bitratemode data, but only when
     * defaultStream has a videoformat. Other streams use their own format.
     */
    private fun setStreamCodeRange() {
        if(streamType == getString(R.string.key_video_encode_alarmstream)){
            defaultStream?.videoformat?.let {
                channelMap[channelNum]?.mainstream?.videoformat?.let {
                    bitratemodeShow(it)
                }
            }
        }else{
            defaultStream?.videoformat?.let {
                bitratemodeShow(it)
            }
        }
    }

    /**
     * Returns at once when the mode row is hidden. For example, with supported "512,1024,2048", a
     * value of 1024 selects normal mode, while 1500 selects custom mode with the range suffix.
     * Without bitratemode data, custom mode is not set, but codeStreamValueControl still runs.
     */
    private fun bitrateShow(data: VideoFormat) {
        if (binding.ovVideoBitrateMode.visibility == View.GONE) {
            return
        }
        data.bitrate.supported?.let {
            if (strToArray(it).contains(data.bitrate.value.toString())) { //支持一般码流模式
                codeStreamMode = CodeStreamMode.NORMAL_MODE
                binding.ovVideoBitrateMode.nameEnd = getString(R.string.key_video_encode_general_mode)
            } else {//自定义码流
                data.sefdefbitrate?.bitratemode?.let { bitratemode ->
                    rangeMode = selectCustomRange(bitratemode.data)
                    codeStreamMode = CodeStreamMode.CUSTOME_MODE
                    binding.ovVideoBitrateMode.nameEnd = getString(R.string.key_video_encode_custom_mode)+ rangeMode
                }
            }
            codeStreamValueControl()
        }
    }

    /**
     * VBR locks the bitrate row, and CBR unlocks it and locks the quality row. Other values keep
     * the current label. codeStreamValueControl then applies the rule for the current mode, which
     * can enable the bitrate row again.
     */
    private fun bitratecontrolShow(data: VideoFormat) {
        when (data.bitratecontrol?.value) {
            "vbr" -> {
                binding.ovVideoBitrate.isClickable = false
                binding.ovVideoBitratecontrol.nameEnd = getString(R.string.key_video_encode_vbr)
                binding.ovVideoBitrate.setNameColor(R.color.gray_little)
            }
            "cbr" -> {
                binding.ovVideoBitrate.isClickable = true
                binding.ovVideoBitratecontrol.nameEnd = getString(R.string.key_video_encode_cbr)
                binding.ovVideoBitrate.setNameColor(R.color.black)
                binding.ovVideoImageQuality.isClickable = false
                binding.ovVideoImageQuality.setNameColor(R.color.gray_little)
            }
        }
        codeStreamValueControl()
    }

    /**
     * Sets qualityIndex to value minus 1 and shows the matching quality label, where values
     * outside 1..6 give an empty label. The bitrate is then picked from the supported list, which
     * is the main stream's list on the alarm stream. For example, quality 3 gives index 2, and
     * with "512,1024,2048" the bitrate becomes 2048.
     */
    private fun qualityShow(data: VideoFormat) {
        data.quality?.let { qualityOption ->
            val quality = qualityOption.value
            qualityIndex = quality - 1
            binding.ovVideoImageQuality.nameEnd = when (quality) {
                1 -> getString(R.string.key_video_encode_bad)
                2 -> getString(R.string.key_video_encode_commonly)
                3 -> getString(R.string.key_video_encode_ordinary)
                4 -> getString(R.string.key_video_encode_good)
                5 -> getString(R.string.key_video_encode_verygood)
                6 -> getString(R.string.key_video_encode_extremelygood)
                else -> ""
            }
            val strToArray = if(streamType == getString(R.string.key_video_encode_alarmstream)){
                channelMap[channelNum]?.mainstream?.videoformat?.bitrate?.supported?.let {
                    strToArray(it)
                }
            }else{
                data.bitrate?.supported?.let {
                    strToArray(it)
                }
            }
            strToArray?.let {
                setBitrateValue(qualityIndex,it)
            }
        }
    }

    /**
     * 按当前分辨率取码率范围
     */
    private fun bitratemodeShow(data: VideoFormat) {
        // Takes the first entry whose resolutionid equals resolutionNum. When none matches,
        // minToArray and maxToArray keep their previous values, and accordingToResolution still
        // uses them.
        data.sefdefbitrate?.bitratemode?.data?.let {
            for (item in it) {
                if (resolutionNum == item.resolutionid.toInt()) {
                    minToArray = strToArray(item.min)
                    maxToArray = strToArray(item.max)
                    break
                }
            }
        }
        accordingToResolution(qualityIndex)
    }

    /**
     * Parses a value such as "1440:1280*720" into resolutionNum 1440, resolutionName
     * "1440:1280*720" and the label "1280*720". A value without a colon leaves all three
     * unchanged.
     */
    private fun resolutionShow(data: VideoFormat) {
        val resolution = data.resolution.value
        if (resolution.contains(":")) {
            resolutionName = data.resolution.value
            val split = data.resolution.value.split(":")
            resolutionNum = split.get(0).toInt()
            binding.ovVideoEncodeResolution.nameEnd = split.get(1)
            data.resolution.supported?.let {
                canNotClick(it, binding.ovVideoEncodeResolution)
            }
        }
    }

    /**
     * Replaces the model's protocol token with its localized label in place, so afterwards
     * encodingcomplexity.value holds display text. switchItem maps that text back to a token, and
     * a second call leaves an already localized value as it is.
     */
    private fun encodingcomplexityShow(data: VideoFormat) {
        when (data.encodingcomplexity?.value) {
            "highprofile" -> data.encodingcomplexity!!.value = getString(R.string.key_video_encode_highprofile)
            "mainprofile" -> data.encodingcomplexity!!.value = getString(R.string.key_video_encode_mainprofile)
            "baseline" -> data.encodingcomplexity!!.value = getString(R.string.key_video_encode_baseline)
        }
        binding.ovVideoEncodeEncodingcomplexity.nameEnd = data.encodingcomplexity?.value

        data.encodingcomplexity?.let { it ->
            it.supported?.let {
                canNotClick(it, binding.ovVideoEncodeEncodingcomplexity)
            }
        }
    }

    /**
     * 只有一个可选值时不可点击
     */
    private fun canNotClick(supported: String, optionView: MyOptionView) {
        // A supported string with no comma, such as "h264", splits to one item, so the row is
        // greyed out and made unclickable.
        if (strToArray(supported).size == 1) {
            optionView.isClickable = false
            optionView.setNameColor(R.color.gray_little)
        }
    }

    /**
     * Maps a compression token to its display label and shows or hides the rows that only apply to
     * H.264 and H.265. Any unknown token is shown and handled as MJPEG.
     */
    private fun compressionShow(name: String): String {
        return when (name) {
            "h264" -> {
                switchMjpeg(false)
                "H.264"
            }
            "h265" -> {
                switchMjpeg(false)
                "H.265"
            }
            "mjpg" -> {
                switchMjpeg(true)
                "MJPEG"
            }
            else -> {
                switchMjpeg(true)
                "MJPEG"
            }
        }
    }

    /**
     * A deviceType starting with "UVR", in any letter case, or a single-channel device hides the
     * bitrate mode and range rows and sets codeStreamMode to NULL. The single-channel check runs
     * last, so it wins over the VISIBLE branch.
     */
    private fun showVisibleStatus() {
        deviceType?.let {
            if (it.uppercase(Locale.getDefault()).startsWith("UVR")) {
                binding.ovVideoBitrateMode.visibility = View.GONE
                binding.ovVideoBitrateRange.visibility = View.GONE
                codeStreamMode = CodeStreamMode.NULL
            } else {
                binding.ovVideoBitrateMode.visibility = View.VISIBLE
                binding.ovVideoBitrateRange.visibility = View.VISIBLE
            }
        }
        if(deviceTypeForIPC) {
            binding.ovVideoBitrateMode.visibility = View.GONE
            binding.ovVideoBitrateRange.visibility = View.GONE
            codeStreamMode = CodeStreamMode.NULL
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun showPopView(textName: String, nameEnd: String, numList: List<String>) {
        if(::popupWindow.isInitialized){
            showAdapterList( textName, numList, nameEnd)
            popupWindow.show()
            return
        }
        popupWindow = object : BaseBottomPopupWindow(mContext){
            override fun onCreateContentView(): View {
                return createCopyListView(textName, numList, nameEnd)
            }
        }
        popupWindow.show()
    }

    /**
     * Compares nameEnd with the part after the colon when there is one. For example, in
     * ["2688:2688*1520","1440:1280*720"] the label "1280*720" returns 1. No match returns 0, so
     * the first item is highlighted.
     */
    private fun selectPosition(data: List<String>, nameEnd: String): Int {
        data.forEachIndexed { index, string ->
            var label = string
            if (string.contains(":")) {
                label = string.split(":").get(1)
            }
            if (label == nameEnd) return index
        }
        return 0
    }

    /**
     * Switches to another channel but keeps the current stream type. A fish device asks the device
     * again. Other devices read the cached channel, and a missing stream makes the rows
     * unclickable.
     */
    private fun changeFileChannel(channelNameEnd: String) = with(binding) {
        ovVideoStreamType.nameEnd = streamType
        channelNum = channelNameEnd
        ovVideoChannel.nameEnd = channelNum
        if (isFishDevice) {
            viewModel.requestInfo(deviceTypeForIPC, channelNum)
        } else {
            val stream =  when(streamType){
                getString(R.string.key_video_encode_mainstream) -> channelMap[channelNum]?.mainstream
                getString(R.string.key_video_encode_substream) -> channelMap[channelNum]?.substream
                getString(R.string.key_video_encode_alarmstream) -> channelMap[channelNum]?.alarmstream
                getString(R.string.key_video_encode_thirdstream) -> channelMap[channelNum]?.thirdstream
                else -> channelMap[channelNum]?.mainstream
            }
            defaultStream = stream
            if (stream == null) {
                viewModel.setNotClickable(binding)
            } else {
                viewModel.setClickable(binding)
                streamData(stream)
                // After a channel switch, the video format row is always locked.
                videoFormatOpenStatus(true)
            }
        }
    }

    @SuppressLint("InflateParams")
    fun createCopyListView(
        textName: String,
        numList: List<String>,
        nameEnd: String
    ): View {
        view = PopupCopyViewBinding.inflate(LayoutInflater.from(mContext), null, false)

        view?.popLayout?.setBackgroundColor(resources.getColor(R.color.public_cardview_bg))
        view?.vTitleLine?.visibility = View.GONE
        //修改按钮的文本
        view?.btSave?.text = getString(R.string.pickerview_cancel)
        view?.rvMain?.layoutManager = LinearLayoutManager(mContext).apply {
            this.orientation = LinearLayoutManager.VERTICAL
        }

        view?.btSave?.setOnClickListener {
            popupWindow.dismiss()
        }
        showAdapterList(textName, numList, nameEnd)
       return view!!.root
    }


    /**
     * All pickers share one adapter. The selection callback reads the title text at the moment of
     * the tap to choose the switchItem branch, so the title must be set before the list is shown.
     */
    private fun showAdapterList(textName: String, numList: List<String>, nameEnd:String) {
        view?.tvTitle?.text = textName
        if (deviceSelectChannelAdapter == null) {
            deviceSelectChannelAdapter = DeviceSelectChannelListAdapter(selectPosition(numList,nameEnd), numList, nameEnd) { data, position ->
                switchItem(view?.tvTitle?.text.toString(), data, position)
                popupWindow.dismiss()
            }
            view?.rvMain?.adapter = deviceSelectChannelAdapter
        } else {
            deviceSelectChannelAdapter?.setData(selectPosition(numList,nameEnd), numList, nameEnd)
        }
    }

    /**
     * Dismisses any earlier dialog first. An empty entry, or with isNeedCheck a number outside
     * 10..100 inclusive, shows a toast and hides the dialog without calling function. For example,
     * 5 is rejected and 50 is passed on. The dialog is hidden, not dismissed, until the next call
     * or onDestroy.
     */
    fun showInputDialog(title: String, editHint: String,isNeedCheck:Boolean, function: (String) -> Unit) {
        myDialog?.dismiss()
        MyDialog2(mContext).run {
            myDialog = this
            setTitle(title)
            setEditHintText(editHint)
            setEditNum(true)
            setPositiveClickListener(R.string.general_confirm) {
                if(editText.isEmpty()){
                    ToastUtils.showS(R.string.key_video_input_encode_bitrate)
                    myDialog!!.hide()
                    return@setPositiveClickListener
                }
                if(isNeedCheck&&(editText.toString().toInt()<10||editText.toString().toInt()>100)){
                    ToastUtils.showS(R.string.key_video_input_range_encode_bitrate)
                    myDialog!!.hide()
                    return@setPositiveClickListener
                }
                function(editText)
                myDialog!!.hide()
            }
            setNegativeClickListener(R.string.pickerview_cancel) {
               myDialog!!.hide()
            }
            show()
        }
    }

    /**
     * Returns the upper bound from fps.range "low:high" of the current stream type, and unmatched
     * types read the sub stream. A missing range yields -1, as an unknown range does.
     */
    fun getRangeValue(): Int{
        var value = ""
        when(streamType){
            getString(R.string.key_video_encode_mainstream)->{
                value = channelMap[channelNum]?.mainstream?.videoformat?.fps?.range?.split(":")?.get(1)?:""
            }
            getString(R.string.key_video_encode_substream)->value  = channelMap[channelNum]?.substream?.videoformat?.fps?.range?.split(":")?.get(1)?:""
            getString(R.string.key_video_encode_alarmstream)->value  = channelMap[channelNum]?.alarmstream?.videoformat?.fps?.range?.split(":")?.get(1)?:""
            getString(R.string.key_video_encode_thirdstream)->value  = channelMap[channelNum]?.thirdstream?.videoformat?.fps?.range?.split(":")?.get(1)?:""
            else->value  = channelMap[channelNum]?.substream?.videoformat?.fps?.range?.split(":")?.get(1)?:""
        }
        // For example, a range of "1:25" returns 25.
        return value.toIntOrNull() ?: -1
    }

    /**
     * 当前码流类型支持的分辨率
     */
    fun resolutionData(): String? {
        val channel = channelMap[channelNum]
        return when (binding.ovVideoStreamType.nameEnd) {
            getString(R.string.key_video_encode_mainstream) -> channel?.mainstream?.videoformat?.resolution?.supported
            getString(R.string.key_video_encode_substream) -> channel?.substream?.videoformat?.resolution?.supported
            getString(R.string.key_video_encode_alarmstream) -> channel?.alarmstream?.videoformat?.resolution?.supported
            getString(R.string.key_video_encode_thirdstream) -> channel?.thirdstream?.videoformat?.resolution?.supported
            else -> null
        }
    }

    /**
     * 分隔数据 截取最大最小值之间
     */
    fun selectCustomRange(data: List<Data>): String{
        val mr = mutableMapOf<Int,Pair<String,String>>()
        val stringBuilder = StringBuilder()
        val mData = ArrayList<Int>()
        val maData = ArrayList<Int>()
        val mResultData = ArrayList<Int>()

        val length = data.size
        var max = 0
        var min = 99999
        //循环每个min_max
        for (index in 0 until length) {
            // Collects the min lists of all entries into one comma-joined string, so mResultData
            // holds every min value in entry order.
            val resolutionId = data[index].resolutionid.toInt()
            stringBuilder.append(data[index].min)
            stringBuilder.append(",")
            //map保存分辨率id和min/max的映射
            mr[resolutionId] = Pair<String, String>(data[index].min, data[index].max)

            //更新max和min
            max = if (resolutionId > max) resolutionId else max
            min = if (min > resolutionId) resolutionId else min
        }
        stringBuilder.deleteCharAt(stringBuilder.length - 1)
        val strToArray = strToArray(stringBuilder.toString())

        for (item in strToArray) {
            mResultData.add(item.toInt())
        }
        // Both loops use the entry with the largest resolution id. The last element of its max
        // list and of its min list become incrementMax and incrementalMin.
        mr[max]?.second?.let {
            var maxSize =  strToArray(it).size-1
            maxSize = if(maxSize<0){
                0
            }else{
                maxSize
            }
            for(index in 0..maxSize) {
                maData.add(strToArray(it)[index].toInt())
            }
        }
        mr[max]?.first?.let {
            var minSize = strToArray(it).size-1
            minSize = if(minSize<0){
                0
            }else{
                minSize
            }
            for(index in 0..minSize) {
                mData.add(strToArray(it)[index].toInt())
            }
        }
        minValue = mResultData.firstOrNull()?:0
        val incrementalMin  = mData.lastOrNull()?:0
        val incrementMax  = maData.lastOrNull()?:0
        // A stream without fps, such as an alarm stream, takes the main stream's fps.max.
        val fpsMax = defaultStream?.videoformat?.fps?.max ?: channelMap[channelNum]?.mainstream?.videoformat?.fps?.max
        // Uses the upper bound of the current stream's fps range, and falls back to the main
        // stream's fps.max when the stream has no range.
        var fpsRange = defaultStream?.videoformat?.fps?.range?.split(":")?.get(1)
        if (fpsRange == null) {
            fpsRange = channelMap[channelNum]?.mainstream?.videoformat?.fps?.max.toString()
        }
        // The division is integer division and happens before 0.5 is added, so toInt() truncates
        // the sum. The fps.max taken must be non-null and greater than 1, or this line throws.
        val increment = (fpsRange.toInt() - 1) * (incrementMax - incrementalMin)
        maxValue = (incrementalMin + increment / (fpsMax!! - 1) + 0.5).toInt()
        return "($minValue"+"-"+"$maxValue"+")"
    }

    /**
     *控制码流值显示
     */
    private fun codeStreamValueControl() = with(binding){
            // In normal mode the bitrate row is enabled only while the control label reads CBR,
            // and qualityShow then resets the bitrate from the quality level. In custom mode the
            // bitrate row is always enabled and the label carries the range suffix. A null or NULL
            // mode changes nothing.
            if (codeStreamMode == CodeStreamMode.NORMAL_MODE) { //一般码流模式
                ovVideoBitrateMode.nameEnd = getString(R.string.key_video_encode_general_mode)
                if (ovVideoBitratecontrol.nameEnd == getString(R.string.key_video_encode_cbr)) {
                    ovVideoBitrate.isClickable = true
                    ovVideoBitrate.setNameColor(R.color.black)
                } else {
                    ovVideoBitrate.isClickable = false
                    ovVideoBitrate.setNameColor(R.color.gray_little)
                }
                defaultStream?.videoformat?.let {
                    qualityShow(it)
                }
            } else if (codeStreamMode == CodeStreamMode.CUSTOME_MODE) { //自定义码流里面的所有数据都可以调节
                ovVideoBitrate.isClickable = true
                ovVideoBitrate.setNameColor(R.color.black)
                ovVideoBitrateMode.nameEnd = getString(R.string.key_video_encode_custom_mode)+ rangeMode
            }
    }

    /**
     * H264+开启时码流控制固定为VBR，且码流控制和GOP不可修改
     */
    private fun h264State() = with(binding) {
        // A false flag leaves the rows as they are, so this only ever locks them.
        if (h264plusFormatStatus) {
            ovVideoBitratecontrol.isClickable = false
            ovVideoGop.isClickable = false
            ovVideoBitratecontrol.setNameColor(R.color.gray_little)
            ovVideoGop.setNameColor(R.color.gray_little)
            binding.ovVideoBitratecontrol.nameEnd = getString(R.string.key_video_encode_vbr)
        }
    }

    /**
     * Keeps the H.264+ row's clickability and its switch state the same, either both on or both
     * off.
     */
    private fun videoH264Status(status: Boolean) = with(binding) {
        if (status) {
            ovVideoH264plus.isClickable = true
            ovVideoH264plus.setNameColor(R.color.black)
            ovVideoH264plus.setSwitchStatus(true)
        } else {
            ovVideoH264plus.isClickable = false
            ovVideoH264plus.setNameColor(R.color.gray_little)
            ovVideoH264plus.setSwitchStatus(false)
        }
    }

    /**
     * First stores the quality from the displayed label, with unknown labels giving 1. If the
     * displayed bitrate appears in the supported list, the quality becomes that position plus 1
     * instead. For example, with "512,1024,2048" and bitrate "2048" it becomes 3, whatever the
     * quality label says.
     */
    fun saveQuality(){
        val quality = when (binding.ovVideoImageQuality.nameEnd) {
            getString(R.string.key_video_encode_bad) -> {
                1
            }
            getString(R.string.key_video_encode_commonly) -> {
                2
            }
            getString(R.string.key_video_encode_ordinary) -> {
                3
            }
            getString(R.string.key_video_encode_good) -> {
               4
            }
            getString(R.string.key_video_encode_verygood) -> {
                5
            }
            getString(R.string.key_video_encode_extremelygood) -> {
                6
            }
            else -> {
                1
            }
        }
        defaultStream?.videoformat?.quality?.value = quality
        defaultStream?.videoformat?.bitrate?.supported?.let {
            var matchedIndex = -1
            val strToArray = strToArray(it)
            strToArray.forEachIndexed { index, s ->
                if (matchedIndex == -1 && s == binding.ovVideoBitrate.nameEnd) {
                    matchedIndex = index
                }
            }
            // When no supported entry matches, the quality taken from the label stays in place.
            if (matchedIndex==-1) return
            defaultStream?.videoformat?.quality?.value = matchedIndex +1
        }
    }

    /**
     * positionName is the popup title, which is the name of the row that opened the picker. Each
     * branch updates the row label and the matching field of defaultStream.
     */
    private fun switchItem(positionName: String,  data: String,position:Int) {
        when (positionName) {
            getString(R.string.key_video_encode_new) -> {
                changeFileChannel(data)
            }
            /**
             * 码流类型
             * */
            getString(R.string.key_video_encode_stream_type) -> {
                streamType = data
                binding.ovVideoStreamType.nameEnd = streamType
                selectCodeStreamTypeData(data)
            }
            /**
             * 编码
             * */
            getString(R.string.key_video_encode_compression) -> {
                binding.ovVideoEncodeCompression.nameEnd = data
                when (data) {
                    "H.264" -> {
                        defaultStream?.videoformat?.compression?.value = "h264"
                        switchMjpeg(false)
                    }
                    "H.265" -> {
                        defaultStream?.videoformat?.compression?.value = "h265"
                        // Choosing H.265 also resets the encoding profile to main profile, both on
                        // screen and in the model.
                        binding.ovVideoEncodeEncodingcomplexity.nameEnd = getString(R.string.key_video_encode_mainprofile)
                        defaultStream?.videoformat?.encodingcomplexity?.value = "mainprofile"
                        switchMjpeg(false)
                    }
                    "MJPEG" -> {
                        defaultStream?.videoformat?.compression?.value = "mjpg"
                        switchMjpeg(true)
                    }
                }

            }
            /**
             * 编码复杂度
             * */
            getString(R.string.key_video_encode_encodingcomplexity) -> {
                binding.ovVideoEncodeEncodingcomplexity.nameEnd = data
                defaultStream?.videoformat?.encodingcomplexity?.value = when (data) {
                    getString(R.string.key_video_encode_baseline) -> {
                        "baseline"
                    }
                    getString(R.string.key_video_encode_mainprofile) -> {
                        "mainprofile"
                    }
                    getString(R.string.key_video_encode_highprofile) -> {
                        "highprofile"
                    }
                    else -> "mainprofile"
                }
            }
            //分辨率，2688:2688*1520,1440:1280*720
            getString(R.string.key_video_encode_resolution) -> {
                // When offline, it only shows a message and changes nothing. Otherwise it parses
                // the choice, recomputes the min and max lists for the new resolution, refreshes
                // the shared list with the fps items and requests the fps range. It then stores
                // the value and calls requestCode, which reads the current fps label.
                if (!QvNetUtil.isNetworkConnected(mContext)) {
                    showMessage(R.string.key_network_unavailable)
                } else {
                    if (data.contains(":")) {
                        val split = data.split(":")
                        resolutionNum = split[0].toInt()
                        resolutionName = data
                        binding.ovVideoEncodeResolution.nameEnd = split[1]
                        setStreamCodeRange()
                        showAdapterList(binding.ovVideoEncodeFps.name,encodeFpsList,binding.ovVideoEncodeFps.nameEnd)
                        requestFpsRange(split[0])
                    }
                    defaultStream?.videoformat?.resolution?.value = data
                    // Runs even when the choice has no colon, and then sends the previously stored
                    // resolutionName.
                    requestCode()
                }
            }
            /**
             * 帧率
             * */
            getString(R.string.key_video_encode_fps) -> {
                binding.ovVideoEncodeFps.nameEnd = data
                // The model is updated before requestCode, although requestCode reads the fps from
                // the label set just above.
                defaultStream?.videoformat?.fps?.value = data.toInt()
                requestCode()
            }
            /**
             * 码流控制（vbr/cbr）
             * */
            getString(R.string.key_video_encode_bitratecontrol) -> {
                // VBR locks the bitrate and enables quality, and any other choice does the
                // reverse. Only the label changes here, not the model. codeStreamValueControl may
                // then enable the bitrate again in normal mode.
                binding.ovVideoBitratecontrol.nameEnd = data
                if (data == getString(R.string.key_video_encode_vbr)) {
                    binding.ovVideoBitrate.isClickable = false
                    binding.ovVideoBitrate.setNameColor(R.color.gray_little)
                    binding.ovVideoImageQuality.isClickable = true
                    binding.ovVideoImageQuality.setNameColor(R.color.black)
                } else {
                    binding.ovVideoBitrate.isClickable = true
                    binding.ovVideoBitrate.setNameColor(R.color.black)
                    binding.ovVideoImageQuality.isClickable = false
                    binding.ovVideoImageQuality.setNameColor(R.color.gray_little)
                }
                codeStreamValueControl()
            }
            /**
             *画质
             * */
            getString(R.string.key_video_encode_quality) -> {
                // Each label sets qualityIndex and the 1-based quality together. An unrecognized
                // label leaves both unchanged, but the range and bitrate are still refreshed.
                binding.ovVideoImageQuality.nameEnd = data
                if (data == getString(R.string.key_video_encode_bad)) {
                    qualityIndex = 0
                    defaultStream?.videoformat?.quality?.value = 1
                } else if (data == getString(R.string.key_video_encode_commonly)) {
                    qualityIndex = 1
                    defaultStream?.videoformat?.quality?.value = 2
                } else if (data == getString(R.string.key_video_encode_ordinary)) {
                    qualityIndex = 2
                    defaultStream?.videoformat?.quality?.value = 3
                } else if (data == getString(R.string.key_video_encode_good)) {
                    qualityIndex = 3
                    defaultStream?.videoformat?.quality?.value = 4
                } else if (data == getString(R.string.key_video_encode_verygood)) {
                    qualityIndex = 4
                    defaultStream?.videoformat?.quality?.value = 5
                } else if (data == getString(R.string.key_video_encode_extremelygood)) {
                    qualityIndex = 5
                    defaultStream?.videoformat?.quality?.value = 6
                }
                //修改画质等级需要调整码流对应值
                accordingToResolution(qualityIndex)
            }
            /**
             * 码流控制模式
             * */
            getString(R.string.key_video_encode_bitrate_mode) -> {
                codeStreamMode = if (data == getString(R.string.key_video_encode_general_mode)) {
                    CodeStreamMode.NORMAL_MODE
                } else {
                    CodeStreamMode.CUSTOME_MODE
                }
                codeStreamValueControl()
            }
            /**
             * 码率
             * */
            getString(R.string.key_video_encode_bitrate) -> {
                // position is the picked item's index in the supported list. It also indexes
                // minToArray and maxToArray and chooses the quality label, so picking the third
                // bitrate (position 2) shows the ordinary quality label.
                binding.ovVideoBitrate.nameEnd = data
                defaultStream?.videoformat?.bitrate?.value = data.toInt()
                if(minToArray!=null&&maxToArray!=null) {
                    binding.ovVideoBitrateRange.nameEnd =
                        minToArray!![position] + "kb/s ~ " + maxToArray!![position] + "kb/s"
                }
                binding.ovVideoImageQuality.nameEnd = when (position) {
                    0 -> {
                        getString(R.string.key_video_encode_bad)
                    }
                    1 -> {
                        getString(R.string.key_video_encode_commonly)
                    }
                    2 -> {
                        getString(R.string.key_video_encode_ordinary)
                    }
                    3 -> {
                        getString(R.string.key_video_encode_good)
                    }
                    4 -> {
                        getString(R.string.key_video_encode_verygood)
                    }
                    5 -> {
                        getString(R.string.key_video_encode_extremelygood)
                    }
                    else -> ""
                }
            }

            /**
             * gop
             * */
            getString(R.string.key_video_encode_gop) -> {
                // The picked text is stored as an Int GOP value.
                binding.ovVideoGop.nameEnd = data
                defaultStream?.videoformat?.gop?.value = data.toInt()
            }
        }
    }

    /**
     * 根据选择的码流类型切换当前码流数据
     * */
    private fun selectCodeStreamTypeData(items: String) {
        val channelById = channelMap[channelNum]
        when (items) {
            getString(R.string.key_video_encode_mainstream) -> {
                channelById?.let {
                    defaultStream = it.mainstream
                    streamData(it.mainstream)
                    videoFormatOpenStatus(false)
                    if (defaultStream != null) {
                        if(defaultStream!!.videoformat.resolution.supported == null){
                            videoFormatOpenStatus(true)
                        }
                        if(defaultStream!!.videoformat.isEnabled){
                            videoFormatOpenStatus(true)
                        }
                    }
                }
            }
            getString(R.string.key_video_encode_substream) -> {
                channelById?.let {
                    defaultStream = it.substream
                    streamData(it.substream)
                    videoFormatOpenStatus(false)
                    if (defaultStream != null) {
                        if (defaultStream!!.videoformat.isGreyenabled||!defaultStream!!.videoformat.isEnabled){
                            videoFormatOpenStatus(true)
                        }
                    }
                }
            }
            getString(R.string.key_video_encode_alarmstream) -> {
                channelById?.let {
                    // The alarm stream shows the H.264+ row before filling it, undoing any earlier
                    // hide by switchMjpeg.
                    binding.ovVideoH264plus.visibility = View.VISIBLE
                    defaultStream = it.alarmstream
                    alarmStreamData(it.alarmstream)
                    videoFormatOpenStatus(true)
                }
            }
            getString(R.string.key_video_encode_thirdstream) -> {
                channelById?.let {
                    defaultStream = it.thirdstream
                    streamData(it.thirdstream)
                    videoFormatOpenStatus(false)
                }
            }
        }
    }

    /**
     * Works like streamData, but when audio or H.264+ is missing it borrows the main stream's
     * settings. The audio row's visibility follows only the system audio value: it is shown for
     * anything but 0, including no reply yet.
     */
    private fun alarmStreamData(streams: Stream) = with(binding) {
        //音频开关
        if (streams.audioformat != null) {
            audioFormatStatus =
                streams.audioformat?.isEnable?:false
            binding.ovVideoAudioformat.setSwitchStatus(audioFormatStatus)
            binding.ovVideoAudioformat.isClickable = true
            binding.ovVideoAudioformat.setNameColor(R.color.black)
        } else {
            if(streamType == getString(R.string.key_video_encode_alarmstream)){
                // audioFormatStatus takes the main stream's audio state, while the switch on
                // screen is shown as off.
                audioFormatStatus = channelMap[channelNum]?.mainstream?.audioformat?.isEnable == true
                binding.ovVideoAudioformat.setSwitchStatus(false)
            }
            binding.ovVideoAudioformat.isClickable = false
            binding.ovVideoAudioformat.setNameColor(R.color.gray_little)
        }

        if (viewModel.systemAudio.value != 0) {
            binding.ovVideoAudioformat.visibility = View.VISIBLE
        } else {
            binding.ovVideoAudioformat.visibility = View.GONE
        }

        //视频开关
        updateFormat(streams.videoformat)
        if (streams.h264plus != null) {
            h264plusFormatStatus =
                streams.h264plus!!.isEnable
            h264State()
            binding.ovVideoH264plus.setSwitchStatus(h264plusFormatStatus)
            binding.ovVideoH264plus.isClickable = true
            binding.ovVideoH264plus.setNameColor(R.color.black)
        } else {
            if(streamType == getString(R.string.key_video_encode_alarmstream)){
                h264plusFormatStatus = channelMap[channelNum]?.mainstream?.h264plus?.isEnable == true
                h264State()
            }
            binding.ovVideoH264plus.isClickable = false
            binding.ovVideoH264plus.setNameColor(R.color.gray_little)
        }
    }
    /**
     * 根据画质等级更新码率范围和码率值
     */
    private fun accordingToResolution(qualityValue: Int) {
        // The range label is updated only when both lists exist. The bitrate is then reset to the
        // supported entry at the same quality index.
        if (maxToArray != null&&minToArray!=null) {
            binding.ovVideoBitrateRange.nameEnd = minToArray!![qualityValue] + "kb/s ~ " + maxToArray!![qualityValue] + "kb/s"
        }
        defaultStream?.videoformat?.bitrate?.supported?.let {
            setBitrateValue(qualityValue, strToArray(it))
        }
    }

    /**
     * 以为不同的索引然后选择不同的码流值
     */
    private fun setBitrateValue(i: Int,data: List<String>) {
        // Takes the i-th supported bitrate both as the bitrateValue number and as the label text.
        bitrateValue = data.get(i).toInt()
        binding.ovVideoBitrate.nameEnd = data.get(i)
    }

    /**
     * 按逗号拆分支持值
     */
    fun strToArray(s: String): MutableList<String> {
        // For example, "512,1024" gives ["512","1024"], and a string with no comma becomes a
        // one-item list, so an empty string gives [""].
        if (s.contains(",")) {
            return s.split(",").toList() as MutableList<String>
        }
        return mutableListOf(s)
    }

    /**
     * MJPEG hides encoding complexity, GOP and H.264+, and other codecs show them again. If H.264+
     * was switched on, callOnClick runs the row's attached click listener so that its off state
     * goes through the normal click handling.
     */
    private fun switchMjpeg(show: Boolean) = with(binding) {
        if (show) {
            ovVideoEncodeEncodingcomplexity.visibility = View.GONE
            ovVideoGop.visibility = View.GONE
            ovVideoH264plus.visibility = View.GONE
            val switchStatus = binding.ovVideoH264plus.getSwitchStatus()
            if (switchStatus==true) {
                binding.ovVideoH264plus.callOnClick()
            }
        } else {
            ovVideoEncodeEncodingcomplexity.visibility = View.VISIBLE
            ovVideoGop.visibility = View.VISIBLE
            ovVideoH264plus.visibility = View.VISIBLE
        }
    }

}
