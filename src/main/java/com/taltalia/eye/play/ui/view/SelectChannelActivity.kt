/*
 * Shows a dialog-styled channel picker that lists device channels either grouped by device or
 * grouped by saved favorites, and returns the chosen channels through the activity result.
 * initView reads the intent extras (choice mode, playback and snapshot flags, preselected
 * channels) into selectedChannelList. processLogic asks the presenter for devices, and its success
 * callback runs applyDataChange. applyDataChange rebuilds device groups and favorite groups from
 * DeviceManager and AppDatabase, re-checks children already selected, hands both to the adapter
 * and then re-derives the selection from the checked children. Child toggles call back into
 * onChannelSelected and onChannelUnselected, which enforce playback rules and a count cap, and
 * toPreview packs the selection into the result and closes with the exit transition.
 */
package com.taltalia.eye.play.ui.view

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.transition.TransitionInflater
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ExpandableListView
import androidx.annotation.IntDef
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.taltalia.common.base.logE
import com.taltalia.common.base.logI
import com.taltalia.common.base.setClickEvent
import com.taltalia.core.export.service.MainService
import com.taltalia.core.ui.adapter.DeviceExpandListAdapter
import com.taltalia.eye.device.manage.common.DeviceManagerHelper
import com.taltalia.eye.device.manage.entity.card.ChannelCard
import com.taltalia.eye.play.R
import com.taltalia.eye.play.databinding.PlayActivitySelectChannelBinding
import com.taltalia.eye.play.ui.contract.SelectChannelContract
import com.taltalia.eye.play.ui.model.SelectChannelModel
import com.taltalia.eye.play.ui.presenter.SelectChannelPresenter
import com.taltalia.eye.publico.base.BaseActivity
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.common.Constants
import com.taltalia.eye.publico.database.AppDatabase
import com.taltalia.eye.publico.entity.Child
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.Favorites
import com.taltalia.eye.publico.entity.FavoritesChannel
import com.taltalia.eye.publico.entity.Group
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.publico.enumerate.ChoiceMode
import com.taltalia.eye.publico.helper.FavoritesHelper
import com.taltalia.eye.publico.listener.OnChannelSelectListener
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.BarUtils
import com.taltalia.eye.publico.util.ConvertUtils
import com.taltalia.eye.publico.util.ScreenUtils
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvlib.util.QvSoftKeyBoardListener
import com.taltalia.qvlib.util.QvToastUtil
import java.util.ArrayList
import java.util.HashSet

class SelectChannelActivity :
    BaseActivity<PlayActivitySelectChannelBinding, SelectChannelPresenter>(),
    SelectChannelContract.View,
    ExpandableListView.OnChildClickListener,
    ExpandableListView.OnGroupCollapseListener,
    ExpandableListView.OnGroupExpandListener,
    ExpandableListView.OnGroupClickListener,
    OnChannelSelectListener {

    /**
     * Assigned only in getIntentData; the adapter built in setListener reads it, so getIntentData
     * must run first or the lateinit read throws.
     */
    private lateinit var choiceMode: ChoiceMode
    /**
     * Current selection, compared with SubChannel equality in contains and remove. applyDataChange
     * replaces it with the checked children it finds, so entries whose channels no longer appear
     * in the shown groups are dropped.
     */
    private val selectedChannelList = ArrayList<SubChannel>()
    /**
     * Channels preselected by the caller through the "selectDevs" extra. Switching category copies
     * this list back into the selection, so picks made in the other category are not carried over.
     */
    private var mIntentChannelList: List<SubChannel>? = null
    /**
     * Groups handed to the adapter: device groups in the all-channel category, favorite groups in
     * the collect category, never both at once.
     */
    private val groupList = ArrayList<Group>()
    /**
     * Rebuilt on every refresh whatever the category, because the adapter also receives it through
     * setCollectDevicesAndGroup.
     */
    private val favoritesGroupList = ArrayList<Group>()
    private lateinit var mAdapter: DeviceExpandListAdapter
    private var mExpandPos = -1 // 当前选择的Group
    private var isFromPlayback = false
    /**
     * Read from the "isFromAlarm" extra; when true the preselected "selectDevs" list is ignored.
     */
    private var isForAlarm = false
    private var mIsPicMode = false // 当前是否截图模式
    /**
     * Passed to DeviceManager.getSubChannelList for each device when children are built.
     */
    private var checkZeroChannel = false
    /**
     * Toggled between 0 and 1 by the show-mode button; long-press removal of a favorite channel in
     * the list only proceeds while this is 0.
     */
    private var mShowMode = 0 // 默认是list显示
    /**
     * Window height to restore when the soft keyboard closes; captured in initView after the
     * search view has been laid out.
     */
    private var mHeight = ViewGroup.LayoutParams.WRAP_CONTENT
    /**
     * Stays -1 until that post runs; -1 equals the platform's MATCH_PARENT, so a keyboard opened
     * earlier would give the window full height.
     */
    private var mHeightOnSoftKeyBoard = -1

    /**
     * Filled by field injection, so it may be null; the add button calls it with a safe call.
     */
    @Autowired
    @JvmField
    var mainService: MainService? = null

    /**
     * Limited by the IntDef to the two companion constants.
     */
    @ListCategory
    private var mSelectedCategory = CATEGORY_ALL_CHANNEL
    /**
     * True only while onChildClick toggles a child in single mode, so onChannelSelected stores its
     * refusal text in defaultMsg instead of showing a toast.
     */
    private var isShowOnlyAddStatus = false
    /**
     * Refusal text returned as the "channelMsg" extra by toPreview.
     */
    private var defaultMsg: String = ""

    /**
     * Pins the window to the bottom-start corner with a one-pixel offset. In portrait it takes the
     * full width and 3/5 of the height, so a 1080x2400 screen gives 1080x1440. In landscape it
     * takes 3/5 of the width and the full height, less the status bar in pad mode. It also picks
     * the matching slide transition for entering and for finishAfterTransition. It runs again on
     * configuration change because the screen dimensions swap.
     */
    private fun adjustDialogLayout() {
        val window = this.window
        val view = window.decorView
        val layoutParams = view.layoutParams as WindowManager.LayoutParams
        val transitionId: Int
        if (ScreenUtils.isPortrait(this)) {
            layoutParams.gravity = Gravity.BOTTOM or Gravity.START
            layoutParams.x = 1
            layoutParams.y = 1
            layoutParams.width = ScreenUtils.getScreenWidth(this)
            layoutParams.height = ScreenUtils.getScreenHeight(this) * 3 / 5
            transitionId = R.transition.common_transition_bottom2top // 设置竖屏动画
        } else {
            layoutParams.x = 1
            layoutParams.y = 1
            layoutParams.gravity = Gravity.BOTTOM or Gravity.START
            layoutParams.width = ScreenUtils.getScreenWidth(this) * 3 / 5
            val statusBarHeight = BarUtils.getStatusBarHeight()
            val screenHeight = ScreenUtils.getScreenHeight(this)
            layoutParams.height = if (AppVariate.isPadMode) {
                screenHeight - statusBarHeight
            } else {
                screenHeight
            }
            transitionId = R.transition.common_transition_start2end // 设置横屏动画
        }

        // The platform rejects updateViewLayout for a view not attached to the window manager,
        // which is why this runs from onAttachedToWindow rather than onCreate.
        windowManager.updateViewLayout(view, layoutParams)

        // 解析 Transition 动画资源文件
        val transition = TransitionInflater.from(this).inflateTransition(transitionId)

        // 设置进入和退出动画
        window.enterTransition = transition
        window.returnTransition = transition
    }

    override fun getViewBinding() = PlayActivitySelectChannelBinding.inflate(layoutInflater)

    override fun createPresenter(): SelectChannelPresenter =
        SelectChannelPresenter(SelectChannelModel(), this)

    /**
     * In pad mode the orientation is user landscape, except on API 26 where it is left
     * unspecified; phones always leave it unspecified.
     */
    override fun initActivityOrientation() {
        requestedOrientation = if (AppVariate.isPadMode) {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            } else {
                ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
            }
        } else {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The platform only accepts window features requested before content is added, so this has
        // to come before super.onCreate.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        super.onCreate(savedInstanceState)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        adjustDialogLayout()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Must come first, since choiceMode is read on the next lines.
        getIntentData()
        binding.run {
            if (choiceMode == ChoiceMode.SINGLE) {
                deviceIvBack.visibility = if (isFromPlayback) View.VISIBLE else View.INVISIBLE
                deviceIvConfirm.visibility = View.INVISIBLE
                deviceBtToPreview.visibility = View.GONE
            } else {
                deviceIvBack.visibility = if (isFromPlayback) View.VISIBLE else View.INVISIBLE
                deviceIvConfirm.visibility = View.INVISIBLE
                deviceBtToPreview.visibility = View.VISIBLE
            }
            // Deferred until the search view is laid out. The keyboard height is the screen height
            // minus 80dp; at density 3 a 2400px screen gives 2400 - 240 = 2160.
            svDevice.post {
                mHeight = window.attributes.height
                mHeightOnSoftKeyBoard = ScreenUtils.getScreenHeight(mContext) - ConvertUtils.dp2px(mContext, 80f)
            }
        }
    }

    override fun processLogic() {
        // The presenter reports back through showQueryDeviceListSucceedView, which triggers the
        // first applyDataChange.
        getP().queryDeviceList(true)
    }

    override fun setListener() {
        // Built with the already-set choiceMode and the current category; both must be known
        // before this runs.
        mAdapter = DeviceExpandListAdapter(
            this@SelectChannelActivity,
            20,
            choiceMode,
            mSelectedCategory
        )
        mAdapter.setPicMode(mIsPicMode)
        // Long-press in the grid: removes a channel from a favorite after confirmation, only when
        // the item belongs to a favorite group and carries a channel.
        mAdapter.setOnGridItemLongClickListener { group, child ->
            val favorites = group?.favorites
            val channel = child?.subChannel
            if (favorites != null && channel != null) {
                deleteFavoriteChannel(
                    favorites.id.toLong(),
                    channel.cid,
                    channel.id
                )
            }
        }

        binding.run {
            deviceElvChannelList.apply {
                setAdapter(mAdapter)
                setOnChildClickListener(this@SelectChannelActivity)
                setOnGroupClickListener(this@SelectChannelActivity)
                setOnGroupCollapseListener(this@SelectChannelActivity)
                setOnGroupExpandListener(this@SelectChannelActivity)

                // Long-press in the list acts only in the collect category. A group row opens the
                // favorite editor and refreshes after rename or delete. A child row removes that
                // channel from its favorite, but only when the adapter holds favorited children
                // and list mode is active. Returning true consumes the press.
                setOnItemLongClickListener { parent, view, position, id ->
                    val type = ExpandableListView.getPackedPositionType(id)
                    if (type == ExpandableListView.PACKED_POSITION_TYPE_GROUP ||
                        type == ExpandableListView.PACKED_POSITION_TYPE_CHILD
                    ) { // 长按了组或子项
                        // The flat row position is turned into a packed position so group and
                        // child indexes can be read; for a group row the child index is -1.
                        val packedPos = (parent as ExpandableListView).getExpandableListPosition(
                            position
                        )
                        val groupIndex = ExpandableListView.getPackedPositionGroup(packedPos)
                        val childIndex = ExpandableListView.getPackedPositionChild(packedPos)
                        if (groupIndex >= 0 && mSelectedCategory != CATEGORY_ALL_CHANNEL) {
                            // Indexes match groupList because that same list was handed to the
                            // adapter in updateGroups.
                            val group = groupList[groupIndex]
                            if (childIndex < 0) { // 长按‘我的收藏’属性，修改我的收藏内容
                                FavoritesHelper.getInstance().modifyFavorites(
                                    mContext,
                                    group.favorites,
                                    null,
                                    object : FavoritesHelper.OnModifyFavorite {
                                        override fun onDeleteFavorites() {
                                            applyDataChange()
                                        }

                                        override fun onModifyName() {
                                            applyDataChange()
                                        }
                                    }
                                )
                            } else {
                                if (!mAdapter.hasCollectChild()) return@setOnItemLongClickListener false
                                if (mShowMode != 0) return@setOnItemLongClickListener false // 只有列表时可以删除收藏
                                val subChannel = mAdapter.getChild(groupIndex, childIndex).subChannel
                                deleteFavoriteChannel(
                                    group.favorites.id.toLong(),
                                    subChannel.cid,
                                    subChannel.id
                                )
                            }
                            return@setOnItemLongClickListener true
                        }
                    }
                    return@setOnItemLongClickListener false
                }
            }

            // Each category switch resets the selection to the caller's preselected list and
            // rebuilds the groups. The search box is hidden in the collect category, and the
            // adapter is reset only when returning to all channels.
            deviceRgOption.setOnCheckedChangeListener { _, checkedId ->
                when (checkedId) {
                    R.id.device_rb_option_channel_list -> {
                        if (mSelectedCategory != CATEGORY_ALL_CHANNEL) {
                            mSelectedCategory = CATEGORY_ALL_CHANNEL
                            mAdapter.setListCategory(mSelectedCategory)
                            mAdapter.reset()

                            svDevice.visibility = View.VISIBLE
                            initSelectedChannelList()
                            applyDataChange()
                        }
                    }
                    R.id.device_rb_option_collect_channel -> {
                        if (mSelectedCategory != CATEGORY_COLLECT_CHANNEL) {
                            mSelectedCategory = CATEGORY_COLLECT_CHANNEL
                            mAdapter.setListCategory(mSelectedCategory)

                            svDevice.visibility = View.GONE
                            initSelectedChannelList()
                            applyDataChange()
                        }
                    }
                    else -> {}
                }
            }

            // A tap on the collapsed search icon expands it; a tap on an already expanded box does
            // nothing here.
            svDevice.setOnClickListener {
                if (binding.svDevice.isIconified) { // 只有收起的时候，点击才设置可用
                    binding.svDevice.isIconified = false
                }
            }
            svDevice.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    logI("onQueryTextSubmit: $query")
                    return false
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    logI("onQueryTextChange: $newText")
                    // Filtering is applied on every keystroke; submitting adds nothing, and
                    // returning false leaves submit to the search view's default handling.
                    mAdapter.setFilterInfo(newText)
                    return true
                }
            })
            val viewArrays = arrayOf(
                deviceIvBack,
                deviceIvAdd,
                deviceIvConfirm,
                deviceLlShowMode,
                deviceBtToPreview
            )
            this@SelectChannelActivity.setClickEvent(viewArrays) { v ->
                when (v?.id) {
                    R.id.device_iv_back -> {
                        finishAfterTransition() // 执行设定好的退场动画效果
                    }

                    R.id.device_iv_add -> {
                        if (Constants.isTvDevice) {
                            ToastUtils.showS(getString(R.string.key_tv_mode_support))
                            return@setClickEvent
                        }
                        // Flags that a scan is needed, switches the main screen to the device list
                        // tab and closes this picker.
                        AppVariate.setIsNeedJumpToScan(true)
                        mainService?.switchFunction(AppVariate.fragmentTagDeviceList)
                        if (isFromPlayback) { // 从回放页面跳转而来需要发argResult
                            setResult(RESULT_OK)
                        }
                        finishAfterTransition() // 执行设定好的退场动画效果
                    }

                    R.id.device_iv_confirm,
                    R.id.device_bt_to_preview -> {
                        // Both buttons return result code 200 with an empty message.
                        toPreview(200, "")
                    }

                    R.id.device_ll_show_mode -> {
                        if (mShowMode == 0) {
                            mShowMode = 1
                            binding.deviceIvShowMode.setImageResource(R.drawable.device_btn_show_mode_thumbnail)
                        } else {
                            mShowMode = 0
                            binding.deviceIvShowMode.setImageResource(R.drawable.device_btn_show_mode_list)
                        }
                        mAdapter.updateShowMode(mShowMode)
                    }
                }
            }
            QvSoftKeyBoardListener.SetListener(this@SelectChannelActivity) { isOpen: Boolean, _: Int ->
                val attr = window.attributes ?: return@SetListener
                // Swaps the window height between the two values captured in initView.
                attr.height = if (isOpen) mHeightOnSoftKeyBoard else mHeight
                window.attributes = attr
            }
        }
    }

    /**
     * Asks for confirmation, then deletes the favorite entry keyed by favorite id, device cid and
     * channel number, and rebuilds every group so the adapter and selection reflect the removal.
     */
    private fun deleteFavoriteChannel(favoritesId: Long, uid: String, channelId: Int) {
        MyDialog2.Builder.ShowCommonDialog(
            this,
            R.string.is_cancel_collect
        ) {
            AppDatabase.deleteFavoritesChannel(favoritesId, uid, channelId) // 从本地删除
            applyDataChange()
        }
    }

    private fun getIntentData() {
        // Without extras, single mode and all flags at their defaults are used.
        if (intent == null || intent.extras == null) {
            choiceMode = ChoiceMode.SINGLE
        } else {
            choiceMode = intent.extras?.getSerializable("choiceMode") as? ChoiceMode
                ?: ChoiceMode.SINGLE
            isFromPlayback = intent.getBooleanExtra("isFromPlayback", false)
            isForAlarm = intent.getBooleanExtra("isFromAlarm", false)
            checkZeroChannel = intent.getBooleanExtra("checkZeroChannelAbility", false)
            mIsPicMode = intent.getBooleanExtra("isPicMode", false)
            if (!isForAlarm) {
                val channelCardList: ArrayList<ChannelCard>? = intent.getParcelableArrayListExtra("selectDevs")
                if (channelCardList != null) {
                    mIntentChannelList =
                        DeviceManager.getSubChannelListFromChannelCardList(channelCardList)
                }
                // Reads choiceMode, so it runs only after choiceMode is assigned above.
                initSelectedChannelList() // 初始化已选通道列表
            }

            // Single mode never keeps preselected channels.
            if (choiceMode == ChoiceMode.SINGLE) {
                selectedChannelList.clear()
            }
        }
    }

    /**
     * Single mode leaves the selection empty; other modes copy the caller's list. The let yields
     * null only when that list is null, so an empty list is copied without logging.
     */
    private fun initSelectedChannelList() {
        selectedChannelList.clear()
        if (choiceMode != ChoiceMode.SINGLE) {
            if (mIntentChannelList?.let { selectedChannelList.addAll(it) } == null) {
                logE("mIntentChannelList is null!")
            }
        }
    }

    /**
     * A touch that lands outside the dialog window closes it with the exit transition.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null && event.action == MotionEvent.ACTION_DOWN) {
            // 判断触摸是否在窗口内容以外的区域
            if (isOutOfBounds(this, event)) {
                // 处理点击空白处的逻辑
                finishAfterTransition()
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Event coordinates are relative to the window, so negative values or values past the decor
     * size mean outside. The window touch slop widens the border; with slop 16 and width 1080, x =
     * 1096 still counts as inside and x = 1097 as outside.
     */
    private fun isOutOfBounds(activity: Activity, event: MotionEvent): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()
        val slop = ViewConfiguration.get(activity).scaledWindowTouchSlop
        val decorView = activity.window.decorView
        return (x < -slop
                || y < -slop
                || x > decorView.width + slop
                || y > decorView.height + slop)
    }

    override fun showQueryDeviceListSucceedView(deviceList: List<Device>) {
        // Ignores results that arrive after the activity has begun finishing.
        if (!isFinishing) {
            applyDataChange()
        }
    }

    /**
     * Rebuilds everything from the device manager and the local database. Each device becomes a
     * group whose children are its channels; children already in the selection are checked again.
     * Each favorite then becomes a group that reuses the same child objects, matched by cid and
     * channel number. Finally the adapter gets the groups for the active category, and the
     * selection and button count are re-derived.
     */
    fun applyDataChange() {
        val deviceList = DeviceManager.getDeviceList()
        // 本地原始通道列表
        val originSubChannelList = ArrayList<Child>()
        groupList.clear()
        // 将 设备设置为父节点，并将父节点下的子节点添加，
        for (device in deviceList) {
            // Null entries in the device list are skipped.
            if (device == null) continue
            val group = Group(device)
            val subChannelList = DeviceManager.getSubChannelList(device.cid, checkZeroChannel)
            for (subChannel in subChannelList) {
                val child = Child(subChannel)
                child.setChannelSelectListener(this)
                // Relies on SubChannel equality, so channels selected before a refresh are
                // re-checked on the new child objects.
                if (selectedChannelList.contains(subChannel)) { // 相同通道判断相同，可用于设备重新刷新后，重新设置已选通道
                    child.setChecked(true, false)
                    group.addSelectedChildCount()
                }
                child.addParent(group)
                group.addChildItem(child)
                originSubChannelList.add(child)
            }
            // Device groups are still built in the collect category, because their children are
            // what the favorites are matched against.
            if (mSelectedCategory == CATEGORY_ALL_CHANNEL) {
                groupList.add(group)
            }
        }

        // 从本地数据库 更新收藏列表
        val favoritesList: List<Favorites> = AppDatabase.getAllFavorites()
        val favoritesChannelList: List<FavoritesChannel> =
            AppDatabase.getAllFavoritesChannelByUserId()
        favoritesGroupList.clear()

        // A child can belong to several favorites; the set hands each favorited child to the
        // adapter only once.
        val existChildSet = HashSet<Child>()
        for (favorites in favoritesList) {
            // A group is created for every favorite, even one with no matching channels.
            val group = Group(favorites)
            for (one in favoritesChannelList) {
                if (one.favoritesId != favorites.id) continue
                for (child in originSubChannelList) {
                    val subChannel = child.subChannel
                    // A favorite entry whose device or channel is no longer present simply adds
                    // nothing; the first match ends the search for that entry.
                    if (subChannel.cid == one.uid && subChannel.id == one.channelNo) {
                        child.addParent(group)
                        group.addChildItem(child)
                        if (child.isChecked) {
                            group.addSelectedChildCount()
                        }
                        // 用集合去重
                        existChildSet.add(child)
                        break
                    }
                }
            }
            favoritesGroupList.add(group)
        }
        if (mSelectedCategory == CATEGORY_COLLECT_CHANNEL) {
            groupList.addAll(favoritesGroupList)
        }
        mAdapter.setCollectDevicesAndGroup(
            ArrayList(existChildSet),
            favoritesGroupList
        )
        mAdapter.updateGroups(groupList)

        // 更新选中的通道列表
        refreshSelectChannelList()
        showSelectChannelNumView(selectedChannelList.size)
    }

    /**
     * Collects checked channels from the shown groups, skipping duplicates, since one child may
     * sit in several favorite groups.
     */
    private fun refreshSelectChannelList() {
        selectedChannelList.clear()
        for (group in groupList) {
            if (group.childCount <= 0) continue
            for (child in group.childList) {
                if (child.isChecked && !selectedChannelList.contains(child.subChannel)) {
                    selectedChannelList.add(child.subChannel)
                }
            }
        }
    }

    /**
     * Called when a child is about to become checked; returning false keeps it unchecked. In
     * playback it refuses IoT devices in snapshot mode and channels without playback permission.
     * The cap is 4 channels for playback and 64 otherwise; with 4 already chosen in playback, a
     * fifth is refused and the limit tip is shown.
     */
    override fun onChannelSelected(channel: SubChannel): Boolean {
        if (isFromPlayback) { // 回放的时候做一些限制
            val device = DeviceManager.getDevice(channel.cid)
            if (device != null) {
                if (mIsPicMode && device.isIotDevice) {
                    // During a single-mode tap the reason is stored for the result rather than
                    // shown.
                    if (isShowOnlyAddStatus) {
                        defaultMsg = getString(R.string.key_can_no_pic_play)
                    } else {
                        showMessage(R.string.key_can_no_pic_play)
                    }
                    return false
                }

                if (!channel.subDevicePermissionInfo.allowPlayback()) {
                    if (isShowOnlyAddStatus) {
                        defaultMsg = getString(R.string.sdk_err_share_no_permission)
                    } else {
                        showMessage(R.string.sdk_err_share_no_permission)
                    }
                    return false
                }
            }
        }

        val limitNum = if (isFromPlayback) 4 else 64
        // 通道数未达上限时才可添加
        if (selectedChannelList.size < limitNum) {
            selectedChannelList.add(channel)
        } else {
            showExceedNumLimitTip(limitNum)
            return false
        }

        showSelectChannelNumView(selectedChannelList.size)
        return true
    }

    /**
     * Removes by equality and refreshes the count on the confirm button.
     */
    override fun onChannelUnselected(channel: SubChannel) {
        selectedChannelList.remove(channel)
        showSelectChannelNumView(selectedChannelList.size)
    }

    override fun onChildClick(
        parent: ExpandableListView,
        v: View,
        groupPosition: Int,
        childPosition: Int,
        id: Long
    ): Boolean {
        // These playback checks use the parent device's permission, while onChannelSelected checks
        // the channel's own permission; a refusal here only records a message and leaves the
        // selection and the activity unchanged.
        if (isFromPlayback) { // 回放的时候做一些限制
            val child = mAdapter.getChild(groupPosition, childPosition)
            if (child == null) {
                LogUtil.e("child is null!")
                defaultMsg = "child is null!"
                return false
            }
            val device = child.parentDevice
            if (device == null) {
                LogUtil.e("device is null!")
                defaultMsg = "device is null!"
                return false
            }
            if (mIsPicMode && device.isIotDevice) {
                defaultMsg = getString(R.string.key_can_no_pic_play)
                return false
            }

            if (!device.devicePermissionInfo.allowPlayback()) {
                defaultMsg = getString(R.string.sdk_err_share_no_permission)
                return false
            }
        }

        // The toggle runs with the flag set so that onChannelSelected records its refusal, after an
        // earlier tap's refusal is cleared; the activity then finishes with code 201, with an empty
        // list if the channel was refused.
        if (choiceMode == ChoiceMode.SINGLE) {
            defaultMsg = ""
            isShowOnlyAddStatus = true
            mAdapter.getChild(groupPosition, childPosition).toggle()
            isShowOnlyAddStatus = false
            toPreview(201, defaultMsg)
        } else {
            // Multiple mode hands the tap to the adapter, which toggles the child and so calls
            // back into onChannelSelected or onChannelUnselected.
            mAdapter.handleClick(childPosition, groupPosition)
        }
        // Every path returns false.
        return false
    }

    /**
     * Collapses every other group, so at most one group is open at a time.
     */
    override fun onGroupExpand(groupPosition: Int) {
        val count = mAdapter.groupCount
        for (i in 0 until count) {
            if (groupPosition == i) continue  // 排除当前展开的Group
            binding.deviceElvChannelList.collapseGroup(i) // 收起其他的Group
        }
    }

    override fun onGroupCollapse(groupPosition: Int) {}

    /**
     * In playback snapshot mode an IoT device group shows a toast and returns true, which consumes
     * the click so the group never expands. Otherwise the click is passed on, and mExpandPos
     * records the group about to open, or -1 when it is about to close.
     */
    override fun onGroupClick(parent: ExpandableListView, v: View, groupPosition: Int, id: Long): Boolean {
        if (isFromPlayback) { // 回放的时候做一些限制
            val device = mAdapter.getGroup(groupPosition).device
            if (mIsPicMode && device.isIotDevice) {
                QvToastUtil.showS(R.string.key_can_no_pic_play)
                mExpandPos = -1
                return true
            }
        }

        mExpandPos = if (binding.deviceElvChannelList.isGroupExpanded(groupPosition)) {
            -1
        } else {
            groupPosition
        }
        return false
    }

    /**
     * Any broadcast it receives triggers a full rebuild of the groups and the selection.
     */
    inner class LoadDeviceReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            LogUtil.i("BroadcastReceiver onReceive")
            applyDataChange()
        }
    }

    /**
     * Converts the selection to channel cards, puts them under "selectedDevices" together with
     * "channelMsg", and closes with the exit transition. Code 200 comes from the confirm buttons
     * and 201 from a single-mode tap.
     */
    private fun toPreview(resultCode: Int, channelMsg: String) {
        LogUtil.i("selectedChannelList.size=" + selectedChannelList.size)
        val intent = Intent()
        val list: List<ChannelCard> = DeviceManagerHelper.convertToChanelCardList(selectedChannelList)
        intent.putParcelableArrayListExtra("selectedDevices", list as ArrayList<ChannelCard>)
        intent.putExtra("channelMsg", channelMsg)
        setResult(resultCode, intent)
        finishAfterTransition() // 执行设定好的退场动画效果
    }

    override fun onResume() {
        super.onResume()
        // The panel background color is applied again each time the activity resumes.
        binding.deviceLlSelectChannelParent.setBackgroundColor(
            ContextCompat.getColor(
                mContext,
                R.color.public_bg_color
            )
        )
    }

    /**
     * Shows at most one tip per second: taps at 0, 600 and 1200 ms show it at 0, skip it at 600
     * (600 <= 1000) and show it again at 1200.
     */
    override fun showExceedNumLimitTip(channelNum: Int) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - mLastExceedLimitTipTime <= 1000) {
            return
        }
        mLastExceedLimitTipTime = currentTime
        ToastUtils.showS(String.format(getString(R.string.max_32), channelNum.toString()))
    }

    /**
     * The window is re-laid out after rotation, since the panel's width and height depend on
     * orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        adjustDialogLayout()
    }

    /**
     * Restricts category values to the two companion constants.
     */
    @IntDef(CATEGORY_ALL_CHANNEL, CATEGORY_COLLECT_CHANNEL)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class ListCategory

    /**
     * Time of the last limit tip shown, used by the one-second throttle; it starts at 0, so the
     * first tip always shows.
     */
    private var mLastExceedLimitTipTime = 0L

    /**
     * Labels the confirm button with the count, for example the OK text followed by "(3)" for
     * three channels.
     */
    override fun showSelectChannelNumView(selectChannelNum: Int) {
        val str = getString(R.string.ok) + "(" + selectChannelNum + ")"
        binding.deviceBtToPreview.text = str
    }

    /**
     * Category values stored in mSelectedCategory and passed to the adapter.
     */
    companion object {
        const val CATEGORY_ALL_CHANNEL = 0 // 通道列表
        const val CATEGORY_COLLECT_CHANNEL = 1 // 收藏列表
    }
}
