/*
 * Builds a debug screen whose switches, radio groups, text fields and buttons show stored debug
 * settings and pass user changes on to listener objects. onCreateView inflates the binding, sets
 * each control from its stored value (PreferenceStore, DebugPrefs, the AppConfig helper,
 * DebugLockCrashHelper or App.debugCacheLimit), and only then attaches that control's listener.
 * Most listeners receive this fragment and/or the binding, so they depend on binding staying
 * non-null until onDestroyView clears it. A feature list is built in code, with one row per
 * DebugFloatingHelper.DebugFeature. showStorageInfo fills a free-space label for shared storage
 * and the first readable secondary storage.
 */
package gallery.hidepictures.photovault.lockgallery.debug

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import app.actions.ActionButtonListener
import app.actions.ClickDispatcher2
import app.editor.callbacks.ClickDispatcher as BindingClickListener
import androidx.core.content.ContextCompat
import appcontext.AppContextHolder
import app.deferred.MediaDatabase
import app.dispatch.FactoryInvoker
import app.dispatch.PanelLayoutFactory
import app.events.CompatChecks
import app.events.DebugPrefs
import messaging2.FixRangeFlags
import app.intent.ToastUtils
import gallery.hidepictures.photovault.lockgallery.common.utils.AppInfoUtils
import extensions.ContextExtensions
import app.intent.ViewUtils
// GUESS: the int-kind debug click listener is ResetActionClickListener (kind 2 resets the private and
// clean reminders, as ResetDebugClickListener beside it; kind 1 has no body left there).
import com.bramerel.edit.collage.collage.ResetActionClickListener as IndexedClickListener
import logging.DebugLogHelper
import prefs.PreferenceStore
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanCheckedListener
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.ViewHolderClickListener
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentFeatureDebugBinding
import gallery.hidepictures.photovault.lockgallery.dialog.SwitchableTextWatcher
import app.util5.TextChangedWatcher
import gallery.hidepictures.photovault.lockgallery.screens.activities.ActivityClickListener
import gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig
import gallery.hidepictures.photovault.lockgallery.ss.helpers.AdConfig
import gallery.hidepictures.photovault.lockgallery.database.interfaces.MediaUpdateAction
import gallery.hidepictures.photovault.lockgallery.help.activities.GuideClickListener

import np.NPFog

/**
 * 调试功能页 Fragment.
 */
class FeatureDebugFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView. Code that dereferences it with !!, such as
     * updateLocalUpdateSwitches, may run only between those two calls.
     */
    var binding: FragmentFeatureDebugBinding? = null

    /**
     * Created on first access by running the factory with this fragment and the argument 27, then
     * cast to AppConfig. If the factory returns any other type, the cast throws ClassCastException
     * at that first access.
     */
    val helper: AppConfig by lazy { PanelLayoutFactory(this, 27).invoke() as AppConfig }

    var debugValue: Int = 1000

    /** The app settings the debug listeners read and write (Java: getPrefsHelper()); created on first use. */
    val prefsHelper: gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings by lazy {
        gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings(requireContext())
    }

    /**
     * ViewModelProvider(this) gives the same instance for this owner and class, so this lazy
     * property resolves to the model that onCreate has already configured.
     */
    val pageModel: PageViewModel by lazy { ViewModelProvider(this).get(PageViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val model = ViewModelProvider(this).get(PageViewModel::class.java)
        // Uses 1 when there are no arguments or the bundle has no "section_number" entry.
        val number = arguments?.getInt("section_number", 1) ?: 1
        model.setSection(number)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val b = FragmentFeatureDebugBinding.inflate(inflater, container, false)
        binding = b
        val root = b.root
        // Each control is given its stored value before any listener is attached to it. As a
        // result, the initial setChecked or setText calls in this method do not trigger those
        // listeners.
        b.toggle36.setChecked(PreferenceStore.getFlag("is_up_999"))
        b.layout12.setOnClickListener(BindingClickListener(b, 20))
        val spannable = SpannableString("开启等同原「开头」注入点；测试文件数量建议大于 20 个")
        val key = "大于 20 个"
        // Finds where the highlighted phrase starts. The phrase is 7 characters long counting its
        // two spaces, so if it starts at index s the styled range is [s, s+7). If the phrase is
        // not found, indexOf returns -1 and the text is shown without styling.
        val start = spannable.indexOf(key)
        if (start >= 0) {
            val end = start + key.length
            // The colour, bold and 1.15× size spans all cover the same exclusive-exclusive range,
            // so only the matched phrase is styled.
            spannable.setSpan(
                ForegroundColorSpan(resources.getColor(NPFog.d(2125454519))),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                RelativeSizeSpan(1.15f),
                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        b.textView14.setText(spannable)
        val lockPoint = DebugLockCrashHelper.getCrashPoint(DebugLockCrashHelper.Group.LOCK)
        // Checks one of two buttons depending on whether the stored LOCK crash point equals
        // LOCK_START; every other stored value checks the second button. The three groups below
        // follow the same rule for their own group and start point.
        b.radioGroup3.check(if (lockPoint == DebugLockCrashHelper.CrashPoint.LOCK_START) 2131363596 else 2131363595)
        b.radioGroup3.setOnCheckedChangeListener(CrashPointCheckListener(this))
        val unlockPoint = DebugLockCrashHelper.getCrashPoint(DebugLockCrashHelper.Group.UNLOCK)
        b.radioGroup5.check(if (unlockPoint == DebugLockCrashHelper.CrashPoint.UNLOCK_START) 2131363600 else 2131363599)
        b.radioGroup5.setOnCheckedChangeListener(UnlockCrashPointListener(this))
        val movePoint = DebugLockCrashHelper.getCrashPoint(DebugLockCrashHelper.Group.MOVE)
        b.radioGroup4.check(if (movePoint == DebugLockCrashHelper.CrashPoint.MOVE_START) 2131363598 else 2131363597)
        b.radioGroup4.setOnCheckedChangeListener(FeatureDebugRadioGroupListener(this, 0))
        val copyPoint = DebugLockCrashHelper.getCrashPoint(DebugLockCrashHelper.Group.COPY)
        b.radioGroup2.check(if (copyPoint == DebugLockCrashHelper.CrashPoint.COPY_START) 2131363594 else 2131363593)
        b.radioGroup2.setOnCheckedChangeListener(CopyCrashPointListener(this))
        b.toggle23.setChecked(false)
        b.layout3.setVisibility(View.GONE)
        b.layout2.setOnClickListener(FeatureDebugUpdateClickListener(1, b, this))
        // Removes any children the inflated layout already has, so the list ends up with exactly
        // one row per DebugFeature value, in declaration order.
        val featureList = binding!!.layout3
        featureList.removeAllViews()
        val context = requireContext()
        val density = context.resources.displayMetrics.density
        for (feature in DebugFloatingHelper.DebugFeature.values()) {
            // 构建每个功能项的行布局：文字 + CheckBox
            val row = LinearLayout(context).apply {
                // Row height is 44 dp converted to pixels and truncated. For example, at density
                // 2.75 the height is 44 × 2.75 = 121 px.
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    (44 * density).toInt()
                )
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                isClickable = true
                isFocusable = true
                val ripple = context.obtainStyledAttributes(
                    intArrayOf(android.R.attr.selectableItemBackground)
                )
                // Reads the platform's selectable-item background to give the row a press ripple.
                // The TypedArray is recycled as soon as the drawable has been read, because it
                // must be returned after use.
                background = ripple.getDrawable(0)
                ripple.recycle()
            }
            // 功能名称 TextView
            val label = TextView(context).apply {
                // A width of 0 with weight 1 makes the label take all the row width left over
                // after the CheckBox.
                layoutParams = LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.MATCH_PARENT, 1f
                )
                gravity = Gravity.CENTER_VERTICAL
                text = feature.title
                setTextColor(Color.parseColor("#1B1B1B"))
                textSize = 14f
            }
            // CheckBox 显示开关状态
            val cb = CheckBox(context).apply {
                isChecked = feature.isEnabled()
                // The CheckBox is not clickable, so taps on it go to the row. The row's listener
                // receives this CheckBox and the feature, and the box shows the value of
                // feature.isEnabled() at the time the list was built.
                isClickable = false
            }
            row.addView(label)
            row.addView(cb)
            row.setOnClickListener(ViewHolderClickListener(3, cb, feature))
            featureList.addView(row)
        }
        b.textView19.setOnClickListener(DebugDialogClickListener4(this, 1))
        b.textView20.setOnClickListener(DebugActionClickListener(this, 0))
        b.textView31.setOnClickListener(DebugTaskClickListener(this, 2))
        b.textView12.setOnClickListener(SnackUpgradeClickListener(this, 3))
        b.textView18.setOnClickListener(SnackUpgradeClickListener(this, 1))
        b.textView11.setOnClickListener(DebugDialogClickListener4(this, 0))
        b.textView16.setOnClickListener(OptionClickListener(this, 2))
        b.textView21.setOnClickListener(DebugActionClickListener(this, 2))
        b.textView7.setOnClickListener(DebugFeatureClickListener(this, 2))
        b.textView8.setOnClickListener(DebugInfoClickListener(this, 2))
        b.textView33.setOnClickListener(DebugTaskClickListener(this, 3))
        b.textView35.setOnClickListener(OptionClickListener(this, 0))
        b.textView34.setOnClickListener(UpgradeClickListener(this, 0))
        b.textView36.setOnClickListener(SnackUpgradeClickListener(this, 0))
        b.textView32.setOnClickListener(OptionClickListener(this, 1))
        b.textView10.setOnClickListener(DebugActionClickListener(this, 1))
        b.textView1.setOnClickListener(DebugFeatureClickListener(this, 0))
        b.layout23.setOnClickListener(DebugInfoClickListener(this, 0))
        b.layout22.setOnClickListener(DebugTaskClickListener(this, 0))
        b.toggle40.setChecked(PreferenceStore.getBoolean("story_notify_silence", false))
        b.toggle40.setOnCheckedChangeListener(PrefToggleListener(0))
        b.toggle41.setChecked(PreferenceStore.getBoolean("story_player_show_property", false))
        b.toggle41.setOnCheckedChangeListener(CleanCheckedListener(1))
        b.toggle31.setChecked(PreferenceStore.getBoolean("close_s3_preload", false))
        b.toggle31.setOnCheckedChangeListener(PrefSwitchListener(0))
        b.toggle42.setChecked(PreferenceStore.getBoolean("switch_release_fcm", false))
        b.toggle42.setOnCheckedChangeListener(PrefOrganizeListener(0))
        b.toggle39.setChecked(PreferenceStore.getBoolean("story_notify_test_switcher", false))
        b.toggle39.setOnCheckedChangeListener(DebugSwitchListener3(1))
        // toggle38 is checked only when the stored threshold is exactly 0. When nothing is stored,
        // getInt returns the default 200, so the switch starts unchecked.
        val defaultValue = 200
        b.toggle38.setChecked(
            PreferenceStore.getInt(defaultValue, "story_debug_story_iterator_threshold") == 0
        )
        b.toggle38.setOnCheckedChangeListener(DebugThresholdSwitchListener(1))
        b.layout21.setOnClickListener(IndexedClickListener(1))
        b.editText11.addTextChangedListener(PrivateHoursWatcher(b, this))
        b.editText13.addTextChangedListener(PrivateMinutesWatcher(b, this))
        b.editText15.addTextChangedListener(PrivateSecondsWatcher(b, this))
        b.editText1.addTextChangedListener(CleanHoursWatcher(b, this))
        b.editText3.addTextChangedListener(DebugTextWatcher(1, b, this))
        b.editText5.addTextChangedListener(CleanSecondsAltWatcher(b, this))
        b.editText12.addTextChangedListener(PrivateHoursAltWatcher(b, this))
        b.editText14.addTextChangedListener(FeatureTextWatcherH(1, b, this))
        b.editText16.addTextChangedListener(FeatureTextWatcherI(1, b, this))
        b.editText2.addTextChangedListener(FeatureTextWatcherH(0, b, this))
        b.editText4.addTextChangedListener(FeatureTextWatcherI(0, b, this))
        b.editText6.addTextChangedListener(CleanSecondsWatcher(b, this))
        val resetListener = ResetDebugClickListener()
        b.textView4.setOnClickListener(resetListener)
        val guideListener = GuideClickListener()
        b.textView5.setOnClickListener(guideListener)
        val indexedListener = IndexedClickListener(2)
        b.textView3.setOnClickListener(indexedListener)
        val ctx = requireContext()
        // This one DebugPrefs instance is used both to read the initial values of the debug
        // switches below and as the argument to their listeners.
        val debugPrefs = DebugPrefs(ctx)
        b.textView2.setOnClickListener(DebugTaskClickListener(this, 1))
        b.textView6.setOnClickListener(FeatureDebugClickListener(b, this))

        // show_clean_junk_new
        val oldCleanJunkSwitch = b.toggle3
        // The default is true only when both conditions hold, and it applies only when the key has
        // never been stored; a stored value always wins.
        val cleanJunkDefault =
            CompatChecks.VersionChecks.isOlderThan197 && AdConfig(ctx).isNewFeature()
        oldCleanJunkSwitch.setChecked(PreferenceStore.getBoolean("show_clean_junk_new", cleanJunkDefault))
        oldCleanJunkSwitch.setOnCheckedChangeListener(CleanJunkCheckedListener())

        // show_clean_organize_new
        val oldCleanOrganizeSwitch = b.toggle7
        val cleanOrganizeDefault = CompatChecks.VersionChecks.isOlderThan197 && AdConfig(ctx).isNewFeature()
        oldCleanOrganizeSwitch.setChecked(
            PreferenceStore.getBoolean("show_clean_organize_new", cleanOrganizeDefault)
        )
        oldCleanOrganizeSwitch.setOnCheckedChangeListener(PrefSwitchListener(1))

        // show_organize_guide
        val oldGuideSwitch = b.toggle11
        oldGuideSwitch.setChecked(PreferenceStore.getBoolean("show_organize_guide", true))
        oldGuideSwitch.setOnCheckedChangeListener(PrefOrganizeListener(1))

        // debug_organize_recycle_99（默认 false）
        val oldRecycleSwitch = b.toggle8
        oldRecycleSwitch.setChecked(PreferenceStore.getBoolean("debug_organize_recycle_99", false))
        oldRecycleSwitch.setOnCheckedChangeListener(DebugSwitchListener3(2))

        // debug_organize_empty（默认 false）
        val oldEmptySwitch = b.toggle9
        oldEmptySwitch.setChecked(PreferenceStore.getBoolean("debug_organize_empty", false))
        oldEmptySwitch.setOnCheckedChangeListener(CacheLimitToggleListener(2))

        // debug_organize_finish（默认 false）
        val oldFinishSwitch = b.toggle10
        oldFinishSwitch.setChecked(PreferenceStore.getBoolean("debug_organize_finish", false))
        oldFinishSwitch.setOnCheckedChangeListener(DebugThresholdSwitchListener(2))

        // debug_crash_limit crash 上限开关（默认 false）
        val oldCrashLimitSwitch = b.toggle20
        oldCrashLimitSwitch.setChecked(PreferenceStore.getBoolean("debug_crash_limit", false))
        oldCrashLimitSwitch.setOnCheckedChangeListener(PrefSwitchListenerD(b, 4))

        // show_edit_blur_red（默认：当前版本号 < 192）
        val oldBlurRedSwitch = b.toggle1
        // The default depends on the installed version code. For example, version code 191 gives
        // true and 192 gives false, and a stored value overrides either.
        val blurRedDefault = AppInfoUtils.getVersionCode(AppContextHolder.get()) < 192
        oldBlurRedSwitch.setChecked(PreferenceStore.getBoolean("show_edit_blur_red", blurRedDefault))
        oldBlurRedSwitch.setOnCheckedChangeListener(PrefToggleListener(1))

        // PDF
        val pdfSwitch = b.toggle12
        pdfSwitch.setChecked(debugPrefs.prefs.getBoolean("debugPdfShow", false))

        b.pdfButton.setOnClickListener(ClickDispatcher2(4, debugPrefs, b))

        val upgradeSwitch = b.toggle6
        // Read once when the view is created; the value is not refreshed while the view is
        // showing.
        upgradeSwitch.setChecked(ContextExtensions.getPrivateConfig(requireContext()).isUpdateOldUser())

        b.layout5.setOnClickListener(FeatureDebugUpdateClickListener(0, b, this))

        // 拼图新标签小红点
        val collageFlag = FixRangeFlags.enabled
        val collageDotSwitch = b.toggle2
        collageDotSwitch.setChecked(
            PreferenceStore.getBoolean("editor_collage_new_tag_need_show", true)
        )
        collageDotSwitch.setOnCheckedChangeListener(PrefOrganizeListener(2))

        // These toggles read from the MediaDatabase instance's preferences rather than from
        // PreferenceStore or DebugPrefs, so their keys live in a separate store.
        val displayPrefs = MediaDatabase.getInstance(requireContext())
        val sp = displayPrefs.prefs

        val listMoreSwitch = b.toggle4
        listMoreSwitch.setChecked(
            sp.getBoolean("show_list_more_collage", AppInfoUtils.getVersionCode(AppContextHolder.get()) < 191)
        )
        listMoreSwitch.setOnCheckedChangeListener(DebugCheckedChangeListener(this, 1))

        // Backup kill 模拟
        val backupKillSwitch = b.toggle37
        backupKillSwitch.setChecked(debugPrefs.prefs.getBoolean("debugSimulateBackupKill", false))
        backupKillSwitch.setOnCheckedChangeListener(FeatureToggleListener(debugPrefs, 2))

        // 清理损坏数据开关
        val cleanInvalidDbSwitch = b.toggle21
        cleanInvalidDbSwitch.setChecked(
            PreferenceStore.getBoolean("debug_clean_invalid_db_data", false)
        )
        b.layout1.setOnClickListener(FeatureDebugCleanDbClickListener(0, b, this))

        // 模糊 AI 超时开关
        val showBlurAiTimeoutSwitch = b.toggle18
        showBlurAiTimeoutSwitch.setChecked(debugPrefs.prefs.getBoolean("debugBlurAiTimeout", false))
        showBlurAiTimeoutSwitch.setOnCheckedChangeListener(DebugSettingToggleListener(debugPrefs, 4))

        // 保存错误模拟开关
        val saveErrorSwitch = b.toggle34
        saveErrorSwitch.setChecked(debugPrefs.prefs.getBoolean("debugSaveError", false))
        saveErrorSwitch.setOnCheckedChangeListener(PrefSwitchListenerD(debugPrefs, 3))

        // 显示引导页面开关
        val guideSwitch = b.toggle27
        guideSwitch.setChecked(debugPrefs.prefs.getBoolean("debugGuideShow", false))
        guideSwitch.setOnCheckedChangeListener(PrefSwitchListenerF(debugPrefs, 2))
        // 退出编辑开关
        val editExitSwitch = b.toggle25
        editExitSwitch.setChecked(debugPrefs.prefs.getBoolean("debugEditExit", false))
        editExitSwitch.setOnCheckedChangeListener(DebugPrefSwitchListener(debugPrefs, 3))

        // 调试导航开关
        val navSwitch = b.toggle30
        navSwitch.setChecked(debugPrefs.prefs.getBoolean("debugNav", false))
        navSwitch.setOnCheckedChangeListener(PrefSwitchListenerH(debugPrefs, 2))

        // GP 评分开关（默认 true）
        val gpRateSwitch = b.toggle26
        gpRateSwitch.setChecked(debugPrefs.prefs.getBoolean("debugGpRate", true))
        gpRateSwitch.setOnCheckedChangeListener(DebugFlagSwitchListener(debugPrefs, 3))

        // Ins 评分开关
        val insRateSwitch = b.toggle32
        insRateSwitch.setChecked(debugPrefs.prefs.getBoolean("debugInsRate", false))
        insRateSwitch.setOnCheckedChangeListener(FeatureToggleListener(debugPrefs, 3))

        b.textView13.setOnClickListener(DebugFeatureClickListener(this, 1))

        // hide_nav_bar_debug 输入框（默认值 101）
        val navBarDebugDefault = 101
        // Read from the AppConfig helper's preferences with a default of 101. The value is put
        // into the field before the watcher is added, so this initial setText does not trigger
        // DebugTextWatcher.
        val currentValue = helper.prefs.getInt("hide_nav_bar_debug", navBarDebugDefault)

        b.editText7.setText(currentValue.toString())

        b.editText7.addTextChangedListener(DebugTextWatcher(0, b, this))

        b.textView15.setOnClickListener(DebugFeatureClickListener2(0, b, this))
        // Runs once here to fill textView15 with the free-space figures that are current when the
        // view is created.
        showStorageInfo(b, this)
        b.toggle22.setChecked(false)
        b.toggle22.setOnCheckedChangeListener(DebugFlagToggleListener(3))

        // 模拟恢复时内置存储已满的阈值（MB）
        val internalDefault = 5
        val internalKey = "debug_fake_restore_storage_full_internal_mb"
        // The argument order is default first, then key. When the key is absent the field shows 5,
        // and the same pattern applies to the SD threshold below.
        val internalValue = PreferenceStore.getInt(internalDefault, internalKey)
        b.editText8.setText(internalValue.toString())
        b.editText8.addTextChangedListener(FakeStorageInternalWatcher(b))

        // 模拟恢复时 SD 卡已满的阈值（MB）
        val sdDefault = 5
        val sdKey = "debug_fake_restore_storage_full_sd_mb"
        val sdValue = PreferenceStore.getInt(sdDefault, sdKey)
        b.editText9.setText(sdValue.toString())
        b.editText9.addTextChangedListener(SwitchableTextWatcher(b, 1))

        // toggle13 -> debugShowProp
        b.toggle13.setChecked(debugPrefs.prefs.getBoolean("debugShowProp", false))
        // 属性选项面板初始显示状态
        val debugShow = debugPrefs.prefs.getBoolean("debugShowProp", false)
        // The properties panel starts visible only when debugShowProp is true.
        // DebugShowPropListener is given the binding and the same DebugPrefs instance.
        b.layout11.setVisibility(if (debugShow) View.VISIBLE else View.GONE)
        b.toggle13.setOnCheckedChangeListener(
            DebugShowPropListener(debugPrefs, b)
        )

        // toggle5 -> debugShowMoreProp
        b.toggle5.setChecked(debugPrefs.prefs.getBoolean("debugShowMoreProp", false))
        b.toggle5.setOnCheckedChangeListener(PrefSwitchListenerF(debugPrefs, 3))

        // ===== checkBox3：显示属性：大小 =====
        val b2 = b
        val sizeDefault = false
        val sizeKey = "debugShowPropSize"

        b2.checkBox3.setChecked(debugPrefs.prefs.getBoolean(sizeKey, sizeDefault))

        b2.checkBox3.setOnCheckedChangeListener(PrefSwitchListenerH(debugPrefs, 3))

        // ===== checkBox1：显示属性：修改时间 =====
        val modifiedDefault = true
        val modifiedKey = "debugShowPropModified"
        // The modified-time and taken-time options default to checked, while size and path default
        // to unchecked.
        b2.checkBox1.setChecked(debugPrefs.prefs.getBoolean(modifiedKey, modifiedDefault))
        b2.checkBox1.setOnCheckedChangeListener(
            DebugFlagSwitchListener(debugPrefs, 3)
        )

        // ===== checkBox4：显示属性：拍摄时间 =====
        val takenDefault = true
        val takenKey = "debugShowPropTaken"
        b2.checkBox4.setChecked(debugPrefs.prefs.getBoolean(takenKey, takenDefault))
        b2.checkBox4.setOnCheckedChangeListener(FeatureToggleListener(debugPrefs, 4))

        // ===== checkBox2：显示属性：路径 =====
        val pathDefault = false
        val pathKey = "debugShowPropPath"
        b2.checkBox2.setChecked(debugPrefs.prefs.getBoolean(pathKey, pathDefault))
        b2.checkBox2.setOnCheckedChangeListener(
            DebugToggleListener(debugPrefs, 2)
        )

        // debug_enable_log（默认 true）
        b.toggle28.setChecked(helper.prefs.getBoolean("debug_enable_log", true))

        b.layout16.setOnClickListener(DebugFeatureClickListener2(1, b, this))
        // 数据分区剩余空间（MB）
        val dataDir = Environment.getDataDirectory()

        val stat = StatFs(dataDir.absolutePath)
        val availableBlocks = stat.availableBlocksLong

        // Free bytes equal block size times available blocks. Two integer divisions by 1024
        // truncate this to whole MB; for example, 3,500,000,000 bytes gives 3337 MB.
        val availableBytes = stat.blockSizeLong * availableBlocks

        val freeSpace = availableBytes / 1024L / 1024L
        b.textView9.setText("内存不足：当前存储剩余为：" + freeSpace + "MB")
        // freeSpace is worked out once here, so MediaUpdateAction works with the figure from view
        // creation even if storage changes while the screen is open.
        b.editText10.addTextChangedListener(TextChangedWatcher(MediaUpdateAction(this, b, freeSpace)))

        b.toggle35.setChecked(helper.isDebugOptionEnabled())
        b.layout20.setOnClickListener(FeatureDebugClickListener(this, b))
        b.toggle29.setChecked(helper.prefs.getBoolean("debug_mai", false))
        b.layout17.setOnClickListener(ClickDispatcher2(5, this, b))
        // Maps the stored level string to its button; note that radioOption2 stands for "10000"
        // and radioOption3 for "2000". Any value not in the list, such as "3000" or an empty
        // string, checks radioOption8. Because the listener is attached after this,
        // App.debugCacheLimit keeps its unlisted value until the user picks an option.
        when (App.debugCacheLimit) {
            "1000" -> b.radioOption1.setChecked(true)
            "2000" -> b.radioOption3.setChecked(true)
            "4000" -> b.radioOption4.setChecked(true)
            "5000" -> b.radioOption5.setChecked(true)
            "6000" -> b.radioOption6.setChecked(true)
            "7000" -> b.radioOption7.setChecked(true)
            "8000" -> b.radioOption8.setChecked(true)
            "9000" -> b.radioOption9.setChecked(true)
            "10000" -> b.radioOption2.setChecked(true)
            else -> b.radioOption8.setChecked(true)
        }
        // The checked option stores the level the when above reads back.
        b.radioGroup1.setOnCheckedChangeListener { _, checkedId ->
            App.debugCacheLimit = when (checkedId) {
                // Each button id maps back to the same string the when block above reads. An id
                // not listed here leaves App.debugCacheLimit unchanged.
                b.radioOption1.id -> "1000"
                b.radioOption3.id -> "2000"
                b.radioOption4.id -> "4000"
                b.radioOption5.id -> "5000"
                b.radioOption6.id -> "6000"
                b.radioOption7.id -> "7000"
                b.radioOption8.id -> "8000"
                b.radioOption9.id -> "9000"
                b.radioOption2.id -> "10000"
                else -> App.debugCacheLimit
            }
        }
        b.toggle33.setChecked(helper.prefs.getBoolean("debug_show_rate", false))
        b.layout19.setOnClickListener(ViewHolderClickListener(4, this, b))

        b.toggle19.setChecked(helper.isDebugShowHd())
        b.layout15.setOnClickListener(FeatureDebugCleanDbClickListener(1, b, this))

        b.layout13.setOnClickListener(DebugInfoClickListener(this, 1))

        b.toggle17.setChecked(helper.prefs.getBoolean("feedback_star", false))

        b.layout14.setOnClickListener(ActivityClickListener(3, this, b))
        b.layout7.setOnClickListener(DebugToolClickListener(this, 0))

        b.textView27.setOnClickListener(DebugBackupClickListener(this, 0))

        b.textView23.setOnClickListener(UpgradeClickListener(this, 1))

        b.textView24.setOnClickListener(SnackUpgradeClickListener(this, 2))

        b.textView25.setOnClickListener(DebugDialogClickListener4(this, 2))
        b.textView26.setOnClickListener(OptionClickListener(this, 3))

        // 恢复上次选择
        val last = helper.prefs.getString("debugUpdateType", "")
        // With the default empty string, or any value other than "A" or "B", neither option is
        // checked.
        if (last == "A") b.radioOption10.setChecked(true)
        else if (last == "B") b.radioOption11.setChecked(true)
        b.radioGroup6.setOnCheckedChangeListener(FeatureDebugRadioGroupListener(this, 1))
        b.toggle16.setChecked(helper.prefs.getBoolean("localUpdateTest", false))
        // Called before toggle16 gets its listener, so layout8 and layout9 start out matching the
        // stored localUpdateTest flag.
        updateLocalUpdateSwitches()
        b.toggle16.setOnCheckedChangeListener(DebugLocalUpdateListener(this, b))

        b.layout10.setOnClickListener(DebugToggleClickListener3(b, 0))

        // Each switch is checked only for two exact flag values. toggle14 is checked when the
        // flags are 1 or 17, since 1 or 16 equals 17. toggle15 is checked when the flags are 16 or
        // 17. For other values, for example 3, both switches start unchecked.
        b.toggle14.setChecked((helper.getDebugFlags() or 16) == 17)
        b.toggle15.setChecked((helper.getDebugFlags() or 1) == 17)

        b.toggle14.setOnCheckedChangeListener(PrefSwitchListenerF(this, 4))
        b.toggle15.setOnCheckedChangeListener(DebugSwitchListener(this, 0))
        b.layout8.setOnClickListener(DismissOrToggleClickListener(b, 1))
        b.layout9.setOnClickListener(ActionButtonListener(b, 14))
        // toggle24：debug日志
        val logSwitch = b.toggle24
        // A cached DebugLogHelper.prefsReleaseMode takes priority. Only when it is null is the
        // stored preference read, with false as the default, and that result is cached, so later
        // screens reuse it even if the preference changes afterwards.
        logSwitch.isChecked = DebugLogHelper.prefsReleaseMode
            ?: PreferenceStore.getBoolean("debug_log_switch_enabled", false).also { DebugLogHelper.prefsReleaseMode = it }

        logSwitch.setOnCheckedChangeListener(DebugSwitchListener3(3))

        b.layout4.setOnClickListener(DebugClickListener(b, 0))
        b.textView17.setOnClickListener(DebugFeatureClickListener(b, this))

        b.textView30.setOnClickListener(DebugToolClickListener(this, 1))

        b.textView29.setOnClickListener(DebugBackupClickListener(this, 1))

        // The scroll listener receives the binding, so it too depends on the view still existing.
        b.scrollView.setOnScrollChangeListener(ScrollWarningListener(b))

        return root
    }

    /**
     * Shows layout8 and layout9 when localUpdateTest is stored as true, and hides both otherwise.
     * It reads the preference again on every call and needs binding to be non-null.
     */
    fun updateLocalUpdateSwitches() {
        val b = this.binding!!
        if (helper.prefs.getBoolean("localUpdateTest", false)) {
            ViewUtils.show(b.layout8)
            ViewUtils.show(b.layout9)
        } else {
            ViewUtils.hide(b.layout8)
            ViewUtils.hide(b.layout9)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views once they are destroyed, while the fragment itself may live on. Any
        // listener that uses binding!! after this point would throw.
        binding = null
    }

    companion object {

        @JvmStatic
        fun showStorageInfo(b: FragmentFeatureDebugBinding, c: FeatureDebugFragment) {
            val context = c.requireContext().applicationContext
            // 内置：目录为 null 或 StatFs 出错时记为 -1
            val primarySd = Environment.getExternalStorageDirectory()
            val internalBytes = if (primarySd == null) {
                -1L
            } else {
                try { StatFs(primarySd.absolutePath).availableBytes } catch (e: Exception) { -1L }
            }
            // Converts to whole MB by truncation; for example, 2,147,483,648 bytes gives 2048 MB.
            val freeInnerMb = if (internalBytes < 0) -1L else internalBytes / 1024L / 1024L
            // 外置：从第二个目录起，取第一个能读出可用空间的目录
            val all = ContextCompat.getExternalFilesDirs(context, null)
            var externalBytes = -1L
            for (i in 1 until all.size) {
                val d = all[i] ?: continue
                // If StatFs throws, externalBytes keeps -1 and the loop moves on to the next
                // directory. The first non-negative reading ends the loop.
                try { externalBytes = StatFs(d.absolutePath).availableBytes } catch (e: Exception) {}
                if (externalBytes >= 0) break
            }
            // If no secondary directory gave a reading, the label shows the no-storage text
            // instead of a number.
            val externalText = if (externalBytes < 0) "无" else "${if (externalBytes < 0) -1L else externalBytes / 1024L / 1024L} MB"
            b.textView15.setText(
                "当前可用 - 内置:$freeInnerMb MB / SD:$externalText"
            )
        }
    }

}
