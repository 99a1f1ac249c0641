/*
 * Backs the picker and private folder screens by posting one-off results to observers through the
 * LiveData fields, each set with postValue from background coroutines. Every job runs in
 * viewModelScope on Dispatchers.IO with the shared ExceptionHandler, so a failure is logged and
 * reported rather than crashing the app. The jobs are loading the picker's rows, removing database
 * records whose files are gone, and working out missing video durations and writing them back.
 * filterList narrows the picker rows to the picture or video tab on the calling thread.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.helpers.ListSplitter
import crash.CrashReporter
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItem2
import gallery.hidepictures.photovault.lockgallery.biz.adapter.NewThumbnailSection
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.ActivityResultData
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.PickerResultViewModelGetPickDataClosure
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockSnapshot
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.MediumParcel
import gallery.hidepictures.photovault.lockgallery.media.utils.DebugLog
import gallery.hidepictures.photovault.lockgallery.media.utils.MediaTypeChecker
import gallery.hidepictures.photovault.lockgallery.media.utils.SingleEventLiveData
import logging.Logger
import app.dispatch7.AppDatabases
import app.dispatch7.MediaIndexHelper as FolderKeys
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class PickerResultViewModel : ViewModel() {
    private val tag: String = "PickerResultViewModel"
    /**
     * Added to every launch below, so an exception a job does not catch ends that job and goes to
     * the log and crash reporter.
     */
    internal val exceptionHandler = ExceptionHandler()
    val pathsLiveData: SingleEventLiveData<String> = SingleEventLiveData<String>()
    val foldersLiveData = SingleEventLiveData<LockSnapshot>()
    val durationLiveData: SingleEventLiveData<Long> = SingleEventLiveData()
    @JvmField
    val stateLiveData: SingleEventLiveData<Boolean> = SingleEventLiveData()
    private val extraStateLiveData: SingleEventLiveData<Boolean> = SingleEventLiveData()
    val durationUpdated: SingleEventLiveData<Boolean> = SingleEventLiveData<Boolean>()
    val loadingState: SingleEventLiveData<Boolean> = SingleEventLiveData()
    val invalidCleaned: SingleEventLiveData<Boolean> = SingleEventLiveData()
    private val extraEventLiveData: SingleEventLiveData<Boolean> = SingleEventLiveData()
    val resultLiveData: SingleEventLiveData<ActivityResultData> = SingleEventLiveData()

    /** The tag the background closures log under. */
    val TAG: String
        get() = tag

    /**
     * The id of a folder made during a pick, posted by the picker on back; PrivateListFragment opens
     * it. -1 means no folder.
     */
    val pickedMedia: SingleEventLiveData<Long> = SingleEventLiveData()

    /** Set to true by the picker when an import (not a move) has finished; the private list reloads. */
    val pickFinished: SingleEventLiveData<Boolean> = SingleEventLiveData()

    /** The id of a folder that files were moved out of; PrivateListFragment deletes it if now empty. */
    val moveResult: SingleEventLiveData<Long> = SingleEventLiveData()

    /** Files, target folder and move flag for the picker to lock, in that order. */
    val lockRequest: SingleEventLiveData<Triple<List<MediumParcel>, LockSnapshot, Boolean>> =
        SingleEventLiveData()

    /** The rows of the all, picture and video tabs, posted together by [getPickData]. */
    val pickData: SingleEventLiveData<Triple<MutableList<Any?>, MutableList<Any?>, MutableList<Any?>>> =
        SingleEventLiveData()

    /** Loads the picker's rows off the main thread; they arrive through [pickData]. */
    fun getPickData(context: Context) {
        // The closure receives this ViewModel so it can post its rows; the job is cancelled with
        // viewModelScope when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            PickerResultViewModelGetPickDataClosure(context, this@PickerResultViewModel).invoke(this)
        }
    }

    /**
     * Called each time the private folder list has loaded; records whose files are gone are
     * removed in the background, and [invalidCleaned] fires if any were.
     */
    fun onFoldersLoaded() {
        cleanInvalidData()
    }

    /**
     * Mode 1 keeps pictures (image, GIF or raw) and mode 2 keeps videos; any other mode returns
     * the very same list instance, unfiltered. For example, in mode 2 a section with two images
     * and one video becomes a section holding just the video, and a section with only images is
     * dropped.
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
            // In modes 1 and 2, entries that are neither sections nor MediaItem2 are left out of
            // the result.
            when (it) {
                is NewThumbnailSection -> {
                    val tmp = mutableListOf<MediaItem2>()
                    it.childes.forEach {
                        // Assumes every child of a section is a MediaItem2; any other type throws
                        // a ClassCastException here.
                        if (filterLambda(it as MediaItem2)) {
                            tmp.add(it)
                        }
                    }

                    if (tmp.isNotEmpty()) {
                        // Adds a new section carrying only the matching children, so the section
                        // in the input list keeps all of its children.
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

    inner class ExceptionHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Logged under this class's tag before the exception goes to the crash reporter.
            Logger.log(Log.DEBUG, tag, exception.toString())
            CrashReporter.getInstance().recordException(exception)
        }
    }

    /**
     * 检查并清理不存在的媒体记录
     */
    fun cleanInvalidData() {
        this.viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val mContext = App.AppUtils.getAppContext()

            // Only the records returned by getLatestMedia are checked, one existence test per
            // path.
            val mRecords = AppDatabases.getRecordDao(mContext).getLatestMedia()
            val noExistMedia = ArrayList<String>()

            for (record in mRecords) {
                if (!MediaTypeChecker.exists(record.path)) {
                    noExistMedia.add(record.path)
                }
            }

            if (noExistMedia.isNotEmpty()) {
                // Paths are deleted in batches from ListSplitter.partition rather than in one
                // call.
                for (list in ListSplitter.partition(noExistMedia)) {
                    AppDatabases.getRecordDao(mContext).deleteByPaths(list)
                }
                // Fires only when at least one record was removed; with nothing missing, observers
                // hear nothing.
                invalidCleaned.postValue(true)
            }

            // Written on every run, including a count of 0.
            DebugLog.logAndSave(
                "CleanPrivateInvalidData," + "noExistMedia: ${noExistMedia.size}",
                true
            )
        }
    }

    /**
     * [计算视频时长并写入数据]
     * @param data [媒体数据]
     *
     * */
    private fun calcVideoDuration(data: ArrayList<MediumParcel>?) {
        this.viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            var recordsUpdated = false
            // ArrayList.clone is shallow, so iterating the copy is unaffected by later changes to
            // the caller's list, but durations set below still land on the caller's MediumParcel
            // objects. A null argument makes videoSet null and the job does nothing.
            val videoSet = data?.clone() as? ArrayList<MediumParcel>
            videoSet?.forEach {
                // 2: 视频类型
                if (it.mediaType == 2 && it.videoDuration == 0L) {
                    val path = it.path
                    val duration = FolderKeys.getVideoDuration(path, false)
                    // A result of 0 or less leaves the item at 0, so a later run tries it again.
                    if (duration > 0) {
                        it.videoDuration = duration.toLong()
                        // The duration is narrowed to Int and written through the record DAO's
                        // setAlbumName for the row with this path.
                        AppDatabases.getRecordDao(App.AppUtils.getAppContext()).setAlbumName(
                            it.videoDuration.toInt(), it.path
                        )
                        Logger.log(
                            Log.DEBUG,
                            tag,
                            "Video duration: $duration,Video path: ${it.path})"
                        )
                        recordsUpdated = true
                    }
                }
            }
            // Posted once per run, and only if at least one duration was stored.
            if (recordsUpdated) durationUpdated.postValue(true)
        }
    }

    /**
     * [预计算视频时长]
     * @param data [包含媒体列表的数据]
     * */
    fun preCalcVideoDuration(data: List<LockSnapshot>?) {
        this.viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            // The argument must be an ArrayList or null; null skips everything, and another List
            // type makes the cast throw, which ends up in exceptionHandler.
            val dataList = (data as ArrayList<LockSnapshot>?)?.clone() as? ArrayList<LockSnapshot>
            dataList?.apply {
                val videoRecords = ArrayList<MediumParcel>()

                forEach {
                    // A snapshot with null mediaItems counts as having none.
                    val records = it.mediaItems ?: ArrayList<MediumParcel>()
                    videoRecords.addAll(records)
                }

                val parcels = ArrayList<MediumParcel>()
                videoRecords.forEach {
                    // 2: 视频类型
                    if (it.mediaType == 2 && it.videoDuration == 0L) {
                        parcels.add(it)
                    }
                }

                // Durations are computed one at a time, each read from the file by
                // FolderKeys.getVideoDuration.
                for (media in parcels) {
                    val path = media.path
                    val duration = FolderKeys.getVideoDuration(path, false)
                    if (duration > 0) {
                        // This sets the duration on the caller's MediumParcel objects, since the
                        // clone above is shallow.
                        media.videoDuration = duration.toLong()
                        AppDatabases.getRecordDao(App.AppUtils.getAppContext()).setAlbumName(
                            media.videoDuration.toInt(), media.path
                        )
                        // Unlike calcVideoDuration, this job posts no durationUpdated event; only
                        // the stored values and this log line change.
                        Logger.log(
                            Log.DEBUG,
                            tag,
                            "Video duration: $duration,Video path: ${media.path})"
                        )
                    }
                }
            }
        }
    }
}
