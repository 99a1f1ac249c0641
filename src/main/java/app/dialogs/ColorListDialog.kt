/*
 * Shows a dialog where one of five numbered options is marked as chosen, and records an analytics
 * event when it opens. The constructor clamps the starting choice into 1..5 and then calls show().
 * On the first show the platform runs onCreate, which draws the choice through updateSelection and
 * attaches a listener to each of the five option rows and the two buttons. updateSelection is the
 * one method that rewrites labels, radio buttons and colours, and it sets selectedCount each time
 * it runs.
 */
package app.dialogs

import android.app.Activity
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.actions.ActionButtonListener
import app.actions.ActionClickListener
import app.actions.ClickDispatcher
import app.actions.DialogClickListener2
import app.actions.HeaderClickListener4
import app.callbacks.Analytics
import app.codec.MediaBundleCodec
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.DialogUnlockLimitsBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog2
import gallery.hidepictures.photovault.lockgallery.zl.dialogs.UNLOCK_LIMITS_TYPE
import np.NPFog

class ColorListDialog(
    val activity: Activity,
    type: UNLOCK_LIMITS_TYPE,
    selectColor: Int,
    val onConfirm: () -> Unit,
    val onSelected: (Int) -> Unit
) : BaseDialog2(activity, false, true) {

    /**
     * BindingFactory builds this on the first access of binding.value. Every later access returns
     * the same instance, so limitsBinding() always reaches the same views.
     */
    val binding = lazy(BindingFactory(this, 1))
    /**
     * Holds the raw constructor value only until init clamps it. After that, each updateSelection
     * call rewrites it.
     */
    var selectedCount = selectColor

    init {
        // Clamping has to happen before show(), because onCreate reads selectedCount. For example,
        // 0 becomes 1 and 9 becomes 5, so the first updateSelection always checks one of the five
        // radio buttons.
        selectColor.coerceIn(1, 5).also { selectedCount = it }
        // The dialog appears as soon as it is constructed. The binding and listeners are set up by
        // onCreate before the analytics event below is sent.
        show()

        // Both branches differ only in which type value they pass. Each opening sends one
        // unlock_limits event, and the value returned by MediaBundleCodec.concatAndCheck is passed
        // twice to it.
        when (type) {
            UNLOCK_LIMITS_TYPE.NEW -> {
                MediaBundleCodec.concatAndCheck("unlock_limits_show_", UNLOCK_LIMITS_TYPE.NEW.value,
                    "value")
                    .also {
                        Analytics.sendEvent("unlock_limits", "action", it,
                            "SendGA: unlock_limits -> ", it)
                    }
            }
            UNLOCK_LIMITS_TYPE.MORE -> {
                MediaBundleCodec.concatAndCheck("unlock_limits_show_", UNLOCK_LIMITS_TYPE.MORE.value,
                    "value")
                    .also {
                        Analytics.sendEvent("unlock_limits", "action", it,
                            "SendGA: unlock_limits -> ", it)
                    }
            }
        }
    }

    /**
     * Gives the base class the same binding instance that limitsBinding returns.
     */
    override fun getViewBinding(): ViewBinding = limitsBinding()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Draws the clamped choice before any listener is attached, so the first frame already
        // shows a selected option.
        updateSelection(selectedCount)

        // Each row and button gets its own listener object, built from this dialog and a number;
        // what a click does is decided inside those listener classes.
        limitsBinding().firstLayout.setOnClickListener(ActionClickListener(this, 15))
        limitsBinding().secondLayout.setOnClickListener(ActionButtonListener(this, 18))
        limitsBinding().thirdLayout.setOnClickListener(app.actions.ClickHandler(this, 17))
        limitsBinding().fourthLayout.setOnClickListener(HeaderClickListener4(this, 11))
        limitsBinding().fifthLayout.setOnClickListener(DialogClickListener2(this, 18))

        limitsBinding().firstButton.setOnClickListener(ClickDispatcher(this, 20))
        limitsBinding().secondButton.setOnClickListener(app.editor.callbacks.ClickHandler(this, 19))

    }

    /**
     * Casts the lazily built binding. A factory that produced another binding type would fail here
     * with a ClassCastException.
     */
    fun limitsBinding(): DialogUnlockLimitsBinding =
        binding.value as DialogUnlockLimitsBinding

    /**
     * Redraws the whole list on every call rather than only the changed row. It refills the
     * labels, clears all five radios and resets all option texts to the normal colour, then marks
     * only the row for count.
     */
    fun updateSelection(count: Int) {
        selectedCount = count
        limitsBinding().textView1.text =
            activity.getString(NPFog.d(2126240193), selectedCount.toString())
        // textView2 uses its own format resource with "1", while textView3 to textView6 share one
        // resource formatted with "2" to "5".
        limitsBinding().textView2.text = activity.getString(NPFog.d(2126240749), "1")
        val optionTextRes = NPFog.d(2126241385)
        limitsBinding().textView3.text = activity.getString(optionTextRes, "2")
        limitsBinding().textView4.text = activity.getString(optionTextRes, "3")
        limitsBinding().textView5.text = activity.getString(optionTextRes, "4")
        limitsBinding().textView6.text = activity.getString(optionTextRes, "5")

        // Clearing every radio first leaves at most one checked, whatever the previous choice was.
        limitsBinding().radioButton1.isChecked = false
        limitsBinding().radioButton2.isChecked = false
        limitsBinding().radioButton3.isChecked = false
        limitsBinding().radioButton4.isChecked = false
        limitsBinding().radioButton5.isChecked = false

        val normalColor =
            ContextCompat.getColor(activity, R.color.textColor1)

        limitsBinding().textView2.setTextColor(normalColor)
        limitsBinding().textView3.setTextColor(normalColor)
        limitsBinding().textView4.setTextColor(normalColor)
        limitsBinding().textView5.setTextColor(normalColor)
        limitsBinding().textView6.setTextColor(normalColor)

        val selectedColor =
            ContextCompat.getColor(activity, R.color.contentColor)

        // Radios are numbered like the options, but option texts are shifted by one because
        // textView1 is the header. For example, count 3 checks radioButton3 and colours textView4.
        // A count outside 1..5 matches no branch and leaves every option unchecked and in the
        // normal colour.
        when (count) {
            1 -> {
                limitsBinding().radioButton1.isChecked = true
                limitsBinding().textView2.setTextColor(selectedColor)
            }
            2 -> {
                limitsBinding().radioButton2.isChecked = true
                limitsBinding().textView3.setTextColor(selectedColor)
            }
            3 -> {
                limitsBinding().radioButton3.isChecked = true
                limitsBinding().textView4.setTextColor(selectedColor)
            }
            4 -> {
                limitsBinding().radioButton4.isChecked = true
                limitsBinding().textView5.setTextColor(selectedColor)
            }
            5 -> {
                limitsBinding().radioButton5.isChecked = true
                limitsBinding().textView6.setTextColor(selectedColor)
            }
        }
    }
}
