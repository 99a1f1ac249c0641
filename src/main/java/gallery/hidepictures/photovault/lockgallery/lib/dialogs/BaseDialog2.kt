package gallery.hidepictures.photovault.lockgallery.lib.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View

/**
 * The dialog of the library screens: a [gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog2]
 * that can also be built from a layout, whose inflated root is [rootView], and that keeps a header
 * view above its content.
 */
open class BaseDialog2 : gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog2 {

    /** The root of the content given to the constructor, if one was. */
    lateinit var rootView: View
        private set

    constructor(context: Context) : super(context)

    /** Inflates layoutResId as the content; cancelable tells whether outside touches close it. */
    constructor(context: Context, layoutResId: Int, cancelable: Boolean) : super(context, cancelable, false) {
        rootView = LayoutInflater.from(context).inflate(layoutResId, null, false)
        setDialogView(rootView)
        setCancelable(cancelable)
    }

    /** Shows view as the content; showsHeader keeps its header row visible. */
    constructor(context: Context, view: View, showsHeader: Boolean) : super(context, view, showsHeader) {
        rootView = view
    }

    /** A view that stays on top of the content, such as the title of a long list. */
    fun setHeaderView(view: View) = setMessageView(view)
}
