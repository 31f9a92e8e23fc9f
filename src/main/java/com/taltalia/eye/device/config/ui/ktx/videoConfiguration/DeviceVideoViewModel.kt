/*
 * View model for a device's video configuration screen. Each request runs in a coroutine from
 * launch, calls the repository with the base class's uid, and posts the outcome to one of the
 * LiveData fields the screen observes. requestInfo and requestCodeStreamInfo save their arguments
 * first so that retry can send them again. A failure with code -10007 goes to setLoadRet instead
 * of LiveData. The rest of the class works without the repository: it sorts resolution strings and
 * enables or disables every row of the form through its view binding.
 */
package com.taltalia.eye.device.config.ui.ktx.videoConfiguration

import androidx.lifecycle.MutableLiveData
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceVideoConfigurationBinding
import com.taltalia.eye.device.config.ui.ktx.videoConfiguration.model.DeviceVideoRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.qvweb.device.entity.QvChannelFpsInfo
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo

class DeviceVideoViewModel(
    private val repository: DeviceVideoRepository
) : BaseDeviceViewModel(), DeviceVideoVContract {

    val videoConfigList = MutableLiveData<QvVideoConfigInfo>()
    val fpsRange = MutableLiveData<Int>()
    val bitratelist = MutableLiveData<String>()
    val reponseStatus = MutableLiveData<Int>()
    val systemAudio = MutableLiveData<Int>()
    lateinit var lastChannelNo : String
    var lastDeviceTypeForIpc = false
    /**
     * Set by every requestCodeStreamInfo call, before the request and whether or not it succeeds;
     * null until the first call, in which case retry skips the code stream.
     */
    var lastContentInfo: QvChannelFpsInfo.Content? = null
    /**
     * Posts to systemAudio only on success, so a failed request leaves the last value in place and
     * sends observers nothing.
     */
    override fun getSystemAudioAbility() {
        launch {
            repository.getSystemAudioAbility(uid).apply {
                if (retSuccess()) {
                    systemAudio.postValue(result)
                }
            }
        }
    }

    override fun requestCodeStreamInfo(contentInfo: QvChannelFpsInfo.Content) {
        lastContentInfo = contentInfo
        launch {
            repository.requestCodeStreamData(uid, contentInfo).apply {
                if (retSuccess())
                    bitratelist.postValue(result.bitratelist)
                else if (code == -10007)
                    setLoadRet(retSuccess())
            }
        }

    }

    /**
     * Posts whatever the repository returns, with no success check, so every call reaches fpsRange
     * observers.
     */
    override fun requestFpsRange(channelNo: String, resolutionId: String) {
        launch {
            fpsRange.postValue(repository.requestFpsRange(uid, channelNo, resolutionId))
        }
    }

    override fun requestInfo(deviceTypeForIpc: Boolean, channelNo: String) {
        lastChannelNo = channelNo
        lastDeviceTypeForIpc = deviceTypeForIpc
        launch {
            // There are three outcomes: success posts the config, code -10007 passes false to
            // setLoadRet, and any other failure posts null, so videoConfigList observers must
            // handle null.
            repository.requestVideoData(uid, deviceTypeForIpc, channelNo).apply {
                if (retSuccess())
                    videoConfigList.postValue(result)
                else if (code == -10007) {
                    setLoadRet(retSuccess())
                } else {
                    videoConfigList.postValue(null)
                }
            }
        }
    }

    override fun requestSaveInfo(channel: QvVideoConfigInfo.Channel) {
        launch {
            repository.requestSaveData(uid, channel).apply {
                // requestSaveData returns a plain Int here, and only 0 is posted, so reponseStatus
                // observers only ever see 0 and never hear about a non-zero result.
                if (this == 0) {
                    reponseStatus.postValue(this)
                }
            }
        }
    }

    /**
     * Repeats the last requestInfo arguments, so requestInfo must have run first or lastChannelNo is
     * uninitialized. The code stream is fetched again only if one was requested before.
     */
    override fun retry() {
        requestInfo(lastDeviceTypeForIpc, lastChannelNo)
        lastContentInfo?.let { requestCodeStreamInfo(it) }
    }

    // Sorts entries of the form "<label>:<width>x<height>" by ascending pixel count
    fun bubbleSort(arr: ArrayList<String>) {
        // An empty list gives -1 and a single entry gives 0, so in both cases the loop never runs.
        val maxPasses = arr.size - 1
        var pass = 0
        var swapped = true
        // Each pass moves the smallest remaining area down to index pass - 1, so the first pass
        // positions are final and the inner loop stops there; a pass with no swap ends the sort
        // early.
        while (swapped && pass < maxPasses) {
            pass++
            swapped = false
            for (i in arr.size - 1 downTo pass) {
                // Area is width times height after the colon. For ["a:1920x1080", "b:640x480"] at
                // i = 1, 307200 < 2073600, so the two swap and b comes first. Because the test is
                // a strict less-than, entries with equal areas keep their order. An entry with no
                // ":" or "x", or with non-integer sizes, throws.
                if ((arr[i].split(":")[1].split("x")[0].toInt() * arr[i].split(":")[1].split("x")[1].toInt()) < (arr[i - 1].split(":")[1].split("x")[0].toInt() * arr[i - 1].split(":")[1].split("x")[1].toInt())) {
                    val temp = arr[i]
                    arr[i] = arr[i - 1]
                    arr[i - 1] = temp
                    swapped = true
                }
            }
        }

    }

    /**
     * Greys and disables every row. Rows that show text get their end text cleared, while the
     * video format, audio format and H.264+ switch rows are turned off instead. The save button is
     * only made unclickable.
     */
    fun setNotClickable(binding: DcActivityDeviceVideoConfigurationBinding) {
        binding.apply {
            ovVideoStreamType.let {
                it.setClickable(false)
                it.setNameEnd("")
                it.setNameColor(R.color.gray_little)
            }
            ovVideoEncodeCompression.let {
                it.setClickable(false)
                it.setNameEnd("")
                it.setNameColor(R.color.gray_little)
            }
            ovVideoEncodeEncodingcomplexity.let {
                it.setClickable(false)
                it.setNameEnd("")
                it.setNameColor(R.color.gray_little)
            }
            ovVideoEncodeResolution.let {
                it.setClickable(false)
                it.setNameEnd("")
                it.setNameColor(R.color.gray_little)
            }
            ovVideoEncodeFps.let {
                it.setClickable(false)
                it.setNameEnd("")
                it.setNameColor(R.color.gray_little)
            }
            ovVideoBitratecontrol.let {
                it.setClickable(false)
                it.setNameEnd("")
                it.setNameColor(R.color.gray_little)
            }
            ovVideoImageQuality.let {
                it.setClickable(false)
                it.setNameEnd("")
                it.setNameColor(R.color.gray_little)
            }
            ovVideoBitrateMode.let {
                it.setClickable(false)
                it.setNameEnd("")
                it.setNameColor(R.color.gray_little)
            }
            ovVideoBitrate.let {
                it.setClickable(false)
                it.setNameEnd("")
                it.setNameColor(R.color.gray_little)
            }
            ovVideoBitrateRange.let {
                it.setClickable(false)
                it.setNameEnd("")
                it.setNameColor(R.color.gray_little)
            }
            ovVideoGop.let {
                it.setClickable(false)
                it.setNameEnd("")
                it.setNameColor(R.color.gray_little)
            }
            btnSave.let {
                it.setClickable(false)
            }
            ovVideoVideoformat.let {
                it.setClickable(false)
                it.setSwitchStatus(false)
                it.setNameColor(R.color.gray_little)
            }
            ovVideoAudioformat.let {
                it.setClickable(false)
                it.setSwitchStatus(false)
                it.setNameColor(R.color.gray_little)
            }
            ovVideoH264plus.let {
                it.setSwitchStatus(false)
                it.setClickable(false)
                it.setNameColor(R.color.gray_little)
            }
        }
    }

    /**
     * Restores clickability and the black name color, but it does not restore the end text or the
     * switch states that setNotClickable cleared, so the caller must fill those in again.
     */
    fun setClickable(binding: DcActivityDeviceVideoConfigurationBinding) {
        binding.apply {
            ovVideoStreamType.let {
                it.setClickable(true)
                it.setNameColor(R.color.black)
            }
            ovVideoEncodeCompression.let {
                it.setClickable(true)
                it.setNameColor(R.color.black)
            }
            ovVideoEncodeEncodingcomplexity.let {
                it.setClickable(true)
                it.setNameColor(R.color.black)
            }
            ovVideoEncodeResolution.let {
                it.setClickable(true)
                it.setNameColor(R.color.black)
            }
            ovVideoEncodeFps.let {
                it.setClickable(true)
                it.setNameColor(R.color.black)
            }
            ovVideoBitratecontrol.let {
                it.setClickable(true)
                it.setNameColor(R.color.black)
            }
            ovVideoImageQuality.let {
                it.setClickable(true)
                it.setNameColor(R.color.black)
            }
            ovVideoBitrateMode.let {
                it.setClickable(true)
                it.setNameColor(R.color.black)
            }
            ovVideoBitrate.let {
                it.setClickable(true)
                it.setNameColor(R.color.black)
            }
            ovVideoBitrateRange.let {
                it.setClickable(true)
                it.setNameColor(R.color.black)
            }
            ovVideoGop.let {
                it.setClickable(true)
                it.setNameColor(R.color.black)
            }
            ovVideoVideoformat.let {
                it.setClickable(true)
                it.setNameColor(R.color.black)
            }
            ovVideoAudioformat.let {
                it.setClickable(true)
                it.setNameColor(R.color.black)
            }
            ovVideoH264plus.let {
                it.setClickable(true)
                it.setNameColor(R.color.black)
            }
            btnSave.let {
                it.setClickable(true)
            }
        }
    }

}
