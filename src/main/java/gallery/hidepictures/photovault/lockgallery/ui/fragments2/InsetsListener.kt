/*
 * Applies bottom padding from window insets for two lock screens and handles a lock result for a
 * private folder screen. The mode or the callback decides which fragment type is expected, and
 * each path casts the held fragment and throws if the type differs.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2

import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFileFragment
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.intent.InsetsHelper
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockController
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockSnapshot
import kotlinx.coroutines.launch
import app.view.MediaScanTask
/**
 * Mode 1 pads the password screen above the bottom inset; any other mode pads the
 * security question screen above the keyboard or the system bars.
 */
class InsetsListener(val mode:Int,val fragment: Fragment):OnApplyWindowInsetsListener,
    LockController.LockResultHandler{

    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        when(mode){
            1->{
                // Mode 1 expects the PIN fragment, and a fragment with no activity gets zero
                // bottom padding.
                val activity = (fragment as InputCurrentPasswordFragment).activity
                val bottomInset = if (activity != null) InsetsHelper.getBottomInset(insets, activity) else 0
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottomInset)
            }
            else->{
                val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                val systemBarsBottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom

                // With the keyboard open, say IME 800 and bars 48, the padding becomes 800 and the
                // scroll task is posted after 100 ms. With it closed, 0 and 48 give padding 48 and
                // nothing is posted.
                val bottom = maxOf(imeBottom, systemBarsBottom)
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottom)
                if (imeBottom > systemBarsBottom) {
                   val sq= fragment as SetSecurityQuestionFragment
                    sq.binding!!.scrollView.postDelayed(
                        MediaScanTask(sq,15),
                        100
                    )
                }
            }
        }
        // The same insets are returned, so they are not consumed and still reach child views.
        return insets
    }

    override fun onResult(item: LockSnapshot?) {
        item?.let {
            // A null snapshot or a folder id of -1 does nothing. Otherwise the closure runs in the
            // fragment's lifecycleScope and is cancelled when that lifecycle is destroyed.
            if (it.folderId != -1L) {
                // onResult assumes the fragment is a PrivateListFileFragment and throws otherwise.
                val privateFragment = fragment as PrivateListFileFragment
                privateFragment.lifecycleScope.launch(
                    block = PrivateListFileFragmentMoveToNewFolderClosure1x3(privateFragment, it)
                )
            }
        }
    }
}
