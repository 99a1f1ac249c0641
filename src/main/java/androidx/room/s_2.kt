/*
 * Routes one-argument callbacks for many screens through a single function object, where the kind
 * number chosen at construction picks the branch and the receiver is the object that branch acts
 * on. Each branch casts the receiver and the argument to the types it expects, then binds SQL
 * arguments, reads database rows, fills list item views, updates live data, shows toasts, logs
 * events or starts screens. Most branches return Unit, while kinds 3, 15 and 17 return a live data
 * holder, a Boolean and a list of rows. Nothing is kept between calls except what each branch
 * writes back into its receiver.
 */
package androidx.room

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.util.SparseArray
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.MutableLiveData

import app.deferred.CallbackRequestListener
import app.events.AppPreferences
import prefs.getPreferences
import app.intent.ClickDebouncer
import app.appContext

import app.feedback.CleanItem

import com.bumptech.glide.Glide
import com.camerasideas.baseutils.utils.NetworkUtils
import com.ga.editor.basecommon.language.LanguageUtils
import com.lanbetec.photoeditor.DetachAction
import com.bramerel.edit.collage.collage.CollageViewModel
import com.bramerel.edit.neweditor.blureffect.BlurEffectHelper
import com.bramerel.edit.neweditor.crop.RotateFragment

import logging.Logger2.logDebug
import gallery.hidepictures.photovault.lockgallery.notification.ReminderCipher.encrypt as encryptText
import format.SizeFormatter.format as formatFileSize

import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanResultActivity
import gallery.hidepictures.photovault.lockgallery.biz.deepclean.DCResultActivity
import gallery.hidepictures.photovault.lockgallery.biz.deepclean.DCScanActivity
import gallery.hidepictures.photovault.lockgallery.biz.gone
import gallery.hidepictures.photovault.lockgallery.biz.organize.OrganizeSingleton
import gallery.hidepictures.photovault.lockgallery.biz.organize.AlbumItemClickHandler
import gallery.hidepictures.photovault.lockgallery.biz.organize.DirectoryHolder
import gallery.hidepictures.photovault.lockgallery.biz.organize.GuideDirectory
import gallery.hidepictures.photovault.lockgallery.biz.organize.OrganizeCreateClickHandler
import gallery.hidepictures.photovault.lockgallery.biz.organize.OrganizeFolderFragment
import gallery.hidepictures.photovault.lockgallery.biz.organize.OrganizeGuideView
import gallery.hidepictures.photovault.lockgallery.biz.organize.OrganizeRecycleBinActivity
import gallery.hidepictures.photovault.lockgallery.biz.organize.QuickOrganizeActivity
import gallery.hidepictures.photovault.lockgallery.biz.select.FolderSelectFragment
import gallery.hidepictures.photovault.lockgallery.biz.select.ImgSelectActivity
import gallery.hidepictures.photovault.lockgallery.biz.show
import gallery.hidepictures.photovault.lockgallery.biz.view.NormalBottomActionsLayout
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityEmailVerifyBinding
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityQuickOrganizeBinding
import gallery.hidepictures.photovault.lockgallery.databinding.ItemOrganizePreviewAddBinding
import gallery.hidepictures.photovault.lockgallery.databinding.ItemOrganizePreviewBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.CallbackDialog
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import app.media.query.PendingOpsDao as PendingOpsDaoImpl
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.help.activities.EmailVerifyActivity
import gallery.hidepictures.photovault.lockgallery.common.utils.AesKeyType
import gallery.hidepictures.photovault.lockgallery.zl.views.ShareView

import androidx.collection.LongSparseArray as LongKeyedMap

import me.selnotec.imaging.Gallery2TextEditHelper
import me.selnotec.imaging.core.IMGText
import me.selnotec.imaging.fragment.InputTextFragment
import me.selnotec.imaging.utils.KeyboardUtils

import np.NPFog

import org.jetbrains.anko.db.select
import org.json.JSONObject

import app.videospeed.PlaybackController
import app.dispatch4.CaseDispatchFunction
import app.list.ItemAdapter as BindingListAdapter
import screen.ScreenUtils.isNavigationBarHidden
import gallery.hidepictures.photovault.lockgallery.biz.select.FolderSelectFolderDataHandler
import phone.cleaner.cache.junk.app.FolderRowMapper
import statistics.reportEvent
import androidx.room.util.getColumnIndexOrThrow as columnIndexOrThrow
import logging.Logger2
import tracking.logEvent
import extensions.ContextStorageExt.isOtgPath
import extensions.ContextStorageExt.isSdCardPath
import utils.DensityUtils.getNavBarHeight as navigationBarHeight
import extensions.getFilenameFromPath
import extensions.getFileSignature
import app.util5.ViewUtils.setVisible
import app.util5.showToastFull
import app.gallery.model.VaultPendingOpWithMedium as MediaRow
import app.gallery.model.VaultPendingOp as PendingOp
import app.gallery.model.VaultPendingOpWithMedium as PendingOpWithMedium
import app.callbacks2.BackgroundRunnable

import java.net.URLEncoder

/**
 * Pairs a receiver with a kind number so one class can serve as many different lambdas; if the
 * receiver or the argument does not have the type the chosen branch casts it to, invoke throws
 * ClassCastException.
 */
class s_2(val receiver: Any?, val kind: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        // Any kind that has no branch of its own falls through to the else branch at the end,
        // which shares through the receiver.
        when (kind) {
            0 -> {
                // Binds each stored argument to the statement according to its recorded type
                val statement = value as androidx.sqlite.SQLiteStatement
                val query = receiver as RoomSQLiteQuery
                // Binding indices start at 1; each stored argument is bound by its recorded type
                // (null, long, double, string or blob).
                query.bindTo(statement)
                return Unit
            }
            1 -> {
                val newValue = value as Float
                val controller = receiver as PlaybackController
                val pendingValue = controller.lastSpeed
                // A change is reported only while a pending value exists and the new value differs
                // from it; the pending value is cleared either way, so a second call with no new
                // pending value reports nothing (PlaybackController.notifySpeedSelected's form).
                if (pendingValue != null && newValue != pendingValue) {
                    controller.onSpeedSelected?.invoke(newValue)
                }
                controller.lastSpeed = null
                return Unit
            }
            2 -> {
                val info = value as SparseArray<android.os.Parcelable>
                // The compose state is stored only when the receiver already holds a text
                // operation; otherwise the sparse array is dropped.
                val textOperation = (receiver as DetachAction.DetachText2).textOperation
                if (textOperation != null) {
                    textOperation.composeState = info
                }
                return Unit
            }
            3 -> {
                val index = value as Int
                // A new MutableLiveData is made on every call and holds the bitmap at that index;
                // when the collage's bitmap list has no value yet, it holds null.
                return MutableLiveData((receiver as CollageViewModel).bitmapsLiveData.value?.get(index))
            }
            4 -> {
                val enabled = value as Boolean
                val helper = receiver as BlurEffectHelper
                val effectEnabledState = helper.effectEnabledState
                // The effect counts as active only when it is enabled and the current option is
                // not the first in the list. For options [none, blur] with blur current, indexOf
                // gives 1, so the state becomes true. An option that is not in the list gives -1,
                // which also counts as active.
                var active = false
                if (enabled) {
                    val effectFragment = helper.effectFragment
                    if (effectFragment.effectOptions.indexOf(effectFragment.currentEffectOption) != 0) {
                        active = true
                    }
                }
                effectEnabledState.value = active
                return Unit
            }
            6 -> {
                // A null item leaves both the adapter and the event log untouched.
                val item = value as CleanItem?
                if (item != null) {
                    val activity = receiver as CleanResultActivity
                    activity.adapter.updateItem(item)
                    // The first adapter item whose title equals this resource id decides whether
                    // the show event may be logged.
                    val similarItem = activity.adapter.items.firstOrNull { it.title == 2131886671 }
                    if (similarItem != null) {
                        val flags = activity.cleanCount
                        // flags or 0xe equals 14 only when bit 0 is clear; setting bit 0
                        // afterwards makes the event log at most once while cleanCount keeps
                        // that bit, e.g. flags 6 logs and becomes 7, then 7 never logs again.
                        if ((flags or 0xe) == 14) {
                            activity.cleanCount = 1 or flags
                            logEvent("clean_home", "action", "clean_similar_show")
                        }
                    }
                }
                return Unit
            }
            7 -> {
                val progress = value as Int
                val activity = receiver as DCResultActivity
                // The raw progress is stored, but integer division drops the last digit in the
                // label, so 457 is shown as "45".
                activity.progress = progress
                activity.getBinding().progressText.setText((progress / 10).toString())
                return Unit
            }
            8 -> {
                val size = value as Long
                val activity = receiver as DCScanActivity
                activity.cleanSize = size
                // The formatter returns the size split into a number and a unit, which the debug
                // line prints side by side.
                val formatted = formatFileSize(activity, size)
                logDebug("197DeepClean: \u5f53\u524d\u9009\u4e2d\u7684\u6570\u636e\u91cf\uff1a" + activity.cleanSize
                        + ", \u683c\u5f0f\u5316\u540e\uff1a" + formatted.value + " " + formatted.unit)
                // The clean button is refreshed only while the adapter is expanded, though cleanSize
                // is stored every time (dispatch4/ImageStoryLambda k12 is the same).
                if (activity.mAdapter.expanded) {
                    activity.updateCleanButton()
                }
                return Unit
            }
            9 -> {
                val holder = value as BindingListAdapter.AdapterBinding
                // The OrganizeSingleton model marks the "create folder" cell; it only gets a click
                // handler and then returns before any folder binding.
                val isAddItem = holder.getModel() is OrganizeSingleton
                val fragment = receiver as OrganizeFolderFragment
                if (isAddItem) {
                    ClickDebouncer.click((holder.getBinding() as ItemOrganizePreviewAddBinding).content,
                            OrganizeCreateClickHandler(fragment))
                    return Unit
                }
                val model = holder.getModel() as DirectoryHolder
                val binding = holder.getBinding() as ItemOrganizePreviewBinding
                val folder = model.directory
                val thumbnail = folder.thumbnail
                val path = folder.path
                // A folder counts as external when its path is on an SD card or an OTG device; a
                // null path never does.
                var isExternal = true
                if (path != null) {
                    val context = fragment.requireContext()
                    if (!isSdCardPath(context, path) && !isOtgPath(context, path)) {
                        isExternal = false
                    }
                } else {
                    isExternal = false
                }
                val nameView = binding.label
                var name: String? = null
                // The special "favorites" path takes a localized string resource as its label,
                // other paths show their file name, and a null path clears the label.
                if (path == "favorites") {
                    name = fragment.getString(2131886578)
                } else if (path != null) {
                    name = path.getFilenameFromPath()
                }
                nameView.setText(name)
                val isFavorites = path == "favorites"
                val flagView = binding.badge
                // The favorites badge takes precedence over the external-storage badge, and the
                // badge is hidden when neither applies.
                if (isFavorites) {
                    flagView.setImageResource(2131231428)
                    flagView.show()
                } else if (isExternal) {
                    flagView.setImageResource(2131231236)
                    flagView.show()
                } else {
                    flagView.gone()
                }
                val thumbView = binding.preview
                // Thumbnails that are non-null and non-empty load through Glide with a file
                // signature so that a changed file is fetched again instead of served from cache;
                // the placeholder depends on the night-mode preference, and the request listener
                // forwards to CaseDispatchFunction with this binding.
                if (thumbnail != null && thumbnail.length != 0) {
                    val context = fragment.requireContext()
                    val callback = CaseDispatchFunction(binding, 10)
                    val placeholder = if (getPreferences(context).isNightMode) 2131231818 else 2131231817
                    // The shrunk b/f/w/x/h/K calls; GUESS: f is dontAnimate (x, h and K are certain, b is centerCrop as in ActionDispatcher2).
                    Glide.with(context).load(thumbnail).centerCrop().dontAnimate().signature(thumbnail.getFileSignature()).skipMemoryCache(false).placeholder(placeholder)
                            .listener(CallbackRequestListener(callback)).into(thumbView)
                } else {
                    val context = fragment.requireContext()
                    // Clearing the Glide request first keeps a recycled view from receiving an
                    // image that arrives late from an earlier binding, before the fallback image
                    // and label background are set.
                    Glide.with(context).clear(thumbView)
                    thumbView.setImageResource(2131232411)
                    binding.label.setBackgroundResource(2131232363)
                }
                // The click handler is attached to every real folder, whether or not it has a
                // thumbnail.
                ClickDebouncer.click(binding.container, AlbumItemClickHandler(folder, fragment, binding))
                return Unit
            }
            10 -> {
                val holder = value as BindingListAdapter.AdapterBinding
                // The add cell carries no guide data, so it is left as it is.
                if (holder.getModel() is OrganizeSingleton) {
                    return Unit
                }
                val model = holder.getModel() as GuideDirectory
                val binding = holder.getBinding() as ItemOrganizePreviewBinding
                binding.label.setText(model.directoryName)
                val flagView = binding.badge
                // The badge is shown only for the guide entry whose name matches that resource
                // string, and hidden for all others.
                setVisible(flagView,
                        model.directoryName == (receiver as OrganizeGuideView).resources.getString(NPFog.d(2126240238)))
                // The preview image is a drawable resource id taken from the model, not a file, so
                // Glide is not used here.
                binding.preview.setImageResource(model.tmb)
                return Unit
            }
            11 -> {
                val remaining = value as List<*>
                val activity = receiver as OrganizeRecycleBinActivity
                val message = activity.getString(NPFog.d(2126240091))
                // The toast sits a fixed dimension above the bottom, minus the navigation bar
                // height when that bar is visible. For example, 200 px with a 48 px bar gives 152
                // px, and 200 px with the bar hidden stays 200.
                activity.showToastFull(message, 0, true, true, false,
                        yOffset = activity.resources.getDimensionPixelSize(2131165327)
                                - (if (!isNavigationBarHidden(activity)) navigationBarHeight(activity) else 0))
                com.ga.editor.basecommon.liveeventbus.LiveEventBus.get().with("event_show_clean_good").post(true)
                // The list holds what is left in the bin after the delete. An empty bin reports
                // success and closes the screen, while a bin that still has items only logs the
                // other outcome and stays open.
                if (remaining.isEmpty()) {
                    // The return values of these appContext() calls are ignored.
                    appContext()
                    reportEvent(appContext(), "organize_bin", "action", "bin_delete_ok_Y")
                    appContext()
                    activity.finish()
                } else {
                    logEvent("organize_bin", "action", "bin_delete_ok_N")
                }
                return Unit
            }
            12 -> {
                val loading = value as Boolean?
                val loadingView = ((receiver as QuickOrganizeActivity).requireViewBinding() as ActivityQuickOrganizeBinding).loadingView
                // The !! operator throws NullPointerException if the value is null.
                setVisible(loadingView, loading!!)
                return Unit
            }
            13 -> {
                appContext()
                // The click is reported before the toggle, so opening and closing the popup both
                // count.
                reportEvent(appContext(), "home_edit", "action", "folder_select_click")
                val fragment = receiver as FolderSelectFragment
                val folderPopup = fragment.listAdapter
                // A second click while the folder popup is showing only dismisses it; when no
                // popup is showing, folder data is requested again and the handler receives it.
                if (folderPopup != null && folderPopup.isShowing()) {
                    fragment.listAdapter?.popupWindow?.dismiss()
                    return Unit
                }
                val callback = FolderSelectFolderDataHandler(fragment)
                fragment.viewModel.getFolderData(callback)
                return Unit
            }
            14 -> {
                val activity = receiver as ImgSelectActivity
                // The flag is set before the activity leaves for the system settings screen, so
                // the activity can read it when it comes back.
                activity.waitingForCameraPermission = true
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                // The package URI sends the settings screen to this app's own details page.
                intent.setData(Uri.fromParts("package", activity.packageName, null))
                activity.startActivity(intent)
                return Unit
            }
            15 -> {
                // GUESS: app.models.MediaRow exists nowhere; the pending-op rows with their medium (VaultPendingOpWithMedium) are the rows that carry one.
                val row = value as MediaRow
                val parentPath = row.medium?.parentPath ?: ""
                // Returns true when the row's medium sits in one of the listed parent folders, so
                // this branch serves as a filter predicate.
                return (receiver as ArrayList<String>).contains(parentPath)
            }
            16 -> {
                val granted = value as Boolean
                val dialog = receiver as CallbackDialog
                // When permission is granted, the dialog's confirm path runs; otherwise the stored
                // callback is invoked directly with true.
                if (granted) {
                    dialog.confirm()
                } else {
                    dialog.callback.invoke(true)
                }
                return Unit
            }
            17 -> {
                val dao = receiver as PendingOpsDaoImpl
                val connection = value as androidx.sqlite.SQLiteConnection
                // Rows come back oldest first, because they are ordered by created_at ascending.
                val statement = connection.prepare("SELECT * FROM vault_pending_ops ORDER BY created_at ASC")
                val result: ArrayList<PendingOpWithMedium>
                try {
                    // columnIndexOrThrow fails at once if any expected column is missing, before a
                    // row is read.
                    val idIndex = columnIndexOrThrow(statement, "id")
                    val mediaIdIndex = columnIndexOrThrow(statement, "media_id")
                    val opTypeIndex = columnIndexOrThrow(statement, "op_type")
                    val sourcePathIndex = columnIndexOrThrow(statement, "source_path")
                    val targetPathIndex = columnIndexOrThrow(statement, "target_path")
                    val stateIndex = columnIndexOrThrow(statement, "state")
                    val createdAtIndex = columnIndexOrThrow(statement, "created_at")
                    val batchIdIndex = columnIndexOrThrow(statement, "batch_id")
                    val extraIndex = columnIndexOrThrow(statement, "extra")
                    // First pass collects the media ids so the related media can be loaded in one go
                    val mediaById = LongKeyedMap<Medium?>()
                    while (statement.step()) {
                        // The map key removes duplicate media ids, so several ops on one medium
                        // lead to a single lookup.
                        mediaById.put(statement.getLong(mediaIdIndex), null)
                    }
                    // reset rewinds the statement so that the second loop reads the same rows from
                    // the start.
                    statement.reset()
                    dao.fillMediaByIds(connection, mediaById)
                    result = ArrayList()
                    while (statement.step()) {
                        // The id is null when the column is NULL, and extra is read the same way;
                        // the other columns are read as non-null values.
                        val id = if (statement.isNull(idIndex)) null else statement.getLong(idIndex)
                        val mediaId = statement.getLong(mediaIdIndex)
                        val opType = statement.getText(opTypeIndex)
                        val sourcePath = statement.getText(sourcePathIndex)
                        val targetPath = statement.getText(targetPathIndex)
                        val state = statement.getLong(stateIndex).toInt()
                        val createdAt = statement.getLong(createdAtIndex)
                        val batchId = statement.getText(batchIdIndex)
                        val extra = if (statement.isNull(extraIndex)) null else statement.getText(extraIndex)
                        val op = PendingOp(id, mediaId, opType, sourcePath, targetPath, state, createdAt, batchId, extra)
                        // A media id that fillMediaByIds did not resolve stays mapped to null, so
                        // the op is still returned, but without a medium.
                        val medium = mediaById.get(statement.getLong(mediaIdIndex))
                        result.add(PendingOpWithMedium(op, medium))
                    }
                } finally {
                    // The statement is closed in finally, so it is released even when a column
                    // lookup or a read throws.
                    statement.close()
                }
                return result
            }
            18 -> {
                val activity = receiver as EmailVerifyActivity
                // Without a network connection, only an error toast is shown, and no state or
                // request is touched.
                if (!NetworkUtils.isNetworkAvailable(activity)) {
                    val message = activity.getString(NPFog.d(2126239914))
                    activity.showToastFull(message, showIcon = true, success = false)
                } else {
                    val focusView = (activity.binding as ActivityEmailVerifyBinding).codeInputView
                    val context = focusView.context
                    focusView.requestFocus()
                    (context.getSystemService("input_method") as InputMethodManager)
                            .hideSoftInputFromWindow(focusView.applicationWindowToken, 2)
                    val startTime = System.currentTimeMillis()
                    // Start time and sending flag are set before the request is queued.
                    // GUESS: sendCodeStartTime exists nowhere; lastTick is the activity's send-time field that nothing else writes.
                    activity.lastTick = startTime
                    activity.isSendingCode = true
                    Logger2.log("202\u7248\u672c, sendCode: \u5f00\u59cb\u53d1\u9001\u9a8c\u8bc1\u7801\uff0c\u8bb0\u5f55\u5f00\u59cb\u65f6\u95f4 = "
                            + startTime + ", isSendingCode = true")
                    // The loading dialog is shown before the request parameters are built.
                    activity.loadingDialog.show(activity)
                    val params = HashMap<String, String>()
                    val email = AppPreferences.getInstance(activity).emailAddress
                    val currentLocalLanguage = LanguageUtils.getCurrentLocalLanguage(App.getAppContext())
                    try {
                        val appContext = App.getAppContext()
                        var payload = ""
                        try {
                            // The JSON holds the stored email, the current language and opt 1, and
                            // is encrypted and then URL-encoded into maildata.
                            val json = JSONObject()
                            json.put("useremail", email)
                            json.put("lang", currentLocalLanguage)
                            json.put("opt", 1)
                            payload = json.toString()
                        } catch (e: Exception) {
                        }
                        val mailData = URLEncoder.encode(encryptText(appContext, payload), "UTF-8")
                        params["pkg"] = "gallery.hidepictures.photovault.lockgallery"
                        params["version"] = "2.7.0"
                        params["maildata"] = mailData
                        val keyType = AesKeyType.RELEASE
                        if (keyType == AesKeyType.DEBUG) {
                            params["debug"] = 1.toString()
                        } else if (keyType == AesKeyType.FIREBASE_DISTRIBUTION) {
                            params["debug"] = 0.toString()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val httpModel = activity.viewModel.httpModel
                    if (httpModel != null) {
                        // The request runs on a pool thread through BackgroundRunnable kind 13,
                        // and only when the view model holds an HTTP model.
                        ThreadUtils.getPool(-1, 5).submit(BackgroundRunnable(13, httpModel, params))
                    }
                }
                return Unit
            }
            19 -> {
                val loaded = value as Boolean
                // Only a false value changes the view, which is switched to center-crop scaling;
                // true leaves the scale type as it is.
                if (!loaded) {
                    (receiver as AppCompatImageView).scaleType = ImageView.ScaleType.CENTER_CROP
                }
                return Unit
            }
            20 -> {
                val pair = value as Pair<*, *>
                // The first element of the pair is the raw spacing, which is scaled by 50 before
                // use, so 0.4 becomes a text spacing of 20.
                val spacing = (pair.component1() as Number).toFloat()
                val fromUser = pair.component2() as Boolean
                // The static flag on Gallery2TextEditHelper is set only for changes made by the
                // user.
                if (fromUser) {
                    Gallery2TextEditHelper.J = true
                }
                val editor = receiver as Gallery2TextEditHelper
                val compositeView = editor.compositeEditView
                // A user change made while no text is active but one was edited before goes to
                // that last edited text. Its spacing changes only while page 5 of the bottom panel
                // is current, and then it is focused again and redrawn.
                if (fromUser && compositeView.getIMGView().textView == null
                        && compositeView.getIMGView().lastEditedTextView != null) {
                    val text = compositeView.getIMGView().lastEditedTextView?.imgText
                    if (editor.bottomPanel.vpFun.currentItem == 5 && text != null) {
                        text.textSpacing = spacing * 50
                    }
                    compositeView.getIMGView().run { stickerManager.focus(lastEditedTextView); invalidate() }
                    return Unit
                } else if (!editor.hasTextEditing() && fromUser) {
                    val newText = IMGText("", -1)
                    newText.textSpacing = spacing * 50
                    editor.addTextStickerWithDefaults(newText)
                    return Unit
                }
                // Otherwise the change goes to the active text view, again only while page 5 of
                // the bottom panel is current.
                val text = compositeView.getIMGView().textView?.imgText
                if (editor.bottomPanel.vpFun.currentItem == 5 && text != null) {
                    text.textSpacing = spacing * 50
                }
                if (text != null) {
                    // The active text view is handed back its own text object after the change.
                    compositeView.getIMGView().textView?.imgText = text
                }
                return Unit
            }
            21 -> {
                val fragment = receiver as InputTextFragment
                if (KeyboardUtils.isKeyboardShowing(fragment)) {
                    fragment.viewBinding.stickerEditView.visibility = View.VISIBLE
                    val contentView = fragment.viewBinding.contentLayout
                    val layoutParams = contentView.layoutParams
                    val heightPixels = fragment.resources.displayMetrics.heightPixels
                    var imeHeight = 0
                    // Any Throwable while reading the IME inset leaves imeHeight at 0, so the
                    // content then takes the full screen height minus the dimension.
                    try {
                        val decorView = fragment.requireActivity().window.decorView
                        val bottom = ViewCompat.getRootWindowInsets(decorView)
                                ?.getInsets(WindowInsetsCompat.Type.ime())?.bottom
                        if (bottom != null) {
                            imeHeight = bottom
                        }
                    } catch (e: Throwable) {
                    }
                    // Fits the content into the space left above the keyboard
                    layoutParams.height = heightPixels - imeHeight - fragment.resources.getDimensionPixelSize(2131165765)
                    contentView.layoutParams = layoutParams
                    // The text is laid out again and the sticker view redrawn for the new height.
                    fragment.viewBinding.textView.requestLayout()
                    fragment.viewBinding.stickerEditView.invalidate()
                } else {
                    // When the keyboard hides, the panel is closed only once it has been shown
                    // (isShow, set on resume), and it is always made invisible.
                    if (fragment.isShow) {
                        fragment.closeInput()
                    }
                    fragment.viewBinding.stickerEditView.visibility = View.INVISIBLE
                }
                return Unit
            }
            22 -> {
                (receiver as NormalBottomActionsLayout).onActionClick.invoke(NormalBottomActionsLayout.BottomActionType.DELETE)
                return Unit
            }
            23 -> {
                val database = value as SQLiteDatabase
                val query = database.select("d")
                val map = receiver as HashMap<Any?, Any?>
                // The map's keys are joined straight into the SQL text, so keys 1 and 2 give "a in
                // (1,2)".
                query.whereSimple("a in (" + map.keys.joinToString(",") + ")")
                val parser = FolderRowMapper()
                // Each parsed row becomes a key and value pair.
                val rows = query.parseList(parser)
                // putAll overwrites the value for every key that came back, and keys with no
                // matching row keep their old value.
                map.putAll((rows as List<Pair<Any?, Any?>>).toMap())
                return Unit
            }
            else -> {
                (receiver as ShareView).share("com.instagram.android")
                return Unit
            }
        }
    }
}
