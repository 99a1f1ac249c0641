package app.tasks3

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.util5.MediaUtils

/**
 * A task whose body is chosen by [kind]; [first] and [second] hold what that kind works on. It runs
 * as a Runnable, posted or executed.
 *
 * kind 3: a decoded thumbnail is put on its image view ([first] the view, [second] the drawable,
 * null clears the view).
 * kind 16: sends the media scanner broadcast for every path of the list [first] ([second] the context).
 */
class MultiTask(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            3 -> (first as ImageView).setImageDrawable(second as Drawable?)
            16 -> {
                val context = second as Context
                for (path in first as List<*>) {
                    MediaUtils.scanFile(context, path as String)
                }
            }
            else -> throw IllegalStateException("MultiTask: no behaviour for kind $kind")
        }
    }
}
