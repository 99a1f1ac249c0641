/*
 * Runs the settings screen. It builds the list of setting rows, reacts to taps on them, and drives
 * the remove-ads menu entry and the update row. refreshItems rebuilds the items list that
 * ConfigItemAdapter shows, and each row's width field holds the string resource that onItemClick
 * uses to dispatch the tap. Toggle rows write SharedPreferences and then call refreshItems, so the
 * list always mirrors the stored values. onResume also rebuilds the list, and it triggers a
 * restart when onEventMainThread asked for one. One UpdateManager is shared through
 * UpdateManagerHolder: onCreate creates it if none exists and onDestroy resets the holder.
 */
package gallery.hidepictures.photovault.lockgallery.main

import app.ui.adapters.ConfigItemAdapter
import analytics.AnalyticsContext
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import com.ga.editor.basecommon.language.LanguageUtils
import com.ga.editor.basecommon.liveeventbus.LiveEventBus as EventBusHolder
import com.bramerel.edit.neweditor.ItemViewAction
import app.events.CompatChecks
import core.CoreConst
import dev.`in`.common.core.activity.PolicyActivity
import app.dispatch.LazyValueFactory
import app.dispatch.SwitchSupplier2
import events.WhatsAppEvent
import extensions.MediaDatabase
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import gallery.hidepictures.photovault.lockgallery.databinding.ZlActivitySettingBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.ChangeLanguageDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.StoryCloseDialog
import gallery.hidepictures.photovault.lockgallery.activities.InstructionsActivity
import gallery.hidepictures.photovault.lockgallery.zl.feedback.FeedbackActivity
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.DeferredAction
import gallery.hidepictures.photovault.lockgallery.media.helpers2.ListViewHolder
import gallery.hidepictures.photovault.lockgallery.common.utils.RatePromptUtils
import gallery.hidepictures.photovault.lockgallery.common.utils.RemoveAdsBilling
import gles.GlesUtils
import insets.InsetsCallback
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.actions2.OnChangeListenerB
import listeners.MenuActionClickListener
import listeners.VersionClickListener
import launcher.CoroutineLauncher
import logging.AppUtils
import events.MainThreadEvent2
import app.util3.ActivityStack
import np.NPFog
import observers.DroppedFrameWatcher
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import prefs.PreferenceStore
import rating.RateChecker
import config.RemoteConfig
import restart.RestartHelper
import app.feedback.AdSlotConfig
import startup.AppInitializer
import app.player.PlayerBundleHelper
import tasks.DelayedRunnable
import app.errors.SqlAppender
import theme.ThemeHelper
import ads.loader.AdHelper
import tracking.Events
import app.intent.ActivityHelper
import app.intent.ToastUtils
import update.UpdateConfig
import update.UpdateManager
import update.UpdateManagerHolder

@SuppressLint(value = ["ClickableViewAccessibility", "InflateParams"])
class ZLSettingActivity : BaseActivity(), AdapterView.OnItemClickListener {

    companion object Starter {

        /**
         * Bit tested in flags by start. When it is set, the update row request from the caller is
         * dropped.
         */
        const val NO_UPDATE = 2

        // flags is a bit mask: bit 2 ignores isShowUpdate, bit 4 turns the story guide off
        fun start(context: Context, flags: Int, isShowUpdate: Boolean) {
            // For example, flags = 6 with isShowUpdate = true gives showUpdate = false and
            // storyGuide = false. flags = 0 keeps isShowUpdate and turns the guide on.
            val showUpdate = if ((flags and NO_UPDATE) != 0) false else isShowUpdate
            val storyGuide = (flags and 4) == 0
            val intent =
                Intent(context, ZLSettingActivity::class.java)
                    .putExtra("isShowUpdate", showUpdate)
                    .putExtra("is_story_guide", storyGuide)
            context.startActivity(intent)
        }

    }

    /**
     * Assigned in onCreate before any refreshItems call, because refreshItems ends with
     * notifyDataSetChanged on it. A refresh before that would throw an uninitialized lateinit
     * error.
     */
    private lateinit var mAdapter: ConfigItemAdapter
    /**
     * The same list object is handed to the adapter. refreshItems clears and refills it in place
     * rather than replacing it, so the adapter keeps seeing the current rows.
     */
    private val items: ArrayList<AdSlotConfig> = ArrayList()
    /**
     * Decided once in onCreate from remote config and the rated state. onEventMainThread can set
     * it back to false.
     */
    private var showRateItem = false
    /**
     * Created only while ad removal is not yet owned. onDestroy uses its non-null state to decide
     * whether billing must be disposed.
     */
    private var storyHelper: RemoveAdsBilling? = null
    /**
     * The remove-ads entry from the options menu. Its visibility is set from ownership and the
     * known price.
     */
    private var actionMenuItem: MenuItem? = null
    /**
     * Controls whether refreshItems puts the update row first. It survives recreation through
     * isAddUpdateKey.
     */
    var showUpdateItem = false
    private val isAddUpdateKey = "isAddUpdate"
    /**
     * Time of the last accepted tap, from elapsedRealtime. Paired with lastClickId to drop
     * repeated taps on the same row.
     */
    private var lastClickTime: Long = 0
    private var lastClickId: Long = 0
    /**
     * Comes from the intent only on a fresh start. While it is true, each refreshItems scrolls to
     * the story row and runs the guide action, and the first tap on that row just clears it.
     */
    private var showStoryGuide = false

    /**
     * The binding is inflated on first access. setContentView in onCreate is that first access.
     */
    val binding by lazy { ZlActivitySettingBinding.inflate(layoutInflater) }
    /**
     * Wraps this activity. The story guide uses it to reach the ListView and to run the highlight
     * action.
     */
    private val listScroller by lazy { ListViewHolder(this) }


    /**
     * Clears the story badge preference so the story row is built with clickable false from then
     * on. The error code is set only when the screen below is MainActivity.
     */
    override fun onBackPressed() {
        val pre = ActivityStack.getPreviousActivity()
        if (pre is MainActivity) {
            App.lastErrorCode = 1006
        }
        PreferenceStore.putValue(false, "config_show_story_red")
        super.onBackPressed()
    }

    @SuppressLint("InflateParams", "SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppInitializer.init(this)
        ThemeHelper.init(this)
        // setContentView reads binding here, which forces the lazy inflation. Everything below
        // that touches binding.listView relies on it.
        setContentView(binding.rootView)
        LanguageUtils.changeLanguage(
            this,
            MediaDatabase.appPrefs(this).getLanguageIndex()
        )
        setSupportActionBar(binding.toolbar)

        // The billing helper is only set up when removal is not yet owned. SettingsRefreshListener
        // gets this activity, so purchase results can come back to the screen.
        if (!RemoveAdsBilling.hasRemoveAds(this)) {
            storyHelper = RemoveAdsBilling(this, SettingsRefreshListener(this))
            storyHelper?.queryProductAndPurchases()
        }

        // After recreation the update row is restored only when it had been shown. A false value
        // never hides a row that is already set.
        if (savedInstanceState != null) {
            val isAdd = savedInstanceState.getBoolean(isAddUpdateKey)
            if (isAdd) {
                showUpdateItem = true
            }
        }

        // On a fresh start, the story tag analytics event is logged under the same condition that
        // refreshItems uses for the story row's clickable flag.
        if (savedInstanceState == null) {
            if (ToastUtils.getConfig(this).isStoryTagEnabled()) {
                val showRed =
                    CompatChecks.VersionChecks.isOlderThan198() && PreferenceStore.getBoolean(
                        "config_show_story_red", true
                    )
                if (showRed) {
                    PlayerBundleHelper.logAndFlush("settings", "action", "settings_story_tag_show","SendGA: settings -> settings_story_tag_show")
                }
            }
            showStoryGuide = intent.getBooleanExtra("is_story_guide", false)
        } else {
            // After recreation the guide is not replayed, and purchases are re-read because the
            // helper was just rebuilt.
            showStoryGuide = false
            storyHelper?.refreshPurchases()
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = resources.getString(NPFog.d(2126241050))
        // The adapter starts with an empty items list. The first rows appear when onResume calls
        // refreshItems.
        mAdapter = ConfigItemAdapter(this, items)
        val listView = binding.listView
        // footer
        val footer = LayoutInflater.from(this).inflate(NPFog.d(2124732999), null)
        val tvVersion = footer as TextView
        tvVersion.text = "Version 2.7.0"
        tvVersion.setOnClickListener(VersionClickListener(this, 12))
        // The footer takes the list position right after the last item. onItemClick returns early
        // on that position instead of indexing past items.
        listView.addFooterView(tvVersion)
        binding.listView.adapter = mAdapter
        binding.listView.onItemClickListener = this
        val rated = RateChecker.isRated(this)
        // Users flagged by isUpdateOldUser never see the rate row. Everyone else sees it only when
        // the remote rate_config is exactly "yes" and the app is not yet rated. An empty config
        // value counts as "no".
        if (MediaDatabase.appPrefs(this).isUpdateOldUser()) {
            showRateItem = false
        } else {
            var rateConfig = RemoteConfig.getString("rate_config", "no")
            if (TextUtils.isEmpty(rateConfig)) {
                rateConfig = "no"
            }
            val showCfg = TextUtils.equals("yes", rateConfig)
            showRateItem = showCfg && !rated
        }
        ActivityHelper.setStatusBarColor(
            this,
            ToastUtils.getAttrColor(2130970101, this)
        )
        // This one flag object is given both to the runnable posted 300 ms later and to the update
        // callback, so they share its state.
        val hasResumed = AtomicReference<Boolean?>(false)
        binding.listView.postDelayed(DelayedRunnable(6, hasResumed, this), 300)
        val isClickUpdate = intent.getBooleanExtra("isShowUpdate", false)
        val listener = UpdateShowCallback(isClickUpdate, this, hasResumed)
        // A manager is created only when the holder is empty. If another live instance already
        // created one, this screen neither replaces it nor attaches its own listener.
        if (UpdateManagerHolder.manager == null) {
            val manager = UpdateManager()
            UpdateManagerHolder.manager = manager
            manager.listener = listener
            // The manager gets this activity and init only when the package checked by
            // isAppInstalled is present. Otherwise it stays in the holder with just its listener.
            if (AdHelper.isAppInstalled(
                    this.applicationContext,
                    "com.android.vending"
                )
            ) {
                manager.activity = this
                manager.init(this)
                val scope = lifecycleScope
                val upgradeLib = com.zaldadex.upgradelib.a_2.getInstance()
                upgradeLib.a()
                // The enable flag is the second value of upgradeOpenSetting in the update config.
                // When it is false the listener gets onResult(false) at once and no state is
                // observed.
                val enableUpdate = (upgradeLib.c.b as UpdateConfig).upgradeOpenSetting.second as Boolean
                if (!enableUpdate) {
                    manager.listener?.onResult(false)
                } else {
                    manager.getStateLiveData().observe(this, com.zaldadex.upgradelib.c_2(manager, scope, this))
                }
            }
        }

        // Window insets on the root view are handled by InsetsCallback, which gets this activity.
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.rootView,
            InsetsCallback(this, 13)
        )
    }

    /**
     * The remove-ads item uses a custom action view, so taps go to the view's click listener and
     * not to onOptionsItemSelected. The item shows only when removal is not owned and a non-empty
     * price is known.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_remove_ads, menu)
        actionMenuItem = menu?.findItem(R.id.menu_remove_ads)
        actionMenuItem?.actionView = layoutInflater.inflate(R.layout.item_menu_ads_remove, null)
        actionMenuItem?.actionView?.setOnClickListener(MenuActionClickListener(this, 7))
        if (actionMenuItem != null) {
            val visible = !RemoveAdsBilling.hasRemoveAds(this)
            val visibleIfDataExist = !TextUtils.isEmpty(RemoveAdsBilling.getRemoveAdPrice(this)) && visible
            actionMenuItem?.isVisible = visibleIfDataExist
        }
        return true
    }

    /**
     * The shared update manager is reset before the activity is torn down. Billing is disposed
     * only if this screen created a helper, and any exception from that is logged, not rethrown.
     */
    override fun onDestroy() {
        UpdateManagerHolder.reset(false)
        super.onDestroy()
        try {
            if (storyHelper != null) {
                RemoveAdsBilling.disposeBilling()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CoroutineLauncher.getLogger().logException(e)
        }
    }

    /**
     * Handled only when this activity is on top of the stack and the event reports a change. It
     * then hides the rate row, rebuilds the list and sets pendingRestart, which the next onResume
     * consumes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: MainThreadEvent2) {
        val activity = ActivityStack.getTopActivity()
        if (event.changed && activity is ZLSettingActivity) {
            showRateItem = false
            refreshItems()
            pendingRestart = true
        }
    }

    /**
     * Dispatches a tap by the tapped row's width field, the string resource of that row. Separator
     * rows carry no such id and fall through every branch.
     */
    @SuppressLint("StringFormatInvalid")
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Positions at or past items.size belong to the version footer.
        if (position >= items.size) {
            return
        }
        val defStr = ""
        val timeMillis = SystemClock.elapsedRealtime()
        // Drops a second tap on the same row id within 500 ms. For example, taps at 1000 and 1300
        // on id 3 handle only the first, while a tap at 1600 is handled. A tap on another id is
        // always handled.
        if (timeMillis - lastClickTime < 500 && id == lastClickId) {
            return
        }

        lastClickId = id
        lastClickTime = timeMillis

        val `object` = items[position]
        val tag = `object`.width
        val context: Context = this
        if (tag == R.string.tell_friend_custom) {
            PlayerBundleHelper.logAndFlush("settings", "action", "settings_fdb_click","SendGA: settings -> settings_fdb_click")
            FeedbackActivity.start(context, 2, 0)
        } else if (tag == R.string.setting_auto_play_videos) {
            // Writes the flipped value, rebuilds the rows, then logs according to the value as
            // re-read after the write.
            MediaDatabase.appPrefs(this).getPrefs().edit()
                .putBoolean("autoplay_videos", !MediaDatabase.appPrefs(this).isAutoplayVideos())
                .apply()
            refreshItems()
            if (MediaDatabase.appPrefs(this).isAutoplayVideos()) {
                PlayerBundleHelper.logAndFlush("settings", "action", "settings_autoplay_click_open","SendGA: settings -> settings_autoplay_click_open")
            } else {
                PlayerBundleHelper.logAndFlush("settings", "action", "settings_autoplay_click_close","SendGA: settings -> settings_autoplay_click_close")
            }
        } else if (tag == R.string.setting_recycle_bin) {
            MediaDatabase.appPrefs(this).getPrefs().edit()
                .putBoolean("use_recycle_bin", !MediaDatabase.appPrefs(this).isUseRecycleBin())
                .apply()
            refreshItems()
            if (MediaDatabase.appPrefs(this).isUseRecycleBin()) {
                PlayerBundleHelper.logAndFlush("settings", "action", "settings_trash_click_open","SendGA: settings -> settings_trash_click_open")
            } else {
                PlayerBundleHelper.logAndFlush("settings", "action", "settings_trash_click_close","SendGA: settings -> settings_trash_click_close")
            }
        } else if (tag == R.string.language) {
            Events.logEvent(AnalyticsContext.get(), "settings", "action", "settings_language_click")
            AppUtils.logMessage("SendGA: settings -> settings_language_click")
            val dialog = ChangeLanguageDialog(
                this,
                MediaDatabase.appPrefs(this).getLanguageIndex(),
                OnChangeListenerB((this), 11)
            )
        } else if (tag == R.string.share_app) {
            PlayerBundleHelper.logAndFlush("settings", "action", "settings_share_click","SendGA: settings -> settings_share_click")
            try {
                // FLAG_ACTIVITY_NEW_TASK is set on the send intent itself. The chooser wraps it,
                // and any failure while building or starting it is only printed.
                val intent = Intent(Intent.ACTION_SEND)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.type = "text/plain"
                var title: String = defStr
                // If the label lookup throws, the subject stays the empty default.
                try {
                    title = this.packageManager.getApplicationLabel(this.applicationInfo).toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                intent.putExtra(Intent.EXTRA_SUBJECT, title)
                intent.putExtra(
                    Intent.EXTRA_TEXT, String.format(
                        getString(NPFog.d(2126240325)),
                        "https://share.example/app"
                    )
                )
                startActivity(Intent.createChooser(intent, getString(R.string.share_app)))
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else if (tag == R.string.privacy_policy) {
            Events.logEvent(AnalyticsContext.get(), "settings", "action", "settings_privacy_click")
            AppUtils.logMessage("SendGA: settings -> settings_privacy_click")
                // The header color and the dark extra both follow the stored dark theme choice.
                val color = Color.parseColor(if (MediaDatabase.appPrefs(this)
                        .isDarkTheme()
                ) "#151623" else "#226AF8")
                val title = getString(R.string.privacy_policy)
                // Falls back to a fixed address when CoreConst.EMAIL is empty.
                var email = CoreConst.EMAIL
                if (email.length == 0) {
                    email = "support@app.example"
                }
                val useLightStatusbar = MediaDatabase.appPrefs(this).isDarkTheme()
                val intent = Intent(this, PolicyActivity::class.java)
                val url = "https://policy.example/privacypolicy.html"
                // The suffix stays empty when there is no locale or its language is empty.
                // Otherwise it is "?lang=" followed by language, "_" and country, or by language
                // alone when country is empty. For example, fr with CA gives ?lang=fr_CA.
                var lang = defStr
                val locale = resources.configuration.locale
                if (locale != null) {
                    val language = locale.getLanguage()
                    if (!TextUtils.isEmpty(language)) {
                        val country = locale.country
                        lang = PlayerBundleHelper.concat(
                            "?lang=",
                            if (!TextUtils.isEmpty(country)) {
                                SqlAppender.concatThree(language, "_", country)
                            } else {
                                language
                            }
                        )
                    }
                }
                intent.putExtra("url", url + lang)
                intent.putExtra("color", color)
                intent.putExtra("email", email)
                intent.putExtra("title", title)
                intent.putExtra("dark", useLightStatusbar)
                this.startActivity(intent)
                CoroutineLauncher.getLogger().log("Consent: open Policy Activity")
        } else if (tag == R.string.str_dark_mode) {

            // Flips the stored theme, logs the new state, then applies the night mode stored under
            // night_mode. It uses 1 when that key is missing.
            val mMode = MediaDatabase.appPrefs(this).isDarkTheme()
            MediaDatabase.appPrefs(this).setDarkTheme(!mMode)
            if (MediaDatabase.appPrefs(this).isDarkTheme()) {
                PlayerBundleHelper.logEventSelf("settings", "action", "settings_dark_click_open")
            } else {
                PlayerBundleHelper.logEventSelf("settings", "action", "settings_dark_click_close")
            }
            AppCompatDelegate.setDefaultNightMode(
                MediaDatabase.appPrefs(this).getPrefs().getInt("night_mode", 1)
            )
        } else if (tag == R.string.story) {
            // While the guide is active, the first tap on the story row only ends the guide and
            // does nothing else.
            if (showStoryGuide) {
                showStoryGuide = false
                return
            }
            // When the story feature is off, a tap turns it on, rebuilds the rows and posts true
            // on the config_show_story_guide channel. When it is on, the tap only opens the close
            // dialog.
            val storyOpen =
                PreferenceStore.getBoolean("config_show_story", true)
            if (!storyOpen) {
                PreferenceStore.putValue(true, "config_show_story")
                Events.logEvent(AnalyticsContext.get(), "settings", "action", "settings_story_open")
                AppUtils.logMessage("SendGA: settings -> settings_story_open")
                refreshItems()
                EventBusHolder.get().with("config_show_story_guide").post(true)
            } else {
                Events.logEvent(AnalyticsContext.get(), "settings", "action", "settings_story_close_show")
                AppUtils.logMessage("SendGA: settings -> settings_story_close_show")

                val callback = LazyValueFactory(11)
                val dialog = StoryCloseDialog(
                    this,
                    callback,
                    SwitchSupplier2(this, 20)
                )
                dialog.show()
            }
        } else if (tag == R.string.rate_app) {
            RatePromptUtils.showRatePromptIfNeeded(
                10,
                this
            )
        } else if (tag == R.string.str_how_use) {
            Events.logEvent(AnalyticsContext.get(), "settings", "action", "settings_faq_click")
            AppUtils.logMessage("SendGA: settings -> settings_faq_click")
            val intent = Intent(this, InstructionsActivity::class.java)
            intent.putExtra("from", 0)
            startActivity(intent)
        } else if (tag == R.string.setting_whats_app_two_folder) {
            // The new value is the opposite of whether either folder option is on, so any on state
            // turns both off. The five-folder key is always cleared and the dialog-checked flag is
            // always set.
            val mShowTwo =
                (MediaDatabase.appPrefs(this).isWhatsAppTwoFolderShown() || MediaDatabase.appPrefs(this).isWhatsAppFiveFolderShown())
            val mWhatsAppTwoFolderShow = !mShowTwo
            MediaDatabase.appPrefs(this).getPrefs().edit().putBoolean(
                "whatAppTwoFolderShow",
                mWhatsAppTwoFolderShow
            )
                .apply()
            MediaDatabase.appPrefs(this).getPrefs().edit()
                .putBoolean("whatAppFiveFolderShow", false).apply()
            MediaDatabase.appPrefs(this@ZLSettingActivity).getPrefs().edit()
                .putBoolean("isWhatAppDialogChecked", true).apply()
            refreshItems()

            // MainScope is not bound to this activity's lifecycle, so this IO work also runs after
            // the screen is gone. It refreshes the media data or clears its cache by the stored
            // value, then posts that value in WhatsAppEvent.Changed.
            MainScope().launch(Dispatchers.IO) {
                if (!MediaDatabase.appPrefs(this@ZLSettingActivity).isWhatsAppTwoFolderShown()) {
                    MediaDataProvider.refresh(
                        App.AppUtils.getAppContext()
                    )
                } else {
                    MediaDataProvider.clearCache(App.AppUtils.getAppContext())
                }
                EventBus.getDefault().post(
                    WhatsAppEvent.Changed(
                        MediaDatabase.appPrefs(this@ZLSettingActivity).isWhatsAppTwoFolderShown()
                    )
                )
            }

            // Logs by the stored value. That value was written above, before the background work
            // started.
            if (MediaDatabase.appPrefs(this).isWhatsAppTwoFolderShown()) {
                PlayerBundleHelper.logAndFlush("settings", "action", "settings_whatsapp_open","SendGA: settings -> settings_whatsapp_open")
            } else {
                PlayerBundleHelper.logAndFlush("settings", "action", "settings_whatsapp_close","SendGA: settings -> settings_whatsapp_close")
            }
        } else if (tag == R.string.update) {
            PlayerBundleHelper.logAndFlush("update", "action", "set_update_click","SendGA: update -> set_update_click")
            // Nothing happens without a shared manager, for example when another instance owns it
            // or it was reset.
            val manager = UpdateManagerHolder.manager ?: return
            val scope = lifecycleScope
            val upgradeLib = com.zaldadex.upgradelib.a_2.getInstance()
            upgradeLib.a()
            val enableUpdate = (upgradeLib.c.b as UpdateConfig).upgradeOpenSetting.second as Boolean
            if (!enableUpdate) {
                manager.listener?.onResult(false)
            } else if (!manager.getStateLiveData().observing) {
                manager.getStateLiveData().observe(this, DroppedFrameWatcher(manager, this, scope))
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * The rows are rebuilt on every resume, so changes made on other screens show up. A pending
     * restart runs once and is cleared first.
     */
    override fun onResume() {
        refreshItems()
        super.onResume()
        if (pendingRestart) {
            pendingRestart = false
            RestartHelper.restart(this)
        }
    }

    /**
     * Stores showUpdateItem under isAddUpdateKey so onCreate can restore the update row after
     * recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(isAddUpdateKey, showUpdateItem)
    }

    override fun onStart() {
        super.onStart()
        PlayerBundleHelper.logAndFlush("settings", "action", "settings_show","SendGA: settings -> settings_show")
    }

    // gravity holds the row type; rows of type 6 are empty separators
    fun refreshItems() {
        // Rows are added in display order, and some are conditional: update, rate, story (needs
        // GLES) and the folder row (needs isShowWhatAppSetting). Fields are reused per row. height
        // is the icon, tag the label text and padding the background drawable. On type 2 rows,
        // visible holds the current preference value.
        items.clear()
            // With the update row present, it takes the group's top background and the tell-friend
            // row moves to the line background.
            if (showUpdateItem) {
                var item0 = AdSlotConfig()
                item0.gravity = 0
                item0.height = R.drawable.ic_update
                item0.width = R.string.update
                item0.tag = getString(R.string.update)
                item0.padding = R.drawable.bg_setting_header
                item0.enabled = true
                item0.clickable = true
                items.add(item0)
                item0 = AdSlotConfig()
                item0.gravity = 0
                item0.height = R.drawable.ic_tell_friend
                item0.width = R.string.tell_friend_custom
                item0.tag = getString(R.string.tell_friend_custom)
                item0.padding = R.drawable.play_background_line4list
                item0.enabled = true
                items.add(item0)
            } else {
                val item0 = AdSlotConfig()
                item0.gravity = 0
                item0.height = R.drawable.ic_tell_friend
                item0.width = R.string.tell_friend_custom
                item0.tag = getString(R.string.tell_friend_custom)
                item0.padding = R.drawable.bg_setting_header
                item0.enabled = true
                items.add(item0)
            }
        var item0 = AdSlotConfig()
        item0.gravity = 0
        item0.height = R.drawable.ic_how_use
        item0.width = R.string.str_how_use
        item0.tag = getString(R.string.str_how_use)
        item0.padding = R.drawable.cardview_dark_background
        items.add(item0)
        item0 = AdSlotConfig()
        item0.gravity = 6
        items.add(item0)
        item0 = AdSlotConfig()
        item0.gravity = 2
        item0.height = R.drawable.ic_autoplay
        item0.width = R.string.setting_auto_play_videos
        item0.tag = getString(R.string.setting_auto_play_videos)
        item0.padding = R.drawable.bg_setting_header
        item0.enabled = true
        item0.visible = MediaDatabase.appPrefs(this).isAutoplayVideos()
        items.add(item0)
        item0 = AdSlotConfig()
        item0.gravity = 2
        item0.height = R.drawable.ic_trash
        item0.width = R.string.setting_recycle_bin
        item0.tag = getString(R.string.setting_recycle_bin)
        item0.padding = R.drawable.play_background_line4list
        item0.enabled = true
        item0.visible = MediaDatabase.appPrefs(this).isUseRecycleBin()
        items.add(item0)
        item0 = AdSlotConfig()
        item0.gravity = 2
        item0.height = R.drawable.ic_dark_mode
        item0.width = R.string.str_dark_mode
        item0.tag = getString(R.string.str_dark_mode)
        item0.padding = R.drawable.play_background_line4list
        item0.enabled = true
        item0.visible = MediaDatabase.appPrefs(this).isDarkTheme()
        items.add(item0)
        // The story row exists only with GLES support. Its background and enabled flag depend on
        // whether the folder row follows it: the line background when it does, the closing
        // background when it is last.
        if (GlesUtils.isGlesSupported(this)) {
            item0 = AdSlotConfig()
            item0.gravity = 2
            item0.height = R.drawable.ic_story
            item0.width = R.string.story
            item0.tag = getString(R.string.story)
            item0.subtitle = (getString(NPFog.d(2126241051)))
            item0.padding = if (MediaDatabase.appPrefs(this).getPrefs().getBoolean(
                    "isShowWhatAppSetting",
                    false
                )
            ) {
                R.drawable.play_background_line4list
            } else {
                R.drawable.cardview_dark_background
            }
            item0.enabled = MediaDatabase.appPrefs(this).getPrefs()
                .getBoolean("isShowWhatAppSetting", false)
            item0.visible = PreferenceStore.getBoolean(
                "config_show_story",
                true
            )
            // clickable repeats the badge condition from onCreate. It is false whenever the story
            // tag is turned off in config.
            item0.clickable = if (ToastUtils.getConfig(this).isStoryTagEnabled()) {
                CompatChecks.VersionChecks.isOlderThan198() && PreferenceStore.getBoolean(
                    "config_show_story_red",
                    true
                )
            } else {
                false
            }
            items.add(item0)
        }
        if (MediaDatabase.appPrefs(this).getPrefs()
                .getBoolean("isShowWhatAppSetting", false)
        ) {
            item0 = AdSlotConfig()
            item0.gravity = 2
            item0.height = R.drawable.ic_whats_app_new
            item0.width = R.string.setting_whats_app_two_folder
            item0.tag = getString(R.string.setting_whats_app_two_folder)
            item0.padding = R.drawable.cardview_dark_background
            item0.subtitle = (getString(NPFog.d(2126241100)))
            // The folder row reads as on when either the two-folder or the five-folder preference
            // is set, matching the rule its tap handler uses to flip them.
            item0.visible =
                MediaDatabase.appPrefs(this).isWhatsAppTwoFolderShown() || MediaDatabase.appPrefs(
                    this
                ).isWhatsAppFiveFolderShown()
            items.add(item0)
        }
        item0 = AdSlotConfig()
        item0.gravity = 6
        items.add(item0)
        item0 = AdSlotConfig()
        item0.gravity = 7
        item0.height = R.drawable.ic_language
        item0.width = R.string.language
        item0.tag = getString(R.string.language)
        item0.padding = R.drawable.line_bg
        item0.url = LanguageUtils.getLanguageText(applicationContext)
        items.add(item0)
        item0 = AdSlotConfig()
        item0.gravity = 6
        items.add(item0)
        // The share row takes the line background when it is alone and the closing background when
        // the rate row sits above it.
        if (showRateItem) {
            // rate me
            item0 = AdSlotConfig()
            item0.gravity = 7
            item0.height = R.drawable.ic_rate_me
            item0.width = R.string.rate_app
            item0.tag = getString(R.string.rate_app)
            item0.enabled = true
            item0.padding = R.drawable.bg_setting_header
            items.add(item0)
        }

        item0 = AdSlotConfig()
        item0.gravity = 7
        item0.height = R.drawable.ic_share
        item0.width = R.string.share_app
        item0.tag = getString(R.string.share_app)
        item0.padding = if (showRateItem) {
            R.drawable.cardview_dark_background
        } else {
            R.drawable.line_bg
        }
        items.add(item0)
        item0 = AdSlotConfig()
        item0.gravity = 6
        items.add(item0)
        item0 = AdSlotConfig()
        item0.gravity = 0
        item0.height = R.drawable.ic_privacy_policy
        item0.width = R.string.privacy_policy
        item0.tag = getString(R.string.privacy_policy)
        item0.padding = R.drawable.line_bg
        items.add(item0)
        item0 = AdSlotConfig()
        item0.gravity = 6
        items.add(item0)
        // The adapter is told once, after the whole list is rebuilt.
        mAdapter.notifyDataSetChanged()

        // indexOfFirst returns -1 when the story row is absent, for example without GLES, and
        // coerceIn turns that into 0. The list always holds several unconditional rows, so the
        // range is never empty.
        if (showStoryGuide) {
            var position = items.indexOfFirst {
                it.width == R.string.story
            }
            position = position.coerceIn(0, items.size - 1)
            val action = ItemViewAction(position, 1, listScroller)
            val listView = listScroller.listView
            val firstVisiblePosition = listView.firstVisiblePosition
            var itemView: View? = null
            // The child index is relative to the first visible row. For example, position 6 with
            // firstVisiblePosition 2 is child 4.
            if (firstVisiblePosition <= position && position <= listView.lastVisiblePosition) {
                itemView = listView.getChildAt(position - firstVisiblePosition)
            }
            if (itemView != null) {
                action.invoke(itemView)
            } else {
                listView.smoothScrollToPosition(position)
                listView.postDelayed(
                    DeferredAction(action, listScroller, position), 350
                )
            }
        }
    }
}
