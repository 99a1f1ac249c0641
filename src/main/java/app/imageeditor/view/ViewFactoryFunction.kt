/*
 * Routes many unrelated lazy initializers and one-shot actions through a single Callback class.
 * invoke switches on the id given at construction and casts receiver to the type that branch
 * expects, so an id paired with the wrong receiver type fails with ClassCastException. Branches
 * return the object they build (a view binding, ViewModel, adapter or view), a Boolean or Int
 * result, or Unit for side-effect-only actions. Any id without its own branch, such as 17, 18 or a
 * negative one, reaches the else branch.
 */
package app.imageeditor.view

import android.content.Context
import android.view.ViewConfiguration
import androidx.lifecycle.ViewModelProvider
import app.dialogs.DialogBase
import app.dialogs.VerificationMethodDialog
import analytics.logAnalyticsParam
import app.holder.AppHolder
import of.Callback
import com.ga.editor.basecommon.language.LanguageUtils
import com.ga.editor.basecommon.widget.TypeFaceTextView
import com.lanbetec.matting.ImageContours
import com.lanbetec.photo.component.edit.composite.view.CompositeEditView
import com.lanbetec.photoeditor.view.ColorRadioButtonKt
import com.inmobi.media.X5_2
import com.inmobi.media.Xn
import com.inmobi.media.db_2
import com.inmobi.media.lj
import com.inmobi.media.q_2
import com.inmobi.media.we_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.E_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.J_2
import com.bramerel.edit.collage.CollageActivity
import com.bramerel.edit.collage.collage.CollageActionHandler
import com.bramerel.edit.collage.collage.CollageFragment
import com.bramerel.edit.collage.collage.LastItemScrollListener
import com.bramerel.edit.neweditor.crop.CropRatioTable
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanScanFragment
import gallery.hidepictures.photovault.lockgallery.biz.deepclean.DCResultActivity
import gallery.hidepictures.photovault.lockgallery.biz.deepclean.DCScanActivity
import gallery.hidepictures.photovault.lockgallery.biz.story.manager.StorySortActivity
import gallery.hidepictures.photovault.lockgallery.biz.thridpart.ThirdPartActivity
import gallery.hidepictures.photovault.lockgallery.biz.videoedit.VideoEditorActivity
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityDeepCleanScanBinding
import gallery.hidepictures.photovault.lockgallery.databinding.DialogEmailCheckBinding
import gallery.hidepictures.photovault.lockgallery.databinding.DialogInitFingerprintUnlockBinding
import gallery.hidepictures.photovault.lockgallery.databinding.DialogVerificationMethodBinding
import gallery.hidepictures.photovault.lockgallery.databinding.EditorFilterPanelBinding
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.EmailCheckDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.FingerprintUnlockDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.PickMediumDialog
import gallery.hidepictures.photovault.lockgallery.ss.views.CLeanModel
import gallery.hidepictures.photovault.lockgallery.ss.views.CLeanModelFactory
import gallery.hidepictures.photovault.lockgallery.media.utils.ToastUtils
import app.intent.ActivityHelper
import app.util5.IntentUtils
import me.selnotec.imaging.Gallery2TextManager
import me.selnotec.imaging.fragment.ColorFragment
import me.selnotec.imaging.fragment.FontFragment
import me.selnotec.imaging.viewmodel.IMGViewModel
import me.selnotec.imaging.widget.ImageEditLayout
import recycler.RecyclerUtils
import extensions.lockScreen

/**
 * Shared callback that runs one of several lazy initializers or actions, chosen by [id],
 * against [receiver].
 */
class ViewFactoryFunction(val receiver: Any, val id: Int) : Callback {
  /**
   * Every branch returns directly, so exactly one action runs per call.
   */
  override fun invoke(): Any? {
    when(id) {
        // This builds the same handle view type that BaseStickerView creates lazily, using the
        // sticker's own context.
        0 -> return AroundDrawImageView((receiver as BaseStickerView).context)
        1 -> {
            val dialog = receiver as DialogBase
            // "30" fills the format argument of the PleaseResetWithin30Days resource.
            val text = dialog.context.getString(R.string.PleaseResetWithin30Days, "30")
            ToastUtils.showToastText(dialog.context, text, true, true, false)
            return Unit
        }
        2 -> return DialogVerificationMethodBinding.inflate((receiver as VerificationMethodDialog).layoutInflater)
        3 -> return (receiver as ColorRadioButtonKt).findViewById<TypeFaceTextView>(R.id.default_action_bar_title)
        4 -> return E_2.i(receiver as E_2)
        // The safe call skips the callback when no listener is set, yet the branch still returns
        // Unit.
        5 -> {
            (receiver as J_2).adShowListener?.b()
            return Unit
        }
        6 -> return EditorFilterPanelBinding.inflate((receiver as CollageActivity).getLayoutInflater())
        // The ratio list is cleared first so that a second invoke does not append duplicates; one
        // CropRatioTable is added per index, e.g. five compact ratios yield indices 0 to 4.
        7 -> return (receiver as CollageFragment).run {
            val count = CropRatioTable.compactRatios.size
            ratioItems.clear()
            for (index in 0 until count) {
                ratioItems.add(CropRatioTable(index, true))
            }
            // This needs compactRatios to be non-empty, since index 0 is read without a check; the
            // first ratio starts marked dirty.
            ratioItems[0].dirty = true

            AppHolder.app
            // The logged value is the fixed string for the 3:4 ratio, whatever the list holds.
            logAnalyticsParam(AppHolder.app, "collage_detail", "action", "collage_select_ratio_3_4")

            val recyclerView = binding.recyclerView
            RecyclerUtils.setupLayout(recyclerView, 2, 14)
            val bindingAdapter = RecyclerUtils.setup(recyclerView, CollageActionHandler(this, 0))
            binding.recyclerView.adapter = bindingAdapter
            // Items are pushed only after the adapter is attached, and the adapter itself becomes
            // the branch's return value.
            bindingAdapter.updateItems(ratioItems)
            // In right-to-left layouts the arrow is turned 180 degrees so it points the other way.
            if (LanguageUtils.isRtl(requireContext())) {
                binding.arrowIcon.rotation = 180f
            }
            binding.recyclerView.addOnScrollListener(LastItemScrollListener(this))
            bindingAdapter
        }
        8 -> {
            // The ViewModel is scoped to the host activity, so the fragment shares one CLeanModel
            // instance with that activity; the factory is used only if no instance exists yet.
            val fragment = receiver as CleanScanFragment
            return ViewModelProvider(fragment.requireActivity(), CLeanModelFactory(fragment.requireActivity())).get(CLeanModel::class.java)
        }
        // Here the scope is DCResultActivity itself, so the model lives as long as that activity.
        9 -> return ViewModelProvider(receiver as DCResultActivity, CLeanModelFactory(receiver as DCResultActivity)).get(CLeanModel::class.java)
        10 -> return ActivityDeepCleanScanBinding.inflate((receiver as DCScanActivity).getLayoutInflater())
        11 -> {
            val aty = receiver as StorySortActivity
            // GUESS: the bars go back as StorySortActivity.onBackPressed gives them back when its drag
            // guide closes, then edge to edge as twin OrganizeActionHandler2 (updateSystemBarVisibility + lockScreen).
            ActivityHelper.resetBars(aty)
            aty.lockScreen()
            return Unit
        }
        12 -> {
            val intent = (receiver as ThirdPartActivity).intent
            return IntentUtils.isGetContentIntent(intent) && intent.getType().equals("*/*")
        }
        13 -> {
            (receiver as VideoEditorActivity).finish()
            return Unit
        }
        // The binding is inflated with the owning activity's inflater, not the dialog's.
        14 -> return DialogEmailCheckBinding.inflate((receiver as EmailCheckDialog).activity.layoutInflater)
        15 -> return DialogInitFingerprintUnlockBinding.inflate((receiver as FingerprintUnlockDialog).layoutInflater)
        16 -> return (receiver as PickMediumDialog).items
        // A fresh iterator is returned on every call over the receiving Iterable.
        19 -> return (receiver as Iterable<*>).iterator()
        // editView() must return a CompositeEditView or the cast throws.
        20 -> return ((receiver as Gallery2TextManager).editView() as CompositeEditView).imageView.bitmapVisibleFrame
        // Because the cast target is nullable, a null activity passes and only a non-null activity
        // that is not a listener throws; 0 is returned otherwise.
        21 -> {
            // Only checks that the host activity is an image listener
            (receiver as ColorFragment).activity as ImageEditLayout.OnImageEditListener?
            return 0
        }
        22 -> {
            val fragment = receiver as FontFragment
            // Any throwable, including requireActivity on a detached fragment, is printed and
            // turned into a null result. NewInstanceFactory needs IMGViewModel to have a
            // no-argument constructor.
            return runCatching {
                ViewModelProvider(fragment.requireActivity().viewModelStore,
                    ViewModelProvider.NewInstanceFactory()).get(
                    IMGViewModel::class.java)
            }.onFailure { it.printStackTrace() }.getOrNull()
        }
        // Ids 23 to 26 pass receiver to a function of its own class and return that result.
        23 -> return X5_2.a(receiver as X5_2)
        24 -> return Xn.a(receiver as Xn)
        25 -> return db_2.a(receiver as db_2)
        26 -> return lj.r(receiver as lj)
        // Unlike its neighbours, this branch only needs receiver to be a Context.
        27 -> return q_2.a(receiver as Context)
        else -> {
            return we_2.f(receiver as we_2)
        }
    }
  }
}
