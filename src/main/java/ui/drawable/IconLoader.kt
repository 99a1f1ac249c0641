package ui.drawable

import android.content.Context
import android.graphics.drawable.Drawable

object IconLoader {
    fun getDrawable(id: Int, context: Context): Drawable? {
        // The result is nullable, so callers must handle a missing drawable.
        return n0.a_2.getDrawable(context, id)
    }
}
