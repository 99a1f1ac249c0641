/*
 * Implements many unrelated callback interfaces on one object, and each callback casts the single
 * mutable target to the type it needs. Those types are a cue list, an upgrade helper, a feedback
 * view, an event logger, a draw context or an API client. Only callbacks that match what target
 * currently holds can run; a mismatched cast throws ClassCastException. setLogger replaces target.
 */
package app.ui

import analytics.EventReceiver
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.FeedbackView
import app.errors.SqlAppender
import com.zaldadex.upgradelib.helper.UpgradeHelper
import app.util4.GdprConsentHelper
import cacheinfo.AppCacheInfo
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.Subtitle as CueTimeline
import com.google.android.exoplayer2.util.Assertions
import codec.NameDecoder
import com.aa.bd.view.RateLayout
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener
import com.google.android.gms.common.api.internal.zabe
import com.google.android.gms.common.internal.zaj
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.DrawContext
import gallery.hidepictures.photovault.lockgallery.media.utils.RemoveAdsManager
import geom.PairOffset
import analytics.EventLogger
import logging.LoggerSource
import org.jetbrains.anko.db.MapRowParser
import org.json.JSONException
import org.json.JSONObject
import phone.cleaner.cache.junk.app.ExceptionPrinter
import tracking.EventTracker
import app.dialogs.DialogCallback
import app.dialogs.UpgradeListener

class RateClickListener(@JvmField var target: Any? = null) :
    CustomEventInterstitialListener,
    zaj,
    CueTimeline,
    EventReceiver,
    LoggerSource,
    UpgradeListener,
    MapRowParser<Any>,
    RateLayout.OnRateSubmitListener {

    /**
     * The subtitle timeline has a single event at time 0. Offsets before it point at index 0, and
     * anything at or after it has no next event (-1).
     */
    override fun getNextEventTimeIndex(offset: Long): Int {
        return if (offset < 0L) 0 else -1
    }

    override fun getCues(value: Long): List<Cue> {
        // From time 0 onward, the whole cue list in target is shown.
        return if (value >= 0) target as List<Cue> else emptyList<Cue>()
    }

    override fun getEventTime(value: Int): Long {
        // Index 0 is the only valid event, matching an event count of 1.
        Assertions.checkArgument(value == 0)
        return 0
    }

    override fun getEventTimeCount(): Int {
        return 1
    }

    override fun onUpdate(dialog: DialogCallback) {
        // Records the chosen show type as the pending upgrade action and clears the home action.
        // Show type A is logged as a general update and anything else as a major one.
        val helper = target as UpgradeHelper
        helper.settings().actionSetUpgrade = dialog.showType()
        helper.settings().actionHomeUpgrade = ""
        if ("A" == dialog.showType()) {
            EventTracker.sendEvent("update", "action", "general_update_update_set", "SendGA: update -> general_update_update_set")
        } else {
            EventTracker.sendEvent("update", "action", "major_update_update_set", "SendGA: update -> major_update_update_set")
        }
    }

    override fun onSubmit() {
        (target as FeedbackView).updateSubmitState()
    }

    /**
     * Marks the dialog as showing. onCancel clears this flag, while onClose and onDismiss only
     * clear the pending action.
     */
    override fun onShow(dialog: DialogCallback) {
        (target as UpgradeHelper).dialogShowing = true
        if ("A" == dialog.showType()) {
            EventTracker.sendEvent("update", "action", "general_update_show_set", "SendGA: update -> general_update_show_set")
        } else {
            EventTracker.sendEvent("update", "action", "major_update_show_set", "SendGA: update -> major_update_show_set")
        }
    }

    override fun onClose(dialog: DialogCallback) {
        (target as UpgradeHelper).settings().actionSetUpgrade = ""
        if ("A" == dialog.showType()) {
            EventTracker.sendEvent("update", "action", "general_update_close_set", "SendGA: update -> general_update_close_set")
        } else {
            EventTracker.sendEvent("update", "action", "major_update_close_set", "SendGA: update -> major_update_close_set")
        }
    }

    override fun onDismiss(dialog: DialogCallback) {
        (target as UpgradeHelper).settings().actionSetUpgrade = ""
    }

    override fun logEvent(bundle: Bundle, name: String?) {
        // A null target skips logging. The JSON is prefixed with $A$:, and a JSONException drops
        // the event silently.
        val logger = target as EventLogger?
        if (logger != null) {
            try {
                val json = bundleToJson(bundle, name)
                logger.log("\$A\$:" + json)
            } catch (t: JSONException) {
            }
        }
    }

    override fun setLogger(logger: EventLogger) {
        target = logger
        Log.isLoggable("FirebaseCrashlytics", 3)
    }

    override fun onCancel(dialog: DialogCallback) {
        val helper = target as UpgradeHelper
        helper.dialogShowing = false
    }

    override fun parseRow(columns: Map<String, Any?>): Any {
        val dataItemVo = AppCacheInfo(0)
        try {
            // Columns b through e map to the decoded path, the name, the folder id and the
            // selected flag. Selected is true only for the value 1.
            val package_name = NameDecoder.decode(columns["b"].toString(), "42W#RE>KWDRMaFy;")
            val title = columns["c"].toString()
            val selected = Integer.parseInt(columns["e"].toString()) == 1
            dataItemVo.standard = selected
            dataItemVo.folderId = Integer.parseInt(columns["d"].toString())
            dataItemVo.name = title
            dataItemVo.path = package_name!!
        } catch (e: Exception) {
            // target must be an ExceptionPrinter or this cast throws. Fields set before the
            // failure stay set, and the item is still returned.
            target as ExceptionPrinter
            ExceptionPrinter.stackTraceToString(e)
        }
        return dataItemVo
    }

    fun clipRect(left: Float, top: Float, right: Float, bottom: Float, clipOp: Int) {
        (target as DrawContext).canvas.clipRect(left, top, right, bottom, if (clipOp == 0) ClipOp.Difference else ClipOp.Intersect)
    }

    fun fillRect(left: Float, top: Float, right: Float, bottom: Float) {
        val state = target as DrawContext
        val graphics = state.canvas
        // Insets the drawing area: the new size is the old size minus left+right and top+bottom,
        // and the origin moves to (left, top). For example, a 100x80 area with insets 10, 5, 20,
        // 15 becomes 70x60.
        val size = Size(
            state.size.width - (right + left),
            state.size.height - (bottom + top)
        )
        val width = size.width
        val height = size.height
        // Insets larger than the area give a negative size and throw before the size or the canvas
        // is changed.
        if (width >= 0f && height >= 0f) {
            state.size = size
            graphics.translate(left, top)
        } else {
            throw IllegalArgumentException("Width and height must be greater than or equal to zero")
        }
    }

    override fun isConnected(): Boolean {
        val client = target as zabe
        // Connected as the client (a GoogleApiClient) reports it.
        return client.isConnected
    }

    fun rotateAround(originX: Float, originY: Float, position: Long) {
        val graphics = (target as DrawContext).canvas
        // The offset is applied before the scale and removed after it, so the net shift is zero.
        graphics.translate(PairOffset.x(position), PairOffset.y(position))
        // originX and originY are the scale factors. They are applied about the point given by
        // PairOffset.x and PairOffset.y of position, so that point stays fixed.
        graphics.scale(originX, originY)
        graphics.translate(-PairOffset.x(position), -PairOffset.y(position))
    }

    fun translate(dx: Float, dy: Float) {
        (target as DrawContext).canvas.translate(dx, dy)
    }

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun bundleToJson(bundle: Bundle, name: String?): String {
            val `object` = JSONObject()
            val params = JSONObject()
            // Each bundle entry becomes a field of parameters. A key whose value is null is left
            // out, since JSONObject.put with null removes the key.
            bundle.keySet().forEach { key ->
                params.put(key, bundle.get(key))
            }
            `object`.put("name", name)
            `object`.put("parameters", params)
            return `object`.toString()
        }
    }
}
