/*
 * Visibility extensions: hide uses GONE, which drops the view's layout space, while makeInvisible
 * on StickerLayout uses INVISIBLE, which keeps it.
 */
@file:JvmName("ViewVisibilityKt")

package ui.helpers

import android.view.View
import app.dispatch.StickerLayout

fun View.hide() {
    visibility = View.GONE
}

fun StickerLayout.makeInvisible() {
    visibility = View.INVISIBLE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.isVisible() = visibility == View.VISIBLE
