package me.selnotec.imaging

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Hears the text panel's bottom sheet: its state goes to the panel's bottomSheetState, and the
 * helper's visibilityCallback hears whether the sheet is open (expanded or collapsed) or hidden.
 */
class SheetStateCallback(val helper: Gallery2TextEditHelper) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_EXPANDED || newState == BottomSheetBehavior.STATE_COLLAPSED ||
            newState == BottomSheetBehavior.STATE_HIDDEN
        ) {
            helper.visibilityCallback?.invoke(newState != BottomSheetBehavior.STATE_HIDDEN)
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
