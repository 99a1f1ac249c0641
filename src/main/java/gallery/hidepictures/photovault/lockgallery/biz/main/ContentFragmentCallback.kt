/*
 * Applies layout insets and records rename outcomes for a ContentFragment, with `kind` choosing
 * the role. Kind 0 offsets the sticky view and the list by a bottom inset. Kind 1 resets the main
 * view. Any other kind takes a Boolean and sends either a rename-save or a rename-cancel event,
 * with no other side effect. The events use the same gate as ContentBottomActionCallback: an
 * adapter exists, the list is not from the video activity or a vault path, and the view model
 * reports `isListOrRecentNotRecycle`.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment

import android.view.View
import analytics.Analytics
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentContentBinding
import logging.Logger2
import app.util3.DensityUtil

class ContentFragmentCallback(val fragment: ContentFragment, val kind: Int) :
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // The margin is the 13dp base in pixels plus the inset. For example, an inset of 0
                // gives only the 13dp margin, the same result as ContentBottomActionCallback kind
                // 1.
                val bottomInset = p1 as Int
                val offset = DensityUtil.dp2px(App.getAppContext(), 13.0f)
                (this@ContentFragmentCallback.fragment.requireViewBinding() as FragmentContentBinding).stickView
                    .setBottomMargin(offset + bottomInset)
                val listView: View =
                    (this@ContentFragmentCallback.fragment.requireViewBinding() as FragmentContentBinding).recyclerView
                // The list's bottom padding equals the raw inset, without the 13dp, so its last
                // rows can scroll clear of the inset area; the other padding sides are kept.
                listView.setPadding(listView.paddingLeft, listView.paddingTop, listView.paddingRight, bottomInset)
            }

            1 -> {
                val view = p1 as View
                // If `mainView` is null, nothing happens.
                this.fragment.mainView?.resetView()
            }

            else -> {
                val isRename = p1 as Boolean
                // `true` sends "files_more_rename_save" and `false` sends
                // "files_more_rename_cancel"; both skip the event when the adapter is missing or
                // the gate fails.
                if (isRename) {
                    val model = this@ContentFragmentCallback.fragment.mediaListViewModel
                    val params = this@ContentFragmentCallback.fragment.mainView?.getListAdapter()
                    if (params != null) {
                        val vaultPath = Logger2.isVaultPath(params.directory)
                        if (!params.isFromVideoActivity && !vaultPath && model.isListOrRecentNotRecycle()) {
                            Analytics.sendEvent("file_select_more", "action", "files_more_rename_save")
                        }
                    }
                } else {
                    val model = this@ContentFragmentCallback.fragment.mediaListViewModel
                    val params = this@ContentFragmentCallback.fragment.mainView?.getListAdapter()
                    if (params != null) {
                        val vaultPath = Logger2.isVaultPath(params.directory)
                        if (!params.isFromVideoActivity && !vaultPath && model.isListOrRecentNotRecycle()) {
                            Analytics.sendEvent("file_select_more", "action", "files_more_rename_cancel")
                        }
                    }
                }
            }
        }
        return Unit
    }
}
