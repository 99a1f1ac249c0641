/*
 * Shows a bottom sheet whose content comes from a GController. onCreate reads the controller once
 * to build the view, wire click listeners for its ids and run its bind listener, then pins the
 * sheet expanded, non-draggable and top-centred. Configure the controller before the first show.
 * onStart stretches the window to full screen on a transparent background, and dismiss forwards to
 * the controller's dismiss listener.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import androidx.core.content.ContextCompat as DrawableLoader

import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.base.GController

class ControllerBottomSheetDialog(context: Context, themeResId: Int) : BottomSheetDialog(context, themeResId), DialogHost {
    val controller = GController<Any>()
    /**
     * Set in onCreate, where dialogView wins over layoutRes if both are given; with neither, the
     * ViewHolder line throws UninitializedPropertyAccessException.
     */
    lateinit var baseView: View

    override fun getViewClickListener(): ViewClickListener? {
        return controller.onViewClickListener
    }

    override fun dismiss() {
        // The listener runs after the dialog has already closed.
        super.dismiss()
        if (controller.onDismissListener != null) {
            controller.onDismissListener?.onDismiss(this)
        }
    }

    override fun currentDialog(): Dialog {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = LayoutInflater.from(context)
        if (controller.layoutRes > 0) {
            baseView = inflater.inflate(controller.layoutRes, null)
        }
        if (controller.dialogView != null) {
            baseView = controller.dialogView!!
        }
        val viewBinder = ViewHolder(baseView, this)
        if (controller.ids != null && controller.ids!!.size != 0) {
            for (id in controller.ids!!) {
                val view = viewBinder.getView<View>(id)
                if (view != null) {
                    if (!view.isClickable) {
                        view.isClickable = true
                    }
                    view.setOnClickListener(DialogButtonClickListener(viewBinder, view))
                }
            }
        }
        // Binding happens before setContentView, so views are filled but not yet attached.
        if (controller.onBindViewListener != null) {
            controller.onBindViewListener!!.onBind(viewBinder)
        }
        setContentView(baseView)

        // After setContentView, the parent is the sheet container that BottomSheetBehavior
        // controls.
        val parent = baseView.parent as View
        val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(parent)
        // measure(0, 0) passes UNSPECIFIED on both axes, so the peek height is the content's
        // natural height.
        baseView.measure(0, 0)
        behavior.setPeekHeight(baseView.measuredHeight)
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        behavior.isDraggable = false
        val layoutParams = parent.layoutParams
        val layoutParams1 = layoutParams as CoordinatorLayout.LayoutParams
        layoutParams1.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        parent.layoutParams = layoutParams1
        setCanceledOnTouchOutside(controller.isCancelableOutside)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every show, so the size and background are reapplied each time.
        val dialogWindow = window
        if (dialogWindow != null) {
            dialogWindow.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            dialogWindow.setBackgroundDrawable(
                DrawableLoader.getDrawable(
                    context,
                    android.R.color.transparent
                )
            )
        }
    }

}
