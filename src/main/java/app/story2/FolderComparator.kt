/*
 * Turns one kind number and one fixed receiver into a single FilterPredicate, so each kind can act
 * as a different one-argument callback. invoke casts the receiver and the per-call point to the
 * types the chosen kind expects, then runs that branch. A receiver or point of the wrong type
 * fails only on the first call, with a ClassCastException. Some branches return a value: a date
 * key, a hex pair, a Boolean or a string. Others return Unit or their last expression. Any kind
 * outside 0 to 25 ends up sharing from a ShareView.
 */
package app.story2

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.lifecycle.ViewModelProvider
import app.analytics.logAnalyticsParam
import com.ga.editor.basecommon.liveeventbus.LiveEventBus as EventBus
import app.list.ItemAdapter as BindingAdapter
import app.common.getColor
import app.common.hasNavigationBar
import app.dispatch6.ClickListener
import app.deferred.getPreferences
import functions.FilterPredicate
import app.holder.AppHolder
import app.prefs.PreferenceStore as Prefs
import app.tracker.reportError
import app.videospeed.PlaybackController
import app.util5.getBottomInset
import app.util5.getThemeAttrValue
import app.util5.setVisible
import app.util5.showToastFull
import app.util5.showToastRes
import com.selvovan.room.bean.story.ImageStoryBean
import com.selvovan.room.bean.story.StoryContent
import com.inmobi.media.S5_2
import com.inmobi.media.X5_2
import com.inmobi.media.gi
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.J_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.e_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.c_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.s_2
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanResultActivity
import gallery.hidepictures.photovault.lockgallery.biz.deepclean.DCResultActivity
import gallery.hidepictures.photovault.lockgallery.biz.deepclean.DCScanActivity
import gallery.hidepictures.photovault.lockgallery.biz.hide
import gallery.hidepictures.photovault.lockgallery.biz.organize.OrganizeFolderFragment
import gallery.hidepictures.photovault.lockgallery.biz.organize.OrganizeRecycleBinActivity
import gallery.hidepictures.photovault.lockgallery.biz.organize.QuickOrganizeActivity
import gallery.hidepictures.photovault.lockgallery.biz.show
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryPlayEndFragment
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryPlayerActivity
import gallery.hidepictures.photovault.lockgallery.biz.story.music.MusicItemClickListener
import gallery.hidepictures.photovault.lockgallery.biz.story.music.StoryMusicBean
import gallery.hidepictures.photovault.lockgallery.biz.story.music.StorySelectMusicActivity
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.StoryMediaFileViewHolder
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentPatternBinding
import gallery.hidepictures.photovault.lockgallery.databinding.ItemStoryMusicListBinding
import gallery.hidepictures.photovault.lockgallery.databinding.StoryResultSmallItemBinding
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.BackgroundPlaybackPermissionDialog
import gallery.hidepictures.photovault.lockgallery.help.activities.PinCodeActivity
import gallery.hidepictures.photovault.lockgallery.help.activities.PrivateFolderActivity
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.PasswordFragment
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.PatternFragment
import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFragment
import app.util5.FolderFilter
import gallery.hidepictures.photovault.lockgallery.zl.viewmodel.PinCodeViewModel
import gallery.hidepictures.photovault.lockgallery.zl.views.ShareView
import java.util.Calendar
import kotlinx.coroutines.channels.SendChannel
import me.selnotec.imaging.Gallery2TextManager
import me.selnotec.imaging.Gallery2TextEditHelper
import org.json.JSONObject

/**
 * receiver is typed Any? and nothing checks it here, so the caller must pair each kind with a
 * receiver of the class that branch casts to.
 */
class FolderComparator(val receiver: Any?, val kind: Int) : FilterPredicate {

    /**
     * options is never read; this constructor only fixes kind 22 with the manager as receiver.
     */
    constructor(manager: Gallery2TextManager, options: Gallery2TextManager.TextManagerSentinel) : this(manager, 22)

    override fun invoke(point: Any?): Any? {
        return when (kind) {
            // Kind 0 moves the receiver Calendar to the item's createTime and builds an unpadded
            // year-month-day key with a 1-based month, so MONTH 11 and day 7 give "…-12-7".
            // Because the Calendar is changed on every call, concurrent calls must not share it.
            0 -> (receiver as Calendar).run {
                timeInMillis = (point as StoryContent).createTime
                get(Calendar.YEAR).toString() + "-" + (get(Calendar.MONTH) + 1).toString() + "-" + get(
                    Calendar.DAY_OF_MONTH
                ).toString()
            }
            // Kind 1 formats the byte at index point as two lowercase hex digits, so 10 gives
            // "0a". A negative byte is formatted unsigned, so -1 gives "ff". An index outside the
            // array throws.
            1 -> String.format(
                "%02x", ((receiver as ByteArray).get(point as Int))
            )
            // Kind 2 calls onSpeedSelected only when lastSpeed was set and differs from the new
            // speed, so lastSpeed 1.0 and speed 1.5 fire the callback, while 1.0 and 1.0 do not.
            // lastSpeed is then cleared, so the next call stays silent until something sets it
            // again.
            2 -> (receiver as PlaybackController).run {
                val speed = point as Float
                lastSpeed?.let {
                    if (speed != it) onSpeedSelected?.invoke(speed)
                }

                lastSpeed = null
            }
            3 -> (receiver as s_2).f(point as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.a_3.c_2)
            // The SDK's stream listener hands each state to its callbackFlow's channel (GUESS: the
            // obfuscated b.a.a is trySend; the stub b has no such member).
            4 -> (receiver as SendChannel<c_2.b_2>).trySend(point as c_2.b_2)
            5 -> (receiver as J_2).run {
                val error = point as d_2
                adShowListener?.a(e_2.a(error))
                // Returning Unit explicitly keeps the branch result non-null even when
                // adShowListener is null.
                Unit
            }
            // Kind 6 persists false for "show_clean_junk_new" and logs the click. It then hides
            // both new markers before opening DCScanActivity.
            6 -> (receiver as CleanResultActivity).run {
                Prefs.put(false, "show_clean_junk_new")
                logAnalyticsParam(AppHolder.app, "clean_home", "action", "deep_clean_click")
                binding.deepCleanNewTag.setVisible(false)
                binding.deepCleanNewDot.setVisible(false)
                startActivity(Intent(this, DCScanActivity::class.java))
            }
            7 -> (receiver as DCResultActivity).run {
                val progressCurrent = point as Int

                // The raw value is kept in progress, but the label shows it divided by ten with
                // integer division, so 457 displays "45".
                progress = progressCurrent

                getBinding().progressText.text = (progressCurrent / 10).toString()
            }
            8 -> (receiver as DCScanActivity).run {
                // The counter grows on every call. The hint only changes when results exist, the
                // list is non-empty, the adapter is collapsed and more than 25 calls have passed.
                // If the adapter was expanded, the next collapsed call swaps the hint at once.
                // The call counter is pendingCount, "results exist" is hasJunkSelected (set where the
                // result views show) and the list is the scanned residual paths (GUESS: the hint view
                // is hintText).
                pendingCount++
                if (hasJunkSelected && pendingGroups.isNotEmpty()) {
                    if (!mAdapter.expanded && pendingCount > 25) {
                        // A random group is picked each time, so the same text can come back twice
                        // in a row. random() would throw on an empty list, which the isNotEmpty
                        // check above rules out.
                        binding.hintText.text = pendingGroups.random().toString()
                        // Resetting to 0 means the next swap needs 26 more calls, because the
                        // counter is incremented before the > 25 test.
                        pendingCount = 0
                    }
                }
            }
            9 -> (receiver as OrganizeFolderFragment).run {
                val files = point as List<*>
                // When the adapter is null, both the item update and the range notification are
                // skipped. The notified count is the sum of the adapter's size after setItems and
                // the new list's size.
                adapter?.setItems(files)
                adapter?.let {
                    it.notifyItemRangeChanged(0, it.items.size + files.size)
                }
            }
            10 -> (receiver as OrganizeRecycleBinActivity).run {
                val remaining = point as List<*>

                // The offset is dp_12 minus the bottom inset when there is no navigation bar,
                // otherwise dp_12 alone. For example, 36 px with a 48 px inset gives -12.
                showToastFull(
                    getString(R.string.restored_successfully), 0, true, true,
                    gravity = android.view.Gravity.BOTTOM,
                    yOffset = resources.getDimensionPixelSize(R.dimen.dp_12) -
                            (if (hasNavigationBar(this)) 0 else getBottomInset())
                )

                // This event is posted on every restore, before the emptiness check decides
                // whether the screen closes.
                EventBus.get().with("event_show_clean_good").post(true)

                // An empty remaining list means everything was handled, so the success event is
                // logged and the activity finishes. Otherwise the failure event is reported and
                // the screen stays open.
                if (remaining.isEmpty()) {
                    logAnalyticsParam(AppHolder.app, "organize_bin", "action", "bin_delete_ok_Y")
                    finish()
                } else {
                    reportError("organize_bin", "action", "bin_delete_ok_N")
                }
            }
            11 -> (receiver as QuickOrganizeActivity).run {
                val files = point as List<*>?

                val isEmpty: Boolean = files.isNullOrEmpty()

                // The visibility check runs before setVisible below, so "organize_undo_show" is
                // reported only when secondImage goes from GONE to shown, not on repeated
                // non-empty updates.
                if (!isEmpty && requireViewBinding().secondImage.visibility == View.GONE) {
                    reportError("quick_organize", "action", "organize_undo_show")
                }

                requireViewBinding().secondImage.setVisible(!isEmpty)
            }
            // Kind 12 binds a story result row. The model must be an ImageStoryBean whose
            // imageStory is non-null, or the !! throws.
            12 -> (receiver as StoryPlayEndFragment).let {
                val viewHolder = point as BindingAdapter.AdapterBinding

                val item = viewHolder.getModel() as ImageStoryBean
                val itemBinding = viewHolder.binding as StoryResultSmallItemBinding

                it.bindStory(
                    item.imageStory!!,
                    itemBinding.icon,
                    itemBinding.subtitle,
                    itemBinding.title
                )
                // The click area gets a ClickListener of kind 2 that holds this row's item and the
                // fragment.
                itemBinding.cleanArea.setOnClickListener(ClickListener(2, item, it))
            }
            13 -> (receiver as StoryPlayerActivity).run {
                val index = point as Int
                try {
                    // An index of -1 means the pager's current item, or 0 when there is no pager.
                    // The story's own title is shown (GUESS: a per-page title map exists nowhere; the
                    // page's key is still read, so an out-of-range index is swallowed and leaves the
                    // title unchanged).
                    val pos1 =
                        if (index == -1) fullScreenHelper?.storyPlayerView?.viewPager2?.currentItem
                            ?: 0 else index
                    val key = story?.playList?.get(pos1)
                    // The title stays empty when the story, its playList or the entry at that
                    // position is null.
                    val title = if (key != null) story?.title ?: "" else ""

                    binding.playerController.titleText.text = title
                } catch (_: Throwable) {
                }
            }
            // Kind 14 binds a music row in two independent steps. Selection sets the background,
            // cover or playing animation, title colour and check icon. Download state then sets
            // the spinning pause icon or the play icon.
            14 -> (receiver as StorySelectMusicActivity).run {
                val viewHolder = point as BindingAdapter.AdapterBinding
                val data = viewHolder.getModel() as StoryMusicBean
                val itemViewBinding: ItemStoryMusicListBinding =
                    viewHolder.binding as ItemStoryMusicListBinding

                itemViewBinding.title.text = data.storyMusicName
                if (data.isSelected) {
                    itemViewBinding.container.setBackgroundResource(R.drawable.bg_white_30_f5_corner_40)
                    itemViewBinding.cover.hide()
                    itemViewBinding.animation.show()
                    itemViewBinding.animation.playAnimation()

                    val color = R.color.white.getColor()
                    itemViewBinding.title.setTextColor(color)

                    itemViewBinding.checkIcon.show()
                } else { // 未选中
                    itemViewBinding.container.setBackgroundResource(R.drawable.bg_white_66_f5_corner_40)
                    itemViewBinding.cover.show()
                    itemViewBinding.animation.hide()
                    itemViewBinding.animation.cancelAnimation()

                    itemViewBinding.checkIcon.hide()
                    val color = R.attr.bgColorMain.getThemeAttrValue(this)
                    itemViewBinding.title.setTextColor(color)
                }
                if (data.downloading) {
                    if (viewHolder.context.getPreferences().isNightMode) {
                        itemViewBinding.pauseIcon.setBackgroundResource(R.drawable.ic_story_download_icon_night)
                    } else {
                        itemViewBinding.pauseIcon.setBackgroundResource(R.drawable.ic_story_download_icon)
                    }
                    itemViewBinding.pauseIcon.show()
                    // The running animator is stored in the icon's view tag. Rebinding a recycled
                    // row therefore finds it and does not start a second spin.
                    val downIconAnim = itemViewBinding.pauseIcon.getTag(R.id.downloadIcon)
                        ?.let {
                            it as? ObjectAnimator
                        }

                    if (downIconAnim == null || !downIconAnim.isRunning) { // 首次旋转
                        // The rotation starts from the icon's current angle and goes a full turn
                        // beyond it, so restarting does not snap the icon back to zero.
                        val animator = ObjectAnimator.ofFloat(
                            itemViewBinding.pauseIcon,
                            "rotation",
                            itemViewBinding.pauseIcon.rotation,
                            itemViewBinding.pauseIcon.rotation + 360f
                        ).apply {
                            // One turn per 1000 ms, with a linear interpolator and infinite
                            // repeats, gives a constant spin until it is cancelled.
                            duration = 1000
                            repeatCount = ObjectAnimator.INFINITE
                            interpolator = LinearInterpolator()
                        }
                        itemViewBinding.pauseIcon.setTag(R.id.downloadIcon, animator)
                        animator.start()
                    }
                } else {
                    itemViewBinding.pauseIcon.hide()
                    // Cancelling and clearing the tag keeps a recycled row that is no longer
                    // downloading from spinning, and lets the next download start a fresh
                    // animator.
                    itemViewBinding.pauseIcon.getTag(R.id.downloadIcon)?.let {
                        (it as? ObjectAnimator)
                    }?.cancel()
                    itemViewBinding.pauseIcon.setTag(R.id.downloadIcon, null)

                    // The play icon is shown only for items that are not local.
                    if (!data.local) itemViewBinding.playIcon.show()
                    else itemViewBinding.playIcon.hide()
                }

                // 设置item点击
                viewHolder.binding.root.setOnClickListener(
                    MusicItemClickListener(
                        this, viewHolder
                    )
                )
            }
            // GUESS: the receiver is the tap action StoryMediaFileViewHolder builds for a row
            // ({ handleTap(...) }); a click on the view runs it, as the holder's runAction does.
            15 -> (receiver as () -> Unit).let {
                // The point only has to be a View, and the cast enforces that; the view itself is
                // not used.
                point as View
                it()
            }
            // Kind 16 logs permission state 1 and runs onAllowed before dismissing, so the
            // callback runs while the dialog is still showing.
            16 -> (receiver as BackgroundPlaybackPermissionDialog).run {
                logPermissionState(1)
                onAllowed()
                dismiss()
            }
            17 -> (receiver as PatternFragment).run {
                val buttonId = point as Int

                // Buttons 0 and 1 store the stage and save it through the activity-scoped view
                // model. If the fragment is detached, or the lookup throws, saving is skipped and
                // the switch to PasswordFragment still happens. Button 2 re-shows the pattern hint
                // and throws if the binding is gone. Other ids do nothing. (As its twin,
                // dispatch4.LambdaDispatcher kind 16, the switch-type dialog's result: the stage is
                // uiMode, the saved type and level are modeStatus and currentMode.)
                when (buttonId) {
                    1, 0 -> {
                        // uiMode is assigned before the save below, so the view model receives the
                        // stage of the button just pressed.
                        uiMode = buttonId
                        var pinCodeViewModel: PinCodeViewModel? = null
                        try {
                            val activity2 = activity
                            if (activity2 != null) {
                                pinCodeViewModel = ViewModelProvider(activity2).get(
                                    PinCodeViewModel::class.java
                                )
                            }
                        } catch (_: Exception) {
                        }
                        pinCodeViewModel?.set(modeStatus, currentMode, uiMode)
                        PinCodeActivity.FragmentNavigator.replaceFragment(this, PasswordFragment(), addToBackStack = false, animated = false)
                    }
                    2 -> {
                        uiMode = 2
                        updateTitleText((binding!! as FragmentPatternBinding).hintText, false)
                    }
                }
                // Unit makes every button id, including ids that do nothing, yield the same branch
                // result.
                Unit
            }
            18 -> (receiver as PrivateListFragment).run {
                val it = point as Boolean

                // When selection mode ends, the private folder opens. It opens only when exactly
                // one item was selected (otherwise the id is -1L, which matches no folder).
                // GUESS: the list is marked for a reload on return (pendingRefresh) where it was
                // marked as opened from outside the folder.
                if (it == true) {
                    adapter?.notifyDataSetChanged()
                    placeholderView?.visibility = View.GONE

                    selectionMode = false

                    pendingRefresh = true

                    // selectedIds is evaluated once for each folder compared. For example, [7]
                    // opens the folder whose folderId is 7, while [3, 7] produces -1L and opens
                    // nothing.
                    folders?.firstOrNull { folder -> folder.folderId == selectedIds.let { list ->
                        if (list.size == 1) {
                            list.first()
                        } else -1L
                    } }?.let { folder -> PrivateFolderActivity.showFolderFiles(this, folder, folders?.size ?: 0) }
                } else {
                    // Without a context, invoke returns null right away and no toast is shown.
                    val ctx = context ?: return null

                    ctx.showToastRes(R.string.try_again_later, 0, true, false, false)
                }
            }
            19 -> (receiver as Context).let {
                // Kind 19 returns true only when the path string exactly equals one of the storage
                // directories, so a differently written form of the same path does not match.
                FolderFilter.getStorageDirs(it).contains(point as String)
            }
            // Kind 20 renders one collection element. An element that is the collection itself, by
            // reference, prints as "(this Collection)" so toString does not recurse forever, and a
            // null element prints "null".
            20 -> if (point === receiver) "(this Collection)" else point.toString()
            21 -> (receiver as Gallery2TextEditHelper).run {
                val selected = point as Boolean
                // When the selection turns on, a text view that was last edited but is no longer
                // active gets focus again and the view redraws. A false value does nothing.
                if (selected) {
                    compositeEditView.run {
                        val isEmpty =
                            getIMGView().textView == null && getIMGView().lastEditedTextView != null

                        if (isEmpty) {
                            // Focusing it through the sticker manager selects it again, as the
                            // text panel's spacing change does.
                            getIMGView().run { stickerManager.focus(lastEditedTextView); invalidate() }
                        }
                    }
                }
            }
            22 -> (receiver as Gallery2TextManager).run {
                val index = point as Int
                // Kind 22 publishes the index through snapshotFlow, so anything collecting that
                // flow sees the new position.
                snapshotFlow.value = index
            }
            23 -> S5_2.a(receiver as S5_2, point as JSONObject)
            24 -> X5_2.a(receiver as X5_2, point as JSONObject)
            25 -> gi.a(receiver as gi, point as Boolean)
            else -> (receiver as ShareView).share("com.whatsapp")
        }
    }
}
