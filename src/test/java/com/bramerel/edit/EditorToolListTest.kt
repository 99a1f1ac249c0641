package com.bramerel.edit

import com.bramerel.edit.neweditor.crop.RotateFragment
import com.google.android.material.tabs.TabLayout
import com.bramerel.edit.neweditor.crop.CropFragment
import com.bramerel.edit.neweditor.crop.CropRatio
import gallery.hidepictures.photovault.lockgallery.databinding.EditorItemCropBinding
import com.lanbetec.photoeditor.drawing.BrushStyle
import android.os.SystemClock
import org.robolectric.annotation.RealObject
import com.google.android.material.bottomsheet.ViewPagerBottomSheetBehavior
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.bramerel.edit.neweditor.draw.DrawingOperatorPanelView
import gallery.hidepictures.photovault.lockgallery.databinding.BrushLayoutListItemBinding
import gallery.hidepictures.photovault.lockgallery.databinding.EditorDrawingPanelBinding
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentRotateBinding
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentCropBinding
import gallery.hidepictures.photovault.lockgallery.databinding.EditorCropNewBinding
import ratio.AspectRatioPreset
import me.selnotec.imaging.databinding.LayoutColorViewBinding
import me.selnotec.imaging.databinding.FragmentColorBinding
import me.selnotec.imaging.databinding.LayoutFunctionViewBinding
import me.selnotec.imaging.databinding.ItemColorBinding
import me.selnotec.imaging.mode.ColorModel
import me.selnotec.imaging.Gallery2TextEditHelper
import org.junit.Assert.assertNotEquals
import org.robolectric.shadows.ShadowViewGroup
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import androidx.lifecycle.LifecycleRegistry
import androidx.viewbinding.ViewBinding
import app.list.ItemAdapter
import com.bramerel.edit.neweditor.EditToolItems
import com.lanbetec.photoeditor.step.EditType
import com.ga.editor.basecommon.widget.TypeFaceTextView
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityEditorBinding
import gallery.hidepictures.photovault.lockgallery.databinding.EditorItemBinding
import android.app.AppOpsManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.core.view.children
import com.lanbetec.photoeditor.blur.BlurEffectType
import gallery.hidepictures.photovault.lockgallery.R
import me.selnotec.imaging.view.StickerEditView
import app.dispatch.TextStickerView
import android.os.Process
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import android.graphics.drawable.ColorDrawable
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import com.lanbetec.photoeditor.RealPhotoEditor
import com.lanbetec.photoeditor.adjust.adjuststep.AdjustOptionType
import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageResultActivity
import com.lanbetec.photoeditor.RealPhotoEditorSaveTest
import gallery.hidepictures.photovault.lockgallery.databinding.EditorAdjustPanelBinding
import gallery.hidepictures.photovault.lockgallery.databinding.EditorItemAdjustBinding
import gallery.hidepictures.photovault.lockgallery.databinding.EditorBlurEffectPanelBinding
import gallery.hidepictures.photovault.lockgallery.databinding.EditorCurvePanelBinding
import gallery.hidepictures.photovault.lockgallery.databinding.EditorFilterPanelBinding
import gallery.hidepictures.photovault.lockgallery.databinding.EditorFixRangePanelBinding
import gallery.hidepictures.photovault.lockgallery.databinding.EditorHslPanelBinding
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentEffectBinding
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentAreaBinding
import gallery.hidepictures.photovault.lockgallery.databinding.EditorItemBlurEffectBinding
import gallery.hidepictures.photovault.lockgallery.databinding.EditorItemBlurOriginBinding
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivityTest
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.VaultFileScreenTest
import java.io.File
import java.lang.invoke.MethodHandles
import java.lang.invoke.MethodType
import java.time.Duration
import me.selnotec.imaging.databinding.LayoutTextEditBottomSheetBinding
import me.selnotec.imaging.databinding.FragmentImgInputTextBinding
import me.selnotec.imaging.databinding.LayoutStickerEditBinding
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The editor's tool list as the screen makes it (EditorPanelFactory2 kind 1, BiActionRouter kind 2),
 * over plain views: its onCreate ends the process on this build's signature (the check stays), and its layouts' ids are hidden.
 * Opening a tool from the row (adjust confirmed and saved) needs the screen created, which that check prevents here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [EditorToolListTest.PlainToolRow::class])
@LazyApplication(LazyApplication.LazyLoad.ON)
class EditorToolListTest {

    /** A tool row over plain views: its layout's id is hidden (np.NPFog). */
    @Implements(EditorItemBinding::class)
    class PlainToolRow {
        companion object {
            @JvmStatic @Implementation
            fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): EditorItemBinding = inflater.context.let {
                EditorItemBinding(ConstraintLayout(it), AppCompatImageView(it), AppCompatImageView(it), View(it), ConstraintLayout(it),
                    TypeFaceTextView(it, Robolectric.buildAttributeSet().build()))
            }
        }
    }

    /** The text tool's sheet and the adjust panel's rows over plain views: their layouts are not among the app's resources. */
    @Implements(LayoutTextEditBottomSheetBinding::class)
    class PlainTextSheet { companion object { @JvmStatic @Implementation fun inflate(i: LayoutInflater, p: ViewGroup?, a: Boolean) =
        plainBinding(LayoutTextEditBottomSheetBinding::class.java, i.context) } }

    /** The text tool's input panel and its field over plain views (hidden layouts). */
    @Implements(FragmentImgInputTextBinding::class)
    class PlainTextInput { companion object { @JvmStatic @Implementation fun inflate(i: LayoutInflater, p: ViewGroup?, a: Boolean) =
        plainBinding(FragmentImgInputTextBinding::class.java, i.context) } }

    @Implements(LayoutStickerEditBinding::class)
    class PlainTextField { companion object { @JvmStatic @Implementation fun inflate(i: LayoutInflater, p: ViewGroup?, a: Boolean) =
        plainBinding(LayoutStickerEditBinding::class.java, i.context) } }

    @Implements(FragmentEffectBinding::class)
    class PlainEffectPage { companion object { @JvmStatic @Implementation fun inflate(i: LayoutInflater, p: ViewGroup?, a: Boolean) =
        plainBinding(FragmentEffectBinding::class.java, i.context) } }

    @Implements(EditorItemBlurEffectBinding::class)
    class PlainBlurRow { companion object { @JvmStatic @Implementation fun inflate(i: LayoutInflater, p: ViewGroup?, a: Boolean) =
        plainBinding(EditorItemBlurEffectBinding::class.java, i.context).apply { root.id = R.id.root_view } } }

    @Implements(EditorItemBlurOriginBinding::class)
    class PlainBlurOrigin { companion object { @JvmStatic @Implementation fun inflate(i: LayoutInflater, p: ViewGroup?, a: Boolean) =
        plainBinding(EditorItemBlurOriginBinding::class.java, i.context) } }

    /** The crop panel, its ratio and rotate pages and a ratio row over plain views: their layouts' ids are hidden. */
    @Implements(EditorCropNewBinding::class)
    class PlainCropPanel { companion object { @JvmStatic @Implementation fun inflate(i: LayoutInflater, p: ViewGroup?, a: Boolean) =
        plainBinding(EditorCropNewBinding::class.java, i.context) } }

    @Implements(FragmentCropBinding::class)
    class PlainRatioPage { companion object { @JvmStatic @Implementation fun inflate(i: LayoutInflater, p: ViewGroup?, a: Boolean) =
        plainBinding(FragmentCropBinding::class.java, i.context) } }

    @Implements(EditorItemCropBinding::class)
    class PlainRatioRow { companion object { @JvmStatic @Implementation fun inflate(i: LayoutInflater, p: ViewGroup?, a: Boolean) =
        plainBinding(EditorItemCropBinding::class.java, i.context) } }

    @Implements(FragmentRotateBinding::class)
    class PlainRotatePage { companion object { @JvmStatic @Implementation fun inflate(i: LayoutInflater, p: ViewGroup?, a: Boolean) =
        plainBinding(FragmentRotateBinding::class.java, i.context) } }

    /** The draw panel and its brush cards over plain views (their layouts' ids are hidden); a card's image keeps the id its binding finds it by. */
    @Implements(DrawingOperatorPanelView::class)
    class PlainDrawPanel : ShadowViewGroup() {
        @RealObject lateinit var real: DrawingOperatorPanelView
        @Implementation fun __constructor__(context: Context, attrs: AttributeSet?) {
            real.viewBinding = plainBinding(EditorDrawingPanelBinding::class.java, context)
        }
    }

    @Implements(LayoutColorViewBinding::class)
    class PlainColorRow { companion object { @JvmStatic @Implementation fun inflate(i: LayoutInflater, p: ViewGroup?, a: Boolean) =
        plainBinding(LayoutColorViewBinding::class.java, i.context).also { if (a) p!!.addView(it.root) } } }

    /** The colour page, its opacity bars and a swatch over plain views (hidden layouts); the swatch keeps the id its tap is found by. */
    @Implements(FragmentColorBinding::class)
    class PlainColorPage { companion object { @JvmStatic @Implementation fun inflate(i: LayoutInflater, p: ViewGroup?, a: Boolean) =
        plainBinding(FragmentColorBinding::class.java, i.context) } }

    @Implements(LayoutFunctionViewBinding::class)
    class PlainColorBars { companion object { @JvmStatic @Implementation fun inflate(i: LayoutInflater, p: ViewGroup?, a: Boolean) =
        plainBinding(LayoutFunctionViewBinding::class.java, i.context) } }

    @Implements(ItemColorBinding::class)
    class PlainSwatch { companion object { @JvmStatic @Implementation fun inflate(i: LayoutInflater, p: ViewGroup?, a: Boolean) =
        plainBinding(ItemColorBinding::class.java, i.context).also { it.colorView.id = R.id.color_view_item } } }

    @Implements(BrushLayoutListItemBinding::class)
    class PlainBrushCard { companion object { @JvmStatic @Implementation fun inflate(i: LayoutInflater, p: ViewGroup?, a: Boolean) =
        plainBinding(BrushLayoutListItemBinding::class.java, i.context).also { it.firstImage.id = 2131361988 } } }

    @Implements(FragmentAreaBinding::class)
    class PlainAreaPage { companion object { @JvmStatic @Implementation fun inflate(i: LayoutInflater, p: ViewGroup?, a: Boolean) =
        plainBinding(FragmentAreaBinding::class.java, i.context) } }

    @Implements(EditorItemAdjustBinding::class)
    class PlainAdjustRow { companion object { @JvmStatic @Implementation fun inflate(i: LayoutInflater, p: ViewGroup?, a: Boolean) =
        plainBinding(EditorItemAdjustBinding::class.java, i.context) } }

    companion object {
        /**
         * A binding of [type] from plain views, put under its root; the views that inflate hidden layouts of their own are
         * left out (null).
         */
        fun <T> plainBinding(type: Class<T>, context: Context): T = type.cast(plain(type, context))
        private fun plain(t: Class<*>, context: Context): Any? = if (ViewBinding::class.java.isAssignableFrom(t)) t.constructors.maxBy { it.parameterCount }
            .let { c -> c.parameterTypes.map { plain(it, context) }.also { parts -> parts.drop(1).forEach { v ->
                (if (v is ViewBinding) v.root else v as? View)?.let { (parts[0] as? ViewGroup)?.addView(it) } } }
                .let { c.newInstance(*it.toTypedArray()) } }
        else (runCatching { t.getConstructor(Context::class.java).newInstance(context) }.getOrNull()
            ?: runCatching { t.getConstructor(Context::class.java, AttributeSet::class.java).newInstance(context, null) }.getOrNull())
            .also { (it as? ImageView)?.takeIf { v -> v.drawable == null }?.setImageDrawable(ColorDrawable()) }
    }

    @Test
    fun eachToolRowShowsItsTitleAndOpensOnATap() {
        runCatching { RuntimeEnvironment.getApplication() }
        val editor = Robolectric.buildActivity(EditorActivity::class.java).get()
        EditorActivity::class.java.getDeclaredField("binding\$delegate").apply { isAccessible = true }
            .set(editor, lazyOf(plainBinding(ActivityEditorBinding::class.java, editor)))
        editor.listAdapter
        val list = editor.binding.recyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1100, 200)

        // The adjust row: its title, its width (a 5.5th of the list, StickerScaleListener) and its tap.
        val adjust = EditToolItems.EDIT_TYPES.indexOf(EditType.ADJUST)
        val holder = list.findViewHolderForAdapterPosition(editor.panelItems.indexOfFirst { it.index == adjust }) as ItemAdapter.AdapterBinding
        val row = holder.binding as EditorItemBinding
        assertEquals(editor.getString(EditToolItems.TITLE_RES_IDS[adjust]), row.titleText.text.toString())
        assertEquals(200, row.root.layoutParams.width)
        assertTrue(row.llItem.hasOnClickListeners())
    }

    @Test
    @Config(application = App::class, instrumentedPackages = ["jp.co.cyberagent.android.gpuimage", "androidx.core.content.res"],
        shadows = [PlainToolRow::class, RealPhotoEditorSaveTest.ShadowGPUImage::class, ViewPagerActivityTest.ColorLists::class, PlainTextSheet::class, PlainAdjustRow::class, VaultFileScreenTest.AnyColor::class])
    fun adjustOpenedFromItsRowChangedConfirmedAndSaved() {
        val (editor, picture) = openedEditor()
        openTool(editor, EditType.ADJUST)
        assertEquals(EditType.ADJUST, (editor.photoEditor as RealPhotoEditor).editType)
        assertEquals(10, editor.adjustRvHelper.adapter.itemCount)

        // The brightness row's tap, the slider dragged to 40 (its listener, as the slider hands on its touches), the
        // panel's confirm, then the save.
        val rows = editor.adjustPanelBinding.adjustList
        val brightness = editor.adjustRvHelper.adjustItems.indexOfFirst { it.type == AdjustOptionType.BRIGHTNESS }
        ((rows.findViewHolderForAdapterPosition(brightness) as ItemAdapter.AdapterBinding).binding as EditorItemAdjustBinding).contentLayout.performClick()
        idle()
        editor.adjustPanelBinding.gradientView.mListener!!.apply { onProgressStart(0); onProgressChanged(40); onProgressEnd(40) }
        idle()
        editor.adjustPanelBinding.bottomPanel.downloadImageview.performClick()
        idle()
        val steps = (editor.photoEditor as RealPhotoEditor).getEditHistory()
        assertEquals(listOf(EditType.NONE, EditType.ADJUST), steps.map { it.editType })
        assertEquals(0.04f, steps[1].adjust!!.property.brightness)
        save(editor, picture)
    }

    @Test
    @Config(application = App::class, instrumentedPackages = ["jp.co.cyberagent.android.gpuimage", "androidx.core.content.res"],
        shadows = [PlainToolRow::class, RealPhotoEditorSaveTest.ShadowGPUImage::class, ViewPagerActivityTest.ColorLists::class, PlainTextSheet::class,
            PlainAdjustRow::class, VaultFileScreenTest.AnyColor::class, PlainTextInput::class, PlainTextField::class])
    fun textTypedFromItsTabsDoneUndoneRedoneAndSaved() {
        val (editor, picture) = openedEditor()
        val text = typedTexts(editor, "Hello bars", "Second")
        val tabs = text.bottomPanel.imgTabLayout
        // The texts typed show over the picture (the text mode's opening transition has ended).
        val view = editor.binding.compositeEditView
        val shownTexts = { view.getIMGView().children.filterIsInstance<TextStickerView>().count { it.isShown } }
        assertEquals(2, shownTexts())
        assertEquals(1f, view.imageView.alpha)
        val plain = view.imageView.currentBitmap
        // The colour tab, then the font tab, then done.
        tabs.getTabAt(2)!!.view.performClick()
        tabs.getTabAt(1)!!.view.performClick()
        idle()
        text.panels().doneButton.performClick()
        idle()
        val history = editor.editStepManager
        assertEquals(listOf(EditType.NONE, EditType.TEXT), history.steps.map { it.editType })
        assertEquals(listOf("Hello bars", "Second"), history.steps[1].textOperation!!.textList.map { it.text })
        // The texts are seen once: live, over the picture without them (not the step's snapshot, which holds them), and
        // the picture is seen (the closing transition has ended).
        assertTrue(view.imageView.isShown)
        assertEquals(1f, view.imageView.alpha)
        val withTexts = history.steps[1].textOperation!!.cachedBitmap.get()
        assertEquals(2, shownTexts())
        assertSame(plain, view.imageView.currentBitmap)
        // Undo, then redo (the top bar's undo and redo buttons): the picture with no text at all, then the texts again.
        editor.binding.saveButton.performClick()
        idle()
        assertEquals(EditType.NONE, history.currentStep().editType)
        assertEquals(0, shownTexts())
        assertNotSame(withTexts, view.imageView.currentBitmap)
        editor.binding.backButton.performClick()
        idle()
        assertEquals(EditType.TEXT, history.currentStep().editType)
        assertEquals(2, shownTexts())
        assertNotSame(withTexts, view.imageView.currentBitmap)
        save(editor, picture)
    }

    @Test
    @Config(application = App::class, instrumentedPackages = ["jp.co.cyberagent.android.gpuimage", "androidx.core.content.res"],
        shadows = [PlainToolRow::class, RealPhotoEditorSaveTest.ShadowGPUImage::class, ViewPagerActivityTest.ColorLists::class, PlainTextSheet::class,
            VaultFileScreenTest.AnyColor::class, PlainTextInput::class, PlainTextField::class])
    fun aSecondTextSessionStartsFromThePictureWithoutTheTexts() {
        val (editor, _) = openedEditor()
        typedTexts(editor, "One", "Two").panels().doneButton.performClick()
        idle()
        val view = editor.binding.compositeEditView
        val withTexts = editor.editStepManager.steps[1].textOperation!!.cachedBitmap.get()
        // The text tool again: its picture is the one without the step's texts (the texts come back as stickers), then closed.
        openTool(editor, EditType.TEXT)
        assertNotSame(withTexts, view.imageView.currentBitmap)
        assertNotSame(withTexts, editor.textManager.previewBitmap)
        editor.textManager.textEditHelper!!.panels().closeButton.performClick()
        idle()
        // Undo, then redo back to the text step: the picture under its stickers is still the one without them.
        editor.binding.saveButton.performClick()
        idle()
        editor.binding.backButton.performClick()
        idle()
        assertEquals(EditType.TEXT, editor.editStepManager.currentStep().editType)
        assertNotSame(withTexts, view.imageView.currentBitmap)
    }

    @Test
    @Config(application = App::class, instrumentedPackages = ["jp.co.cyberagent.android.gpuimage", "androidx.core.content.res"],
        shadows = [PlainToolRow::class, RealPhotoEditorSaveTest.ShadowGPUImage::class, ViewPagerActivityTest.ColorLists::class, PlainTextSheet::class,
            VaultFileScreenTest.AnyColor::class, PlainTextInput::class, PlainTextField::class, PlainColorPage::class, PlainColorBars::class,
            PlainColorRow::class, PlainSwatch::class])
    fun aSwatchOfTheColourPageColoursTheText() {
        val (editor, _) = openedEditor()
        val text = typedTexts(editor, "Hi")
        // The colour tab; its page laid out, alone and without the pager's scroll (the other pages' layouts are hidden too),
        // then a swatch of its list tapped.
        text.bottomPanel.imgTabLayout.getTabAt(2)!!.view.performClick()
        text.bottomPanel.vpFun.apply { offscreenPageLimit = -1; setCurrentItem(2, false); layoutParams = android.widget.LinearLayout.LayoutParams(1000, 600) }
        idle()
        val swatches = (text.colorFragment.binding.colorView.getChildAt(0) as ViewGroup).getChildAt(0) as androidx.recyclerview.widget.RecyclerView
        val picked = ((swatches.adapter as ItemAdapter).items!![3] as ColorModel).color
        assertNotEquals(picked, text.imgView.textView!!.imgText.color)
        ((swatches.findViewHolderForAdapterPosition(3) as ItemAdapter.AdapterBinding).binding as ItemColorBinding).colorView.performClick()
        idle()
        assertEquals(picked, text.imgView.textView!!.imgText.color)
    }

    @Test
    @Config(application = App::class, instrumentedPackages = ["jp.co.cyberagent.android.gpuimage", "androidx.core.content.res"],
        shadows = [PlainToolRow::class, RealPhotoEditorSaveTest.ShadowGPUImage::class, ViewPagerActivityTest.ColorLists::class, PlainTextSheet::class,
            PlainAdjustRow::class, VaultFileScreenTest.AnyColor::class, PlainEffectPage::class, PlainBlurRow::class, PlainBlurOrigin::class, PlainAreaPage::class])
    fun blurMotionAt80ConfirmedAndSaved() {
        val (editor, picture) = openedEditor()
        openTool(editor, EditType.BLUR2)
        val effects = editor.blurEffectHelper.effectFragment
        assertEquals(7, effects.binding.recyclerView.adapter!!.itemCount)
        // Motion's card, its strength slider dragged to 80 (its listener, as the slider hands on its touches), the confirm.
        val motion = effects.effectOptions.indexOfFirst { it.type == BlurEffectType.BLUR_MOTION }
        (effects.binding.recyclerView.findViewHolderForAdapterPosition(motion) as ItemAdapter.AdapterBinding).binding.root.performClick()
        idle()
        effects.binding.secondGradient.mListener!!.apply { onProgressStart(0); onProgressChanged(80); onProgressEnd(80) }
        idle()
        editor.blurEffectPanelBinding.bottomPanel.downloadImageview.performClick()
        idle()
        val steps = editor.editStepManager.steps
        assertEquals(listOf(EditType.NONE, EditType.BLUR2), steps.map { it.editType })
        assertEquals(0.8f, steps[1].blur2Operation!!.blurRadius)
        save(editor, picture)
    }

    @Test
    @Config(application = App::class, instrumentedPackages = ["jp.co.cyberagent.android.gpuimage", "androidx.core.content.res"],
        shadows = [PlainToolRow::class, RealPhotoEditorSaveTest.ShadowGPUImage::class, ViewPagerActivityTest.ColorLists::class, PlainTextSheet::class,
            PlainAdjustRow::class, VaultFileScreenTest.AnyColor::class, PlainEffectPage::class, PlainBlurRow::class, PlainBlurOrigin::class, PlainAreaPage::class])
    fun blurAfterABrightnessStepRendersTheBrightenedPicture() {
        val (editor, picture) = openedEditor()
        val real = editor.photoEditor as RealPhotoEditor
        // Brightness +60 from the adjust row, confirmed.
        openTool(editor, EditType.ADJUST)
        val brightness = editor.adjustRvHelper.adjustItems.indexOfFirst { it.type == AdjustOptionType.BRIGHTNESS }
        ((editor.adjustPanelBinding.adjustList.findViewHolderForAdapterPosition(brightness) as ItemAdapter.AdapterBinding).binding as EditorItemAdjustBinding).contentLayout.performClick()
        idle()
        editor.adjustPanelBinding.gradientView.mListener!!.apply { onProgressStart(0); onProgressChanged(60); onProgressEnd(60) }
        idle()
        editor.adjustPanelBinding.bottomPanel.downloadImageview.performClick()
        idle()
        // The blur tool renders from the brightened step's picture, not the picture as opened; Motion confirmed, then saved.
        openTool(editor, EditType.BLUR2)
        assertSame(real.photoCache.get(real.editHistory.steps[1]), real.blurEffectManager!!.sourceBitmap)
        val effects = editor.blurEffectHelper.effectFragment
        (effects.binding.recyclerView.findViewHolderForAdapterPosition(effects.effectOptions.indexOfFirst { it.type == BlurEffectType.BLUR_MOTION }) as ItemAdapter.AdapterBinding).binding.root.performClick()
        idle()
        editor.blurEffectPanelBinding.bottomPanel.downloadImageview.performClick()
        idle()
        assertEquals(listOf(EditType.NONE, EditType.ADJUST, EditType.BLUR2), real.editHistory.steps.map { it.editType })
        save(editor, picture)
    }

    @Test
    @Config(application = App::class, instrumentedPackages = ["jp.co.cyberagent.android.gpuimage", "androidx.core.content.res"],
        shadows = [PlainToolRow::class, RealPhotoEditorSaveTest.ShadowGPUImage::class, ViewPagerActivityTest.ColorLists::class, PlainTextSheet::class,
            VaultFileScreenTest.AnyColor::class, PlainCropPanel::class, PlainRatioPage::class, PlainRatioRow::class, PlainRotatePage::class])
    fun aCropToOneOneRotatedRightIsAStepAndSavedCropped() {
        val (editor, picture) = openedEditor(80, 40)
        val real = editor.photoEditor as RealPhotoEditor
        openTool(editor, EditType.CROP)
        // The panel's pages, made once laid out; the ratio page's 1:1 row tapped, then the rotate page's "rotate right" and the
        // panel's apply.
        val crop = editor.lazyCropBinding.value
        crop.cropBinding.pager.apply { measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY)); layout(0, 0, 1000, 300) }
        idle()
        val ratios = editor.supportFragmentManager.fragments.filterIsInstance<CropFragment>().single().binding.recyclerView
        ratios.apply { measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY)); layout(0, 0, 1000, 300) }
        ((ratios.findViewHolderForAdapterPosition(CropRatio.ratioTypes.indexOf(AspectRatioPreset.RATIO_1_1)) as ItemAdapter.AdapterBinding).binding as EditorItemCropBinding).rootLayout.performClick()
        crop.cropBinding.pager.currentItem = 1
        idle()
        editor.supportFragmentManager.fragments.filterIsInstance<RotateFragment>().single().binding.rotateRightLayout.performClick()
        idle()
        crop.cropBinding.rightImage.performClick()
        idle()

        // One crop step: the picture turned right (40x80) and its middle square kept.
        val steps = real.getEditHistory()
        assertEquals(listOf(EditType.NONE, EditType.CROP), steps.map { it.editType })
        val params = steps[1].getCropOperation()!!
        assertEquals(listOf(90f, 0f, 0.25f, 1f, 0.5f), listOf(params.rotateDegree, params.cropX, params.cropY, params.cropWidth, params.cropHeight))
        val saved = BitmapFactory.decodeFile(save(editor, picture).path)
        assertEquals(listOf(40, 40), listOf(saved.width, saved.height))
    }

    @Test
    @Config(application = App::class, instrumentedPackages = ["jp.co.cyberagent.android.gpuimage", "androidx.core.content.res"],
        shadows = [PlainToolRow::class, RealPhotoEditorSaveTest.ShadowGPUImage::class, ViewPagerActivityTest.ColorLists::class, PlainTextSheet::class,
            VaultFileScreenTest.AnyColor::class, PlainCropPanel::class, PlainRatioPage::class, PlainRatioRow::class, PlainRotatePage::class])
    fun aSecondCropSessionKeepsOneSetOfTabListeners() {
        val (editor, _) = openedEditor(80, 40)
        openTool(editor, EditType.CROP)
        val crop = editor.lazyCropBinding.value
        val listeners = TabLayout::class.java.getDeclaredField("selectedListeners").apply { isAccessible = true }
        val once = (listeners.get(crop.cropBinding.tabLayout) as List<*>).size
        // The panel's cancel, then the crop tool again.
        crop.cropBinding.leftImage.performClick()
        idle()
        openTool(editor, EditType.CROP)
        assertEquals(once, (listeners.get(crop.cropBinding.tabLayout) as List<*>).size)
    }

    @Test
    @Config(application = App::class, instrumentedPackages = ["jp.co.cyberagent.android.gpuimage", "androidx.core.content.res"],
        shadows = [PlainToolRow::class, RealPhotoEditorSaveTest.ShadowGPUImage::class, ViewPagerActivityTest.ColorLists::class, PlainTextSheet::class,
            VaultFileScreenTest.AnyColor::class, PlainDrawPanel::class, PlainColorRow::class, PlainBrushCard::class])
    fun twoStrokesOfASecondBrushAreAStepThatUndoRemoves() {
        val (editor, picture) = openedEditor(80, 40)
        val real = editor.photoEditor as RealPhotoEditor
        val panel = editor.binding.drawingPanel.viewBinding
        // The sheet's place in its coordinator layout, as the panel's layout gives it.
        panel.bottomSheet.layoutParams = CoordinatorLayout.LayoutParams(-1, -2).apply { behavior = ViewPagerBottomSheetBehavior<View>() }
        openTool(editor, EditType.DRAWING)
        // The second brush card picked, then two strokes on the drawing view and the panel's confirm.
        panel.rvBrush.apply { measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY)); layout(0, 0, 600, 600) }
        ((panel.rvBrush.findViewHolderForAdapterPosition(1) as ItemAdapter.AdapterBinding).binding as BrushLayoutListItemBinding).firstImage.performClick()
        idle()
        val view = real.editorView.drawingImageView!!
        for (y in listOf(10f, 30f)) {
            val t = SystemClock.uptimeMillis()
            for ((i, x) in listOf(10f, 40f, 70f, 70f).withIndex())
                view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20L * i, listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP)[i], x, y, 0))
            idle()
        }
        assertEquals(listOf(BrushStyle.DASH_LINE, BrushStyle.DASH_LINE), real.getUndoFlow()!!.value.map { it.style })
        panel.bottomPanel.downloadImageview.performClick()
        idle()

        // A drawing step, that the screen's undo (its binding's saveButton) takes back and its redo (backButton) gives again;
        // then the save.
        assertEquals(listOf(EditType.NONE, EditType.DRAWING), real.getEditHistory().map { it.editType })
        editor.binding.saveButton.performClick()
        idle()
        assertEquals(0, real.editHistory.index)
        editor.binding.backButton.performClick()
        idle()
        assertEquals(1, real.editHistory.index)
        // The picture is a JPEG: so is the file, by its name and its data.
        val saved = save(editor, picture)
        assertTrue(saved.name.endsWith(".jpg"))
        assertEquals(listOf(0xFF, 0xD8), saved.readBytes().take(2).map { it.toInt() and 0xFF })
    }

    /**
     * The editor screen as the picker opens it on a grey [w]x[h] picture: built, not created (its onCreate ends at the app's
     * signature check), and what onCreate runs around the check done by hand.
     */
    private fun openedEditor(w: Int = 64, h: Int = 48): Pair<EditorActivity, File> {
        runCatching { RuntimeEnvironment.getApplication() }
        val picture = File(RuntimeEnvironment.getApplication().filesDir, "p.jpg").apply {
            outputStream().use { Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        val medium = Medium(null, picture.name, picture.path, picture.parent, 1L, 0L, picture.length(), Medium.TYPE_IMAGES, 0, false)
        // The screen, built, not created (its onCreate ends at the app's signature check), and what onCreate runs around the
        // check: its layouts over plain views (their ids are hidden), what it reads from its intent, its storage-access step.
        val screen = Robolectric.buildActivity(EditorActivity::class.java)
        val editor = screen.get()
        EditorActivity::class.java.getDeclaredField("binding\$delegate").apply { isAccessible = true }.set(editor, lazyOf(plainBinding(ActivityEditorBinding::class.java, editor)))
        for ((name, type) in listOf("lazyFilterBinding" to EditorFilterPanelBinding::class.java,
            "adjustPanelBinding\$delegate" to EditorAdjustPanelBinding::class.java, "lazyFixRangeBinding" to EditorFixRangePanelBinding::class.java,
            "lazyCurveBinding" to EditorCurvePanelBinding::class.java, "hslPanelBinding\$delegate" to EditorHslPanelBinding::class.java,
            "blurEffectPanelBinding\$delegate" to EditorBlurEffectPanelBinding::class.java))
            EditorActivity::class.java.getDeclaredField(name).apply { isAccessible = true }.set(editor, lazyOf(plainBinding(type, editor)))
        // The adjust panel's title view, which its binding does not keep (AdjustRVHelper finds it by its id).
        (editor.adjustPanelBinding.root as ViewGroup).addView(TextView(editor).apply { id = 2131364224 })
        // What onCreate runs before the check: its super's (the component's injection, the saved state's restore).
        MethodHandles.privateLookupIn(EditorActivity::class.java, MethodHandles.lookup()).findSpecial(EditorBaseActivity::class.java, "onCreate",
            MethodType.methodType(Void.TYPE, Bundle::class.java), EditorActivity::class.java).invokeWithArguments(editor, null)
        // What the layout inflater calls once the screen's layout is read.
        View::class.java.getDeclaredMethod("onFinishInflate").apply { isAccessible = true }.invoke(editor.binding.compositeEditView)
        editor.setContentView(editor.binding.root)
        // Shown, so that its layout passes run.
        screen.visible()
        editor.pageData = EditorPageData.HOME(medium, false)
        editor.mMedium = medium
        editor.filePath = picture.path
        ShadowEnvironment.addExternalDir(File(editor.cacheDir, "storage").path)
        editor.getSystemService(AppOpsManager::class.java)!!.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), editor.packageName, AppOpsManager.MODE_ALLOWED)
        editor.checkAccess(editor, EditorActionHandler(editor, 0))
        // The screen's lifecycle where its create leaves it, then its start and resume (the panels' work waits for them).
        (editor.lifecycle as LifecycleRegistry).handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        screen.start().resume()
        idle()

        return editor to picture
    }

    /**
     * The text tool opened from its row and [typed] added: the keyboard tab (a tap: a touch ends, then the click) adds a text
     * and opens its input, what is typed goes on it, and the input's apply closes it.
     */
    private fun typedTexts(editor: EditorActivity, vararg typed: String): Gallery2TextEditHelper {
        // The input panel's place (its id is plain; the hidden layout holds it).
        (editor.binding.root as ViewGroup).addView(FrameLayout(editor).apply { id = R.id.image_fragment_container_view })
        openTool(editor, EditType.TEXT)
        val text = editor.textManager.textEditHelper!!
        val tabs = text.bottomPanel.imgTabLayout
        for (t in typed) {
            tabs.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
            tabs.getTabAt(0)!!.view.performClick()
            idle()
            val input = (text.inputTextFragment!!.getFragment().view as ViewGroup).children.filterIsInstance<StickerEditView>().first().binding
            input.etText.setText(t)
            idle()
            input.ivCheck.performClick()
            idle()
            assertNull(text.inputTextFragment)
        }
        return text
    }

    /** A tap on [type]'s row of the tool list. */
    private fun openTool(editor: EditorActivity, type: EditType) {
        editor.binding.recyclerView.apply { measure(View.MeasureSpec.makeMeasureSpec(1100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY)); layout(0, 0, 1100, 200) }
        val index = EditToolItems.EDIT_TYPES.indexOf(type)
        ((editor.binding.recyclerView.findViewHolderForAdapterPosition(editor.panelItems.indexOfFirst { it.index == index }) as ItemAdapter.AdapterBinding).binding as EditorItemBinding).llItem.performClick()
        idle()
    }

    /** The save button: a Gallery_ file beside the picture that decodes (returned), then the result screen. */
    private fun save(editor: EditorActivity, picture: File): File {
        editor.binding.moreButton.performClick()
        repeat(20) { if (!picture.parentFile!!.list()!!.any { it.startsWith("Gallery_") }) idle() }
        // The saving animation ends (over plain views it has nothing to play).
        (LottieAnimationView::class.java.getDeclaredField("lottieDrawable").apply { isAccessible = true }.get(editor.binding.saveLoading) as LottieDrawable).endAnimation()
        repeat(20) { if (shadowOf(editor).peekNextStartedActivity() == null) idle() }
        assertEquals(CollageResultActivity::class.java.name, shadowOf(editor).nextStartedActivity?.component?.className)
        return picture.parentFile!!.listFiles()!!.first { it.name.startsWith("Gallery_") }.also { assertTrue(BitmapFactory.decodeFile(it.path) != null) }
    }

    /** Turns the main looper, its clock going on (the taps drop what comes within 500 ms of the clock's start). */
    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(10) }
}
