/*
 * Provides a ViewModel that fetches the system vibrator once at construction and maps brush styles
 * to fixed string names.
 */
package com.bramerel.edit.neweditor.draw

import android.content.Context
import android.os.Vibrator
import androidx.lifecycle.ViewModel
import com.lanbetec.photoeditor.drawing.BrushStyle
import gallery.hidepictures.photovault.lockgallery.App
import logging.logMessage

/**
 * 绘制页面的视图模型
 * 负责获取震动器以及画笔样式名称的映射
 */
class DrawViewModel() : ViewModel() {

    /**
     * Stays null if the lookup threw or returned something other than a Vibrator.
     */
    var vibrator: Vibrator? = null

    companion object {
        @JvmStatic
        fun toStyleName(brushStyle: BrushStyle): String? {
            // Each listed style maps to one key, for example DASH_ARROW_LINE gives "dashedArrow".
            // Any other style yields null, which callers must handle.
            return when (brushStyle) {
                BrushStyle.FIRE_WORKS -> "firework"
                BrushStyle.INK -> "ink"
                BrushStyle.PENCIL -> "pencil"
                BrushStyle.LOVE1 -> "heart1"
                BrushStyle.BUBBLE -> "bubble"
                BrushStyle.HIGH_LIGHTER -> "neon"
                BrushStyle.STROKE_LINE -> "solid"
                BrushStyle.DASH_LINE -> "dashed"
                BrushStyle.LOVE2 -> "heart2"
                BrushStyle.STROKE_ARROW_LINE -> "solidArrow"
                BrushStyle.DASH_ARROW_LINE -> "dashedArrow"
                BrushStyle.LOVE3 -> "heart3"
                BrushStyle.LOVE_TEXT -> "love"
                BrushStyle.SMILE_FACE -> "smile"
                BrushStyle.STARS -> "star"
                else -> null
            }
        }
    }

    init {
        // Initialize the vibrator in the ViewModel
        try {
            // The as? cast yields null instead of throwing a ClassCastException. Any exception is
            // logged with its message only.
            vibrator = App.instance.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        } catch (e: Exception) {
            logMessage("sam, 震动异常： ", e.message)
        }
    }
}
