package app.util

import android.view.View

/** Holds the crop view whose pan, pinch and double-tap gestures a CropGestureDetector handles. */
class CropGestureListener(val view: View)
