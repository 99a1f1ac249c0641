/*
 * Holds two entry flags and optional detail page data, which the host hands to fragments through
 * PagerHost.getViewPagerData.
 */
package gallery.hidepictures.photovault.lockgallery.screens.fragments

import gallery.hidepictures.photovault.lockgallery.ss.datamodel.DetailPageData

data class ViewPagerData(
    val mFromClean : Boolean,
    val mFromCollage : Boolean,
    val detailPageDate: DetailPageData?,
)
