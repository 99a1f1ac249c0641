package me.selnotec.imaging.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import base.BaseView
import me.selnotec.imaging.core.IMGText
import me.selnotec.imaging.databinding.LayoutStickerEditBinding

class StickerEditView(context: Context, attrs: AttributeSet?) : BaseView(context, attrs) {
    companion object {
        const val DEFAULT_INT = 0
    }

    val binding: LayoutStickerEditBinding by lazy {
        LayoutStickerEditBinding.inflate(
            LayoutInflater.from(context),
            this, true
        )
    }
    var beforeText = ""

    val applyView: View
        get() = binding.ivCheck

    /**
     * Null is ignored. beforeText keeps the text as it was on open, and the caret is placed after
     * the last character.
     */
    fun setText(text: IMGText?) {
        if (text == null) {
            return
        }
        beforeText = text.text ?: ""
        binding.etText.setText(text.text)
        binding.etText.setSelection(text.text?.length ?: 0)
    }

    /**
     * Each branch only reads mCallback; super applies the visibility in every case.
     */
    override fun setVisibility(visibility: Int) {
        when (visibility) {
            View.VISIBLE -> {
                mCallback
            }
            View.INVISIBLE -> {
                mCallback
            }
            View.GONE -> {
                mCallback
            }
        }
        super.setVisibility(visibility)
    }

}
