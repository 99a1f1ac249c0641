/*
 * Implements a single one-argument callback whose behavior is chosen by an integer `kind` fixed at
 * construction, with `target` and `extra` carrying the objects that behavior needs. Each call to
 * invoke casts the incoming value, target and extra to the types its branch expects, so a caller
 * must pair a kind with matching objects or the first cast throws ClassCastException. The branches
 * draw a path, restore editor text stickers, bind collage layout and playlist rows, route save
 * results, feedback and toolbar clicks, fill media-list parameters and a properties dialog, defer
 * intent handling, and run database inserts and a folder query. Kind 11 returns the rows it read
 * and kind 12 returns what insertAndReturnId yields; the other branches are run for their effects.
 */
package app.dispatch

import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.cache.util.ColorResolver
import app.deferred.ImageLoadHelper
import app.editor.callbacks.ClickAndSetupLambda
import app.feedback.FeedBackState
import app.intent.ViewUtils
import app.items.PlayData
import app.items.PlayListView
import app.list.ItemAdapter
import app.task.CallbackRunnable
import app.ui.adapters.FeedbackAdapter
import app.util4.AppHelper
import com.ga.editor.basecommon.language.LanguageUtils
import com.lanbetec.photo.puzzle.PuzzleLayout
import com.lanbetec.photoeditor.step.EditStep
import com.bramerel.edit.EditorActivity
import com.bramerel.edit.PageType
import com.bramerel.edit.collage.collage.CollageFragment
import com.bramerel.edit.collage.collage.TabOrDebugClickListener
import com.bramerel.edit.neweditor.PhotoSaver
import com.bramerel.edit.neweditor.SaveOnResultListener
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageResultActivity
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListParams
import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment
import gallery.hidepictures.photovault.lockgallery.biz.video.VideoActivity
import gallery.hidepictures.photovault.lockgallery.databinding.ItemPlayListBinding
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutCollageResultOneBinding
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutCollageResultTwoBinding
import gallery.hidepictures.photovault.lockgallery.databinding.PuzzleLayoutListItemBinding
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogPropertiesBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.PropertiesDialog
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceButton
import gallery.hidepictures.photovault.lockgallery.ui.activities.PhotoVideoActivity
import gallery.hidepictures.photovault.lockgallery.database.interfaces.CreateDirectoryDaoImpl
import app.media.query.PrivateFolderDaoImpl
import gallery.hidepictures.photovault.lockgallery.ss.models.CreateDirectory
import app.gallery.model.FolderItem
import app.model2.MediaFolder
import app.gallery.model.PrivateFolder
import androidx.sqlite.SQLiteConnection
import np.NPFog
import java.util.Locale

// One callback class serving several call sites; `kind` selects which body runs.
class DispatchingLambda : Function1<kotlin.Any?, kotlin.Any?> {

    /**
     * Selects the branch of invoke: values 0 through 13 have their own bodies, and any other value
     * falls through to the playlist-row branch.
     */
    val kind: Int
    /**
     * Receiver for the selected branch, e.g. a Canvas for kind 0, an EditorActivity for kinds 1
     * and 3, or the SQL text for kind 11; its type is only checked by the cast inside invoke.
     */
    val target: kotlin.Any?
    val extra: kotlin.Any?

    constructor(kind: Int, target: kotlin.Any?, extra: kotlin.Any?) {
        this.kind = kind
        this.target = target
        this.extra = extra
    }

    /**
     * No branch checks types before casting, so a mismatched kind, target, extra or value fails at
     * its first cast rather than being ignored.
     */
    override fun invoke(value: kotlin.Any?): kotlin.Any? =
        when (kind) {
            // Strokes the incoming path on the target canvas using the paint held by the
            // StrokeDrawable in extra.
            0 -> {
                val path = value as Path
                val extra = extra as StrokeDrawable
                val paint = extra.strokePaint
                (target as Canvas).drawPath(path, paint)
            }

            // Receives the rendered bitmap for the text sticker layer and reapplies a saved edit
            // step to the editor view.
            1 -> {
                val bitmap = value as Bitmap
                val activity = target as EditorActivity
                val state = extra as EditStep
                activity.binding.compositeEditView.textStickerView.setBitmap(bitmap)
                // The image view's hierarchy state is restored only when the step has text with a
                // saved composeState; otherwise the current view state is left as it is.
                state.text?.composeState?.let { composeState ->
                    activity.binding.compositeEditView.getIMGView().restoreHierarchyState(composeState)
                }
                activity.binding.compositeEditView.textStickerView.visibility = View.VISIBLE
                // The follow-up CallbackRunnable is posted to the view's message queue, so it runs
                // after this callback returns rather than inline.
                activity.binding.compositeEditView.post(CallbackRunnable(6, activity, bitmap))
                Unit
            }

            // Binds one collage layout preview in the picker list to its PuzzleLayout model.
            2 -> {
                val binding = value as ItemAdapter.AdapterBinding
                val data = binding.model as PuzzleLayout
                val layoutListItemBinding = binding.binding as PuzzleLayoutListItemBinding
                layoutListItemBinding.puzzleView.setSelectedLineColor(ColorResolver.getColor(R.color.colorAccent))
                layoutListItemBinding.puzzleView.needDrawLine = true
                layoutListItemBinding.puzzleView.needDrawOuterLine = true
                // Corner radius of 4 dp converted to pixels with the fragment's display metrics,
                // e.g. 12 px at density 3.
                layoutListItemBinding.puzzleView.setOuterLineRadian(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        4f, (target as CollageFragment).getResources().getDisplayMetrics()
                    )
                )
                layoutListItemBinding.puzzleView.setTouchEnable(false)
                layoutListItemBinding.puzzleView.setPuzzleLayout(data)
                // The row whose adapter position equals the fragment's selectedIndex gets the
                // accent line color and selected background; both branches set color and
                // background, so a reused row never keeps the other look.
                if (target.selectedIndex == binding.modelPosition as kotlin.Int) {
                    layoutListItemBinding.puzzleView.lineColor = ColorResolver.getColor(R.color.colorAccent)
                    layoutListItemBinding.puzzleView.setBackground(ColorResolver.getDrawable(R.drawable.bg_collage_puzzle))
                } else {
                    layoutListItemBinding.puzzleView.lineColor = ColorResolver.getColor(R.color.color_media_80)
                    layoutListItemBinding.puzzleView.setBackground(ColorResolver.getDrawable(R.drawable.bg_collage_puzzle_unselected))
                }
                // Clicks are delegated to TabOrDebugClickListener with mode 0, passing the
                // fragment, this row binding and the adapter taken from extra.
                layoutListItemBinding.puzzleView.setOnClickListener(
                    TabOrDebugClickListener(
                        target,
                        0,
                        binding, extra as ItemAdapter
                    )
                )
            }

            // Handles the outcome of a save; on failure it only re-enables the save button so
            // another save can be started.
            3 -> {
                val saveSuccess = value as Boolean
                val activity = target as EditorActivity
                if (saveSuccess) {
                    val photoSaver = extra as PhotoSaver
                    val saver = SaveOnResultListener(activity, photoSaver)
                    val medium = photoSaver.medium
                    // Private media go straight to the result listener with true; other media
                    // first pass through handleSafPermission on their path, with
                    // ClickAndSetupLambda kind 1 wrapping the same listener.
                    if (medium.isPrivate) {
                        saver.invoke(true)
                    } else {
                        val path = medium.path
                        photoSaver.activity.handleSafPermission(path, ClickAndSetupLambda(1, saver, photoSaver))
                    }
                } else {
                    activity.binding.saveButton.isEnabled = true
                }
                Unit
            }

            // Forwards the entered text together with the feedback type and name to the adapter's
            // listener; when no listener is set, the text is dropped.
            4 -> {
                val text = value as String
                val onSocialButtonClickListener =
                    (target as FeedbackAdapter).listener
                if (onSocialButtonClickListener != null) {
                    val feedBack = extra as FeedBackState
                    onSocialButtonClickListener.invoke(feedBack.type, text, feedBack.name)
                }
                Unit
            }

            // Toolbar click for the two-image result layout: the id passed is that of
            // containerLayout in the binding from extra, not the clicked LinearLayout, paired with
            // page type R2.
            5 -> {
                val onClickListener = value as LinearLayout
                val activityResult = CollageResultActivity.DEFAULT_FLAG
                val id: Int = (extra as LayoutCollageResultTwoBinding).containerLayout.id as Int
                (target as CollageResultActivity).onToolbarAction(
                    id,
                    PageType.R2
                )
                Unit
            }

            // Toolbar click for the one-image result layout: the id passed is that of secondButton
            // in the binding from extra, paired with page type R1.
            6 -> {
                val button = value as TypeFaceButton
                val activityResult = CollageResultActivity.DEFAULT_FLAG
                val id: Int = (extra as LayoutCollageResultOneBinding).secondButton.id as Int
                (target as CollageResultActivity).onToolbarAction(
                    id,
                    PageType.R1
                )
                Unit
            }

            // Fills the media-list parameters from the fragment's state and the FolderItem in
            // extra.
            7 -> {
                val directoryTemp = value as MediaListParams
                val target = target as ContentFragment
                // True when the fragment reports a video directory or its mainView is a
                // VideoActivity.
                directoryTemp.isFromVideoActivity =
                    target.isFromVideoDir() || target.mainView is VideoActivity
                directoryTemp.isSetCover = true
                val directory = extra as FolderItem
                directoryTemp.directoryTmb = directory.tmb
                val count = directory.mediaCnt
                // A folder counts as empty when its media count is zero or negative, e.g. mediaCnt
                // 0 gives true and 5 gives false.
                directoryTemp.isEmptyDir = count <= 0
                Unit
            }

            // Shows a byte count, formatted by AppHelper.formatBytesSpaced, in the properties
            // dialog.
            8 -> {
                val size = AppHelper.formatBytesSpaced(value as Long)
                // extra is a Lazy, so reading value creates the binding on first use and returns
                // the same instance afterwards.
                val volumeBinding = (extra as Lazy<*>).value
                // Either nested lookup throws NullPointerException through the non-null assertion
                // if the view is absent from the layout.
                val tv = (volumeBinding as DialogPropertiesBinding).root
                    .findViewById<ViewGroup>(
                        NPFog.d(
                            2124668611
                        )
                    )!!
                    .findViewById<TextView>(
                        NPFog.d(
                            2124668671
                        )
                    )!!
                // The highlight is applied to the view found by the same pair of ids, which is the
                // TextView just given the size text.
                tv.text = size
                (target as PropertiesDialog).applyHighlightColor(
                    volumeBinding.root.findViewById<ViewGroup>(
                        NPFog.d(
                            2124668611
                        )
                    )!!.findViewById<View>(NPFog.d(2124668671)) as TextView
                )
                Unit
            }

            // When value is true the pending intent is handled now with the Bundle from extra and
            // the flag is cleared; when false, only needsIntentHandling is set.
            9 -> {
                val visible = value as Boolean
                val activity = target as PhotoVideoActivity
                if (visible) {
                    activity.needsIntentHandling = false
                    activity.handleIntent(extra as Bundle?)
                } else {
                    activity.needsIntentHandling = true
                }
                Unit
            }

            // Inserts the CreateDirectory entity through the DAO's insertion adapter on the given
            // connection; no insert result is returned.
            10 -> {
                (target as CreateDirectoryDaoImpl)
                    .insertionAdapter
                    .insert(value as SQLiteConnection, extra as CreateDirectory)
                Unit
            }

            // Runs the SQL text held in target on the given connection, binding each element of
            // extra as a text parameter.
            11 -> {
                val args = extra as List<*>
                val stmt = (value as SQLiteConnection).prepare(target as String)
                val _result = ArrayList<MediaFolder>()
                try {
                    // SQLite parameter indices start at 1, so for args [a, b] the loop binds a to
                    // 1 and b to 2; a non-String argument fails the cast.
                    var _argIndex = 1
                    val iterator = args.iterator()
                    while (iterator.hasNext()) {
                        val arg = iterator.next()
                        stmt.bindText(_argIndex, arg as String)
                        ++_argIndex
                    }
                    // Columns are read by position, so the query in `target` must return full_path,
                    // storyRetrieveStatus and deleted_ts in that order; the status is narrowed from Long to Int.
                    while (stmt.step()) {
                        val _item = MediaFolder(
                            path = stmt.getText(0) as String,
                            storyRetrieveStatus = stmt.getLong(1).toInt(),
                            deletedTs = stmt.getLong(2)
                        )
                        _result.add(_item)
                    }
                } finally {
                    // Runs in finally, so the statement is closed even when binding or reading a
                    // row throws.
                    stmt.close()
                }
                // An empty list is returned when no row matches.
                _result
            }
            // Inserts the PrivateFolder on the given connection and returns the value of
            // insertAndReturnId as the result of invoke.
            12 -> {
                val conn = value as SQLiteConnection
                val adapter = (target as PrivateFolderDaoImpl).insertAdapter
                val entity = extra as PrivateFolder
                adapter.insertAndReturnId(conn, entity)
            }

            13 -> {
                // The second button of the two-image collage result: the clicked view's own id is
                // what the activity's toolbar action switches on, for the R2 result page.
                val button = value as View
                (target as CollageResultActivity).onToolbarAction(button.id, PageType.R2)
                Unit
            }

            else -> {
                // Any kind not listed above binds a playlist row: cover image, title styling, size
                // and formatted duration.
                val viewHolder = value as ItemAdapter.AdapterBinding
                val item = viewHolder.model as PlayData
                val binding = viewHolder.binding as ItemPlayListBinding
                val packages = ImageLoadHelper.coverCache
                ImageLoadHelper.ImageLoader.load(
                    viewHolder.context,
                    0L,
                    item.path,
                    binding.cover
                )
                // Title direction is forced to RTL for right-to-left languages and otherwise
                // inherited from the parent.
                val isRtl = LanguageUtils.isRtl(viewHolder.context)
                if (isRtl) {
                    binding.title.textDirection = View.TEXT_DIRECTION_RTL
                } else {
                    binding.title.textDirection = View.TEXT_DIRECTION_INHERIT
                }
                // Only the first of the adapter's selectedPositions counts as the current item;
                // with none selected, centerItem is null and no row is highlighted.
                val centerItem = (target as ItemAdapter).selectedPositions.firstOrNull()
                val isSelected = centerItem == viewHolder.modelPosition
                val playListView = extra as PlayListView
                // Null-safe chain: a missing activity, resources or configuration yields false, so
                // the portrait styling is used.
                val isOrientationLandscape = playListView.activity?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE

                // Selected row: accent title, visible animation and play icon, and a single-line
                // marquee repeating without limit (-1); the TextView is marked selected because
                // marquee only scrolls on a selected view.
                if (isSelected) {
                    ViewUtils.show(binding.animation)
                    ViewUtils.show(binding.playIcon)
                    binding.title.setTextColor(playListView.resources.getColor(R.color.colorAccent))
                    // Landscape shows the background highlight instead of the separator; portrait
                    // shows the reverse.
                    if (isOrientationLandscape) {
                        ViewUtils.hide(binding.separator)
                        ViewUtils.show(binding.background)
                    } else {
                        ViewUtils.show(binding.separator)
                        ViewUtils.hide(binding.background)
                    }
                    binding.title.text = item.filename
                    binding.title.setEllipsize(TextUtils.TruncateAt.MARQUEE)
                    binding.title.setMarqueeRepeatLimit(-1)
                    binding.title.isSelected = true
                    binding.title.isSingleLine = true
                } else {
                    // Unselected rows reset every element the selected branch changes, so a reused
                    // row does not keep the highlight, and the title is truncated at the end
                    // instead of scrolling.
                    ViewUtils.hide(binding.separator)
                    ViewUtils.hide(binding.background)
                    ViewUtils.hide(binding.animation)
                    ViewUtils.hide(binding.playIcon)
                    binding.title.setTextColor(playListView.resources.getColor(NPFog.d(2125454572)))
                    binding.content.background = null
                    binding.title.text = item.filename
                    binding.title.setEllipsize(TextUtils.TruncateAt.END)
                    binding.title.isSelected = false
                    binding.title.isSingleLine = true
                }

                binding.subtitle.textDirection = View.TEXT_DIRECTION_INHERIT
                binding.subtitle.text =
                    AppHelper.formatBytesSpaced(item.size.toLong())

                val videoDuration = item.videoDuration.toLong()
                val s = StringBuilder(8)
                // Splits milliseconds into parts, e.g. 3725000 ms gives hours 1, minutes 62 - 60 =
                // 2, and seconds 3725 - 120 - 3600 = 5.
                val hours = videoDuration / 3600000
                val minutes = videoDuration / 60000 - (hours * 60)
                val seconds = videoDuration / 1000 - (minutes * 60) - (hours * 3600)
                // Hours appear only from one hour up, with width 2 padded by a space, so 3725000
                // ms renders " 1:02:05" while 65000 ms renders "01:05".
                if (videoDuration >= 3600000) {
                    s.append(String.format(Locale.ENGLISH, "%2d", hours))
                    s.append(":")
                }
                s.append(String.format(Locale.ENGLISH, "%02d", minutes))
                s.append(":")
                // A positive duration under one second shows 1 second, so 500 ms renders "00:01"
                // rather than "00:00"; a zero duration stays "00:00".
                if (videoDuration < 1000 && videoDuration > 0) {
                    Log.e("syy1", "getFormattedDuration: " + videoDuration)
                    s.append(String.format(Locale.ENGLISH, "%02d", 1))
                } else {
                    Log.e("syy1", "getFormattedDuration: " + seconds)
                    s.append(String.format(Locale.ENGLISH, "%02d", seconds))
                }

                val str = s.toString()

                binding.duration.text = str
                Unit
            }
        }

}
