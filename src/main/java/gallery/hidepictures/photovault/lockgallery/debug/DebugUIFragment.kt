package gallery.hidepictures.photovault.lockgallery.debug

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentUiDebugBinding

/**
 * The UI debug page: shows the rows of FragmentUiDebugBinding, from which the debug click
 * listeners open the app's dialogs, toasts, guides and screens for a look. [currentDialog] holds
 * the sample dialog that is on screen, so it is closed with the page.
 */
class DebugUIFragment : Fragment() {

    /** The page's views while they exist; null before onCreateView and after onDestroyView. */
    var binding: FragmentUiDebugBinding? = null
        private set

    /** The sample dialog a listener opened from this page, if one is showing. */
    @JvmField
    var currentDialog: Dialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBinding = FragmentUiDebugBinding.inflate(inflater, container, false)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onDestroyView() {
        // A sample dialog must not outlive the page's window.
        currentDialog?.dismiss()
        currentDialog = null
        binding = null
        super.onDestroyView()
    }
}
