/*
 * Holds fixed font presets: a blank one, a "Default" one already marked as downloading and
 * downloaded, and a preset list that is built lazily.
 */
package me.selnotec.imaging.utils;

import kotlin.Lazy;

import gallery.hidepictures.photovault.lockgallery.zl.viewmodel.ProviderFactory;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class ColorPresets {
   @NotNull
   public static final FontItem emptyPreset = new FontItem("", "", "", false, "", "", 0, 0);
   @NotNull
   public static final FontItem defaultPreset;
   @NotNull
   public static final Lazy presetsLazy;

   static {
      FontItem preset = new FontItem("Default", "", "", true, "", "", 0, 0);
      preset.downloading = true;
      preset.downloaded = true;
      defaultPreset = preset;
      // The list is built from ProviderFactory(2) on the first getPresets call, and that same
      // value is returned on every later call.
      presetsLazy = kotlin.b_2.b(new ProviderFactory(2));
   }

   @NotNull
   public static List getPresets() {
      return (List)presetsLazy.getValue();
   }
}
