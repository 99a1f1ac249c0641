/*
 * A no-argument callable whose type selects a branch, with first and second cast to that branch's
 * needs. Branches restore the photo editor after a perspective view, return a saved path to the
 * caller and finish, log and open the PIN screen, empty the recycle bin, launch a folder picker,
 * or store a favourite flag. All branches return Unit.
 */
package com.lanbetec.photoeditor.view

import android.content.Intent
import analytics.AppHolder
import com.bramerel.edit.EditorActivity
import app.dispatch7.AppDatabases
import events.FavoriteChangedEvent
import gallery.hidepictures.photovault.lockgallery.biz.list.EmptyRecycleBinRunnable
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog
import gallery.hidepictures.photovault.lockgallery.screens.activities.PlayerActivity
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.help.activities.PinCodeActivity
import ui.helpers.show
import soltefen.LockSuccessToastPayload
import app.util5.showToastWithDefaults

class EditorTask(val type:Int, val first:Any?, val second:Any?) : () -> Any? { override fun invoke() :Any?{ when(type){

    0 -> {
        // This is like the restore in EditorAction, but it also makes the sticker view visible (0
        // is View.VISIBLE) and calls onLayoutReady last.
        val editorView = first as PhotoEditorView
        editorView.getIMGView().show()
        editorView.removeView(second as PerspectiveBitmapView)
        editorView.textStickerView.setVisibility(0)
        editorView.imageView.setAlpha(1.0f)
        editorView.textStickerView.setAlpha(1.0f)
        editorView.onLayoutReady()
    }



    1 -> {
        val intent = Intent()
        val path = first as String
        intent.putExtra("path", path)
        val activity = second as EditorActivity
        // -1 is Activity.RESULT_OK, so the caller receives the path under the "path" extra.
        activity.setResult(-1, intent)
        activity.finish()
    }

    2->{
        val it = second as LockSuccessToastPayload
        // The payload source's name is lowercased before it is logged.
        val from = it.source.name.lowercase()
        AppHolder.logEvent("files_lock_success_click", from)
        // Only the first target is passed on, or null when there are none: the PIN screen is
        // started with it as its folder extra (as FragmentNavigator.start of the kept-out copy did).
        (first as androidx.fragment.app.FragmentActivity).let { activity -> activity.startActivity(Intent(activity, PinCodeActivity::class.java).putExtra("V213_DL_folder_mini", it.targets?.firstOrNull() as? android.os.Parcelable)) }
    }

    3 -> {
        (first as MediaListActivity).runOnUiThread(
            EmptyRecycleBinRunnable(second as ProgressDialog, first)
        )
    }

    4 ->{
        val it = Intent("android.intent.action.OPEN_DOCUMENT_TREE").also{it}
        val it1 = first as BaseActivity
        val it2 =
        it.resolveActivity(( it1).packageManager)
        if (it2 == null) {
            it.type = "*/*"
        }
        if (it.resolveActivity((it1).packageManager) != null) {
            // pendingPath is stored before launch, and the result returns under request code 1001.
            // If resolution still fails, a toast is shown instead.
            it1.pendingPath = second as String
            it1.startActivityForResult(it,  1001)
        } else {
            ( it1).showToastWithDefaults(2131887740)
        }
    }

    else->{
        val activity = first as PlayerActivity
        val medium = second as Medium
        // The medium's current isFavorite value is written, then an event with refresh set is
        // posted.
        AppDatabases.setFavorite(activity, medium.path, medium.isFavorite)
        org.greenrobot.eventbus.EventBus.getDefault().post(FavoriteChangedEvent().also { it.refresh = true })
        // The menu's add/remove favourite items follow isFavorite, so it is built again.
        activity.runOnUiThread { activity.invalidateOptionsMenu() }
    }
}
return Unit } }
