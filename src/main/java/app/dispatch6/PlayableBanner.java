/*
 * A banner with a list of items, media and a play label that defaults to "Try to play".
 */
package app.dispatch6;

import java.util.ArrayList;

import app.media.ConfigData;

public final class PlayableBanner extends Banner2 {
   public final ArrayList items = new ArrayList<>();
   public ConfigData progressStat;
   public VastAdItem mediaPlayer;
   public DebugFlags controller;
   public String playLabel = "Try to play";

   public PlayableBanner(LogEvent logEvent) {
      super(logEvent);
   }

   /**
    * Returns a new list, so callers can change it without touching items.
    */
   public final ArrayList copyItems() {
      return new ArrayList<>(this.items);
   }
}
