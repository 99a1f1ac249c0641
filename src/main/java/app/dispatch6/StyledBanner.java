/*
 * A section banner with markup, a video ad, an end card, buttons and a color scheme. autoPlay
 * starts on and muted starts off.
 */
package app.dispatch6;

import java.util.ArrayList;

import app.media.ConfigData;

public final class StyledBanner extends AdSection {
   public String adMarkup;
   public ConfigData statImage;
   public AdSection endCard;
   public int timeout;
   public boolean autoPlay = true;
   public boolean muted = false;
   public VastAdItem videoAd;
   public final ArrayList buttons = new ArrayList<>();
   public final ColorScheme colors;

   public StyledBanner() {
      ColorScheme scheme = new ColorScheme();
      this.colors = scheme;
      // Colors are packed ARGB ints: -1 is opaque white and -16777216 is opaque black.
      scheme.primary = -16733198;
      scheme.primaryDark = -16746839;
      scheme.textColor = -1;
      scheme.textShadow = -16777216;
      scheme.buttonTextColor = -1;
      scheme.buttonPressed = -1;
      scheme.buttonBorder = -16777216;
      scheme.shadowColor = -11176784;
      scheme.borderColor = -1;
      scheme.borderWidth = 0.5F;
   }
}
