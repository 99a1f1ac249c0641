/*
 * Sets up the generic ItemAdapter for two list screens, and also forwards load results and logs
 * events. Each setup branch takes the adapter as the first argument and attaches it to the target.
 * It then registers the item class under a freshly generated view id, maps that id to a view
 * binding class, and wires the bind and click handlers.
 */
package app.deferred

import android.view.View
import app.dispatch4.MultiActionLambda
import app.editor.callbacks.IntConstantFunction
import app.editor.callbacks.IntConstantFunction2
import app.items.PlayData
import app.playback2.FlagsCallback
import app.items.PlayListView
import app.lambda.ActionInvoker
import app.list.ItemAdapter
import tracking.EventTracker
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaModel
import gallery.hidepictures.photovault.lockgallery.biz.select.CollageItemClickListener
import gallery.hidepictures.photovault.lockgallery.biz.select.CollageListFragment
import gallery.hidepictures.photovault.lockgallery.biz.select.ConstantMapper
import gallery.hidepictures.photovault.lockgallery.databinding.ItemCollagePreviewBinding
import gallery.hidepictures.photovault.lockgallery.databinding.ItemPlayListBinding
import java.lang.reflect.Modifier
import story.filter.DispatchFunction

// Two-argument callbacks chosen by `kind`: 0 forwards a load result to `target`,
// 1 sets up the collage list adapter, 2 logs an event, any other kind sets up
// the play list adapter.
class ListSetupAction(private val target: Any?, private val kind: Int) :
	(Any?, Any?) -> Unit
{
	@Suppress("UNCHECKED_CAST")
	override operator fun invoke(p1: Any?, p2: Any?)
	{
		when (kind) {
			0 -> {
				// Kind 0 ignores the second argument and does nothing when the target is null.
				// ImageLoadHelper builds it around the optional load callback.
				val success = p1 as Boolean
				(target as ((Any?) -> Any?)?)?.invoke(success)
			}

			1 -> {
				val adapter = p1 as ItemAdapter
				val fragment = target as CollageListFragment
				fragment.adapter = adapter
				// generateViewId returns a new process-unique id on each call, so every setup
				// registers a fresh type id.
				val clickId = View.generateViewId()
				// Interface types are registered through addInterfaceType and concrete classes
				// through typePool. Either way, MediaModel is paired with a function built from
				// `clickId`, which the next step ties to the binding class.
				if (Modifier.isInterface(MediaModel::class.java.modifiers)) {
					adapter.addInterfaceType(
						MediaModel::class.java,
						ConstantMapper(clickId, 0)
					)
				} else {
					adapter.typePool.put(MediaModel::class.java, IntConstantFunction(clickId, 1))
				}
				adapter.bindingClasses.put(clickId, ItemCollagePreviewBinding::class.java)
				adapter.onBind = DispatchFunction(5)
				// Clicks on the row's delete icon or its preview image go to the fragment's
				// listener.
				adapter.onClick(
					intArrayOf(
						R.id.item_collage_preview_bitmap_image,
						R.id.first_iv
					),
					CollageItemClickListener(fragment)
				)
			}

			2 -> {
				// Both arguments must be strings, or the casts throw ClassCastException.
				val eventName = p1 as String
				val value = p2 as String
				EventTracker.logEvent(eventName, value)
			}

			else -> {
				val adapter = p1 as ItemAdapter
				val playList = target as PlayListView
				playList.adapter = adapter
				val clickId = View.generateViewId()
				// Same interface-or-class split as the collage branch, here for PlayData and
				// ItemPlayListBinding.
				if (Modifier.isInterface(PlayData::class.java.modifiers)) {
					adapter.addInterfaceType(
						PlayData::class.java,
						IntConstantFunction(clickId, 5)
					)
				} else {
					adapter.typePool.put(PlayData::class.java, IntConstantFunction2(clickId, 9))
				}
				adapter.bindingClasses.put(clickId, ItemPlayListBinding::class.java)
				// Only the play list switches on single mode and sets onChecked; the collage
				// branch leaves both untouched.
				adapter.isSingleMode = true
				adapter.onBind = MultiActionLambda(11, adapter, playList)
				adapter.onClick(
					intArrayOf(R.id.items2),
					ActionInvoker(3, playList, adapter)
				)
				adapter.onChecked = FlagsCallback()
			}
		}
	}
}
