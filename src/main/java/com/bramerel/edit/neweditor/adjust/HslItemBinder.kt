/*
 * Binds one HSL color item. The item is sized to the helper's item width, and the first item gets
 * a dismiss icon unless the helper is in single mode. The color button is tinted from the model
 * and given an outer ring when its color is close to the dark panel background. A selected item
 * passes its position and model to the helper. Clicks go to ClickDispatcher with mode 0.
 */
package com.bramerel.edit.neweditor.adjust

import android.graphics.Color
import android.view.ViewGroup
import android.widget.FrameLayout
import app.list.ItemAdapter as BindingAdapter
import gallery.hidepictures.photovault.lockgallery.biz.makeInvisible
import gallery.hidepictures.photovault.lockgallery.biz.show
import gallery.hidepictures.photovault.lockgallery.databinding.EditorItemHslBinding
import jp.co.cyberagent.android.gpuimage.entity.HSlModel
import kotlin.jvm.internal.Ref

/**
 * HslItemBinder - binds data and handles item click events
 */
class HslItemBinder(
    val helper: HslHelper,
    val adapter: BindingAdapter,
) : (BindingAdapter.AdapterBinding) -> Unit {

    override fun invoke(holder: BindingAdapter.AdapterBinding) {
        // The model sits in an ObjectRef that is passed to ClickDispatcher below; bean keeps the
        // value read at bind time.
        val beanRef = Ref.ObjectRef<HSlModel>()
        beanRef.element = holder.model as HSlModel
        val bean: HSlModel = beanRef.element
        val binding = holder.binding as EditorItemHslBinding
        binding.root
            .layoutParams = FrameLayout.LayoutParams(
                helper.itemWidth,
                ViewGroup.LayoutParams.MATCH_PARENT,
            )
        // Dismiss icon (only visible for the first item, never in single mode)
        if (holder.modelPosition == 0 && !helper.isSingleMode) {
            binding.shapeImageView.apply {
                show()
                setOnClickListener(
                    HslPanelClickListener(helper, adapter),
                )
            }
        } else {
            binding.shapeImageView.makeInvisible()
        }
        binding.colorRadioButton
            .apply {
                // The button hides when g is true and n is 0; its color is h when g is set, else
                // e.
                val selectedColor: Boolean = bean.g && bean.n == 0L
                if (selectedColor) makeInvisible() else show()
                color = if (bean.g) bean.h else bean.e
                val hslColor = getColor()
                val editPanelBlack = Color.parseColor("#222325")

                val hslR = Color.red(hslColor)
                val hslG = Color.green(hslColor)
                val hslB = Color.blue(hslColor)
                val epbR = Color.red(editPanelBlack)
                val epbG = Color.green(editPanelBlack)
                val epbB = Color.blue(editPanelBlack)

                // This is the squared RGB distance to the background. For example, black (0,0,0)
                // against (34,35,37) gives 1156+1225+1369=3750, and sqrt is about 61.2, so black
                // gets no ring.
                val colorDiff = (
                    (epbR - hslR) * (epbR - hslR) +
                        (epbG - hslG) * (epbG - hslG) +
                        (epbB - hslB) * (epbB - hslB)
                    ).toDouble()

                setNeedOuterCircle(Math.sqrt(colorDiff).toFloat() < 30.0f)

                // Only a selected item writes currentIndex and the seek-bar gradients, so among
                // several selected items the last one bound wins.
                isSelected = bean.m

                // The selected button records its position in the helper and drives the seek-bar
                // gradients.
                if (isSelected) {
                    helper.apply {
                        currentIndex = holder.modelPosition
                        updateSeekBarColors(bean)
                    }
                }
            }.setOnClickListener(ClickDispatcher(helper, holder, beanRef, adapter, 0))
    }
}
