/*
 * Serves two roles, chosen by kind. Kind 0 is the bind callback for brush list items: it sizes and
 * scales the second image and sets the first image's background from the fill flag. It also sets
 * the container stroke from the checked flag, loads the icon and toggles the third image. Any
 * other kind opens the palette dialog from the draw panel's colour view with a
 * PaletteStatusHandler wired in, and hides the bottom bar and colour view while the dialog is up.
 */
package com.bramerel.edit.neweditor.draw

import android.view.ViewGroup
import app.list.ItemAdapter as BindingAdapter
import gallery.hidepictures.photovault.lockgallery.databinding.BrushLayoutListItemBinding
import me.selnotec.imaging.dialog.PaletteDialog
import me.selnotec.imaging.widget.ImageEditLayout
import np.NPFog
import app.intent.ViewUtils
import app.dispatch3.AppUtils

/** Kind 0 binds a brush list item; any other kind opens the palette dialog. */
class BrushPaletteHandler(
    private val helper: DrawingHelper,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // DrawingSetupLambda installs this handler with kind 0 as the adapter's onBind, so
                // the argument is always an item binding in that role.
                val holder = p1 as BindingAdapter.AdapterBinding
                val binding = holder.binding as BrushLayoutListItemBinding
                val brush = holder.model as BrushItem
                // Fill-background brushes get a wrap-content image scaled 1.5 times, so the icon
                // sits enlarged over a solid colour.
                if (brush.hasFillBg) {
                    val secondImage = binding.secondImage
                    val layoutParams = secondImage.layoutParams as ViewGroup.LayoutParams
                    // -2 is ViewGroup.LayoutParams.WRAP_CONTENT.
                    layoutParams.width = -2
                    layoutParams.height = -2
                    secondImage.layoutParams = layoutParams
                    val secondImage2 = binding.secondImage
                    secondImage2.scaleX = 1.5f
                    secondImage2.scaleY = 1.5f
                    binding.firstImage.setBackgroundColor(helper.activity.getColor(NPFog.d(2125453487)))
                } else {
                    val secondImage3 = binding.secondImage
                    val layoutParams2 = secondImage3.layoutParams as ViewGroup.LayoutParams
                    // -1 is MATCH_PARENT; the size and the 1.0 scale are set explicitly because
                    // recycled item views keep whatever the previous binding left on them.
                    layoutParams2.width = -1
                    layoutParams2.height = -1
                    secondImage3.layoutParams = layoutParams2
                    val secondImage4 = binding.secondImage
                    secondImage4.scaleX = 1.0f
                    secondImage4.scaleY = 1.0f
                    binding.firstImage.setBackgroundResource(2131231245)
                }

                // The stroke colour marks the checked brush, and it is set on every bind for the
                // same recycling reason.
                if (brush.isChecked) {
                    binding.container.setStrokeColor(helper.activity.resources.getColor(NPFog.d(2125453483)))
                } else {
                    binding.container.setStrokeColor(helper.activity.resources.getColor(NPFog.d(2125454531)))
                }

                binding.secondImage.setImageDrawable(AppUtils.getDrawable(holder.context, brush.iconId))
                // The third image is visible only when the brush style has a default.
                ViewUtils.setVisible(binding.thirdImage, brush.style.hasDefault)
            }

            else -> {
                // The non-zero kind opens the palette from the colour view.
                helper.collapseBottomSheet()
                val panel = helper.operatorPanel
                val colorView = panel.viewBinding.colorView
                // When hasCustomColor() holds, the palette group index is one less than colorIndex, and index 0
                // becomes -1.
                val groupIndex = if (colorView.hasCustomColor()) {
                    if (colorView.colorIndex == 0) -1 else colorView.colorIndex - 1
                } else {
                    colorView.colorIndex
                }

                // Falls back to cardColor, then to -1, when no colour is selected.
                val selected = helper.selectedColor ?: helper.cardColor ?: -1

                helper.activity is ImageEditLayout.OnImageEditListener

                // Without adapter models no dialog opens, and the tap only collapses the sheet.
                val adapterModels = colorView.adapterModels
                if (adapterModels != null) {
                    // The handler receives the colour selected now; on CANCEL it reapplies this
                    // colour.
                    val status = PaletteStatusHandler(helper, selected, colorView)
                    val paletteDialog = PaletteDialog(
                        helper.activity,
                        groupIndex,
                        selected,
                        adapterModels,
                        status,
                        // No dismiss action: the twin (story colour panel, ViewFactoryFunction kind 21) only
                        // checks the host type there, as the line above does; cancel and confirm restore the panel.
                        null,
                    )
                    paletteDialog.dialog?.show()
                    // The bar and colour view stay hidden through CHANGE callbacks;
                    // PaletteStatusHandler shows them again on cancel or commit.
                    helper.setBottomBarVisible(false)
                    // 4 is View.INVISIBLE, so the colour view keeps its layout space.
                    panel.viewBinding.colorView.visibility = 4
                }
            }
        }
    }
}
