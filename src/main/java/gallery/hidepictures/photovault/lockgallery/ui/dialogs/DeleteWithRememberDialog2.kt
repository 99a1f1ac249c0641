/*
 * Shows a confirmation in one of two layouts: the private layout when isPrivate is true, otherwise
 * the remember layout. Both branches set the same message, optional tip and two buttons. The first
 * button runs onCancel and the second runs onConfirm with false, each followed by a dismiss.
 * Button backgrounds are chosen by comparing the given text resource ids with fixed values, so any
 * other id keeps the layout's own background. The constructor shows the dialog and, when showTips
 * is set, sends an analytics event.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs

import app.callbacks.Analytics
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import events.EventValueBuilder
import gallery.hidepictures.photovault.lockgallery.databinding.DialogDeleteWithRememberBinding
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutBottomBtn2Binding
import gallery.hidepictures.photovault.lockgallery.databinding.PrivateDialogLayoutBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog2
import np.NPFog

/**
 * - isPrivate = true : private dialog layout
 * - message : text description shown in the dialog
 */

class DeleteWithRememberDialog2(
    private val activity: Activity,
    private val message: String,
    private val tip: String?,
    private val confirmTextRes: Int,
    private val isPrivate: Boolean,
    val showTips: Boolean,
    val onCancel: () -> Unit,
    val hasTitle: Boolean = false,
    val hasTip: Boolean = false,
    val onConfirm: ((byCheckbox: Boolean) -> Unit)? = null,
    private val cancelTextRes: Int = 2131887043,
    private val showCheckbox: Boolean = false,
    private val useDefaultStyle: Boolean = false
    ) : BaseDialog2(activity, false, showCheckbox) {

    /**
     * Inflated eagerly and declared above init, so it already exists when show() in init leads to
     * onCreate. onCreate casts it back to the concrete type that matches isPrivate.
     */
    private val binding: ViewBinding = if (isPrivate) {
        PrivateDialogLayoutBinding.inflate(layoutInflater)
    } else DialogDeleteWithRememberBinding.inflate(layoutInflater)

    /**
     * Analytics suffix: "_2" for the private layout, "_1" otherwise; it is also declared above
     * init, so the event below can read it.
     */
    val actionValue = if (isPrivate) "_2" else "_1"

    override fun getViewBinding(): ViewBinding = binding

    /**
     * The event is sent right after show() and only when showTips is true.
     */
    init {
        show()
        if (showTips) {
            val value = EventValueBuilder.join("delete2_show", actionValue, "value")
            Analytics.sendEvent("delete", "action", value, "SendGA: delete -> ", value)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val context: Context = activity

        // setDefaultStyle(false) is applied only to the private layout.
        if (isPrivate) {
            setDefaultStyle(false)
            val bn = binding as PrivateDialogLayoutBinding
            with(bn.myTextView) {
                // In the private layout the message text also works as a cancel control: it
                // dismisses first, then calls onCancel.
                setOnClickListener {
                    dismiss()
                    onCancel()
                }
                // With showCheckbox, the message text and the first button switch to the same
                // color resource, and the first button gets its own background.
                if (showCheckbox){
                    setTextColor(ContextCompat.getColor(context, 2131100912))
                    bn.bottomBtnBinding.firstButton.setBackgroundResource(2131232278)
                    bn.bottomBtnBinding.firstButton.setTextColor(ContextCompat.getColor(context, 2131100912))
                }
                text = message

            }

            // The tip view is shown only for a non-null, non-empty tip; otherwise it keeps its
            // layout visibility. useDefaultStyle matters only here, where it recolors the tip.
            if (tip.isNullOrEmpty().not()) {
                with(bn.typeFaceTextView) {
                    text = tip
                    visibility = View.VISIBLE
                    if (useDefaultStyle) {
                        setTextColor(context.resources.getColor(NPFog.d(2125453656)))
                    }
                }
            }
            with(bn.bottomBtnBinding.firstButton) {
                setText(cancelTextRes)
                setOnClickListener {
                    // Here onCancel runs before dismiss, the reverse of the message-text tap
                    // above.
                    onCancel.invoke()
                    dismiss()
                }
            }
            with(bn.bottomBtnBinding.secondButton) {
                setText(confirmTextRes)
                setOnClickListener {
                    // The value passed is always false; no checkbox state is read in this class.
                    onConfirm?.invoke(false)
                    dismiss()
                }
            }
            // A background is chosen only when the default cancelTextRes is used; any other cancel
            // text keeps the layout background.
            if (cancelTextRes == 2131887043){
                bn.bottomBtnBinding.firstButton.setBackgroundResource(2131230861)
            }
            // These are two separate checks, but confirmTextRes holds a single value, so at most
            // one of them applies.
            if (confirmTextRes == 2131887776) {
                with(bn.bottomBtnBinding.secondButton) {
                    setBackgroundResource(2131230853)
                }
            }
            if (confirmTextRes == 2131886390) {
                bn.bottomBtnBinding.secondButton.setBackgroundResource(2131230862)
            }
        } else {
            val bind = binding as DialogDeleteWithRememberBinding
            if (showCheckbox) {
                bind.titleText.setTextColor(ContextCompat.getColor(context, 2131100912))
                bind.bottomButtons.firstButton.setBackgroundResource(2131232278)
                bind.bottomButtons.firstButton.setTextColor(ContextCompat.getColor(context, 2131100912))
            }
            with(bind) {
                titleText.text = message

                // Same rule as the private branch: a null or empty tip leaves the tips view
                // untouched.
                if (tip.isNullOrEmpty().not()) {
                    tipsText.text = tip
                    tipsText.visibility = View.VISIBLE
                }
            }

            val bottomButtons: LayoutBottomBtn2Binding = bind.bottomButtons
            bottomButtons.firstButton.apply {
                setText(cancelTextRes)
                setOnClickListener {
                    onCancel.invoke()
                    dismiss()
                }
            }

            bottomButtons.secondButton.apply {
                setText(confirmTextRes)
                setOnClickListener {
                    onConfirm?.invoke(false)
                    dismiss()
                }
            }

            if (cancelTextRes == 2131887043){
                bottomButtons.firstButton.setBackgroundResource(2131230861)
            }

            when {
                // Same mapping as the private branch; if neither id matches, the layout's
                // background stays.
                confirmTextRes == 2131887776 -> {
                    bottomButtons.secondButton.setBackgroundResource(2131230853)
                }
                confirmTextRes == 2131886390 -> {
                    bottomButtons.secondButton.setBackgroundResource(2131230862)
                }
            }
        }

        setOnDismissListener {
        }
    }
}
