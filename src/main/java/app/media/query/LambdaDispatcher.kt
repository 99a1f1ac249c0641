/*
 * Wraps many unrelated callbacks in one function object: invoke switches on kind and runs one body
 * against the captured target and the single argument. The bodies cover a case-insensitive SQLite
 * lookup of a date-taken row, playback-speed haptics, junk selection toggling, color and text
 * editing in the image editor, the deep-clean launch flow, story screens and bottom action menus.
 * Each body casts target and arg1 to the types it expects, so a kind paired with the wrong target
 * or argument throws ClassCastException. The class keeps no state beyond its two fields, and the
 * bodies read and change state on the target. Any kind without its own branch, including 14, goes
 * to the bottom-actions menu handler at the end.
 */
package app.media.query

import analytics.AnalyticsHelper
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Parcelable
import android.os.SystemClock
import android.os.Vibrator
import android.util.SparseArray
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Ge_2
import com.inmobi.media.Jc_2
import com.inmobi.media.Ln
import com.inmobi.media.W_2
import com.inmobi.media.c6_2
import com.inmobi.media.hh
import com.inmobi.media.jb_2
import com.inmobi.media.kb_2
import com.inmobi.media.la
import com.inmobi.media.mh
import com.inmobi.media.oi
import com.bramerel.edit.collage.collage.CollageLayout
import com.bramerel.edit.neweditor.draw.DrawingHelper
import com.bramerel.edit.neweditor.draw.PaletteResultHandler
import app.videospeed.PlaybackController
import androidx.sqlite.SQLiteConnection
import gallery.hidepictures.photovault.lockgallery.zl.dialogs.NetworkErrorDialog
import app.story.DefaultTouchCallback
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.deepclean.DCResultActivity
import gallery.hidepictures.photovault.lockgallery.biz.deepclean.DCScanActivity
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryPlayerActivity
import gallery.hidepictures.photovault.lockgallery.biz.story.manager.StorySortActivity
import gallery.hidepictures.photovault.lockgallery.biz.view.NormalBottomActionsLayout
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityStoryPlayerBinding
import gallery.hidepictures.photovault.lockgallery.databinding.ItemStorySortBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.BaseDialog
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.help.activities.EmailVerifyActivity
import gallery.hidepictures.photovault.lockgallery.debug.DebugUIFragment
import gallery.hidepictures.photovault.lockgallery.zl.dialogs.VerifyType
import gallery.hidepictures.photovault.lockgallery.zl.views.BottomActionsLayout
import app.util3.AppHelpers
import app.deferred.MediaDatabase
import app.dispatch7.AppDatabases
import app.holder.AppHolder
import app.junk.ui.AppViewHolder
import analytics.EventLogger
import me.selnotec.imaging.Gallery2TextManager
import me.selnotec.imaging.Gallery2TextEditHelper
import me.selnotec.imaging.core.IMGText
import me.selnotec.imaging.dialog.PaletteDialog
import me.selnotec.imaging.fragment.StickerTextFragment
import me.selnotec.imaging.widget.ImageEditLayout
import app.gallery.model.DateTaken
import phone.cleaner.cache.junk.clean.JunkSelectionHolder
import phone.cleaner.cache.junk.data.JunkCachePrefs
import app.list.ItemAdapter as BindingAdapter
import app.sizeselect.AppCacheJunk as JunkCategory
import app.sizeselect.JunkCategory as JunkGroup
import app.sizeselect.JunkNode as SizeSelector
import storage.FileWriter
import vault.SecretVaultUtils
import app.story2.VibrationPattern

/**
 * Function object whose body is chosen by [kind]; [target] is the captured value the body works on.
 */
public class LambdaDispatcher(
    public val target: Any?,
    public val kind: Int
) : (Any?) -> Any? {

    /**
     * The string argument is ignored, and this constructor always selects kind 2, the junk item
     * checkbox toggle, with the holder as target.
     */
    constructor(holder: AppViewHolder?, s: String?) : this(holder, 2)

    /**
     * Returns the branch's value: a DateTaken or null for kind 0, a Boolean for kind 6, whatever
     * the forwarded call returns for kinds 5 and 20 to 25, the target itself for kind 16, and Unit
     * otherwise.
     */
    override fun invoke(arg1: Any?): Any? {
        return when (kind) {
            0 -> {
                // Kind 0 expects an open SQLite connection as the argument and the full path to
                // look up as the target.
                val db: SQLiteConnection = arg1 as SQLiteConnection
                val fullPath: String = target as String
                val sql =
                    "SELECT full_path, filename, parent_path, date_taken, last_fixed FROM date_takens WHERE full_path = ? COLLATE NOCASE"
                val statement = db.prepare(sql)
                // The finally block closes the prepared statement even when binding or stepping
                // throws, and also on the no-row path that returns null.
                try {
                    statement.bindText(1, fullPath)
                    if (statement.step()) {
                        val fullPath = statement.getText(0)
                        val filename = statement.getText(1)
                        val parentPath = statement.getText(2)
                        val dateTaken = statement.getLong(3)
                        // The stored long is narrowed to Int, so any value above Int range wraps.
                        val lastFixed = statement.getLong(4).toInt()
                        // Columns are read in query order, but the constructor takes them as path,
                        // last fixed, filename, parent path, date taken, so the order here must
                        // follow the constructor and not the SELECT.
                        DateTaken(
                            fullPath, lastFixed, filename, parentPath, dateTaken
                        )
                    } else null
                } finally {
                    statement.close()
                }
            }

            1 -> {
                val speed: Float = arg1 as Float
                val controller = target as PlaybackController
                val lastValue = controller.lastSpeed
                // The speed callback fires and the device vibrates only when a previous speed is
                // recorded and the new one differs; with lastSpeed 1.0 and a selection of 1.5 it
                // vibrates, while reselecting 1.0 does nothing.
                if (lastValue != null && speed != lastValue) {
                    controller.onSpeedSelected?.invoke(speed)
                    val vibrator = controller.activity.getSystemService("vibrator") as Vibrator
                    // API 26 and later take a vibration object from the helper; older releases use
                    // the plain 10 ms vibrate call.
                    if (Build.VERSION.SDK_INT >= 26) {
                        vibrator.vibrate(VibrationPattern.createTimedVibration(100, 10L))
                    } else {
                        vibrator.vibrate(10L)
                    }
                }
                // lastSpeed is cleared on every call, so a second call without a new lastSpeed
                // being set never vibrates.
                controller.lastSpeed = null
                Unit
            }

            2 -> {
                val wvh: AppViewHolder = target as AppViewHolder
                val adapter = wvh.groupListener
                if (adapter != null) {
                    // The three positions are read up front because the header row's adapter
                    // position is derived from them after the group changes.
                    val layoutPosition = wvh.layoutPosition
                    val groupPosition = wvh.groupPosition
                    val childPosition = wvh.childPosition
                    val group = adapter.groups.getPageAt(groupPosition) as JunkGroup
                    if (group.isExpanded) {
                        val selector = group.getItem(childPosition) as SizeSelector
                        var checked = 0
                        // The checkbox toggles: state 1 becomes 0, and any other state, including
                        // a partial one, becomes 1, with checked recording the new state.
                        if (selector.checkState() == 1) {
                            selector.setSelectState(0)
                        } else {
                            selector.setSelectState(1)
                            checked = 1
                        }
                        // For a category node the new state is pushed to every child, and the
                        // group's selected size moves by the category size, so checking a 300-byte
                        // category in a group at 200 gives 500.
                        if (selector is JunkCategory) {
                            val children = selector.children
                            for (child in children) {
                                child.setSelectState(checked)
                            }
                            selector.selected = checked
                            if (checked != 0) {
                                group.selectedSize += selector.size
                            } else {
                                group.selectedSize -= selector.size
                            }
                            children.size
                        }
                        // The group recomputes its own state from its items before the rows are
                        // refreshed, so the header shows the updated state.
                        group.updateState()
                        // The header row sits childPosition + 1 rows above the clicked row;
                        // layoutPosition 7 with childPosition 2 refreshes row 4 and then row 7.
                        adapter.notifyItemChanged(layoutPosition - childPosition - 1)
                        adapter.notifyItemChanged(layoutPosition)
                        // Listeners hear of the change only after both rows are refreshed, and
                        // only when the group is expanded; clicks in a collapsed group change
                        // nothing.
                        adapter.onSelectionChanged.invoke()
                    }
                }
                Unit
            }

            3 -> {
                val any: NetworkErrorDialog = target as NetworkErrorDialog
                // The close callback runs before the dialog is dismissed, so it still sees the
                // dialog open.
                any.onClose.invoke()
                any.dismiss()
                Unit
            }

            4 -> {
                val it = arg1 as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.a_3.c_2
                val any = target as com.moloco.sdk.internal.publisher.m_2
                // Casts the argument and target to the types this kind expects and passes the
                // argument on unchanged.
                any.r.f(it)
                Unit
            }

            5 -> {
                val any: WebView = target as WebView
                // Returns the result of that call with the target WebView, not Unit.
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.c_2(any)
            }

            6 -> {
                val event: MotionEvent = arg1 as MotionEvent
                with(target as CollageLayout) {
                    // Touches go to the puzzle view only while it has a handling piece; otherwise
                    // false is returned and the event is left unconsumed.
                    if (binding.puzzleView.getHandlingPiece() != null)
                        binding.puzzleView.onTouchEvent(event) else false
                }
            }

            7 -> {
                with(target as DrawingHelper) {
                    // The bottom sheet is collapsed before the palette dialog is built.
                    collapseBottomSheet()
                    val panel = operatorPanel
                    val pickedItem =
                        panel.viewBinding.colorView
                    // With a custom color present the list index is shifted down by one, so
                    // colorIndex 3 gives position 2, and index 0 is the custom slot itself, giving
                    // -1; without one the index is used as is.
                    val selectedColorPosition =
                        if (pickedItem.hasCustomColor()) {
                            if (pickedItem.colorIndex == 0) {
                                -1
                            } else {
                                pickedItem.colorIndex - 1
                            }
                        } else {
                            pickedItem.colorIndex
                        }
                    // The selected color falls back to the card color, then to -1 when neither is set.
                    val colorPicked: Int = selectedColor ?: cardColor ?: -1
                    // Computed here but not passed to the dialog.
                    val isEditActivity: Boolean =
                        activity is ImageEditLayout.OnImageEditListener
                    val drawHuesPaletteAdapterModels = pickedItem.adapterModels
                    // Without adapter models no dialog opens and the bottom bar and color list stay
                    // as they were.
                    if (drawHuesPaletteAdapterModels != null) {
                        val mPickColorDialog = PaletteDialog(
                            activity,
                            selectedColorPosition,
                            colorPicked,
                            drawHuesPaletteAdapterModels,
                            PaletteResultHandler(this, colorPicked, pickedItem),
                            // No dismiss action, as the twin draw/BrushPaletteHandler: the result
                            // handler restores the panel on cancel and confirm.
                            null
                        ).dialog
                        // The dialog may be null, in which case nothing shows but the bottom bar
                        // and color list are still hidden below.
                        mPickColorDialog?.show()
                        setBottomBarVisible(false)
                        // The color list keeps its space while the dialog is open; the result
                        // handler shows it again (as draw/BrushPaletteHandler does).
                        panel.viewBinding.colorView.visibility = View.INVISIBLE
                    }
                }
                Unit
            }

            8 -> {
                (target as BaseDialog).dismiss()
                Unit
            }

            9 -> {
                val it: Int = arg1 as Int
                with(target as DCResultActivity) {
                    // The raw progress is stored as is, while the label shows a tenth of it, cut
                    // down to a whole number: 457 shows as "45".
                    progress = it
                    getBinding().progressText.text = (it / 10).toString()
                }
                Unit
            }

            10 -> {
                AppHolder.app
                AnalyticsHelper.logAnalyticsParam(
                    AppHolder.app,
                    "deep_clean", "action", "deep_clean_click"
                )
                AppHolder.app
                with(target as DCScanActivity) {
                    // The adapter's groups are copied into the shared selection holder before its
                    // selected count is read, so the count reflects the current screen.
                    JunkSelectionHolder.setGroups(mAdapter.expandableList.mGroups)
                    // The flow goes on when either items are selected in the holder or some group
                    // is checked.
                    var found = JunkSelectionHolder.selectedCount > 0
                    if (!found) {
                        val hasCheckedGroup = hasCheckedGroup()
                        found = hasCheckedGroup
                    }
                    if (found) {
                        if (hasCheckedGroup()) {
                            // With checked groups but foundSize of 0, the click does nothing.
                            if (foundSize > 0L) {
                                if (hasCheckedGroup()) {
                                    // A stored flag from an earlier failure skips the system
                                    // screen and goes straight to the result screen.
                                    if (FileWriter.getBoolean(
                                            "deep_clean_temp_file_unsupported",
                                            false
                                        )
                                    ) {
                                        openResultScreen()
                                        return@with
                                    }
                                    // System screen that lets the user clear app caches
                                    val intent = Intent()
                                    intent.action = "android.os.storage.action.CLEAR_APP_CACHE"
                                    intent.addCategory("android.intent.category.DEFAULT")
                                    // When no activity can handle the clear-cache intent, the flag
                                    // is saved so later clicks skip this check.
                                    if (intent.resolveActivity(packageManager) == null) {
                                        FileWriter.put(
                                            true,
                                            "deep_clean_temp_file_unsupported"
                                        )
                                        openResultScreen()
                                        return@with
                                    }
                                    // The waiting state is set and the progress runnable
                                    // rescheduled before launching; removing it first keeps two
                                    // posts from stacking up on repeated clicks.
                                    stoppedWhileWaiting = false
                                    waitingForResult = true
                                    startRealtime = SystemClock.elapsedRealtime()
                                    handler.removeCallbacks(progressRunnable)
                                    handler.postDelayed(progressRunnable, 1000L)
                                    try {
                                        // Request code 3710 is how the activity's result handling
                                        // recognizes the return from the system screen.
                                        startActivityForResult(
                                            intent,
                                            3710
                                        )
                                        return@with
                                    } catch (e: Exception) {
                                        // On a launch failure the waiting state and pending
                                        // progress runnable are undone before falling back to the
                                        // result screen and saving the flag.
                                        waitingForResult = false
                                        handler.removeCallbacks(progressRunnable)
                                        FileWriter.put(true, "deep_clean_temp_file_unsupported")
                                        openResultScreen()
                                        return@with
                                    }
                                }
                            }
                        } else {
                            // Found but nothing checked: the result screen opens with a cleaned
                            // size of 0, and this activity finishes.
                            // Logs deep_clean_detail<suffix> per found category (as DCScanActivity:299).
                            viewModel.reportJunkCategories { DefaultTouchCallback(9).invoke(it) }
                            val hasCheckedJunk = hasCheckedGroup()
                            val fakeJunkFileSize = JunkCachePrefs.fakeJunkFileSize
                            // Clean-all is true only when the found and clean sizes are exactly
                            // equal.
                            val cleanAllJunk = foundSize == cleanSize
                            val intent = Intent(this, DCResultActivity::class.java)
                            intent.putExtra("extra_temporary_cleaned_size", 0L)
                            intent.putExtra("extra_temporary_checked", hasCheckedJunk)
                            intent.putExtra("extra_fake_junk_size", fakeJunkFileSize)
                            intent.putExtra("extra_clean_all", cleanAllJunk)
                            intent.putExtra("extra_find_size", foundSize)
                            intent.putExtra("extra_clean_size", cleanSize)
                            startActivity(intent)
                            finish()
                        }
                    }
                }
                Unit
            }

            11 -> {
                with(target as MainActivity) {
                    // The long-press hint is hidden and selection mode left before the data is
                    // reloaded, so the refreshed list is not shown in selection mode.
                    SecretVaultUtils.hideLongPressHintPopUp(this)
                    exitSelectionMode()
                    // The $default mask 31 left every argument at its default: refreshData()'s.
                    refreshData()
                }
                Unit
            }

            12 -> {
                // True means the filter choice was confirmed; only then is the event logged.
                val confirmed: Boolean = arg1 as Boolean
                if (confirmed) {
                    EventLogger.logEvent("story_setting", "action", "filter_ok")
                }
                val coordinator =
                    ((target as StoryPlayerActivity).binding as ActivityStoryPlayerBinding).pagerCoordinator
                with(coordinator) {
                    // The filter selector is detached for both confirm and cancel, and then every
                    // page view is flagged to show its fade ending.
                    detachFilterSelector(true)
                    for (gpuImageView in pageViews) {
                        gpuImageView.showDrawFadeEnding = true
                    }
                }
                Unit
            }

            13 -> {
                val holder = arg1 as BindingAdapter.AdapterBinding
                with(target as StorySortActivity) {
                    val model = holder.getModel() as Medium
                    val binding = holder.getBinding() as ItemStorySortBinding
                    val type = model.type
                    val src = model.path
                    val mediaKey = model.getKey()
                    val dst = binding.image
                    // Loads the thumbnail for the medium's type, path and key into the row's image
                    // view, then labels the row.
                    AppDatabases.loadThumbnailWithDefaults(
                        this,
                        type,
                        src,
                        mediaKey,
                        dst,
                        false,
                        null,
                        384
                    )
                    val text: String =
                        (holder.getModelPosition() + 1).toString()
                    binding.label.setText(text)
                }
                Unit
            }

            15 -> {
                (target as NormalBottomActionsLayout).onActionClick.invoke(
                    NormalBottomActionsLayout.BottomActionType.DELETE
                )
                Unit
            }

            16 -> {
                // Left out: a cast to ktor-io's obfuscated internal b_2, which the served ktor-io
                // does not have; nothing constructs kind 16.
                target
            }

            17 -> {
                // The color may be null in the type, but each branch that uses it asserts
                // non-null, so a null color throws there.
                val color: Int? = arg1 as Int?
                with(target as Gallery2TextEditHelper) {
                    if (hasTextEditing()) {
                        val compositeView = compositeEditView
                        val text =
                            compositeView.getIMGView().textView?.imgText
                        // The current pager page picks the property: 2 is text color, 3 stroke and
                        // 4 background; other pages change nothing.
                        when (bottomPanel.vpFun.getCurrentItem()) {
                            2 -> {
                                // A color of -1000000 leaves the stored color alone; a change flag
                                // is set only when the new color differs from the old one.
                                if (color != -1000000) {
                                    if (text?.color != color) Gallery2TextEditHelper.colorChanged = true
                                    text?.color = color!!
                                }
                            }

                            3 -> {
                                if (color != -1000000) {
                                    if (text?.strokeColor != color) Gallery2TextEditHelper.strokeChanged = true
                                    text?.strokeColor = color!!
                                }
                                // Stroke is on for any color but 0, including -1000000, so passing
                                // 0 turns stroke off.
                                text?.isStrokeEnable = color != 0
                            }

                            4 -> {
                                if (color != -1000000) {
                                    if (text?.backgroundColor != color) Gallery2TextEditHelper.I = true
                                    text?.backgroundColor = color!!
                                }
                                // Background follows the same rule: 0 turns it off and any other
                                // value turns it on.
                                text?.isBackgroundEnable = color != 0
                            }
                        }
                        // The edited text object is set back on the text view, so the view takes
                        // in the changes through its setter.
                        if (text != null) compositeView.getIMGView()
                            .textView
                            ?.imgText = text
                    } else {
                        // With no text being edited, a new sticker is built with empty text in
                        // white, and the chosen property is set and switched on before it is
                        // added.
                        val imgText = IMGText("", Color.WHITE)
                        when (bottomPanel.vpFun.getCurrentItem()) {
                            2 -> {
                                imgText.color = color!!
                                Gallery2TextEditHelper.colorChanged = true
                            }

                            3 -> {
                                imgText.strokeColor = color!!
                                imgText.isStrokeEnable = true
                                Gallery2TextEditHelper.strokeChanged = true
                            }

                            4 -> {
                                imgText.backgroundColor = color!!
                                imgText.isBackgroundEnable = true
                                Gallery2TextEditHelper.I = true
                            }
                        }
                        // The $default call's mask 2 leaves clearText at its default (false):
                        // the sticker opens without starting text input.
                        addTextSticker(imgText, false)
                    }
                }
                Unit
            }

            18 -> {
                val state: SparseArray<Parcelable> = arg1 as SparseArray<Parcelable>
                with(target as Gallery2TextManager) {
                    // Stores the given view state on the manager, replacing any earlier one.
                    savedViewState = state
                }
                Unit
            }

            19 -> {
                val s: String = arg1 as String
                with(target as StickerTextFragment) {
                    // The clear-text button is ivBg (its click empties etText).
                    viewBinding.ivBg.visibility =
                        if (s.length == 0) View.GONE else View.VISIBLE
                    // Only a sticker that already has a text view is updated; with none, the typed
                    // text is not stored anywhere.
                    if (currentSticker?.getTextView() != null) {
                        var mImgText = currentSticker?.getTextView()?.getImgText()
                        // A sticker whose text view has no text object gets a new white one
                        // holding the typed string; otherwise only its text is replaced.
                        if (mImgText == null) {
                            mImgText = IMGText(s, Color.WHITE)
                        } else {
                            mImgText.text = s
                        }
                        currentSticker?.getTextView()?.setImgText(mImgText)
                    }
                }
                Unit
            }

            20 -> {
                val z: Boolean = arg1 as Boolean
                // Kinds 20 to 25 each cast the target and argument to the types the called static
                // method takes and return whatever that method returns.
                Ge_2.a(target as Ge_2, z)
            }

            21 -> {
                Jc_2.b(target as Jc_2, arg1 as InMobiNative)
            }

            22 -> {
                Ln.b(target as View, arg1 as oi)
            }

            23 -> {
                jb_2.a(target as kb_2, arg1 as W_2)
            }

            24 -> {
                la.a(target as la, arg1 as c6_2)
            }

            25 -> {
                mh.a(target as mh, arg1 as hh)
            }

            else -> {
                // This branch handles every kind not listed above; the argument is the id of the
                // chosen menu entry.
                val id: Int = arg1 as Int
                val layout = target as BottomActionsLayout
                // String resource ids of the chosen menu entries
                if (id == 2131887434) {
                    EventLogger.logEvent("private_file_select_more", "action", "pvtfiles_setas_click")
                    layout.listener?.onSetClicked()
                } else if (id == 2131887023) {
                    EventLogger.logEvent("private_file_select_more", "action", "pvtfiles_more_move_click")
                    layout.listener?.onMoveClicked()
                } else if (id == 2131887256) {
                    EventLogger.logEvent("private_file_select_more", "action", "pvtfiles_more_prop_click")
                    layout.listener?.onPropertyClicked()
                }
                // Returns Unit whether or not an entry matched.
                Unit
            }
        }
    }
}
