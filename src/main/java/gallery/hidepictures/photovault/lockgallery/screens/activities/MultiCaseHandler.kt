/*
 * Each instance keeps the three values given to its constructor and reads them in invoke according
 * to kind. The three-argument constructor always gives the font-row kind; the four-argument one
 * takes kind explicitly and types target as a KeyEvent.Callback. The font branch rebinds a
 * possibly reused row, so it first detaches the download callback left under its key before
 * attaching a new one. The guide branch shares the static GuideHelper.isGuiding flag with other
 * guide code: it sets the flag while a story guide is built and clears it whenever the guide flow
 * ends or is skipped.
 */
package gallery.hidepictures.photovault.lockgallery.screens.activities

import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.ui.activities.ShowPointCallback
import android.graphics.Point
import android.view.KeyEvent
import android.view.View

import app.list.ItemAdapter
import app.stats.AppSession
import android.view.View.OnClickListener
import com.binioter.guideview.GuideBuilder
import com.ga.editor.basecommon.AppType
import app.handler.AppConfig
import app.intent.ToastUtils
import app.ui.tips.TipStyleFormatted
import app.dispatch7.AppDatabases
import prefs.PreferenceStore
import fonts.FontLoader
import androidx.core.content.res.ResourcesCompat
import app.util3.ActivityStack
import app.util3.DensityUtil
import app.events.CompatChecks.VersionChecks
import views.ImageViewUtils

import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.guide.GuideHelper
import gallery.hidepictures.photovault.lockgallery.biz.guide.HomeGuideListener
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import gallery.hidepictures.photovault.lockgallery.biz.main.MainGuideCallback
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyRecyclerView

import me.selnotec.imaging.databinding.ItemImgFontBinding
import me.selnotec.imaging.fragment.SubFontFragment
import me.selnotec.imaging.viewmodel.IMGViewModel
import me.selnotec.imaging.fragment.FontItemClickListener
import me.selnotec.imaging.utils.FontItem

import np.NPFog

/**
 * One callback type serving three unrelated jobs, picked by kind: 0 opens the resize popup for an item in the
 * pager once permission is granted, 1 binds one font row in SubFontFragment's list, any other value
 * drives the home story guide. The meaning of target, data and extra changes with kind, and each
 * branch casts them without checks, so a mismatched constructor call fails with ClassCastException
 * on invoke.
 */
class MultiCaseHandler : Function1<Any?, Any> {
    @JvmField
    val kind: Int

    @JvmField
    val target: Any?

    @JvmField
    val data: Any?

    @JvmField
    val extra: Any?

    constructor(kind: Int, target: KeyEvent.Callback?, data: Any?, extra: Any?) {
        this.kind = kind
        this.target = target
        this.data = data
        this.extra = extra
    }

    /**
     * Fixes kind to 1: data is the font key, extra is the font list later passed to the click
     * listener, and target is the owning fragment.
     */
    constructor(data: String?, extra: List<*>?, target: SubFontFragment?) {
        this.kind = 1
        this.data = data
        this.target = target
        this.extra = extra
    }

    override fun invoke(arg: Any?): Any {
        when (kind) {
            0 -> {
                // A false argument does nothing; a non-Boolean argument throws ClassCastException.
                if (arg as Boolean) {
                    val activity = target as ViewPagerActivity
                    val path = data as String
                    val point = extra as Point
                    // Private items open the resize popup at once; public ones first ask for
                    // write access with a one-element list holding just this path (as the twin
                    // UiActionFunction does).
                    if (activity.isPrivate) {
                        ViewPagerActivity.showPopupAt(activity, path, point)
                    } else {
                        activity.checkAndRequestPermissions(
                            arrayListOf(path),
                            arrayListOf(path),
                            path,
                            ShowPointCallback(activity, path, point)
                        )
                    }
                }
                return Unit
            }
            1 -> {
                // The argument is the adapter binding of the row being bound; its model must be a
                // FontItem and its binding an ItemImgFontBinding.
                val bind = arg as ItemAdapter.AdapterBinding
                val item = bind.model as FontItem
                val binding = bind.binding as ItemImgFontBinding
                val fontKey = data as String
                val downloadMgr = item.httpManager
                // The callback registered under this key is removed and its view fields nulled, so
                // an older download no longer updates views that now show another font.
                val downloadTask = downloadMgr?.removeDownloadCallBack(fontKey)
                if (downloadTask is SubFontFragment.FontDownloadCallback) {
                    downloadTask.fontItem = null
                    downloadTask.cardView = null
                    downloadTask.progressIndicator = null
                    downloadTask.imageView = null
                }
                // The progress card and the download button both start hidden and are shown again
                // below only when needed.
                ImageViewUtils.hide(binding.cardView)
                val downloadButton = binding.fontImage
                ImageViewUtils.hide(downloadButton)
                val fontId = item.name
                // Only the font named exactly "Default" shows its name as text in a bundled
                // typeface; every other font shows an icon instead.
                val isDefault = fontId == "Default"
                val fontImage = binding.resultImage
                val textView = binding.label
                if (isDefault) {
                    textView.setText(fontId)
                    // The bundled typeface depends on the app type: GALLERY2 uses gorgeous_font,
                    // all other types use admire_font.
                    if (AppConfig.appType == AppType.GALLERY2) {
                        textView.setTypeface(FontLoader.load(R.font.gorgeous_font, bind.context))
                    } else {
                        textView.setTypeface(FontLoader.load(R.font.admire_font, bind.context))
                    }
                    ImageViewUtils.show(textView)
                    ImageViewUtils.hide(fontImage)
                } else {
                    val context = bind.context
                    val resources = context.resources
                    val packageName = context.packageName
                    // The icon is looked up at runtime by iconName among the mipmap resources of
                    // the app's own package.
                    fontImage.setImageResource(resources.getIdentifier(item.iconName, "mipmap", packageName))
                    ImageViewUtils.show(fontImage)
                    ImageViewUtils.hide(textView)
                }
                val needPro = item.needPro
                val fragment = target as SubFontFragment
                // The card stroke marks pro-only fonts with color_ffd400 and all others with
                // kdesign_white.
                val numNeedPro = if (needPro) {
                    ResourcesCompat.getColor(fragment.resources, R.color.color_ffd400, null)
                } else {
                    ResourcesCompat.getColor(fragment.resources, R.color.kdesign_white, null)
                }
                binding.fontCard.setStrokeColor(numNeedPro)
                val tvFontName = binding.fontName
                // The name text is filled in but kept hidden.
                ImageViewUtils.hide(tvFontName)
                tvFontName.text = fontId
                val downloadMgr2 = item.httpManager
                val underlineView = binding.cardView
                // While a download runs, the progress card replaces the download button. A fresh
                // FontDownloadCallback bound to this row's views is registered under the key, so
                // progress reaches the row now on screen.
                if (downloadMgr2 != null && downloadMgr2.isDownloading) {
                    ImageViewUtils.show(underlineView)
                    ImageViewUtils.hide(downloadButton)
                    val downloadMgr3 = item.httpManager
                    if (downloadMgr3 != null) {
                        val progressBar = binding.progressIndicator
                        val downloadTask2 = fragment.FontDownloadCallback(fontKey, item, underlineView, progressBar, downloadButton)
                        downloadMgr3.addDownloadCallBack(fontKey, downloadTask2)
                    }
                } else {
                    ImageViewUtils.hide(underlineView)
                    // downloaded is refreshed from the font cache on every bind, so a font cached
                    // since the last bind loses its download button.
                    item.downloaded = IMGViewModel.isFontCached(item)
                    val usable = item.downloaded
                    if (usable) {
                        ImageViewUtils.hide(downloadButton)
                    } else {
                        ImageViewUtils.show(downloadButton)
                        val downloading = item.downloading
                        // With no running download, a font flagged as downloading gets the
                        // ic_smart_cutout background instead of the download icon.
                        val buttonBg = if (downloading) {
                            R.drawable.ic_smart_cutout
                        } else {
                            R.drawable.icon_font_down
                        }
                        downloadButton.setBackgroundResource(buttonBg)
                    }
                }
                // extra must be a List<FontItem>; the unchecked cast only fails later, when an
                // element is used.
                val clickListener = FontItemClickListener(fragment, fontKey, item, extra as List<FontItem>, bind, binding)
                binding.root.setOnClickListener(clickListener)
                // The progress card stops the running download, as in FontItemBinder.
                val downClickListener = OnClickListener { fragment.viewModel.closeConnection(item) }
                underlineView.setOnClickListener(downClickListener)
                return Unit
            }
            else -> {
                // Any other kind: the argument is a guide event, data the main guide callback,
                // target the recycler and extra the main activity.
                val guideEvent = arg as GuideHelper.GuideEvent
                val guideCallback = data as MainGuideCallback
                val isShowStory = guideEvent == GuideHelper.GuideEvent.SHOW_STORY
                // Events other than SHOW_STORY clear isGuiding and are forwarded to the callback.
                // SHOWING_GUIDING is the exception: it is dropped without touching the flag.
                if (!isShowStory) {
                    val isShowingGuide = guideEvent == GuideHelper.GuideEvent.SHOWING_GUIDING
                    if (!isShowingGuide) {
                        GuideHelper.isGuiding = false
                        guideCallback.invoke(guideEvent)
                    }
                    return Unit
                }
                val recyclerView = target as MyRecyclerView
                // Only the recycler's second child (index 1) is searched for the story view.
                val storyView = recyclerView.getChildAt(1)?.findViewById<View>(NPFog.d(2124665475))

                val isVisible = GuideHelper.isChildVisible(recyclerView, 1)
                val showStory = PreferenceStore.getBoolean("config_show_story", true)
                // The guide needs the view to exist, that child to be visible and
                // config_show_story to be on (default true). Otherwise the flag is cleared and the
                // flow moves on to SHOW_DIALOG.
                val canShow = storyView != null && isVisible && showStory
                if (!canShow) {
                    GuideHelper.isGuiding = false
                    guideCallback.invoke(GuideHelper.GuideEvent.SHOW_DIALOG)
                    return Unit
                }
                val activity = extra as MainActivity
                // When the activity is no longer alive nothing happens, and isGuiding is left as
                // it was.
                val isAlive = ActivityStack.isAlive(activity)
                if (isAlive) {
                    val versionCode = ToastUtils.appPreferences(AppSession.getInstance()).getFirstInstallCode()
                    // For a first-install code of 198 the story tips show at once, with no guide
                    // overlay.
                    if (versionCode == 198) {
                        GuideHelper.showStoryTips(storyView!!, activity, guideCallback)
                    } else {
                        // A guide already in progress makes this request report SHOWING_GUIDING
                        // instead of starting a second one.
                        if (GuideHelper.isGuiding) {
                            guideCallback.invoke(GuideHelper.GuideEvent.SHOWING_GUIDING)
                        } else {
                            // Set before the guide is built, so a request arriving while this one
                            // runs reports SHOWING_GUIDING.
                            GuideHelper.isGuiding = true
                            val storeConnected = AppDatabases.getPreferences(activity).isStoryGuideHigher()
                            val updateShown = ToastUtils.appPreferences(activity).isUpdateOldUser()
                            // The preference default is true only for a user who updated from an
                            // install older than 198; an explicit stored value wins over both.
                            val showGuidePrefDef = updateShown && VersionChecks.isOlderThan198
                            val showGuidePref = PreferenceStore.getBoolean("show_guide_story", showGuidePrefDef)
                            if (showGuidePref) {
                                val builder = GuideBuilder()
                                // All four dimensions are read in pixels; which of them are
                                // applied depends on storeConnected.
                                val offsetY = activity.resources.getDimensionPixelSize(R.dimen.store_guide_view_y)
                                val guideTopPadding = activity.resources
                                    .getDimensionPixelSize(R.dimen.store_guide_view_padding_top)
                                val contentBottomPadding = activity.resources
                                    .getDimensionPixelSize(R.dimen.store_guide_view_padding_bottom)
                                val brokenLandingSlotPc = activity.resources
                                    .getDimensionPixelSize(R.dimen.store_guide_view_padding_bottom_abnorm)
                                builder.setTargetView(storyView!!)
                                builder.c()
                                builder.d()
                                // 14 dp converted for the activity's density, e.g. 42 px at
                                // density 3.
                                val borderWidth = DensityUtil.dp2px(activity, 14f)
                                builder.e(borderWidth)
                                // With isStoryGuideHigher set, the abnormal bottom padding, the
                                // top padding (twice) and the y offset are applied. Otherwise the
                                // regular bottom padding is passed to both j and g.
                                if (storeConnected) {
                                    builder.j(brokenLandingSlotPc)
                                    builder.h(guideTopPadding)
                                    builder.i(guideTopPadding)
                                    builder.g(offsetY)
                                } else {
                                    builder.j(contentBottomPadding)
                                    builder.g(contentBottomPadding)
                                }
                                // HomeGuideListener gets the same story view, activity and
                                // callback for the events of the shown guide.
                                val listener = HomeGuideListener(storyView!!, activity, guideCallback)
                                builder.k(listener)
                                val storyComponent = TipStyleFormatted(storyView!!)
                                builder.addComponent(storyComponent)
                                val guide = builder.b()
                                guide.b(activity)
                                // The shown guide is stored with its story view through
                                // GuideHelper.attachGuide.
                                GuideHelper.attachGuide(storyView!!, guide)
                            } else {
                                // With the guide preference off, the guide is marked skipped, the
                                // flag released and the story tips shown directly.
                                GuideHelper.skipGuide()
                                GuideHelper.isGuiding = false
                                GuideHelper.showStoryTips(storyView!!, activity, guideCallback)
                            }
                        }
                    }
                }
                return Unit
            }
        }
    }
}
