/*
 * Implements a two-argument callback whose behavior is chosen by kind, with each kind casting
 * target and the arguments to the types it expects. Kinds 0 and 5 set up a binding adapter: they
 * register a model class under a fresh view id, map that id to an item binding class, and attach
 * handlers. The other kinds forward a banner creation error, react to a clean ad result, update
 * story rows and player controls, pass on a file result, record a path flag, or publish a spacing
 * value. A kind paired with the wrong target fails at its first cast.
 */
package app.callbacks3

import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.FrameLayout
import app.list.ItemAdapter as BindingAdapter
import app.dispatch7.AppDatabases
import app.helpers.StoragePermissionHelper
import app.helpers.VersionUtils
import app.holder.AppHolder
import app.events.NavBarConfig
import com.selvovan.room.bean.story.ImageStory
import com.moloco.sdk.publisher.Banner
import com.moloco.sdk.publisher.MolocoAdError
import com.moloco.sdk.publisher.MolocoSamplesKt
import com.bramerel.edit.neweditor.ConstantIntFunction
import androidx.core.content.ContextCompat
import functions.BiFunction
import gallery.hidepictures.photovault.lockgallery.biz.ProcessFileCallback
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanResultActivity
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanScanChangeHandler
import utils.fadeIn
import gallery.hidepictures.photovault.lockgallery.biz.fadeOut
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryBaseFragment
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryPlayerActivity
import gallery.hidepictures.photovault.lockgallery.biz.story.music.StoryMusicBean
import gallery.hidepictures.photovault.lockgallery.biz.story.music.StorySelectMusicActivity
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityStoryPlayerBinding
import gallery.hidepictures.photovault.lockgallery.databinding.ItemStoryListBinding
import gallery.hidepictures.photovault.lockgallery.databinding.ItemStoryMusicListBinding
import gallery.hidepictures.photovault.lockgallery.ads.AdShowType
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import ads.loader.AdHelper
import java.lang.reflect.Modifier
import me.selnotec.imaging.EventTracking
import me.selnotec.imaging.databinding.ItemColorBinding
import me.selnotec.imaging.fragment.ColorPickerFragment
import me.selnotec.imaging.view.colorpicker.ColorPickerKotlin
import palette.PaletteModel
import phone.cleaner.cache.junk.data.JunkCachePrefs
import storage.FileWriter
import format.SizeFormatter
import app.editor.callbacks.DatabaseQueryFunction
import app.lambda.MediaLambdaDispatcher

// 按 kind 分派的双参数回调，target 为各回调所需的外部对象
class NoMediaChecker(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : BiFunction {

    /**
     * Any kind outside 0 through 7 falls to the else branch, which expects a ColorPickerFragment
     * target.
     */
    override fun invoke(p0: Any?, p1: Any?): Any? {
        when (kind) {
            0 -> {
                val adapter = p0 as BindingAdapter
                // The fresh id links the model class to its item binding: the same id is returned
                // by the registered function and used as the key in bindingClasses.
                val generateViewId = View.generateViewId()
                // Interface types go through addInterfaceType, and concrete classes go straight
                // into typePool; either way PaletteModel items resolve to the new id.
                if (Modifier.isInterface(PaletteModel::class.java.modifiers)) {
                    adapter.addInterfaceType(PaletteModel::class.java, IdValueFunction(generateViewId, 0))
                } else {
                    adapter.typePool[PaletteModel::class.java] = IdValueLambda(generateViewId, 0)
                }
                adapter.bindingClasses[generateViewId] = ItemColorBinding::class.java
                adapter.onBind = DatabaseQueryFunction(0)
                // Check changes are written to the PaletteModel at that position, and then the row
                // is redrawn.
                adapter.onChecked = ColorCheckInvoker(adapter)
                // A click on the view with this id selects the tapped row, updates the preview
                // color, picks the model's color and smooth-scrolls the preset list to that row.
                adapter.onClick(
                    intArrayOf(2131363303),
                    ClickActionInvoker(0, adapter, target as ColorPickerKotlin)
                )
                return Unit
            }

            1 -> {
                // This is the only kind that returns the helper's result instead of Unit.
                return MolocoSamplesKt.b(
                    this.target as FrameLayout,
                    p0 as Banner,
                    p1 as MolocoAdError.AdCreateError
                )
            }

            2 -> {
                val booleanValue = p0 as Boolean
                val type = p1 as AdShowType
                // Only results for the CLEAN ad type are handled; any other type returns at once.
                if (type != AdShowType.CLEAN) {
                    return Unit
                }
                // A true flag does nothing; the clean screen is rebuilt only when the flag is
                // false.
                if (!booleanValue) {
                    val homeActivity = target as CleanResultActivity
                    homeActivity.cleanModel.initUI(true)
                    // A stored deep_clean size above zero is shown directly as value plus unit, so
                    // this branch starts no scan.
                    if (FileWriter.getLong("deep_clean") > 0L) {
                        val obj = FileWriter.getLongObject("deep_clean")!!.toLong()
                        val pair = SizeFormatter.format(homeActivity, obj)
                        homeActivity.binding.deepCleanSize.setText(pair.value + pair.unit)
                    } else {
                        // Below Android R, every storage permission must be granted
                        // (checkSelfPermission returning anything but -1, PERMISSION_DENIED), and
                        // an empty list counts as granted; from R on, all-files access is
                        // required.
                        val storageGranted =
                            if (!VersionUtils.isAndroidR()) {
                                val application = AppHolder.app
                                StoragePermissionHelper.storagePermissions.all {
                                    ContextCompat.checkSelfPermission(application, it) != -1
                                }
                            } else Environment.isExternalStorageManager()
                        // Without access, the stored size is reset to 0 and the text is refreshed
                        // instead of scanning.
                        if (!storageGranted) {
                            FileWriter.put(0, "deep_clean")
                            homeActivity.refreshDeepCleanText()
                        } else {
                            JunkCachePrefs.enableFlag = true
                            JunkCachePrefs.lastJunkName = homeActivity.getString(2131886796)
                            // A positive debug timeout overrides the remote one and is truncated,
                            // so 12.7 becomes 12 seconds; 0 or less falls back to
                            // getDeepCleanTimeout.
                            val i2 =
                                if (AppDatabases.getPreferences(homeActivity).getDebugJunkScanTimeout() > 0.0f) AppDatabases.getPreferences(
                                    homeActivity
                                ).getDebugJunkScanTimeout()
                                    .toInt() else NavBarConfig.getDeepCleanTimeout(homeActivity)
                            // The log names the source by repeating the same debug-timeout check.
                            LogUtils.log(
                                "197DeepClean: 扫描超时时间：" + i2 + " 秒， " + (if (AppDatabases.getPreferences(
                                        homeActivity
                                    ).getDebugJunkScanTimeout() > 0.0f
                                ) "来自debug" else "来自远端")
                            )
                            AdHelper.appContext = homeActivity
                            // The timeout, logged in seconds, is multiplied by 1000 before it is
                            // passed on, so 30 becomes 30000.
                            homeActivity.junkScanViewModel.value.startScan(
                                i2 * 1000L,
                                false,
                                CleanScanChangeHandler(homeActivity, 1)
                            )
                        }
                    }
                }
                return Unit
            }

            3 -> {
                val viewHolder = p0 as BindingAdapter.AdapterBinding
                val storyFragment = target as StoryBaseFragment
                // Only a String payload equal to the fragment's positionKey updates the row, and a
                // null payload is ignored; isFavorite 0 picks one icon, and any other value picks
                // the other.
                if (p1 is String && p1 == storyFragment.positionKey) {
                    val imageStory = viewHolder.model as ImageStory
                    val binding = viewHolder.binding as ItemStoryListBinding
                    if (imageStory.isFavorite == 0) {
                        binding.icon.setImageResource(2131232124)
                    } else {
                        binding.icon.setImageResource(2131232123)
                    }
                }
                return Unit
            }

            4 -> {
                val position = p0 as Int
                val storyPlayerActivity = target as StoryPlayerActivity
                // Position 0 fades both control bars in, but only when the filter selector is not
                // VISIBLE (0) and a story is loaded. Any other position fades them out if a story
                // exists.
                if (position == 0) {
                    val binding = storyPlayerActivity.binding as ActivityStoryPlayerBinding
                    if (binding.filterSelector.visibility != 0 && (storyPlayerActivity.story != null)) {
                        (storyPlayerActivity.binding as ActivityStoryPlayerBinding).playerController.clTopBar.alpha = 1.0f
                        (storyPlayerActivity.binding as ActivityStoryPlayerBinding).playerController.clTopBar.fadeIn()
                        (storyPlayerActivity.binding as ActivityStoryPlayerBinding).playerController.clBottomController.alpha = 1.0f
                        (storyPlayerActivity.binding as ActivityStoryPlayerBinding).playerController.clBottomController.fadeIn()
                    }
                } else if (storyPlayerActivity.story != null) {
                    (storyPlayerActivity.binding as ActivityStoryPlayerBinding).playerController.clTopBar.alpha = 1.0f
                    fadeOut((storyPlayerActivity.binding as ActivityStoryPlayerBinding).playerController.clTopBar)
                    (storyPlayerActivity.binding as ActivityStoryPlayerBinding).playerController.clBottomController.alpha = 1.0f
                    fadeOut((storyPlayerActivity.binding as ActivityStoryPlayerBinding).playerController.clBottomController)
                }
                return Unit
            }

            5 -> {
                val adapter = p0 as BindingAdapter
                val storySelectMusicActivity = target as StorySelectMusicActivity
                // The activity keeps this adapter before it is configured below.
                storySelectMusicActivity.adapter = adapter
                val generateViewId = View.generateViewId()
                // Uses the same registration as kind 0, here for StoryMusicBean items with the
                // music list binding; initialize runs before onBind is set.
                if (Modifier.isInterface(StoryMusicBean::class.java.modifiers)) {
                    adapter.addInterfaceType(StoryMusicBean::class.java, ConstantIntFunction(generateViewId, 5))
                } else {
                    adapter.typePool[StoryMusicBean::class.java] = IdValueFunction(generateViewId, 5)
                }
                adapter.bindingClasses[generateViewId] = ItemStoryMusicListBinding::class.java
                adapter.initialize()
                adapter.onBind = app.story2.FolderComparator(storySelectMusicActivity, 14)
                return Unit
            }

            // Forwards the flag and the possibly null Uri unchanged to the wrapped callback.
            6 -> {
                (this.target as ProcessFileCallback).invoke(p0 as Boolean, p1 as Uri?)
                return Unit
            }

            // Records one flag per path; a repeated path overwrites the earlier value.
            7 -> {
                val path = p0 as String
                val value = p1 as Boolean
                (this.target as HashMap<String, Boolean>)[path] = value
                return Unit
            }

            else -> {
                // The progress value and the flag z arrive together; z set to true can trigger the
                // one-time event below.
                val progress = p0 as Float
                val z = p1 as Boolean
                val fragment = this.target as ColorPickerFragment
                // The flag is cleared before logging, so the event fires at most once until
                // something sets needsReloadFourth again.
                if (z && fragment.needsReloadFourth) {
                    fragment.needsReloadFourth = false
                    EventTracking.Logger2.logEvent("edit_array__edit_array_character")
                }
                // The pair is published on every call, whatever z is; setValue, unlike postValue,
                // must run on the main thread.
                fragment.viewModel.fontSpacingLiveData
                    .setValue(Pair(progress, z))
                return Unit
            }
        }
    }
}
