/*
 * Pairs a sticker's saved editor state with its id and level for JSON.
 */
package me.selnotec.imaging.view

import com.squareup.moshi.JsonClass
import app.dispatch.EditorSavedState

@JsonClass(generateAdapter = true)
data class StickerParcelData(val stickSavedState: EditorSavedState, val id: Int, val level: Int)
