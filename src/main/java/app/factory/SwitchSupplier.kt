/*
 * Bundles many unrelated small actions behind one Function0, so one class can serve wherever a
 * no-argument lambda is expected. The constructor fixes an owner object and a case number, and
 * invoke switches on that number, casts owner to the type that case needs and runs it. A case
 * either builds something new (a DAO, a Paint, a view, an inflated binding, a state flow), reads a
 * value from the owner (a view lookup, an intent flag, the cache directory), or changes the owner
 * and returns Unit. Nothing is kept between calls, so each invoke repeats its work and builds a
 * fresh object where it builds one.
 */
package app.factory

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.view.LayoutInflater
import android.view.ViewConfiguration
import app.dispatch4.PictureSignatureDaoImpl
import app.imageeditor.view.AroundDrawImageView
import app.imageeditor.view.BaseStickerView
import gallery.hidepictures.photovault.lockgallery.zl.dialogs.NetworkErrorDialog
import app.dialogs.DialogBase
import app.dialogs.ShowHdAdDialog
import app.videospeed.PlaybackController
import app.util5.setClickListenerWithDelay
import ui.helpers.makeInvisible
import com.lanbetec.photo.component.edit.composite.view.CompositeEditView
import com.lanbetec.photoeditor.croprotateperspective.widgets.ScrollRulerView
import com.lanbetec.photoeditor.croprotateperspective.widgets.StaticRulerView
import com.lanbetec.photoeditor.view.PerspectiveBitmapView
import com.lanbetec.photoeditor.view.PhotoEditorView
import com.moloco.sdk.internal.publisher.C_2
import com.moloco.sdk.internal.publisher.m_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.F
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.bean.Page
import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageResultActivity
import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment
import gallery.hidepictures.photovault.lockgallery.biz.thridpart.ThirdPartActivity
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityDragSortBinding
import gallery.hidepictures.photovault.lockgallery.databinding.DialogChangeColumnsBinding
import gallery.hidepictures.photovault.lockgallery.databinding.DialogChangeViewTypeBinding
import gallery.hidepictures.photovault.lockgallery.databinding.DialogSecurityQuestionWithCloseBinding
import gallery.hidepictures.photovault.lockgallery.databinding.DialogShowHdAdBinding
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutCollageResultOneBinding
import gallery.hidepictures.photovault.lockgallery.lib.databinding.ActivityGuideOpenBinding
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogPropertiesBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.GuideDirectoryOpenActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.PropertiesDialog
import gallery.hidepictures.photovault.lockgallery.mvi.BaseViewModel
import gallery.hidepictures.photovault.lockgallery.screens.activities.PlayerActivity
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase_Impl
import gallery.hidepictures.photovault.lockgallery.ss.views.CLeanModel
import gallery.hidepictures.photovault.lockgallery.help.activities.DragSortActivity
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.ChangeColumnsDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.ChangeViewTypeDialog
import gallery.hidepictures.photovault.lockgallery.screens.fragments.VideoFragment
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.MediaScannerHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import me.selnotec.imaging.view.CommonColorView
import com.ga.editor.basecommon.mvpvm.MVIViewModel

/**
 * Each caseIndex selects one fixed action, and owner must be the type that case casts to. A wrong
 * pairing is only caught by a ClassCastException when invoke runs, not at construction. Indices
 * above 28, the left-out ones and negative ones all fall to the DragSortActivity case.
 * Left out, as the one caller passes 2: cases 1 (a sticker gesture handler, declared nowhere), 14,
 * 15 and 16 (Moloco SDK internals) and 19 (content-page delegates declared nowhere).
 */
class SwitchSupplier(
    @JvmField val owner: Any,
    @JvmField val caseIndex: Int,
): Function0<Any?> {
    /**
     * The result type is Any?, so each caller must cast it to what its case returns, for example
     * ActivityDragSortBinding for the default branch. Cases that only act on the owner return
     * Unit.
     */
    override fun invoke(): Any? {
        val target = owner
        when (caseIndex) {
            0 -> {

                // A new PictureSignatureDaoImpl is built on every call, wrapping the owner
                // database as its only argument.
                val database = target as GalleryDatabase_Impl
                val impl = PictureSignatureDaoImpl(database)
                return impl
            }
            2 -> {
                val videoSpeedController = owner as PlaybackController

                // Notify the listener only if the speed differs from the saved one
                val savedSpeed = videoSpeedController.lastSpeed
                // Both conditions are needed. With lastSpeed 1.0 and speed 1.5 the listener gets
                // 1.5. With lastSpeed 1.0 and speed 1.0 it is not called. With lastSpeed null it
                // is never called, whatever the speed.
                if (savedSpeed != null && videoSpeedController.speed != savedSpeed) {
                    videoSpeedController.onSpeedSelected?.invoke(videoSpeedController.speed)
                }
                // The saved speed is cleared after the check, so a second invoke without a new
                // lastSpeed notifies no one.
                videoSpeedController.lastSpeed = null


                return Unit

            }
            3 -> {
                // Anti-aliasing and dithering smooth the edges and colour steps of the scaled-down
                // pattern.
                val paint = Paint().apply {
                    isAntiAlias = true
                    isDither = true
                }

                // Tiled background pattern drawn at half scale
                val drawableToBitmap: Bitmap = BitmapFactory.decodeResource(
                    (target as CommonColorView).resources,
                    R.drawable.bg_picture_big
                )
                // REPEAT on both axes tiles the bitmap across the whole area drawn with this
                // paint, not only its first copy.
                val shader = BitmapShader(
                    drawableToBitmap,
                    Shader.TileMode.REPEAT, Shader.TileMode.REPEAT
                )
                val matrix = Matrix().apply {
                    setScale(0.5f, 0.5f)
                }
                // The 0.5 scale halves each tile. A 200 by 200 pixel bitmap then repeats every 100
                // pixels on both axes.
                shader.setLocalMatrix(matrix)
                paint.shader = shader

                return paint
            }

            4 ->
            {
                val baseStickerView = target as BaseStickerView

                    // The new view uses the sticker view's context but is not added to any parent;
                    // the caller must attach it.
                    return AroundDrawImageView(baseStickerView.context)

            }

            5 -> {
                val scrollRulerView = owner as ScrollRulerView
                // findViewById returns null when no view with that id is in the ruler's hierarchy,
                // and the nullable cast lets that null through. A view of another type throws
                // ClassCastException.
                val value = scrollRulerView
                    .findViewById(R.id.staticRuleView) as StaticRulerView?
                return  value
            }
            6 -> {

                val showHdAdDialog = owner as ShowHdAdDialog
                // As in the other binding cases, the layout is inflated with no parent, so the
                // caller must set binding.root as the dialog's content.
                val inflate = DialogShowHdAdBinding.inflate(showHdAdDialog.layoutInflater)
                return inflate


            }
            7 -> {
                val networkErrorDialog = owner as NetworkErrorDialog
                val context: Context = networkErrorDialog.context

                // The flag is set before the settings screen is opened, so it is already true when
                // the dialog's owner next reads it.
                networkErrorDialog.openedSettings = true
                context.startActivity(Intent("android.settings.SETTINGS"))
                return  Unit
            }

            8 -> {
                val dialog = owner as DialogBase
                val inflate = DialogSecurityQuestionWithCloseBinding.inflate(dialog.layoutInflater)
                return  inflate
            }

            9 -> {
                // Make sure the cache directory exists before handing it out
                val cacheDir = (owner as Context).cacheDir ?: error("cacheDir == null")
                // mkdirs returns false when the directory already exists, and that result is
                // ignored, so an existing directory is handed out unchanged.
                cacheDir.mkdirs()
                return cacheDir
            }

            10 -> {
                // The value held by stateFlow must itself be a MutableStateFlow, or the cast
                // throws ClassCastException. asStateFlow wraps it in a read-only view, so callers
                // can observe it but not set its value.
                return ((owner as MVIViewModel).stateFlow.value as kotlinx.coroutines.flow.MutableStateFlow<*>).asStateFlow()
            }

            11 -> {

                val compositeEditView = owner as CompositeEditView
                // Alpha 0 hides the image while it keeps its size and place in the layout.
                compositeEditView.imageView.alpha = 0f
                return   Unit


            }
            12 -> {
                val kTMPAnimationView = owner as PerspectiveBitmapView
                // invalidate only schedules a redraw and is meant to be called from the UI thread.
                kTMPAnimationView.invalidate()
                return Unit
            }
            13 ->{


                val photoEditorView = owner as PhotoEditorView
                photoEditorView.run {
                    // Both the editing view and the base image are hidden. The first is made
                    // invisible, and the second is faded to alpha 0 so it keeps its layout.
                    getIMGView().makeInvisible()
                    imageView.alpha = 0f
                }
                return Unit

            }

            17 ->{
                val h: C_2 = owner as  C_2
                // Calls b on the owner and returns Unit.
                h.b()
                return Unit

            }
            18 ->{

                val collageResultActivity = owner as CollageResultActivity
                // Passing null as parent with attachToParent false means the caller must add
                // binding.root to a view itself.
                val binding = LayoutCollageResultOneBinding.inflate(LayoutInflater.from(collageResultActivity), null, false)
                // Each click target gets a 600 ms delay through setClickListenerWithDelay.
                binding.topRightImage.setClickListenerWithDelay(600L) {
                    // dropped: CollageResultActivity.shareShow exists nowhere; nothing constructs kind 18 (README).
                }
                binding.topLeftImage.setClickListenerWithDelay(600L) {
                    // dropped: CollageResultActivity.openLeftDraw exists nowhere; nothing constructs kind 18 (README).
                }
                binding.bottomImage.setClickListenerWithDelay(600L) {
                    // dropped: CollageResultActivity.doSave exists nowhere; nothing constructs kind 18 (README).
                }
                binding.firstButton.setClickListenerWithDelay(600L) {
                    // dropped: CollageResultActivity.doGoHome exists nowhere; nothing constructs kind 18 (README).
                }

                binding.secondButton.setClickListenerWithDelay(600L) {
                    // dropped: CollageResultActivity.doDelete exists nowhere; nothing constructs kind 18 (README).
                }

                return binding

            }
            20 ->{

                val thirdPartActivity = owner as ThirdPartActivity
                // EXTRA_ALLOW_MULTIPLE defaults to false when the starting intent lacks it. The
                // Boolean is returned boxed as Any?.
                val isThirdParty = thirdPartActivity.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
                return  isThirdParty

            }
            21 ->{

                val guideDirectoryOpenActivity = owner as GuideDirectoryOpenActivity
                val binding = ActivityGuideOpenBinding.inflate(guideDirectoryOpenActivity.layoutInflater)
                return  binding


            }
            22 ->{
                val propertiesDialog = owner as PropertiesDialog
                // This inflates through the dialog's own mInflater field, not a layoutInflater
                // property as the other dialog cases do.
                val inflate = DialogPropertiesBinding.inflate(propertiesDialog.mInflater)
                return  inflate

            }
            23 ->{
                val baseViewModel = owner as BaseViewModel<*, *, *>
                // Each call makes a separate flow seeded with createInitialState. Two invokes give
                // two unconnected flows, so a caller should keep the first one.
                return  MutableStateFlow(baseViewModel.createInitialState())


            }
            24 ->{
                val playerActivity = owner as PlayerActivity
                // Two analytics events are reported in this order, the first under the general
                // video detail name and the second under the private video name.
                playerActivity.reportVideoDetailPlay("video_detail_play_guide_next")
                playerActivity.reportPrivatePlay("privideo_detail_play_guide_next")


                // dropped: PlayerActivity.showPlayModeGuide exists nowhere; nothing constructs kind 24 (README).
                return  Unit

            }
            25 ->{
                val changeColumnsDialog = owner as ChangeColumnsDialog
                val inflate = DialogChangeColumnsBinding.inflate(changeColumnsDialog.layoutInflater)
                return  inflate


            }
            26 ->{
                val changeViewTypeDialog = owner as ChangeViewTypeDialog
                val inflate = DialogChangeViewTypeBinding.inflate(changeViewTypeDialog.layoutInflater)
                return inflate


            }
            27 ->{
                val videoFragment = owner as VideoFragment
                // dropped: PagerVideoItemBinding has no mSurfaceView; nothing constructs kind 27 (README).

                return  Unit

            }
            28 ->{
                val instance = owner as CLeanModel
                // dropped: MediaScannerHelper is an object taking no context, and no CLeanModel lazy
                // shows which helper kind 28 made; nothing constructs kind 28 (README).
                return null
            }
            else ->{
                // Reached for every index without its own case, so owner must then be a
                // DragSortActivity, or the cast throws ClassCastException.
                val dragSortActivity = owner as DragSortActivity
                // The binding is inflated from the activity's own inflater, and the caller must
                // still pass binding.root to setContentView.
                val binding = ActivityDragSortBinding.inflate(dragSortActivity.layoutInflater)

                return  binding
            }

        }
    }
}
