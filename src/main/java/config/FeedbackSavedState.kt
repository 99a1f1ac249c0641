package config

import android.os.Parcel
import android.os.Parcelable

/**
 * A FeedbackView's saved state: the view's own super state, the attached photo paths, and one
 * selected flag per feedback reason, in reason order.
 */
class FeedbackSavedState() : Parcelable {
    var superState: Parcelable? = null
    var photoPaths: ArrayList<String> = ArrayList()
    var reasonStates: BooleanArray = BooleanArray(0)

    constructor(parcel: Parcel) : this() {
        superState = parcel.readParcelable(FeedbackSavedState::class.java.classLoader)
        parcel.readStringList(photoPaths)
        reasonStates = parcel.createBooleanArray() ?: BooleanArray(0)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(superState, flags)
        dest.writeStringList(photoPaths)
        dest.writeBooleanArray(reasonStates)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FeedbackSavedState> {
            override fun createFromParcel(source: Parcel): FeedbackSavedState = FeedbackSavedState(source)
            override fun newArray(size: Int): Array<FeedbackSavedState?> = arrayOfNulls(size)
        }
    }
}
