package gallery.hidepictures.photovault.lockgallery.zl.fragments

import gallery.hidepictures.photovault.lockgallery.ui.fragments2.InputCurrentPatternFragment
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentPatternBinding

class PatternStatusCallback(private val fragment: InputCurrentPatternFragment) : AdPlaylistController.ItemState {
    override fun onPatternDetected() {
        (fragment.binding as FragmentPatternBinding).hintText.setText(fragment.getString(2131887444))
    }

    override fun onPatternCleared() {
        (fragment.binding as FragmentPatternBinding).hintText.setText(fragment.getString(2131886926))
    }
}
