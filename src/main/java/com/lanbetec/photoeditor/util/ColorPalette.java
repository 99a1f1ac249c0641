/*
 * Builds a fixed list of eight colors once, when the class loads. The nested getters each return
 * the entry at one position. The list order is therefore the contract: getColorN always reads
 * index N, so reordering or editing the hex strings changes what every caller gets.
 */
package com.lanbetec.photoeditor.util;

import android.graphics.Color;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class ColorPalette {
   @NotNull
   public static final ArrayList colors;

   static {
      // Color.parseColor turns each "#RRGGBB" string into an ARGB int with full alpha. A malformed
      // string would throw here and fail class loading.
      colors = CollectionsKt.arrayListOf(new Integer[]{Color.parseColor("#F54555"), Color.parseColor("#FE993A"), Color.parseColor("#F3FF37"), Color.parseColor("#36EA4F"), Color.parseColor("#33E9E2"), Color.parseColor("#423FEC"), Color.parseColor("#8D48DA"), Color.parseColor("#FB32F6")});
   }

    /**
     * The getters are declared out of index order but each is tied to its own index. Because
     * colors is public and mutable, any change to that list also changes what these getters
     * return.
     */
    public static final class ColorIndex {
        public static int getColor5() {
            // The list is raw, so entries come back as Object and are unboxed through Number.
            return ((Number) ColorPalette.colors.get(5)).intValue();
        }

        public static int getColor4() {
            return ((Number) ColorPalette.colors.get(4)).intValue();
        }

        public static int getColor3() {
            return ((Number) ColorPalette.colors.get(3)).intValue();
        }

        public static int getColor7() {
            return ((Number) ColorPalette.colors.get(7)).intValue();
        }

        public static int getColor1() {
            return ((Number) ColorPalette.colors.get(1)).intValue();
        }

        public static int getColor6() {
            return ((Number) ColorPalette.colors.get(6)).intValue();
        }

        public static int getColor0() {
            return ((Number) ColorPalette.colors.get(0)).intValue();
        }

        public static int getColor2() {
            return ((Number) ColorPalette.colors.get(2)).intValue();
        }
    }
}
