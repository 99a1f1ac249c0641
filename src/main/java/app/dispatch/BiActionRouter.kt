/*
 * Routes two untyped arguments to a behavior chosen by arity, with the host object given at
 * construction acting as the receiver of each branch. Two branches set up an ItemAdapter for a
 * RecyclerView by registering a model type, its binding class and its callbacks. The others drive
 * a video playlist, toggle story captions, mark a collage file as broken, forward a Uri to a
 * callback, or push a font-size value. Each branch casts host to the type it needs, so the host
 * must match the chosen arity.
 */
package app.dispatch

import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import me.selnotec.imaging.mode.ColorModel
import app.editor.callbacks.IntConstantFunction2
import app.imageeditor.view.ItemClickHandler
import app.items.PlayData
import app.list.ItemAdapter
import player.XPlayer as VideoPlayerController
import com.bramerel.edit.EditorActivity
import com.bramerel.edit.EditorTabBinder
import com.bramerel.edit.IntConstantFunction
import com.bramerel.edit.StickerScaleListener
import com.bramerel.edit.neweditor.EditToolItems
import gallery.hidepictures.photovault.lockgallery.biz.hideView
import gallery.hidepictures.photovault.lockgallery.biz.showView
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryPlayerActivity
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.CollageMediaFileViewHolder
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityStoryPlayerBinding
import gallery.hidepictures.photovault.lockgallery.databinding.EditorItemBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity
import java.lang.reflect.Modifier
import me.selnotec.imaging.EditAnalytics
import me.selnotec.imaging.databinding.ItemColorBinding
import me.selnotec.imaging.fragment.ColorPickerFragment
import me.selnotec.imaging.view.ColorView

public class BiActionRouter(
  val host: Any,
  val arity: Int,
) : Function2<Any?, Any?, Any?> {
  override fun invoke(p1: Any?, p2: Any?): Any? = when (this.arity) {
    0 -> {
      val adapter = p1 as ItemAdapter
      val recyclerView = p2 as RecyclerView
      val currentSelectPosition = ColorView.DEFAULT_INT
      // A fresh view id is the layout key that links the type registration to the binding class
      // registered below. Both registrations must use the same id.
      val layoutId = View.generateViewId()
      // Interface item types are registered separately from concrete classes
      if (Modifier.isInterface(ColorModel::class.java.modifiers)) {
        adapter.addInterfaceType(ColorModel::class.java, IntConstantFunction(layoutId, 0))
      } else {
        adapter.typePool.put(ColorModel::class.java, IntConstantFunction(layoutId, 0))
      }
      adapter.bindingClasses.put(layoutId, ItemColorBinding::class.java)
      adapter.onBind = QueryDispatchFunction(1)
      val colorView = host as ColorView
      // The bind, check and click handlers are all installed on the same adapter, and the check
      // and click handlers also receive the host color view.
      adapter.onChecked = ColorSelectHandler(0, adapter, colorView)
      adapter.onClick(intArrayOf(2131362975), ItemClickHandler(colorView, adapter, 0))
      Unit
    }
    1 -> {
      val data = p1 as PlayData
      val force = p2 as Boolean
      val controller = host as VideoPlayerController
      var index = 0
      // A linear search for the playlist entry whose path equals data.path. If no entry matches,
      // the loop ends and nothing plays.
      while (index < controller.playlist!!.size) {
        if (controller.playlist!![index].path != data.path) {
          index++
          continue
        }
        val oldPos = controller.playlistIndex
        // Moving to a different entry clears playCompleteFlag. Selecting the current entry again
        // leaves the flag alone and only resumes the view if it is paused.
        if (oldPos != index && controller.playCompleteFlag) {
          controller.playCompleteFlag = false
        }
        if (oldPos == index) {
          val videoView = controller.videoView
          if (!videoView.isPlaying) {
            videoView.start()
          }
        } else {
          // A different index starts that entry through playAt. For example, with playlist [a, b,
          // c] at index 0 and data b, this calls playAt(1, true).
          controller.playAt(index, true)
        }
        break
      }
      Unit
    }
    2 -> {
      val adapter = p1 as ItemAdapter
      val recyclerView = p2 as RecyclerView
      val isSelect = EditorActivity.defaultPosition
      val layoutId = View.generateViewId()
      if (Modifier.isInterface(EditToolItems::class.java.modifiers)) {
        adapter.addInterfaceType(EditToolItems::class.java, IntConstantFunction2(layoutId, 1))
      } else {
        adapter.typePool.put(EditToolItems::class.java, IntConstantFunction(layoutId, 0))
      }
      adapter.bindingClasses.put(layoutId, EditorItemBinding::class.java)
      // Follows the same registration pattern as arity 0, but for EditToolItems with
      // EditorItemBinding. The editor activity supplies the bind and create callbacks.
      val activity = host as EditorActivity
      adapter.onBind = EditorTabBinder(activity, 0)
      adapter.onCreate = StickerScaleListener(activity, 0)
      Unit
    }
    3 -> {
      val currentSelectPosition = p1 as Int
      val oldPosition = p2 as Int
      val activity = host as StoryPlayerActivity
      // Position 0 hides both caption views, but only while the filter selector is not visible and
      // a story is loaded. Any other position shows them when a story exists. Alpha is reset to 1
      // first so the views are opaque whenever they are shown.
      if (currentSelectPosition == 0) {
        val defaultIndex = StoryPlayerActivity.Companion.DEFAULT_INDEX
        val binding = activity.binding as ActivityStoryPlayerBinding
        if (
            binding.filterSelector.visibility != View.VISIBLE &&
            activity.story != null) {
          binding.textViewSecondary.alpha = 1.0f
          binding.textViewSecondary.hideView()
          binding.textViewPrimary.alpha = 1.0f
          binding.textViewPrimary.hideView()
        }
      } else {
        if (activity.story != null) {
          val binding = activity.binding as ActivityStoryPlayerBinding
          binding.textViewSecondary.alpha = 1.0f
          binding.textViewSecondary.showView()
          binding.textViewPrimary.alpha = 1.0f
          binding.textViewPrimary.showView()
        }
      }
      Unit
    }
    4 -> {
      val animate = p1 as Boolean
      val message = p2 as String
      val holder = host as CollageMediaFileViewHolder
      // The value returned by markBrokenFile becomes this branch's result.
      holder.markBrokenFile(animate, message)
    }
    5 -> {
      val isInstanceValid = p1 as Boolean
      val toastMessage = p2 as Uri
      val cause = BaseActivity.Companion.pendingUriCallback
      (host as Function2<Boolean, Uri, Unit>).invoke(isInstanceValid, toastMessage)
      Unit
    }
    else -> {
      val controlPlacement = p1 as Float
      val controlStatsSpinner = p2 as Boolean
      val item = controlStatsSpinner
      // The text-array line-spacing slider, as the live copy com.google.ads.mediation.moloco.c_2
      // (ColorPickerFragment's blockSecond) does it.
      val isForward = host as ColorPickerFragment
      // The analytics event fires once per pending line change; clearing the flag first
      // prevents repeats on later calls.
      if (item && isForward.needsReloadFifth) {
        isForward.needsReloadFifth = false
        EditAnalytics.log.track("edit_array__edit_array_line")
      }
      // The pair carries the slider value and the Boolean flag. The value is pushed whether or not
      // the analytics event fired.
      isForward.viewModel.fontSizeLiveData.setValue(Pair(controlPlacement, controlStatsSpinner))
      Unit
    }
  }
}
