/*
 * Wraps one ImageView centered in a frame, so a bitmap keeps its own size inside the frame.
 */
package app.dispatch6;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.FrameLayout;
import android.widget.ImageView;

public final class ImageFrameLayout extends FrameLayout {
   public final ImageView imageView;

   public ImageFrameLayout(Context context) {
      super(context);
      this.imageView = new ImageView(context);
      // -2 is WRAP_CONTENT and gravity 17 is Gravity.CENTER.
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
      params.gravity = 17;
      this.addView(this.imageView, params);
   }

   public void setImageBitmap(Bitmap bitmap) {
      this.imageView.setImageBitmap(bitmap);
   }
}
