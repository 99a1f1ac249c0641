/*
 * Shows the quick-organize folder list from a QuickOrganizeViewModel shared with its activity.
 * While the view lives, directory changes go to OrganizeListUpdater and update events go to
 * OrganizeUpdateCallback. setupViews fills the adapter with the directories already loaded and
 * sets OrganizeSingleton.instance as its only header. Each onResume starts a directory reload on
 * the IO dispatcher.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize

import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import app.list.ItemAdapter
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentOrganizeFolderBinding
import gallery.hidepictures.photovault.lockgallery.mvi.BaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import recycler.setupAdapter
import recycler.setupLayout

class OrganizeFolderFragment : BaseFragment<FragmentOrganizeFolderBinding>() {

    /**
     * Activity-scoped, so the directory list outlives this fragment's view and is shared with
     * other fragments of the same activity.
     */
    val viewModel by activityViewModels<QuickOrganizeViewModel>()
    /**
     * Nothing in this class assigns it, and every use is a safe call, so header setup and insert
     * notices do nothing while it is null.
     */
    var adapter: ItemAdapter? = null

    // Bounds of the view in screen coordinates.
    fun getViewRectOnScreen(view: ImageView): Rect {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val x = location[0]
        val y = location[1]
        val width = view.width
        val height = view.height
        val floatRect = RectF(x.toFloat(), y.toFloat(), (x + width).toFloat(), (y + height).toFloat())
        val rect = Rect()
        // The coordinates are already whole pixels, so roundOut keeps them: a 100x50 view at (10,
        // 20) gives Rect(10, 20, 110, 70).
        floatRect.roundOut(rect)
        return rect
    }

    override fun createViewBinding(parent: ViewGroup?): FragmentOrganizeFolderBinding {
        return FragmentOrganizeFolderBinding.inflate(layoutInflater, parent, false)
    }

    override fun initViews() {
        viewModel.directories.observe(viewLifecycleOwner, OrganizeListUpdater(this)::invoke)
        // Observed with the view lifecycle owner, like directories, so it ends with the view.
        viewModel.updates.observe(viewLifecycleOwner, OrganizeUpdateCallback(this, 0)::invoke)
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        val binding = requireViewBinding()
        val list = binding.folderList
        setupLayout(list, 0, 30)
        setupAdapter(list, OrganizeFolderSetup(this)).setItems(viewModel.directories.value)
        adapter?.headers = listOf(OrganizeSingleton.instance)
    }

    /**
     * Asks for the new folder's name and adds the folder to the list (see
     * OrganizeFolderFragmentCreateNewFolderClosure); the work is cancelled when the fragment's
     * lifecycle ends.
     */
    fun createNewFolder() {
        lifecycleScope.launch(block = OrganizeFolderFragmentCreateNewFolderClosure(this))
    }

    override fun onResume() {
        super.onResume()
        val value = viewModel
        val context = requireContext()
        // Runs in the view model's scope, so a reload is not cancelled when the fragment pauses,
        // and another starts on every resume.
        value.viewModelScope.launch(
            Dispatchers.IO,
            block = QuickOrganizeViewModelGetDirectoryListClosure(context, value)
        )
    }
}
