/*
 * Dispatches on kind to one of four unrelated actions and casts target, p1 and p2 to that branch's
 * types, so a mismatched call fails with ClassCastException. Kind 0 registers CropRatio rows on an
 * item adapter. Kind 1 shows a saved deep-clean size or starts a junk scan for the CLEAN ad type.
 * Kind 2 toggles an item's selection. Any other kind is one fold step that checks an emission
 * context against a SafeCollector's collect context, and only that step returns something other
 * than Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalCoroutinesApi::class)

package com.bramerel.edit.collage.collage

import app.list.ItemAdapter
import ads.loader.AdHelper
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.ActionLambda
import com.bramerel.edit.IntConstantFunction
import com.bramerel.edit.neweditor.crop.CropRatio
import app.deferred.MediaDatabase
import format.SizeFormatter as FileSizeFormatter
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanResultActivity
import gallery.hidepictures.photovault.lockgallery.databinding.EditorItemCollageBinding
import gallery.hidepictures.photovault.lockgallery.ads.AdShowType
import java.lang.reflect.Modifier
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine
import app.editor.callbacks.IntConstantFunction2
import logging.Logger2
import np.NPFog
import app.util3.PermissionUtils
import app.util3.SdkChecks
import phone.cleaner.cache.junk.data.JunkCachePrefs
import prefs.PreferenceStore
import app.events.NavBarConfig
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanScanChangeHandler
import app.stats.AppSession
import app.actions.StoragePermissionUtils

class CollageTaskHandler(val target: Any?, val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val host = target as CollageFragment
                val adapter = p1 as ItemAdapter
                val rv = p2 as RecyclerView
                // The fresh id keys both the item type and its binding class in bindingClasses, so
                // both registrations must use this same value.
                val generateViewId = View.generateViewId()
                // Interface item types are registered apart from concrete classes
                if (Modifier.isInterface(CropRatio::class.java.modifiers)) {
                    adapter.addInterfaceType(CropRatio::class.java, IntConstantFunction2(generateViewId, 2))
                } else {
                    adapter.typePool[CropRatio::class.java] = IntConstantFunction(generateViewId, 1)
                }
                adapter.bindingClasses[generateViewId] = EditorItemCollageBinding::class.java
                adapter.onBind = ActionLambda(4, host, adapter)
                Unit
            }
            1 -> {
                val refresh = p1 as Boolean
                val type = p2 as AdShowType
                // Any other ad type, or a refresh call, does nothing and returns Unit.
                if (AdShowType.CLEAN == type && !refresh) {
                    val activity = target as CleanResultActivity
                    activity.cleanModel.initUI(true)

                    // A positive stored value skips scanning: the value read by getLongValue is
                    // formatted and shown as the number followed by its unit.
                    val deep = PreferenceStore.getLong("deep_clean")
                    if (deep > 0L) {
                        val sizeStr = FileSizeFormatter.format(activity, PreferenceStore.getLongValue("deep_clean"))
                        activity.binding.deepCleanSize.setText(sizeStr.value + sizeStr.unit)
                    } else {
                        // Before Android 11, no entry of storagePermissions may be denied, and
                        // checkSelfPermission returns only granted or denied, so every entry must
                        // be granted. From Android 11 on, hasStorageAccess decides.
                        val hasPerm = if (!SdkChecks.isAndroid11OrLater()) {
                            val ctx = AppSession.getInstance()
                            PermissionUtils.storagePermissions.all {
                                ContextCompat.checkSelfPermission(ctx, it) != PackageManager.PERMISSION_DENIED
                            }
                        } else {
                            StoragePermissionUtils.hasStorageAccess()
                        }
                        if (!hasPerm) {
                            // Without storage access, the stored value is reset to 0 and the text
                            // is refreshed, and no scan starts.
                            PreferenceStore.putInt(0, "deep_clean")
                            activity.refreshDeepCleanText()
                        } else {
                            JunkCachePrefs.enableFlag = true
                            val path = activity.getString(NPFog.d(2126240407))
                            JunkCachePrefs.junkPath = path
                            // A positive debug timeout (whole seconds) overrides the remote scan
                            // timeout.
                            val timeout = if (MediaDatabase.getInstance(activity).getDebugJunkScanTimeout() > 0f) {
                                MediaDatabase.getInstance(activity).getDebugJunkScanTimeout().toInt()
                            } else {
                                NavBarConfig.getDeepCleanTimeout(activity)
                            }
                            Logger2.log(
                                "197DeepClean: 扫描超时时间：" + timeout + " 秒， " + (if (MediaDatabase.getInstance(activity).getDebugJunkScanTimeout() > 0f) "来自debug" else "来自远端")
                            )
                            AdHelper.appContext = activity
                            // The timeout is in seconds and is converted to milliseconds here, so
                            // 30 becomes 30000.
                            activity.junkScanViewModel.value.startScan(timeout * 1000L, false, CleanScanChangeHandler(activity, 1))
                        }
                    }
                }
                Unit
            }
            2 -> {
                val binding = p1 as ItemAdapter.AdapterBinding
                p2 as Int
                val pos = binding.modelPosition
                val adapter = target as ItemAdapter
                if (adapter.selectedPositions.contains(pos)) {
                    adapter.setSelected(pos, false)
                } else {
                    adapter.setSelected(pos, true)
                }
                Unit
            }
            else -> {
                // count is the running total, and element is one entry of the emission context,
                // compared with the entry of the same key in the collector's collectContext.
                val count = p1 as Int
                val element = p2 as CoroutineContext.Element
                val key = element.key
                val collectElement = (target as SafeCollector<*>).collectContext[key]
                if (key === Job) {
                    val job = collectElement as Job?
                    // Check that context hierarchy is intact
                    var manual: Job? = element as Job
                    // Walks up from the emitting Job through ScopeCoroutine parents. It stops at
                    // the collector's Job, at null, or at a Job that is not a ScopeCoroutine;
                    // stopping anywhere but the collector's Job raises the error below.
                    while (true) {
                        if (manual === null || manual === job) break
                        if (manual !is ScopeCoroutine<*>) {
                            break
                        }
                        manual = manual.parentHandle?.parent
                    }
                    if (manual !== job) {
                        error(
                            "Flow invariant is violated:\n" +
                                    "\t\tEmission from another coroutine is detected.\n" +
                                    "\t\tChild of " + manual + ", expected child of " + job + ".\n" +
                                    "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                                    "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    // The Job counts only when the collector has one. With no Job in
                    // collectContext, the walk must reach null to pass, and count stays unchanged,
                    // so 2 stays 2.
                    if (job != null) count + 1 else count
                } else {
                    // Any other key must hold the very same element object in both contexts. A
                    // match turns count 2 into 3, and a mismatch returns Integer.MIN_VALUE
                    // instead.
                    if (element !== collectElement) Integer.MIN_VALUE else count + 1
                }
            }
        }
    }
}
