/*
 * GroupSource holds one untyped value and casts it to whatever each callback needs: a billing
 * proxy activity, an executor, a JSON encoder config, a corruption handler, MainActivity, a list
 * of groups, a metadata bundle or a result holder. The constructor used decides what the value is,
 * so each method works only on an instance built with the matching type and throws
 * ClassCastException otherwise. The methods share no state beyond that value and need no call
 * order.
 */
package app.shape

import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import androidx.datastore.core.CorruptionException
import app.util5.ResultFactory
import app.util5.ResultPart
import appupdate.ComposeImageView
import appupdate.InstanceProvider
import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.android.gms.internal.play_billing.zzb
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import gallery.hidepictures.photovault.lockgallery.common.utils.RemoveAdsBilling
import grouping.ChildItem
import grouping.ItemGroup
import grouping.ItemPosition
import imaging.BitmapTransformer
import java.io.IOException
import java.io.StringWriter
import java.util.concurrent.Executor
import json.JsonEncoderConfig
import json.JsonEncoderSession
import pending.PendingResult
import pending.PendingResults
import E2.ResultHolder
import refresh.RefreshStateListener
import result.ResultCallback
import gallery.hidepictures.photovault.lockgallery.zl.fragments.ResultData
import tasks.ExecutorSource

class GroupSource(val value: Any) : ResultCallback, InstanceProvider, RefreshStateListener,
    BitmapTransformer, androidx.datastore.core.a_2, ExecutorSource {

    constructor(produceNewData: (CorruptionException) -> Any?) : this(value = produceNewData)
    /**
     * When the app's metadata is null, an empty bundle is stored, so getSessionsEnabled then
     * returns null instead of failing.
     */
    constructor(manager: Context) : this(
        value = manager.packageManager.getApplicationInfo(
            manager.packageName,
            PackageManager.GET_META_DATA
        ).metaData ?: Bundle.EMPTY
    )

    /**
     * The list is copied into an ArrayList because getStateAt and resolveState cast the value to
     * ArrayList.
     */
    constructor(child: List<*>) : this(value = ArrayList<Any?>(child))

    /**
     * Ignores both arguments and returns an already completed empty list.
     */
    override fun loadEmptyList(
        index: Int,
        options: Bitmap,
    ): PendingResult<List<Bitmap>> {
        val components: List<Bitmap> = emptyList()
        return PendingResults.completed(components)
    }

    override fun sendRefreshMessage(id: String?) {
        (value as RemoveAdsBilling).handler.sendEmptyMessage(3)
    }

    override fun onPurchaseResult(o :Any?) {
        val activityResult = o as ResultData
        val activity =  value as ProxyBillingActivityV2
        val data = activityResult.data
        // The response code is read from the returned intent and sent to the result receiver, if
        // any, with the intent's extras, or null when there is no intent.
        val responseCode = zzb.zze(data, "ProxyBillingActivityV2").a
        val paymentResultReceiver = activity.d
        if (paymentResultReceiver != null) {
            if (data == null) {
                paymentResultReceiver.send(responseCode, null)
            } else {
                paymentResultReceiver.send(responseCode, data.getExtras())
            }
        }
        val resultCode = activityResult.resultCode
        // -1 is Activity.RESULT_OK; any other result code, or a response code other than 0, is
        // logged, but the activity finishes in every case.
        if (resultCode != -1 || responseCode != 0) {
            zzb.zzk("ProxyBillingActivityV2", "External offer dialog finished with resultCode: " + resultCode + " and billing's responseCode: " + responseCode)
        }
        activity.finish()
    }

    override fun getExecutor(): Executor {
        return value as Executor
    }

    override fun transformBitmap(bitmap: Bitmap): Bitmap {
        return bitmap
    }

    fun serialize(`object`: Any?): String {
        val writer = StringWriter()
        try {
            val objectMapper = value as JsonEncoderConfig
            val jsonGenerator = JsonEncoderSession(writer, objectMapper.encoders, objectMapper.valueEncoders, objectMapper.defaultEncoder, objectMapper.skipNulls)
            jsonGenerator.add(`object`)
            jsonGenerator.finish()
            jsonGenerator.output.flush()
        } catch (e: IOException) {
            // ignored: the text written so far is returned
        }
        return writer.toString()
    }

    override fun c(e: CorruptionException): Any? {
        return (value as (CorruptionException) -> Any?)(e)
    }

    override fun stop() {

    }

    override fun onRefreshStateChanged(
        layout: SmartRefreshLayout?,
        oldState: RefreshState,
        newState: RefreshState,
    ) {
        // True is passed only when the layout returns to the idle None state; every other state
        // passes false.
        if (newState == RefreshState.None){
            val activity =  value as MainActivity
            activity.refreshIdleFlow.g(null,true)
        }else{
            val activity =  value as MainActivity
            activity.refreshIdleFlow.g(null,false)
        }
    }

    fun getStateAt(position: Int): ChildItem {

        val intermediateGroupIndex = value as ArrayList<*>

        // A position past the end falls back to the first item, so an empty list throws here.
        if (position < intermediateGroupIndex.size) {
            return intermediateGroupIndex[position] as ChildItem
        } else {
            return intermediateGroupIndex[0] as ChildItem
        }
    }

    /**
     * Walks the groups, each taking one header row plus its children when expanded. With group 0
     * expanded with two children and group 1 collapsed: position 2 gives (2, 0, 1, 2), a child
     * row; position 3 leaves pos 0 at group 1 and gives (1, 1, -1, 3), a header; position 4 runs
     * past every group and throws.
     */
    fun resolveState(position: Int): ItemPosition {
        var pos = position

        for (i in 0 until (value as ArrayList<*>).size) {
            val child = (value as ArrayList<*>)[i] as ItemGroup
            val groupSize = (if (child.isExpanded()) child.childCount() + 1 else 1)
            if (pos == 0) {
                return ItemPosition.create(1, i, -1, position)
            }
            if (pos < groupSize) {
                return ItemPosition.create(2, i, pos - 1, position)
            }
            pos -= groupSize // Skip this group's rows
        }
        throw RuntimeException("Unknown state")
    }
    /**
     * Returns null when the key is absent so callers can tell "not set" from false.
     */
    fun getSessionsEnabled(): Boolean? {
        return if ((value as Bundle).containsKey("firebase_sessions_enabled")) {
            (value as Bundle).getBoolean("firebase_sessions_enabled")
        } else {
            null
        }
    }
    /**
     * Builds a ResultPart from the holder's context, tagged "AppUpdateListenerRegistry" and
     * filtered on the Play install status broadcast action.
     */
    override fun createInstallRegistry(): Any {
        val activity =  (value as ResultHolder).instance as ResultFactory

        val intentSender = activity.context

        val installBroadcastReceiver = ResultPart(
            ComposeImageView("AppUpdateListenerRegistry"),
            IntentFilter("com.google.android.play.core.install.ACTION_INSTALL_STATUS"),
            intentSender
        )

        return installBroadcastReceiver
    }
}
