package upgrade

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import appcontext.AppContextHolder
import callback.UpdateCheckCallback
import com.zaldadex.upgradelib.SideUpgradeChecker
import com.zaldadex.upgradelib.helper.UpgradeHelper
import gallery.hidepictures.photovault.lockgallery.clean.UpgradeCallback

/**
 * The settings screen's upgrade check, kept on [UpgradeManager.session] beyond the screen: [start]
 * asks the upgrade helper for the update on offer and posts the answer to [state], whose observers
 * (SideUpgradeCallback, SettingUpgradeCallback) decide what to show; [callback] is told whether the
 * settings list shows the update row.
 */
class UpgradeSession : SideUpgradeChecker(AppContextHolder.get()) {

    /** Told whether the settings list shows the update row. */
    var callback: UpgradeCallback? = null

    /** The settings screen the session shows its prompts on. */
    var activity: ComponentActivity? = null

    /** The context prompts and toasts read their texts from: the screen, else the application. */
    val context: Context?
        get() = activity ?: AppContextHolder.get()

    /** True from [start] until an observer acted on the answer. */
    var pending = false

    /** A non-zero value holds back the update prompt; [noticeShown] then records that it is owed. */
    var retryCount = 0

    /** True when a held-back prompt is still owed. */
    var noticeShown = false

    /** The answer of the last check: true when the update info was found on the server. */
    val state = CheckState()

    /** Starts a check for [activity]; the answer goes to [state] on the main thread. */
    fun start(activity: ComponentActivity) {
        this.activity = activity
        pending = true
        upgradeHelper().checkUpdate(activity, object : UpgradeHelper.UpdateInfoCallback {
            override fun onUpdateInfo(info: Any?) {
                state.value = info != null
            }
        })
    }

    /** The settings row follows every result of a check. */
    override fun onUpdateChecked(available: Boolean) {
        super.onUpdateChecked(available)
        callback?.onResult(available)
    }

    fun isUpdateAvailable(): Boolean = upgradeHelper().isUpdateAvailable()

    /** What the update on offer allows: a flexible update is prompted, an immediate one blocks. */
    fun upgradeCheck(): Offer = Offer(upgradeHelper())

    /** Shows the update on offer for [activity] (the helper opens the store page). */
    fun startUpdate(activity: ComponentActivity, scope: LifecycleCoroutineScope) {
        this.activity = activity
        val helper = upgradeHelper()
        helper.showUpgrade(helper.updateInfo)
    }

    /** What is shown when neither a prompt nor a block applies. */
    fun notifier(): Notifier = Notifier(this)

    /** Lets the screen go: the session no longer shows anything on it. */
    fun release() {
        activity = null
        pending = false
    }

    /** The update on offer, as the settings screen reads it. */
    class Offer(private val helper: UpgradeHelper) {
        fun shouldPrompt(): Boolean = helper.isFlexibleUpdate()

        fun showPrompt() {
            helper.startFlexibleUpdate()
        }

        fun isBlocked(): Boolean = helper.isImmediateUpdate()
    }

    /** The default outcome: no update to show, so the session lets its screen go. */
    class Notifier(private val session: UpgradeSession) {
        fun showDefault(context: Context?) {
            UpgradeHelper.log("no update to show on ${context?.javaClass?.simpleName}")
            session.release()
        }
    }

    /** The check's answer; [ready] once an observer waits on it, so the screen observes it once. */
    class CheckState : MutableLiveData<Boolean>() {
        var ready = false
            private set

        fun observe(owner: LifecycleOwner, callback: UpdateCheckCallback) {
            ready = true
            observe(owner, Observer<Boolean> { callback.onCheckResult(it) })
        }
    }
}
