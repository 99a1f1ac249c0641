package com.bramerel.edit.neweditor.adjust

import android.view.View
import gallery.hidepictures.photovault.lockgallery.biz.hide
import gallery.hidepictures.photovault.lockgallery.biz.visible
import gallery.hidepictures.photovault.lockgallery.databinding.EditorCurvePanelBinding
import gallery.hidepictures.photovault.lockgallery.databinding.EditorItemAdjustBinding
import app.list.ItemAdapter as BindingAdapter
import storage.FileWriter
import resources.Strings

/**
 * Kind 0 binds one AdjustOption row, with owner cast to AdjustRVHelper and panel to its
 * BindingAdapter. Any other kind treats owner as the curve panel binding and panel as CurveHelper.
 */
class AdjustBindHandler(
    val kind: Int,
    val owner: Any,
    val panel: Any
) : (Any) -> Unit {

    override fun invoke(it: Any) {
        when (kind) {
            0 -> {
                val h = it as BindingAdapter.AdapterBinding
                val m = h.model as AdjustOption
                val b = h.binding as EditorItemAdjustBinding
                val type = m.type
                // Only type 0 can show the new tag, and only when the stored flag is true; with no
                // stored flag it stays hidden.
                if (type == 0) {
                    b.newTag.visible(FileWriter.getBoolean("editor_fixrange_new_tag_need_show", false))
                } else {
                    b.newTag.hide()
                }
                // set icon name
                b.fixRangeTitle.text = Strings.getString(AdjustOption.nameRes[type])
                val iconRes = AdjustOption.iconRes[type]
                val icon = b.fixRangeIcon
                icon.setImageResource(iconRes)
                val selectedView = b.fixRangeSelected
                selectedView.visible(m.showIndicator)
                // selected state
                val isSelected = m.selected
                val nameView = b.fixRangeTitle
                if (isSelected) {
                    nameView.setTextColor(Strings.getColor(2131099832))
                    nameView.compoundDrawables[1]?.setTint(Strings.getColor(2131099832))
                    icon.setColorFilter(Strings.getColor(2131099832))
                    selectedView.setColorFilter(Strings.getColor(2131099832))
                } else {
                    nameView.setTextColor(Strings.getColor(2131099887))
                    nameView.compoundDrawables[1]?.setTint(Strings.getColor(2131100925))
                    selectedView.clearColorFilter()
                    icon.clearColorFilter()
                }
                // INVISIBLE rather than GONE keeps the indicator's layout space, so the row does
                // not shift when it toggles.
                if (m.showIndicator) {
                    selectedView.visibility = View.VISIBLE
                } else {
                    selectedView.visibility = View.INVISIBLE
                }

                // The listener captures this holder and model, so it is set again on every bind to
                // follow the recycled view.
                b.parent.setOnClickListener(
                    AdjustOptionClickListener(owner as AdjustRVHelper, panel as BindingAdapter, m, h)
                )
            }
            else -> {
                val b = owner as EditorCurvePanelBinding

                com.lanbetec.photoeditor.view.ToneCurveView.setNum_points(2)
                (panel as CurveHelper).selectChannel(b.show.id)
                val toneCurveView = b.toneCurveView
                // The opacity control is full strength only while the curve has focus and is above
                // its minimum point count; otherwise it is dimmed to half.
                val enabled = when {
                    !toneCurveView.isAtMinPoints() && toneCurveView.isFocus() -> {
                        true
                    }
                    else -> {
                        false
                    }
                }

                b.opacity.alpha = if (enabled) 1.0f else 0.5f
            }
        }
    }
}
