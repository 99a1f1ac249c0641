/*
 * Produces a stroke paint whose CLEAR transfer mode wipes the pixels under the stroke to
 * transparent, so no color or alpha is set; width, joins and caps follow the config.
 */
package app.drawing.brush

import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import com.lanbetec.photoeditor.drawing.BrushConfig

class EraserBrush : PaintBrush() {

    override fun createPaint(config: BrushConfig, reRender: Boolean): Paint {
        return (if (reRender) selectedPaint else normalPaint).apply {
            reset()
            isAntiAlias = true
            isDither = true
            style = Paint.Style.STROKE // 画笔样式
            strokeJoin = Paint.Join.ROUND // 拐角
            strokeCap = Paint.Cap.ROUND // 线头
            strokeWidth = config.strokeWidth // 画笔宽度
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) // 橡皮檫模式
        }
    }
}
