/*
 * Does the picker screen's background work: it loads media rows into three tab lists and removes
 * database records whose files are gone. Both jobs run in viewModelScope on the IO dispatcher with
 * ErrorHandler attached. Results reach observers only through the SingleEventLiveData fields,
 * posted with postValue because the work runs off the main thread. getPickData hands its work to a
 * separate closure, which calls back into filterList and posts through pickData.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import crash.CrashReporter
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItem2
import gallery.hidepictures.photovault.lockgallery.biz.adapter.NewThumbnailSection
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockSnapshot
import gallery.hidepictures.photovault.lockgallery.common.utils.AppUtils
import gallery.hidepictures.photovault.lockgallery.common.utils.SingleEventLiveData
import app.io.fileExists
import app.deferred.MediaDatabase
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util3.ListChunker
import logging.LogWriter
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class PickerResultViewModel : ViewModel() {
    val TAG = "PickerResultViewModel"
    val errorHandler = ErrorHandler()
    /**
     * Attached to each launch here, so an uncaught failure in either job is logged at level 3
     * under TAG and recorded by CrashReporter.
     */
    inner class ErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            LogWriter.log(3, TAG, exception.toString())
            CrashReporter.getInstance().recordException(exception)
        }
    }

    val eventGetVideoDurationDone = SingleEventLiveData<String?>()
    val eventGetVideoDurationProgress = SingleEventLiveData<LockSnapshot?>()
    val eventItemsDeleted = SingleEventLiveData<Long>()
    val eventRefreshData = SingleEventLiveData<Boolean>()
    val eventUpdateVideoDuration = SingleEventLiveData<Boolean>()
    val eventStateChanged = SingleEventLiveData<Boolean>()
    val eventCleanPrivateInvalidDataDone = SingleEventLiveData<Boolean>()
    val eventGetUriThumbNailDone = SingleEventLiveData<Triple<MutableList<Any?>, MutableList<Any?>, MutableList<Any?>>>()
    val eventActivityResult = SingleEventLiveData<ActivityResultData>()

    /** The rows of the all, picture and video tabs, posted together by [getPickData]. */
    val pickData: SingleEventLiveData<Triple<MutableList<Any?>, MutableList<Any?>, MutableList<Any?>>>
        get() = eventGetUriThumbNailDone

    /** Loads the picker's rows off the main thread; they arrive through [pickData]. */
    fun getPickData(context: Context) {
        // The closure is given this view model so it can call filterList and post its result
        // through pickData.
        viewModelScope.launch(Dispatchers.IO + errorHandler) {
            PickerResultViewModelGetPickDataClosure(context, this@PickerResultViewModel).invoke(this)
        }
    }

    fun cleanInvalidDataAsync() {
        viewModelScope.launch(Dispatchers.IO + errorHandler) {
            cleanInvalidData()
        }
    }
   /**
    * Checks every media record, collects the paths whose files no longer exist and deletes those
    * records. The done event is posted only when at least one path was removed. The log event is
    * sent on every run, with a count of 0 when nothing was missing.
    */
   private fun cleanInvalidData(){
        val context = App.getAppContext()
        val allData = MediaDatabase.getMediaDao(context).getAllMedia()
        val noExistMedia = mutableListOf<String>()
        allData.forEach {
            if (!it.path.fileExists()) {
                noExistMedia.add(it.path)
            }
        }
        if (noExistMedia.isNotEmpty()) {
            // Deletes go in chunks of at most 100 paths, not as one call with every path.
            val chunker = ListChunker.partitionInHundreds(noExistMedia)
            chunker.forEach { sub ->
                MediaDatabase.getMediaDao(context).deleteByPaths(sub)
            }
            eventCleanPrivateInvalidDataDone.postValue(true)
        }
       AppUtils.logEventWithAd("CleanPrivateInvalidData,noExistMedia: ${noExistMedia.size}", true)
    }

    /**
     * Builds the rows for one tab. Mode 1 keeps images, GIFs and raw files, mode 2 keeps videos,
     * and any other mode returns the input list itself rather than a copy. In modes 1 and 2, rows
     * that are neither sections nor MediaItem2 are dropped. For example, in mode 2 a section
     * holding two photos and one video becomes a copy that holds only the video.
     */
    internal fun filterList(mode: Int, list: ArrayList<Any?>): MutableList<Any?> {
        if (mode != 1 && mode != 2) {
            return list
        }

        val filterLambda: (MediaItem2) -> Boolean = { item ->
            when (mode) {
                2 -> item.media.isVideo()
                else -> {
                    //PICTURE
                    item.media.isImage() || item.media.isGIF() || item.media.isRaw()
                }
            }
        }
        val filterList = mutableListOf<Any?>()

        list.forEach {
            when (it) {
                is NewThumbnailSection -> {
                    val tmp = mutableListOf<MediaItem2>()
                    it.childes.forEach {
                        if (filterLambda(it as MediaItem2)) {
                            tmp.add(it)
                        }
                    }

                    if (tmp.isNotEmpty()) {
                        // The children go into a new list, so the section passed in keeps all of
                        // its children. A section with no matching child is left out entirely.
                        filterList.add(it.copy(childes = tmp))
                    }
                }
                is MediaItem2 -> {
                    if (filterLambda(it)) {
                        filterList.add(it)
                    }

                }
            }
        }
        return filterList
    }

}
