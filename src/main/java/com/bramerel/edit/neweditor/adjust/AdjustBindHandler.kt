/*
 * Binds either one adjust-option row or the curve panel's tool state, depending on kind. For a
 * row, the model's index picks the title and icon from the AdjustOptionItem tables, enabled picks
 * the tint, and modified shows the marker. Each bind attaches a new AdjustOptionClickListener that
 * holds the current model and holder. The curve branch sets curve type 2, highlights the green
 * radio's channel and dims the first tool icon unless a point is selected while the curve is not
 * at its minimum point count.
 */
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
 * Kind 0 binds one AdjustOptionItem row, with owner cast to AdjustRVHelper and panel to its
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
                val m = h.model as AdjustOptionItem
                val b = h.binding as EditorItemAdjustBinding
                val type = m.index
                // Only index 0 can show the third icon, and only when the stored flag is set, with
                // false as the default; every other row hides it so a recycled view never keeps
                // it.
                if (type == 0) {
                    b.thirdIcon.visible(FileWriter.getBoolean("editor_fixrange_new_tag_need_show", false))
                } else {
                    b.thirdIcon.hide()
                }
                // set icon name
                b.titleText.text = Strings.getString(AdjustOptionItem.titleResIds[type] as Int)
                val iconRes = AdjustOptionItem.iconResIds[type] as Int
                val icon = b.secondIcon
                icon.setImageResource(iconRes)
                val selectedView = b.firstIcon
                selectedView.visible(m.modified)
                // selected state
                val isSelected = m.enabled
                val nameView = b.titleText
                // Enabled rows give the title, its top compound drawable, the icon and the marker
                // one color. Disabled rows clear the image filters and use separate colors for
                // text and drawable, so a recycled row never keeps the selected tint.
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
                // This last assignment decides the marker's state for the bind; INVISIBLE keeps
                // its layout space when the option is unmodified.
                if (m.modified) {
                    selectedView.visibility = View.VISIBLE
                } else {
                    selectedView.visibility = View.INVISIBLE
                }

                b.contentLayout.setOnClickListener(
                    AdjustOptionClickListener(owner as AdjustRVHelper, panel as BindingAdapter, m, h)
                )
            }
            else -> {
                val b = owner as EditorCurvePanelBinding

                b.toneCurveView.setCurveType(2)
                (panel as CurveHelper).highlightCurveChannel(b.colorRadioGreen.id)
                val toneCurveView = b.toneCurveView
                val enabled = when {
                    !toneCurveView.isAtMinPoints() && toneCurveView.hasSelection() -> {
                        true
                    }
                    else -> {
                        false
                    }
                }

                b.toolIconFirst.alpha = if (enabled) 1.0f else 0.5f
            }
        }
    }
}
