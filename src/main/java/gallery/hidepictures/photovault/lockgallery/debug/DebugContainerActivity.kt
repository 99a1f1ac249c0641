/*
 * Shows a CleanScanFragment inside the debug container layout. provideViewBinding inflates that
 * layout, and bindViews adds the fragment to rootLayout with App.launchCounter passed as its
 * titleResId argument.
 */
package gallery.hidepictures.photovault.lockgallery.debug

import android.os.Bundle
import androidx.fragment.app.commit
import androidx.viewbinding.ViewBinding
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanScanFragment
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityDebugContainerBinding
import gallery.hidepictures.photovault.lockgallery.mvi.BaseActivity

class DebugContainerActivity : BaseActivity<ViewBinding>() {

    override fun provideViewBinding(): ViewBinding {
        return ActivityDebugContainerBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        with(this) {
        }
    }

    override fun bindViews(binding: ViewBinding) {
        // The cast holds only when the binding passed in is the ActivityDebugContainerBinding
        // returned by provideViewBinding.
        binding as ActivityDebugContainerBinding

        with(this) {
            val counter = App.launchCounter

            val fragment = CleanScanFragment().apply {
                arguments = Bundle().apply {
                    putInt("titleResId", counter)
                }
            }
            // With allowStateLoss the transaction is committed even after the activity state has
            // been saved instead of throwing, at the cost that this add may not be restored.
            supportFragmentManager.commit(allowStateLoss = true) {
                add(R.id.rootLayout, fragment, "CleanScanFragment")
            }
        }
    }

    companion object {

        const val DEFAULT_VALUE = 0x00
        const val DEFAULT_INDEX = 0
        const val STABILITY = 0

    }
}
