/*
 * Bundles several unrelated callbacks into one function object, where the kind chosen at
 * construction decides how each call's argument is cast and used. Kinds 0, 1 and 3 pass a database
 * connection and a captured entity to a DAO insert adapter. Kind 2 runs a raw statement, kind 6
 * binds a crop-ratio list row and kind 7 closes a collage sheet. Every other kind treats the
 * argument as a Boolean for an activity's intent handling. No branch checks its casts, so a caller
 * must match kind, receiver, payload and argument types exactly or get a ClassCastException.
 */
package app.dispatch4

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.gallery.model.FolderItem
import app.media.query.DirectoryDaoImpl
import app.media.query.MediaDaoImpl
import resources.Strings
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.bramerel.edit.neweditor.adjust.ClickDispatcher
import com.bramerel.edit.neweditor.crop.AspectRatioFragment
import com.bramerel.edit.neweditor.crop.CropRatioTable as CropOption
import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageReplaceView
import gallery.hidepictures.photovault.lockgallery.biz.select.ImgSelectViewModel
import gallery.hidepictures.photovault.lockgallery.databinding.EditorItemCropBinding
import gallery.hidepictures.photovault.lockgallery.ui.activities.PhotoVideoActivity
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import t2.*
import androidx.sqlite.SQLiteStatement as d_2
import androidx.sqlite.SQLiteConnection as b_2

/**
 * Single-argument callback that runs one of several behaviours, selected by [kind],
 * using the captured [receiver] and [payload].
 * Kinds 4 and 5, Moloco VAST renderer lambdas (compose B_2, linear e_2), are left out: nothing
 * passes them.
 */
class DispatchingLambda(
    val kind: Int,
    val receiver: Any?,
    val payload: Any?,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
    val entities = payload as List<Nothing>
    val store = receiver as ImageStoryDao
    // p1 must be the open connection; the whole captured list goes to the insert adapter in one
    // call, and that call's result is this branch's return value.
    store.__insertAdapterOfImageStory.insert(p1 as b_2, entities)
}
        1 -> {
    val itemPayload = payload as FolderItem
    val store = receiver as DirectoryDaoImpl
    
    store.insertAdapter.insert((p1 as b_2), (itemPayload as FolderItem))
    
    Unit
}
        2 -> {
    val bindValues = payload
    val query = receiver
    
    // The payload must be an ArrayList whose elements are all Strings; a non-String element throws
    // when it is cast during binding.
    val bindIterator = (bindValues as java.util.ArrayList<*>).iterator()
    val connection = p1 as b_2
    val statement = connection.prepare((query as String))
    
    try {
        // SQLite parameters start at 1, so for values [a, b] a is bound to position 1 and b to
        // position 2.
        var position = 1
        while (bindIterator.hasNext()) {
            statement.bindText(position++, bindIterator.next() as String)
        }
        // The statement is stepped only once, so it is not read for result rows; finally closes it
        // even when binding or stepping throws.
        statement.step()
    } finally {
        statement.close()
    }
    
    Unit
}
        3 -> {
    val medium = payload as Medium
    val store = receiver as MediaDaoImpl
    
    val connection = p1 as b_2
    val mediaEntity = medium as Medium
    
    store.insertAdapter.insert(connection, mediaEntity)
    
    Unit
}
        6 -> {
    val target = p1 as app.list.ItemAdapter.AdapterBinding
    val cropRatioItem = target.model as CropOption
    
    val cropBinding = target.getBinding() as EditorItemCropBinding
    // Resetting offset and opacity stops a reused row from showing a leftover slide or fade.
    target.itemView.translationX = 0f
    target.itemView.alpha = 1f
    cropBinding.label.text = Strings.text(cropRatioItem.titleRes)
    
    val ratioIcon = Strings.getDrawable(cropRatioItem.iconRes)
    val iconView = cropBinding.iconView
    
    iconView.setImageDrawable(ratioIcon)
    
    // Title text and icon tint always get the same colour, chosen by the selected flag.
    if (cropRatioItem.selected) {
        cropBinding.label.setTextColor(Strings.getColor(2131099832))
        iconView.drawable.setTint(Strings.getColor(2131099832))
    } else {
        cropBinding.label.setTextColor(Strings.getColor(2131100305))
        iconView.drawable.setTint(Strings.getColor(2131100305))
    }
    
    val aspectRatioFragment = receiver as AspectRatioFragment
    // The listener captures the fragment, the item, the adapter and the holder, so a tap is
    // handled with all four.
    val clickDispatcher = ClickDispatcher(aspectRatioFragment, cropRatioItem, (payload as app.list.ItemAdapter), target) as View.OnClickListener
    
    cropBinding.root.setOnClickListener(clickDispatcher)
    
    Unit
}
        7 -> {
    val hideAction = payload as ImgSelectViewModel
    val replaceView = receiver as CollageReplaceView
    
    // The cast only checks that the clicked view is an ImageView; the view is not used after that.
    p1 as ImageView
    
    val sheetBehavior = replaceView.bottomSheetBehavior
    // The sheet behaviour can be null, and the collage list is hidden in either case.
    if (sheetBehavior != null) {
        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
    }
    
    hideAction.hideCollageList()
    
    Unit
}
        else -> {
    val intent = payload as Bundle?
    val activity = receiver as PhotoVideoActivity
    
    val flag = p1 as Boolean
    val photoVideoActivity = activity as PhotoVideoActivity
    
    // When true, the flag is cleared before handleIntent runs with the captured Bundle, which may
    // be null; when false, the branch only marks the intent as still pending.
    if (flag) {
        photoVideoActivity.needsIntentHandling = false
        photoVideoActivity.handleIntent(intent)
    } else {
        photoVideoActivity.needsIntentHandling = true
    }
    
    Unit
}
}
}
