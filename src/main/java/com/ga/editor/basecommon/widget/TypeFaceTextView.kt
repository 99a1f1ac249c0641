package com.ga.editor.basecommon.widget

import android.content.Context
import android.util.AttributeSet

/**
 * The editor's text view with the app typefaces (the typeface attribute picks black, medium,
 * semibold, regular or bold); it is the shared basecommon widget under the editor's package.
 */
open class TypeFaceTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : com.velbetec.basecommon.widget.TypeFaceTextView(context, attrs)
