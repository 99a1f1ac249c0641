/*
 * Gathers editor helpers: keyboard focus for dialogs, span replacement, card shadow radius and
 * padding updates, and mapping editor action flags to analytics events. logEvent turns a flag into
 * an event name and action value, and sends the pair only when both parts are non-empty. As a
 * component factory, it builds the analytics connector from a container's FirebaseApp, Context and
 * Subscriber. setRadius copies settings onto the card's ShadowDrawable and always ends in
 * updatePadding, which derives padding from that drawable. Instances carry a type that only zza
 * reads.
 */
package app.stats

import ads.loader.AdHelper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.WindowManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import app.helper.MapConverter
import app.intent.ViewInitAction
import app.intent.ViewUtils
import app.util.compat.Logger2
import card.CardDelegate
import card.ShadowDrawable
import card.ShadowMath
import com.google.android.gms.internal.measurement.zzow as zzmz
import com.google.android.gms.internal.measurement.zznw
import com.google.android.gms.internal.measurement.zzoj
import com.google.android.gms.internal.measurement.zzoo
import com.google.android.gms.internal.measurement.zzpa
import com.google.android.gms.internal.measurement.zzpb
import com.google.android.gms.internal.measurement.zzpg
import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.connector.AnalyticsConnectorImpl
import com.google.firebase.events.Subscriber
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import kotlin.math.ceil

class TextEditHelper (private val type :Int) :Supplier, MapConverter, ComponentFactory<Any?> {

    companion object {
        /**
         * lateinit, so reading it before it is assigned throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: TextEditHelper

        fun AlertDialog.showKeyboardFocus(editText: EditText) {
            // Asks the window to keep the soft keyboard visible, then focuses the field and shows
            // the keyboard for it. window!! throws NullPointerException if the dialog has no
            // window.
            window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            editText.requestFocus()
            ViewUtils.showKeyboard(ViewInitAction(0, editText), editText)
        }

        /**
         * Throws ClassCastException if delegate is not a CardView.a or its a is not a
         * ShadowDrawable.
         */
        fun getBackground(delegate: CardDelegate):ShadowDrawable = (delegate as CardView.a).a as ShadowDrawable

        fun replaceSpan(
            spannable: SpannableStringBuilder,
            replace: Any,
            start: Int,
            end: Int
        ) {
            // getSpans returns every span of the same class that overlaps start..end. Only those
            // with exactly this range and EXCLUSIVE_EXCLUSIVE flags are removed: for a replacement
            // over 2..5, an old span at 2..5 goes, but one at 2..6 or with other flags stays.
            val oldSpans = spannable.getSpans(start, end, replace::class.java)
            for (oldSpan in oldSpans) {
                val spanStart = spannable.getSpanStart(oldSpan)
                val spanEnd = spannable.getSpanEnd(oldSpan)
                if (spanStart == start && spanEnd == end && spannable.getSpanFlags(oldSpan) == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) {
                    spannable.removeSpan(oldSpan)
                }
            }
            // The new span is set even when nothing was removed.
            spannable.setSpan(
                replace,
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    fun logEvent(flag: String, params: List<Any?>) {
        // Flag "edit_general__edit_color" with params [3] gives ("edit_general", "edit_color_3").
        // With empty params, firstOrNull is null and the action reads "edit_color_null".
        val pair = when (flag) {
            "edit_general__edit_palette" -> Pair(
                "edit_general",
                "edit_palette_${params.firstOrNull()}"
            )
            "edit_general__edit_color" -> Pair("edit_general", "edit_color_${params.firstOrNull()}")
            "edit_general__edit_straw" -> Pair("edit_general", "edit_straw_${params.firstOrNull()}")
            "edit_general__edit_opacity" -> Pair(
                "edit_general",
                "edit_opacity_${params.firstOrNull()}"
            )
            "edit_general__edit_thickness" -> Pair("edit_general", "edit_thickness")

            "edit_text__text_font" -> Pair("edit_text", "edit_font")
            "edit_text__text_spacing" -> Pair("edit_text", "edit_array")

            //array
            "edit_array__edit_array_line" -> Pair("edit_array", "edit_array_line")
            "edit_array__edit_array_character" -> Pair("edit_array", "edit_array_character")
            // align
            "edit_array__edit_array_align_left" -> Pair("edit_array", "edit_array_align_left")
            "edit_array__edit_array_align_mid" -> Pair("edit_array", "edit_array_align_mid")
            "edit_array__edit_array_align_right" -> Pair("edit_array", "edit_array_align_right")

            "edit_text__text_color" -> Pair("edit_text", "edit_color")
            "edit_text__text_bg" -> Pair("edit_text", "edit_bg")
            "edit_text__text_stroke" -> Pair("edit_text", "edit_stroke")

            "edit_text__font_click" -> Pair(
                "edit_font",
                "edit_font_click_${params.firstOrNull()}"
            )

            "edit_text__font_download" -> Pair(
                "edit_font",
                "edit_font_download_${params.firstOrNull()}"
            )

            "edit_text__font_download_ok" -> Pair(
                "edit_font",
                "edit_font_download_ok_${params.firstOrNull()}"
            )

            // add
            "edit_add__edit_text_drag_1" -> Pair("edit_add", "edit_text_drag_1")
            "edit_add__edit_text_drag_2" -> Pair("edit_add", "edit_text_drag_2")
            "edit_text__textbox_drag_2" -> Pair("edit_add", "edit_text_drag_2")
            "edit_text__textbox_copy" -> Pair("", "")
            "edit_add__edit_text_copy" -> Pair("edit_add", "edit_text_copy")
            "edit_text__textbox_delete" -> Pair("", "")
            "edit_add__edit_text_close" -> Pair("edit_add", "edit_text_close")

            // draw
            "draw_add__edit_draw_drag_1" -> Pair("draw_add", "edit_draw_drag_1")
            else -> {
                // Unknown flags map to an empty pair and are not logged; so do the textbox copy
                // and delete flags.
                Pair("", "")
            }
        }
        // Both parts must be non-empty. The event goes to the Application from AppSession.getApp,
        // which throws if AppSession.app is unset, with the action under key "action".
        if (pair.first.isNotEmpty() && pair.second.isNotEmpty()) {
            AdHelper.logSimpleEvent(
                AppSession.getApp(),
                eventName = pair.first,
                key = "action",
                value = pair.second
            )
            Logger2.validateContent("SendGA: ${pair.first} -> ${pair.second}")
        }
    }

    /**
     * Each dependency is taken from the container, and the connector comes from
     * AnalyticsConnectorImpl.getInstance.
     */
    override fun create(container: ComponentContainer): Any? {
        return AnalyticsConnectorImpl.getInstance(
            container.get(FirebaseApp::class.java), container.get(Context::class.java), container.get(Subscriber::class.java)
        )
    }

    /**
     * type 0 to 6 each have a branch, and the result for 1 is converted with toInt. All other
     * values fall to zzoj.zzb().
     */
    override fun zza(): Any? {
     return when (type){
         0 -> zzpa.zzf()
         1 -> zzmz.zzi().toInt()
         2 -> zzmz.zzau()
         3 -> zzpb.zza()
         4 -> zznw.zzb()
         5 -> zzoo.zzb()
         6 -> zzpg.zzd()
         else -> zzoj.zzb()
     }
    }

    fun setRadius(delegate: CardDelegate, radius: Float){
        val background = getBackground(delegate)
        val cardDelegate = delegate as CardView.a
        val useCompatPadding = cardDelegate.`this$0`.useCompatPadding
        val preventCornerOverlap = cardDelegate.`this$0`.preventCornerOverlap
        // The drawable is changed only when the radius or either flag differs; updateInsets(null)
        // and then invalidateSelf refresh it.
        if (radius != background.radius || background.useCompatPadding != useCompatPadding || background.preventCornerOverlap != preventCornerOverlap) {
            background.radius = radius
            background.useCompatPadding = useCompatPadding
            background.preventCornerOverlap = preventCornerOverlap
            background.updateInsets(null)
            background.invalidateSelf()
        }
        // Padding is recomputed on every call, even when nothing changed.
        updatePadding(delegate)
    }

    fun updatePadding(delegate: CardDelegate) {
        val cardDelegate = delegate as CardView.a
        // Without compat padding, the card gets zero padding on every side and the shadow is never
        // read.
        if (!cardDelegate.`this$0`.useCompatPadding) {
            cardDelegate.a(0, 0, 0, 0)
            return
        }
        // maxShadowSize is read from the drawable's shadowSize and cornerRadius from its radius.
        // Both are passed in that order.
        val maxShadowSize = getBackground(delegate).shadowSize
        val cornerRadius = getBackground(delegate).radius
        // ceil rounds a fractional padding up, so 4.2 becomes 5 and the padding never falls below
        // the computed value.
        val hPadding = ceil(
            ShadowMath.calculateHorizontalPadding(
                maxShadowSize,
                cornerRadius,
                cardDelegate.`this$0`.preventCornerOverlap
            )
                .toDouble()
        ).toInt()
        val vPadding = ceil(
            ShadowMath.calculateVerticalPadding(
                maxShadowSize,
                cornerRadius,
                cardDelegate.`this$0`.preventCornerOverlap
            )
                .toDouble()
        ).toInt()
        cardDelegate.a(hPadding, vPadding, hPadding, vPadding)
    }

    /**
     * A missing key becomes the text "null", since toString is called on null.
     */
    override fun convert(map: HashMap<String, Any?>): Pair<String, String> {
        val flag = map["a"].toString()
        val flag2 = map["b"].toString()
        return Pair(flag, flag2)
    }
}
