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

    /** The text typed so far. */
    val text: String
        get() = binding.etText.text?.toString() ?: ""

    /** Whether the confirm button takes clicks; the input panels turn it off while the text is empty. */
    var continueEnabled: Boolean
        get() = binding.ivCheck.isEnabled
        set(value) {
            binding.ivCheck.isEnabled = value
        }

    /** Replaces the typed text with [text] and puts the caret after its last character. */
    fun updateTextInput(text: String) {
        binding.etText.setText(text)
        binding.etText.setSelection(binding.etText.text?.length ?: 0)
    }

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
