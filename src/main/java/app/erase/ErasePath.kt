package app.erase

import android.graphics.Paint
import android.graphics.Path
import me.selnotec.imaging.view.image.erase.OptionType

/**
 * One committed stroke of the eraser: its path, the paint it is drawn with and its width, and
 * whether it erases or restores ([type]). [extra] carries whatever the editor attaches to it.
 */
class ErasePath {
    var path: Path = Path()
    var paint: Paint = Paint()
    var width: Float = 0f
    var type: OptionType = OptionType.NONE
    var extra: Any? = null

    var optionType: OptionType
        get() = type
        set(value) {
            type = value
        }

    var strokeWidth: Float
        get() = width
        set(value) {
            width = value
        }
}
