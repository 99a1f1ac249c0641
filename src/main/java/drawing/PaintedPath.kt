package drawing

import android.graphics.Paint
import android.graphics.Path

/** One drawn stroke: its path and the paint it is drawn with. */
class PaintedPath {
    var path: Path = Path()
    var paint: Paint = Paint()
}
