/*
 * Routes a value delivered by an observer to one of three fragment handlers, picked by kind. For 0
 * it treats the value as a nullable LockSnapshot for a PickerFileFragment, for 1 as a Boolean for
 * a PrivateListFileFragment, and for anything else as a nullable Boolean for a
 * PrivateListFragment. The kind and the fragment's real type must match, because each branch casts
 * both and a mismatch throws ClassCastException. Every branch returns Unit.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments

import gallery.hidepictures.photovault.lockgallery.ui.fragments2.PickerFileFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockSnapshot
import kotlinx.coroutines.launch

/**
 * Shared observer callback; [kind] selects which fragment handler runs.
 */
class FragmentCallback(@JvmField val kind: Int, @JvmField val fragment: Fragment) : (Any?) -> Any? {

    override fun invoke(obj: Any?): Any? {
        when (kind) {
            0 -> {
                // A null snapshot does not load anything; it only ends an active selection.
                val summary = obj as LockSnapshot?
                val pickerFileFragment = fragment as PickerFileFragment
                if (summary != null) {
                    // Same steps as PickerFileFragmentInitViewClosure4x1 once the target folder is known.
                    if (pickerFileFragment.isSelectionActive && pickerFileFragment.selectedFiles != null) {
                        val selected = pickerFileFragment.selectedFiles!!
                        // A fresh ArrayList copy is passed, so later changes to selectedFiles,
                        // such as the clear on the next line, cannot change the list handed over.
                        pickerFileFragment.applySelection(ArrayList(selected), summary, false)
                        pickerFileFragment.clearSelection2()
                    } else {
                        pickerFileFragment.lifecycleScope.launch {
                            pickerFileFragment.loadFolderFiles(summary)
                        }
                    }
                } else if (pickerFileFragment.isSelectionActive) {
                    pickerFileFragment.clearSelection2()
                }
                return Unit
            }
            1 -> {
                // The cast is non-null, so a null value makes this branch throw instead of leaving
                // the refresh indicator unchanged.
                val refreshing = obj as Boolean
                (fragment as PrivateListFileFragment).requireViewBinding().swipeRefreshLayout.setRefreshing(refreshing)
                return Unit
            }
            else -> {
                // Unlike kind 1, this branch accepts null and passes it on unchanged.
                val bool = obj as Boolean?
                val privateListFragment = fragment as PrivateListFragment
                privateListFragment.onLoadStateChanged(bool)
                return Unit
            }
        }
    }
}
