/*
 * Stacks two full-size children in a FrameLayout: an ImageView drawn through one shared Matrix,
 * and a ClipView on top that works out the frame rectangle. setImageSrc decodes a subsampled
 * bitmap and then fits the matrix so the picture covers the frame. If the layout has no size yet,
 * that fitting waits until after layout. Touch moves and pinches change the same matrix, then
 * keepCovering shifts it back over the frame before it goes to the ImageView. The frame is
 * recomputed from the current view size on every getClipRect call, so it only means something
 * after layout.
 */
package gallery.hidepictures.photovault.lockgallery.lib.mm.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The crop area of the "set as wallpaper" screen: the picture fills the screen and can be moved
 * with one finger and zoomed with two, under a frame of the screen's proportions ({@link ClipView})
 * that marks what becomes the wallpaper; outside the frame the picture is dimmed. The caller cuts
 * the drawing cache of {@link #getBitmapView()} to {@link ClipView#getClipRect()}.
 */
public class ClipViewLayout extends FrameLayout {

    /** The frame over the picture: dims everything outside the wallpaper's rectangle. */
    public static class ClipView extends View {
        private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Rect clipRect = new Rect();
        private final Path dimPath = new Path();
        /**
         * Screen width divided by height, e.g. 1080x2400 gives 0.45. It stays 1 (a square frame)
         * when the height metric is zero.
         */
        private float aspect = 1f;

        public ClipView(Context context) {
            super(context);
            dimPaint.setColor(Color.argb(140, 0, 0, 0));
            borderPaint.setColor(Color.WHITE);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            if (metrics.heightPixels > 0) {
                aspect = (float) metrics.widthPixels / metrics.heightPixels;
            }
        }

        /** The wallpaper's rectangle in view pixels (the largest centred one of screen shape). */
        public Rect getClipRect() {
            int w = getWidth();
            int h = getHeight();
            // Before layout the size is zero and an empty rect comes back; fitToClip and minScale
            // return early on it. The returned Rect is one reused field, overwritten by the next
            // call, so a caller that keeps it must copy it.
            if (w == 0 || h == 0) {
                clipRect.setEmpty();
                return clipRect;
            }
            int margin = (int) (16 * getResources().getDisplayMetrics().density);
            int maxW = w - 2 * margin;
            int maxH = h - 2 * margin;
            // Example with view 1080x2000, density 3 and aspect 0.45: the margin is 48, so maxW is
            // 984 and maxH is 1904. 984/0.45 gives 2186, which is over 1904, so clipH becomes 1904
            // and clipW becomes 856. The rect is then left 112, top 48.
            int clipW = maxW;
            int clipH = (int) (clipW / aspect);
            if (clipH > maxH) {
                clipH = maxH;
                clipW = (int) (clipH * aspect);
            }
            int left = (w - clipW) / 2;
            int top = (h - clipH) / 2;
            clipRect.set(left, top, left + clipW, top + clipH);
            return clipRect;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            Rect rect = getClipRect();
            dimPath.reset();
            // With EVEN_ODD, the frame rectangle inside the full-view rectangle becomes a hole, so
            // only the area outside the frame is dimmed.
            dimPath.setFillType(Path.FillType.EVEN_ODD);
            dimPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            dimPath.addRect(new RectF(rect), Path.Direction.CW);
            canvas.drawPath(dimPath, dimPaint);
            canvas.drawRect(rect, borderPaint);
        }
    }

    private final ImageView imageView;
    private final ClipView clipView;
    /**
     * The only transform of the picture: fitToClip resets it, and every gesture adds to it. values
     * is scratch space for reading the current scale.
     */
    private final Matrix matrix = new Matrix();
    private final float[] values = new float[9];
    private Bitmap bitmap;

    private float lastX;
    private float lastY;
    /**
     * The finger span at the previous pinch step. Zero means there is no baseline yet.
     */
    private float lastDistance;
    /**
     * Relative to minScale: the picture can grow to four times the size at which it just covers
     * the frame.
     */
    private static final float MAX_SCALE = 4f;

    public ClipViewLayout(Context context) {
        this(context, null);
    }

    public ClipViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        clipView = new ClipView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Added second, so the frame draws above the picture.
        addView(clipView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getBitmapView() {
        return imageView;
    }

    /** The same view as {@link #getBitmapView()}. */
    public ImageView getImageView() {
        return imageView;
    }

    public ClipView getClipView() {
        return clipView;
    }

    /** Loads the picture at {@code path}, scaled down to at most twice the screen. */
    public void setImageSrc(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // Reads only the size and no pixels, so the sample size can be chosen before any pixel
        // memory is allocated.
        BitmapFactory.decodeFile(path, bounds);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int limit = Math.max(metrics.widthPixels, metrics.heightPixels) * 2;
        int sample = 1;
        // Example: on a 1080x2400 screen the limit is 4800. A 12000x9000 photo gives 6000 at
        // sample 2, still too big, and 3000 at sample 4, so it decodes at about 3000x2250. If
        // decoding fails the bitmap is null, and the matrix is never touched.
        while (bounds.outWidth / sample > limit || bounds.outHeight / sample > limit) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        bitmap = BitmapFactory.decodeFile(path, options);
        imageView.setImageBitmap(bitmap);
        if (getWidth() > 0) {
            fitToClip();
        } else {
            // While the width is zero the frame is empty, so fitting is posted to run after
            // layout.
            post(this::fitToClip);
        }
    }

    /** Scales the picture so that it covers the frame, centred on it. */
    private void fitToClip() {
        if (bitmap == null) return;
        Rect clip = clipView.getClipRect();
        if (clip.isEmpty()) return;
        // The larger ratio makes both sides reach the frame. Example: frame 856x1904 and bitmap
        // 3000x2250 give 0.285 and 0.846, so the scale is 0.846. The picture becomes about
        // 2538x1904, spilling past the frame sideways, and is then centred on the frame's centre.
        float scale = Math.max((float) clip.width() / bitmap.getWidth(), (float) clip.height() / bitmap.getHeight());
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate(clip.centerX() - bitmap.getWidth() * scale / 2f, clip.centerY() - bitmap.getHeight() * scale / 2f);
        imageView.setImageMatrix(matrix);
    }

    private float minScale() {
        Rect clip = clipView.getClipRect();
        if (bitmap == null || clip.isEmpty()) return 0f;
        return Math.max((float) clip.width() / bitmap.getWidth(), (float) clip.height() / bitmap.getHeight());
    }

    /** Keeps the picture over the whole frame after a move or zoom. */
    private void keepCovering() {
        if (bitmap == null) return;
        Rect clip = clipView.getClipRect();
        RectF shown = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The picture's current bounds in view pixels.
        matrix.mapRect(shown);
        float dx = 0f;
        float dy = 0f;
        // Each edge that leaves a gap inside the frame is moved onto the frame edge, e.g.
        // shown.left 150 against clip.left 112 gives dx -38. When both checks on one axis apply,
        // the right or bottom one wins.
        if (shown.left > clip.left) dx = clip.left - shown.left;
        if (shown.right < clip.right) dx = clip.right - shown.right;
        if (shown.top > clip.top) dy = clip.top - shown.top;
        if (shown.bottom < clip.bottom) dy = clip.bottom - shown.bottom;
        matrix.postTranslate(dx, dy);
    }

    private static float distance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a picture the layout does not consume touches.
        if (bitmap == null) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The second finger going down sets the pinch baseline.
                if (event.getPointerCount() >= 2) lastDistance = distance(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    float d = distance(event);
                    if (lastDistance > 0f) {
                        matrix.getValues(values);
                        // Only uniform scales and translations are applied, so MSCALE_X is the
                        // whole zoom.
                        float current = values[Matrix.MSCALE_X];
                        float factor = d / lastDistance;
                        // The zoom is clamped to between minScale and four times it, and the
                        // factor is recomputed. Example: minScale 0.846, current 3.0 and a 1.5
                        // pinch would give 4.5; it is capped at 3.384, a factor of about 1.128.
                        // Scaling about the finger midpoint keeps the content under the fingers in
                        // place.
                        float target = Math.max(minScale(), Math.min(MAX_SCALE * minScale(), current * factor));
                        factor = target / current;
                        float cx = (event.getX(0) + event.getX(1)) / 2f;
                        float cy = (event.getY(0) + event.getY(1)) / 2f;
                        matrix.postScale(factor, factor, cx, cy);
                    }
                    lastDistance = d;
                } else {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                // Applied after both moves and zooms, so the frame stays covered.
                keepCovering();
                imageView.setImageMatrix(matrix);
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                // The lifting pointer is still in this event. Following the other of the first two
                // pointers lets a one-finger drag carry on without a jump. Clearing lastDistance
                // makes the next pinch take a fresh baseline.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                lastDistance = 0f;
                break;
            }
            default:
                break;
        }
        // Consuming the down event is what keeps the later events of the gesture coming here.
        return true;
    }
}
