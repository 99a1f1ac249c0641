/*
 * Fetches a lookup filter's resource, downloading it on the IO dispatcher if needed, and reports
 * progress to the adapter row, starting at 0. When the fetch completes and the clicked row is
 * still selected, the filter is selected and applied. Any exception clears the selection and shows
 * a try-again toast. Whether it succeeds or fails, the model's applied flag is reset and its row
 * is redrawn.
 */
package com.bramerel.edit.neweditor

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.ga.editor.basecommon.remote.RemoteS3ResourceManager
import extensions.dp
import extensions.getString
import extensions.runWhenVisible
import gallery.hidepictures.photovault.lockgallery.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.handler.ToastHelper

internal suspend fun LookupBinder.onLookupClick(
    adapter: LookupBinderAdapter,
    modelPosition: Int,
    context: Context?,
    model: LookupResourceState
) {
    try {
        adapter.setProgress(modelPosition, 0)
        // This coroutine waits here until the fetch returns or throws; only a thrown exception
        // reaches the catch below.
        withContext(Dispatchers.IO) {
            RemoteS3ResourceManager.getResourceOrDownload(
                remotePath = model.lookupFilter.remoteUrl,
                md5 = model.lookupFilter.md5,
                listener = object : RemoteS3ResourceManager.Listener {
                    override fun onProgress(percent: Int) {
                        adapter.setProgress(modelPosition, percent)
                    }
                    override fun onFailed(e: Exception?) {
                    }
                }
            )
        }
        // Apply the filter only if the user has not picked another item meanwhile.
        if (modelPosition == selectedPosition) {
            context!!.runWhenVisible {
                adapter.setSelectedItem(model, modelPosition)
                onApplyLookupFilter(model)
            }
        }
    } catch (e: Exception) {
        // NO_POSITION matches no valid row, so an unfinished download will not pass the selection
        // check and apply its filter.
        selectedPosition = RecyclerView.NO_POSITION
        val msg = R.string.toast_image_failed_try_again.getString()
        ToastHelper.show(209f.dp, msg)
    } finally {
        // Runs after both success and failure, so the row always ends up redrawn with applied
        // cleared.
        model.applied = false
        adapter.notifyItemChanged(modelPosition)
    }
}
