/*
 * Dispatches on kind, and what first, second and the two call arguments hold depends on that kind.
 * Kind 0 handles a tap on a color row: it marks the row selected, unchecks the picker's preview,
 * applies the tapped color and scrolls the row to the center. Kind 1 reports a save outcome to a
 * listener and may toast and close the saving activity. Any other kind registers String items in
 * an adapter under a fresh layout id and installs a bind callback.
 */
package app.editor.callbacks

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.ConstantResult
import app.dispatch.MultiActionFunction
import app.intent.ToastUtils
import app.util3.ActivityStack
import app.list.ItemAdapter
import com.bramerel.edit.IntConstantFunction
import com.bramerel.edit.R
import com.bramerel.edit.neweditor.PhotoSaver
import com.bramerel.edit.neweditor.SaveOnResultListener
import gallery.hidepictures.photovault.lockgallery.biz.story.CardGalleryView
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutStoryIndicatorBinding
import me.selnotec.imaging.mode.ColorModel
import me.selnotec.imaging.view.colorpicker.ColorPickerKotlin
import java.lang.reflect.Modifier

class ClickAndSetupLambda(val kind: Int, val first: Any?, val second: Any?) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val obj = p1 as ItemAdapter.AdapterBinding
                val index = p2 as Int
                (first as ItemAdapter).setSelected(obj.modelPosition, true)
                val colorPicker = second as ColorPickerKotlin
                val currentView = colorPicker.previewView
                if (currentView != null) {
                    currentView.setUnCheckColor(currentView.getColorDraw())
                }
                // The color is read from the picker's dialog items at the row's model position, so
                // that list must hold a ColorModel there.
                val item = colorPicker.dialogCallback?.items?.get(obj.modelPosition) as ColorModel
                colorPicker.setColor2(item.color)
                colorPicker.centerLayoutManagerNew.smoothScrollToPosition(
                    colorPicker.presetList, // The RecyclerView to scroll
                    RecyclerView.State(),   // The RecyclerView.State Object
                    obj.modelPosition                 // Position of the item you want to bring to the center
                )
            }
            1 -> {
                val result = p1 as Boolean
                val uri = p2 as Uri?
                val onResult = first as SaveOnResultListener
                if (result) {
                    onResult(true)
                } else {
                    onResult(false)

                    // The toast and finish run only on the false path, only while the activity is
                    // still alive and only when a uri came back; the listener is told first in
                    // both paths.
                    val mCtx = (second as PhotoSaver).activity
                    if (!ActivityStack.isAlive(mCtx)) return
                    if (uri != null) {
                        ToastUtils.showToast(mCtx, R.string.editor_save_success, 1, true, true, true)
                        mCtx.finish()
                    }

                }
            }
            else -> {
                val adapter = p1 as ItemAdapter
                val recyclerView = p2 as RecyclerView

                // generateViewId returns an id no other view uses, so one number can key both the
                // type registration and bindingClasses without clashing.
                val layoutId = View.generateViewId()
                if (Modifier.isInterface(String::class.java.modifiers)) {
                    adapter.addInterfaceType(String::class.java, IntConstantFunction(layoutId, 5))
                } else {
                    adapter.typePool.put(String::class.java, ConstantResult(layoutId, 5))
                }
                adapter.bindingClasses.put(layoutId, LayoutStoryIndicatorBinding::class.java)
                adapter.onBind = MultiActionFunction(6, first as CardGalleryView, second as Context)
            }
        }
    }
}
