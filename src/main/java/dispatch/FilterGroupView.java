/*
 * Shows a bitmap or drawable stretched over the whole view, and hosts an optional GPUImageView as
 * its first child, whose filter is read and replaced through this view. Measurement sizes the view
 * from the bitmap, from the drawable's intrinsic size or from the spec. Layout pins the child at
 * the top-left at its own measured size. Drawing shows the child only when its filter has hasAlpha
 * false, then paints the bitmap or, failing that, the drawable over the view's bounds.
 */
package dispatch;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public final class FilterGroupView extends ViewGroup
{
    public Bitmap bitmap;
    public Drawable drawable;

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // State 1 needs a GPUImageView child whose filter is set and has hasAlpha false; in states
        // 0 and 2 the children are not drawn at all.
        if (getGLSurfaceCreateState() == 1) {
            canvas.save();
            canvas.concat((Matrix) null);
            super.dispatchDraw(canvas);
            canvas.restore();
        }
        // The bitmap wins when both are set; setDrawable always leaves one of the two null.
        Bitmap bitmap = this.bitmap;
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, new RectF(0.0f, 0.0f, getWidth(), getHeight()), null);
        } else {
            Drawable drawable = this.drawable;
            if (drawable != null) {
                drawable.setBounds(0, 0, getWidth(), getHeight());
                this.drawable.draw(canvas);
            }
        }
    }

    /**
     * Returns null when there is no GPUImageView child; the child's filter must be a BaseFilter,
     * or the cast throws ClassCastException.
     */
    public BaseFilter getImageFilter() {
        GPUImageView shadowView = getShadowView();
        if (shadowView != null) {
            return (BaseFilter) shadowView.getFilter();
        }
        return null;
    }

    public void setEffectedKey(long key) {
    }

    /**
     * Does nothing until a GPUImageView has been added as the first child.
     */
    public void setImageFilter(BaseFilter filter) {
        GPUImageView shadowView = getShadowView();
        if (shadowView != null) {
            shadowView.setFilter(filter);
        }
    }

    public void setDrawable(Drawable drawable) {
        // A BitmapDrawable is unwrapped so that onMeasure and dispatchDraw take the bitmap path,
        // and a relayout is requested because the measured size depends on the bitmap; any other
        // drawable is stored without a layout request.
        if (drawable instanceof BitmapDrawable) {
            this.bitmap = ((BitmapDrawable) drawable).getBitmap();
            this.drawable = null;
            requestLayout();
            return;
        }
        this.drawable = drawable;
        this.bitmap = null;
    }

    /**
     * Returns 0 when there is no GPUImageView child or it has no filter, 2 when the filter has
     * alpha, and 1 otherwise.
     */
    private int getGLSurfaceCreateState() {
        BaseFilter filter;
        GPUImageView shadowView = getShadowView();
        if (shadowView == null || (filter = (BaseFilter) shadowView.getFilter()) == null) {
            return 0;
        }
        return filter.hasAlpha ? 2 : 1;
    }

    /**
     * Only the first child counts, and only when it is a GPUImageView; a child of any other type
     * gives null.
     */
    private GPUImageView getShadowView() {
        if (getChildCount() > 0) {
            View childAt = getChildAt(0);
            if (childAt instanceof GPUImageView) {
                return (GPUImageView) childAt;
            }
        }
        return null;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View shadowView = getShadowView();
        if (shadowView == null) {
            return;
        }
        // The child sits at the origin at its own measured size rather than being stretched to
        // this view's bounds.
        shadowView.layout(0, 0, shadowView.getMeasuredWidth(), shadowView.getMeasuredHeight());
    }

    @SuppressLint("DrawAllocation")
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        int height;
        GPUImageView shadowView = getShadowView();
        if (shadowView != null) {
            // The child gets this view's specs unchanged, before this view's own size is worked
            // out.
            measureChild(shadowView, widthMeasureSpec, heightMeasureSpec);
        }
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        Bitmap bitmap = this.bitmap;
        RectF rectF = new RectF();
        // With both dimensions match_parent and a bitmap set, the bitmap is fitted to the spec by
        // one axis ratio: a 200x100 bitmap in a 400x400 spec compares 100*400 with 200*400 and
        // uses 400/200, measuring 400x200.
        if (layoutParams.width == -1 && layoutParams.height == -1 && bitmap != null) {
            rectF.set(0.0f, 0.0f, bitmap.getWidth(), bitmap.getHeight());
            int specWidth = View.MeasureSpec.getSize(widthMeasureSpec);
            int specHeight = View.MeasureSpec.getSize(heightMeasureSpec);
            float w = (float) specWidth;
            float scaledHeight = rectF.height() * w;
            float h = (float) specHeight;
            float scale = scaledHeight < rectF.width() * h ? w / rectF.width() : h / rectF.height();
            rectF.left *= scale;
            rectF.top *= scale;
            rectF.right *= scale;
            rectF.bottom *= scale;
        } else {
            // With neither a bitmap nor a drawable the wanted size is 0x0, so resolveSizeAndState
            // gives 0 under an AT_MOST or UNSPECIFIED spec and the spec size under EXACTLY, e.g.
            // 300 for an exact 300.
            if (bitmap == null) {
                Drawable drawable = this.drawable;
                if (drawable != null) {
                    width = drawable.getIntrinsicWidth();
                    height = this.drawable.getIntrinsicHeight();
                } else {
                    width = 0;
                    height = 0;
                }
            } else {
                width = bitmap.getWidth();
                height = bitmap.getHeight();
            }
            rectF.set(0.0f, 0.0f, (float) View.resolveSizeAndState(width, widthMeasureSpec, 0), (float) View.resolveSizeAndState(height, heightMeasureSpec, 0));
        }
        int measuredWidth = (int) rectF.width();
        int measuredHeight = (int) rectF.height();
        // 1073741824 is the EXACTLY mode bit; getMeasuredWidth and getMeasuredHeight mask it off
        // and return the sizes computed above.
        setMeasuredDimension(View.MeasureSpec.makeMeasureSpec(measuredWidth, 1073741824), View.MeasureSpec.makeMeasureSpec(measuredHeight, 1073741824));
    }

    protected FilterGroupView() {
        super(null);
    }
}
