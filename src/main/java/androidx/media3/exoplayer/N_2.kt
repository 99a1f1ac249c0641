/*
 * Runs one of five small jobs picked by taskId, and each branch casts the four untyped values to
 * the types it expects. Task 3 closes a progress dialog and hands a folder to a callback, but only
 * while the activity is alive. Task 4 finishes a lock operation by dismissing a dialog, showing a
 * toast, setting database flags and reporting success. Task 5 asks the user for write access to
 * URIs when needed. Task 6 files a medium into a named folder. Any other id loads an image into an
 * ImageView.
 */
package androidx.media3.exoplayer

import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.util.Pair
import android.view.ViewGroup
import android.widget.ImageView
import app.analytics.AnalyticsConstants
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import app.gallery.model.FolderItem
import app.gallery.model.PrivateFolder
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.LockFilesManager as ContentPager
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ProgressDialog2
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ProgressDialog3
import gallery.hidepictures.photovault.lockgallery.lib.mm.task.TaskHelper
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.backup.content.FolderMediaHelper
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.PrivateFolderManager
import gallery.hidepictures.photovault.lockgallery.common.utils.ToastUtils
import app.deferred.MediaDatabase
import app.deferred.MiscRunnable
import imageloader.ImageLoader
import app.dispatch3.MediaLoadData
import np.NPFog
import app.actions.StoragePermissionUtils
import app.util3.SdkChecks
import app.callbacks2.ActivityRunnable
import app.dispatch7.AppDatabases
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import kotlin.jvm.internal.Ref

// Runs one of several small tasks; taskId selects which one and how the other values are read.
class N_2(val owner: Any?, val payload: Any?, val listener: Any?, val extra: Any?, val taskId: Int) : Runnable {
    /**
     * Builds a task-4 instance; i, i2 and str are not stored, so only owner, payload, listener and
     * extra reach run().
     */
    constructor(
        owner: Ref.ObjectRef<*>,
        payload: ContentPager,
        i: Int,
        i2: Int,
        str: String,
        listener: (Boolean, Set<*>) -> Unit,
        extra: Set<*>?
    ) : this(owner, payload, listener, extra, 4)

    /**
     * Ids 3 to 6 have their own branches, and every other value, such as 0, falls through to the
     * image-loading branch at the end.
     */
    override fun run() {
        when (taskId) {
            3 -> {
                val baseSimpleActivity = owner as BaseSimpleActivity
                // When the activity is destroyed or finishing, the whole branch is skipped, so the
                // dialog is not dismissed and the listener is not called.
                if (!baseSimpleActivity.isDestroyed() && !baseSimpleActivity.isFinishing()) {
                    // The ref's element may be null, and the safe call then skips the dismissal.
                    val objectRef = payload as Ref.ObjectRef<*>
                    (objectRef.element as ProgressDialog3?)?.dismissDialog()
                    TaskHelper.enqueueToast(baseSimpleActivity)
                    (listener as (FolderItem?) -> Unit)(extra as FolderItem?)
                    AnalyticsConstants.logEvent()
                }
            }
            4 -> {
                ((owner as Ref.ObjectRef<*>).element as ProgressDialog2?)?.dismiss()
                val contentPager = payload as ContentPager
                val activity = contentPager.activity
                ToastUtils.showToast(activity, activity.getString(NPFog.d(2126240747)), true, false, false)
                // The same database singleton is fetched again for each flag read and write below.
                MediaDatabase.getInstance(contentPager.activity).isShowPrivateNew = true
                // The private-files rate prompt is flagged only when the user has not rated five
                // stars and it was never shown (LockCallback's gate).
                if (!MediaDatabase.getInstance(contentPager.activity).isFiveStared() &&
                    !MediaDatabase.getInstance(contentPager.activity).isStartPrivateShowed()) {
                    MediaDatabase.getInstance(contentPager.activity).setStartPrivateCanShow(true)
                }
                (listener as (Boolean, Set<*>) -> Unit)(true, extra as Set<*>)
            }
            // Three outcomes are possible: the callback is told true, it is told false with the
            // same uri, or a system consent screen is started instead.
            5 -> {
                val uris = owner as ArrayList<Uri?>
                val callback = payload as (Boolean, Uri?) -> Unit
                val uri = listener as Uri?
                val baseActivity = extra as BaseActivity
                try {
                    // An empty list needs no permission, so the callback reports success at once.
                    if (uris.isEmpty()) {
                        callback(true, uri)
                    } else if (!SdkChecks.isAndroid11OrLater() || StoragePermissionUtils.hasStorageAccess()) {
                        callback(true, uri)
                    } else {
                        // This path does not call the callback; the user's answer comes back
                        // through the activity's result for request code 1012.
                        val createWriteRequest = android.provider.MediaStore.createWriteRequest(baseActivity.getContentResolver(), uris)
                        baseActivity.startIntentSenderForResult(createWriteRequest.getIntentSender(), 1012, null, 0, 0, 0)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any failure while building or starting the request is reported as false with
                    // the original uri.
                    callback(false, uri)
                }
            }
            6 -> {
                var string: String?
                val viewPagerActivity = owner as ViewPagerActivity
                val medium = payload as Medium?
                if (medium != null) {
                    // The default folder name comes from a string resource, and a name stored in
                    // the map for this medium's id replaces it.
                    string = viewPagerActivity.getString(NPFog.d(2126240046))
                    val id = medium.id
                    val hashMap = listener as HashMap<Long, String>
                    if (hashMap.containsKey(id)) {
                        string = hashMap[medium.id]
                    }
                    // A folder found by that name is reused; otherwise a new one is inserted with
                    // the current time, and its returned id is used.
                    val folder = AppDatabases.getDirectoryDao(App.Companion.getAppContext()).findRecord(string!!)
                    if (folder != null) {
                        medium.folderId = folder.id
                    } else {
                        val privateFolder = PrivateFolder()
                        privateFolder.modified = System.currentTimeMillis()
                        privateFolder.name = string
                        medium.folderId = FolderMediaHelper.insertFolderId(privateFolder)
                    }
                    // Setting deletedTS to 0 before saving stores the medium as not deleted.
                    medium.deletedTS = 0L
                    // The medium's entry is dropped so that the map persisted below holds only the
                    // names still pending.
                    if (hashMap.containsKey(medium.id)) {
                        hashMap.remove(medium.id)
                    }
                    FolderMediaHelper.saveMedium(medium)
                    PrivateFolderManager.persistFolderNamesInBackground(hashMap)
                }
                (extra as MiscRunnable).run()
            }
            else -> {
                var i = 0
                val imageLoader = owner as ImageLoader
                val handler = imageLoader.handler
                val str = payload as String
                val imageView = listener as ImageView
                val container = extra as ViewGroup
                try {
                    // The bitmap is decoded for the view's current width and height, which are
                    // zero if the view has not been laid out yet.
                    var bitmap = ImageLoader.decodeBitmap(imageView.getWidth(), imageView.getHeight(), str)
                    if (bitmap != null) {
                        // Rotate the decoded bitmap to match its EXIF orientation.
                        try {
                            // A missing tag reads as 1. Tag 3 maps to 180, 6 to 90 and 8 to 270,
                            // and any other value leaves i at 0, so no rotation is done.
                            val attributeInt: Int = ExifInterface(str).getAttributeInt("Orientation", 1)
                            if (attributeInt != 3) {
                                if (attributeInt != 6) {
                                    if (attributeInt == 8) {
                                        i = 270
                                    }
                                } else {
                                    i = 90
                                }
                            } else {
                                i = 180
                            }
                        } catch (e2: IOException) {
                            // If EXIF cannot be read, i stays 0 and the bitmap is shown without
                            // rotation.
                            e2.printStackTrace()
                        }
                        if (i != 0) {
                            val matrix = Matrix()
                            matrix.postRotate(i.toFloat())
                            var rotated: Bitmap? = null
                            try {
                                // Rotating by 90 or 270 swaps the output's width and height, and
                                // the true flag turns on bilinear filtering.
                                rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true)
                            } catch (e3: OutOfMemoryError) {
                                e3.printStackTrace()
                            }
                            // If memory runs out, the unrotated bitmap is used instead.
                            if (rotated == null) {
                                rotated = bitmap
                            }
                            // The original is recycled only when a distinct bitmap was produced,
                            // because the rotated result may be the same object.
                            if (bitmap != rotated) {
                                bitmap.recycle()
                            }
                            bitmap = rotated
                        }
                    }
                    val context = imageView.getContext()
                    val displayDrawable: RoundedBitmapDrawable?
                    if (bitmap == null) {
                        displayDrawable = null
                    } else {
                        val resources = context.getResources()
                        val roundedDrawable = RoundedBitmapDrawableFactory.create(resources, bitmap)
                        val paint = roundedDrawable.paint
                        paint.setAntiAlias(true)
                        roundedDrawable.invalidateSelf()
                        val cornerRadius: Float = imageLoader.settings.radius
                        // The drawable is changed only when the configured radius differs from its
                        // current one; for example, a radius of 12 gets rounded corners.
                        if (roundedDrawable.cornerRadius != cornerRadius) {
                            // A radius of 0.05 or less counts as square corners, and the shader is
                            // cleared for it.
                            if (cornerRadius > 0.05f) {
                                // The cornerRadius setter below puts the drawable's own bitmap shader on the paint.
                            } else {
                                paint.setShader(null)
                            }
                            roundedDrawable.cornerRadius = cornerRadius
                            roundedDrawable.invalidateSelf()
                        }
                        displayDrawable = roundedDrawable
                    }
                    // The result goes through the loader's handler so that the view is updated on
                    // that handler's thread; the drawable is null when decoding gave no bitmap.
                    handler.post(ActivityRunnable(11, imageView, displayDrawable))
                } catch (e: Throwable) {
                    // GUESS: a failed load shows no picture, as a file that decodes to nothing does
                    // (the first commit's failure runnable, emoji2 g_2 kind 2, exists nowhere).
                    handler.post(ActivityRunnable(11, imageView, null))
                    // The trace is printed after the null result has been posted.
                    e.printStackTrace()
                }
            }
        }
    }
}
