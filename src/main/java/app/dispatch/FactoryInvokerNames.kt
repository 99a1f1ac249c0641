package app.dispatch

import app.deferred.ShareHelper
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListActivity
import gallery.hidepictures.photovault.lockgallery.screens.fragments.PhotoFragment
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity

// Names that FactoryInvoker kinds 12, 16 and 20 read and that no class has. Nothing constructs
// those kinds (callers pass 5, 6, 7, 11 and 19).

/**
 * GUESS: the media list's one ShareHelper action is launchCamera (its camera menu item and the HD-ad
 * dialog both call it), so the list's "process" opens the camera.
 */
internal fun ShareHelper.Companion.process(activity: MediaListActivity) = launchCamera(activity)

/** Stand-in: the viewer has no .nomedia check to run, so nothing is checked. */
internal fun ViewPagerActivity.checkNoMediaFolder() {}

/** GUESS: the page's refresh is loading its medium into the page again (loadImage). */
internal fun PhotoFragment.refreshView() = loadImage()
