/*
 * Looks up the HSL adjustment entry in a filter's list that matches a model. It reads a value from
 * the model's h field and a type from its b field. For each entry it compares that value with the
 * entry's getter for that type, and returns the position with a cloned entry. If nothing matches
 * it returns a fresh entry flagged as new.
 */
package com.lanbetec.photoeditor.util;

import android.util.Pair;

import jp.co.cyberagent.android.gpuimage.entity.FilterProperty;
import jp.co.cyberagent.android.gpuimage.entity.HSlModel;
import jp.co.cyberagent.android.gpuimage.entity.HslProperty;

public final class HslPropertyFinder {

   public static Pair<Integer, HslProperty> findHslProperty(HSlModel colorHslModel, FilterProperty filterProperty) {
      int currentIndex = 0;
      int hslIndex = 0;
      int selectedColor = colorHslModel.h;
      HSlModel.HslType targetHslType = colorHslModel.b;
      HslProperty selectedHslProperty = null;
      // The size is read once, so entries added to the list during the loop are not visited.
      int hslListSize = filterProperty.getHslPropertyList().size();

      // Searched from the end, so the last matching entry wins
      for(currentIndex = hslListSize - 1; currentIndex >= 0; --currentIndex) {
         HslProperty hslProperty;
         boolean matched;
         try {
            hslProperty = ((HslProperty) filterProperty.getHslPropertyList().get(currentIndex)).clone();
            // Only the getter for the model's type is compared. A type outside these eight never
            // matches.
            matched = targetHslType == HSlModel.HslType.RED && hslProperty.getRedColor() == selectedColor
                    || targetHslType == HSlModel.HslType.ORANGE && hslProperty.getOrangeColor() == selectedColor
                    || targetHslType == HSlModel.HslType.YELLOW && hslProperty.getYellowColor() == selectedColor
                    || targetHslType == HSlModel.HslType.GREEN && hslProperty.getGreenColor() == selectedColor
                    || targetHslType == HSlModel.HslType.CYAN && hslProperty.getCyanColor() == selectedColor
                    || targetHslType == HSlModel.HslType.BLUE && hslProperty.getBlueColor() == selectedColor
                    || targetHslType == HSlModel.HslType.PURPLE && hslProperty.getPurpleColor() == selectedColor
                    || targetHslType == HSlModel.HslType.MAGENTA && hslProperty.getMagentaColor() == selectedColor;
         } catch (Exception e) {
            // Any exception from get, clone or a getter skips that entry silently.
            continue;
         }
         if (matched) {
            try {
               hslProperty.setAddNew(false);
            } catch (Exception e) {
               // The match is kept, but the search goes on with earlier entries
               selectedHslProperty = hslProperty;
               // If no earlier entry then succeeds, this clone is returned with hslIndex still 0.
               // For example, with size 3 and setAddNew failing on entry 2 only, the result is (0,
               // clone of entry 2).
               continue;
            }
            selectedHslProperty = hslProperty;
            hslIndex = currentIndex;
            break;
         }
      }

      // Index 0 here does not point at a list entry. Only the addNew flag set to true separates
      // this from a real match at position 0.
      if (selectedHslProperty == null) {
         HslProperty hslProperty = new HslProperty();
         hslProperty.setAddNew(true);
         return new Pair<>(0, hslProperty);
      }

      return new Pair<>(hslIndex, selectedHslProperty);
   }
}
