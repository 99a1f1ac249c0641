/*
 * FrameLayout that caps its measured width and height at configurable limits before normal
 * measuring, with -1 meaning no cap. Limits are read from the two toast style attributes of the
 * application theme at construction and can be replaced through the setters.
 */
package messaging2;

import android.app.Application;
import android.content.res.TypedArray;
import android.view.View;
import android.widget.FrameLayout;

public final class MaxSizeFrameLayout extends FrameLayout {
  public float maxHeight;
  public float maxWidth;

  public MaxSizeFrameLayout(Application application) {
    super(application, null, 0);
    this.maxHeight = -1.0f;
    this.maxWidth = -1.0f;
    // Index 0 and 1 follow the order of ToastAttrs.toastStyleAttrs, height first then width;
    // missing values stay -1.
    TypedArray obtainStyledAttributes = application.obtainStyledAttributes(null, ToastAttrs.toastStyleAttrs);
    this.maxHeight = obtainStyledAttributes.getDimension(0, -1.0f);
    this.maxWidth = obtainStyledAttributes.getDimension(1, -1.0f);
    // A TypedArray must be recycled once read.
    obtainStyledAttributes.recycle();
  }

  public float getMaxHeight() {
    return this.maxHeight;
  }

  public float getMaxWidth() {
    return this.maxWidth;
  }

  // Clamps each dimension to the configured maximum (-1 means unlimited), but never below the minimum size.
  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
    int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
    int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
    int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
    int minWidth = getMinimumWidth();
    float widthLimit = this.maxWidth;
    // Example: limit 300 and size 500 give 300 even when the minimum is 400, because the minimum
    // is only applied when the size is under the limit; limit 300, size 100, minimum 150 give 150.
    if (widthLimit == -1.0f) {
      if (minWidth >= widthSize) {
        widthSize = minWidth;
      }
    } else if (widthSize >= widthLimit) {
      // The float limit is truncated toward zero, so 299.7 becomes 299.
      widthSize = (int)widthLimit;
    } else if (minWidth >= widthSize) {
      widthSize = minWidth;
    }
    int minHeight = getMinimumHeight();
    float heightLimit = this.maxHeight;
    if (heightLimit == -1.0f) {
      if (minHeight >= heightSize) {
        heightSize = minHeight;
      }
    } else if (heightSize >= heightLimit) {
      heightSize = (int)heightLimit;
    } else if (minHeight >= heightSize) {
      heightSize = minHeight;
    }
    super.onMeasure(View.MeasureSpec.makeMeasureSpec(widthSize, widthMode), View.MeasureSpec.makeMeasureSpec(heightSize, heightMode));
  }

  public void setMaxHeight(float maxHeight) {
    this.maxHeight = maxHeight;
  }

  public void setMaxWidth(float maxWidth) {
    this.maxWidth = maxWidth;
  }
}
