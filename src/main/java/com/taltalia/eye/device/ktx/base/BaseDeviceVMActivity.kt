/*
 * Builds each ViewModel-driven device page in code. A vertical LinearLayout holds a
 * CommonTitleBar, a hidden retry panel and the subclass's binding root. The ViewModel's loadState
 * LiveData switches between the panel and the content. The panel's button shows the content again
 * before asking the ViewModel to reload.
 */
package com.taltalia.eye.device.ktx.base

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.taltalia.common.base.setClickEvent
import com.taltalia.eye.R
import com.taltalia.eye.device.manage.common.BaseDeviceActivity
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.wuhenzhizao.titlebar.widget.CommonTitleBar

/**
 * A settings page of one device, driven by its ViewModel: a title bar above the page's binding.
 * The device's uid comes with "intent_device_uid" and goes to the ViewModel. When the ViewModel
 * could not load the page's data, a retry bar takes the page's place. The order on creation is
 * initView, startObserve, initData.
 */
abstract class BaseDeviceVMActivity<VB : ViewBinding> : AppCompatActivity() {

    lateinit var binding: VB
    lateinit var mContext: Context
    private lateinit var titleBar: CommonTitleBar
    private lateinit var loadFailedView: View

    abstract fun getViewBinding(): VB

    abstract fun getBaseViewModel(): BaseDeviceViewModel

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun startObserve(): KtxBaseViewModel

    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set first, because the subclass hooks that run later use mContext for dialogs and views.
        mContext = this
        binding = getViewBinding()
        titleBar = CommonTitleBar(this)
        loadFailedView = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            visibility = View.GONE
            addView(TextView(context).apply { setText(R.string.dc_load_failed) })
            addView(Button(context).apply {
                setText(R.string.dc_retry)
                // Showing the content first hides the panel at once; if the reload fails again, a
                // false loadState brings the panel back.
                setOnClickListener { showLoaded(true); retry() }
            })
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleBar, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            // The panel and the content both take zero height with weight 1, and showLoaded keeps
            // only one of them visible, so that one fills the space under the title.
            addView(loadFailedView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(binding.root, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        // Set before initView and initData, so the ViewModel can look up its device by uid before
        // any query runs.
        getBaseViewModel().uid = intent.getStringExtra(BaseDeviceActivity.INTENT_DEVICE_UID) ?: ""
        initView(savedInstanceState)
        startObserve()
        // Observed after startObserve and before initData, so a load result posted by initData's
        // queries reaches showLoaded.
        getBaseViewModel().loadState.observe(this) { showLoaded(it) }
        initData()
    }

    /** Loads the page's data again, after a failed load. */
    open fun retry() = getBaseViewModel().retry()

    private fun showLoaded(loaded: Boolean) {
        loadFailedView.visibility = if (loaded) View.GONE else View.VISIBLE
        binding.root.visibility = if (loaded) View.VISIBLE else View.GONE
    }

    fun setTitlebar(title: String?) {
        titleBar.centerTextView.text = title
    }

    fun setClickEvent(views: Array<out View>, onClick: (View) -> Unit) {
        // The spread operator only matches a vararg parameter, so this calls the imported
        // setClickEvent rather than this method itself.
        setClickEvent(*views, onClick = onClick)
    }

    fun showMessage(resId: Int) {
        ToastUtils.showS(resId)
    }

    fun showMessage(message: String) {
        ToastUtils.showS(message)
    }
}
