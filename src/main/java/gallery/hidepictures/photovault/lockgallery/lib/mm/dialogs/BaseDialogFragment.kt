package gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment

/**
 * The base of the app's dialog fragments (ControllerDialog, BrightnessDialog). The content is a
 * ready view or an inflated layout; theme, size, margin, gravity, dim, animation, outside touches
 * and keys come from the hooks a subclass overrides. A hook left at 0 / null keeps the default.
 */
abstract class BaseDialogFragment : DialogFragment() {

    /** Layout inflated as the content when no ready view is given. */
    open fun getLayoutRes(): Int = 0

    /** A ready content view (ControllerDialog's controller view); wins over [getLayoutRes]. */
    open fun getDialogView(): View? = null

    /** A ready content view (BrightnessDialog's binding root); wins over the two above. */
    open fun getContentView(): View? = null

    /** Wires the content view up, right after it is made. */
    open fun onBindView(dialogView: View) {}

    /** Fills the content view, after [onBindView]. */
    open fun onViewCreated(view: View?) {}

    /** The dialog's theme (style resource), 0 for the default dialog theme. */
    open fun getThemeId(): Int = 0

    /** Window animation style, 0 for the theme's. */
    open fun getAnimationRes(): Int = 0

    open fun getWidth(): Int = 0

    open fun getHeight(): Int = 0

    protected open fun getDialogWidth(): Int = 0

    protected open fun getDialogHeight(): Int = 0

    /** Space kept free on the left and right when no width is given (px). */
    open fun getMargin(): Int = 0

    open fun getDimAmount(): Float = DEFAULT_DIM_AMOUNT

    open fun getGravity(): Int = Gravity.CENTER

    open fun isCancelableOutside(): Boolean = true

    open fun getOnKeyListener(): DialogInterface.OnKeyListener? = null

    protected open fun createKeyListener(): DialogInterface.OnKeyListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, getThemeId())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = getContentView() ?: getDialogView()
            ?: getLayoutRes().takeIf { it > 0 }?.let { inflater.inflate(it, container, false) }
            ?: return null
        // A ready view may still sit in the parent of an earlier showing.
        (view.parent as? ViewGroup)?.removeView(view)
        onBindView(view)
        onViewCreated(view)
        return view
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog ?: return
        dialog.setCanceledOnTouchOutside(isCancelableOutside())
        (getOnKeyListener() ?: createKeyListener())?.let { dialog.setOnKeyListener(it) }
        val window = dialog.window ?: return
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if (getAnimationRes() > 0) window.setWindowAnimations(getAnimationRes())
        val params = window.attributes
        params.width = when {
            getWidth() > 0 -> getWidth()
            getDialogWidth() > 0 -> getDialogWidth()
            getMargin() > 0 -> resources.displayMetrics.widthPixels - 2 * getMargin()
            else -> WindowManager.LayoutParams.WRAP_CONTENT
        }
        params.height = when {
            getHeight() > 0 -> getHeight()
            getDialogHeight() > 0 -> getDialogHeight()
            else -> WindowManager.LayoutParams.WRAP_CONTENT
        }
        params.dimAmount = getDimAmount()
        params.gravity = getGravity()
        window.attributes = params
    }

    companion object {
        const val DEFAULT_DIM_AMOUNT = 0.2f
    }
}
