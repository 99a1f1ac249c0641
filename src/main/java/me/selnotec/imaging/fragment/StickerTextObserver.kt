/*
 * Copies each string delivered on the channel into the InputTextFragment's edit field; viewBinding
 * must already exist.
 */
package me.selnotec.imaging.fragment

import androidx.lifecycle.Observer

class StickerTextObserver(val fragment: InputTextFragment): Observer<String> {
    override fun onChanged(t: String) {
        fragment.viewBinding.stickerEditView.binding.etText.setText(t)
    }
}
