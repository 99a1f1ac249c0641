/*
 * Handles clicks for two unrelated cases chosen by branchIndex: 0 picks a collage crop ratio, and
 * any other value checks and confirms a new folder name in a dialog. The constructor values are
 * untyped and each branch casts them to what it needs, so passing the wrong objects for a branch
 * fails with a ClassCastException at click time. In the ratio branch the chosen ratio goes into
 * the activity-scoped CollageViewModel as a preview scale and a suffix, and then the list is
 * refreshed and scrolled. In the folder branch the name reaches the item callback only after every
 * check passes.
 */
package com.bramerel.edit.collage.collage

import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch3.AppUtils
import app.intent.EditTextUtils
import app.intent.PathUtils
import app.list.ItemAdapter
import app.stats.AppSession
import ads.loader.AdHelper
import com.syvinix.easyrv.layoutmanager.HoverLinearLayoutManager
import com.bramerel.edit.neweditor.crop.CropRatio
import gallery.hidepictures.photovault.lockgallery.databinding.DialogCreateNewFolderBinding
import gallery.hidepictures.photovault.lockgallery.dialog.NewFolderDialogBuilder
import logging.Logger2

class CollageClickHandler(fragment: Any, item: Any, adapter: Any, holder: Any, switchIndex: Int): View.OnClickListener
{
    val branchIndex: Int = switchIndex
    val fragment: Any = fragment
    val item: Any = item
    val holder: Any = holder
    val adapter: Any = adapter

    override fun onClick(v: View) {
        when (this.branchIndex) {
            0 -> {
                val fragment = this.fragment as CollageFragment
                // Clears every flag first, so the clicked CropRatio is the only one left selected
                // among cropItems.
                val itr = fragment.cropItems.iterator()
                while (itr.hasNext()) {
                    (itr.next() as CropRatio).selected = false
                }
                val item = this.item as CropRatio
                item.selected = true
                item.getTitleResId()
                // The ratio is truncated to whole numbers and rebuilt as "w:h", so 16 and 9 give
                // "16:9" and the split below yields two parts.
                val targetRatio =
                    "" + item.getRatioType().widthRatio.toInt() + ":" + item.getRatioType().heightRatio.toInt()
                val info: CollageViewModel =
                    ViewModelProvider(fragment.requireActivity()).get(CollageViewModel::class.java)
                val strArray = targetRatio.split(":")
                if (strArray.size == 2) {
                    try {
                        val targetWidth = strArray[0].toFloat()
                        val targetHeight = strArray[1].toFloat()
                        // The preview scale is width over height, so 16:9 gives about 1.78 and 1:1
                        // gives 1.0.
                        info.previewScaleLiveData.setValue((targetWidth / targetHeight))
                        // The suffix keeps the whole numbers, so 16:9 becomes "_16_9" and the
                        // event name below becomes "collage_select_ratio_16_9".
                        info.ratioSuffix = "_" + targetWidth.toInt() + "_" + targetHeight.toInt()
                        AppUtils.logMessage("选中的模板Scale是：${"" + info.ratioSuffix}")
                        val collageShape = "collage_select_ratio" + info.ratioSuffix
                        AppSession.getContext()
                        AdHelper.logSimpleEvent(
                            AppSession.getContext(),
                            "collage_detail",
                            "action",
                            collageShape as String
                        )
                        Logger2.log("SendGA: collage_detail -> $collageShape")
                    } catch (e: NumberFormatException) {
                    }
                }
                (adapter as ItemAdapter).notifyDataSetChanged()
                // The holder's modelPosition becomes the smooth-scroll target below.
                val itemWidth = (holder as ItemAdapter.AdapterBinding).modelPosition
                val layoutManager = fragment.getBinding().recyclerView2.getLayoutManager()
                val hoverHelper = (layoutManager as HoverLinearLayoutManager).a
                if (hoverHelper != null) {
                    hoverHelper.enabled = true
                }
                fragment.getBinding().recyclerView2.setOverScrollMode(View.OVER_SCROLL_NEVER)
                (fragment.getBinding().recyclerView2.layoutManager as LinearLayoutManager).smoothScrollToPosition(
                    fragment.getBinding().recyclerView2,
                    RecyclerView.State(), itemWidth
                )
            }
            else -> {
                // In this branch holder is a lazily created dialog binding, item is the callback
                // that receives the name, and adapter is the dialog to close.
                val e = this.holder as Lazy<*>
                val itemName: String =
                    EditTextUtils.getText((e.value as DialogCreateNewFolderBinding).folderNameInput)
                // Each failed check shows its own message in the same error TextView and leaves
                // the dialog open.
                if (itemName.length == 0) {
                    val errorView = (e.value as DialogCreateNewFolderBinding).textView
                    errorView.setText(2131886479)
                    errorView.setVisibility(View.VISIBLE)
                } else if (PathUtils.isValidName(itemName)) {
                    for (info in (fragment as NewFolderDialogBuilder).lockFolderInfos) {
                        // TextUtils.equals compares exactly, so names that differ only in case
                        // count as distinct.
                        if (TextUtils.equals(info.name, itemName)) {
                            val errorView = (e.value as DialogCreateNewFolderBinding).textView
                            errorView.setText(2131886152)
                            errorView.setVisibility(View.VISIBLE)
                            // Returning here skips both the callback and the dismiss when the name
                            // is a duplicate.
                            return
                        }
                    }
                    (item as Function1<String, Unit>).invoke(itemName)
                    (adapter as AlertDialog).dismiss()
                } else {
                    val errorView = (e.value as DialogCreateNewFolderBinding).textView
                    errorView.setText(2131887008)
                    errorView.setVisibility(View.VISIBLE)
                }
            }
        }
    }
}
