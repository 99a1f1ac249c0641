/*
 * Handles a tap on the recycle bin's large tip. It logs the tap only when the page is the recycle
 * page, then stores recycleBigNoteShown as true and swaps the large tip layout for the small one.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment

import android.view.View
import gallery.hidepictures.photovault.lockgallery.biz.bean.isRecycle
import app.player.PlayerBundleHelper
import prefs.Prefs

class RecycleNoteClickListener(val fragment: ContentFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (fragment.page.isRecycle()) {
            PlayerBundleHelper.logAndSend("trash", "action", "trash_uninstall_click")
        }
        Prefs.put(true, "recycleBigNoteShown")
        fragment.requireViewBinding().tipsBigLayout.root.visibility = View.GONE
        fragment.requireViewBinding().tipsSmallLayout.root.visibility = View.VISIBLE
    }
}
