/*
 * Bundles two boolean flags and optional detail page data, which ViewerCallbacks.getViewPagerData
 * returns.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments

import gallery.hidepictures.photovault.lockgallery.ss.datamodel.DetailPageData

data class ViewPagerData(
    val mFromClean: Boolean,
    val mFromCollage: Boolean,
    val detailPageDate: DetailPageData?
)
