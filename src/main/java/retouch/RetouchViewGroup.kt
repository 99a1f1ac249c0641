package retouch

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The photo editor's retouch layer: a frame laid over the photo while a retouch is in progress.
 * [currentMatrix] is where it shows the photo (place and zoom), which the editor hands on to the
 * preview that replaces it when the layer is closed; [finish] ends the retouch before the layer is
 * taken out of the editor.
 */
open class RetouchViewGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /** Where the photo is shown on this layer. */
    var currentMatrix: Matrix = Matrix()

    /** True once [finish] has run. */
    var isFinished: Boolean = false
        private set

    /** Ends the retouch: running animations stop, the layer's children go and touches are refused. */
    fun finish() {
        if (isFinished) return
        isFinished = true
        clearAnimation()
        removeAllViews()
        isEnabled = false
    }
}
