package gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs

import android.content.Context
import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * The dialog of the media screens: a [BaseDialog2] whose subclasses give their content through
 * [getBinding], or that shows a view passed to the constructor.
 */
open class BaseDialog : BaseDialog2 {

    /** Whether the dialog may be closed by back and by touches outside it. */
    val cancelableDialog: Boolean

    /** Whether the dialog stays above the screens opened after it (it is not closed with them). */
    val clearTop: Boolean

    constructor(context: Context) : this(context, true, false)

    constructor(context: Context, cancelable: Boolean, clearTop: Boolean) :
        super(context, cancelable, false) {
        this.cancelableDialog = cancelable
        this.clearTop = clearTop
        setCancelable(cancelable)
    }

    /** A dialog in the given style. */
    constructor(themeResId: Int, context: Context) : super(themeResId, context) {
        this.cancelableDialog = true
        this.clearTop = false
    }

    /** Shows the layout as the content, in the given style. */
    constructor(context: Context, layoutResId: Int, themeResId: Int) :
        super(context, layoutResId, themeResId) {
        this.cancelableDialog = true
        this.clearTop = false
    }

    /** Shows view as the content. */
    constructor(context: Context, view: View) : this(context, view, false)

    /** Shows view as the content; a dark dialog gets the dark navigation bar too. */
    constructor(context: Context, view: View, isDarkMode: Boolean) : super(context, view, true) {
        this.cancelableDialog = true
        this.clearTop = false
        if (isDarkMode) {
            applyDarkBackground(view)
        }
    }

    /**
     * Whether back and touches outside close the dialog; false leaves only the dialog's own
     * buttons to close it.
     */
    var dismissible: Boolean = true
        set(value) {
            field = value
            setCancelableSafely(value)
        }

    /** The content of a subclass. */
    open fun getBinding(): ViewBinding? = null

    /** The content of a subclass, for those that give it as a property. */
    open val contentBinding: ViewBinding?
        get() = null

    override fun binding(): ViewBinding? = getBinding() ?: contentBinding
}
