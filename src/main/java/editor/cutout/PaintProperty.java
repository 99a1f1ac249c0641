/*
 * Plain holder for brush settings; opacity and feather default to 100, sizes to 50.
 */
package editor.cutout;

public final class PaintProperty {
   public float hardness;
   public float size;
   public int opacity = 100;
   public int feather = 100;
   public int eraserSize = 50;
   public int penSize = 50;
}
