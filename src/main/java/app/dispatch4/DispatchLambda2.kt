package app.dispatch4

import com.bramerel.edit.neweditor.draw.BrushPaletteHandler
import com.bramerel.edit.neweditor.draw.DrawingHelper

/**
 * A one-argument callback with no result, shared by several call sites; [host] is what it acts
 * on and [kind] picks the behaviour:
 * - 8: binds a row of the brush list ([host] the DrawingHelper): the brush's icon and background.
 * - 16: binds a folder row of the drag-sort grid ([host] the DragSortActivity): name, count and
 *   thumbnail, as CaseDispatchFunction's folder binding does.
 * - 19: the "record" button of the media bottom actions ([host] the bottom actions layout); the
 *   layout has no record action, so the click changes nothing.
 * Listeners declared with this type (play mode, load result, playback finish) are invoked with
 * their value and get the same dispatch.
 */
class DispatchLambda2(
    @JvmField val host: Any?,
    @JvmField val kind: Int
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (kind) {
            8 -> BrushPaletteHandler(host as DrawingHelper, 0).invoke(arg)
            16 -> CaseDispatchFunction(host!!, 17).invoke(arg)
            19 -> Unit
            else -> throw IllegalStateException("DispatchLambda2: no behaviour for kind $kind")
        }
    }
}
