/*
 * Deletes the junk items the user selected in the scanned categories and reports progress to a
 * view model. For each category it gathers the selected items, posts a result title built from
 * their count, then walks them in order. Each file that exists adds its size to a running total
 * that is posted to cleanedSize. The file is deleted only when deleteJunkPref is set. When all
 * categories are done, it notifies on the main thread, resets some stored values, waits one second
 * and posts true to loadingState.
 */
package phone.cleaner.cache.junk.clean

import appcontext.AppContextHolder
import resources.Strings
import android.content.ContentUris
import android.content.Context
import android.provider.MediaStore
import android.text.TextUtils
import app.prefs.FunctionPrefs
import app.sizeselect.AppCacheJunk
import app.sizeselect.JunkCategory
import app.sizeselect.JunkNode
import com.ga.editor.basecommon.language.LanguageUtils
import storage.FileWriter
import java.io.File
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import phone.cleaner.cache.junk.data.JunkCachePrefs
import phone.cleaner.cache.junk.data.JunkDataConfig
import phone.cleaner.cache.junk.utils.FileDeleter

/**
 * allFileCount only changes which title is posted; it has no effect on which items are counted or
 * deleted.
 */
private suspend fun cleanScannedGroups(
    scannedGroups: List<JunkCategory>,
    model: JunkCleanViewModel,
    allFileCount: Int,
    context: Context,
) {
    // One running total for all categories, held in a LongRef so the same mutable value can be
    // passed to reportCleanedSize after each item.
    val cleaned = Ref.LongRef()
    for (d in scannedGroups) {
        if (d.items.size <= 0) continue
        // LinkedHashSet keeps items in the order they were found and drops a node found twice.
        val set: MutableSet<JunkNode> = LinkedHashSet()
        for (junkNode in d.items) {
            // A leaf counts only when selectState is 1. A group is cast to AppCacheJunk and adds
            // its selected children, but is never added itself.
            if (!junkNode.isGroup && junkNode.selectState == 1) {
                set.add(junkNode)
            } else if (junkNode.isGroup) {
                for (junkNode2 in (junkNode as AppCacheJunk).children) {
                    if (junkNode2.selected) {
                        set.add(junkNode2)
                    }
                }
            }
        }
        // With nothing selected, the category gets no title and nothing in it is deleted.
        if (set.size <= 0) {
            continue
        }
        // When allFileCount is 1 and the stored size is positive, the count text is empty, so any
        // leftover "()" or full-width "（）" is stripped. Otherwise one item uses
        // app_junk_clean_one_text and more use app_junk_clean_some_text.
        if (allFileCount == 1 && JunkCachePrefs.getFakeJunkFileSize2() > 0) {
            d.title = model.getTitle(d.maxCount)
            if (model.messageCache.get(d.title) == null) {
                Strings.getString(R.string.analysis_junk_files)
            }
            model.messageCache.put(d.title, d.title)
            model.resultTitle.postValue(
                context.getString(R.string.app_junk_clean_none_text, d.title, "")
                    .removeSuffix("()").removeSuffix("（）")
                    .replace("()", "").replace("（）", "")
            )
        } else if (set.size == 1) {
            d.title = model.getTitle(d.maxCount)
            if (model.messageCache.get(d.title) == null) {
                Strings.getString(R.string.analysis_junk_files)
            }
            model.messageCache.put(d.title, d.title)
            model.resultTitle.postValue(
                context.getString(
                    R.string.app_junk_clean_none_text, d.title,
                    context.getString(
                        R.string.app_junk_clean_one_text,
                        set.size.toString(),
                    )
                )
            )
        } else {
            d.title = model.getTitle(d.maxCount)
            if (model.messageCache.get(d.title) == null) {
                Strings.getString(R.string.analysis_junk_files)
            }
            model.messageCache.put(d.title, d.title)
            model.resultTitle.postValue(
                context.getString(
                    R.string.app_junk_clean_none_text, d.title,
                    context.getString(
                        R.string.app_junk_clean_some_text,
                        set.size.toString(),
                    )
                )
            )
            // For example, 7 items with "Čeština" as the current language post a second title from
            // analysis_many_junk_files. With 2 to 4 items, or another language, the some_text
            // title is posted again.
            if (set.size >= 5 && TextUtils.equals(
                    LanguageUtils.getCurrentLanguage(), "Čeština"
                )
            ) {
                if (model.messageCache.get(d.title) == null) {
                    Strings.getString(R.string.analysis_junk_files)
                }
                model.messageCache.put(d.title, d.title)
                model.resultTitle.postValue(
                    context.getString(
                        R.string.app_junk_clean_none_text, d.title,
                        context.getString(R.string.analysis_many_junk_files,
                            set.size.toString())
                    )
                )
            } else {
                if (model.messageCache.get(d.title) == null) {
                    Strings.getString(R.string.analysis_junk_files)
                }
                model.messageCache.put(d.title, d.title)
                model.resultTitle.postValue(
                    context.getString(
                        R.string.app_junk_clean_none_text, d.title,
                        context.getString(
                            R.string.app_junk_clean_some_text,
                            set.size.toString(),
                        )
                    )
                )
            }
        }
        // Read once per category. When it is false, sizes are still added and posted but no file
        // is removed.
        val z = FunctionPrefs.deleteJunkPref
        for (f in set) {
            val file = File(f.filePath())
            if (file.exists()) {
                // The pause spaces out progress updates, so 10 existing files take at least 0.5 s.
                delay(50)
                // The size is added before deletion, and whether the deletion succeeds is not
                // checked.
                cleaned.element += f.size
                model.cleanedSize.postValue(cleaned.element)
                if (z) {
                    val s: String = f.filePath()
                    if (!TextUtils.isEmpty(s)) {
                        // The extension test ignores case, so "IMG.JPG" also goes through the
                        // media store.
                        val lowerCase = s.lowercase(Locale.getDefault())
                        if (lowerCase.endsWith(".png") || lowerCase.endsWith(".jpg") || lowerCase.endsWith(
                                ".jpeg"
                            )
                        ) {
                            // Images are removed through the media store so the gallery index stays in sync
                            val strArr = arrayOf(f.filePath())
                            val a2 = AppContextHolder.get()
                            // Looks up the image row whose _data column equals this path.
                            val uRIForFile =
                                MediaStore.Images.Media.query(
                                    a2.getContentResolver(),
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    arrayOf("_id"),
                                    "_data=?",
                                    strArr,
                                    null
                                )
                            // When the cursor is null or empty, the file is deleted directly if it
                            // still exists.
                            if (uRIForFile == null || !uRIForFile.moveToFirst()) {
                                val strArr2 = strArr[0]
                                val file2 = File(strArr2)
                                if (file2.exists()) {
                                    FileDeleter.delete(file2)
                                }
                            } else {
                                // When a row is found, it is deleted through the content resolver
                                // using the id from column 0.
                                a2.getContentResolver().delete(
                                    ContentUris.withAppendedId(
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                        uRIForFile.getLong(0)
                                    ), null, null
                                )
                            }
                            // The cursor is closed in both branches once it is no longer needed.
                            uRIForFile?.close()
                        } else {
                            FileDeleter.delete(file)
                        }
                    } else {
                        FileDeleter.delete(file)
                    }
                }
            } else if (f.filePath() == "/storage/emulated/0/.history/junk") {
                delay(50)
                cleaned.element += JunkCachePrefs.getFakeJunkFileSize2()
                model.cleanedSize.postValue(cleaned.element)
                if (z) {
                    withContext(Dispatchers.Main) { deleteHistoryJunk() }
                }
            }
            // Runs after every item, including ones that added nothing, so an unchanged total can
            // be reported again.
            withContext(Dispatchers.Main) { reportCleanedSize(cleaned) }
        }
    }
    // Runs even when no category had a selection.
    withContext(Dispatchers.Main) { notifyCleanFinished() }
    FileWriter.put(false, "is_had_product")
    JunkDataConfig.dataOpen = false
    FileWriter.put(0, "auto_product_data")
    // Waits one second before posting loadingState, after the stored values above have been reset.
    delay(1000)
    model.loadingState.postValue(true)
}
