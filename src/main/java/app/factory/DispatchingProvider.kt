package app.factory

import of.Callback
import app.lambdas.AppGlobalSettingsSerializer
import app.serialization.descriptors.SerialDescriptorBuilders
import app.serialization.descriptors.SerializerRegistry
import app.dispatch4.ImageStoryLambda
import app.database.GalleryDaoImpl
import ui.animated.PixelPickerView
import app.network.CachedResponse
import app.dialogs.ColorListDialog
import app.util5.IntentUtils
import app.util5.FolderFilter
import app.io.SafeSourceWrapper
import app.io.SourceStreamAdapter
import app.io.PeekSource
import app.exif.ExifReader
import app.compat.BitmapOptionsCompat
import app.imagesize.ImageSize
import app.recyclerview.RecyclerViewHelper
import app.util.DensityUtils
import app.resources.StringCache
import app.storage.KeyValueStore
import app.debugtools.DebugHelper

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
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

import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.ViewKtKt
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
import gallery.hidepictures.photovault.lockgallery.clean.CleanNotRubbishActivity
import gallery.hidepictures.photovault.lockgallery.debug.DebugActivity
import gallery.hidepictures.photovault.lockgallery.zl.dialogs.PrivateFolderMoreBottomDialog
import gallery.hidepictures.photovault.lockgallery.zl.viewmodel.DetailViewModel
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings

import com.bramerel.edit.collage.CollageActivity
import com.bramerel.edit.collage.collage.StitchFragment
import com.bramerel.edit.neweditor.FilterPanelHelper
import com.bramerel.edit.neweditor.FilterAdapter
import com.bramerel.edit.neweditor.InterfaceItemLayout
import com.bramerel.edit.neweditor.ItemLayout
import com.bramerel.edit.neweditor.FirstItemOffsetDecoration
import com.bramerel.edit.neweditor.LookupResourceState
import com.bramerel.edit.neweditor.EditorTouchListener
import com.bramerel.edit.neweditor.adjust.AdjustRVHelper
import com.bramerel.edit.neweditor.adjust.AdjustItem
import com.bramerel.edit.neweditor.adjust.AdjustTouchListener
import com.bramerel.edit.neweditor.adjust.AdjustListSetup
import com.bramerel.edit.neweditor.adjust.AdjustGradientCallback
import com.bramerel.edit.neweditor.blureffect.AreaFragment

import com.lanbetec.matting.ImageContours
import com.lanbetec.photoeditor.view.ColorRadioButtonKt
import com.inmobi.media.Nc_2
import com.inmobi.media.Ql
import com.inmobi.media.U_2
import com.inmobi.media.we_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.`B$a`
import me.selnotec.imaging.Gallery2TextManager
import me.selnotec.imaging.databinding.LayoutStickerEditBinding
import me.selnotec.imaging.view.StickerEditView

import coil.size.Scale

import okhttp3.r

/**
 * Provider that builds the value selected by [kind], using [target] as its receiver.
 */
class DispatchingProvider(@JvmField val target: Any?, @JvmField val kind: Int) : Callback<Any?> {
    /**
     * Each kind casts target to its own type, so a mismatched target throws ClassCastException.
     * Any kind above 28 falls to the last branch.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> run { GalleryDaoImpl(target as GalleryDatabase_Impl) }

        1 -> run { SerialDescriptorBuilders.build("kotlin.Unit", SerializerRegistry.ObjectKind, arrayOf<SerialDescriptor>(), AppGlobalSettingsSerializer(target as ImageStoryLambda, 2)) }

        2 -> run { PixelPickerView.innerRectRadius(target as PixelPickerView) }

        3 -> run {
            val contentType = (target as CachedResponse).headers.get("Content-Type")
            // Null when the response has no Content-Type header.
            if (contentType != null) r.a_2.b(contentType) else null
        }

        4 -> run { val sticker = target as StickerEditView; LayoutStickerEditBinding.inflate(LayoutInflater.from(sticker.context), sticker, true) }

        5 -> run {
            val dialog = target as PrivateFolderMoreBottomDialog
            DialogPrivateFolderMoreActionBinding.inflate(dialog.activity.getLayoutInflater())
        }

        6 -> run {
            val dialog = target as ColorListDialog
            DialogUnlockLimitsBinding.inflate(dialog.activity.getLayoutInflater())
        }

        7 -> run {
            val decodedOptions = BitmapFactory.Options()
            val requester = target as coil.decode.b_2
            val safeSource = coil.decode.b_2.a_2(requester.a.b())
            val sourceWrapper = SafeSourceWrapper.buffer(safeSource)
            // First pass only reads the bounds from a peeked copy of the source.
            decodedOptions.inJustDecodeBounds = true
            // Only a peeked copy is read here, so sourceWrapper still starts at the first byte for
            // the EXIF read and the final decode.
            BitmapFactory.decodeStream(SourceStreamAdapter(SafeSourceWrapper.buffer(PeekSource(sourceWrapper))), null, decodedOptions)
            // A non-null safeSource.b is thrown after each read, before that read's results are
            // used.
            safeSource.b?.let { throw it }
            // Reset so the final decode returns pixels instead of only bounds.
            decodedOptions.inJustDecodeBounds = false
            val imgType = decodedOptions.outMimeType
            val readExif: Boolean =
                when (requester.d.name) {
                    "RESPECT_PERFORMANCE" -> imgType != null && imgType in coil.decode.j_2.a
                    "IGNORE" -> false
                    "RESPECT_ALL" -> true
                    else -> throw NoWhenBranchMatchedException()
                }
            val metadata = if (readExif) {
                val exif = ExifReader(coil.decode.h_2(SourceStreamAdapter(SafeSourceWrapper.buffer(PeekSource(sourceWrapper)))))
                val orientation = exif.getOrientation()
                // EXIF orientations 2, 4, 5 and 7 are the mirrored variants. The rotation below
                // pairs each with its unmirrored angle.
                val isFlipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                val rotationDegrees = when (exif.getOrientation()) {
                    3, 4 -> 180
                    5, 8 -> 270
                    6, 7 -> 90
                    else -> 0
                }
                coil.decode.g_2(isFlipped, rotationDegrees)
            } else coil.decode.g_2.c
            safeSource.b?.let { throw it }
            decodedOptions.inMutable = false
            if (Build.VERSION.SDK_INT >= 26) { (requester.b.c)?.let { BitmapOptionsCompat.setPreferredColorSpace(decodedOptions, it) } }
            decodedOptions.inPremultiplied = requester.b.h
            val reqResolution: Int = metadata.b
            var resolvedOptions: Bitmap.Config? = requester.b.b
            // A flip or rotation redraws into a new bitmap, so a null config, or one accepted by
            // coil.util.a_2.b, is replaced by ARGB_8888.
            if ((metadata.a || reqResolution > 0) && (resolvedOptions == null || coil.util.a_2.b(resolvedOptions))) { resolvedOptions = Bitmap.Config.ARGB_8888 }
            // When requester.b.g is set, a JPEG that would decode as ARGB_8888 drops to RGB_565.
            if (requester.b.g && resolvedOptions == Bitmap.Config.ARGB_8888 && decodedOptions.outMimeType == "image/jpeg") { resolvedOptions = Bitmap.Config.RGB_565 }
            // A source whose outConfig is RGBA_F16 keeps that config unless HARDWARE was asked
            // for. outConfig is read only on API 26 and above.
            decodedOptions.inPreferredConfig = if (Build.VERSION.SDK_INT >= 26 && decodedOptions.outConfig == Bitmap.Config.RGBA_F16 && resolvedOptions != Bitmap.Config.HARDWARE) { Bitmap.Config.RGBA_F16 } else resolvedOptions
            val origin = requester.a.a()
            // For an m_2 origin at original size there is no subsampling. Pixels are scaled from
            // origin.a to the screen density.
            if (origin is coil.decode.m_2 && requester.b.d == ImageSize.ORIGINAL) {
                decodedOptions.inSampleSize = 1
                decodedOptions.inScaled = true
                decodedOptions.inDensity = origin.a
                decodedOptions.inTargetDensity = requester.b.a.resources.displayMetrics.densityDpi
            } else {
                decodedOptions.let { options ->
                    val w1: Int = options.outWidth
                    val h1: Int = options.outHeight
                    // When the bounds pass reports no size, the decode runs unsampled and
                    // unscaled.
                    if (w1 <= 0 || h1 <= 0) { options.inSampleSize = 1; options.inScaled = false }
                    else {
                        // The target size applies to the image after rotation, so for 90 or 270
                        // the decoded width and height are swapped before comparing.
                        val (iw, ih) = if (reqResolution == 90 || reqResolution == 270) Pair(h1, w1) else Pair(w1, h1)
                        val (rw, rh) = if (requester.b.d == ImageSize.ORIGINAL) Pair(iw, ih) else Pair(coil.util.h_2.e(requester.b.d.width, requester.b.e), coil.util.h_2.e(requester.b.d.height, requester.b.e))
                        // highestOneBit rounds each ratio down to a power of two. For 4000x3000
                        // into 1000x1000 this gives 4 and 2. FILL takes 2 and FIT takes 4. When
                        // the image is smaller than the target, a ratio is 0, which the
                        // coerceAtLeast(1) below lifts.
                        val widthRatio = Integer.highestOneBit(iw / rw); val heightRatio = Integer.highestOneBit(ih / rh)
                        val sampleSize = (when (requester.b.e) {
                            Scale.FILL -> min(widthRatio, heightRatio)
                            Scale.FIT -> max(widthRatio, heightRatio)
                        }).coerceAtLeast(1)
                        options.inSampleSize = sampleSize
                        var widthInSample = iw / sampleSize.toDouble(); var heightInSample = ih / sampleSize.toDouble()
                        var multiplier: Double = when (requester.b.e) {
                            // For 4000x3000 sampled by 2 (2000x1500) into 1000x1000, FILL gives
                            // max(0.5, 0.667) = 0.667, so the short side still covers the target.
                            Scale.FILL -> max(rw / widthInSample, rh / heightInSample)
                            Scale.FIT -> min(rw / widthInSample, rh / heightInSample)
                        }
                        // When requester.b.f is set the multiplier is capped at 1, so the image is
                        // never enlarged.
                        if (requester.b.f && multiplier > 1) { multiplier = 1.0 }
                        options.inScaled = multiplier != 1.0
                        if (options.inScaled) {
                            // Scaling goes through BitmapFactory's density ratio, with
                            // Int.MAX_VALUE on one side for precision. For multiplier 0.5,
                            // inTargetDensity is about 1073741824 against Int.MAX_VALUE, a ratio
                            // of 0.5. Since multiplier is at most 1 in the else branch, the
                            // product never overflows.
                            if (multiplier > 1) { options.inDensity = (Int.MAX_VALUE / multiplier).roundToInt(); options.inTargetDensity = Int.MAX_VALUE }
                            else { options.inDensity = Int.MAX_VALUE; options.inTargetDensity = (Int.MAX_VALUE * multiplier).roundToInt() }
                        }
                    }
                }
            }
            // use closes the source after this last read.
            val decoded: Bitmap? = sourceWrapper.use { BitmapFactory.decodeStream(SourceStreamAdapter(it), null, decodedOptions) }
            safeSource.b?.let { throw it }
            // A null bitmap with no recorded source error means the data could not be decoded as
            // an image.
            if (decoded == null) {
                throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
            }
            var outBitmap: Bitmap = decoded
            outBitmap.density = requester.b.a.resources.displayMetrics.densityDpi
            if (metadata.a || reqResolution > 0) {
                val matrix = Matrix()
                val mdx: Float = outBitmap.width / 2f; val mdy: Float = outBitmap.height / 2f
                // The flip is posted before the rotation. Swapping the order changes the result
                // for the mirrored orientations.
                if (metadata.a) { matrix.postScale(-1f, 1f, mdx, mdy) }; if (reqResolution > 0) { matrix.postRotate(reqResolution.toFloat(), mdx, mdy) }
                val postRotationBox = RectF(0f, 0f, outBitmap.width.toFloat(), outBitmap.height.toFloat())
                matrix.mapRect(postRotationBox)
                // Rotating about the centre shifts a non-square box off the origin. A 400x200
                // bitmap turned 90 degrees maps to left 100, top -100, so it is moved by (-100,
                // 100) to land inside the new 200x400 bitmap.
                if (postRotationBox.left != 0f || postRotationBox.top != 0f) { matrix.postTranslate(-postRotationBox.left, -postRotationBox.top) }
                val rotated = if (reqResolution == 90 || reqResolution == 270) {
                    // For 90 or 270 the output bitmap takes the swapped width and height.
                    Bitmap.createBitmap(outBitmap.height, outBitmap.width, outBitmap.config ?: Bitmap.Config.ARGB_8888)
                } else Bitmap.createBitmap(outBitmap.width, outBitmap.height, outBitmap.config ?: Bitmap.Config.ARGB_8888)
                Canvas(rotated).drawBitmap(outBitmap, matrix, coil.decode.i_2.a)
                // The unrotated bitmap is recycled once it has been drawn into the new one.
                outBitmap.recycle()
                outBitmap = rotated
            }
            val outDrawable = BitmapDrawable(requester.b.a.resources, outBitmap)
            // True when the result was reduced by sampling or rescaled by density.
            val outIsSampled = decodedOptions.inSampleSize > 1 || decodedOptions.inScaled
            coil.decode.d_2(outDrawable, outIsSampled)
        }

        8 -> run { (target as ColorRadioButtonKt).findViewById<AppCompatImageView>(R.id.count) }

        9 -> run { kotlinx.coroutines.flow.t_2((target as com.moloco.sdk.internal.ilrd.provider.d_2).f) }

        10 -> run {
            val wrapper = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.B_2
            val combined = kotlinx.coroutines.flow.p_2(wrapper.isLoaded(), wrapper.e, `B$a`(null))
            kotlinx.coroutines.flow.f_2.s(combined, wrapper.a, kotlinx.coroutines.flow.B_2.a_2.a, false)
        }

        11 -> run { (target as CollageActivity).showBottomSheet(); Unit }

        12 -> run { FragmentStitchBinding.inflate((target as StitchFragment).N()) }

        13 -> run {
            val core = target as FilterPanelHelper
            val binding = core.binding
            val context = binding.rootView.context
            // context must be non-null here, or the !! throws.
            val lookupList = core.lookupSource.filters().map { LookupResourceState(context!!, it) }
            core.progressBar.setProgress(100)
            val recyclerView = binding.recyclerView
            // The fading edge is enabled only on API 26 and above.
            if (Build.VERSION.SDK_INT >= 26) { recyclerView.setHorizontalFadingEdgeEnabled(true); recyclerView.setFadingEdgeLength(DensityUtils.dpToPx(86f).toInt()) }
            recyclerView.k(FirstItemOffsetDecoration(context))
            RecyclerViewHelper.addSpacing(recyclerView, 0, 30)
            val resources = binding.rootView.context.resources
            val itemSize = resources.getDimensionPixelSize(2131165496)
            val itemSize2 = resources.getDimensionPixelSize(2131165496)
            val rAdapter = FilterAdapter(context, core, itemSize2, itemSize)
            val viewId = View.generateViewId()
            // Interface models are registered separately from concrete model classes.
            if (Modifier.isInterface(LookupResourceState::class.java.modifiers)) {
                rAdapter.addInterfaceType(LookupResourceState::class.java, InterfaceItemLayout(viewId, 0))
            } else {
                rAdapter.typePool.put(LookupResourceState::class.java, ItemLayout(viewId, 0))
            }
            // The binding class is keyed by the same generated id as the item layout, which pairs
            // the model type with its binding.
            rAdapter.bindingClasses.put(viewId, EditorItemLookupBinding::class.java)
            recyclerView.adapter = rAdapter
            rAdapter.setModels(lookupList)
            core.compareView.setOnTouchListener(EditorTouchListener(core))
            ViewKtKt.updateView(binding.bottomPanel.actionButton)
            rAdapter
        }

        14 -> run {
            val helper = target as AdjustRVHelper
            val size = AdjustItem.TYPES.size
            val items = helper.items
            // Cleared first so repeated calls do not duplicate items. Types in hiddenTypes are
            // skipped.
            items.clear()
            (0 until size).forEach { index ->
                val item = AdjustItem(index)
                if (!helper.hiddenTypes.contains(item.getType())) {
                    items.add(item)
                }
            }
            helper.compareView.setOnTouchListener(AdjustTouchListener(helper))
            val gradientBar = helper.gradientBar
            // The range is symmetric around zero.
            gradientBar.setLeftAndRight(true); gradientBar.setRange(-100, 100)
            gradientBar.setOnProgressChangedListener(AdjustGradientCallback(helper))
            val binding = helper.binding
            val recyclerView = binding.recyclerView
            RecyclerViewHelper.addSpacing(recyclerView, 0, 30)
            val rAdapter2 = RecyclerViewHelper.createAdapter(recyclerView, AdjustListSetup(helper))
            binding.recyclerView.adapter = rAdapter2
            rAdapter2.models = items
            val bottomPanel = binding.bottomPanel
            if (helper.isEditing) {
                ViewKtKt.updateView(bottomPanel.actionButton)
            } else {
                ViewKtKt.updateView(bottomPanel.actionButton)
            }
            rAdapter2
        }

        15 -> run { FragmentAreaBinding.inflate((target as AreaFragment).layoutInflater) }

        16 -> run {
            val app = target as App
            val alternate = app.getConfig().useAlternateLabels()
            // useAlternateLabels selects which pair of string resources is loaded and cached.
            val s1 = if (alternate) 2131820592 else 2131820591
            val s2 = if (alternate) 2131820594 else 2131820593
            StringCache.store(app, s1, StringCache.load(s1, app))
            StringCache.store(app, s2, StringCache.load(s2, app))
            Unit
        }

        17 -> run { val spa = target as StoryPlayerActivity; StoryMorePopup(spa, (spa.binding as ActivityStoryPlayerBinding).topBar.moreButton) }

        18 -> run { val stv = target as StoryTypeView; LayoutStoryTypeBinding.inflate(LayoutInflater.from(stv.context), stv, true) }

        // True only for a get-content intent whose type starts with "video/" or is the video
        // cursor directory type. A get-content intent with no type throws.
        19 -> run { val a = target as ThirdPartActivity; a.intent.let { it.takeIf { _ -> IntentUtils.isGetContentIntent(it) }?.let { t -> t.type!!.startsWith("video/") || t.type == "vnd.android.cursor.dir/video" } ?: false } }

        20 -> run {
            val factory = ViewModelProvider.NewInstanceFactory()
            // The view model is scoped to the activity. NewInstanceFactory needs a no-argument
            // constructor.
            ViewModelProvider((target as PlayerActivity), factory).get(DetailViewModel::class.java)
        }

        21 -> run {
            with(target as AppSettings) {
                val curCtx = context
                try {
                    // This is evaluated first so that, if a directory lookup throws, the catch
                    // returns a set holding only the internal storage path.
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                    // A stored KeyValueStore value wins. Otherwise a value from getPreferences is
                    // also passed to KeyValueStore.putString. Only when neither has the key is the
                    // path computed from the context.
                    val prefs = if (KeyValueStore.store.contains("internal_storage_path")) KeyValueStore.store.getString("internal_storage_path", "")
                        else if (getPreferences().contains("internal_storage_path")) getPreferences().getString("internal_storage_path", "")!!.also { KeyValueStore.putString(it, "internal_storage_path") }
                        else FolderFilter.getInternalStoragePath(curCtx)
                    // A HashSet drops a duplicate when the internal path equals one of the public
                    // folders.
                    hashSetOf(prefs, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath + "/Screenshots")
                } catch (e: Exception) {
                    hashSetOf(if (KeyValueStore.store.contains("internal_storage_path")) KeyValueStore.store.getString("internal_storage_path", "")
                        else if (getPreferences().contains("internal_storage_path")) getPreferences().getString("internal_storage_path", "")!!.also { KeyValueStore.putString(it, "internal_storage_path") }
                        else FolderFilter.getInternalStoragePath(curCtx))
                }
            }
        }

        22 -> run { ZlActivityCleanNotRubbishBinding.inflate((target as CleanNotRubbishActivity).layoutInflater) }

        23 -> run { DebugHelper.setup(target as DebugActivity); Unit }

        24 -> run { ImageContours.initialize(target as ImageContours) }

        25 -> run {
            val gtm = target as Gallery2TextManager
            // If ViewKt.a throws, the view's currentBitmap is returned instead.
            try { gtm.getImageView().drawToBitmap() }
            catch (e: Exception) { e.printStackTrace(); gtm.getImageView().currentBitmap }
        }

        26 -> run { Nc_2.c(target as Nc_2) }

        27 -> run { Ql.c(target as Ql) }

        28 -> run { U_2.b(target as U_2) }

        else -> run { we_2.a(target as we_2) }
    }
}
