package com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmDetail

import androidx.lifecycle.MutableLiveData
import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.entity.Channel
import com.taltalia.eye.publico.widget.SensitivitySeekBarListener
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo

/**
 * Holds one LiveData per alarm page. Each query method loads from the repository in a coroutine,
 * then posts the result together with a disableState tag. The switch and sensitivity methods
 * change the currently posted object in place, re-post it, and save it back through the
 * repository.
 */
class DeviceAlarmConfigDetailVViewModel(
    private val repository: DeviceConfigVRepository
) : BaseDeviceViewModel(), DeviceAlarmConfigDetailVContract.ViewModel {
    val motionDetectionInfoState = MutableLiveData<QvAlarmMotionDetectionVInfo>()
    val videoLostState = MutableLiveData<QvAlarmVideoLostInfo>()
    val alarmInputArr = MutableLiveData<List<QvAlarmInputInfo>>()
    /**
     * The first value is true when the last query for that alarm type succeeded. The second value
     * is the alarm type string, which matches the alarmType keys handled in
     * switchMotionDetectionEnable.
     */
    val disableState = MutableLiveData<Pair<Boolean, String>>()
    /**
     * Stays null until setAlarmInputChannelList is called, so getAlarmInputChannelList can return
     * null.
     */
    private var alarmInputChannelList:MutableList<Channel>? = null
    /**
     * Every query stores its channel here so that retry can repeat it. The value starts at 1
     * before any query runs.
     */
    var lastChannel = 1
    var lastIndex = 0
    lateinit var qvAlarmMotionDetectionVInfo:QvAlarmMotionDetectionVInfo
    /**
     * A null value or any value outside 0 to 3 matches no branch in retry, so retry does nothing.
     */
    val mPosition = MutableLiveData<Int>()

    // Re-queries the page selected by mPosition (0 motion, 1 video lost, 2 video shelter, 3 alarm input)
    override fun retry() {
        when(mPosition.value) {
            0-> queryMotionDetectionInfo(lastChannel)
            1-> queryVideoLostInfo(lastChannel,0)
            // The fixed index literals 0 and 1 choose video lost or video shelter. lastIndex is
            // not read here.
            2-> queryVideoShelterInfo(lastChannel,1)
            3-> queryAlarmInputInfo(-1)
        }
    }

    /**
     * Replaces any earlier list with one Channel per input entry, numbered from 1. For example,
     * three inputs give names "1", "2", "3" with channelNo 1 to 3. An empty list gives an empty
     * result, because 0..-1 is an empty range.
     */
    override fun setAlarmInputChannelList(channels: List<QvAlarmInputInfo>) {
        alarmInputChannelList = mutableListOf()
        for (i in 0..channels.size - 1) {
            alarmInputChannelList?.add(Channel().apply {
                chanName=(i + 1).toString()
                channelNo=(i + 1)
            })
        }
    }

    override fun getChannelList(): List<Channel> = device.channelList

    override fun getAlarmInputChannelList(): List<Channel>? = alarmInputChannelList

    override fun queryAlarmInputInfo(channel: Int) {
        lastChannel = channel
        launch {
            val result = repository.getAlarmInputInfo(uid, channel)
            if (result.retSuccess()) {
                // disableState is posted before the array, so observers learn the page is enabled
                // before the data arrives.
                disableState.postValue(Pair(true,"alarm_input"))
                // Tags the first returned entry, if any, with the queried channel. The alarm input
                // switch edits and saves only this first entry.
                result.result.firstOrNull()?.channelNo = channel
                alarmInputArr.postValue(result.result)
                setLoadRet(true)
            } else {
                disableState.postValue(Pair(false,"alarm_input"))
                showResult(result.code)
                // This always passes false, because this branch runs only on failure.
                setLoadRet(result.retSuccess())
            }
        }
    }

    override fun queryMotionDetectionInfo(channel:Int) {
        lastChannel = channel
        launch {
            val result = repository.getAlarmMotionDetectionInfo(uid, channel)
            if (result.retSuccess()) {
                motionDetectionInfoState.postValue(result.result)
                disableState.postValue(Pair(true,"alarm_motion_detection"))
            } else {
                disableState.postValue(Pair(false,"alarm_motion_detection"))
            }
            // Only this exact code reports a load failure. Any other failing code still counts as
            // loaded, although disableState is posted as false.
            if (result.code==-10007){
                setLoadRet(false)
            }else{
                setLoadRet(true)
            }
        }
    }

    /**
     * Calls the same repository method as queryVideoShelterInfo. Both methods post to
     * videoLostState, so that LiveData holds whichever query finished last.
     */
    override fun queryVideoLostInfo(channel: Int,index:Int) {
        lastChannel = channel
        lastIndex = index
        launch {
            val result = repository.getVideoLostOrVideoShelterInfo(uid, channel,index)
            if (result.retSuccess()) {
                disableState.postValue(Pair(true,"alarm_video_lost"))
                videoLostState.postValue(result.result)
            } else {
                disableState.postValue(Pair(false,"alarm_video_lost"))
            }
            if (result.code==-10007){
                setLoadRet(false)
            }else{
                setLoadRet(true)
            }
        }
    }

    override fun queryVideoShelterInfo(channel: Int,index: Int) {
        lastChannel = channel
        lastIndex = index
        launch {
            val result = repository.getVideoLostOrVideoShelterInfo(uid, channel,index)
            if (result.retSuccess()) {
                disableState.postValue(Pair(true,"alarm_video_shelter"))
                videoLostState.postValue(result.result)
            } else {
                disableState.postValue(Pair(false,"alarm_video_shelter"))
            }
            if (result.code==-10007){
                setLoadRet(false)
            }else{
                setLoadRet(true)
            }
        }
    }

    /**
     * Each save is launched without waiting for the result. Its outcome is shown only through
     * showResult.
     */
    override fun saveAlarmInputInfo(qvAlarmInputInfo: QvAlarmInputInfo) {
        launch {
            val result = repository.setAlarmInputInfo(uid, qvAlarmInputInfo)
            showResult(result)
        }
    }

    override fun saveMotionDetectionInfo(qvAlarmMotionDetectionVInfo:QvAlarmMotionDetectionVInfo) {
        launch {
            val result = repository.setAlarmMotionDetectionInfo(uid,qvAlarmMotionDetectionVInfo)
            showResult(result)
        }
    }
    override fun saveVideoLostInfo(index:Int, qvAlarmVideoLostInfo: QvAlarmVideoLostInfo) {
        launch {
            val result = repository.setVideoLostInfo(uid ,index, qvAlarmVideoLostInfo)
            showResult(result)
        }
    }

    /**
     * Changes the sensitivity on the currently posted object in place and saves it. When nothing
     * has been loaded yet, no save happens, but the listener is still called.
     */
    override fun setMotionDetectionSensitivity(progress: Int, listener: SensitivitySeekBarListener) {
            motionDetectionInfoState.value?.apply {
                sensitivity = progress
                saveMotionDetectionInfo(this)
            }
        listener.callback()
    }

    override fun switchMotionDetectionEnable(
        enable: Boolean,
        progress: Int,
        channel: Int,
        alarmType: String,
        alarmNormalType: String
    ) {
        // These keys match the tags posted in disableState. An unknown alarmType does nothing.
        when (alarmType) {
            "alarm_input" -> {
                // Does nothing until alarm input info has been loaded, or when it has no input.
                alarmInputArr.value?.firstOrNull()?.apply {
                    id = channel
                    alarmin.enabled = enable
                    alarmin.type = alarmNormalType
                    // Posts the same list instance again so that observers redraw with the changed
                    // first entry.
                    alarmInputArr.postValue(alarmInputArr.value)
                    saveAlarmInputInfo(this)
                }
            }
            "alarm_motion_detection" -> {
                motionDetectionInfoState.value?.apply {
                    // Flips the stored flag rather than taking the passed enable, so each call
                    // toggles whatever was last loaded or posted.
                    enabled = !enabled
                    motionDetectionInfoState.postValue(this)
                    saveMotionDetectionInfo(this)
                }
            }
            "alarm_video_lost" -> {
                // For video lost, progress is passed on, but in setVideoLostOrShelter the video
                // lost sub-object takes only the enabled flag.
                setVideoLostOrShelter(enable,progress,channel,0)
            }
            "alarm_video_shelter" ->{
                setVideoLostOrShelter(enable,progress,channel,1)
            }
        }

    }

    /**
     * mode is passed as the index to saveVideoLostInfo. The call sites use 0 for video lost and 1
     * for video shelter.
     */
    private fun setVideoLostOrShelter(enable: Boolean, progress: Int, channel: Int,mode:Int) {
        videoLostState.value?.apply {
            id = channel
            // Whichever of videoshelter or videolost is non-null receives the same enabled flag. A
            // progress of -1 keeps the existing shelter sensitivity; for example, a plain switch
            // toggle with progress -1 changes only enabled.
            videoshelter?.let {
                it.enabled = enable
                if (progress != -1) {
                    it.sensitivity = progress
                }
            }
            videolost?.let {
                it.enabled = enable
            }
            // Posts the changed object before saving, so the UI shows the new state even if the
            // save later fails.
            videoLostState.postValue(this)
            saveVideoLostInfo(mode,this)
        }
    }
}
