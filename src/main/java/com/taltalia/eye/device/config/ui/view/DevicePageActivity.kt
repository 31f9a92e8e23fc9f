package com.taltalia.eye.device.config.ui.view

import android.os.Bundle
import android.widget.TextView
import com.qing.mvpart.mvp.IPresenter
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDevicePageBinding
import com.taltalia.eye.device.manage.common.BaseDeviceActivity
import com.taltalia.eye.publico.base.SimpleIPresenter

/**
 * A page of the remote configuration menu that shows, under its title, the device it is for.
 */
open class DevicePageActivity(private val titleRes: Int) : BaseDeviceActivity<DcActivityDevicePageBinding, IPresenter>() {

    override fun getViewBinding() = DcActivityDevicePageBinding.inflate(layoutInflater)

    override fun createPresenter(): IPresenter = SimpleIPresenter

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(titleRes))
        binding.tvDevice.text = device?.let { getString(R.string.dc_device_shown, it.deviceName, it.cid) } ?: uid
    }

    /** A line under the device's. */
    fun addText(text: String): TextView = TextView(this).also {
        it.text = text
        it.setPadding(0, it.lineHeight / 2, 0, it.lineHeight / 2)
        binding.root.addView(it)
    }
}
