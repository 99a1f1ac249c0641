package com.bramerel.edit.neweditor.draw

import android.annotation.SuppressLint
import android.content.Context

/** The colour picker loupe of the drawing tool; the same loupe as the text editor's. */
@SuppressLint("ViewConstructor")
class ColorAbsorbView(
    context: Context,
    onPickEnd: (Int) -> Unit,
    onColorPicked: (Int?) -> Unit,
) : me.selnotec.imaging.view.ColorShowView(context, onPickEnd, onColorPicked)
