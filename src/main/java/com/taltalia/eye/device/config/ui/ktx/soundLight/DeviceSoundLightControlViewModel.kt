/*
 * Holds the fetched sound-and-light state and the last queried position for the activity, and
 * queries and writes them through DeviceConfigVRepository.
 */
package com.taltalia.eye.device.config.ui.ktx.soundLight

import androidx.lifecycle.MutableLiveData

import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo

class DeviceSoundLightControlViewModel(
    private val repository: DeviceConfigVRepository
) : BaseDeviceViewModel() {
    val soundLightControlState: MutableLiveData<QvDeviceSoundLightControlInfo> = MutableLiveData()
    val mPosition: MutableLiveData<Int> = MutableLiveData()

    override fun retry() {
        // Repeats the last query using the position stored by showQuerySoundLightResult.
        mPosition.value?.let { showQuerySoundLightResult(it) }
    }

    fun setSoundLightResult() = launch{
        soundLightControlState.value?.let {
            // The Int returned by the write is ignored, and the state is not queried again
            // afterwards.
            repository.setSoundLightInfo(uid, it)
        }
    }

    fun showQuerySoundLightResult(position: Int) = launch{
        mPosition.value = position
        // the device counts channels from 1
        val result = repository.querySoundLightInfo(uid, position + 1)
        if (result.retSuccess()) {
            soundLightControlState.postValue(result.result)
        }
        // This is reported on failure too, and in that case the previous state stays in
        // soundLightControlState.
        setLoadRet(result.retSuccess())
    }
}
