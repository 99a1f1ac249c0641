/*
 * A single two-argument function object whose behaviour is chosen by fnType, so one class can
 * stand in for several unrelated callbacks. The source captured at construction and both arguments
 * are cast to the types each branch needs, so a mismatched fnType, source or argument throws
 * ClassCastException at call time. Branch 0 positions a view over a bitmap frame. Branches 2 and 3
 * and the else branch register a model class, its binding class and a bind callback on a list
 * adapter, and the other branches forward events to the source. Every branch except 1 returns
 * Unit.
 */
package com.lanbetec.photoeditor.view

import android.graphics.RectF
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.list.ItemAdapter as BindingAdapter
import app.callbacks3.IdValueFunction
import app.dispatch4.DispatchLambda2
import app.dispatch4.DispatchingLambda
import app.gallery.model.FolderItem
import app.imageeditor.view.ConstantIntValue
import app.util5.showToastFull
import com.google.ads.mediation.moloco.MolocoInterstitialAd
import com.moloco.sdk.publisher.InterstitialAd
import com.moloco.sdk.publisher.MolocoAdError
import com.bramerel.edit.neweditor.ConstantIntFunction
import com.bramerel.edit.neweditor.EffectOriginHolderCreator
import com.bramerel.edit.neweditor.adjust.HslHelper
import com.bramerel.edit.neweditor.adjust.HslItemBinder
import com.bramerel.edit.neweditor.crop.AspectRatioFragment
import com.bramerel.edit.neweditor.crop.CropRatioTable
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaModel as CollageItem
import gallery.hidepictures.photovault.lockgallery.biz.select.CollageListFragment
import gallery.hidepictures.photovault.lockgallery.biz.select.ImgSelectActivity
import gallery.hidepictures.photovault.lockgallery.databinding.EditorItemCropBinding
import gallery.hidepictures.photovault.lockgallery.databinding.EditorItemHslBinding
import gallery.hidepictures.photovault.lockgallery.databinding.ZlMainGridItemBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseStorageAccessActivity
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.PickMediumDialog
import gallery.hidepictures.photovault.lockgallery.help.activities.DragSortActivity
import gallery.hidepictures.photovault.lockgallery.media.utils.CameraUtil
import gallery.hidepictures.photovault.lockgallery.common.utils.CameraIntentHelper
import java.io.File
import java.lang.reflect.Modifier
import jp.co.cyberagent.android.gpuimage.entity.HSlModel

class SetupCallbackAdapter(
    private val source: Any?,
    private val fnType: Int,
) : (Any?, Any?) -> Any? {

    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        return when (fnType) {
            0 -> {
                val view = p1 as View
                val rect = p2 as RectF
                // Scales the view so its measured size matches the frame. For example, a 540x960
                // frame over a view measured 1080x1920 gives a scale of 0.5 on both axes. The view
                // must already be measured, because its sizes are the divisors.
                view.scaleX = rect.width() / view.measuredWidth
                view.scaleY = rect.height() / view.measuredHeight
                // Scaling pivots on the view's centre by default, so shifting by the difference
                // between the frame centre and the host's bounds centre lines up the centres of a
                // sibling laid out over the same area. For example, a frame centred at (600, 960)
                // in bounds centred at (540, 960) moves the view 60 px right.
                view.translationX = rect.centerX() - (source as BrotherAwareImageView).viewBounds.centerX()
                view.translationY = rect.centerY() - source.viewBounds.centerY()
                Unit
            }

            1 -> {
                val ad = p1 as InterstitialAd?
                val error = p2 as MolocoAdError.AdCreateError?
                MolocoInterstitialAd.a(source as MolocoInterstitialAd, ad, error)
            }

            2 -> {
                val dispatchAdapter = p1 as BindingAdapter
                val recyclerView = p2 as RecyclerView
                // A fresh id is generated on each call. It keys the binding class in bindingClasses and the
                // layout chosen for the model class, so both must use the same value.
                val layoutId = View.generateViewId()
                val adapter = dispatchAdapter
                val modelClazz = HSlModel::class.java
                // interface models are registered separately from concrete model classes
                if (Modifier.isInterface(modelClazz.modifiers)) {
                    dispatchAdapter.addInterfaceType(
                        modelClazz,
                        ConstantIntFunction(layoutId, 1),
                    )
                } else {
                    dispatchAdapter.typePool[modelClazz] = IdValueFunction(layoutId, 2)
                }
                dispatchAdapter.bindingClasses[layoutId] = EditorItemHslBinding::class.java
                // onBind is replaced rather than chained, so the last setup to run decides how
                // items are bound.
                dispatchAdapter.onBind = HslItemBinder((source as HslHelper), adapter)
                Unit
            }

            3 -> {
                val dispatchAdapter = p1 as BindingAdapter
                val recyclerView = p2 as RecyclerView
                val layoutId = View.generateViewId()
                val adapter = dispatchAdapter
                val modelClazz = CropRatioTable::class.java
                // As in the HSL branch, interface model classes go through addInterfaceType, and concrete ones
                // are stored in typePool.
                if (Modifier.isInterface(modelClazz.modifiers)) {
                    dispatchAdapter.addInterfaceType(
                        modelClazz,
                        ConstantIntValue(layoutId, 3),
                    )
                } else {
                    dispatchAdapter.typePool[modelClazz] = EffectOriginHolderCreator(layoutId, 2)
                }
                dispatchAdapter.bindingClasses[layoutId] = EditorItemCropBinding::class.java
                dispatchAdapter.onBind = DispatchingLambda(
                    6,
                    source as AspectRatioFragment,
                    adapter,
                )
                Unit
            }

            4 -> {
                val holder = p1 as BindingAdapter.AdapterBinding
                val btn = p2 as Int
                // The model is cast to CollageItem only for the two handled ids.
                val fragment = source as CollageListFragment
                // Clicks are told apart by view id. One id deletes the tapped item at its model
                // position, another previews its media path, and any other id is ignored.
                if (btn == 2131363222) {
                    fragment.deleteItem(holder.modelPosition, holder.model as CollageItem, false)
                } else if (btn == 2131363240) {
                    fragment.previewItem((holder.model as CollageItem).media.path)
                }
                Unit
            }

            5 -> {
                val supported = p1 as Boolean
                val uri = p2 as Uri?
                if (supported) {
                    // The source is cast to ImgSelectActivity only here, so a wrong source fails
                    // only when supported is true.
                    val activity = source as ImgSelectActivity
                    // For "recent_photos_path" and "favorites" no directory is passed. Any other
                    // path gets the photo created inside recentPhotosPath (as ImgSelectPicker).
                    val isRecent = activity.recentPhotosPath == "recent_photos_path"
                    // path stays the empty string unless the camera call returns a non-null
                    // result.
                    var path = ""
                    val result: String?
                    if (!isRecent && activity.recentPhotosPath != "favorites") {
                        result = CameraIntentHelper.dispatchTakePicture(activity, File(activity.recentPhotosPath))
                        if (result != null) {
                            path = result
                        }
                    } else {
                        result = CameraIntentHelper.dispatchTakePicture(activity, null)
                        if (result != null) {
                            path = result
                        }
                    }
                    // photoPath is set even when it is empty. An empty path means no file path
                    // was created, and the user is shown a toast.
                    activity.photoPath = path
                    if (path.length == 0) {
                        // The toast text comes from a string resource and is shown as a failure,
                        // with an icon.
                        val string = activity.getString(2131887740)
                        activity.showToastFull(string, showIcon = true, success = false)
                    }
                } else {
                    val i = ImgSelectActivity.DEFAULT_INDEX
                }
                Unit
            }
            6 -> {
                // Forwards both arguments unchanged to the source, which must be a (Boolean, Uri?)
                // function. Its result is discarded and Unit is returned.
                val supported = p1 as Boolean
                val uri = p2 as Uri?
                val callback = gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity.pendingUriCallback
                @Suppress("UNCHECKED_CAST")
                val action = source as (Boolean, Uri?) -> Any?
                action.invoke(supported, uri)
                Unit
            }

            7 -> {
                val positionStart = p1 as Int
                val itemCount = p2 as Int
                (source as PickMediumDialog).adapter?.notifyItemRangeChanged(positionStart, itemCount)
                Unit
            }

            else -> {
                val dispatchAdapter = p1 as BindingAdapter
                val recyclerView = p2 as RecyclerView
                val requestCode = DragSortActivity.REQUEST_CODE
                val layoutId = View.generateViewId()
                (source as DragSortActivity).adapter = dispatchAdapter
                val modelClazz = FolderItem::class.java
                // This is the same registration as in the HSL and crop branches, using the
                // activity's layout functions for folder items and the grid item binding.
                if (Modifier.isInterface(modelClazz.modifiers)) {
                    dispatchAdapter.addInterfaceType(
                        modelClazz,
                        DragSortActivity.SortOrderFunction(layoutId),
                    )
                } else {
                    dispatchAdapter.typePool[modelClazz] = DragSortActivity.GridItemLayoutFunction(layoutId)
                }
                dispatchAdapter.bindingClasses[layoutId] = ZlMainGridItemBinding::class.java
                dispatchAdapter.onBind = DispatchLambda2(
                    source,
                    16,
                )
                Unit
            }
        }
    }
}
