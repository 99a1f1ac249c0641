/*
 * Routes several kinds of callback through one class, and each callback reads the shared kind,
 * target and payload fields set at construction. Player events go through invoke, which uses kind
 * to pick between an input-format report and a load report. The lock result goes to a picker
 * fragment. An upgrade query resets the stored prompt state and then decides whether to show the
 * update dialog. The other callbacks build a tab's title view and pass an ad's paid event on to
 * AdmobHelper. Each method casts target and payload to the types it expects, so an instance built
 * for one callback fails with ClassCastException if it is used for another.
 */
package app.callbacks

import app.callbacks4.PlayerListener as PlayerAnalyticsListener
import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import com.zaldadex.upgradelib.UpgradeChecker
import com.zaldadex.upgradelib.UpgradeManager
import com.zaldadex.upgradelib.helper.InstallTracker
import com.zaldadex.upgradelib.helper.UpgradeState
import com.google.android.exoplayer2.Format
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.BaseAdView
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.my.target.Q_2
import com.bramerel.edit.EditorActivity
import com.bramerel.edit.neweditor.CropRVNewHelper
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockController
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockSnapshot
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.PickerFileFragment
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import com.obrobex.admob.AdmobHelper
import app.ads.HiddenListener as BannerAdapter
import app.compat.ColorUtils
import app.decoder.DecoderReuseInfo
import utils.DensityUtils
import fonts.FontLoader
import app.playerutil.PlayerListenerList
import app.prefs.PrefStore
import app.source.MediaLoadInfo
import app.upgrade.HomeUpdateChecker
import app.upgrade.UpgradeConfig
import app.upgradehooks.UpgradeListener
import java.util.ArrayList

class ActionDispatcher : PlayerListenerList.Event<Any>,
    Q_2.d_2,
    UpgradeListener,
    TabLayoutMediator.TabConfigurationStrategy,
    LockController.Listener, OnPaidEventListener {
    /**
     * Only invoke reads this: 0 reports an input-format change, and any other value reports a
     * load.
     */
    @kotlin.jvm.JvmField
    val kind: Int

    /**
     * Holds the object that the active callback casts: a fragment, an upgrade checker, player
     * event info, a crop helper or a Context.
     */
    @kotlin.jvm.JvmField
    val target: Any?

    @kotlin.jvm.JvmField
    val payload: Any?

    constructor(kind: Int, target: Any?, payload: Any?) {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    /**
     * Fixes kind at 0 so that invoke calls onInputFormatChanged; reuseInfo is accepted but not
     * stored.
     */
    constructor(eventInfo: PlayerAnalyticsListener.EventInfo, format: Format, reuseInfo: DecoderReuseInfo) {
        this.kind = 0
        this.target = eventInfo
        this.payload = format
    }

    override fun onResult(snapshot: LockSnapshot) {
        val fragment = target as PickerFileFragment
        // An inactive fragment skips applying the result but still has its operation finished, so
        // both branches end in finishOperation.
        if (!fragment.isActive) {
            fragment.finishOperation()
        } else {
            // A negative status leaves the selection unapplied; otherwise payload must be a Set,
            // which is copied into a new list.
            if (snapshot.status >= 0L) {
                fragment.applyResult(ArrayList(payload as Set<*>), snapshot, false)
            }
            fragment.finishOperation()
        }
    }

    override fun onUpgradeInfo(success: Boolean) {
        val checker = target as UpgradeChecker
        val activity = payload as ComponentActivity
        val manager = UpgradeManager.getInstance()
        // Initialised before config.value is read on the next line.
        manager.ensureInit()
        // The first element of the open setting is cast to Boolean and later gates showing the
        // dialog.
        val first: Any = (manager.config.value as UpgradeConfig).getUpgradeOpenSetting().first
        val openSettingEnabled = first as Boolean
        val canShow = UpgradeChecker.canShow(activity)
        val homeChecker = checker as HomeUpdateChecker
        // The prompt state is reset only after a successful query; a failure goes straight to
        // clearing the flags.
        if (success) {
            if (homeChecker.getUpdateState().canInstall()) {
                // The install tracker is deactivated before completeUpdate is called on the update
                // client.
                InstallTracker.active = false
                homeChecker.completeUpdate(homeChecker.getUpdateClient())
            }
            if (homeChecker.getUpdateState().isUpdateAvailable()) {
                val hostActivity = homeChecker.activity
                if (hostActivity != null) {
                    val versionCode = homeChecker.getUpdateState().getVersionCode()
                    val provider: UpgradeState.Provider = UpgradeState.provider
                    val upgradeState = provider.get(hostActivity)
                    val storeFactory: PrefStore.Factory = PrefStore.factory
                    // A new version resets the stored prompt state.
                    if (versionCode != storeFactory.of(upgradeState.context).prefs.getInt("pi_lcac", 0)) {
                        // Stores the new version code so the reset runs once per version; for
                        // example, a stored 0 and a versionCode of 42 trigger a reset, and the
                        // next callback then finds 42 and skips it.
                        PrefStore.putInt(storeFactory.of(provider.get(hostActivity).context), "pi_lcac", versionCode)
                        provider.get(hostActivity).setLimit(100000)
                        provider.get(hostActivity).setCounter(0)
                        val timeState = provider.get(hostActivity)
                        // Each counter is cleared both on the state object and under its own pref
                        // key, so the two stay in step.
                        timeState.storedTime = 0
                        PrefStore.putInt(storeFactory.of(timeState.context), "pi_mdstt", 0)
                        val countState = provider.get(hostActivity)
                        countState.storedCount = 0
                        PrefStore.putInt(storeFactory.of(countState.context), "pi_mdit", 0)
                        val modeState = provider.get(hostActivity)
                        modeState.storedMode = -2
                        PrefStore.putInt(storeFactory.of(modeState.context), "pi_lmdsooat", -2)
                        provider.get(hostActivity).setPromptShown(false)
                    }
                }
            }
        }
        // Both flags are cleared on success and on failure, before the loaded state is reported.
        homeChecker.checking = false
        homeChecker.requesting = false
        homeChecker.onStateLoaded(homeChecker.getUpdateState())
        LogUtils.log("HomeUpdateChecker  onGetUpgradeInfo------success ----"
                + homeChecker.getUpdateState().isUpdateAvailable())
        LogUtils.log("HomeUpdateChecker  onGetUpgradeInfo------canInstall ----" + homeChecker.getUpdateState().canInstall())
        // Without a dialog host the check ends at once and no dialog is considered.
        if (homeChecker.dialogHost != null) {
            homeChecker.refreshConditions()
            if (homeChecker.blockReason != 0) {
                // This log prints blocked before it is set to true, so it shows the previous
                // value.
                LogUtils.log("HomeUpdateChecker \u4e0d\u80fd\u5c55\u793a\u7248\u672c\u66f4\u65b0\u5f39\u7a97\uff0c\u6761\u4ef6\u4e0d\u6ee1\u8db3\uff1a "
                    + homeChecker.blocked)
                homeChecker.blocked = true
                homeChecker.finishCheck(true)
            } else {
                LogUtils.log("HomeUpdateChecker canUpdate : " + homeChecker.getUpdateState().isUpdateAvailable())
                val immediateInfo = homeChecker.getUpdateState().updateInfo
                LogUtils.log("HomeUpdateChecker can canImmediateUpdate : "
                        + (immediateInfo != null && immediateInfo.allowsUpdateType(1)))
                val flexibleInfo = homeChecker.getUpdateState().updateInfo
                LogUtils.log("HomeUpdateChecker can canFlexibleUpdate : "
                    + (flexibleInfo != null && flexibleInfo.allowsUpdateType(0)))
                // The dialog appears only when the query succeeded, the open setting is on,
                // canShow allows it and an update is available; any other case finishes the check.
                if (success && openSettingEnabled && canShow && homeChecker.getUpdateState().isUpdateAvailable()) {
                    homeChecker.showUpdateDialog()
                } else {
                    homeChecker.finishCheck(true)
                }
            }
        } else {
            homeChecker.finishCheck(true)
        }
    }

    override fun invoke(listener: Any?) {
        val kind1 = kind
        val analyticsListener = listener as PlayerAnalyticsListener
        // Both branches cast target to EventInfo, and payload is a Format for kind 0 or a
        // MediaLoadInfo otherwise.
        when (kind1) {
            0 -> {
                val eventInfo = target as PlayerAnalyticsListener.EventInfo
                analyticsListener.onInputFormatChanged(eventInfo, payload as Format)
            }

            else -> analyticsListener.onLoadReported(target as PlayerAnalyticsListener.EventInfo, payload as MediaLoadInfo)
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val activity: EditorActivity = (target as CropRVNewHelper).activity
        val textView = TextView(activity)
        val titles = payload as List<*>
        // payload must be a list with at least position + 1 entries; the same entry is later cast
        // to String for measuring.
        textView.text = titles[position] as CharSequence
        textView.setTextSize(14F)
        // Width is the measured text plus 2dp on each side; for example, 100px of text at a
        // density where 2dp is 6px gives 112px.
        val width = textView.getPaint()
            .measureText(titles[position] as String) + DensityUtils.dpToPx(activity, 2.0f) * 2
        // -2 is WRAP_CONTENT; the width is then overwritten with the measured value.
        textView.setLayoutParams(ViewGroup.MarginLayoutParams(-2, -2))
        val tabWidth = width.toInt()
        textView.getLayoutParams().width = tabWidth
        // 17 is Gravity.CENTER.
        textView.setGravity(17)
        val typeface = FontLoader.load(R.font.font_bold, textView.context)
        textView.setTypeface(typeface)
        val color = ColorUtils.getColor(textView.context, R.color.white)
        textView.setTextColor(color)
        tab.setCustomView(textView)
        // The params are read back from the tab's custom view and given the same width plus 20dp
        // margins on each side.
        val customView = tab.getCustomView() as TextView
        val layoutParams = customView.getLayoutParams() as ViewGroup.MarginLayoutParams
        layoutParams.width = tabWidth
        layoutParams.height = -2
        layoutParams.leftMargin = DensityUtils.dpToPx(activity, 20.0f)
        layoutParams.rightMargin = DensityUtils.dpToPx(activity, 20.0f)
        customView.layoutParams = layoutParams
    }

    override fun onPaidEvent(value: AdValue) {
        val adapter: BannerAdapter = payload as BannerAdapter
        val adUnitId = adapter.adUnitId
        val adView: BaseAdView? = adapter.adView
        // This stays null when there is no ad view or no response info.
        val responseDetail: String? = adView?.getResponseInfo()?.a()
        val screenName = adapter.screenName
        val adTag = adapter.adTag
        // target must be a Context; the remaining values come from the adapter held in payload.
        AdmobHelper.logPaidEvent(
            target as Context,
            value,
            adUnitId,
            responseDetail,
            adTag,
            screenName
        )
    }
}
