/*
 * Copies each observed string into the StickerTextFragment's text field, replacing what it held.
 */
package me.selnotec.imaging.fragment

import androidx.lifecycle.Observer

class TextChangeObserver(private val fragment: StickerTextFragment) : Observer<String> {

    override fun onChanged(t: String) {
        fragment.viewBinding.etText.setText(t)
    }
}
