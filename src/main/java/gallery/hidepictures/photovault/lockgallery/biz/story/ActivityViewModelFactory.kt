/*
 * Supplies, on each call, the default ViewModel factory of the activity hosting the given
 * fragment, so fragment ViewModels can be created from the activity's factory.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * kotlin.jvm.functions$Function0 实现类：返回 requireActivity() 的 defaultViewModelProviderFactory
 * 即 Fragment.requireActivity().getDefaultViewModelProviderFactory()
 */
class ActivityViewModelFactory(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached, so call this
     * only after attachment.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
