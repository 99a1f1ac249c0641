/*
 * Shows the debug tools page, which is a column of six rows. Each row gets its own click listener.
 * Every listener is given this fragment, and some also get the inflated binding or a number. The
 * binding is held only between onCreateView and onDestroyView.
 */
package gallery.hidepictures.photovault.lockgallery.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.admin.ActionClickListener
import app.dispatch6.ClickHandler
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentDebugToolsBinding
import gallery.hidepictures.photovault.lockgallery.dialog.DebugClickListener

/**
 * 调试工具页 Fragment: rows that open the backup viewer, the system and developer settings, show
 * the screen metrics, and turn on the page-info bar and the user path tracker.
 */
class DebugToolsFragment : Fragment() {

    /**
     * Null outside the view's lifetime; onDestroyView clears it so the fragment does not keep the
     * destroyed views.
     */
    var binding: FragmentDebugToolsBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val views = FragmentDebugToolsBinding.inflate(inflater, container, false)
        binding = views
        views.layoutFirst.setOnClickListener(DebugSettingsOpenClickListener(this))
        // This is the same listener class as the first row, built from the binding and the
        // fragment instead of the fragment alone.
        views.layoutSecond.setOnClickListener(DebugSettingsOpenClickListener(views, this))
        views.layoutThird.setOnClickListener(ClickHandler(views, this))
        views.layoutFourth.setOnClickListener(DebugButtonClickListener(this, 2))
        views.layoutFifth.setOnClickListener(ActionClickListener(3, this, null))
        views.layoutSixth.setOnClickListener(DebugClickListener(5, this, views))
        return views.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
