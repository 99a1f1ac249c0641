/*
 * Holds a custom view's saved state for travel through a Parcel. writeToParcel writes the base
 * state, then the fields in a fixed order. The loader-taking createFromParcel reads them back in
 * that same order, so the two sequences must change together. viewWidth and viewHeight are neither
 * written nor read. The loader-less createFromParcel returns a blank state without reading the
 * parcel.
 */
package app.imageeditor.view

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.SparseArray
import android.view.View

class ContourStrokeViewState : View.BaseSavedState {

    var childStates: SparseArray<android.os.Parcelable>? = null
    var strokeColor: Int = 0
    var translateX: Float = 0f
    var translateY: Float = 0f
    var left: Float = 0f
    var top: Float = 0f
    var strokeSize: Float = 0f
    var viewWidth: Int = 0
    var viewHeight: Int = 0
    var imageId: Long = 0L
    var imageType: Int = 0
    var title: CharSequence? = null
    var description: CharSequence? = null
    var selectionIndex: Int = 0

    /**
     * Used when saving: wraps the superclass state before the fields are filled in.
     */
    constructor(superState: Parcelable?) : super(superState)

    /**
     * Each write here has a matching read at the same position in the creator; adding, removing or
     * reordering one side alone breaks every field after it.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeSparseArray(childStates)
        out.writeInt(strokeColor)
        out.writeFloat(translateX)
        out.writeFloat(translateY)
        out.writeFloat(left)
        out.writeFloat(top)
        out.writeFloat(strokeSize)
        out.writeLong(imageId)
        out.writeInt(imageType)
        TextUtils.writeToParcel(title, out, flags)
        TextUtils.writeToParcel(description, out, flags)
        out.writeInt(selectionIndex)
    }

    /**
     * Reads only the base state, leaving the parcel at childStates for the creator to read the
     * rest.
     */
    constructor(parcel: Parcel) : super(parcel)

    companion object {
        // @JvmField makes CREATOR a static field, which the Parcelable framework looks up by name.
        @JvmField
        val CREATOR = ContourStrokeViewStateCreator()
    }

    class ContourStrokeViewStateCreator: Parcelable.ClassLoaderCreator<ContourStrokeViewState> {
        override fun createFromParcel(source: Parcel, loader: ClassLoader): ContourStrokeViewState {
            return ContourStrokeViewState(source).apply {
                // The loader lets the nested Parcelable child states be resolved while reading.
                childStates = source.readSparseArray(loader)
                strokeColor = source.readInt()
                translateX = source.readFloat()
                translateY = source.readFloat()
                left = source.readFloat()
                top = source.readFloat()
                strokeSize = source.readFloat()
                imageId = source.readLong()
                imageType = source.readInt()
                // Pairs with TextUtils.writeToParcel, which wrote title and description.
                title = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source)
                description = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source)
                selectionIndex = source.readInt()
            }
        }

        override fun createFromParcel(source: Parcel): ContourStrokeViewState {
            // Builds a state with no superState and reads nothing, so all fields keep their
            // defaults.
            return ContourStrokeViewState(null as Parcelable?)
        }

        override fun newArray(size: Int): Array<ContourStrokeViewState?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
