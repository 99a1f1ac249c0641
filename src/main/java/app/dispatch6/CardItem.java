/*
 * Reports view type 1 when a card banner is set, and 0 otherwise.
 */
package app.dispatch6;

public final class CardItem extends AdResult {
   public AdSection cardBanner;

   @Override
   public final int getViewType() {
      if (this.cardBanner == null) {
         return 0;
      }

      return 1;
   }
}
