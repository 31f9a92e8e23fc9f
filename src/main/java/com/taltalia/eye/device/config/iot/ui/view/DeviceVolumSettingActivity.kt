/*
 * Shows a device's volume on a SeekBar and saves the chosen level. The SeekBar runs from 0, and
 * minLevel is added and subtracted at the edges. Loading starts in processLogic. refreshVolumData
 * stores the range and places the thumb, the label follows every move, and only releasing the
 * thumb sends a level to the presenter.
 */
package com.taltalia.eye.device.config.iot.ui.view

import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import com.taltalia.eye.device.config.iot.R
import com.taltalia.eye.device.config.iot.databinding.DciActivityDeviceVolumSettingBinding
import com.taltalia.eye.device.config.iot.ui.contract.DeviceVolumSettingContract
import com.taltalia.eye.device.config.iot.ui.model.DeviceVolumSettingModel
import com.taltalia.eye.device.config.iot.ui.presenter.DeviceVolumSettingPresenter
import com.taltalia.eye.device.manage.common.BaseDeviceActivity

/**
 * A device's volume: a slider over the device's range; the level is saved when the slider is let go.
 */
class DeviceVolumSettingActivity : BaseDeviceActivity<DciActivityDeviceVolumSettingBinding, DeviceVolumSettingContract.Presenter>(),
    DeviceVolumSettingContract.View {

    /**
     * Both stay 0 until refreshVolumData runs, so before that progress maps to itself.
     */
    private var minLevel = 0
    private var maxLevel = 0

    override fun getViewBinding() = DciActivityDeviceVolumSettingBinding.inflate(inflater)

    override fun createPresenter(): DeviceVolumSettingContract.Presenter = DeviceVolumSettingPresenter(DeviceVolumSettingModel(), this)

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.dci_volume))
    }

    override fun setListener() {
        binding.sbVolume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Shows the absolute level: with minLevel 1, progress 3 reads as level 4.
                binding.tvVolumeLevel.text = getString(R.string.dci_volume_level, minLevel + progress, minLevel, maxLevel)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Saves once per drag, on release, never per progress step.
                p.setVolumData(minLevel + seekBar.progress)
            }
        })
    }

    override fun processLogic() {
        p.requestVolumeData()
    }

    /** The slider runs from 0, so it works below API 26 (no SeekBar.min). */
    override fun refreshVolumData(minLevel: Int, level: Int, maxLevel: Int) {
        this.minLevel = minLevel
        this.maxLevel = maxLevel
        // Example: range 1..10 at level 4 gives max 9 and progress 3, and releasing there saves 1
        // + 3 = 4.
        binding.sbVolume.max = maxLevel - minLevel
        binding.sbVolume.progress = level - minLevel
        binding.tvVolumeLevel.text = getString(R.string.dci_volume_level, level, minLevel, maxLevel)
    }

    override fun showView() {
        binding.root.visibility = View.VISIBLE
    }

    override fun hideView() {
        binding.root.visibility = View.GONE
    }
}
