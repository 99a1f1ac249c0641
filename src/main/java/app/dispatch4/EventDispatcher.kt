/*
 * Turns one Int code into one of several unrelated one-argument actions, so a single callback
 * class can serve a DAO query, drawing, cleaning, image selection, guide, language, edit, list and
 * share screens. The constructor fixes both the receiver and the kind, and each invoke call runs
 * only the branch for that kind. That branch casts receiver and value to the types it needs, so a
 * mismatched pair fails with ClassCastException. Kind 0 returns a list of ImageStory, kind 6
 * returns a Boolean, kind 9 returns whatever updateSelected gives (null if editHelper is null),
 * and every other branch returns Unit.
 */
package app.dispatch4

import androidx.fragment.app.FragmentActivity
import androidx.room.ActionDispatchFunction
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.dialogs.CameraPermissionDialog
import app.events.ErrorLogger
import app.list.ItemAdapter
import app.util3.ActivityStack
import app.converters.LabelConverter
import np.NPFog
import prefs.PreferenceStore
import com.selvovan.room.bean.story.ImageStory
import com.bramerel.edit.neweditor.draw.DrawingHelper
import com.bramerel.edit.neweditor.draw.model.BrushMode
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanResultActivity
import gallery.hidepictures.photovault.lockgallery.biz.deepclean.DCScanActivity
import gallery.hidepictures.photovault.lockgallery.biz.guide.GuideHelper
import gallery.hidepictures.photovault.lockgallery.biz.main.MainGuideCallback
import gallery.hidepictures.photovault.lockgallery.biz.select.ImgSelectActivity
import gallery.hidepictures.photovault.lockgallery.biz.select.ImgSelectPicker
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryPlayerActivity
import gallery.hidepictures.photovault.lockgallery.biz.adapter.DirectoryItemPlain
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItemExtended
import gallery.hidepictures.photovault.lockgallery.common.utils.FileShareUtils
import gallery.hidepictures.photovault.lockgallery.dialogs.edit.EditDialog
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.ChangeLanguageDialog
import gallery.hidepictures.photovault.lockgallery.zl.views.ShareView

/**
 * Single-argument callback whose behaviour is selected by [kind] and applied to [receiver].
 */
class EventDispatcher(
    private val receiver: Any,
    private val kind: Int
)  : (Any?) -> Any? {

    /**
     * The when is the whole function body, so each branch's last expression is what invoke
     * returns, which is why most branches end with an explicit Unit.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        // Reads every row of the image_story table.
        0 -> {
            // The receiver must be an ImageStoryDao, and its converters parse the list columns
            // below.
            val dao = receiver as ImageStoryDao
            // The value must be an open SQLiteConnection.
            val driver = value as SQLiteConnection
            // with makes the prepared statement the receiver, so step, getLong, getText, isNull,
            // close and the this passed to getColumnIndexOrThrow all refer to it.
            with(driver.prepare("SELECT * FROM image_story")) {
                try {
                    // Every column index is resolved once before stepping, and a missing column
                    // throws here, before any row is read.
                    val idIdx = getColumnIndexOrThrow(this, "id")
                    val storyIdIdx = getColumnIndexOrThrow(this, "storyId")
                    val createTimeIdx = getColumnIndexOrThrow(this, "createTime")
                    val matchDateIdx = getColumnIndexOrThrow(this, "matchDate")
                    val priorityIdx = getColumnIndexOrThrow(this, "priority")
                    val primaryCategoryIdx =
                        getColumnIndexOrThrow(this, "primaryCategory")
                    val secondaryCategoryIdx =
                        getColumnIndexOrThrow(this, "secondaryCategory")
                    val titleIdx = getColumnIndexOrThrow(this, "title")
                    val subTitleIdx = getColumnIndexOrThrow(this, "subTitle")
                    val materialListIdx = getColumnIndexOrThrow(this, "materialList")
                    val playListIdx = getColumnIndexOrThrow(this, "playList")
                    val musicKeyIdx = getColumnIndexOrThrow(this, "musicKey")
                    val coverIdx = getColumnIndexOrThrow(this, "cover")
                    val recommendStatusIdx =
                        getColumnIndexOrThrow(this, "recommendStatus")
                    val recommendedDateIdx =
                        getColumnIndexOrThrow(this, "recommendedDate")
                    val generationIdx = getColumnIndexOrThrow(this, "generation")
                    val isFavoriteIdx = getColumnIndexOrThrow(this, "isFavorite")
                    val favoriteTimeIdx = getColumnIndexOrThrow(this, "favoriteTime")
                    val filterNameIdx = getColumnIndexOrThrow(this, "filterName")
                    val titleLocationIdx = getColumnIndexOrThrow(this, "titleLocation")
                    val allLabelsIdx = getColumnIndexOrThrow(this, "allLabels")
                    val extraIdx = getColumnIndexOrThrow(this, "extra")
                    val result = mutableListOf<ImageStory>()
                    // step moves to the next row and returns false once none is left, so an empty
                    // table yields an empty list.
                    while (step()) {
                        // Integer columns come back as Long and are narrowed with toInt, which
                        // keeps only the low 32 bits. Only subTitle and allLabels are checked with
                        // isNull; the other text columns are read with getText directly.
                        result.add(
                            ImageStory(
                                id = getLong(idIdx),
                                storyId = getLong(storyIdIdx).toInt(),
                                createTime = getLong(createTimeIdx),
                                matchDate = getLong(matchDateIdx),
                                priority = getLong(priorityIdx).toInt(),
                                primaryCategory = getLong(primaryCategoryIdx).toInt(),
                                secondaryCategory = getLong(secondaryCategoryIdx).toInt(),
                                title = getText(titleIdx),
                                subTitle = if (isNull(subTitleIdx)) null else getText(subTitleIdx),
                                materialList = dao.converters.parseList(
                                    getText(
                                        materialListIdx
                                    )
                                ),
                                playList = dao.converters.parseList(getText(playListIdx)),
                                musicKey = getText(musicKeyIdx),
                                cover = getText(coverIdx),
                                recommendStatus = getLong(recommendStatusIdx).toInt(),
                                recommendedDate = getLong(recommendedDateIdx),
                                generation = getLong(generationIdx).toInt(),
                                isFavorite = getLong(isFavoriteIdx).toInt(),
                                favoriteTime = getLong(favoriteTimeIdx),
                                filterName = getText(filterNameIdx),
                                titleLocation = getLong(titleLocationIdx).toInt(),
                                allLabels = LabelConverter.parse(
                                    if (isNull(allLabelsIdx)) null else getText(allLabelsIdx)
                                ),
                                extra = getText(extraIdx)
                            )
                        )
                    }
                    // result is the value of the try, and through it the value of with and of this
                    // branch.
                    result
                } finally {
                    // Closing in finally releases the statement whether the loop finishes or a
                    // read or parse throws.
                    close()
                }
            }
        }

        1 -> {
            // After the cast, receiver is smart-cast to DrawingHelper, so setBrushMode needs no
            // second cast. The mode is only set when it is not already ALPHA.
            if ((receiver as DrawingHelper).brushMode != BrushMode.ALPHA) {
                receiver.setBrushMode(BrushMode.ALPHA)
            }
            Unit
        }

        2 -> {
            // The value must be a Long, and it is handed to PreferenceStore.put with the key
            // "deep_clean" before the activity is touched.
            PreferenceStore.put(value as Long, "deep_clean")
            (receiver as CleanResultActivity).apply {
                // extraSize is assigned before refreshDeepCleanText and saveCleanTime are called.
                extraSize = value
                refreshDeepCleanText()
                saveCleanTime()
            }
            Unit
        }

        // The value must be an Int, and it is posted as the new progress through setValue.
        3 -> {
            (receiver as DCScanActivity).progressLiveData.setValue(value as Int)
            Unit
        }

        4 -> {
            // A true value starts the SAF permission flow for the recent photos path with a picker
            // built on the activity. A false value shows the camera permission dialog instead.
            if (value as Boolean) {
                (receiver as ImgSelectActivity).handleSafPermission(receiver.recentPhotosPath, ImgSelectPicker(
                    receiver
                ))
            } else {
                val activity = receiver as ImgSelectActivity
                // Any exception from building or showing the dialog is passed to ErrorLogger and
                // not rethrown.
                runCatching {
                    // The dialog is stored in cameraDialog first, and show is then called through
                    // that field.
                    activity.cameraDialog = CameraPermissionDialog(
                        activity, ActionDispatchFunction(activity, 14)
                    )
                    activity.cameraDialog?.show()
                    // permissionCallback is cleared only after show returns; if an earlier step
                    // throws, it is left unchanged.
                    activity.permissionCallback = null
                }.onFailure { ErrorLogger.log(it) }
            }
            Unit
        }

        6 -> {
            // The result is whether the receiver list holds this media path, compared with equals.
            // For example, a list ["/a.jpg"] and the path "/a.jpg" give true.
            val path = (value as MediaItemExtended).media.path
            (receiver as ArrayList<*>).contains(path)
        }

        // The value is ignored, and the call is forwarded to onDeleteClick.
        7 -> {
            (receiver as ViewPagerActivity).onDeleteClick()
            Unit
        }

        // The value must be an Int, and it becomes the dialog's selectedMode.
        8 -> {
            (receiver as ChangeLanguageDialog).selectedMode = value as Int
            Unit
        }

        // Hands the selected options to the dialog's selection holder, as its notifySelection does.
        9 -> (receiver as EditDialog).editHelper?.updateSelected(value as Set<String>)

        10 -> {
            val args = value as GuideHelper.GuideEvent
            // SHOW_STORY is forwarded as SHOW_DIALOG with isGuiding left unchanged.
            // SHOWING_GUIDING does nothing. Any other event clears isGuiding and is then forwarded
            // unchanged.
            if (args == GuideHelper.GuideEvent.SHOW_STORY) {
                (receiver as MainGuideCallback).invoke(GuideHelper.GuideEvent.SHOW_DIALOG)
            } else if (args != GuideHelper.GuideEvent.SHOWING_GUIDING) {
                // The flag is cleared before the callback runs, so the callback already sees
                // false.
                GuideHelper.isGuiding = false
                (receiver as MainGuideCallback).invoke(args)
            }
            Unit
        }

        11 -> {
            // The value must be an AdapterBinding, whose binding.root is the row view that gets
            // recoloured.
            val binding = value as ItemAdapter.AdapterBinding
            (receiver as FragmentActivity).apply {
                // The row background follows the item's enabled flag, which marks the current
                // folder. The item at modelPosition has to be a DirectoryItemPlain.
                if ((binding.adapter.getItem(binding.modelPosition) as DirectoryItemPlain).enabled) {
                    // The colour resource id comes from NPFog.d at run time and is resolved
                    // through the activity's resources.
                    binding.binding.root
                        .setBackgroundColor(resources.getColor(NPFog.d(2125453485)))
                } else {
                    binding.binding.root
                        .setBackgroundColor(resources.getColor(NPFog.d(2125454531)))
                }
            }
            Unit
        }

        else -> {
            (receiver as ShareView).sendAnalytics("others")
            // Any kind without its own branch lands here. The analytics event "others" is sent
            // first, and then the receiver's filePath is shared from the activity on top of
            // ActivityStack.
            FileShareUtils.shareFile(ActivityStack.getTopActivity(), receiver.filePath)
            Unit
        }
    }
}
