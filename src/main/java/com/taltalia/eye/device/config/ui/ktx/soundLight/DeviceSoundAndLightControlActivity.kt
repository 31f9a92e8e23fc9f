/*
 * Shows a screen with one checkbox that toggles the one-key sound-and-light control of a device
 * channel. initView reads the intent extras to pick the title and wires up the checkbox. initData
 * passes the channel index to DeviceSoundLightControlViewModel and starts the query, and
 * startObserve renders the fetched state. When the user toggles the checkbox, the code edits
 * ctrlState of the first channel in the view model's current state object and sends the whole
 * object back to the device.
 */
package com.taltalia.eye.device.config.ui.ktx.soundLight

import android.os.Bundle
import android.view.View

import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.ActivityDeviceSoundLightControlVBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceSoundAndLightControlActivity :
    BaseDeviceVMActivity<ActivityDeviceSoundLightControlVBinding>() {
    private val viewModel: DeviceSoundLightControlViewModel by viewModel<DeviceSoundLightControlViewModel>()
    private var type: String? = null
    private lateinit var uId: String
    private var position: Int? = 0

    override fun getBaseViewModel(): BaseDeviceViewModel {
        return viewModel
    }

    override fun initData() {
        // If the index extra is missing it falls back to 1, which the view model turns into device
        // channel 2. Storing the index in mPosition lets retry repeat the query.
        position = intent.getIntExtra("index", 1)
        viewModel.mPosition.postValue(position)
        if (QvNetUtil.isNetworkConnected(mContext)) {
            position?.let { viewModel.showQuerySoundLightResult(it) }
        } else {
            showMessage(R.string.key_network_unavailable)
            // With no network nothing is queried, so the checkbox stays at its layout default.
            binding.clNetworkUnavailable.root.visibility = View.VISIBLE
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        type = intent.getStringExtra("type")
        val title = intent.getStringExtra("title")
        if (type?.contains("IPC") == true) {
            setTitlebar(getString(R.string.key_device_sound_light_control))
        } else if (type?.contains("NVR") == true) {
            setTitlebar(title)
        }
        uId = intent.getStringExtra("intent_device_uid").toString()
        position = intent.getIntExtra("index", 1)
        binding.cbSoundLightControl.setOnCheckedChangeListener { _, _ ->
            if (binding.cbSoundLightControl.isPressed) {
                val isEnable: Int = if (binding.cbSoundLightControl.isChecked) {
                    1
                } else {
                    0
                }
                // Changes the LiveData's object in place without reposting it. If nothing has
                // loaded yet, the chain is null and setSoundLightResult sends nothing.
                viewModel.soundLightControlState.value?.channelList?.get(0)?.soundAndLightOneKeyCtrl?.ctrlState = isEnable
                viewModel.setSoundLightResult()
            }
        }
    }

    override fun startObserve(): KtxBaseViewModel = viewModel.apply {
        soundLightControlState.observe(this@DeviceSoundAndLightControlActivity){ qvDeviceSoundLightControlInfo ->
            when(qvDeviceSoundLightControlInfo.channelList?.get(0)?.soundAndLightOneKeyCtrl?.ctrlState) {
                1 -> binding.cbSoundLightControl.isChecked = true
                -1 -> {
                    binding.cbSoundLightControl.isEnabled = false
                    showMessage(R.string.common_no_support)
                }
            }
        }
    }

    override fun getViewBinding() = ActivityDeviceSoundLightControlVBinding.inflate(layoutInflater)
}
