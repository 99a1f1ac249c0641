/*
 * A no-argument function that returns the context's ViewConfiguration for kind 0 and the Vibrator
 * system service for any other kind.
 */
package ui.scale

import android.content.Context
import android.os.Vibrator
import android.view.ViewConfiguration

class SystemServiceProvider(private val context: Context, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> ViewConfiguration.get(context)
            else -> context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
    }
}
