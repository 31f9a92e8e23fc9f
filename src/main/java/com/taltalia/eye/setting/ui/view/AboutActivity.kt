/*
 * About screen opened by its router path: initView sets the title and fills tvVersion with the
 * installed version name. It needs no presenter work or listeners.
 */
package com.taltalia.eye.setting.ui.view

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.qing.mvpart.mvp.IPresenter
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.databinding.SettingActivityAboutBinding

@Route(path = "/setting/ABOUT")
class AboutActivity : TitlebarBaseActivity<SettingActivityAboutBinding, IPresenter>() {

    override fun getViewBinding() = SettingActivityAboutBinding.inflate(layoutInflater)

    override fun createPresenter(): IPresenter = SimpleIPresenter

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.about))
        // Flags 0 requests only basic package info, which is enough to read versionName for the
        // app's own package.
        val version = packageManager.getPackageInfo(packageName, 0).versionName
        binding.tvVersion.text = getString(R.string.version_x, version)
    }

    override fun processLogic() {
    }

    override fun setListener() {
    }
}
