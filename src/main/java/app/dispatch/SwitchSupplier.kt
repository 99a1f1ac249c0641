/*
 * Runs one of many unrelated jobs, picked by kind, on the object held in target, and returns
 * either a newly built object (view bindings, a DAO, a helper, a flow, a Float or a Boolean) or
 * Unit after side effects. As a Function0 it can be passed wherever a `() -> Any?` is expected.
 * Every branch returns at once, so the branches share no state with each other. The largest
 * branch, kind 16, reads the image file's header to name its format, works out its EXIF
 * orientation from up to two reads, stores both on the fragment, and then hands a MediaScanTask to
 * the fragment's activity to run on the UI thread.
 */
package app.dispatch

import analytics.EventLogger
import android.app.Dialog
import android.media.ExifInterface
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import com.lanbetec.photoeditor.view.PhotoEditorView
import crash.CrashReporter
import app.util3.DeviceIdentifier
import utils.DensityUtils
import views.ImageViewUtils
import app.exif.ExifReader
import logging.Logger2
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageResultActivity
import gallery.hidepictures.photovault.lockgallery.biz.deepclean.DCResultActivity
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListActivity
import gallery.hidepictures.photovault.lockgallery.biz.showView
import gallery.hidepictures.photovault.lockgallery.biz.thridpart.ThirdPartActivity
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityDeepCleanResultBinding
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityWelcomeBinding
import gallery.hidepictures.photovault.lockgallery.databinding.DialogBackgroundPlaybackPermissionBinding
import gallery.hidepictures.photovault.lockgallery.databinding.DialogEmailCheckBinding
import gallery.hidepictures.photovault.lockgallery.databinding.DialogModifyFailedBinding
import gallery.hidepictures.photovault.lockgallery.databinding.DialogVideoSpeedBinding
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutCollageResultTwoBinding
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutEditProblemsBinding
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutOtherFeaturesBinding
import gallery.hidepictures.photovault.lockgallery.databinding.ZlActivityCleanNotRubbishBinding
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogMessageBinding
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.MediaDialog
import gallery.hidepictures.photovault.lockgallery.mvi.BaseViewModel
import gallery.hidepictures.photovault.lockgallery.screens.activities.PlayerActivity
import gallery.hidepictures.photovault.lockgallery.ui.activities.WelcomeActivity
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase_Impl
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.BackgroundPlaybackPermissionDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.EmailCheckDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.VideoSpeedDialog
import gallery.hidepictures.photovault.lockgallery.screens.fragments.PhotoFragment
import app.media.query.PrivateFolderDaoImpl
import gallery.hidepictures.photovault.lockgallery.ss.views.CLeanModel
import gallery.hidepictures.photovault.lockgallery.main.CleanNotRubbishActivity
import gallery.hidepictures.photovault.lockgallery.dialogs.edit.EditDialog
import gallery.hidepictures.photovault.lockgallery.dialogs.edit.OtherFeaturesView
import gallery.hidepictures.photovault.lockgallery.media.helpers.CleanScanHelper
import gallery.hidepictures.photovault.lockgallery.common.utils.ToastUtils
import guide.GuidePrefs
import app.intent.ClickDebouncer
import app.intent.StorageUtils
import app.dialogs.ModifyFailedDialog
import app.dialogs.DialogBase
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import kotlinx.coroutines.flow.asStateFlow
import me.selnotec.imaging.databinding.FragmentColorBinding
import me.selnotec.imaging.fragment.ColorFragment
import me.selnotec.imaging.Gallery2TextEditHelper
import me.selnotec.imaging.view.CommonColorView
import np.NPFog
import app.view.MediaScanTask
/**
 * Builds or runs one of several unrelated actions, chosen by kind, against target. Each kind casts
 * target to a fixed type, so a mismatched pair throws ClassCastException inside invoke. Any kind
 * not listed falls through to the ColorFragment branch.
 * Kinds 1, 5 and 11 are left out (README): nothing passes them.
 */
class SwitchSupplier(
    val target: Any,
    val kind: Int,
) : Function0<Any?> {

    // Always creates the photo-fragment loader (kind 16); the first argument is not used.
    constructor(ignored: Int, fragment: PhotoFragment) : this(fragment, 16)

    /**
     * Casts target to the type that fits kind and returns straight away, so no branch falls into
     * the next.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Converts 2 dp to pixels with the view's context, then boxes the result as a
                // Float.
                return DensityUtils.dpToPx((target as CommonColorView).context, 2.0f).toFloat()
            }
            2 -> {
                // A new DAO is built on every call, so a caller that wants one shared instance has
                // to keep the result itself.
                return PrivateFolderDaoImpl(target as GalleryDatabase_Impl)
            }
            3 -> {
                val view = target as PhotoEditorView
                ImageViewUtils.show(view.getIMGView())
                // Setting alpha to 0 hides these views but keeps them in the layout, while the IMG
                // view is shown.
                view.imageView.alpha = 0.0f
                view.textStickerView.alpha = 0.0f
                return Unit
            }
            4 -> {
                val app = target as App
                // runCatching swallows any failure from the device id lookup or the crash
                // reporter, so the user id stays unset and no exception leaves invoke.
                runCatching {
                    CrashReporter.getInstance().setUserId(DeviceIdentifier.getDeviceId(app))
                }
                return Unit
            }
            6 -> {
                return ActivityDeepCleanResultBinding.inflate((target as DCResultActivity).layoutInflater)
            }
            7 -> {
                val activity = target as MediaListActivity
                // If contentFragment is null, the bottom-action refresh is skipped.
                activity.contentFragment?.showBottomActions(null)
                activity.viewModel
                val currentState = activity.state
                if (currentState != null) {
                    // The event is logged only when the list shows the recycle bin and the screen
                    // is not in pick mode; a null state logs nothing.
                    val isTrash = Logger2.isRecycleBinPath(currentState.directory)
                    if (!currentState.isPickMode && isTrash) {
                        EventLogger.log("trash_select", "action", "trashs_delete_click")
                    }
                }
                return Unit
            }
            8 -> {
                // Returns a Boolean that is true only for a SET_WALLPAPER launch; a null intent or
                // null action compares unequal and gives false.
                return (target as ThirdPartActivity)
                    .intent
                    ?.action == "android.intent.action.SET_WALLPAPER"
            }
            9 -> {
                return DialogMessageBinding.inflate((target as MediaDialog).layoutInflater)
            }
            10 -> {
                // The value held in _stateFlow is itself a MutableStateFlow; asStateFlow wraps
                // that inner flow in a read-only view.
                return (target as BaseViewModel<*, *, *>)._stateFlow.value.asStateFlow()
            }
            12 -> {
                return ActivityWelcomeBinding.inflate((target as WelcomeActivity).layoutInflater)
            }
            13 -> {
                return DialogBackgroundPlaybackPermissionBinding.inflate(
                    (target as BackgroundPlaybackPermissionDialog).layoutInflater,
                )
            }
            14 -> {
                // Inflates with the inflater of the dialog's activity, not an inflater of the
                // dialog.
                return DialogEmailCheckBinding.inflate((target as EmailCheckDialog).activity.layoutInflater)
            }
            15 -> {
                return DialogVideoSpeedBinding.inflate((target as VideoSpeedDialog).hostActivity.layoutInflater)
            }
            16 -> {
                val fragment = target as PhotoFragment
                // The `!!` throws if medium is null, so the null check further down matters only
                // if medium changes during this branch.
                val medium = fragment.medium!!
                val path = medium.path
                // Detect the image format from the file's first four bytes
                val imageType = try {
                    // read may fill fewer than four bytes; unread slots stay 0, so a two-byte file
                    // 42 4D gives "424D0000".
                    val header = ByteArray(4)
                    FileInputStream(File(path)).use { stream ->
                        stream.read(header, 0, 4)
                    }
                    val builder = StringBuilder()
                    for (index in 0 until 4) {
                        // Masking with 0xff keeps negative bytes positive, so byte -1 becomes "ff"
                        // and not "ffffffff"; a single hex digit gets a leading 0, so 0x0A becomes
                        // "0a".
                        val hex = Integer.toHexString(header[index].toInt() and 0xff)
                        if (hex.length < 2) {
                            builder.append(0)
                        }
                        builder.append(hex)
                    }
                    // Upper case matches the signatures below; bytes FF D8 FF E0 give "FFD8FFE0",
                    // which contains "FFD8FF" and is named "jpg".
                    val signature = builder.toString().uppercase()
                    // contains looks anywhere in the eight characters and the first match wins, so
                    // "00424D00" is also named "bmp".
                    if (signature.contains("FFD8FF")) {
                        "jpg"
                    } else if (signature.contains("89504E47")) {
                        "png"
                    } else if (signature.contains("47494638")) {
                        "gif"
                    } else if (signature.contains("49492A00")) {
                        "tif"
                    } else if (signature.contains("424D")) {
                        "bmp"
                    } else {
                        // An unknown format is stored as its raw eight-character hex signature.
                        signature
                    }
                } catch (e: IOException) {
                    // On an IOException such as a missing file, the type is stored as an empty
                    // string.
                    e.printStackTrace()
                    ""
                }
                fragment.imageType = imageType

                // Stays 0 when medium is null.
                var orientation = 0
                if (fragment.medium != null) {
                    // The labelled run lets the early returns below set orientation instead of
                    // leaving invoke: 0 for an unusable path or missing context, and -1 when
                    // resolving the path throws or memory runs out.
                    orientation = run orientation@{
                        val (realPath, exifOrientation) = try {
                            val candidate = try {
                                val resolved = fragment.toDisplayPath(fragment.medium!!)
                                // An empty, missing or directory path gives 0 without reading any
                                // EXIF data.
                                if (TextUtils.isEmpty(resolved) || !File(resolved).exists() ||
                                    File(resolved).isDirectory
                                ) {
                                    return@orientation 0
                                }
                                // Without a context the content resolver used below cannot be
                                // reached, so the result is 0.
                                if (fragment.context == null) {
                                    return@orientation 0
                                }
                                resolved
                            } catch (e: Exception) {
                                return@orientation -1
                            }
                            val fromExif = try {
                                // File paths are read with ExifInterface, which defaults to -1
                                // when the tag is absent; content URIs are opened through the
                                // resolver and parsed by ExifReader.
                                if (!candidate.startsWith("content:/", false)) {
                                    ExifInterface(candidate).getAttributeInt("Orientation", -1)
                                } else {
                                    val stream = fragment.requireContext().contentResolver
                                        .openInputStream(Uri.parse(candidate))
                                    // A null stream throws here, and the catch below turns it into
                                    // -1.
                                    stream!!.use { input ->
                                        val reader = ExifReader(input)
                                        // A stream without an orientation tag (code 0) gives -1.
                                        reader.getOrientation().takeIf { it != 0 } ?: -1
                                    }
                                }
                            } catch (e: Exception) {
                                -1
                            }
                            // Pairs the resolved path with the first orientation attempt; the
                            // attempt may be -1.
                            candidate to fromExif
                        } catch (e: OutOfMemoryError) {
                            return@orientation -1
                        }
                        try {
                            // A found orientation is used at once only if the path is not on SD
                            // storage; otherwise the file is read a second time through the
                            // content resolver.
                            if (exifOrientation != -1) {
                                if (!StorageUtils.isPathOnSd(
                                        fragment.requireContext(),
                                        fragment.toDisplayPath(fragment.medium!!),
                                    )
                                ) {
                                    return@orientation exifOrientation
                                }
                            }
                            // Content paths are parsed as they are, and plain paths become file
                            // URIs, so both can be opened by the resolver.
                            val uri = if (realPath.startsWith("content:/", false)) {
                                Uri.parse(realPath)
                            } else {
                                Uri.fromFile(File(realPath))
                            }
                            val stream = fragment.requireContext().contentResolver.openInputStream(uri)
                            stream!!.use { input ->
                                val reader = ExifReader(input)
                                // A tag code of 0 from the second read is also turned into -1.
                                reader.getOrientation().takeIf { it != 0 } ?: -1
                            }
                        } catch (e: Exception) {
                            exifOrientation
                        } catch (e: OutOfMemoryError) {
                            exifOrientation
                        }
                    }
                }
                // imageType and exifOrientation are both set on the fragment before the task below
                // is handed over.
                fragment.exifOrientation = orientation
                val activity = fragment.activity
                // runOnUiThread runs the task at once when already on the UI thread and posts it
                // otherwise; if the fragment has no activity, nothing is scheduled.
                activity?.runOnUiThread(MediaScanTask(fragment, 9))
                return Unit
            }
            17 -> {
                // CLeanModel's cleanHelper lazy: the helper is CleanScanHelper, as ConfigThunk kind 17 builds it.
                return CleanScanHelper((target as CLeanModel).context)
            }
            18 -> {
                return ZlActivityCleanNotRubbishBinding.inflate((target as CleanNotRubbishActivity).layoutInflater)
            }
            19 -> {
                val view = target as EditDialog
                // Passing true attaches the inflated layout to the EditDialog view itself, so the
                // binding's root is already in place.
                return LayoutEditProblemsBinding.inflate(LayoutInflater.from(view.context), view, true)
            }
            20 -> {
                val view = target as OtherFeaturesView
                // As with kind 19, the layout is attached straight into the OtherFeaturesView.
                return LayoutOtherFeaturesBinding.inflate(LayoutInflater.from(view.context), view, true)
            }
            21 -> {
                // The inflater comes from the dialog's activity.
                return DialogModifyFailedBinding.inflate(LayoutInflater.from((target as ModifyFailedDialog).activity))
            }
            22 -> {
                // Treated as a plain Dialog only to reach its context.
                val dialog: Dialog = target as DialogBase
                // The string resource id is produced at runtime by NPFog.d, and "30" fills the
                // resource's format argument.
                val message = dialog.context.getString(NPFog.d(2126240594), "30")
                // The message is shown through the dialog's context with the three boolean flags
                // as given.
                ToastUtils.showToast(dialog.context, message, true, true, false)
                return Unit
            }
            23 -> {
                val editor = target as Gallery2TextEditHelper
                editor.n()
                editor.q(1.0f)
                editor.y = null
                return Unit
            }
            else -> {
                return FragmentColorBinding.inflate((target as ColorFragment).layoutInflater)
            }
        }
    }
}
