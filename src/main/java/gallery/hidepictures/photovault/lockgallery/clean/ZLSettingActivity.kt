/*
 * Shows the settings screen as a ListView of SettingItem rows and handles taps on those rows.
 * onCreate checks the signing certificate, builds the list and action bar, prepares the remove-ads
 * menu item and billing query, decides whether the rate row appears, and starts an upgrade session
 * whose callback can trigger a refresh. refreshItems rebuilds the whole row list from stored
 * preferences and the fields showRate, addUpdate and storyGuide. onItemClick changes preferences,
 * opens screens or popups, logs analytics events and calls refreshItems again. onResume always
 * refreshes the list and shows a thanks dialog when permissionPending was set by a DebugModeEvent.
 */
package gallery.hidepictures.photovault.lockgallery.clean

import app.media.AppInstallHelper
import adapter.SettingListAdapter
import app.adapter.SettingOptionAdapter
import app.util3.AppHelpers
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ListPopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import com.ga.editor.basecommon.liveeventbus.LiveEventBus
import com.zaldadex.upgradelib.AppUpgrade
import com.zaldadex.upgradelib.SettingUpgradeCallback
import com.zaldadex.upgradelib.SideUpgradeCallback
import com.ga.editor.basecommon.language.LanguageUtils
import app.helpers.ActivityStack
import app.helpers.DebugLog
import appcontext.AppContextHolder
import dev.`in`.common.core.activity.PolicyActivity
import rate.ThanksForAskDialog
import ui.event.UiEvent
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import gallery.hidepictures.photovault.lockgallery.databinding.ZlActivitySettingBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseStorageAccessActivity
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.LanguageDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.StoryCloseDialog
import gallery.hidepictures.photovault.lockgallery.activities.InstructionsActivity
import gallery.hidepictures.photovault.lockgallery.zl.feedback.FeedbackActivity
import gallery.hidepictures.photovault.lockgallery.media.utils.AppConfigUtils
import gallery.hidepictures.photovault.lockgallery.media.utils.RateUtils
import gallery.hidepictures.photovault.lockgallery.media.utils.RemoveAdsBack
import gallery.hidepictures.photovault.lockgallery.media.utils.RemoveAdsManager
import gles.GlesUtils
import app.intent.ActivityHelper
import helpers.config
import helpers.getThemeAttrValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.util2.JunkScanner
import app.favorite.DebugModeEvent
import model.SettingItem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import outline.OutlineHelper
import popup.PopupDismissListener
import popup.PopupItemClickListener
import app.dispatch7.AppDatabases.Companion.getPreferences
import app.settings.PinnedFolders
import rating.RatingEligibility
import config.ConfigStore
import app.util4.ListViewHolder
import app.security4.SignatureChecker
import app.settings.FeatureGates
import shadow.ShadowHelper
import app.ui.EdgeToEdgeHelper
import app.serialization.descriptors.LazyValueFactory
import storage.FileWriter
import app.upgrade.UpgradeDelegate
import upgrade.UpgradeManager
import upgrade.UpgradeSession
import java.util.Arrays
import kotlin.jvm.internal.Ref

/**
 * The activity is its own row click listener; onCreate assigns it to the list view.
 */
class ZLSettingActivity : BaseStorageAccessActivity(), AdapterView.OnItemClickListener {
    companion object {
        const val defaultFlag = 0
    }

    /**
     * Set once in onCreate and cleared by a rated DebugModeEvent. refreshItems reads it to decide
     * whether to add the rate row and which background the share row gets.
     */
    private var showRate = false

    private lateinit var mAdapter: SettingListAdapter
    /**
     * Non-null only when remove-ads had not been bought when onCreate ran. onDestroy releases
     * billing only in that case.
     */
    private var updater: RemoveAdsManager? = null
    /**
     * Assigned in onCreateOptionsMenu. Billing callbacks can arrive before the menu exists, so
     * they use a safe call and do nothing while this is null.
     */
    private var removeAdsItem: MenuItem? = null

    /**
     * When true, refreshItems puts a check-update row first with the top background and turns
     * feedback into a middle row. It is saved under addUpdateKey and restored in onCreate.
     */
    var addUpdate = false
    private val addUpdateKey = "isAddUpdate"

    /**
     * Together with lastClickTime this ignores a second tap on the same row id within 500 ms of
     * the last handled tap. For example, with taps at 1000 ms and 1300 ms the second tap is
     * dropped, and a tap at 1600 ms is handled. Dropped taps do not move the timestamp.
     */
    private var lastClickId: Long = 0
    private var lastClickTime: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // verify the signing certificate before the screen is built
        try {
            // Takes characters 910 up to 941 of the signature text, which is 31 characters, the
            // same length as the expected string. A shorter signature throws, and the catch below
            // handles it.
            val signature = SignatureChecker.getAppSignature(this).substring(910, 941)
            val actual = signature.toByteArray()
            val expected = "0a04a153612842b417e3ebed6c1b593".toByteArray()
            // Which comparison runs depends on whether the current millisecond count is even or
            // odd.
            if (System.currentTimeMillis() % 2 == 0L) {
                // Even branch: compares only a prefix, from index 0 through a random end index
                // drawn below half the byte length. For 31 bytes that half is 15.
                val end = SignatureChecker.random.nextInt(0, actual.size / 2)
                for (i in 0..end) {
                    if (actual[i] != expected[i]) {
                        SignatureChecker.haltJvm()
                    }
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureChecker.haltJvm()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureChecker.haltJvm()
        }
        // Edge-to-edge is enabled before the content view is set. Touching binding here inflates
        // the lazy layout for the first time.
        EdgeToEdgeHelper.enable(this)
        setContentView(binding.root)
        // Reapplies the stored language index before any strings are read for the title or the
        // rows.
        LanguageUtils.changeLanguage(this, getPreferences(this).getLanguageIndex())
        setSupportActionBar(binding.toolbar)
        // Billing state is queried only while remove-ads has not been bought.
        if (!RemoveAdsManager.hasRemoveAds(this)) {
            updater = RemoveAdsManager(this, object : RemoveAdsBack {
                override fun startQuery() {
                    super.startQuery()
                }

                // Both refresh callbacks apply the same rule as onCreateOptionsMenu. The item is
                // visible only when remove-ads is not bought and a non-empty price is stored under
                // remove_ad_price.
                override fun deduRefresData() {
                    super.deduRefresData()
                    removeAdsItem?.run {
                        isVisible = !RemoveAdsManager.hasRemoveAds(this@ZLSettingActivity)
                                && !TextUtils.isEmpty(
                            getPreferences(this@ZLSettingActivity).getString2(
                                "remove_ad_price", ""
                            )
                        )
                    }
                }

                override fun updateRemoveAdsItem() {
                    super.updateRemoveAdsItem()
                    removeAdsItem?.run {
                        isVisible = !RemoveAdsManager.hasRemoveAds(this@ZLSettingActivity)
                                && !TextUtils.isEmpty(
                            getPreferences(this@ZLSettingActivity).getString2(
                                "remove_ad_price", ""
                            )
                        )
                    }
                }
            })
            updater?.queryBillingState()
        }
        // Restores addUpdate before the first refreshItems, which onResume runs.
        if (savedInstanceState != null) {
            addUpdate = savedInstanceState.getBoolean(addUpdateKey)
        }
        // After recreation the story guide is not replayed, so the scroll and the tap guard do not
        // repeat after rotation. The billing listener is attached again through the possibly null
        // updater.
        if (savedInstanceState != null) {
            storyGuide = false
            updater?.setBillingListener()
        } else {
            // enter ZLSettingActivity
            if (config.isUpdateOldUser() && FeatureGates.GateChecks.isVersionBelow198() && FileWriter.getBoolean(
                    "config_show_story_red",
                    true
                )
            ) {
                // The same three conditions also set the new mark on the story row in
                // refreshItems. The event is therefore logged only on a fresh start while that
                // mark shows.
                AppHelpers.logAnalyticsParam(
                    AppContextHolder.get(),
                    "settings",
                    "action",
                    "settings_story_tag_show",
                )
                DebugLog.logError("SendGA: settings -> settings_story_tag_show")
            }
            // Launcher sets this extra to true unless mask bit 4 is set.
            storyGuide = intent.getBooleanExtra("is_story_guide", false)
        }
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.title = resources.getString(R.string.zl_settings)
        // The adapter is created over items, which stays empty until onResume calls refreshItems.
        mAdapter = SettingListAdapter(this, items)
        val footer =
            LayoutInflater.from(this).inflate(R.layout.zl_layout_setting_foot, null) as TextView
        footer.text = "Version 2.1.9"
        footer.setOnClickListener {
        }
        // The footer sits after all rows, at position items.size. onItemClick therefore ignores
        // positions at or beyond items.size.
        binding.listView.run {
            addFooterView(footer)

            adapter = this@ZLSettingActivity.mAdapter
        }

        binding.listView.onItemClickListener = this
        val rateEligible = RatingEligibility.isEligible(this)
        // The rate row is hidden once remove-ads is bought. Otherwise remote config rate_config
        // must be yes, with an empty value treated as no, and RatingEligibility must report not
        // eligible. For example, a config of yes with eligibility false gives true, while an empty
        // config gives false.
        showRate = if (RemoveAdsManager.hasRemoveAds(this)) false else {
            val remoteConfig =
                ConfigStore.getConfigValue("rate_config", "no")
            TextUtils.equals(
                "yes",
                if (TextUtils.isEmpty(remoteConfig)) "no" else remoteConfig
            ) && !rateEligible
        }
        ActivityHelper.setStatusBarColor(this, getThemeAttrValue(R.attr.globalBgColor, this))

        // A mutable reference lets UpgradeCallback set the flag while the delayed runnable reads
        // it. Only a value set within the 300 ms delay triggers this refresh.
        val hasUpdate = Ref.BooleanRef()
        binding.listView.postDelayed({
            if (hasUpdate.element) {
                refreshItems()
            }
        }, 300)
        val isShowUpdate = intent.getBooleanExtra("isShowUpdate", false)
        val callback = UpgradeCallback(isShowUpdate, this, hasUpdate)
        // The session is process-wide and created only while none exists, so later visits reuse it
        // without starting it again. The check-update row returns early when it is null.
        if (UpgradeManager.session == null) {
            val session = UpgradeSession()
            UpgradeManager.session = session
            session.callback = callback
            // The session is started only when the package com.android.vending is installed.
            if (AppInstallHelper.isInstalled(
                    applicationContext,
                    "com.android.vending"
                )
            ) {
                session.activity = this
                session.start(this)
                val scope = lifecycleScope
                // When the second debug update flag is false, no update is reported at once.
                // Otherwise SideUpgradeCallback observes the session state for this activity's
                // lifecycle.
                if (!(AppUpgrade.getInstance().upgradeDialogHelper.customDelegate as UpgradeDelegate).getDebugUpdateFlags().second) {
                    session.callback?.onResult(false)
                } else {
                    session.state.observe(
                        this,
                        SideUpgradeCallback(
                            scope, this, session
                        )
                    )
                }
            }
        }
        // The listener returns the insets unchanged, so the root view applies no padding of its
        // own.
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.root,
            OnApplyWindowInsetsListener { v, insets ->
                return@OnApplyWindowInsetsListener insets
            })
    }

    /**
     * Inflates the menu and gives the remove-ads item a custom action view. A click on that view
     * starts the purchase flow directly.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_setting, menu)
        removeAdsItem = menu?.findItem(R.id.action_remove_ads)
        removeAdsItem?.run {
            actionView = layoutInflater.inflate(R.layout.zl_layout_remove_ads_button, null)
            actionView?.setOnClickListener {
                RemoveAdsManager.launchRemoveAdsFlow(this@ZLSettingActivity)
            }
            // The item is visible only when remove-ads is not bought and a stored price string is
            // non-empty.
            isVisible = !RemoveAdsManager.hasRemoveAds(this@ZLSettingActivity)
                    && !TextUtils.isEmpty(
                getPreferences(this@ZLSettingActivity).getString2("remove_ad_price", "")
            )

        }
        return true
    }

    /**
     * The upgrade delegate flag is cleared before the base teardown. Billing is released only if
     * this activity created an updater, and any failure is logged rather than thrown.
     */
    override fun onDestroy() {
        UpgradeManager.delegate.setFlag(false)
        super.onDestroy()
        try {
            updater?.let {
                RemoveAdsManager.release()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            JunkScanner.logException(ex)
        }
    }

    /**
     * Acts only while a settings screen is the top activity. A rated event hides the rate row and
     * sets permissionPending, which makes the next onResume show the thanks dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: DebugModeEvent) {
        val activity = ActivityStack.getTopActivity()
        if (activity is ZLSettingActivity) {
            if (event.rated) {
                showRate = false
                refreshItems()
                permissionPending = true
            }
        }
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Taps on the footer, or at any position past the rows, are ignored.
        if (position >= items.size) return
        val nowTime = SystemClock.elapsedRealtime()

        if (nowTime - lastClickTime < 500 && id == lastClickId) return

        lastClickId = id
        lastClickTime = nowTime
        // Branches on the row's settingId. Rows with no matching id, such as those carrying only
        // settingType 6, fall through with no action.
        when (items[position].settingId) {
            R.string.zl_feedback -> {
                AppHelpers.logAnalyticsParam(AppContextHolder.get(), "settings", "action", "settings_fdb_click")
                DebugLog.logError("SendGA: settings -> settings_fdb_click")
                FeedbackActivity.start(this, 2, 0)
            }
            R.string.zl_user_interface -> {
                // Writes the opposite of the current autoplay value, refreshes the switch, and
                // then logs open or close by reading the stored value back.
                getPreferences(this).isAutoplayVideos().let {
                    PinnedFolders.putBoolean("autoplay_videos", !it)
                    refreshItems()
                    if (getPreferences(this).isAutoplayVideos()) {
                        AppHelpers.logAnalyticsParam(AppContextHolder.get(), "settings", "action", "settings_autoplay_click_open")
                        DebugLog.logError("SendGA: settings -> settings_autoplay_click_open")
                    } else {
                        AppHelpers.logAnalyticsParam(AppContextHolder.get(), "settings", "action", "settings_autoplay_click_close")
                        DebugLog.logError("SendGA: settings -> settings_autoplay_click_close")
                    }
                }
            }
            R.string.zl_resume_played_video -> {
                AppHelpers.logAnalyticsParam(AppContextHolder.get(), "settings", "action", "setting_resume_click")
                DebugLog.logError("SendGA: settings -> setting_resume_click")
                // The popup anchors on the row's card child if there is one, otherwise on the row
                // itself. Without either, nothing happens.
                val card = view?.findViewById<View>(R.id.card) ?: view ?: return
                FileWriter.getInt(-1, "config_resume_played_video") == FileWriter.getInt(-2, "config_resume_played_video")
                // The stored mode defaults to 2. Values 0 and 1 keep their position, and any other
                // value maps to 2; for example, a stored 5 selects position 2.
                val savedValue = FileWriter.getInt(2, "config_resume_played_video")
                val selectedPos = when (savedValue) {
                    0 -> 0
                    1 -> 1
                    else -> 2
                }

                // The clicked position is stored as the mode itself. Popup order must therefore
                // match refreshItems' subtitle mapping: 0 always, 1 never, other values every
                // time.
                val onSettingClick: Function1<Int, Unit> = { clickedPos ->
                    FileWriter.put(clickedPos, "config_resume_played_video")
                    refreshItems()
                }

                val context = ContextThemeWrapper(this, R.style.SmartListPopupWindowStyle)

                ListPopupWindow(context).apply {
                    val adapter = SettingOptionAdapter(this@ZLSettingActivity, selectedPos)
                    // The popup's content width comes from the option adapter. The same width is
                    // used below to compute the horizontal offset.
                    val width = adapter.minWidth
                    verticalOffset = resources.getDimensionPixelOffset(R.dimen.dp_3)
                    setModal(true)
                    promptPosition = ListPopupWindow.POSITION_PROMPT_ABOVE
                    setContentWidth(width)
                    setAdapter(adapter)
                    anchorView = card
                    val margin = resources.getDimensionPixelOffset(R.dimen.dp_24)
                    val screenWidth = resources.displayMetrics.widthPixels
                    val location = IntArray(2)
                    card.getLocationOnScreen(location)
                    // Anchor's left edge in screen pixels.
                    val xOffset = location[0]

                    // offset relative to the anchor: target screen x minus the anchor's screen x
                    val relativeOffset = if (resources.configuration.layoutDirection != View.LAYOUT_DIRECTION_RTL) {
                        // Left-to-right: puts the popup's right edge one margin from the screen
                        // edge. For example, with a screen width of 1080, a margin of 72, a width
                        // of 500 and an anchor x of 48, the offset is 460. The popup then spans
                        // 508 to 1008.
                        screenWidth - margin - width - xOffset
                    } else {
                        // Right-to-left: puts the popup's left edge at the margin. For example,
                        // with a margin of 72 and an anchor x of 48, the offset is 24.
                        margin - xOffset
                    }
                    horizontalOffset = relativeOffset
                    // The dismiss listener receives the card that is rotated below.
                    setOnDismissListener(PopupDismissListener(card))
                    setOnItemClickListener(
                        PopupItemClickListener(
                            onSettingClick,
                            this
                        )
                    )
                    // The popup is shown before its list view and window are used, because
                    // ListPopupWindow creates its list only when shown.
                    show()

                    val popupList = listView
                    window?.decorView?.let { decorView ->
                        val listView = popupList ?: return@let
                        val popupRootView = listView.rootView ?: return@let
                        // The popup's root takes the activity decor's system UI flags plus
                        // IMMERSIVE_STICKY.
                        popupRootView.systemUiVisibility =
                            decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        // GUESS (obfuscated call b()): the popup keeps the sticky behaviour, bars come back on a swipe only.
                        ViewCompat.getWindowInsetsController(popupRootView)?.systemBarsBehavior =
                            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    }
                    // shadow color of the popup container (SDK >= 28)
                    val shadowList = listView
                    // A coloured shadow is applied only on API 28 and above, and only when the
                    // list's parent is a View.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        (shadowList?.parent as? View)?.let { parentView ->
                            ShadowHelper.setShadowColor(
                                ContextCompat.getColor(this@ZLSettingActivity, R.color.color_8EA1B1CC),
                                parentView
                            )
                            OutlineHelper.apply(parentView)
                        }
                    }
                    // Rotates the card by 180 degrees while the popup is open.
                    card.animate().rotation(180f).start()
                }
            }
            R.string.zl_recycle_bin -> {
                // Same pattern as autoplay: write the negation, refresh, then log from the value
                // read back.
                getPreferences(this).isUseRecycleBin.let {
                    PinnedFolders.putBoolean("use_recycle_bin", !it)
                    refreshItems()
                    if (getPreferences(this).isUseRecycleBin) {
                        AppHelpers.logAnalyticsParam(AppContextHolder.get(), "settings", "action", "settings_trash_click_open")
                        DebugLog.logError("SendGA: settings -> settings_trash_click_open")
                    } else {
                        AppHelpers.logAnalyticsParam(AppContextHolder.get(), "settings", "action", "settings_trash_click_close")
                        DebugLog.logError("SendGA: settings -> settings_trash_click_close")
                    }
                }
            }
            R.string.zl_night_mode -> {
                // Picks the mode opposite to the current one. For example, while night mode is on,
                // MODE_NIGHT_NO is stored.
                val o = getPreferences(this).isNightMode.let {
                    if (it) {
                        AppCompatDelegate.MODE_NIGHT_NO
                    } else {
                        AppCompatDelegate.MODE_NIGHT_YES
                    }
                }
                PinnedFolders.putInt(o, "night_mode")
                if (getPreferences(this).isNightMode) {
                    AppHelpers.logAnalyticsParam(
                        AppContextHolder.get(),
                        "settings",
                        "action",
                        "settings_dark_click_open"
                    )
                } else {
                    AppHelpers.logAnalyticsParam(
                        AppContextHolder.get(),
                        "settings",
                        "action",
                        "settings_dark_click_close"
                    )
                }
                // Applies the stored mode, with MODE_NIGHT_NO as the default. AppCompat recreates
                // running activities when the default night mode changes.
                AppCompatDelegate.setDefaultNightMode(
                    getPreferences(this).getInt2(
                        AppCompatDelegate.MODE_NIGHT_NO, "night_mode"
                    )
                )
            }
            R.string.zl_media_of_whatsapp -> {
                // The new two-folder flag is the inverse of whether either folder is shown, and
                // the five-folder flag is always cleared. For example, two=false with five=true
                // counts as shown, so both end up false. Marking the dialog as checked records
                // that the choice was made here.
                PinnedFolders.putBoolean(
                    "whatAppTwoFolderShow",
                    !(getPreferences(this).isWhatsAppTwoFolderShown() ||
                            getPreferences(this).isWhatsAppFiveFolderShown())
                )
                PinnedFolders.putBoolean("whatAppFiveFolderShow", false)
                PinnedFolders.putBoolean("isWhatAppDialogChecked", true)
                refreshItems()
                // Media is hidden or shown on the IO dispatcher in a MainScope. That work is not
                // tied to this activity's lifecycle. An event with the resulting state is posted
                // when it finishes.
                MainScope().launch(Dispatchers.IO) {
                    if (!getPreferences(this@ZLSettingActivity).isWhatsAppTwoFolderShown()) {
                        MediaDataProvider.hideWhatsAppMedia(App.appContext)
                    } else {
                        MediaDataProvider.showWhatsAppMedia(App.appContext)
                    }
                    EventBus.getDefault().post(UiEvent.ShowWhatsAppEvent(getPreferences(this@ZLSettingActivity).isWhatsAppTwoFolderShown()))
                }
                if (getPreferences(this).isWhatsAppTwoFolderShown()) {
                    AppHelpers.logAnalyticsParam(AppContextHolder.get(), "settings", "action", "settings_whatsapp_open")
                    DebugLog.logError("SendGA: settings -> settings_whatsapp_open")
                } else {
                    AppHelpers.logAnalyticsParam(AppContextHolder.get(), "settings", "action", "settings_whatsapp_close")
                    DebugLog.logError("SendGA: settings -> settings_whatsapp_close")
                }
            }
            R.string.zl_language -> {
                AppHelpers.logAnalyticsParam(AppContextHolder.get(), "settings", "action", "settings_language_click")
                DebugLog.logError("SendGA: settings -> settings_language_click")
                // A position of -1 from the dialog means no language was chosen, and nothing
                // changes.
                LanguageDialog(this, getPreferences(this).getLanguageIndex()) { position ->
                    if (position != -1) {
                        LanguageUtils.changeLanguage(
                            this@ZLSettingActivity,
                            position
                        )
                        JunkScanner.logMessage("restartActivity: language")
                    }
                }
            }
            R.string.zl_action_display_story_entrance -> {
                // While the story guide is active, the first tap on this row only clears the guide
                // and does nothing else.
                if (storyGuide) {
                    storyGuide = false
                    return
                }
                // When the story entry is off, the tap turns it on, refreshes the row and posts
                // the guide event. When it is on, a confirmation dialog opens instead.
                if (!FileWriter.getBoolean(
                        "config_show_story",
                        true
                    )
                ) {
                    FileWriter.put(true, "config_show_story")
                    AppHelpers.logAnalyticsParam(
                        AppContextHolder.get(), "settings", "action", "settings_story_open"
                    )
                    DebugLog.logError("SendGA: settings -> settings_story_open")
                    refreshItems()
                    LiveEventBus.get().with("config_show_story_guide").post(true)
                } else {
                    AppHelpers.logAnalyticsParam(
                        AppContextHolder.get(), "settings", "action", "settings_story_close_show"
                    )
                    DebugLog.logError("SendGA: settings -> settings_story_close_show")
                    StoryCloseDialog(this, {
                    }) {
                        LazyValueFactory(this, 25)()
                    }.show()
                }
            }
            R.string.zl_rate_assist_t -> {
                // Passes 10 and this activity to the rate prompt helper.
                RateUtils.showRatePrompt(10, this)
            }
            R.string.zl_share -> {
                AppHelpers.logAnalyticsParam(AppContextHolder.get(), "settings", "action", "settings_share_click")
                DebugLog.logError("SendGA: settings -> settings_share_click")
                try {
                    val shareIntent = Intent(Intent.ACTION_SEND).apply {
                        // The app label is used as the share subject. If reading it fails, the
                        // subject stays empty.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        type = "text/plain"
                        var appName = ""
                        try {
                            // label is app name
                            appName =
                                packageManager.getApplicationLabel(applicationInfo).toString()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        putExtra(
                            Intent.EXTRA_SUBJECT,
                            appName
                        )
                        putExtra(
                            Intent.EXTRA_TEXT,
                            String.format(
                                getString(R.string.zl_share_content), "https://link.example/share"
                            )
                        )
                    }
                    // Starting the chooser is inside the outer try, so a failure is only printed.
                    startActivity(Intent.createChooser(shareIntent, getString(R.string.zl_share)))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            R.string.zl_policy -> {
                AppHelpers.logAnalyticsParam(AppContextHolder.get(), "settings", "action", "settings_privacy_click")
                DebugLog.logError("SendGA: settings -> settings_privacy_click")
                // The page colour depends on night mode and is sent as an extra along with the
                // title, email and dark flag.
                val color = Color.parseColor(if (getPreferences(this).isNightMode) "#151623" else "#226AF8")
                val title = getString(R.string.zl_policy)
                var email = AppConfigUtils.feedbackEmail
                // An empty configured feedback email is replaced with a fixed fallback address.
                if (email.isEmpty()) {
                    email = "feedback@mail.example"
                }
                val dark = getPreferences(this).isNightMode
                val policyIntent = Intent(this, PolicyActivity::class.java)
                var langParam = ""
                val locale = resources.configuration.locale
                if (locale != null) {
                    val language = locale.language
                    if (!TextUtils.isEmpty(language)) {
                        val country = locale.country
                        // Builds a language query from the locale. For example, pt and BR give
                        // ?lang=pt_BR, and pt with no country gives ?lang=pt. An empty language
                        // adds no query.
                        langParam = "?lang=" + (if (!TextUtils.isEmpty(country)) "${language}_$country" else language)
                    }
                }
                policyIntent.putExtra("url", "https://policy.example/privacypolicy.html$langParam")
                policyIntent.putExtra("color", color)
                policyIntent.putExtra("email", email)
                policyIntent.putExtra("title", title)
                policyIntent.putExtra("dark", dark)
                startActivity(policyIntent)
                JunkScanner.logMessage("Consent: open Policy Activity")
            }
            R.string.zl_faq -> {
                AppHelpers.logAnalyticsParam(AppContextHolder.get(), "settings", "action", "settings_faq_click")
                DebugLog.logError("SendGA: settings -> settings_faq_click")
                Intent(this, InstructionsActivity::class.java).apply {
                    putExtra("from", 0)
                    startActivity(this)
                }
            }
            R.string.zl_setting_check_update -> {
                AppHelpers.logAnalyticsParam(AppContextHolder.get(), "update", "action", "set_update_click")
                DebugLog.logError("SendGA: update -> set_update_click")
                // Nothing happens when the upgrade session was never created, which is the case
                // when the store package was missing in onCreate.
                val session = UpgradeManager.session ?: return
                val scope = lifecycleScope
                // When the second debug update flag is false, no update is reported. Otherwise the
                // state is observed only if it is not ready yet.
                if (!(AppUpgrade.getInstance().upgradeDialogHelper.customDelegate as UpgradeDelegate).getDebugUpdateFlags().second) {
                    session.callback?.onResult(false)
                } else if (!session.state.ready) {
                    session.state.observe(
                        this,
                        SettingUpgradeCallback(
                            scope, this, session
                        )
                    )
                }
            }
        }
    }

    /**
     * Clears and rebuilds every row in display order, then notifies the adapter. Rows with only
     * settingType 6 and no id or title separate the groups. Within each group, top, normal and
     * bottom backgrounds form one card, so optional rows change the backgrounds of their
     * neighbours.
     */
    fun refreshItems() {
        items.clear()
        // With an update row the feedback row moves to the middle of the first group. Without one,
        // feedback is the group's top row.
        if (addUpdate) {
            items.add(
                SettingItem().apply {
                    settingType = 0
                    icon = R.drawable.zl_ic_setting_update
                    settingId = R.string.zl_setting_check_update
                    title = getString(R.string.zl_setting_check_update)
                    background = R.drawable.zl_bg_setting_top
                    dontShowSubtitle = true
                    isNewMark = true
                }
            )
            items.add(
                SettingItem().apply {
                    settingType = 0
                    icon = R.drawable.zl_ic_setting_feedback
                    settingId = R.string.zl_feedback
                    title = getString(R.string.zl_feedback)
                    background = R.drawable.zl_bg_setting_normal
                    dontShowSubtitle = true
                }
            )
        } else {
            items.add(
                SettingItem().apply {
                    settingType = 0
                    icon = R.drawable.zl_ic_setting_feedback
                    settingId = R.string.zl_feedback
                    title = getString(R.string.zl_feedback)
                    background = R.drawable.zl_bg_setting_top
                    dontShowSubtitle = true
                }
            )
        }
        items.add(
            SettingItem().apply {
                settingType = 0
                icon = R.drawable.zl_ic_setting_faq
                settingId = R.string.zl_faq
                title = getString(R.string.zl_faq)
                background = R.drawable.zl_bg_setting_bottom
            }
        )
        items.add(SettingItem().apply { settingType = 6 })
        items.add(
            SettingItem().apply {
                settingType = 2
                icon = R.drawable.zl_ic_pin_settings
                settingId = R.string.zl_user_interface
                title = getString(R.string.zl_user_interface)
                subTitle = getString(R.string.zl_ui_description)
                background = R.drawable.zl_bg_setting_top
                dontShowSubtitle = true
                switchOpen = getPreferences(this@ZLSettingActivity).isAutoplayVideos()
            }
        )
        items.add(
            SettingItem().apply {
                settingType = 7
                icon = R.drawable.zl_ic_setting_resume_play
                settingId = R.string.zl_resume_played_video
                title = getString(R.string.zl_resume_played_video)
                // Uses the same default of 2 and the same mapping as the popup in onItemClick.
                val resumePlayedMode = FileWriter.getInt(
                    2,
                    "config_resume_played_video"
                )
                subTitle = getString(
                    when (resumePlayedMode) {
                        0 -> R.string.zl_always
                        1 -> R.string.zl_never
                        else -> R.string.zl_every_time
                    }
                )
                showArrow = true
                background = R.drawable.zl_bg_setting_normal
                dontShowSubtitle = true
            }
        )
        items.add(
            SettingItem().apply {
                settingType = 2
                icon = R.drawable.zl_ic_setting_trash
                settingId = R.string.zl_recycle_bin
                title = getString(R.string.zl_recycle_bin)
                background = R.drawable.zl_bg_setting_normal
                dontShowSubtitle = true
                switchOpen = getPreferences(this@ZLSettingActivity).isUseRecycleBin
            }
        )
        items.add(
            SettingItem().apply {
                settingType = 2
                icon = R.drawable.zl_ic_setting_night_mode
                settingId = R.string.zl_night_mode
                title = getString(R.string.zl_night_mode)
                background = R.drawable.zl_bg_setting_normal
                dontShowSubtitle = true
                switchOpen = getPreferences(this@ZLSettingActivity).isNightMode
            }
        )
        // The story row appears only when GLES is supported. It closes its group unless the
        // WhatsApp row follows it.
        if (GlesUtils.isGlesSupported(this)) {
            items.add(
                SettingItem().apply {
                    settingType = 2
                    icon = R.drawable.zl_ic_setting_key
                    settingId = R.string.zl_action_display_story_entrance
                    title = getString(R.string.zl_action_display_story_entrance)
                    subTitle = getString(R.string.zl_whats_app_settings)
                    background =
                        if (!getPreferences(this@ZLSettingActivity).getBoolean2(
                                "isShowWhatAppSetting", false
                            )
                        ) R.drawable.zl_bg_setting_bottom else R.drawable.zl_bg_setting_normal
                    dontShowSubtitle = getPreferences(this@ZLSettingActivity).getBoolean2(
                        "isShowWhatAppSetting",
                        false
                    )
                    switchOpen = FileWriter.getBoolean(
                        "config_show_story",
                        true
                    )
                    // The new mark shows only for an updated old user below the version gate, and
                    // only until onBackPressed clears config_show_story_red.
                    val versionBelow198 = config.isUpdateOldUser()
                            && FeatureGates.GateChecks.isVersionBelow198()
                            && FileWriter.getBoolean(
                        "config_show_story_red",
                        true
                    )
                    this.isNewMark = versionBelow198
                }
            )
        }
        // The WhatsApp row is added only when isShowWhatAppSetting is stored as true. Its switch
        // is on when either folder flag is set.
        if (getPreferences(this).getBoolean2("isShowWhatAppSetting", false)) {
            items.add(
                SettingItem().apply {
                    settingType = 2
                    icon = R.drawable.zl_ic_security_bot
                    settingId = R.string.zl_media_of_whatsapp
                    title = getString(R.string.zl_media_of_whatsapp)
                    background = R.drawable.zl_bg_setting_bottom
                    subTitle = getString(R.string.zl_show_status_videos)
                    switchOpen =
                        getPreferences(this@ZLSettingActivity).isWhatsAppTwoFolderShown() ||
                                getPreferences(this@ZLSettingActivity).isWhatsAppFiveFolderShown()
                }
            )
        }
        items.add(SettingItem().apply { settingType = 6 })
        items.add(
            SettingItem().apply {
                settingType = 7
                icon = R.drawable.zl_ic_language
                settingId = R.string.zl_language
                title = getString(R.string.zl_language)
                background = R.drawable.zl_ic_setting_language
                subTitle = LanguageUtils.getLanguageText(applicationContext)
                showArrow = true
            }
        )
        items.add(SettingItem().apply { settingType = 6 })
        // Without the rate row, the share row takes the background used for single-row groups,
        // such as the language and policy rows.
        if (showRate) {
            items.add(
                SettingItem().apply {
                    settingType = 7
                    icon = R.drawable.zl_ic_setting_rate
                    settingId = R.string.zl_rate_assist_t
                    title = getString(R.string.zl_rate_assist_t)
                    dontShowSubtitle = true
                    background = R.drawable.zl_bg_setting_top
                }
            )
        }
        items.add(
            SettingItem().apply {
                settingType = 7
                icon = R.drawable.zl_ic_setting_share
                settingId = R.string.zl_share
                title = getString(R.string.zl_share)
                background =
                    if (!showRate) R.drawable.zl_ic_setting_language else R.drawable.zl_bg_setting_bottom
            }
        )
        items.add(SettingItem().apply { settingType = 6 })
        items.add(
            SettingItem().apply {
                settingType = 0
                icon = R.drawable.zl_ic_policy
                settingId = R.string.zl_policy
                title = getString(R.string.zl_policy)
                background = R.drawable.zl_ic_setting_language
            }
        )
        items.add(SettingItem().apply { settingType = 6 })
        mAdapter.notifyDataSetChanged()
        // Scrolls so the story row sits near the middle of the list. If the row is missing,
        // indexOfFirst returns -1 and the index is coerced to 0. For example, a list 1800 pixels
        // high with a first child 150 pixels high gives a top offset of 825.
        if (storyGuide) {
            val index = items.indexOfFirst { it.settingId == R.string.zl_action_display_story_entrance }
                .coerceIn(0, items.size - 1)
            listScroller.listView.let { it.smoothScrollToPositionFromTop(index, (it.height - (it.getChildAt(0)?.height ?: 0)) / 2) }
        }
    }

    /**
     * The toolbar home button goes through onBackPressed, so its bookkeeping also runs.
     */
    override fun onOptionsItemSelected(item: MenuItem) : Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        // The rows are rebuilt before the base resume, so preference changes made on other screens
        // appear on return.
        refreshItems()
        super.onResume()
        // The flag is consumed here, so the thanks dialog shows once per DebugModeEvent.
        if (permissionPending) {
            permissionPending = false
            ThanksForAskDialog.show(this)
        }
    }

    /**
     * Saves addUpdate so onCreate can restore it after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(addUpdateKey, addUpdate)
    }

    override fun onStart() {
        super.onStart()
        // Logs a show event on every start, including returns from other screens.
        AppHelpers.logAnalyticsParam(AppContextHolder.get(), "settings", "action", "settings_show")
        DebugLog.logError("SendGA: settings -> settings_show")
    }

    override fun onBackPressed() {
        // Sets an error code only when the screen below is MainActivity.
        if (ActivityStack.getPreviousActivity() is MainActivity) {
            App.lastErrorCode = 1006
        }
        // Clears the red story flag, which removes the new mark and stops the tag event on later
        // fresh starts.
        FileWriter.put(false, "config_show_story_red")
        super.onBackPressed()
    }

    object Launcher {

        /**
         * Mask bit 2 forces isShowUpdate to false, and bit 4 turns the story guide off. With the
         * default mask 0 the guide is on; a mask of 6 turns both off.
         */
        operator fun invoke(context: Context, mask: Int = 0, isShowUpdate: Boolean = false) {
            val isUpdate = if(mask and 2 != 0) false else isShowUpdate
            val isStoryGuide = if(mask and 4 != 0) false else true
            Intent(context, ZLSettingActivity::class.java)
                .putExtra("isShowUpdate", isUpdate)
                .putExtra("is_story_guide", isStoryGuide)
                .let(context::startActivity)
        }
    }

    /**
     * Wraps the list view for the guided scroll in refreshItems. It is created lazily on first
     * use.
     */
    private val listScroller by lazy { ListViewHolder(binding.listView) }
    /**
     * Inflated lazily; the first access happens in setContentView during onCreate.
     */
    val binding by lazy { ZlActivitySettingBinding.inflate(layoutInflater) }
    private val items: ArrayList<SettingItem> = ArrayList()

    /**
     * Read in onCreate and refreshItems, and consumed by the first tap on the story row.
     */
    private var storyGuide = false
}
