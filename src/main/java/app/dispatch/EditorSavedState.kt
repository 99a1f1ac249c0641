package app.dispatch

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.View

/**
 * The saved state of a sticker on the photo editor: where it sits ([left], [top], [positionX],
 * [positionY], [rotation]), its place among its siblings ([index]) and its content as JSON —
 * [titleText] for a text sticker, [subtitleText] for an image sticker.
 */
class EditorSavedState : View.BaseSavedState {
    @JvmField var titleText: CharSequence? = null
    @JvmField var subtitleText: String? = null
    @JvmField var index: Int = 0
    @JvmField var left: Int = 0
    @JvmField var top: Int = 0
    @JvmField var positionX: Float = 0f
    @JvmField var positionY: Float = 0f
    @JvmField var rotation: Float = 0f

    constructor(superState: Parcelable?) : super(superState ?: View.BaseSavedState.EMPTY_STATE)

    constructor(source: Parcel) : super(source) {
        titleText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source)
        subtitleText = source.readString()
        index = source.readInt()
        left = source.readInt()
        top = source.readInt()
        positionX = source.readFloat()
        positionY = source.readFloat()
        rotation = source.readFloat()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        TextUtils.writeToParcel(titleText, out, flags)
        out.writeString(subtitleText)
        out.writeInt(index)
        out.writeInt(left)
        out.writeInt(top)
        out.writeFloat(positionX)
        out.writeFloat(positionY)
        out.writeFloat(rotation)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EditorSavedState> = object : Parcelable.Creator<EditorSavedState> {
            override fun createFromParcel(source: Parcel): EditorSavedState = EditorSavedState(source)

            override fun newArray(size: Int): Array<EditorSavedState?> = arrayOfNulls(size)
        }
    }
}
