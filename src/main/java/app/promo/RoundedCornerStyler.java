/*
 * Gives an ImageView a transparent rounded-rectangle background, clips the image to that outline
 * and center-crops it; an exception stops at the failing step, so earlier steps stay applied.
 */
package app.promo;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

/**
 * Applies a rounded, clipped background to an ImageView.
 */
public final class RoundedCornerStyler {

	private RoundedCornerStyler() { }

	public static void apply(ImageView imageView, Context context) {
		try {
			GradientDrawable rounded = new GradientDrawable();
			ViewWrapper.setGradientColor(rounded, Color.TRANSPARENT);
			// Radius scales with display density, so density 2.0 gives 32 px corners, about 16 dp
			// on any screen.
			DialogHelper.setCornerRadius(rounded, UiHelper.getDisplayDensity(ViewWrapper.getDisplayMetrics(ViewWrapper.getContextResources(context))) * 16f);
			UiHelper.setImageBackground(imageView, rounded);
			// Clipping to the outline makes the bitmap itself follow the rounded corners, not only
			// the background.
			ViewWrapper.setImageClipToOutline(imageView, true);
			DialogHelper.setImageScaleType(imageView, UiHelper.getCenterCropScaleType());
		} catch (Exception ignored) {
		}
	}
}
