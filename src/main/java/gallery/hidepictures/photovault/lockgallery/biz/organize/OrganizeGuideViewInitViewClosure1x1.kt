/*
 * Binds rows of the organize guide's preview list: header items are left untouched, and any other
 * model is read as a GuideDirectory whose name, badge and thumbnail fill an
 * ItemOrganizePreviewBinding.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize

import com.syvinix.easyrv.BindingAdapter
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.ItemOrganizePreviewBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.setVisible

class OrganizeGuideViewInitViewClosure1x1(
    private val guide: OrganizeGuideView,
) : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        // The runtime type is checked first, because getModel in the else branch is expected to
        // yield a GuideDirectory.
        when (holder.getModelWithoutType()) {
            is OrganizeGuideItem -> {
                // the header item has nothing to bind
            }
            else -> {
                val model: GuideDirectory = holder.getModel()
                val binding: ItemOrganizePreviewBinding = holder.getBinding()
                binding.run {
                    label.text = model.directoryName
                    // The badge is shown only when the name equals the localized snapvault string,
                    // so the match follows the current locale.
                    badge.setVisible(model.directoryName == guide.resources.getString(R.string.snapvault))
                    preview.setImageResource(model.tmb)
                }
            }
        }
    }
}
