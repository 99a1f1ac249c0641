/*
 * Holds the settings of a controller-driven dialog and lets them survive parcelling or Java
 * serialization. writeToParcel and the Parcel constructor carry the same nine fields in the same
 * order. The @Transient views and listeners are not written, so they come back null. Builder
 * gathers settings first, and applyTo copies part of them onto a controller.
 */
package gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.base

import android.content.Context
import android.content.DialogInterface
import android.os.Parcel
import android.os.Parcelable
import android.view.Gravity
import android.view.View
import app.dialog.ConfigurationListener
import app.dialog.ViewBindListener
import app.dialog.ViewClickListener
import java.io.Serializable

/**
 * Everything a controller-driven dialog (ControllerDialog, ControllerBottomSheetDialog) takes
 * from outside: layout or view, size, gravity, animation, the ids that get click handling and
 * the listeners. The sizes and flags are kept across re-creation; views and listeners are not.
 */
class GController<T>() : Parcelable, Serializable {

    var layoutRes: Int = 0
    var width: Int = 0
    var height: Int = 0
    var margin: Int = 0
    var dimAmount: Float = 0.2f
    var gravity: Int = Gravity.CENTER
    var dialogAnimationRes: Int = 0
    var isCancelableOutside: Boolean = true
    var ids: IntArray? = null

    @Transient var dialogView: View? = null
    @Transient var onBindViewListener: ViewBindListener? = null
    @Transient var onViewClickListener: ViewClickListener? = null
    @Transient var onDismissListener: DialogInterface.OnDismissListener? = null
    @Transient var onKeyListener: DialogInterface.OnKeyListener? = null
    @Transient var onConfigurationListener: ConfigurationListener? = null

    /**
     * Reads in exactly the order writeToParcel writes. A new field must go at the same position in
     * both, or every later value is read into the wrong field.
     */
    constructor(parcel: Parcel) : this() {
        layoutRes = parcel.readInt()
        width = parcel.readInt()
        height = parcel.readInt()
        margin = parcel.readInt()
        dimAmount = parcel.readFloat()
        gravity = parcel.readInt()
        dialogAnimationRes = parcel.readInt()
        // The flag travels as one byte, 1 or 0; any nonzero byte reads as true.
        isCancelableOutside = parcel.readByte().toInt() != 0
        // A null array written by writeIntArray comes back null here, so an unset ids stays null.
        ids = parcel.createIntArray()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(layoutRes)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeInt(margin)
        dest.writeFloat(dimAmount)
        dest.writeInt(gravity)
        dest.writeInt(dialogAnimationRes)
        dest.writeByte(if (isCancelableOutside) 1 else 0)
        dest.writeIntArray(ids)
    }

    override fun describeContents(): Int = 0

    /** Collects the settings before the dialog exists; [applyTo] hands them to its controller. */
    class Builder<T> {
        /**
         * Reading it before assignment throws; applyTo never reads it.
         */
        lateinit var mContext: Context
        var layoutId: Int = 0
        var themeId: Int = 0
        var clickIds: IntArray? = null
        var bindViewListener: ViewBindListener? = null
        var clickListener: ViewClickListener? = null
        var dismissListener: DialogInterface.OnDismissListener? = null

        /**
         * Copies only the layout, the click ids and three listeners. themeId and the controller's
         * sizes, gravity, dim and key or configuration listeners stay as they were. A null builder
         * listener replaces one already set on the controller.
         */
        fun applyTo(controller: GController<*>) {
            controller.layoutRes = layoutId
            controller.ids = clickIds
            controller.onBindViewListener = bindViewListener
            controller.onViewClickListener = clickListener
            controller.onDismissListener = dismissListener
        }
    }

    companion object CREATOR : Parcelable.Creator<GController<*>> {
        /**
         * The element type is not parcelled, so the copy is built as GController<Any>.
         */
        override fun createFromParcel(parcel: Parcel): GController<*> = GController<Any>(parcel)
        override fun newArray(size: Int): Array<GController<*>?> = arrayOfNulls(size)
    }
}
