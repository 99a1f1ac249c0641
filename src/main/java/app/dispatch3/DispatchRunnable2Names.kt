package app.dispatch3

import android.view.View
import app.intent.ViewUtils
import gallery.hidepictures.photovault.lockgallery.screens.fragments.BaseMediaFragment
import gallery.hidepictures.photovault.lockgallery.screens.fragments.PhotoFragment
import gallery.hidepictures.photovault.lockgallery.screens.fragments.ViewPagerData
import gallery.hidepictures.photovault.lockgallery.ss.datamodel.DetailPageData

// The photo page's names as DispatchRunnable2 kind 12 reads them (the same zoomable-view set-up as
// TaskRunner kind 12), mapped onto the members that hold them.

/** Shows the view (ViewUtils.show), as TaskRunner kind 12 does at the same step. */
internal fun ViewUtils.set(view: View?) = show(view)

/** The pager screen that hosts the page: the fragment's pager host. */
internal val PhotoFragment.detailPageHolder: BaseMediaFragment.PagerHost?
    get() = pagerHost

/** The scale a double tap zooms to. */
internal val PhotoFragment.doubleTapZoom: Float
    get() = doubleTapZoomScale

/** The host's page data (ViewPagerData). */
internal fun BaseMediaFragment.PagerHost.getDetailState(): ViewPagerData? = getViewPagerData()

/** Which list the pager was opened from. */
internal val ViewPagerData.pageData: DetailPageData?
    get() = detailPageDate

/** GUESS: finger rotation is locked when the pager was opened from the cleaner (ViewPagerData's first flag). */
internal val ViewPagerData.lockRotation: Boolean
    get() = mFromClean

/** GUESS: gestures are locked when the pager was opened from a collage (ViewPagerData's second flag). */
internal val ViewPagerData.lockGestures: Boolean
    get() = mFromCollage
