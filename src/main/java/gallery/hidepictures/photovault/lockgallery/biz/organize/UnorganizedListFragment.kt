/*
 * Hosts a ContentFragment set to the CLEAN_UNORGANIZED page and feeds it pictures from the
 * activity-scoped QuickOrganizeViewModel. Data reloads on each resume, whenever the fragment
 * becomes visible again, and on each collectRefreshFlow signal. Each dataLiveData emission goes,
 * inside lifecycleScope, to UnorganizedListFragmentInitDataClosure1x1, which hands the list to
 * contentFragment as media items. isFirstLoad is true only until the first onResume has loaded.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize

import android.os.Bundle
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.collectRefreshFlow
import gallery.hidepictures.photovault.lockgallery.biz.bean.Page
import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentUnorganizedListBinding
import gallery.hidepictures.photovault.lockgallery.mvi.BaseFragment
import kotlinx.coroutines.launch

class UnorganizedListFragment : BaseFragment<FragmentUnorganizedListBinding>() {
    var contentFragment: ContentFragment? = null
    /**
     * Scoped to the activity, so fragments obtaining it through activityViewModels share one
     * instance and its dataLiveData.
     */
    private val viewModel: QuickOrganizeViewModel by activityViewModels()
    private var isFirstLoad = true

    override fun createViewBinding(group: ViewGroup?): FragmentUnorganizedListBinding {
        return FragmentUnorganizedListBinding.inflate(layoutInflater, group, false)
    }

    override fun setupViews(bundle: Bundle?) {
        // Create a new instance of the fragment
        val newInstance = ContentFragment()
        // Define arguments for this fragment
        val arguments = bundleOf("which_page" to Page.CLEAN_UNORGANIZED)
        // Set the arguments to the fragment
        newInstance.arguments = arguments
        // Kept so the data observer can pass each new list to it.
        contentFragment = newInstance
        // Add the fragment to its container
        childFragmentManager.commit(allowStateLoss = true) {
            add(R.id.contentFragment, newInstance, "contentFragment")
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            // Reloads triggered here always pass false as the first-load flag.
            viewModel.loadData(requireActivity(), false)
        }
    }

    override fun initViews() {
        viewModel.dataLiveData.observe(this, Observer { list ->
            lifecycleScope.launch(block = UnorganizedListFragmentInitDataClosure1x1(this@UnorganizedListFragment, list))
        })

        this.collectRefreshFlow {
            // isFirstLoad is read when the refresh fires, so after the first resume it is false.
            viewModel.loadData(requireActivity(), isFirstLoad)
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.loadData(requireActivity(), isFirstLoad)
        isFirstLoad = false
    }
}
