/*
 * Animates a piece by rebuilding its matrix on each frame as a start value plus the animated
 * fraction times a change, for scale, translation and rotation, then redrawing the view.
 */
package com.lanbetec.photo.puzzle;

import android.animation.ValueAnimator;

public final class MatrixAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final float startScale, scaleDelta;
    public final float startTranslateX, translateXDelta;
    public final float startTranslateY, translateYDelta;
    public final PuzzlePiece target;

    public final PuzzleView view;
    public final int startRotation;
    public final float rotationDelta;

    /**
     * targetScale and rotationEnd are stored as changes: with startScale 1, a change of 0.5 and
     * fraction 0.4, the scale is 1.2.
     */
    public MatrixAnimationListener(PuzzleView view, float startScale, float targetScale, float translateX,
        float dx, float translateY, float dy, PuzzlePiece target, int rotationStart, float rotationEnd) {
        this.view = view;
        this.startScale = startScale;
        this.scaleDelta = targetScale;
        this.startTranslateX = translateX;
        this.translateXDelta = dx;
        this.startTranslateY = translateY;
        this.translateYDelta = dy;
        this.target = target;
        this.startRotation = rotationStart;
        this.rotationDelta = rotationEnd;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        final float value = (Float) animation.getAnimatedValue();

        float scale = startScale + value * scaleDelta;
        float dX = startTranslateX + value * translateXDelta;
        float dY = startTranslateY + value * translateYDelta;

        // The matrix restarts from identity each frame and scales before translating, so the
        // offset is not scaled; the transformHelper transform is applied last.
        target.matrix.reset();
        target.matrix.postScale(scale, scale);
        target.matrix.postTranslate(dX, dY);

        target.matrix.postConcat(target.transformHelper.buildTransform());

        target.scaleX = target.scaleY = scale;
        // The cast to int drops the fraction of a degree.
        target.rotationDegrees = (int) (startRotation + value * rotationDelta);

        view.invalidate();
    }
}
