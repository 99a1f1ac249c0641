/*
 * Binds the grid cell that serves as an add tile, reusing the main grid item layout. It shows a
 * fixed star icon and a resource string, and clears the duration text and every thumbnail,
 * favorite, selection and check indicator. A tap sends ClickEvent.ClickNone to the adapter's click
 * listener.
 */
package gallery.hidepictures.photovault.lockgallery.biz.viewholder

import app.intent.ViewUtils
import app.list.ItemAdapter
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.adapter.ClickEvent
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaBindingAdapter
import gallery.hidepictures.photovault.lockgallery.databinding.ZlMainGridItemBinding
import androidx.annotation.Keep
import android.view.View
import np.NPFog

@Keep
class AddDirViewHolder(
    private val binding: ZlMainGridItemBinding,
    mediaBindingAdapter: MediaBindingAdapter
) : ItemAdapter.AdapterBinding(binding, mediaBindingAdapter) {

    private val mediaBindingAdapter = mediaBindingAdapter

    override fun onBind(item: Any) {
        super.onBind(item)
        binding.nameText.text = binding.nameText.context.getString(NPFog.d(2126239792))
        // Each indicator is reset explicitly because this layout is also bound by folder cells
        // such as GridDirViewHolder, which can leave them visible.
        binding.durationText.text = ""
        binding.photoImage.setImageResource(R.drawable.zl_add_dir_v2_star)
        binding.thumbnailImage.visibility = View.GONE
        ViewUtils.hide(binding.favoriteIcon)
        binding.selectIcon.visibility = View.GONE
        binding.checkImage.visibility = View.GONE
        binding.rootLayout.setOnClickListener {
            onAddClick()
        }
    }

    fun onAddClick() {
        mediaBindingAdapter.itemClickListener.onClick(ClickEvent.ClickNone)
    }
}
