/*
 * Maps an integer kind to one fixed action on a target object and returns that action's result
 * through Callback's invoke. The actions inflate view bindings for dialogs, fragments, activities
 * and custom views, build a serialization descriptor, decode a bitmap, get a view model, read a
 * view or flow, collect a set of storage folder paths and open the camera. Both fields are fixed
 * at construction, so an instance runs the same branch every time it is invoked. The class keeps
 * no other state; shared state is only what the chosen branch reads or writes through its target
 * or global stores.
 */
package app.factory

import of.Callback
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import app.dispatch4.ImageStoryLambda
import ui.animated.PixelPickerView
import app.dialogs.ColorListDialog
import app.util5.IntentUtils
import app.util5.FolderFilter
import app.compat.BitmapOptionsCompat
import app.recyclerview.RecyclerViewHelper
import utils.DensityUtils
import app.resources.StringCache
import app.storage.KeyValueStore
import app.deferred.ShareHelper

import android.graphics.RectF
import android.os.Build
import android.os.Environment
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.drawToBitmap
import androidx.lifecycle.ViewModelProvider

import java.lang.reflect.Modifier

import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.coroutines.flow.asStateFlow

import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryPlayerActivity
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryTypeView
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryMorePopup
import gallery.hidepictures.photovault.lockgallery.biz.thridpart.ThirdPartActivity
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityStoryPlayerBinding
import gallery.hidepictures.photovault.lockgallery.databinding.DialogPrivateFolderMoreActionBinding
import gallery.hidepictures.photovault.lockgallery.databinding.DialogUnlockLimitsBinding
import gallery.hidepictures.photovault.lockgallery.databinding.EditorItemLookupBinding
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentAreaBinding
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentStitchBinding
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutStoryTypeBinding
import gallery.hidepictures.photovault.lockgallery.databinding.ZlActivityCleanNotRubbishBinding
import gallery.hidepictures.photovault.lockgallery.screens.activities.PlayerActivity
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase_Impl
import gallery.hidepictures.photovault.lockgallery.main.CleanNotRubbishActivity
import gallery.hidepictures.photovault.lockgallery.debug.DebugActivity
import gallery.hidepictures.photovault.lockgallery.zl.dialogs.PrivateFolderMoreBottomDialog
import gallery.hidepictures.photovault.lockgallery.zl.viewmodel.DetailViewModel
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings

import com.bramerel.edit.collage.CollageActivity
import com.bramerel.edit.collage.collage.StitchFragment
import com.bramerel.edit.neweditor.FilterPanelHelper
import com.bramerel.edit.neweditor.FirstItemOffsetDecoration
import com.bramerel.edit.neweditor.LookupResourceState
import com.bramerel.edit.neweditor.EditorTouchListener
import com.bramerel.edit.neweditor.adjust.AdjustRVHelper
import com.bramerel.edit.neweditor.adjust.AdjustTouchListener
import com.bramerel.edit.neweditor.adjust.AdjustListSetup
import com.bramerel.edit.neweditor.blureffect.AreaFragment

import com.lanbetec.matting.ImageContours
import com.lanbetec.photoeditor.view.ColorRadioButtonKt
import com.inmobi.media.Nc_2
import com.inmobi.media.Ql
import com.inmobi.media.U_2
import com.inmobi.media.we_2
import me.selnotec.imaging.Gallery2TextManager
import me.selnotec.imaging.databinding.LayoutStickerEditBinding
import me.selnotec.imaging.view.StickerEditView


import okhttp3.MediaType.Companion.toMediaTypeOrNull
import kotlinx.coroutines.flow.stateIn

/**
 * Provider that builds the value selected by [kind], using [target] as its receiver.
 * Left out, as the one caller passes 23: kinds 0 (GalleryDaoImpl), 3 (CachedResponse), 10 (Moloco's
 * obfuscated B$a), 13 (FilterAdapter, ItemLayout, InterfaceItemLayout) and 14 (AdjustItem), over
 * classes declared nowhere; they now take the last branch.
 */
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
class DispatchingProvider(@JvmField val target: Any?, @JvmField val kind: Int) : Callback {
    /**
     * Each kind casts target to its own type, so a mismatched target throws ClassCastException.
     * Any kind above 28 falls to the last branch.
     * Kinds 2, 16 and 24 are left out (README): nothing passes them.
     */
    override fun invoke(): Any? = when (kind) {
        // Builds an object descriptor named "kotlin.Unit" with no type parameters, using an
        // ImageStoryLambda over the target with selector 2 as the builder block. The target!!
        // throws NullPointerException when the target is null.
        1 -> run { buildSerialDescriptor("kotlin.Unit", StructureKind.OBJECT, *arrayOf<SerialDescriptor>(), builder = ImageStoryLambda(target!!, 2) as ClassSerialDescriptorBuilder.() -> Unit) }

        // Passing the view as parent with attachToParent true adds the inflated layout as children
        // of the StickerEditView itself. The binding is returned.
        4 -> run { val sticker = target as StickerEditView; LayoutStickerEditBinding.inflate(LayoutInflater.from(sticker.context), sticker, true) }

        5 -> run {
            val dialog = target as PrivateFolderMoreBottomDialog
            // Inflates with no parent, so the root is not attached anywhere. The binding is handed
            // back for the caller to place.
            DialogPrivateFolderMoreActionBinding.inflate(dialog.activity.getLayoutInflater())
        }

        6 -> run {
            // Same as kind 5, but uses the activity behind a ColorListDialog and the unlock-limits
            // layout.
            val dialog = target as ColorListDialog
            DialogUnlockLimitsBinding.inflate(dialog.activity.getLayoutInflater())
        }

        // runBlocking holds the calling thread until the suspending decode() returns, and the
        // decode result becomes this callback's value.
        7 -> run {
            // The case is the body of Coil's BitmapFactoryDecoder.decode() (bounds pass, EXIF
            // orientation, sampling, density scaling, rotation); the served decoder does that work.
            kotlinx.coroutines.runBlocking { (target as coil.decode.BitmapFactoryDecoder).decode() }
        }

        // Looks up the child with id count and returns null when it is absent.
        8 -> run { (target as ColorRadioButtonKt).findViewById<AppCompatImageView>(R.id.count) }

        // The cast of f throws ClassCastException unless it is a MutableStateFlow. asStateFlow
        // gives a read-only view of that same flow: collectors see later updates to f, but the
        // caller cannot set a value through it.
        9 -> run { ((target as com.moloco.sdk.internal.ilrd.provider.d_2).f as kotlinx.coroutines.flow.MutableStateFlow<*>).asStateFlow() }

        // Runs the sheet animation only for its side effect and returns Unit so the callback still
        // yields a value.
        11 -> run { (target as CollageActivity).animateBottomSheetIn(); Unit }

        // Uses the fragment's own layoutInflater with no parent, so the binding root is left
        // unattached.
        12 -> run { FragmentStitchBinding.inflate((target as StitchFragment).layoutInflater) }

        15 -> run { FragmentAreaBinding.inflate((target as AreaFragment).layoutInflater) }

        // Anchors a new StoryMorePopup on the ivMore view of the activity's player controller. The
        // binding must be an ActivityStoryPlayerBinding or the cast throws.
        17 -> run { val spa = target as StoryPlayerActivity; StoryMorePopup(spa, (spa.binding as ActivityStoryPlayerBinding).playerController.ivMore) }

        // Inflates into the StoryTypeView and attaches the layout to it, as kind 4 does.
        18 -> run { val stv = target as StoryTypeView; LayoutStoryTypeBinding.inflate(LayoutInflater.from(stv.context), stv, true) }

        // True only for a get-content intent whose type starts with "video/" or is the video
        // cursor directory type. A get-content intent with no type gives false.
        19 -> run { val a = target as ThirdPartActivity; a.intent.let { it.takeIf { _ -> IntentUtils.isGetContentIntent(it) }?.let { t -> t.type?.startsWith("video/") == true || t.type == "vnd.android.cursor.dir/video" } ?: false } }

        20 -> run {
            val factory = ViewModelProvider.NewInstanceFactory()
            // The provider is keyed on the activity, so while its ViewModelStore lives, repeat
            // calls return the same DetailViewModel. NewInstanceFactory is used only the first
            // time and needs a no-argument constructor.
            ViewModelProvider((target as PlayerActivity), factory).get(DetailViewModel::class.java)
        }

        21 -> run {
            // The result is a HashSet of folder paths. The internal storage path is looked up
            // first in KeyValueStore, then in getPrefs(), where a hit is also passed to
            // KeyValueStore.putString with the key. If both miss, FolderFilter computes it.
            with(target as AppSettings) {
                val curCtx = context
                try {
                    // This call's result is discarded. Because it runs first inside the try, a
                    // failure here sends control to the catch, which returns a set holding only
                    // the internal path.
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                    val prefs = if (KeyValueStore.store.contains("internal_storage_path")) KeyValueStore.store.getString("internal_storage_path", "")
                        else if (getPrefs().contains("internal_storage_path")) getPrefs().getString("internal_storage_path", "")!!.also { KeyValueStore.putString(it, "internal_storage_path") }
                        else FolderFilter.getInternalStoragePath(curCtx)
                    // Worked example: with an internal path of /storage/emulated/0, the set holds
                    // that path plus the absolute DCIM, Download and Pictures paths and
                    // Pictures/Screenshots, which is five entries. Equal paths collapse into one
                    // entry, and a null getString result would go in as null.
                    hashSetOf(prefs, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath + "/Screenshots")
                } catch (e: Exception) {
                    // Repeats the same three-step lookup, so the fallback set has exactly one
                    // element.
                    hashSetOf(if (KeyValueStore.store.contains("internal_storage_path")) KeyValueStore.store.getString("internal_storage_path", "")
                        else if (getPrefs().contains("internal_storage_path")) getPrefs().getString("internal_storage_path", "")!!.also { KeyValueStore.putString(it, "internal_storage_path") }
                        else FolderFilter.getInternalStoragePath(curCtx))
                }
            }
        }

        // Inflates the clean screen's layout with the activity's inflater and returns the binding
        // unattached.
        22 -> run { ZlActivityCleanNotRubbishBinding.inflate((target as CleanNotRubbishActivity).layoutInflater) }

        // The debug screen's HD-ad image opens the camera, as its twin ActionTask kind 26 does.
        23 -> run { ShareHelper.launchCamera(target as DebugActivity); Unit }

        // drawToBitmap requires the image view to be laid out; before layout it throws, which
        // leads to the fallback.
        25 -> run {
            val gtm = target as Gallery2TextManager
            // If drawToBitmap throws, the view's currentBitmap is returned instead.
            try { gtm.editView().imageView.drawToBitmap() }
            catch (e: Exception) { e.printStackTrace(); gtm.editView().imageView.currentBitmap }
        }

        // Kinds 26 to 28 and the last branch each cast the target to one type and return what a
        // function of that same type gives for it.
        26 -> run { Nc_2.c(target as Nc_2) }

        27 -> run { Ql.c(target as Ql) }

        28 -> run { U_2.b(target as U_2) }

        else -> run { we_2.a(target as we_2) }
    }
}
