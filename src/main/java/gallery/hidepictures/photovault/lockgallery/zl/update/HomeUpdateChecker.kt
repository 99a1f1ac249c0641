/*
 * Drives the home-screen update flow on top of the b_2 superclass. Its overrides decide whether to
 * hand a dialog to a at once or defer through pendingResume, show the update dialog, and report
 * outcomes to listener through notifyListener. Callers must set activity first, because
 * checkUpgrade, showUpdateDialog, i and resumeAfterDialog do nothing without it. The flags
 * dialogShown, pendingDialog and pendingResume are plain fields shared by these callbacks and
 * outside callers, with no locking. The stored "actionSetUpgrade" and "actionHomeUpgrade"
 * strategies in config.prefs gate f and choose the event names in reportUpdateOk.
 */
package gallery.hidepictures.photovault.lockgallery.zl.update

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.text.TextUtils

import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope

import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import gallery.hidepictures.photovault.lockgallery.ss.extensions.adConfig
import gallery.hidepictures.photovault.lockgallery.ss.helpers.AdConfig
import gallery.hidepictures.photovault.lockgallery.core.utils.UpdateUtil

import editor.EditorConfig
import permission.PermissionUtils
import q1.o_2

class HomeUpdateChecker : com.zaldadex.upgradelib.b_2() {

    /**
     * Built on first access from App.getInstance(), so the App instance must exist before any
     * method reads config.
     */
    val config: AdConfig by lazy { adConfig(App.getInstance()) }

    var activity: ComponentActivity? = null
    var listener: UpdateResultListener? = null

    /**
     * A failure reports nothing to the listener; only a non-failed result sends true.
     */
    override fun g(failed: Boolean, activity: ComponentActivity) {
        super.g(failed, activity)
        if (!failed) {
            notifyListener(true)
        }
    }

    override fun j(activity: ComponentActivity) {
        super.j(activity)
    }

    /**
     * Goes on only when "actionSetUpgrade" or, failing that, "actionHomeUpgrade" equals "A". Any
     * other value, including the empty default, returns without touching dialog.
     */
    override fun f(dialog: e8.a_2) {
        val appConfig = config.prefs
        var strategyType = appConfig.getString("actionSetUpgrade", "")
        if (!"A".equals(strategyType)) {
            strategyType = appConfig.getString("actionHomeUpgrade", "")
            if (!"A".equals(strategyType)) {
                return
            }
        }

        // Starts as denied. Only notifications enabled on API 24 or later plus a passing
        // PermissionUtils.check("AdActivity") clear it. Any exception keeps it denied, including
        // the cast failing when activity is null.
        var isDeny = true
        try {
            val manager = activity?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val enableNotification =
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && manager.areNotificationsEnabled()
            if (enableNotification && PermissionUtils.check("AdActivity")) {
                isDeny = false
            }
        } catch (e: Exception) {
        }

        // Without notification access the download starts right away, otherwise it is resumed later
        if (isDeny) {
            val act = a
            if (act != null) {
                dialog.a(act)
            }
            android.support.v4.media.a_2.i("update", "action", "general_update_download_show")
        } else {
            // Consumed by resumeAfterDialog, which calls super.j with activity and then clears the
            // flag.
            pendingResume = true
        }
    }

    override fun k() {
        notifyListener(true)
    }

    override fun h() {
    }

    /**
     * When a is set, it is passed to f(true) on the helper. With an activity, c().b is called and
     * showPendingDialog is posted 500 ms later on the main handler. The flag is read when the post
     * runs, so pendingDialog set during the delay is still honoured.
     */
    override fun i() {
        a?.let {
            com.zaldadex.upgradelib.helper.b_2.h.a(it).f(true)
        }
        val act = activity ?: return
        c().b(act)

        ThreadUtils.mainHandler.postDelayed({
            showPendingDialog()
        }, 500)
    }

    var dialogShown = false
    var pendingDialog = false

    /**
     * Clears pendingDialog before showing, so each set of the flag yields at most one dialog.
     */
    fun showPendingDialog() {
        if (pendingDialog) {
            pendingDialog = false
            showUpdateDialog()
        }
    }

    var pendingResume = false

    fun resumeAfterDialog() {
        if (pendingResume) {
            activity?.let {
                super.j(it)
            }
        }
        // Cleared even when activity is null, so a deferred resume is dropped rather than kept for
        // later.
        pendingResume = false
    }

    var retryCount = 0

    /**
     * The second value of helper.c.e.k() is cast to Boolean? and then forced with !!, so a null
     * there throws. A task is submitted only if upgrades are not disabled, that value and d().b()
     * are both true, and activity is set.
     */
    fun checkUpgrade() {
        val helper = com.zaldadex.upgradelib.a_2.b()
        helper.a()
        val result = helper.c.e.k()
        val supported = result.second as Boolean?
        val config = config
        if (!config.isUpgradeDisabled()) {
            if (supported!! && d().b()) {
                val act = activity ?: return
                // The task runs on the ThreadUtils executor rather than the calling thread.
                ThreadUtils.getExecutor().execute(o_2(9, act.applicationContext, this))
            }
        }
    }

    /**
     * Nothing is shown when activity is null, finishing or destroyed; return@apply leaves the
     * apply block, which is the whole body.
     */
    fun showUpdateDialog() {
        activity?.apply {
            if (isFinishing) {
                return@apply
            }
            if (isDestroyed) {
                return@apply
            }

            activity?.let {
                n(it, it.lifecycleScope,
                    object : d8.c_2 {
                        override fun a(dialog: d8.b_2) {
                            // Records dialog.b() as the home action and clears the set action, so
                            // reportUpdateOk later reads the home strategy. It then reports false,
                            // the only place this class does.
                            config.setHomeUpgradeAction(dialog.b())
                            config.setActionSetUpgrade("")
                            notifyListener(false)
                            if ("A" == dialog.b()) {
                                android.support.v4.media.a_2.i("update", "action", "general_update_update_open")
                            } else {
                                android.support.v4.media.a_2.i("update", "action", "major_update_update_open")
                            }
                        }

                        override fun b(dialog: d8.b_2) {
                            // Kept in step with listener; g resets both to false.
                            dialogShown = true
                            listener?.onDialogShown(true)
                            if ("A" == dialog.b()) {
                                android.support.v4.media.a_2.i("update", "action", "general_update_show_open")
                            } else {
                                android.support.v4.media.a_2.i("update", "action", "major_update_show_open")
                            }
                        }

                        override fun e(dialog: d8.b_2) {
                            config.setHomeUpgradeAction("")
                            notifyListener(true)
                        }

                        override fun f(dialog: d8.b_2) {
                            // Unlike e, this clears the home action without notifying the
                            // listener.
                            config.setHomeUpgradeAction("")
                            if ("A" == dialog.b()) {
                                android.support.v4.media.a_2.i("update", "action", "general_update_close_open")
                            } else {
                                android.support.v4.media.a_2.i("update", "action", "major_update_close_open")
                            }
                        }

                        override fun g(dialog: d8.b_2) {
                            dialogShown = false
                            listener?.onDialogShown(false)
                        }
                    },
                    { canceled: Boolean ->
                        if (!canceled) {
                            notifyListener(true)
                        }
                    }
                )
            }
        }
    }

    /**
     * A null listener drops the result; true comes from g, k, e and uncanceled completion.
     */
    fun notifyListener(isFinish: Boolean) {
        listener?.onResult(isFinish)
    }

    /**
     * Reports nothing when result.d is in progress per EditorConfig or has b == 3 and c == 11. It
     * also reports nothing when result.e() is 0 or differs from this app's version code from
     * UpdateUtil.
     */
    fun reportUpdateOk(result: com.zaldadex.upgradelib.helper.h_2) {
        val info = result.d
        if (info != null) {
            if (EditorConfig.isInProgress(info)
                || (3 == info.b && 11 == info.c)
            ) {
                return
            }
        }
        if (result.e() == 0) {
            return
        }
        if (result.e() != UpdateUtil.getVersionCode(App.getInstance())) {
            return
        }
        // "actionHomeUpgrade" takes precedence, and "actionSetUpgrade" is read only when it is
        // empty. "B" selects the major_ event and any other value the general_ one; when both are
        // empty, nothing is sent.
        var strategyType = config.prefs.getString("actionHomeUpgrade", "") ?: ""
        if (!TextUtils.isEmpty(strategyType)) {
            android.support.v4.media.a_2.i(
                "update", "action",
                if ("B" == strategyType) "major_update_ok_open" else "general_update_ok_open"
            )
        } else {
            strategyType = config.prefs.getString("actionSetUpgrade", "") ?: ""
            if (!TextUtils.isEmpty(strategyType)) {
                android.support.v4.media.a_2.i(
                    "update", "action",
                    if ("B" == strategyType) "major_update_ok_set" else "general_update_ok_set"
                )
            }
        }
    }
}
