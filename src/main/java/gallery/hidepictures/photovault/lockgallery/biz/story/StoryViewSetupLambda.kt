/*
 * Callback picked by kind that either sets up a list adapter for a story screen or updates a bound
 * row. Kind 0 refreshes a story row's favorite icon during a payload bind. Kinds 1 and 2 and the
 * final branch register one item class under a freshly generated view type id, map that id to a
 * view-binding class and attach handlers. Kind 3 forwards to checkBrokenFile. Each branch casts
 * target and both arguments to the types it expects, so a kind that does not match them throws
 * ClassCastException.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.editor.callbacks.IntConstantFunction
import app.editor.callbacks.IntConstantFunction2
import app.lambda.MediaLambdaDispatcher
import app.list.ItemAdapter
import app.media.tasks.ClickListenerFactory
import app.imageeditor.view.ActionDispatcher
import com.selvovan.room.bean.story.ImageStory
import com.bramerel.edit.collage.collage.CollageTaskHandler
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.select.ConstantMapper
import gallery.hidepictures.photovault.lockgallery.biz.story.manager.StoryActionHandler
import gallery.hidepictures.photovault.lockgallery.biz.story.manager.StorySortActivity
import gallery.hidepictures.photovault.lockgallery.biz.story.music.ConstantIntFunction
import gallery.hidepictures.photovault.lockgallery.biz.story.music.StoryMusicBean
import gallery.hidepictures.photovault.lockgallery.biz.story.music.StorySelectMusicActivity
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.StoryMediaFileViewHolder
import gallery.hidepictures.photovault.lockgallery.databinding.ItemEditWantBinding
import gallery.hidepictures.photovault.lockgallery.databinding.ItemStoryListBinding
import gallery.hidepictures.photovault.lockgallery.databinding.ItemStoryMusicListBinding
import gallery.hidepictures.photovault.lockgallery.databinding.ItemStorySortBinding
import gallery.hidepictures.photovault.lockgallery.dialogs.edit.EditSuggestView
import gallery.hidepictures.photovault.lockgallery.dialogs.edit.FeatureSelectionHandler
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import java.lang.reflect.Modifier

class StoryViewSetupLambda(
    private val target: Any,
    private val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val holder = p1 as ItemAdapter.AdapterBinding
                val payload = p2
                // The icon only changes when the payload is a String equal to the fragment's
                // positionKey; a full bind with no payload, or any other payload, leaves the row
                // as it is.
                if (payload is String && payload == (target as StoryBaseFragment).positionKey) {
                    val storyItem = holder.model as ImageStory
                    val itemBinding = holder.binding as ItemStoryListBinding
                    // An isFavorite of 0 shows the not-favorite drawable; any other value, such as
                    // 1, shows the favorite drawable.
                    if (storyItem.isFavorite == 0) {
                        itemBinding.icon.setImageResource(R.drawable.btn_to_favorite_n_dr)
                    } else {
                        itemBinding.icon.setImageResource(R.drawable.btn_to_favorite_dr)
                    }
                }
                Unit
            }
            1 -> {
                val replyAdapter = p1 as ItemAdapter
                val sheet = p2 as RecyclerView
                // generateViewId returns a process-unique id, so it can serve as a view type that
                // will not collide with types registered elsewhere in the same run.
                val generateViewId = View.generateViewId()
                // Interface item types are registered separately from concrete classes
                if (Modifier.isInterface(Medium::class.java.modifiers)) {
                    replyAdapter.addInterfaceType(Medium::class.java, IntConstantFunction(generateViewId, 3))
                } else {
                    replyAdapter.typePool[Medium::class.java] = IntConstantFunction2(generateViewId, 6)
                }
                // bindingClasses links the generated type id to the binding class used for rows of
                // that type; it must use the same id that was registered in the type mapping
                // above.
                replyAdapter.bindingClasses[generateViewId] = ItemStorySortBinding::class.java
                replyAdapter.onBind = StoryActionHandler(target as StorySortActivity, 2)
                replyAdapter.onCreate = ActionDispatcher(2)
                Unit
            }
            2 -> {
                val musicAdapter = p1 as ItemAdapter
                val styleSheet = p2 as RecyclerView
                val activity = target as StorySelectMusicActivity
                // The activity stores this same adapter instance before the rest of the branch
                // configures it.
                activity.adapter = musicAdapter
                val generateViewId = View.generateViewId()
                if (Modifier.isInterface(StoryMusicBean::class.java.modifiers)) {
                    musicAdapter.addInterfaceType(StoryMusicBean::class.java, ConstantIntFunction(generateViewId))
                } else {
                    musicAdapter.typePool[StoryMusicBean::class.java] = ConstantMapper(generateViewId, 1)
                }
                musicAdapter.bindingClasses[generateViewId] = ItemStoryMusicListBinding::class.java
                // initialize runs after the type and binding are registered but before onBind is
                // set.
                musicAdapter.initialize()
                musicAdapter.onBind = ClickListenerFactory(activity, 12)
                Unit
            }
            // Unlike the other branches, this one returns whatever checkBrokenFile returns instead
            // of Unit.
            3 -> {
                val s = p1 as Boolean
                val t = p2 as String
                StoryMediaFileViewHolder.checkBrokenFile(target as StoryMediaFileViewHolder, s, t)
            }
            else -> {
                val wordsAdapter = p1 as ItemAdapter
                val wordsList = p2 as RecyclerView
                val generateViewId = View.generateViewId()
                // String is a final class, not an interface, so this check is false and the
                // typePool branch is the one taken.
                if (Modifier.isInterface(String::class.java.modifiers)) {
                    wordsAdapter.addInterfaceType(String::class.java, ConstantIntFunction(generateViewId))
                } else {
                    wordsAdapter.typePool[String::class.java] = ConstantMapper(generateViewId, 1)
                }
                wordsAdapter.bindingClasses[generateViewId] = ItemEditWantBinding::class.java
                wordsAdapter.onBind = ClickListenerFactory(wordsAdapter, 19)
                // onClick registers a handler built on this adapter for the listed child view id.
                wordsAdapter.onClick(intArrayOf(2131363701), CollageTaskHandler(wordsAdapter, 2))
                // onChecked gets a handler that holds both the adapter and the EditSuggestView
                // target.
                wordsAdapter.onChecked = FeatureSelectionHandler(wordsAdapter, target as EditSuggestView)
                Unit
            }
        }
    }
}
