/*
 * A function object whose index selects one of many unrelated factories or actions, so one class
 * can serve wherever a no-argument lambda is needed. Each invoke evaluates the matching branch
 * again: some branches return a new object or a pixel size, others run a side effect and return
 * Unit. Index 3 assembles a service from service-locator values and a list of providers. Indexes
 * 15, 17, 18 and any index without a branch do nothing and return Unit.
 */
package ui.animated

import android.app.ActivityManager
import android.os.Bundle
import app.callbacks.SwitchingCallback
import app.util4.FolderGroupStats
import app.util5.FileSizeFormat
import com.ga.editor.basecommon.remote.RemoteS3ResourceManager
import com.inmobi.media.Je_2
import com.inmobi.media.Oi
import com.inmobi.media.bk
import com.inmobi.media.q6_2
import com.inmobi.media.x9_2
import com.inmobi.media.z5_2
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.ortb.model.F_2
import com.moloco.sdk.internal.services.bidtoken.k_2
import com.moloco.sdk.internal.services.bidtoken.m_2
import com.moloco.sdk.internal.services.bidtoken.o_2
import com.moloco.sdk.internal.services.bidtoken.providers.l_2
import com.moloco.sdk.internal.services.bidtoken.providers.n_2
import com.moloco.sdk.internal.services.bidtoken.providers.t_2
import com.moloco.sdk.internal.services.bidtoken.providers.u_2
import com.moloco.sdk.internal.services.bidtoken.providers.v_2
import com.moloco.sdk.internal.services.bidtoken.providers.x_2
import com.moloco.sdk.internal.services.bidtoken.r
import com.moloco.sdk.internal.services.p_2
import com.moloco.sdk.internal.services.w_2
import com.moloco.sdk.internal.services.y_2
import com.moloco.sdk.publisher.Moloco
import com.moloco.sdk.publisher.privacy.InternalMolocoPrivacySettingsImpl
import utils.DensityUtils
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanResultActivity
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings
import gallery.hidepictures.photovault.lockgallery.dialogs.edit.EditFeaturesFragment
import gallery.hidepictures.photovault.lockgallery.notification.ReminderNotifier
import dimens.DimenUtils

/**
 * The index is fixed at construction; objects built in a branch, such as the Gson instance or the
 * fragment list, are created anew on every call rather than cached.
 */
class ProviderSwitch(private val index: Int) : () -> Any? {
    override fun invoke(): Any? = when (index) {
        // Indexes 0, 10 and 11 return dp sizes converted by helpers; 0 uses DensityUtils, while 10
        // and 11 use DimenUtils.
        0 -> DensityUtils.dp(6.0f)
        1 -> RemoteS3ResourceManager.getInstance()
        2 -> F_2.b()
        3 -> {
            MolocoLogger.info("BidTokenService", "Creating BidTokenService instance")
            // Each .value read resolves a service-locator entry; a cast throws ClassCastException
            // if the entry holds a different type.
            val tokenSource = com.moloco.sdk.internal.services.bidtoken.a_2.a.value as r
            val clientInfo = com.moloco.sdk.service_locator.h_2.b()
            val persistence = com.moloco.sdk.service_locator.e_2.b()
            // lazyInfo is read twice, for requestProvider here and for n_2 below, so both receive
            // the value it yields.
            val lazyInfo = com.moloco.sdk.service_locator.e_2.d
            val requestProvider = m_2(persistence, lazyInfo.value as com.moloco.sdk.internal.services.f_2)
            val encryptor = com.moloco.sdk.internal.services.encryption.a_2()
            // listOf keeps the providers in this order when the list is handed to l_2.
            val providers = listOf<com.moloco.sdk.internal.services.bidtoken.providers.j_2>(
                v_2(),
                u_2(o_2(InternalMolocoPrivacySettingsImpl(com.moloco.sdk.internal.android_context.b_2.a(null)))),
                com.moloco.sdk.internal.services.bidtoken.providers.r(
                    com.moloco.sdk.service_locator.h_2.e.value as ActivityManager
                ),
                com.moloco.sdk.internal.services.bidtoken.providers.e_2(
                    com.moloco.sdk.internal.android_context.b_2.a(null)
                ),
                t_2(com.moloco.sdk.service_locator.i_2.b.value as com.moloco.sdk.internal.services.b_2),
                com.moloco.sdk.internal.services.bidtoken.providers.i_2(
                    com.moloco.sdk.service_locator.e_2.f.value as y_2
                ),
                com.moloco.sdk.internal.services.bidtoken.providers.c_2(
                    com.moloco.sdk.service_locator.h_2.c.value as p_2
                ),
                n_2(
                    com.moloco.sdk.service_locator.e_2.b(),
                    lazyInfo.value as com.moloco.sdk.internal.services.f_2
                ),
                com.moloco.sdk.internal.services.bidtoken.providers.g_2(
                    com.moloco.sdk.service_locator.e_2.c.value as w_2
                ),
                com.moloco.sdk.internal.services.bidtoken.providers.b_2(
                    com.moloco.sdk.service_locator.e_2.g.value as com.moloco.sdk.internal.services.m_2
                ),
                com.moloco.sdk.internal.services.bidtoken.providers.p_2(ProviderSelector(6)),
                x_2(com.moloco.sdk.internal.android_context.b_2.a(null))
            )
            // The result pairs the token source with a component built from clientInfo,
            // requestProvider, encryptor and the wrapped provider list.
            k_2(
                tokenSource,
                com.moloco.sdk.internal.services.bidtoken.n_2(clientInfo, requestProvider, encryptor, l_2(providers))
            )
        }
        4 -> Moloco.a()
        5 -> com.moloco.sdk.internal.services.x_2(
            com.moloco.sdk.internal.android_context.b_2.a(null)
        )
        6 -> com.moloco.sdk.internal.services.proto.b_2()
        // A new instance is created and its a field set before it is returned.
        7 -> com.moloco.sdk.internal.services.events.c_2().apply {
            a = com.moloco.sdk.internal.services.events.d_2.a
        }
        8 -> com.moloco.sdk.service_locator.k_2.a()
        9 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.o_2(
            com.moloco.sdk.service_locator.i_2.b()
        )
        10 -> DimenUtils.dpToPx(48.0f)
        11 -> DimenUtils.dpToPx(6.0f)
        // Reads a dimension by raw resource id through the app context; getDimensionPixelSize
        // throws if that id is absent from the app's resources.
        12 -> App.getAppContext().resources.getDimensionPixelSize(2131165453)
        13 -> {
            // Passes three fixed strings to SwitchingCallback.reportError; the branch then yields
            // Unit.
            SwitchingCallback.reportError("settings", "action", "settings_story_close_click_cancel")
            Unit
        }
        14 -> com.google.gson.Gson()
        15 -> Unit
        16 -> {
            val context = App.getAppContext()
            // AppSettings is initialized with the app context before its privateFoldersChanged
            // flag is set.
            AppSettings.initialize(context)
            AppSettings.privateFoldersChanged = true
            Unit
        }
        17 -> Unit
        18 -> Unit
        // Builds two new fragments with page arguments 0 and 1, in that order.
        19 -> listOf<EditFeaturesFragment>(
            EditFeaturesFragment().apply { arguments = Bundle().apply { putInt("page", 0) } },
            EditFeaturesFragment().apply { arguments = Bundle().apply { putInt("page", 1) } }
        )
        20 -> {
            val context = ReminderNotifier.appContext
            // The total photo size is computed when this branch runs, on whatever thread calls
            // invoke.
            val size = FolderGroupStats(context).getFolderStats().totalPhotosSize
            // A positive size posts a notification whose summary includes that size formatted by
            // FileSizeFormat; a size of zero or less instead takes the else path.
            if (size > 0L) {
                val summary = String.format(
                    context.getString(R.string.file_ready_to_remove),
                    FileSizeFormat.formatSize(size)
                )
                ReminderNotifier.showNotification(
                    summary,
                    context.getString(R.string.hey_cleaning_assistant_get_ready),
                    0,
                    CleanResultActivity::class,
                    10,
                    R.string.file_ready_to_remove,
                    null
                )
            } else {
                // The failure count is raised before the reminder is rescheduled.
                ReminderNotifier.failureCount++
                ReminderNotifier.scheduleCleanReminder()
            }
            Unit
        }
        // Indexes 21 to 26 each return the result of a single static call on an imported class.
        21 -> Je_2.e()
        22 -> Oi.a()
        23 -> bk.c()
        24 -> q6_2.b()
        25 -> x9_2.b()
        26 -> z5_2.D()
        else -> Unit
    }
}
