package com.bramerel.edit.neweditor.colorpick

import android.annotation.SuppressLint
import android.content.Context

/** The colour picker loupe of the photo editor; the same loupe as the text editor's. */
@SuppressLint("ViewConstructor")
class ColorShowView(
    context: Context,
    onPickEnd: (Int) -> Unit,
    onColorPicked: (Int?) -> Unit,
) : me.selnotec.imaging.view.ColorShowView(context, onPickEnd, onColorPicked)
