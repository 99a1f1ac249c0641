/*
 * Builds a list of 42 PaletteModel entries, one for each color resource, each created with false
 * as its second argument.
 */
package me.selnotec.imaging.utils;

import android.content.Context;
import android.content.res.Resources;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import palette.PaletteModel;

public final class PaletteColors {
   /**
    * Each call reads the colors again from the context's resources and creates new PaletteModel
    * objects, so no list or model is shared between calls. The list keeps the order in which the
    * entries are written below.
    */
   @NotNull
   public static List getPaletteColors(@NotNull Context context) {
      // The passed context's resources decide the color values, so any resource qualifiers that
      // apply to that context also apply here.
      Resources resources = context.getResources();
      // The one-argument getColor ignores any theme. An id missing from the resources throws
      // Resources.NotFoundException, which fails the whole call. The first entry uses the same
      // resource id that TabStyleListener applies as its tab text color.
      return CollectionsKt.listOf(new PaletteModel[]{new PaletteModel(resources.getColor(2131100925), false), new PaletteModel(resources.getColor(2131100222), false), new PaletteModel(resources.getColor(2131099899), false), new PaletteModel(resources.getColor(2131099853), false), new PaletteModel(resources.getColor(2131099717), false), new PaletteModel(resources.getColor(2131099951), false), new PaletteModel(resources.getColor(2131099945), false), new PaletteModel(resources.getColor(2131099942), false), new PaletteModel(resources.getColor(2131099938), false), new PaletteModel(resources.getColor(2131099915), false), new PaletteModel(resources.getColor(2131099878), false), new PaletteModel(resources.getColor(2131099950), false), new PaletteModel(resources.getColor(2131099944), false), new PaletteModel(resources.getColor(2131099941), false), new PaletteModel(resources.getColor(2131099936), false), new PaletteModel(resources.getColor(2131099925), false), new PaletteModel(resources.getColor(2131099920), false), new PaletteModel(resources.getColor(2131099955), false), new PaletteModel(resources.getColor(2131099952), false), new PaletteModel(resources.getColor(2131099949), false), new PaletteModel(resources.getColor(2131099947), false), new PaletteModel(resources.getColor(2131099922), false), new PaletteModel(resources.getColor(2131099903), false), new PaletteModel(resources.getColor(2131099919), false), new PaletteModel(resources.getColor(2131099886), false), new PaletteModel(resources.getColor(2131099856), false), new PaletteModel(resources.getColor(2131099800), false), new PaletteModel(resources.getColor(2131099797), false), new PaletteModel(resources.getColor(2131099860), false), new PaletteModel(resources.getColor(2131099924), false), new PaletteModel(resources.getColor(2131099909), false), new PaletteModel(resources.getColor(2131099874), false), new PaletteModel(resources.getColor(2131099804), false), new PaletteModel(resources.getColor(2131099802), false), new PaletteModel(resources.getColor(2131099801), false), new PaletteModel(resources.getColor(2131099902), false), new PaletteModel(resources.getColor(2131099907), false), new PaletteModel(resources.getColor(2131099908), false), new PaletteModel(resources.getColor(2131099807), false), new PaletteModel(resources.getColor(2131099809), false), new PaletteModel(resources.getColor(2131099876), false), new PaletteModel(resources.getColor(2131099873), false)});
   }
}
