/*
 * Builds a debug screen whose switches, text fields, radio groups and buttons are seeded from
 * stored preferences and then wired to listener objects that receive this fragment, its binding or
 * a preference store. onCreate passes the section_number argument to a DebugAdViewModel.
 * onCreateView inflates the binding, fills each control from PrefsUtils, the DebugPrefs store or
 * the AdConfig prefs, and only then attaches its listener. onDestroyView drops the binding. The
 * helper methods open modal dialogs, toggle the test rows and report free storage; those that use
 * binding!! need the view to exist, between onCreateView and onDestroyView.
 */
package gallery.hidepictures.photovault.lockgallery.zl.debug

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import appcontext.AppContextHolder
import apptype.AppTypeHolder
import baseconfig.DebugFlags
import baseconfig.DebugPrefs
import clickactions.GenerateClickListener
import clickactions.HostClickListener
import clickactions.InfoClickListener

import com.ga.editor.basecommon.AppType
import com.lanbetec.photoeditor.adjust.localAdjust.LocalAdjustClickListener
import com.bramerel.edit.neweditor.crop.CropClickListener

import galleryactions.GalleryClickListener
import galleryactions.MediaClickListener
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.clean.OrganizeFinishSwitchListener
import gallery.hidepictures.photovault.lockgallery.biz.deepclean.DeepCleanClickListener
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentFeatureDebugBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.ActivityUtils
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.AfterTextChangedWatcher
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.hide
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.show
import gallery.hidepictures.photovault.lockgallery.ss.dialogs.UpdateTypeChangeListener
import gallery.hidepictures.photovault.lockgallery.ss.extensions.adConfig
import gallery.hidepictures.photovault.lockgallery.ss.helpers.AdConfig

import handlers.AlbumClickListener
import handlers.LogToggleClickListener

import java.io.File

import phone.cleaner.cache.junk.utils.CreateTestFileUtils
import phone.cleaner.cache.junk.utils.JunkFileGenerateHelper
import prefs.PrefsUtils
import testactions.FbTestClickListener
import uiactions.NoticeClickListener

/**
 * 调试功能页面Fragment
 */
class DebugFeatureFragment : Fragment() {

    companion object {
        const val DEFAULT_SECTION = 0

        /**
         * Writes the free space of the primary storage and of the first readable removable volume
         * into textView15, in whole megabytes; an unreadable volume shows -1, a missing SD "无".
         */
        @JvmStatic
        fun showStorageInfo(binding: FragmentFeatureDebugBinding, fragment: DebugFeatureFragment) {
            // requireContext() throws if the fragment is not attached, so this helper can only run
            // while it is.
            val context = fragment.requireContext().applicationContext
            val primary = Environment.getExternalStorageDirectory()
            // A null directory or a StatFs failure, such as an invalid path, yields -1 instead of
            // an exception.
            val internalBytes = if (primary == null) -1L else {
                try { StatFs(primary.absolutePath).availableBytes } catch (e: Exception) { -1L }
            }
            // Integer division truncates, e.g. 5,368,709,120 bytes / 1024 / 1024 = 5120 MB. The -1
            // marker is kept unchanged rather than divided down to 0.
            val freeInnerMb = if (internalBytes < 0) -1L else internalBytes / 1024L / 1024L
            // Index 0 is the primary volume counted above; removable volumes follow it.
            val dirs = androidx.core.content.ContextCompat.getExternalFilesDirs(context, null)
            var externalBytes = -1L
            // The loop starts at 1, so with only the primary volume present the body never runs,
            // externalBytes stays -1 and the text shows "无".
            for (i in 1 until dirs.size) {
                // getExternalFilesDirs can return null entries for volumes that are not currently
                // available; those are skipped.
                val dir = dirs[i] ?: continue
                // A failed StatFs leaves externalBytes at -1 from before, because the loop breaks
                // as soon as any volume reads as 0 or more.
                try { externalBytes = StatFs(dir.absolutePath).availableBytes } catch (e: Exception) {}
                if (externalBytes >= 0) break
            }
            // Only the SD part shows a text marker; an unreadable primary volume still prints "-1
            // MB".
            val externalText = if (externalBytes < 0) "无" else "${externalBytes / 1024L / 1024L} MB"
            binding.textView15.setText("当前可用 - 内置:$freeInnerMb MB / SD:$externalText")
        }
    }

    /** The app settings the debug switches read and write; created on first use. */
    val prefsHelper: gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings by lazy {
        // Built with requireContext(), so the first access must happen while the fragment is
        // attached; later accesses reuse the same instance.
        gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings(requireContext())
    }

    /** ViewBinding实例，负责视图绑定 */
    var binding: FragmentFeatureDebugBinding? = null

    /** 广告配置实例，延迟加载 */
    val config: AdConfig by lazy { requireContext().adConfig() }

    var intervalMs = 1000

    /**
     * Shows a modal "please wait" dialog and then starts junk-file generation in KB units.
     */
    fun showGeneratingDialog() {
        val msg = "正在生成，请等待…"
        // 弹生成中的对话框
        val generatingDialog: AlertDialog = AlertDialog.Builder(requireActivity())
            .setTitle("请稍候")
            .setMessage(msg)
            .setCancelable(false)
            .create()
        // Together with setCancelable(false), neither the back key nor an outside touch can close
        // the dialog.
        generatingDialog.setCanceledOnTouchOutside(false)
        generatingDialog.show()

        // The closure is handed the dialog reference. Nothing in this method dismisses the dialog,
        // so it stays on screen until that callback acts on it.
        JunkFileGenerateHelper.generateFiles(
            CreateTestFileUtils.FileUnit.KB,
            DebugFeatureFragmentInitViewClosure1x14x1(generatingDialog)
        )
    }

    /**
     * Asks for one tag in a non-cancelable dialog. The confirm listener gets the EditText and a
     * closure holding this fragment, so it can read the text after the user presses 确定.
     */
    fun showTagInputDialog() {
        val context: Context = requireContext()
        val onTagConfirmed = DebugFeatureFragmentInitViewClosure1x5x1(this)

        // The input field is created in code rather than inflated, and it becomes the dialog's
        // whole content view.
        val editText = EditText(context)
        editText.setHint("请输入标签，首字母一定要大写，首字母大写，首字母大写")

        val dialog: Dialog = AlertDialog.Builder(context)
            .setTitle("输入对话框")
            .setView(editText)
            .setCancelable(false)
            .setPositiveButton("确定", TagConfirmListener(0, editText, onTagConfirmed))
            .setNegativeButton("取消", TagCancelListener(0))
            .create()
        // Only the two buttons can close this dialog, because back and outside touches are both
        // disabled.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * Same flow as showTagInputDialog, but with two fields stacked in a vertical LinearLayout.
     * Both fields go to the confirm listener together with a closure holding this fragment.
     */
    fun showTwoTagInputDialog() {
        val context: Context = requireContext()
        val onTagsConfirmed = DebugFeatureFragmentInitViewClosure1x4x1(this)

        // 创建垂直布局
        val layout = LinearLayout(context)
        layout.setOrientation(LinearLayout.VERTICAL)
        // setPadding takes raw pixels, so the visual padding varies with screen density.
        layout.setPadding(50, 20, 50, 10)

        // 第一个输入框
        val etTag1 = EditText(context)
        etTag1.setHint("请输入第一个标签（首字母大写）")
        layout.addView(etTag1)

        // 第二个输入框
        val etTag2 = EditText(context)
        etTag2.setHint("请输入第二个标签（首字母大写）")
        layout.addView(etTag2)

        val dialog: Dialog = AlertDialog.Builder(context)
            .setTitle("输入对话框")
            .setView(layout)
            .setCancelable(false)
            .setPositiveButton("确定", TwoTagConfirmListener(etTag1, etTag2, onTagsConfirmed))
            .setNegativeButton("取消", TwoTagCancelListener())
            .create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * Shows or hides both FB test rows together from the stored "localUpdateTest" flag. binding!!
     * throws if this is called before onCreateView or after onDestroyView.
     */
    fun updateTestSectionVisibility() {
        if (config.prefs.getBoolean("localUpdateTest", false)) {
            binding!!.llFbTestHome.show()
            binding!!.llFbTestSet.show()
        } else {
            binding!!.llFbTestHome.hide()
            binding!!.llFbTestSet.hide()
        }
    }

    /**
     * 生命周期方法：创建时调用
     * 功能描述：初始化ViewModel并设置分区编号
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider(this) scopes the view model to this fragment, so it survives
        // configuration changes of the fragment.
        val debugAdViewModel =
            ViewModelProvider(this).get(DebugAdViewModel::class.java)
        // With no arguments bundle the section is 1. A bundle that lacks the key gives getInt's
        // own default of 0, not 1.
        val sectionNumberString = arguments?.getInt("section_number") ?: 1
        debugAdViewModel.setSectionNumber(sectionNumberString)
    }

    /**
     * 生命周期方法：创建视图时调用
     * 功能描述：加载布局并设置点击事件监听器
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // 使用ViewBinding填充调试页面布局
        binding = FragmentFeatureDebugBinding.inflate(inflater, container, false)
        // The root is captured from the property before the local val below shadows it.
        val root: NestedScrollView = binding!!.root
        // The local non-null val shadows the nullable property, so the following lines need no !!.
        // It is the same object the property holds.
        val binding = this.binding!!

        // Many listener classes here take an integer argument next to the fragment or binding, and
        // that integer is the only difference between instances of the same class.
        binding.tvDebugHost.setOnClickListener(HostClickListener(this, 9))
        binding.tvDebugAd.setOnClickListener(DebugClickListener(this, 0))
        binding.tvDebugSticker.setOnClickListener(FragmentClickListener(this, 0))
        binding.tvDebugDevice.setOnClickListener(InfoClickListener(this, 11))
        binding.tvDebugPrivacy.setOnClickListener(LocalAdjustClickListener(this, 7))

        //通知静默测试开关
        val startOn = PrefsUtils.getBoolean("story_notify_silence", false)
        // Each switch is seeded before its listener is attached, so setting isChecked here does
        // not fire the new listener or write back to prefs.
        binding.switchStoryNotifySilence.isChecked = startOn
        // SilenceJunkSwitchListener is reused with argument 1 for switchShowCleanJunkNew, so the
        // integer is what separates the two switches.
        binding.switchStoryNotifySilence.setOnCheckedChangeListener(SilenceJunkSwitchListener(2))

        //story播放界面是否展示调试属性开关
        val b = PrefsUtils.getBoolean("story_player_show_property", false)
        binding.switchStoryPlayerShowProperty.isChecked = b
        binding.switchStoryPlayerShowProperty.setOnCheckedChangeListener(PropertyOrganizeSwitchListener(2))

        val close_s3_preload = PrefsUtils.getBoolean("close_s3_preload", false)
        binding.switchCloseS3Preload.isChecked = close_s3_preload
        binding.switchCloseS3Preload.setOnCheckedChangeListener(PreloadGuideSwitchListener(2))

        val switch_release_fcm = PrefsUtils.getBoolean("switch_release_fcm", false)
        binding.switchReleaseFcm.isChecked = switch_release_fcm
        binding.switchReleaseFcm.setOnCheckedChangeListener(FcmRecycleSwitchListener(1))

        val encrypt = PrefsUtils.getBoolean("story_notify_test_switcher", false)
        binding.switchStoryNotifyTest.isChecked = encrypt
        binding.switchStoryNotifyTest.setOnCheckedChangeListener(NotifyTestEmptySwitchListener(2))

        // 阈值为0时开关为选中状态
        val threshold = PrefsUtils.getInt(200, "story_debug_story_iterator_threshold")
        val isZero = threshold == 0
        // Only a stored threshold of exactly 0 checks this switch. Any other value, such as 200,
        // leaves it unchecked.
        binding.switchIteratorThreshold.isChecked = isZero
        binding.switchIteratorThreshold.setOnCheckedChangeListener(ThresholdCollageSwitchListener(0))

        //测试按钮
        binding.tvTestAction.setOnClickListener(SimpleClickListener(0))

        this.binding!!.tvGenerateJunk.setOnClickListener(GenerateClickListener(this, 8))

        //隐私锁输入框
        binding.privateDelayTimeHour.addTextChangedListener(PrivateDelayHourWatcher(binding, this))
        binding.privateDelayTimeMinute.addTextChangedListener(PrivateDelayMinuteWatcher(binding, this))
        binding.privateDelayTimeSecond.addTextChangedListener(PrivateDelaySecondWatcher(binding, this))
        binding.cleanDelayTimeH.addTextChangedListener(CleanDelayHourWatcher(binding, this))
        binding.cleanDelayTimeM.addTextChangedListener(CleanDelayMinuteWatcher(binding, this))
        binding.cleanDelayTimeS.addTextChangedListener(CleanDelaySecondWatcher(binding, this))

        //隐私锁输入框2
        binding.privateDelayTimeHour2.addTextChangedListener(PrivateDelayHour2Watcher(binding, this))
        binding.privateDelayTimeMinute2.addTextChangedListener(PrivateDelayMinute2Watcher(binding, this))
        binding.privateDelayTimeSecond2.addTextChangedListener(PrivateDelaySecond2Watcher(binding, this))
        binding.cleanDelayTimeH2.addTextChangedListener(CleanDelayHour2Watcher(binding, this))
        binding.cleanDelayTimeM2.addTextChangedListener(CleanDelayMinute2Watcher(binding, this))
        binding.cleanDelayTimeS2.addTextChangedListener(CleanDelaySecond2Watcher(binding, this))

        binding.tvLockTestPrivate.setOnClickListener(PrivateLockClickListener())
        binding.tvLockTestClean.setOnClickListener(CleanLockClickListener())
        binding.tvLockTestDelay.setOnClickListener(LockDelayClickListener())

        // One DebugPrefs instance is shared by the seeding reads through debugSharedPrefs and by
        // the listeners created with it, so they work on the same store.
        val debugPrefs = DebugPrefs(requireContext())
        binding.tvDeepClean.setOnClickListener(DeepCleanClickListener(this, 13))
        binding.tvApplyOption.setOnClickListener(BindingClickListener(0, binding, this))

        // When the key has never been written, the default is true only if debug flags are enabled
        // and the config reports a new feature.
        val showCleanJunkNew = PrefsUtils.getBoolean(
            "show_clean_junk_new",
            DebugFlags.isEnabled() && config.isNewFeature()
        )
        binding.switchShowCleanJunkNew.isChecked = showCleanJunkNew
        binding.switchShowCleanJunkNew.setOnCheckedChangeListener(SilenceJunkSwitchListener(1))

        val showCleanOrganizeNew = PrefsUtils.getBoolean(
            "show_clean_organize_new",
            DebugFlags.isEnabled() && config.isNewFeature()
        )
        binding.switchShowCleanOrganizeNew.isChecked = showCleanOrganizeNew
        binding.switchShowCleanOrganizeNew.setOnCheckedChangeListener(PropertyOrganizeSwitchListener(1))

        //整理引导开关
        val enableGuide = PrefsUtils.getBoolean("show_organize_guide", true)
        binding.switchShowOrganizeGuide.isChecked = enableGuide
        binding.switchShowOrganizeGuide.setOnCheckedChangeListener(PreloadGuideSwitchListener(1))

        val yunhai = PrefsUtils.getBoolean("debug_organize_recycle_99", false)
        binding.switchOrganizeRecycle99.isChecked = yunhai
        binding.switchOrganizeRecycle99.setOnCheckedChangeListener(FcmRecycleSwitchListener(0))

        val emptyRepeat = PrefsUtils.getBoolean("debug_organize_empty", false)
        binding.switchOrganizeEmpty.isChecked = emptyRepeat
        binding.switchOrganizeEmpty.setOnCheckedChangeListener(NotifyTestEmptySwitchListener(1))

        val redeemOk = PrefsUtils.getBoolean("debug_organize_finish", false)
        binding.switchOrganizeFinish.isChecked = redeemOk
        binding.switchOrganizeFinish.setOnCheckedChangeListener(OrganizeFinishSwitchListener(1))

        val isLimited = PrefsUtils.getBoolean("debug_crash_limit", false)
        binding.switchCrashLimit.isChecked = isLimited
        binding.switchCrashLimit.setOnCheckedChangeListener(CrashMorePropSwitchListener(binding, 3))

        // Without a stored value the default depends on the installed versionCode: 191 gives true
        // and 192 gives false.
        val aiIsRed = PrefsUtils.getBoolean(
            "show_edit_blur_red",
            ActivityUtils.appInfo(AppContextHolder.get()).versionCode() < 192
        )
        binding.switchEditBlurRed.isChecked = aiIsRed
        binding.switchEditBlurRed.setOnCheckedChangeListener(BlurRedSwitchListener())

        val debugSharedPrefs: SharedPreferences = debugPrefs.prefs
        binding.switchPdfShow.isChecked = debugSharedPrefs.getBoolean("debugPdfShow", false)
        binding.layoutPdfShow.setOnClickListener(com.syvinix.easyrv.b_2(1, debugPrefs, binding))

        // Here the whole layout row takes the click, not the switch, and the listener gets the
        // binding and the fragment.
        binding.switchAppInfoEnabled.isChecked = ActivityUtils.appInfo(requireContext()).isEnabled()
        binding.layoutAppInfoEnabled.setOnClickListener(ToggleClickListener(0, binding, this))

        val appType: AppType = AppTypeHolder.appType

        val isShow = PrefsUtils.getBoolean("editor_collage_new_tag_need_show", true)
        binding.switchCollageNewTag.isChecked = isShow
        binding.switchCollageNewTag.setOnCheckedChangeListener(ThresholdCollageSwitchListener(1))

        val baseConfig = requireContext().adConfig()
        val moreCollageDefault =
            ActivityUtils.appInfo(AppContextHolder.get()).versionCode() < 191
        val debugCollageListShowAd = baseConfig.prefs.getBoolean("show_list_more_collage", moreCollageDefault)
        binding.switchListMoreCollage.isChecked = debugCollageListShowAd
        binding.switchListMoreCollage.setOnCheckedChangeListener(FragmentSwitchListener(this, 0))

        binding.switchBlurAiTimeout.isChecked = debugSharedPrefs.getBoolean("debugBlurAiTimeout", false)
        binding.switchBlurAiTimeout.setOnCheckedChangeListener(ConfigSwitchListener(debugPrefs, 1))

        binding.switchSaveError.isChecked = debugSharedPrefs.getBoolean("debugSaveError", false)
        binding.switchSaveError.setOnCheckedChangeListener(SaveErrorSwitchListener(debugPrefs, 1))

        binding.switchGuideShow.isChecked = debugSharedPrefs.getBoolean("debugGuideShow", false)
        binding.switchGuideShow.setOnCheckedChangeListener(GuideShowSwitchListener(debugPrefs, 2))

        binding.switchEditExit.isChecked = debugSharedPrefs.getBoolean("debugEditExit", false)
        binding.switchEditExit.setOnCheckedChangeListener(EditExitSwitchListener(debugPrefs, 2))

        binding.switchNav.isChecked = debugSharedPrefs.getBoolean("debugNav", false)
        binding.switchNav.setOnCheckedChangeListener(NavSwitchListener(debugPrefs, 2))

        binding.switchGpRate.isChecked = debugSharedPrefs.getBoolean("debugGpRate", true)
        binding.switchGpRate.setOnCheckedChangeListener(GpRateSwitchListener(debugPrefs, 3))

        binding.switchInsRate.isChecked = debugSharedPrefs.getBoolean("debugInsRate", false)
        binding.switchInsRate.setOnCheckedChangeListener(InsRateSwitchListener(debugPrefs, 2))

        binding.tvOpenTest.setOnClickListener(DebugClickListener(this, 1))

        // An unset key shows "101". The text is set before the watcher is added, so seeding does
        // not trigger HideNavBarWatcher.
        val hideNavBar = config.prefs.getInt("hide_nav_bar_debug", 101).toString()
        binding.etHideNavBar.setText(hideNavBar)
        binding.etHideNavBar.addTextChangedListener(HideNavBarWatcher(binding, this))

        binding.switchShowProp.isChecked = debugSharedPrefs.getBoolean("debugShowProp", false)
        binding.switchShowProp.setOnCheckedChangeListener(ShowPropSwitchListener(debugPrefs, 2))

        binding.switchShowMoreProp.isChecked = debugSharedPrefs.getBoolean("debugShowMoreProp", false)
        binding.switchShowMoreProp.setOnCheckedChangeListener(CrashMorePropSwitchListener(debugPrefs, 2))

        binding.switchEnableLog.isChecked = config.prefs.getBoolean("debug_enable_log", true)
        binding.layoutEnableLog.setOnClickListener(LogToggleClickListener(2, this, binding))

        // 计算数据分区剩余空间（MB）
        val dataDirectory: File = Environment.getDataDirectory()
        val statFs = StatFs(dataDirectory.absolutePath)
        val availableBlocks = statFs.availableBlocksLong
        // Free bytes are block size times available blocks, e.g. 4096 × 262,144 = 1,073,741,824
        // bytes, which gives 1024 MB below.
        val freeBytes = statFs.blockSizeLong * availableBlocks
        val unit: Long = 1024
        val freeSpaceMb = freeBytes / unit / unit
        binding.tvLowSpaceInfo.text = "内存不足：当前存储剩余为：${freeSpaceMb}MB"
        // freeSpaceMb is captured once when the view is created, so the watcher's closure keeps
        // that figure even if storage changes later.
        binding.lowSpaceValue.addTextChangedListener(
            AfterTextChangedWatcher(DebugFeatureFragmentInitViewClosure1x40(this, binding, freeSpaceMb))
        )

        binding.switchDebugConfig.isChecked = config.isDebugConfigEnabled()
        binding.layoutDebugConfig.setOnClickListener(com.syvinix.easyrv.b_2(2, this, binding))

        binding.switchMai.isChecked = config.prefs.getBoolean("debug_mai", false)
        binding.layoutMai.setOnClickListener(ToggleClickListener(1, binding, this))
        binding.tvMaiAction.setOnClickListener(SimpleClickListener(1))

        // 根据当前取值选中对应的单选项，未匹配时选中8000
        when (App.debugSizeValue) {
            "1000" -> binding.rb1000.isChecked = true
            "2000" -> binding.rb2000.isChecked = true
            "4000" -> binding.rb4000.isChecked = true
            "5000" -> binding.rb5000.isChecked = true
            "6000" -> binding.rb6000.isChecked = true
            "7000" -> binding.rb7000.isChecked = true
            "8000" -> binding.rb8000.isChecked = true
            "9000" -> binding.rb9000.isChecked = true
            "10000" -> binding.rb10000.isChecked = true
            else -> binding.rb8000.isChecked = true
        }
        // The group listener is attached after the initial radio button is checked, so the seeding
        // choice is not reported.
        binding.rgSizeLevel.setOnCheckedChangeListener(SizeLevelChangeListener())

        binding.switchShowRate.isChecked = config.prefs.getBoolean("debug_show_rate", false)
        binding.layoutShowRate.setOnClickListener(RateToggleClickListener(1, this, binding))

        binding.switchDebugOverride.isChecked = config.isDebugOverrideEnabled()
        binding.layoutDebugOverride.setOnClickListener(BindingClickListener(1, binding, this))

        binding.tvFeedbackAction.setOnClickListener(FragmentClickListener(this, 1))

        binding.switchFeedbackStar.isChecked = config.prefs.getBoolean("feedback_star", false)
        binding.layoutFeedbackStar.setOnClickListener(FeedbackToggleClickListener(this, binding, 1))

        binding.tvOpenGallery.setOnClickListener(GalleryClickListener(this, 12))
        binding.tvMediaQuery.setOnClickListener(MediaClickListener(this, 9))
        binding.tvTestAlbum.setOnClickListener(AlbumClickListener(this, 8))
        binding.tvTestBranch.setOnClickListener(DebugClickListener(this, 2))
        binding.tvUiNotice.setOnClickListener(NoticeClickListener(this, 10))
        binding.tvUiMemory.setOnClickListener(CropClickListener(this, 9))

        // A null string becomes "". Any value other than "A" or "B" checks neither button and
        // leaves the group in its layout state.
        val updateType = config.prefs.getString("debugUpdateType", "") ?: ""
        if (updateType == "A") {
            binding.rbUpdateA.isChecked = true
        } else if (updateType == "B") {
            binding.rbUpdateB.isChecked = true
        }
        binding.rgUpdateType.setOnCheckedChangeListener(UpdateTypeChangeListener(this, 1))

        binding.switchLocalUpdateTest.isChecked = config.prefs.getBoolean("localUpdateTest", false)
        // Visibility is applied from prefs before the switch listener exists, so the rows match
        // the stored flag from the first frame.
        updateTestSectionVisibility()
        binding.switchLocalUpdateTest.setOnCheckedChangeListener(LocalUpdateSwitchListener(binding, this))

        binding.tvFbTestToggle.setOnClickListener(InfoClickListener(binding, 12))

        // 根据调试标志位设置两个开关的选中状态
        val flagHighChecked = (config.getDebugFlags() or 0x10) == 17
        // (flags or 0x10) == 17 holds only when flags is 1 or 17. For example flags 0 gives 16,
        // which leaves this switch unchecked.
        binding.switchUpdateFlagHigh.isChecked = flagHighChecked
        val flagLowChecked = (config.getDebugFlags() or 1) == 17
        // (flags or 1) == 17 holds only when flags is 16 or 17. So 17 checks both switches, 1
        // checks only the high one and 16 checks only the low one.
        binding.switchUpdateFlagLow.isChecked = flagLowChecked
        // Both listeners are attached after both switches are set, so seeding either one does not
        // fire them.
        binding.switchUpdateFlagHigh.setOnCheckedChangeListener(FragmentSwitchListener(this, 1))
        binding.switchUpdateFlagLow.setOnCheckedChangeListener(ConfigSwitchListener(this, 2))

        // These two row listeners receive the binding rather than the fragment, and their rows are
        // the ones updateTestSectionVisibility shows and hides.
        binding.llFbTestHome.setOnClickListener(DeepCleanClickListener(binding, 14))
        binding.llFbTestSet.setOnClickListener(FbTestClickListener(binding, 7))

        // The root captured at the start is returned, which is the same view the binding holds.
        return root
    }

    /**
     * 生命周期方法：视图销毁时调用
     * 功能描述：清理binding引用，避免内存泄漏
     */
    override fun onDestroyView() {
        // After this, the binding property is null, and any helper that uses binding!! throws
        // until onCreateView runs again.
        super.onDestroyView()
        // 释放binding引用，避免内存泄漏
        binding = null
    }

}
