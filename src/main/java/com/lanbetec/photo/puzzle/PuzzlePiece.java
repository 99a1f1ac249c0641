package com.lanbetec.photo.puzzle;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.Arrays;

import app.work.ops.AppContext;
import jp.co.cyberagent.android.gpuimage.entity.FilterProperty;
import piece.Piece;
import app.bridge.PayloadHolder;

public final class PuzzlePiece implements Piece {
    public Area area;
    public PuzzlePieceTile pieceTile;
    public final Matrix matrix;
    public PayloadHolder transformHelper;
    public PuzzlePieceTile initialTile;
    public final Matrix startMatrix;
    public final RectF mappedBounds;
    public BitmapDrawable drawable;
    public final float[] mappedCorners;
    public Rect bounds;
    public float[] corners;
    public final PointF center;
    public float baseScale;
    public float baseTranslate;
    public boolean dirty = false;
    public final Matrix savedMatrix = new Matrix();
    public final ValueAnimator animator;
    public boolean userScaled = false;
    public float matrixScale = 1.0f;
    public int creationTime = 0;
    public final Matrix tempMatrix = new Matrix();
    public final RectF tempRect = new RectF();

    public Bitmap bitmap;
    public float scaleX = 1.0f, scaleY = 1.0f;
    public int rotationDegrees = -1;
    public String tag = "";
    public volatile boolean changed = false;
    public boolean pinned = false;
    /** When set, the tile keeps the piece's size instead of the 0.5% centre zoom (PuzzlePieceTile). */
    public boolean keepSize = false;
    public AppContext filters = new AppContext(3);
    /** Path of the picture file this piece shows; null when it did not come from a file. */
    public String path;
    /**
     * Whether this piece may stand turned at any angle, gaps in its area and all; false (the
     * collage's 90-degree turns) refills the area after a turn (constrainToBounds).
     */
    public boolean freeRotation = false;
    /**
     * Whether the selection frame is drawn around this piece while it is the handling piece; the
     * collage hides it while the crop is shown and shows it again once the layout is ready.
     */
    public boolean frameVisible = true;
    /**
     * Whether the crop is shown: the part of the image that the area cuts off is drawn faintly
     * around the area (GUESS: the fork's crop overlay of a piece). Off while an adjust panel edits.
     */
    public boolean cropVisible = false;

    public PuzzlePiece(BitmapDrawable drawable, Area area, View lifecycleHost, Matrix frameMatrix) {
        this.drawable = drawable;
        this.area = area;
        // The caller's matrix object is stored as is, so changes made here show through the
        // caller's reference.
        matrix = frameMatrix;
        startMatrix = new Matrix();
        bounds = new Rect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // Image corners are stored as x,y pairs clockwise from top-left, in image pixels.
        corners = new float[]{0, 0, bounds.width(), 0, bounds.width(), bounds.height(), 0, bounds.height()};
        mappedCorners = new float[8];
        mappedBounds = new RectF();
        PointF anchor = new PointF(area.centerX(), area.centerY());
        center = new PointF();
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setInterpolator(new DecelerateInterpolator());
        // Casting nanoTime to int keeps only its low 32 bits, so the value can be negative.
        creationTime = (int) System.nanoTime();

        if (drawable instanceof BitmapDrawable)
            initialTile = new PuzzlePieceTile(drawable.getBitmap(), lifecycleHost, this);
        transformHelper = new PayloadHolder(this);
    }

    /**
     * Runs two passes. The first forces the scale to the minimum when it is below it, or above it
     * without a user zoom. The second shifts the piece so it covers its area.
     */
    public final void constrainToBounds() {
        float minimumScale = MatrixUtils.getMinMatrixScale(this);
        float scale = transform.MatrixUtils.getScale(matrix);
        if (scale < minimumScale || (scale > minimumScale && !userScaled)) {
            PointF localCenter = new PointF();
            getMappedBounds();
            center.x = mappedBounds.centerX();
            center.y = mappedBounds.centerY();
            localCenter.set(center);
            // For example, scale 0.8 and minimum 1.0 give factor 1.25, applied about the image
            // center.
            float factor = minimumScale / scale;
            matrix.postScale(factor, factor, localCenter.x, localCenter.y);
        }

        float originalRotationD = getRotation();
        float[] mm = new float[8];
        float[] layoutC = new float[8];
        // The image corners and the area corners are both rotated back by the current rotation, so
        // the containment test is axis-aligned.
        MatrixUtils.tempMatrix.reset();
        MatrixUtils.tempMatrix.setRotate(-originalRotationD);
        matrix.mapPoints(this.mappedCorners, this.corners);
        MatrixUtils.tempMatrix.mapPoints(mm, this.mappedCorners);
        RectF areaRect = area.getAreaRect();
        MatrixUtils.tempMatrix.mapPoints(layoutC, new float[]{areaRect.left, areaRect.top, areaRect.right,
            areaRect.top, areaRect.right, areaRect.bottom, areaRect.left, areaRect.bottom});

        if (!MatrixUtils.pointsToRect(mm).contains(MatrixUtils.pointsToRect(layoutC))) {
            MatrixUtils.tempMatrix.reset();
            MatrixUtils.tempMatrix.setRotate(-getRotation());
            matrix.mapPoints(this.mappedCorners, this.corners);
            float[] mappedCorners = Arrays.copyOf(this.mappedCorners, this.mappedCorners.length);
            RectF frameRect = area.getAreaRect();
            float[] frameCorners = new float[]{frameRect.left, frameRect.top, frameRect.right, frameRect.top,
                frameRect.right, frameRect.bottom, frameRect.left, frameRect.bottom};
            MatrixUtils.tempMatrix.mapPoints(mappedCorners);
            MatrixUtils.tempMatrix.mapPoints(frameCorners);
            RectF mRect = MatrixUtils.pointsToRect(mappedCorners);
            RectF fRect = MatrixUtils.pointsToRect(frameCorners);
            // Positive left/top differences and negative right/bottom differences are uncovered
            // gaps. For example, image left 10 against area left 0 gives a 10 unit shift left.
            float diffX = mRect.left - fRect.left;
            float diffY = mRect.top - fRect.top;
            float diffX2 = mRect.right - fRect.right;
            float diffY2 = mRect.bottom - fRect.bottom;

            float[] move = new float[]{
                diffX > 0 ? diffX : 0, diffY > 0 ? diffY : 0,
                diffX2 < 0 ? diffX2 : 0, diffY2 < 0 ? diffY2 : 0
            };

            // The shift is rotated back into screen space before it is applied.
            MatrixUtils.tempMatrix.reset();
            MatrixUtils.tempMatrix.setRotate(getRotation());
            MatrixUtils.tempMatrix.mapPoints(move);

            float byX = -(move[0] + move[2]);
            float byY = -(move[1] + move[3]);
            translateMatrix(byX, byY);
        }
    }

    /**
     * saveMatrix must run first, because the listener restores startMatrix on every frame.
     */
    public final void animateBackInBounds(PuzzleView view) {
        if (!isCoveringFrame()) {
            saveMatrix();
            float scale = transform.MatrixUtils.getScale(matrix);
            float minimumScale = MatrixUtils.getMinMatrixScale(this);
            PointF pivot = new PointF();
            getMappedBounds();
            center.x = mappedBounds.centerX();
            center.y = mappedBounds.centerY();
            pivot.set(center);
            Matrix newMatrix = new Matrix();
            newMatrix.set(matrix);
            float scaleFactor = minimumScale / scale;
            newMatrix.postScale(scaleFactor, scaleFactor, pivot.x, pivot.y);
            RectF mappedBounds = new RectF(bounds);
            newMatrix.mapRect(mappedBounds);
            float dx = 0, dy = 0, dx2 = 0, dy2 = 0;

            if (mappedBounds.left > area.left()) {
                dx = area.left() - mappedBounds.left;
            }
            if (mappedBounds.top > area.top()) {
                dy = area.top() - mappedBounds.top;
            }
            if (mappedBounds.right < area.right()) {
                dx2 = area.right() - mappedBounds.right;
            }
            if (mappedBounds.bottom < area.bottom()) {
                dy2 = area.bottom() - mappedBounds.bottom;
            }
            // end() drives any running animation to its final value before its listener is
            // removed.
            animator.end();
            animator.removeAllUpdateListeners();
            // When gaps exist on both left and right, the right gap is used; likewise bottom wins
            // over top.
            animator.addUpdateListener(new ZoomAnimationListener(this, scale, minimumScale, dx2 != 0 ?
                dx2 : dx, dy2 != 0 ? dy2 : dy, pivot, view));
            // Duration 0 makes the change appear at once.
            animator.setDuration(0);
            animator.start();
        }
    }

    /**
     * Returns the shared mappedBounds field, which the next call overwrites.
     */
    public final RectF getMappedBounds() {
        RectF temp = mappedBounds;
        RectF bitmap = new RectF(bounds);
        matrix.mapRect(temp, bitmap);
        return temp;
    }

    /** A key that stays with this piece wherever it moves: its creationTime. */
    public final int getId() {
        return creationTime;
    }

    /**
     * The cache key of this piece's picture: its file path, "" when it did not come from a file.
     * The collage clears the cached renders of a piece under this key (removeImageSelection).
     */
    public final String getBitmapKey() {
        return path == null ? "" : path;
    }

    /**
     * The key of this piece in the editor's step history: the hash that PuzzleView.findPieceByHash
     * and the collage's applyFilterAsync / getFilterProperty find the piece by.
     */
    public final int getStepHashCode() {
        return hashCode();
    }

    /**
     * The preview of the filtered bitmap: the tiles cut from it by replaceBitmap, null while the
     * piece shows its plain image.
     */
    public final PuzzlePieceTile getFilteredPreview() {
        return pieceTile;
    }

    public final void setFilteredPreview(PuzzlePieceTile preview) {
        if (preview == null && pieceTile != null) {
            pieceTile.recycleTiles();
        }
        pieceTile = preview;
    }

    /**
     * Takes the current matrix as the piece's state after an edit step (flip, mirror, turn): the
     * saved matrix, its scale and the mapped bounds and centre follow it.
     */
    public final void refresh() {
        savedMatrix.set(matrix);
        matrixScale = transform.MatrixUtils.getScale(matrix);
        getMappedBounds();
        center.set(mappedBounds.centerX(), mappedBounds.centerY());
    }

    public final Bitmap getDrawableBitmap() {
        if (drawable instanceof BitmapDrawable) {
            return drawable.getBitmap();
        } else {
            return null;
        }
    }

    /**
     * Uses the static MatrixUtils.matrixValues buffer, which all pieces share. For a pure rotation
     * by θ, MSKEW_X is -sin θ and MSCALE_X is cos θ. For example, at 90°, atan2(-1, 0) is -90,
     * which negated gives 90.
     */
    public final float getRotation() {
        float[] values = MatrixUtils.matrixValues;
        matrix.getValues(values);
        float y = values[Matrix.MSKEW_X];
        matrix.getValues(values);
        float x = values[Matrix.MSCALE_X];
        return (float) -(Math.atan2(y, x) * (180 / Math.PI));
    }

    public final Rect getEvenWidthBounds() {
        RectF bounds = new RectF(area.getAreaRect());
        Rect scaledBounds = new Rect((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds
            .bottom);
        // Coordinates are truncated to int, then the width is rounded up to even: 301 becomes 302.
        int width = scaledBounds.right - scaledBounds.left;
        if (width % 2 == 1) {
            width += 1;
        }
        return new Rect(scaledBounds.left, scaledBounds.top, scaledBounds.left + width, scaledBounds.bottom);
    }

    /**
     * Clearing userScaled lets constrainToBounds shrink the piece back to minimum scale.
     */
    public final void resetMatrix(Matrix matrix) {
        this.matrix.set(matrix);
        this.savedMatrix.set(matrix);
        userScaled = false;
        matrixScale = transform.MatrixUtils.getScale(matrix);
    }

    /**
     * Edges that exactly touch count as covering.
     */
    public final boolean isCoveringFrame() {
        RectF rectF = getMappedBounds();

        return !(rectF.left > area.left() || rectF.top > area.top() || rectF.right < area.right() || rectF
            .bottom < area.bottom());

    }

    /**
     * The early exit checks the piece against its layout, while the shift comes from the rects
     * passed in. Right overrides left, and bottom overrides top, when both apply.
     */
    public final void moveIntoRect(RectF current, RectF parent) {
        if (!isCoveringFrame()) {
            saveMatrix();
            float dx = 0, dy = 0;

            if (current.left > parent.left) {
                dx = parent.left - current.left;
            }
            if (current.top > parent.top) {
                dy = parent.top - current.top;
            }
            if (current.right < parent.right) {
                dx = parent.right - current.right;
            }
            if (current.bottom < parent.bottom) {
                dy = parent.bottom - current.bottom;
            }
            float[] translate = new float[]{dx, dy};
            translateMatrix(translate[0], translate[1]);
        }
    }

    public final void translateMatrix(float x, float y) {
        matrix.postTranslate(x, y);
    }

    public final void saveMatrix() {
        this.startMatrix.set(matrix);
    }

    public final void restoreMatrix() {
        matrix.set(this.startMatrix);
        float[] values = MatrixUtils.matrixValues;
        matrix.getValues(values);
        scaleX = values[Matrix.MSCALE_X];
        matrix.getValues(values);
        scaleY = values[Matrix.MSCALE_Y];
    }

    public final void setDrawable(BitmapDrawable drawable) {
        this.drawable = drawable;
        // bounds and corners must follow the new drawable, because constrainToBounds and
        // getMappedBounds map them.
        bounds = new Rect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        corners = new float[]{0, 0, bounds.width(), 0, bounds.width(), bounds.height(), 0, bounds.height()};
        this.bitmap = null;
        this.changed = false;
    }

    @Override
    public final void replaceBitmap(RatioPuzzleView hostView, Bitmap newBitmap) {
        this.bitmap = newBitmap;
        // Old tiles are recycled and cleared only once the previous tile set is ready (recycleTiles).
        if (pieceTile != null)
            pieceTile.recycleTiles();
        pieceTile = new PuzzlePieceTile(newBitmap, hostView, this);
        changed = false;
    }

    @Override
    public final void setChanged(boolean changed) {
        this.changed = changed;
    }

    public final boolean updateFilterProperty(FilterProperty property) {
        if (property == null) return false;
        FilterProperty secondary = (FilterProperty) filters.second;
        // An equal property is not reapplied and does not mark the piece changed. Otherwise the
        // secondary filter is updated in place.
        if (property.equals(secondary)) return false;
        secondary.updateValue(property);
        this.setChanged(true);
        return true;
    }

    @Override
    public final Bitmap getBitmap() {
        // Returns the drawable's bitmap, not the bitmap field set by replaceBitmap.
        return getDrawableBitmap();
    }

    @Override
    public final boolean getChanged() {
        return this.changed;
    }

    @Override
    public final AppContext getFilters() {
        return filters;
    }
}
