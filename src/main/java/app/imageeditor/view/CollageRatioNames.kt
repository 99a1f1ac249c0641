package app.imageeditor.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bramerel.edit.neweditor.crop.CropRatioTable
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentCollageBinding

/**
 * The names that ViewFactoryFunction kind 7 (the collage ratio list's setup) uses. It reads
 * CollageFragment's lazy binding directly: its ratio list is the binding's recyclerView.
 */
internal val Lazy<FragmentCollageBinding?>.recyclerView: RecyclerView
    get() = value!!.recyclerView

/**
 * The scroll hint that the ratio list's setup turns round in right-to-left layouts; it is the
 * binding's emptyView, which LastItemScrollListener shows at the end of the list.
 */
internal val Lazy<FragmentCollageBinding?>.arrowIcon: View
    get() = value!!.emptyView

/** A ratio row's selected mark, under the name kind 7 uses when it marks the first row. */
internal var CropRatioTable.dirty: Boolean
    get() = selected
    set(value) {
        selected = value
    }
