/*
 * Provides two callbacks chosen by `kind`. Kind 0 takes a UI mode chosen for a `PasswordFragment`,
 * sets it on the fragment and shares it through the activity-scoped `PinCodeViewModel`. Modes 0
 * and 1 rebuild the title and gesture view in place, while mode 2 hands state to the ViewModel and
 * swaps in a `PatternFragment`. Any other kind is a predicate that tests whether a
 * `MediumParcel`'s path is in the target list. Kind 0 returns `Unit` and the predicate returns a
 * `Boolean`.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2

import androidx.lifecycle.ViewModelProvider
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentPasswordBinding
import gallery.hidepictures.photovault.lockgallery.help.activities.PinCodeActivity
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.MediumParcel
import gallery.hidepictures.photovault.lockgallery.zl.viewmodel.PinCodeViewModel

class PasswordResultHandler(val target: Any, val kind: Int) : (Any?) -> Any {
    override operator fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                val selectedMode = value as Int
                val fragment = target as PasswordFragment
                // Each ViewModel lookup sits in a try with an empty catch. On failure `viewmodel`
                // stays null, the `?.` calls below skip the update, and the fragment's own UI
                // still changes.
                var viewmodel: PinCodeViewModel? = null
                when (selectedMode) {
                    // Modes 0 and 1 differ only in the value written to `uiMode` and
                    // `modeLiveData`.
                    0 -> {
                        fragment.uiMode = 0
                        try {
                            val activity = fragment.activity
                            viewmodel = activity?.let {
                                // Scoping the provider to the activity means fragments of that
                                // activity get the same `PinCodeViewModel` instance.
                                ViewModelProvider(it).get(PinCodeViewModel::class.java)
                            }
                        } catch (e: Exception) {
                        }
                        viewmodel?.modeLiveData?.value = 0
                        fragment.updateTitleText((fragment.binding as FragmentPasswordBinding).hintText, false)
                        fragment.initGestureView()
                    }
                    1 -> {
                        fragment.uiMode = 1
                        try {
                            val activity = fragment.activity
                            viewmodel = activity?.let { owner ->
                                ViewModelProvider(owner).get(PinCodeViewModel::class.java)
                            }
                        } catch (e: Exception) {
                        }
                        viewmodel?.modeLiveData?.value = 1
                        fragment.updateTitleText((fragment.binding as FragmentPasswordBinding).hintText, false)
                        fragment.initGestureView()
                    }
                    2 -> {
                        fragment.uiMode = 2
                        try {
                            val activity = fragment.activity
                            viewmodel = activity?.let { owner ->
                                ViewModelProvider(owner).get(PinCodeViewModel::class.java)
                            }
                        } catch (e: Exception) {
                        }
                        // Mode 2 writes `modeStatus`, `currentMode` and `uiMode` into the shared
                        // ViewModel before replacing this fragment.
                        viewmodel?.set(fragment.modeStatus, fragment.currentMode, fragment.uiMode)

                        PinCodeActivity.FragmentNavigator.replaceFragment(fragment, PatternFragment(), false, false)
                    }
                }
                // A `selectedMode` outside 0 to 2 changes nothing and still returns `Unit`.
                return Unit
            }
            else -> {
                // The target must be a `List` and the value a `MediumParcel`, or a cast throws.
                // Example: target ["/a", "/b"] with path "/b" gives true.
                return (target as List<*>).contains((value as MediumParcel).path)
            }
        }
    }
}
