package gallery.hidepictures.photovault.lockgallery.zl

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import gallery.hidepictures.photovault.lockgallery.Ids
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.core.extensions.config
import gallery.hidepictures.photovault.lockgallery.core.extensions.deleteItem
import gallery.hidepictures.photovault.lockgallery.core.extensions.deleteOrMove
import gallery.hidepictures.photovault.lockgallery.core.extensions.directoryStore
import gallery.hidepictures.photovault.lockgallery.core.extensions.isNoMedia
import gallery.hidepictures.photovault.lockgallery.core.extensions.moveToBin
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.ProgressListener
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.finishDelete
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.isDirectDelete
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.showMessage
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.toDirItem
import gallery.hidepictures.photovault.lockgallery.lib.mm.helpers.runInBackground
import gallery.hidepictures.photovault.lockgallery.lib.mm.models.FileDirItem
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyRecyclerView
import gallery.hidepictures.photovault.lockgallery.zl.adapters.DirectoryAdapter
import gallery.hidepictures.photovault.lockgallery.zl.utils.DebugLog
import gallery.hidepictures.photovault.lockgallery.zl.utils.logEvent
import java.io.File
import kotlin.jvm.internal.Ref

open class ZLVideoActivity : BaseActivity(){

    /**
     * Every item takes one span whatever its position.
     */
    class SingleSpanLookup : GridLayoutManager.SpanSizeLookup() {
          override fun getSpanSize(position:Int):Int = 1
      }

    /**
     * Scroll state changes are ignored.
     */
    class ScrollStateListener : RecyclerView.OnScrollListener(){
         override fun onScrollStateChanged(recyclerView:RecyclerView,newState:Int){}
    }

    inner class ConfirmDeleteAction(private val paths:ArrayList<File>,
        private val items:ArrayList<FileDirItem>,
        private val permanent:Boolean
    ) : Function0<Unit> {
        override operator fun invoke(){
            val f = ::getAllDirectories

            val folderPaths = ArrayList<String>()
            val dirs:List<File> =paths.filter(IsDirectoryFilter::accept)
            val list2 = ArrayList(dirs.map(FileToItemMapper(folderPaths)))
            // Known directories whose path contains one of the collected folder paths are added,
            // so they count toward the confirmation message.
            if(config.showHiddenFolders()&&!folderPaths.isEmpty()){
                // also take known directories lying under one of the collected folders
                val tmp = f.invoke(this@ZLVideoActivity)
                val sl=tmp.filter({path -> folderPaths.any{path.path.contains(it)}})
                for(s in sl){
                    val fdi = FileDirItem(s.path, s.name, true)
                    list2.add(fdi)
                }
            }

            // Only directories from paths reach this list, so a selection with no folders returns
            // without asking or deleting anything.
            if(list2.isEmpty()){
                return
            }

            val fileDirItem =list2.first()
             val size = list2.size

            val msg = when {
                // Tested first, so a single folder always gets the folder message, even when it
                // would go to the bin.
                size == 1 -> {
                    String.format(getString(R.string.deleting_folder), fileDirItem.name)
                }
                (config.isMoveToBinEnabled() && permanent == false) -> {
                    resources.getQuantityString(
                        R.plurals.moving_items_into_bin,
                        list2.size,
                        list2.size
                    )
                }
                else -> {
                    resources.getQuantityString(R.plurals.deleting_items, list2.size, list2.size)
                }
            }

            val activity = this@ZLVideoActivity
            activity.asActivity()
            // The message is shown only after the user confirms.
            activity.deleteOrMove(permanent,items,
                DeleteConfirmCallback(msg))
        }
        inner class DeleteConfirmCallback(private val message:String) : Function1<Boolean,Unit> {
            override operator fun invoke(ok:Boolean){
                if (ok) {
                    val activity = this@ZLVideoActivity
                    activity.showMessage(message, important = true)
                    // The dialog is created on the UI thread and starts at 0 of items.size.
                    activity.runOnUiThread(ShowProgressRunnable())

                    val pathArray = ArrayList<String>()
                    items.forEach({
                        pathArray.add(it.path)
                    })
                    if (!permanent) {
                        logEvent(activity, "comment to recycle numbers" + pathArray.size)
                        // One counter is shared by every callback of this batch, so completion can
                        // be detected when the count reaches the number of paths.
                        val counter = Ref.IntRef()
                        counter.element = 0
                        val parent = this@ZLVideoActivity
                        parent.moveToBin(
                            pathArray,
                            MoveToBinCallback(counter,pathArray)
                        )
                    } else {
                        lockItemsFromActivity(activity, items, pathArray, paths, permanent)
                        logEvent(activity, "comment to delete numbers" + pathArray.size)
                    }
                }
            }
            inner class MoveToBinCallback(private val counter:Ref.IntRef,private val paths:ArrayList<String>) : Function1<Boolean,Unit> {
                override operator fun invoke(ok:Boolean){
                    // Counted before checking the result, so a failed move still uses up one slot
                    // toward paths.size.
                    counter.element++
                    if(ok){
                        runOnUiThread(ProgressIncrementRunnable(counter,paths))
                        // Locking runs only when the final callback reports success; any failed
                        // callback hides the dialog instead.
                        if(counter.element==paths.size){
                            val act = ::lockItemsFromActivity
                            act.invoke(this@ZLVideoActivity,items,paths,this@ConfirmDeleteAction.paths,permanent)
                        }
                        return
                    }

                    val activity = this@ZLVideoActivity
                    activity.asContext()
                    DebugLog.log(activity,"移动到回收站失败")
                    val parent = this@ZLVideoActivity
                    parent.runOnUiThread(ProgressHideRunnable())
                }
                inner class ProgressIncrementRunnable(private val counter:Ref.IntRef,private val paths:ArrayList<String>) : Runnable {
                    override fun run(){
                        // Moving to the bin fills only half the bar, so the count is halved with
                        // integer division: with 10 paths, 5 finished callbacks show 2 of 10.
                        getLoadingDialog(this@ZLVideoActivity)?.update(counter.element/2,paths.size)
                    }
                }

                inner class ProgressHideRunnable : Runnable {
                    override fun run(){
                        getLoadingDialog(this@ZLVideoActivity)?.dismiss()
                    }
                }


            }


            inner class ShowProgressRunnable : Runnable {
                override fun run() {
                    val activity = this@ZLVideoActivity
                        setLoadingDialog(activity, ProgressListener(activity))
                    getLoadingDialog(activity)?.update(0,items.size)
                }
            }

        }

    }

    class FileToItemMapper(private val foder:ArrayList<String>) : Function1<File,FileDirItem> {
        override operator fun invoke(file:File):FileDirItem{
                val filePath = file.absolutePath
                val name = filePath
                if (name.contains("/WhatsApp/Media")) {
                    (foder).add(filePath + "/")
                }
                return FileDirItem(
                    filePath,
                    file.name, true
                )
            }
    }

    object IsDirectoryFilter{
        fun accept(file:File):Boolean{
                return file.isDirectory
        }
    }

    inner class DeleteResultHandler(private val files:ArrayList<File>,
        private val pwd:String,
        private val items:ArrayList<FileDirItem>,
        private val counter:Ref.IntRef,
        private val halfway:Boolean,
        private val baseProgress:Int,
        private val allItems:ArrayList<FileDirItem>
        ) : (Boolean, Boolean) -> Unit {
        override operator fun invoke(deleted:Boolean,finished:Boolean) = onResult(deleted,finished)
        private fun onResult(deleted:Boolean,finished:Boolean){
             if (finished) {
                 val activity = this@ZLVideoActivity
                 getLoadingDialog(activity)?.dismiss()
                 // The file work runs off the UI thread once the dialog is gone.
                 runInBackground(DeleteFilesTask())
                 return

             }
            if(deleted) {
                counter.element++
                runOnUiThread(ProgressUpdateRunnable())
            }else{
                 val main = Looper.getMainLooper()
                 val handler = Handler(main)
                 // A failed delete dismisses the dialog 80 ms later through the main looper rather
                 // than at once.
                 handler.postDelayed(ProgressDismissRunnable(), 80L)
             }
        }

        inner class DeleteFilesTask : Function0<Unit> {
            override operator fun invoke(){
              deleteFiles()
            }
            fun deleteFiles(){
                val activity = this@ZLVideoActivity
                for(file in files) {
                    val filePath = file.absolutePath
                    val isDirectDelete = activity.isDirectDelete(filePath,pwd)
                    // Files are removed from disk only for a direct delete, but every file is
                    // still excluded from the directory store below.
                    if(isDirectDelete){
                        file.delete()
                    }
                    val directoryStore = activity.directoryStore
                    directoryStore.addExcluded(file.absolutePath)
                    // A deleted folder that was the selected path would otherwise stay selected.
                    if (file.absolutePath == activity.config.selectedPath) {
                        activity.config.updateSelectedPath("")
                    }
                }

                // Posted before the empty-folder cleanup, so the refresh may run before those
                // folders are removed.
                runOnUiThread(RefreshRunnable())

                val isDirectoriesLoading = activity.config.isDirectoriesLoading()
                if(isDirectoriesLoading) {
                    // folders left empty by the deletion are removed as well
                    val deletePath: ArrayList<File> = ArrayList<File>()
                    files.forEach({
                        val hidePath = it.absolutePath


                        val isNoMedia = hidePath.isNoMedia()
                        // Nomedia paths are kept; only directories with no children counted are
                        // collected.
                        if (!isNoMedia && it.isDirectory && it.toDirItem(activity).countChildren(activity, true) == 0) {
                            deletePath.add(it)
                        }
                    })

                    // Deleted in a second pass after every file has been checked.
                    deletePath.forEach({
                        activity.deleteItem(it.toDirItem(activity), false, false)
                    })
                }
                // Nothing else is run after finishing.
                activity.finishDelete(items,EmptyAction)
            }
            inner class RefreshRunnable : Runnable {
                override fun run() {
                    val activity = this@ZLVideoActivity
                    activity.reloadAfterImport()
                }
            }

        }

        inner class ProgressUpdateRunnable : Runnable {
             override fun run() {
                 val dialog = getLoadingDialog(this@ZLVideoActivity)
                 val halfWay = this@DeleteResultHandler.halfway
                 if (!halfWay) {
                     val base = this@DeleteResultHandler.baseProgress
                     // Before halfway the count is halved and added to the earlier progress:
                     // baseProgress 5 and counter 3 show 6 of allItems.size; after halfway the raw
                     // counter is shown.
                     dialog?.update(base + this@DeleteResultHandler.counter.element / 2, this@DeleteResultHandler.allItems.size)
                 } else {
                     dialog?.update(this@DeleteResultHandler.counter.element, this@DeleteResultHandler.allItems.size)
                 }
            }
        }
        inner class ProgressDismissRunnable : Runnable {
            override fun run(){
                getLoadingDialog(this@ZLVideoActivity)?.dismiss()
            }
        }

    }

    object EmptyAction: Function0<Unit> {
        override operator fun invoke(){
          doNothing()
        }

        private fun doNothing(){

        }
    }

    class SetAdapterRunnable(private val adapter:DirectoryAdapter,
        private val activity:ZLVideoActivity
    ) : Runnable {
        override fun run(){
            // The adapter must be attached before the grid is refreshed.
            val grid = activity.findViewById<MyRecyclerView>(Ids.directories_grid)
            grid.adapter=adapter
            refreshGridFromListener(activity)
        }
    }
}
