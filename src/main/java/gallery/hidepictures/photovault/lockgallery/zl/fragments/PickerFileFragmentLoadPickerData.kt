/*
 * Refills the picker's item lists and passes them to each tab fragment. It builds the three paging
 * windows only on the first call, then resets their visible windows on every call. It then updates
 * the bindings' visibility and gives the current tab a callback tied to the window picked for it.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments

import app.factory.DispatchTask
import app.util5.ViewUtils
import gallery.hidepictures.photovault.lockgallery.biz.list.paging.PagingSource

private suspend fun PickerFileFragment.loadPickerData() {
    val t0 = System.currentTimeMillis()
    pagedModels.h("", 15, PagingSource.PICKER)
    // Null entries are dropped before the image and video lists are built.
    allItems = ArrayList(pagedModels.b.filterNotNull())
    imageItems = filterMedia(true)
    videoItems = filterMedia(false)
    val t1 = System.currentTimeMillis()
    pagedModels.f(currentItems, 0, 59)
    fragments[0].u1(allItems)
    fragments[0].x1(true)
    fragments[imageTabIndex].u1(imageItems)
    fragments[imageTabIndex].x1(true)
    fragments[videoTabIndex].u1(videoItems)
    fragments[videoTabIndex].x1(true)
    // Paging windows are created only once per fragment
    if (!windowReady) {
        windowReady = true
        imageWindow = X0(0, FragmentSupplier(0, this))
        videoWindow = X0(imageTabIndex, PickerWindowSupplier(this, 0))
        allWindow = X0(videoTabIndex, DispatchTask(this, 29))
    }
    imageWindow?.visibleWindow = null
    videoWindow?.visibleWindow = null
    allWindow?.visibleWindow = null
    ViewUtils.hide(binding.c)
    listReady = true
    ViewUtils.setVisible(binding.b, currentItems.isNotEmpty())
    // The image tab gets videoWindow, the video tab gets allWindow, and any other tab gets
    // imageWindow.
    val window = when (currentTab) {
        imageTabIndex -> videoWindow
        videoTabIndex -> allWindow
        else -> imageWindow
    }
    fragments[currentTab].s1(FolderDeleteCallback(window, this))
}
