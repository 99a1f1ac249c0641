/*
 * Implements three callback interfaces over three untyped fields, and each method casts those
 * fields to different types. An instance therefore works only for the callback it was built for;
 * its other methods throw ClassCastException. apply groups a cursor of dropped-event rows into
 * per-key LogEventDropped lists and fills the builder held in context. onDelayElapsed asks the
 * owner to show the splash ad. onApplyWindowInsets pads one frame for the top bar inset and sets
 * another frame's bottom margin.
 */
package gallery.hidepictures.photovault.lockgallery.biz.videoedit

import dimens.DimenUtils
import app.ads.LookupPanelCallback as AppOpenAdapter
import android.database.Cursor
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.WindowInsetsCompat
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import gallery.hidepictures.photovault.lockgallery.ads.SplashAdController
import java.util.Collections
import app.update.LoadingDialog

class LogEventMetricsLoader(val owner: Any, val mapOrView: Any, val context: Any) : androidx.core.view.OnApplyWindowInsetsListener, LoadingDialog.Callback, y6.k_2.a_2 {

    override fun onDelayElapsed() {
        val c = context as SplashAdController
        (owner as AppOpenAdapter).showSplashAd(mapOrView as androidx.fragment.app.FragmentActivity, c)
    }

    override fun apply(p1: Any?): Any? {
        val cursor = p1 as Cursor
        val store = owner as y6.k_2
        val metricsMap = mapOrView as HashMap<String, MutableList<LogEventDropped>>
        // Cursor columns are read as follows: 0 is the grouping key, 1 is the reason number, and 2
        // is the long stored beside the reason.
        while (cursor.moveToNext()) {
            val string = cursor.getString(0)
            val i = cursor.getInt(1)
            // The number is compared with each Reason's number in turn, and the first match wins;
            // a code equal to CACHE_FULL.number yields CACHE_FULL. A code that matches none of
            // them is logged and stays REASON_UNKNOWN.
            var reason = LogEventDropped.Reason.REASON_UNKNOWN
            if (i != reason.number) {
                var candidate = LogEventDropped.Reason.MESSAGE_TOO_OLD
                if (i != candidate.number) {
                    candidate = LogEventDropped.Reason.CACHE_FULL
                    if (i != candidate.number) {
                        candidate = LogEventDropped.Reason.PAYLOAD_TOO_BIG
                        if (i != candidate.number) {
                            candidate = LogEventDropped.Reason.MAX_RETRIES_REACHED
                            if (i != candidate.number) {
                                candidate = LogEventDropped.Reason.INVALID_PAYLOD
                                if (i != candidate.number) {
                                    candidate = LogEventDropped.Reason.SERVER_ERROR
                                    if (i != candidate.number) {
                                        v6.a_2.a("SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN", i)
                                    } else {
                                        reason = candidate
                                    }
                                } else {
                                    reason = candidate
                                }
                            } else {
                                reason = candidate
                            }
                        } else {
                            reason = candidate
                        }
                    } else {
                        reason = candidate
                    }
                } else {
                    reason = candidate
                }
            }
            val l = cursor.getLong(2)
            // Rows that share a key append to one list in cursor order. Entries already in the
            // passed map are kept and reported too.
            if (!metricsMap.containsKey(string)) {
                metricsMap.put(string, ArrayList())
            }
            metricsMap[string]!!.add(LogEventDropped(l, reason))
        }
        // One u6.c_2 is appended to builder.b for each map entry, in HashMap iteration order,
        // which is unspecified.
        val iterator = metricsMap.entries.iterator()
        val builder = context as u6.a_2.a_3
        while (iterator.hasNext()) {
            val entry = iterator.next()
            u6.c_2.c
            ArrayList<Any>()
            val key = entry.key
            val value = entry.value
            val sourceMetrics = u6.c_2(key, Collections.unmodifiableList(value))
            builder.b.add(sourceMetrics)
        }
        val now = store.b.a()
        val database = store.j()
        // The read runs inside a transaction and endTransaction always runs. The transaction is
        // marked successful only if the value was read, and the query cursor is closed either way.
        database.beginTransaction()
        val timeWindow: u6.e_2
        try {
            val rawQuery = database.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", arrayOf<String>())
            try {
                rawQuery.moveToNext()
                val l = rawQuery.getLong(0)
                // The window runs from the stored last_metrics_upload_ms to the value taken from
                // store.b.a() before the transaction.
                timeWindow = u6.e_2(l, now)
            } finally {
                rawQuery.close()
            }
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
        builder.a = timeWindow
        val simpleQueryForLong = store.j().compileStatement("PRAGMA page_count").simpleQueryForLong()
        // Database size in bytes is page_size times page_count; for example, 4096 × 250 =
        // 1,024,000. It is paired with y6.e_2.a.b in u6.d_2.
        val l = store.j().compileStatement("PRAGMA page_size").simpleQueryForLong() * simpleQueryForLong
        val maxStorageSize = y6.e_2.a.b
        val storageMetrics = u6.d_2(l, maxStorageSize)
        builder.c = u6.b_2(storageMetrics)
        builder.d = store.e.get()
        return u6.a_2(builder.a, Collections.unmodifiableList(builder.b), builder.c, builder.d)
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val i = VideoEditorActivity.requestCode
        val systemBars: androidx.core.graphics.Insets = insets.getInsets(7)
        val ownerView: View = owner as FrameLayout
        val paddingLeft = ownerView.getPaddingLeft()
        val paddingRight = ownerView.getPaddingRight()
        val paddingBottom = ownerView.getPaddingBottom()
        // Only the top padding changes, to the system-bar inset; the other three sides keep their
        // current values.
        ownerView.setPadding(paddingLeft, systemBars.top, paddingRight, paddingBottom)
        val targetView: View = mapOrView as FrameLayout
        val layoutParams = targetView.getLayoutParams()
        val params = layoutParams as? ViewGroup.MarginLayoutParams
        if (params != null) {
            val bottomMargin = DimenUtils.getDimenPixels(2131165359, context as VideoEditorActivity)
            // The params are reassigned only when the margin differs, so repeated insets
            // dispatches do not request a new layout each time. Params that are not
            // MarginLayoutParams are left untouched.
            if (params.bottomMargin != bottomMargin) {
                params.bottomMargin = bottomMargin
                targetView.setLayoutParams(params)
            }
        }
        // The insets are returned as received, not consumed.
        return insets
    }
}
