/*
 * Runs one of several unrelated actions, chosen by opcode, so that one Runnable class can be
 * posted to handlers or runOnUiThread from many call sites. The constructor only stores opcode,
 * target and payload. run() casts target and payload to the types that opcode expects and then
 * does the work. A wrongly typed pair ends in ClassCastException, and an opcode with no branch
 * makes run() return without doing anything. The branches share no state beyond what the passed
 * objects hold.
 */
package app.task

import app.dispatch4.DispatchLambda
import app.dispatch6.ErrorEvent
import app.dispatch6.MetricSender
import app.admin.HintOverlayView
import app.dialogs.DialogBase
import app.items.PlayListView
import com.lanbetec.photoeditor.view.EditorTask
import app.util4.GdprConsentHelper
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.deepclean.DCScanActivity
import gallery.hidepictures.photovault.lockgallery.biz.list.paging.PagingWindowController
import gallery.hidepictures.photovault.lockgallery.biz.select.CollageListFragment
import gallery.hidepictures.photovault.lockgallery.biz.select.CollageScrollListener
import gallery.hidepictures.photovault.lockgallery.biz.main.HomeDialogHelper
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityDeepCleanScanBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseStorageAccessActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.WritePermissionDialog
import gallery.hidepictures.photovault.lockgallery.screens.activities.PlayerActivity
import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFragment
import java.nio.charset.StandardCharsets
import java.util.Random
import logging.AdLog
import org.json.JSONObject
import profiling.ProfileTaskRunnable
import ads.core.SdkVersion
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.media.Ik
import com.inmobi.media.e2_2
import com.inmobi.media.gi
import com.inmobi.media.l1_2
import com.moloco.sdk.internal.unity_bridge.MolocoUnityLoadCallback
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.ListPopupWindow
import androidx.fragment.app.strictmode.Violation
import androidx.profileinstaller.ProfileInstallerInitializer

/**
 * target and payload carry no type of their own, since each branch decides what they must be, so a
 * caller has to pair them with the right opcode.
 */
class MultiActionRunnable(
        val opcode: Int,
        val target: Any?,
        val payload: Any?
) : Runnable {
    // Left out, as no app code passes them (callers pass 5, 9, 12, 13, 16): opcodes 0 (media3
    // decoder-counters dispatch), 1 (WorkManager's internal futures a_2), 2 (myTarget internals
    // F_2/Y_2/k_2), 6 (androidx.activity's internal back-invoker hookup), 7 (Compose accessibility
    // delegate j_2), 8 (androidx DispatchQueue internals), 17 (media3 effect q_2), 18 (exoplayer2
    // HLS playlist tracker internals), 15 (a hint overlay's mode chips over work.ViewTaskRunnable,
    // declared nowhere) and the old else branch with its constructor over media3 J_2.

    override fun run() {
        when (opcode) {
            3 -> {
            val errorEvent = target as ErrorEvent
            // Builds a JSON report of the error event. Each optional field is added only when it
            // is non-null, and slot only when it is above zero, so a slot of 0 never appears in
            // the report.
            val jSONObjectVar = JSONObject()
            try {
                jSONObjectVar.put("sdk", "myTarget")
                val sdkVersion = SdkVersion.version
                jSONObjectVar.put("sdkver", "5.27.4")
                jSONObjectVar.put("os", "Android")
                jSONObjectVar.put("osver", Build.VERSION.RELEASE)
                jSONObjectVar.put("type", errorEvent.type)
                jSONObjectVar.put("name", errorEvent.name)
                val appNameVar = ErrorEvent.appName
                if (appNameVar != null) {
                    jSONObjectVar.put("app", appNameVar)
                }
                val appVersionVar = ErrorEvent.appVersion
                if (appVersionVar != null) {
                    jSONObjectVar.put("appver", appVersionVar)
                }
                val messageVar = errorEvent.message
                if (messageVar != null) {
                    jSONObjectVar.put("message", messageVar)
                }
                val slot = errorEvent.slot
                if (slot > 0) {
                    jSONObjectVar.put("slot", slot)
                }
                val adSlotUrl = errorEvent.url
                if (adSlotUrl != null) {
                    jSONObjectVar.put("url", adSlotUrl)
                }
                val bannerId = errorEvent.bannerId
                if (bannerId != null) {
                    jSONObjectVar.put("bannerId", bannerId)
                }
                val data = errorEvent.data
                if (data != null) {
                    jSONObjectVar.put("data", data)
                }
            } catch (unused: Throwable) {
            }
            // Any exception thrown while filling the object is swallowed, so the report still goes
            // out with whatever keys were put before the failure.
            val jsonMessageBody = jSONObjectVar.toString()
            AdLog.debug(null, "send message to log:\n " + jsonMessageBody)
            // Flag 0 is Base64.DEFAULT, which wraps the output with newlines. It is this encoded
            // UTF-8 body that gets sent, not the raw JSON.
            val encoded = Base64.encodeToString(jsonMessageBody.toByteArray(StandardCharsets.UTF_8), 0)
            // In this opcode payload must be a Context, while target holds the event.
            MetricSender().send(payload as Context, "https://ad.mail.ru/sdk/log/", encoded, null)
            return
        }
            4 -> {
            // Logs the violation under the fragment name passed as target and then rethrows it.
            // Running this opcode therefore always ends in an exception, which crashes the thread
            // unless whoever runs it catches it.
            val violationVar = payload as Violation
            Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + (target as String), violationVar)
            throw violationVar
        }
            5 -> {
            // Marks the filter as masked and installs payload as the mask bitmap on the filter's
            // effect.
            val maskGlowFilterVar = target as app.filter.MaskGlowFilter
            maskGlowFilterVar.hasMask = true
            maskGlowFilterVar.effect.setMaskBitmap(payload as android.graphics.Bitmap, false)
            return
        }
            9 -> {
            // A null popup, or a popup whose list view is not created yet, makes this a no-op.
            // Otherwise the list moves to the dialog's selectedIndex.
            val listPopupWindowVar = target as ListPopupWindow?
            if (listPopupWindowVar != null) {
                val listView = listPopupWindowVar.listView
                if (listView != null) {
                    listView.setSelection((payload as DialogBase).selectedIndex)
                }
            }
            return
        }
            // payload is passed as the string argument of the load-success callback.
            10 -> {
            (target as MolocoUnityLoadCallback).onAdLoadSuccess(payload as String)
            return
        }
            11 -> {
            val requestCode = DCScanActivity.REQUEST_CODE_NONE
            val dCScanActivityVar = target as DCScanActivity
            val behaviorK = BottomSheetBehavior.from<android.view.View>(dCScanActivityVar.binding.bottomSheet)
            val activityDeepCleanScanBindingVar = payload as ActivityDeepCleanScanBinding
            // This height is root minus left panel, plus the overlay, minus retryCount.
            val iK = activityDeepCleanScanBindingVar.rootLayout.height - activityDeepCleanScanBindingVar.leftPanel.height
            // Example: a 2000 px root, a 1500 px left panel, a 300 px overlay and a retryCount of
            // 20 give 300 + 500 - 20 = 780 px of peek height.
            behaviorK.setPeekHeight(activityDeepCleanScanBindingVar.overlayView.height + iK - dCScanActivityVar.retryCount)
            // With fit-to-contents off, the expanded position comes from setExpandedOffset rather
            // than from the sheet's content height.
            behaviorK.setFitToContents(false)
            val titleHeight = activityDeepCleanScanBindingVar.toolbar.height
            // Example: a 150 px toolbar and a 2 px divider put the expanded sheet 152 px from the
            // top.
            val offset = activityDeepCleanScanBindingVar.bottomDivider.height + titleHeight
            // The offset is bottomDivider plus toolbar height, and a negative sum throws
            // IllegalArgumentException.
            if (offset < 0) {
                throw IllegalArgumentException("offset must be greater than or equal to 0")
            }
            behaviorK.setExpandedOffset(offset)
            // State 4 is BottomSheetBehavior.STATE_COLLAPSED, so the sheet starts at the peek
            // height computed above.
            behaviorK.setState(4)
            return
        }
            12 -> {
            val dialogHelper = target as HomeDialogHelper
            val promptState = dialogHelper.dialogHolder
            // isPromptShowing is false when the helper holds no dialog.
            val isPromptShowing = promptState?.isShowing ?: false

            val canShowAd = dialogHelper.isEnabled
            val dispatchLambda = payload as DispatchLambda
            // The flow starts only when the helper is disabled, not checked, no ad has been shown
            // and no prompt is up. In that case it marks the helper as showing, reports true and
            // then asks for consent. The lambda can therefore receive true and later false in the
            // same run, while every other case reports false once.
            if (!canShowAd && !dialogHelper.isChecked && !dialogHelper.isAdShown && !isPromptShowing) {
                dialogHelper.isShowing = true
                dispatchLambda.invoke(true)
                // Only a refused consent reaches the lambda (what CallbackAdapter2 kind 9 did).
                GdprConsentHelper.request(dialogHelper.activity) { if (!it) dispatchLambda.invoke(false) }
            } else {
                dispatchLambda.invoke(false)
            }
            return
        }
            13 -> {
            (target as CollageScrollListener).scheduled = false
            // The scheduled flag is cleared even when the fragment has no paging controller, so it
            // never stays set after this branch runs.
            val pagingWindowControllerVar: PagingWindowController? = (payload as CollageListFragment).pagingController
            if (pagingWindowControllerVar != null) {
                pagingWindowControllerVar.refresh()
            }
            return
        }
            14 -> {
            val activityVar: Activity = target as BaseStorageAccessActivity

            // A destroyed or finishing activity gets no dialog. Otherwise payload is passed on as
            // the string that EditorTask kind 4 receives.
            if (!activityVar.isDestroyed && !activityVar.isFinishing) {
                WritePermissionDialog(activityVar, EditorTask(4, activityVar, payload as String) as () -> Unit)
            }
            return
        }
            16 -> {
            val privateListFragmentVar = target as PrivateListFragment
            val menuItemVar = payload as MenuItem
            // Hands the menu item to the fragment as if it had been picked from the options menu,
            // and the Boolean result is dropped.
            privateListFragmentVar.onOptionsItemSelected(menuItemVar)
            return
        }
            19 -> {
            target as ProfileInstallerInitializer
            // From API 28 the handler is asynchronous, so its messages are not held back by sync
            // barriers on the main looper. Older versions use a plain main-looper handler.
            val handler: Handler = if (Build.VERSION.SDK_INT >= 28) {
                Handler.createAsync(Looper.getMainLooper())
            } else {
                Handler(Looper.getMainLooper())
            }

            // max(1000, 1) is 1000, so nextInt returns 0 to 999 and the post is delayed 5000 to
            // 5999 ms. For example, a draw of 437 gives 5437 ms.
            val generatedDelay = Random().nextInt(Math.max(1000, 1))
            handler.postDelayed(
                    ProfileTaskRunnable(payload as Context, 0),
                    (generatedDelay + 5000).toLong())
            return
        }
            20 -> {
            // Opcodes 20 to 22 only cast both objects and pass them on unchanged.
            Ik.a(target as Ik, payload as InMobiAdRequestStatus)
            return
        }
            21 -> {
            e2_2.a(target as e2_2, payload as AdMetaInfo)
            return
        }
            22 -> {
            l1_2.a(target as l1_2, payload as gi)
            return
        }
        }
    }
}
