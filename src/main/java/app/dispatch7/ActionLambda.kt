/*
 * Runs one of several unrelated UI and storage actions, chosen by an integer kind, on two untyped
 * arguments whose real types depend on that kind. An instance is built with the kind and its
 * arguments and is later called as a no-argument function, so the caller decides when and on which
 * thread the action runs. Kinds 0 to 5 share files, hide editor views, gate a callback on a flag,
 * refresh a photo's EXIF orientation, merge backup lists, and build a bottom action bar. Every
 * other kind goes to InMobiBanner.a. Each branch casts primary and secondary without checking, so
 * a wrong pairing of kind and arguments fails only when invoke runs.
 */
package app.dispatch7

import android.content.Context
import android.content.Intent
import android.media.ExifInterface
import android.net.Uri
import android.os.TransactionTooLargeException
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.callbacks3.ClickHandler
import app.dispatch4.DispatchLambda2
import events.FavoriteChangedEvent
import app.media.query.LambdaDispatcher
import app.settings.ErrorReporter
import app.ui.callbacks.SwitchingCallback
import app.util5.MimeTypeMerger
import app.intent.PathUtils
import app.util5.showExceptionToast
import app.util5.showToastWithDefaults
import app.views.TextViewGroupSync
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.lanbetec.photoeditor.view.PhotoEditorView
import com.inmobi.ads.InMobiBanner
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.setDebouncedClickListener
import gallery.hidepictures.photovault.lockgallery.biz.view.NormalBottomActionsLayout
import gallery.hidepictures.photovault.lockgallery.databinding.ZlMediaBottomActionsBinding
import gallery.hidepictures.photovault.lockgallery.screens.fragments.PhotoFragment
import gallery.hidepictures.photovault.lockgallery.clean.ShareProvider
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.MediaRecordListTokenA as DfLoadType
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.MediaRecordListTokenB as DfSaveType
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.MediumListTokenA as DmLoadType
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.MediumListTokenB as DmSaveType
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.PrivateBackup
import gallery.hidepictures.photovault.lockgallery.debug.MultiArgClickListener
import java.io.File
import java.lang.reflect.Type

/**
 * Holds the kind and its two arguments until invoke runs; nothing is checked when the object is
 * built.
 */
class ActionLambda(
    val kind: Int,
    val primary: Any?,
    val secondary: Any?
) : () -> Any? {

    /**
     * Most branches return Unit, but kind 5 returns the inflated binding and the fallback returns
     * whatever InMobiBanner.a returns.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // Each pair is a source path followed by a second path; in the multi-file branch
                // that second path gives both the shared file name and the MIME type.
                val shareItems = primary as ArrayList<Pair<String, String>>
                val activity = secondary as FragmentActivity
                // several files go out as one SEND_MULTIPLE intent, a single file is shared on its own
                if (shareItems.size != 1) {
                    // A list with zero items also takes this branch, because only a size of
                    // exactly one goes to the single-file path.
                    val originalPaths = ArrayList<String>()
                    val uris = ArrayList<Uri>(shareItems.size)
                    for ((sourcePath, originalPath) in shareItems) {
                        // If any file cannot be registered, the whole share returns Unit before an
                        // intent is built, so no partial set is sent.
                        val uri = ShareProvider.registerFile(File(sourcePath), PathUtils.getFilenameFromPath(originalPath))
                            ?: return Unit
                        originalPaths.add(originalPath)
                        uris.add(uri)
                    }
                    // The MIME type is merged from the second paths rather than the source paths.
                    val mime = MimeTypeMerger.mergeMimeTypes(originalPaths)
                    val sendIntent = Intent().apply {
                        action = Intent.ACTION_SEND_MULTIPLE
                        type = mime
                        // Read permission is granted on the content URIs so the receiving app can
                        // open them.
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                    }
                    try {
                        // resolveActivity checks that some app accepts the intent; when none does,
                        // a toast is shown instead of the chooser.
                        if (sendIntent.resolveActivity(activity.packageManager) != null) {
                            activity.startActivity(Intent.createChooser(sendIntent, activity.getString(2131887455)))
                        } else {
                            activity.showToastWithDefaults(2131887115)
                        }
                    } catch (e: RuntimeException) {
                        // A RuntimeException caused by TransactionTooLargeException, as when the
                        // URI list is too large for the binder, gets its own message; any other
                        // RuntimeException goes to the generic exception toast.
                        if (e.cause is TransactionTooLargeException) {
                            activity.showToastWithDefaults(2131886992)
                        } else {
                            activity.showExceptionToast(e, 14)
                        }
                    }
                } else {
                    val firstItem = shareItems.first()
                    val sourceItem = firstItem.first
                    val originalPath = firstItem.second
                    // A single file's two paths go to LocaleFormatFactory, which is run through
                    // ErrorReporter.runOnUiThread.
                    ErrorReporter.runOnUiThread(LocaleFormatFactory(activity, sourceItem, originalPath))
                }
                Unit
            }

            // Both views are made fully transparent but stay in the layout, so they still take
            // touches.
            1 -> {
                (primary as PhotoEditorView).imageView.alpha = 0.0f
                (secondary as SubsamplingScaleImageView).alpha = 0.0f
                Unit
            }

            2 -> {
                val permissionState = primary as kotlinx.coroutines.flow.StateFlow<*>
                // The flag is read once, at call time; the callback is skipped when it is false,
                // and the cast throws if the StateFlow holds anything other than a Boolean.
                if (permissionState.value as Boolean) {
                    (secondary as () -> Any?).invoke()
                }
                Unit
            }

            3 -> {
                val path = secondary as String
                val fragment = primary as PhotoFragment
                val orientationBeforeRead = fragment.exifOrientation
                // The orientation falls back to -1 both when the tag is absent and when reading
                // the file throws, so the two cases look the same afterwards.
                val parsedOrientation = try {
                    ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, -1)
                } catch (e: Throwable) {
                    -1
                }
                fragment.exifOrientation = parsedOrientation
                // medium must be non-null or this throws; its modified time is set to the current
                // milliseconds before insertMedium stores it.
                fragment.medium!!.modified = System.currentTimeMillis()
                AppDatabases.getRecordDao(App.instance).insertMedium(fragment.medium!!)
                // After the record is stored, a FavoriteChangedEvent with refresh set is posted on
                // the default EventBus.
                org.greenrobot.eventbus.EventBus.getDefault().post(FavoriteChangedEvent().apply { refresh = true })
                Unit
            }

            4 -> {
                App.instance
                // merges the stored "df" and "dm" lists into the given ones and saves them back
                runCatching {
                    val backupDir = PrivateBackup.backupDir
                    // The caller's list is extended in place, so afterwards it also holds the
                    // stored records. Example: given [a, b] with [b, c] stored, the list becomes
                    // [a, b, b, c] and the set {a, b, c} is written back.
                    val fileRecords = primary as ArrayList<Any?>
                    // A stored list is read only when both the backup folder and its file exist; a
                    // null or empty result adds nothing.
                    if (backupDir.exists() && File(backupDir, "df").exists()) {
                        val type: Type = DfLoadType().type
                        val stored = PrivateBackup.readEncryptedJson("df", type) as List<*>?
                        if (!stored.isNullOrEmpty()) fileRecords.addAll(stored)
                    }
                    // toSet drops duplicates by equals, and nothing is written when the merged set
                    // is empty, so the stored file keeps its old contents in that case.
                    val fileSet = fileRecords.toSet()
                    if (fileSet.isNotEmpty()) {
                        val type: Type = DfSaveType().type
                        PrivateBackup.writeEncryptedJson(fileSet, type, "df")
                    }
                    // The same read, merge and write steps repeat for the dm list with its own
                    // type tokens.
                    val mediumRecords = secondary as ArrayList<Any?>
                    if (backupDir.exists() && File(backupDir, "dm").exists()) {
                        val type: Type = DmLoadType().type
                        val stored = PrivateBackup.readEncryptedJson("dm", type) as List<*>?
                        if (!stored.isNullOrEmpty()) mediumRecords.addAll(stored)
                    }
                    val mediumSet = mediumRecords.toSet()
                    if (mediumSet.isNotEmpty()) {
                        val type: Type = DmSaveType().type
                        PrivateBackup.writeEncryptedJson(mediumSet, type, "dm")
                    }
                }.exceptionOrNull()?.let {
                    crash.CrashReporter.getInstance().recordException(it)
                }
                Unit
            }

            5 -> {
                val context = primary as Context
                val inflater = LayoutInflater.from(context)
                val host = secondary as NormalBottomActionsLayout
                // The bar is inflated into host and attached at once; apply returns the binding,
                // which becomes this branch's result.
                ZlMediaBottomActionsBinding.inflate(inflater, host, true).apply {
                    // sealChange ignores repeat clicks within 1000 ms and playChange and
                    // recordChange within 500 ms, while contentContainer and saveChange take every
                    // click.
                    sealChange.setDebouncedClickListener(1000, SwitchingCallback(host, 19))
                    playChange.setDebouncedClickListener(500, LambdaDispatcher(host, 15))
                    recordChange.setDebouncedClickListener(500, DispatchLambda2(host, 19))
                    contentContainer.setOnClickListener(MultiArgClickListener(this, 1, context, host))
                    saveChange.setOnClickListener(ClickHandler(host, 17))
                    // mirrored offset for right-to-left layouts
                    val slideDistancePx = host.resources.getDimension(R.dimen.dp_72)
                    // Example: if dp_72 resolves to 216 px, slideView starts at 216 in
                    // left-to-right layouts and at -216 in right-to-left ones.
                    slideView.translationX = if (host.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) -slideDistancePx else slideDistancePx
                    val views = arrayOf<TextView?>(sealShare, sealPlay, playShare, recordShare, sealSave, playSave)
                    val firstView = views[0]
                    if (firstView != null) {
                        // The first label gets a one-shot pre-draw listener that is given all six
                        // labels, so TextViewGroupSync runs once just before the first draw; if
                        // the first label is null, no listener is added.
                        androidx.core.view.OneShotPreDrawListener.add(firstView, TextViewGroupSync(firstView, views))
                    }
                }
            }

            else -> InMobiBanner.a(primary as InMobiBanner, secondary as ByteArray)
        }
    }
}
