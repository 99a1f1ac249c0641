/*
 * Holds brush and eraser settings; sizes default to 50, and hardness and opacity to 100.
 */
package app.cutout;

public final class PaintProperty {
  public int eraseSize = 50;
  public int hardness = 100;
  public float blurRadius;
  public int opacity = 100;
  public float strokeRadius;
  public int paintSize = 50;
}
