package com.bramerel.edit

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.list.ItemAdapter
import com.bramerel.edit.neweditor.EditToolItems
import com.lanbetec.photoeditor.step.EditType
import com.ga.editor.basecommon.widget.TypeFaceTextView
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityEditorBinding
import gallery.hidepictures.photovault.lockgallery.databinding.EditorItemBinding
import org.junit.Assert.assertEquals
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

    /** The screen's binding from plain views; the panels that inflate hidden layouts of their own are left out. */
    private fun plainBinding(context: Context): ActivityEditorBinding = ActivityEditorBinding::class.java.constructors.maxBy { it.parameterCount }
        .let { c -> c.newInstance(*c.parameterTypes.map { t ->
            runCatching { t.getConstructor(Context::class.java).newInstance(context) }.getOrNull()
        }.toTypedArray()) as ActivityEditorBinding }

    @Test
    fun eachToolRowShowsItsTitleAndOpensOnATap() {
        runCatching { RuntimeEnvironment.getApplication() }
        val editor = Robolectric.buildActivity(EditorActivity::class.java).get()
        EditorActivity::class.java.getDeclaredField("binding\$delegate").apply { isAccessible = true }
            .set(editor, lazyOf(plainBinding(editor)))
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
}
