/*
 * A stat entry of type "mrcStat" that adds a weight, a visible flag and a ratio starting at 0 to
 * its base.
 */
package app.dispatch6;

public final class MrcStat extends AdPlaylistController {
   public float ratio = 0.0F;
   public final boolean visible;
   public final float weight;

   public MrcStat(String name, float weight, int first, boolean visible, int second) {
      super(first, second, "mrcStat", name);
      this.weight = weight;
      this.visible = visible;
   }
}
