package compat

import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.widget.EditText
import androidx.annotation.RequiresApi

/** EditText settings that need API 29. */
object EditTextCompat {

    /** Gives the input a 2dp text cursor in its own text colour. */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.Q)
    fun configure(editText: EditText) {
        val cursor = GradientDrawable()
        cursor.setColor(editText.currentTextColor)
        cursor.setSize((2 * editText.resources.displayMetrics.density).toInt(), editText.lineHeight)
        editText.setTextCursorDrawable(cursor)
    }
}
