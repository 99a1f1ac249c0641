/*
 * A shared two-argument callback with two unrelated roles, chosen by kind. Kind 0 sets up the
 * brush list adapter, with target as the DrawingHelper and extra as the RecyclerView. It registers
 * BrushItem under a fresh view type mapped to BrushLayoutListItemBinding, then installs
 * BrushPaletteHandler for binding and BrushItemClickHandler for clicks. Any other kind reacts to
 * an ad-show change on PrivateFolderActivity: for the PRIVATE type it records the status, and when
 * the status is false it may show one of two one-time dialogs. It then clears the import flag.
 */
package com.bramerel.edit.neweditor.draw

import ads.loader.AdHelper
import android.app.KeyguardManager
import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.biometric.BiometricManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.events.DismissCallback
import app.list.ItemAdapter as BindingAdapter
import com.wei.android.lib.fingerprintidentify.FingerprintIdentify
import app.dispatch.CaseInvoker
import app.dispatch.DebugDialogAction
import app.editor.callbacks.IntConstantFunction
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.SecondLineInitializer
import app.deferred.MediaDatabase
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.BrushLayoutListItemBinding
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.FingerUnlockDialog
import gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig
import gallery.hidepictures.photovault.lockgallery.help.activities.PrivateFolderActivity
import gallery.hidepictures.photovault.lockgallery.ads.AdShowType
import app.dialogs.DebugCheckDialog
import java.lang.reflect.Modifier
import prefs.PreferenceStore
import app.stats.AppSession
import support.FingerprintErrorHandler
import app.intent.ToastUtils

/**
 * Shared callback: kind 0 sets up the brush list adapter, any other kind handles the
 * ad-show state of the private folder screen.
 */
class DrawingSetupLambda(
    private val kind: Int,
    private val target: Any?,
    private val extra: Any?,
) : Function2<Any?, Any?, Any?> {
    /**
     * Returns Unit for kind 0 and for non-private ad types, and null after handling the PRIVATE
     * type.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val adapter = p1 as BindingAdapter
            // generateViewId yields a process-unique id, so this view type cannot clash with other
            // types registered on the adapter.
            val typeId = View.generateViewId()
            // Interface types are registered through addInterfaceType; concrete classes go into
            // typePool, keyed by their exact class.
            if (Modifier.isInterface(BrushItem::class.java.modifiers)) {
                adapter.addInterfaceType(BrushItem::class.java, IntConstantFunction(typeId, 4))
            } else {
                adapter.typePool[BrushItem::class.java] = IntConstantFunction(typeId, 6)
            }
            // Maps the view type to the binding class used to inflate brush items.
            adapter.bindingClasses.put(typeId, BrushLayoutListItemBinding::class.java)
            val helper = target as DrawingHelper
            adapter.onBind = BrushPaletteHandler(helper, 0)
            // Clicks are wired only to R.id.first_image, and extra must be a RecyclerView or the
            // cast throws.
            adapter.onClick(intArrayOf(R.id.first_image), BrushItemClickHandler(helper, extra as RecyclerView))
            Unit
        }

        else -> {
            val status = p1 as Boolean
            val adShowType = p2 as AdShowType
            val activity = target as PrivateFolderActivity
            if (adShowType == AdShowType.PRIVATE) {
                // wasStopped is updated on every PRIVATE call, whether the status is true or
                // false.
                activity.wasStopped = status
                if (!status) {
                    run {
                        val config = MediaDatabase.getInstance(activity)
                        // True when either a pin code or a gesture code is set.
                        val hasPin = config.pinCode.isNotEmpty() || config.gestureCode.isNotEmpty()
                        if (config.emailAddress.isEmpty()) {
                            config.prefs.getBoolean("skip_question", false)
                        }
                        // The setup-success dialog needs a flagged first entry, the show flag
                        // still true (it defaults to true) and a pin or gesture code. The flag is
                        // cleared before showing, so the dialog appears once. The return then
                        // skips the fingerprint offer, so at most one dialog appears per call.
                        if (config.prefs.getBoolean("first_enter_private", false) &&
                            PreferenceStore.getBoolean("config_show_privacy_setup_success", true) &&
                            hasPin
                        ) {
                            PreferenceStore.putBoolean(false, "config_show_privacy_setup_success")
                            DebugCheckDialog(
                                activity,
                                { CaseInvoker(activity, 24).invoke() },
                                DebugDialogAction(12),
                            ).show()
                            AppSession.getContext()
                            AdHelper.logSimpleEvent(AppSession.getContext(), "private_home", "action", "setpassword_finish_show")
                            return@run
                        }
                        // The object's context and handler fields are assigned before a() is
                        // called.
                        val identify = FingerprintIdentify()
                        identify.a = activity.applicationContext
                        identify.b = FingerprintErrorHandler(12)
                        try {
                            identify.a()
                        } catch (e: Throwable) {
                            // initialisation errors are ignored; availability is checked below
                        }
                        try {
                            // If b() and c() both return false, or either call throws, the
                            // fingerprint offer is skipped.
                            if (!identify.b() && !identify.c()) {
                                return@run
                            }
                        } catch (e: Throwable) {
                            e.printStackTrace()
                            return@run
                        }

                        val appContext = activity.applicationContext
                        val keyguardManager = appContext.applicationContext
                            .getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                        // 0 is PackageManager.PERMISSION_GRANTED; without the USE_FINGERPRINT
                        // permission, nothing further happens.
                        if (ContextCompat.checkSelfPermission(
                                appContext,
                                "android.permission.USE_FINGERPRINT",
                            ) == 0
                        ) {
                            try {
                                if (!identify.b() && !identify.c()) {
                                    return@run
                                }
                            } catch (e: Throwable) {
                                e.printStackTrace()
                                return@run
                            }

                            // canAuthenticate() returns 0 (BIOMETRIC_SUCCESS) when biometrics are
                            // usable; any other code is wrapped in FingerPrintException and passed
                            // to e().
                            val authResult = BiometricManager.from(identify.a).canAuthenticate()
                            val canAuthenticate = authResult == 0
                            if (!canAuthenticate) {
                                identify.e(identify.FingerPrintException(authResult))
                            }
                            // Every condition must hold: a usable sensor, a secure lock screen,
                            // fingerprint unlock not yet on, the offer not yet used, and a file
                            // imported into the private folder.
                            if ((canAuthenticate || identify.d()) &&
                                keyguardManager.isKeyguardSecure &&
                                !MediaDatabase.getInstance(activity).isFingerprintEnabled &&
                                PreferenceStore.getBoolean("config_show_finger_unlock", true) &&
                                PreferenceStore.getBoolean("config_private_import_file", false)
                            ) {
                                val appConfig = MediaDatabase.getInstance(activity)
                                // True when no security answer is set, the question was not
                                // skipped, and this is a first install or a first private entry.
                                // In that case the offer is not shown and
                                // config_show_finger_unlock stays true, so a later call can show
                                // it.
                                val closeButton =
                                    TextUtils.isEmpty(appConfig.getQuestionAnswer()) &&
                                        !appConfig.prefs.getBoolean("skip_question", false) &&
                                        (
                                            App.isFirstInstall ||
                                                appConfig.prefs.getBoolean("first_enter_private", false)
                                            )
                                if (!closeButton) {
                                    // Cleared before showing, so the fingerprint offer appears at
                                    // most once.
                                    PreferenceStore.putBoolean(false, "config_show_finger_unlock")
                                    val fingerUnlock = FingerUnlockDialog(
                                        activity,
                                        DismissCallback(8),
                                        SecondLineInitializer(activity, 4),
                                    )
                                    fingerUnlock.show()
                                }
                            }
                        }
                    }

                    // Runs after every path through the run block, including early returns,
                    // because return@run leaves only that block.
                    PreferenceStore.putBoolean(false, "config_private_import_file")
                }

                null
            } else {
                Unit
            }
        }
    }
}
