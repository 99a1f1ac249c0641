/*
 * Builds the list of HSlModel entries, one per hue band, from the values held in an HslProperty.
 * fillHslModels empties the caller's list and refills it in a fixed hue cycle: red, orange,
 * yellow, green, cyan, blue, purple, magenta, then back to red. Each entry takes the palette
 * colours of its neighbours in that cycle as well as its own. The nested HslPalette holds the
 * eight palette colours, and its ColorIndex accessors read them by fixed position, so every entry
 * depends on the palette keeping that order.
 */
package com.lanbetec.photoeditor.util

import android.graphics.Color
import jp.co.cyberagent.android.gpuimage.entity.HSlModel
import jp.co.cyberagent.android.gpuimage.entity.HslProperty

object HslModelBuilder {
    /**
     * Clears hslModels and refills the same list object, so any entries the caller held before are
     * dropped. With useMaterialHsl the list gets nine entries, OTHER at 0 and the eight hues at 1
     * to 8. Otherwise it gets eight, the hues at 0 to 7. Each entry's first argument equals its
     * list index.
     */
    @JvmStatic
    fun fillHslModels(hslModels: ArrayList<HSlModel>, property: HslProperty, useMaterialHsl: Boolean) {
        if (useMaterialHsl) {
            hslModels.clear();
            // Extra leading OTHER entry, built with red's neighbours, colour and HSL values. It
            // passes true as the seventh argument and leaves out the trailing colour argument that
            // every hue entry passes.
            hslModels.add(HSlModel(0, HSlModel.HslType.OTHER, HslPalette.ColorIndex.magentaColor(),
                HslPalette.ColorIndex.orangeColor(), HslPalette.ColorIndex.redColor(),
                property.getRedHsl(), true));
            // Each hue entry passes the previous hue's colour, the next hue's colour, its own
            // colour, its own HSL values from property, false, and its own colour again. For RED
            // the previous hue is magenta because the cycle wraps.
            hslModels.add(HSlModel(1, HSlModel.HslType.RED, HslPalette.ColorIndex.magentaColor(),
                HslPalette.ColorIndex.orangeColor(), HslPalette.ColorIndex.redColor(),
                property.getRedHsl(), false, HslPalette.ColorIndex.redColor()));
            hslModels.add(HSlModel(2, HSlModel.HslType.ORANGE, HslPalette.ColorIndex.redColor(),
                HslPalette.ColorIndex.yellowColor(), HslPalette.ColorIndex.orangeColor(),
                property.getOrangeHsl(), false, HslPalette.ColorIndex.orangeColor()));
            hslModels.add(HSlModel(3, HSlModel.HslType.YELLOW, HslPalette.ColorIndex.orangeColor(),
                HslPalette.ColorIndex.greenColor(), HslPalette.ColorIndex.yellowColor(),
                property.getYellowHsl(), false, HslPalette.ColorIndex.yellowColor()));
            hslModels.add(HSlModel(4, HSlModel.HslType.GREEN, HslPalette.ColorIndex.yellowColor(),
                HslPalette.ColorIndex.cyanColor(), HslPalette.ColorIndex.greenColor(),
                property.getGreenHsl(), false, HslPalette.ColorIndex.greenColor()));
            hslModels.add(HSlModel(5, HSlModel.HslType.CYAN, HslPalette.ColorIndex.greenColor(),
                HslPalette.ColorIndex.blueColor(), HslPalette.ColorIndex.cyanColor(),
                property.getCyanHsl(), false, HslPalette.ColorIndex.cyanColor()));
            hslModels.add(HSlModel(6, HSlModel.HslType.BLUE, HslPalette.ColorIndex.cyanColor(),
                HslPalette.ColorIndex.purpleColor(), HslPalette.ColorIndex.blueColor(),
                property.getBlueHsl(), false, HslPalette.ColorIndex.blueColor()));
            hslModels.add(HSlModel(7, HSlModel.HslType.PURPLE, HslPalette.ColorIndex.blueColor(),
                HslPalette.ColorIndex.magentaColor(), HslPalette.ColorIndex.purpleColor(),
                property.getPurpleHsl(), false, HslPalette.ColorIndex.purpleColor()));
            // MAGENTA closes the cycle: its next neighbour is red, matching RED's previous
            // neighbour of magenta.
            hslModels.add(HSlModel(8, HSlModel.HslType.MAGENTA, HslPalette.ColorIndex.purpleColor(),
                HslPalette.ColorIndex.redColor(), HslPalette.ColorIndex.magentaColor(),
                property.getMagentaHsl(), false, HslPalette.ColorIndex.magentaColor()));
        } else {
            // Same eight hue entries as the material branch, each one index lower because no OTHER
            // entry comes first.
            hslModels.clear();
            hslModels.add(HSlModel(0, HSlModel.HslType.RED, HslPalette.ColorIndex.magentaColor(),
                HslPalette.ColorIndex.orangeColor(), HslPalette.ColorIndex.redColor(),
                property.getRedHsl(), false, HslPalette.ColorIndex.redColor()));
            hslModels.add(HSlModel(1, HSlModel.HslType.ORANGE, HslPalette.ColorIndex.redColor(),
                HslPalette.ColorIndex.yellowColor(), HslPalette.ColorIndex.orangeColor(),
                property.getOrangeHsl(), false, HslPalette.ColorIndex.orangeColor()));
            hslModels.add(HSlModel(2, HSlModel.HslType.YELLOW, HslPalette.ColorIndex.orangeColor(),
                HslPalette.ColorIndex.greenColor(), HslPalette.ColorIndex.yellowColor(),
                property.getYellowHsl(), false, HslPalette.ColorIndex.yellowColor()));
            hslModels.add(HSlModel(3, HSlModel.HslType.GREEN, HslPalette.ColorIndex.yellowColor(),
                HslPalette.ColorIndex.cyanColor(), HslPalette.ColorIndex.greenColor(),
                property.getGreenHsl(), false, HslPalette.ColorIndex.greenColor()));
            hslModels.add(HSlModel(4, HSlModel.HslType.CYAN, HslPalette.ColorIndex.greenColor(),
                HslPalette.ColorIndex.blueColor(), HslPalette.ColorIndex.cyanColor(),
                property.getCyanHsl(), false, HslPalette.ColorIndex.cyanColor()));
            hslModels.add(HSlModel(5, HSlModel.HslType.BLUE, HslPalette.ColorIndex.cyanColor(),
                HslPalette.ColorIndex.purpleColor(), HslPalette.ColorIndex.blueColor(),
                property.getBlueHsl(), false, HslPalette.ColorIndex.blueColor()));
            hslModels.add(HSlModel(6, HSlModel.HslType.PURPLE, HslPalette.ColorIndex.blueColor(),
                HslPalette.ColorIndex.magentaColor(), HslPalette.ColorIndex.purpleColor(),
                property.getPurpleHsl(), false, HslPalette.ColorIndex.purpleColor()));
            hslModels.add(HSlModel(7, HSlModel.HslType.MAGENTA, HslPalette.ColorIndex.purpleColor(),
                HslPalette.ColorIndex.redColor(), HslPalette.ColorIndex.magentaColor(),
                property.getMagentaHsl(), false, HslPalette.ColorIndex.magentaColor()));
        }
        // Both branches set m on the RED entry, whose index differs by one between the two
        // layouts. This must stay after the adds, since either index would be out of range on the
        // just-cleared list.
        if (useMaterialHsl) hslModels[1].m = true
        else hslModels[0].m = true
    }

    object HslPalette {
        /**
         * Each accessor reads colors at a fixed position, red at 0 up to magenta at 7, so
         * reordering or shortening colors changes or breaks every entry built above.
         */
        object ColorIndex {
            @JvmStatic
            fun redColor(): Int = colors[0]
            @JvmStatic
            fun orangeColor(): Int = colors[1]
            @JvmStatic
            fun yellowColor(): Int = colors[2]
            @JvmStatic
            fun greenColor(): Int = colors[3]
            @JvmStatic
            fun cyanColor(): Int = colors[4]
            @JvmStatic
            fun blueColor(): Int = colors[5]
            @JvmStatic
            fun purpleColor(): Int = colors[6]
            @JvmStatic
            fun magentaColor(): Int = colors[7]
        }

        /**
         * Mutable and exposed as a plain static field, so any change to this list is seen by every
         * later ColorIndex call. It must keep at least eight entries for index 7 to resolve.
         */
        @JvmField
        val colors: ArrayList<Int> = arrayListOf(
            Color.parseColor("#F54555"), Color.parseColor("#FE993A"), Color.parseColor("#F3FF37"),
            Color.parseColor("#36EA4F"), Color.parseColor("#33E9E2"), Color.parseColor("#423FEC"),
            Color.parseColor("#8D48DA"), Color.parseColor("#FB32F6")
        )
    }
}
