/*
 * Deletes the junk items the user selected across scanned categories, and reports progress through
 * the view model's observable fields: status text, a running freed-size total and a final finished
 * flag. For each category it collects selected leaf items and the selected children of app groups,
 * and posts a status message chosen by how many were picked. When JunkSettings.deleteJunk is on,
 * it then deletes each existing file, sending .png, .jpg and .jpeg files through the media store.
 * Per-item and closing callbacks run on the main dispatcher, while JunkCleanViewModelCleanClosure
 * calls this function on the IO dispatcher.
 */
package phone.cleaner.cache.junk.clean

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import ads.loader.AdHelper
import com.ga.editor.basecommon.language.LanguageUtils
import app.sizeselect.AppCacheJunk
import app.sizeselect.JunkCategory
import app.sizeselect.JunkNode as JunkItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import np.NPFog
import phone.cleaner.cache.junk.data.JunkCachePrefs
import phone.cleaner.cache.junk.data.JunkSwitch
import phone.cleaner.cache.junk.utils.JunkFileUtils
import prefs.PreferenceStore
import app.cache.util.ColorResolver
import app.prefs.JunkSettings
import java.io.File
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference

/**
 * An mFakeJunkFileCount of exactly 1, together with a positive stored getFakeJunkFileSize2,
 * selects the message without a count; any other value falls through to the branches chosen by
 * selection size.
 */
suspend fun JunkCleanViewModel.cleanGroups(
    scannedGroups: List<JunkCategory>, mFakeJunkFileCount: Int, context: Context
) {
    // The running byte total shared by all groups starts at 0 and is only ever set to non-null
    // sums, so the !! reads below hold; it is also handed to the per-item main-thread callback.
    val cleanedSize = AtomicReference<Long?>(0L)
    for (group in scannedGroups) {
        // The LinkedHashSet keeps the order in which items were picked for deletion and drops an
        // item added twice under its equality.
        val checkedPaths = LinkedHashSet<JunkItem>()
        if (group.items.isNotEmpty()) {
            for (item in group.items) {
                // A leaf counts only when selectState is exactly 1, while a group's own state is
                // ignored and only its children's selected flags matter.
                if (!item.isGroup && item.selectState == 1) {
                    checkedPaths.add(item)
                } else if (item.isGroup) {
                    // Every group item is cast to AppCacheJunk, so any other group type throws
                    // ClassCastException here.
                    val appGroup = item as AppCacheJunk
                    for (child in appGroup.children) {
                        if (child.selected) {
                            checkedPaths.add(child)
                        }
                    }
                }
            }
            // A group with nothing selected posts no message, and the deletion loop below does
            // nothing for the empty set.
            if (checkedPaths.isNotEmpty()) {
                if (mFakeJunkFileCount == 1 && JunkCachePrefs.getFakeJunkFileSize2() > 0) {
                    group.title = JunkCleanViewModel.getCleanStepText(this, group.groupType)
                    // Both branches leave cleanExtras mapping the step title to itself.
                    if (cleanExtras[group.title] == null) {
                        ColorResolver.getString(2131886878)
                        cleanExtras[group.title] = group.title
                    } else {
                        cleanExtras[group.title] = group.title
                    }
                    // The title is formatted with an empty detail, then any leftover empty ASCII
                    // or full-width parentheses are removed from the text.
                    cleanMessage.postValue(
                        context.getString(
                            NPFog.d(2126240919),
                            group.title,
                            ""
                        ).replace("()", "").replace("（）", "")
                            .replace("()", "").replace("（）", "")
                    )
                } else if (checkedPaths.size == 1) {
                    // Exactly one selected item uses the 2126241177 count string.
                    group.title = JunkCleanViewModel.getCleanStepText(this, group.groupType)
                    if (cleanExtras[group.title] == null) {
                        ColorResolver.getString(2131886878)
                        cleanExtras[group.title] = group.title
                    } else {
                        cleanExtras[group.title] = group.title
                    }
                    cleanMessage.postValue(
                        context.getString(
                            NPFog.d(2126240919),
                            group.title,
                            context.getString(
                                NPFog.d(2126241177), checkedPaths.size.toString()
                            )
                        )
                    )
                } else {
                    group.title = JunkCleanViewModel.getCleanStepText(this, group.groupType)
                    if (cleanExtras[group.title] == null) {
                        ColorResolver.getString(2131886878)
                        cleanExtras[group.title] = group.title
                    } else {
                        cleanExtras[group.title] = group.title
                    }
                    cleanMessage.postValue(
                        context.getString(
                            NPFog.d(2126240919),
                            group.title,
                            context.getString(
                                NPFog.d(2126241178), checkedPaths.size.toString()
                            )
                        )
                    )
                    // When more than one item is selected, 5 or more items under the language
                    // reported as Čeština take the 2126241179 count string; for example, 3 items
                    // always take the first branch, and 7 items in that language take the second.
                    // Because LiveData postValue delivers only the latest pending value, observers
                    // may see only this message and not the one posted above.
                    if (checkedPaths.size < 5 || !TextUtils.equals(
                            LanguageUtils.getCurrentLanguage(), "Čeština"
                        )
                    ) {
                        if (cleanExtras[group.title] == null) {
                            ColorResolver.getString(2131886878)
                            cleanExtras[group.title] = group.title
                        } else {
                            cleanExtras[group.title] = group.title
                        }
                        cleanMessage.postValue(
                            context.getString(
                                NPFog.d(2126240919),
                                group.title,
                                context.getString(
                                    NPFog.d(2126241178),
                                    checkedPaths.size.toString()
                                )
                            )
                        )
                    } else {
                        if (cleanExtras[group.title] == null) {
                            ColorResolver.getString(2131886878)
                            cleanExtras[group.title] = group.title
                        } else {
                            cleanExtras[group.title] = group.title
                        }
                        cleanMessage.postValue(
                            context.getString(
                                NPFog.d(2126240919),
                                group.title,
                                context.getString(
                                    NPFog.d(2126241179),
                                    checkedPaths.size.toString()
                                )
                            )
                        )
                    }
                }
            }
            // The setting is read once per group, so a change takes effect from the next group
            // onward.
            val deleteImageFiles = JunkSettings.deleteJunk
            for (item in checkedPaths) {
                val file = File(item.path)
                if (file.exists()) {
                    // Each existing file adds a 50 ms pause, so 20 files take at least one second,
                    // and its size is counted before any delete is attempted.
                    delay(50)
                    // The total grows even when deleting is switched off.
                    cleanedSize.set(cleanedSize.get()!! + item.size())
                    this.cleanedSize.postValue(cleanedSize.get())
                    if (deleteImageFiles) {
                        val path = item.path
                        if (!TextUtils.isEmpty(path)) {
                            // Lowercasing lets names such as PHOTO.JPG match the image extensions.
                            val lowerCase = path.lowercase(Locale.getDefault())
                            if (lowerCase.endsWith(".png") || lowerCase.endsWith(".jpg") || lowerCase.endsWith(
                                    ".jpeg"
                                )
                            ) {
                                // Images are removed through the media store so the gallery index stays in sync
                                val where = MediaStore.Images.Media.DATA + "=?"
                                val selectionArgs = arrayOf(path)

                                // This shadows the context parameter; the resolver comes from
                                // AdHelper.appContext.
                                val context = AdHelper.appContext
                                var contentResolver: ContentResolver? = context.contentResolver

                                var contentUri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                var projection: Array<String> = arrayOf<String>(MediaStore.Images.ImageColumns._ID)
                                // Looks up the media row whose DATA column equals the path; the
                                // first match's _ID builds the content URI that is deleted.
                                var cursor: Cursor? = MediaStore.Images.Media.query(
                                    contentResolver, contentUri, projection, where, selectionArgs, null
                                )
                                if (cursor != null && cursor.moveToFirst()) {
                                    context.contentResolver.delete(
                                        ContentUris.withAppendedId(contentUri, cursor.getLong(0)), null, null
                                    )
                                } else {
                                    // With no indexed row, the file is removed directly if it is
                                    // still present.
                                    val file = File(path!!)
                                    if (file.exists()) {
                                        JunkFileUtils.delete(file)
                                    }
                                }
                                cursor?.close()
                            } else {
                                // Non-image files skip the media store and are deleted directly.
                                JunkFileUtils.delete(file)
                            }
                        } else {
                            JunkFileUtils.delete(file)
                        }
                    }
                } else if (item.path == "/storage/emulated/0/.history/junk") {
                    // Entry without a real file; it counts the stored fake junk size
                    delay(50)
                    // This marker path adds the stored size instead of item.size(), since no file
                    // backs it.
                    cleanedSize.set(cleanedSize.get()!! + JunkCachePrefs.getFakeJunkFileSize2())
                    this.cleanedSize.postValue(cleanedSize.get())
                    if (deleteImageFiles) {
                        withContext(Dispatchers.Main, JunkCleanViewModelCleanClosure1x1x1x1x1())
                    }
                }
                // After every selected item, whether or not its file exists, the main-thread
                // callback receives the shared running total.
                withContext(Dispatchers.Main, JunkCleanViewModelCleanClosure1x1x1x1x2(cleanedSize))
            }
        }
    }
    // Runs once, after all groups are processed.
    withContext(Dispatchers.Main, JunkCleanViewModelCleanClosure1x1x2())

    // The stored "is_had_product" flag is cleared, JunkSwitch is turned off and
    // "auto_product_data" is set to 0, so these settings start empty after a clean.
    PreferenceStore.put(false, "is_had_product")

    JunkSwitch.enabled = false

    PreferenceStore.put(0, "auto_product_data")

    // A one-second wait comes before isCleaning is set to true, the last value this function
    // posts.
    delay(1000)
    isCleaning.postValue(true)
}
