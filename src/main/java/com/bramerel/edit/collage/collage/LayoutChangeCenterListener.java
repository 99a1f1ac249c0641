/*
 * Centers the puzzle view inside its container once, after the first layout pass this listener
 * sees. It compares measured sizes along the given direction: width for VERTICAL, height for
 * HORIZONTAL. When the puzzle is smaller, the container gets center gravity and its layout helper
 * is refreshed.
 */
package com.bramerel.edit.collage.collage;

import android.view.Gravity;
import android.view.View;

import com.lanbetec.photo.puzzle.Line;
import com.lanbetec.photo.puzzle.RatioPuzzleView;

import org.jetbrains.annotations.NotNull;

public final class LayoutChangeCenterListener implements View.OnLayoutChangeListener {
    public final Line.Direction direction;
    public final RatioPuzzleView puzzleView;
    public final CollageLayout collageLayout;

    public LayoutChangeCenterListener(Line.Direction direction, RatioPuzzleView puzzleView, CollageLayout collageLayout) {
        this.direction = direction;
        this.puzzleView = puzzleView;
        this.collageLayout = collageLayout;
    }

    @Override
    public final void onLayoutChange(@NotNull View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removed first so the check runs only once; later layout passes, including any that
        // follow the gravity change below, no longer reach it.
        view.removeOnLayoutChangeListener(this);

        // Center the puzzle when it is smaller than its container along the split direction.
        boolean verticalFits = direction == Line.Direction.VERTICAL
                && puzzleView.getMeasuredWidth() < collageLayout.getBinding().puzzleContainer.getMeasuredWidth();
        // At most one flag can be true; for example, HORIZONTAL with puzzle height 800 and
        // container height 1000 sets horizontalFits, while equal heights leave both false.
        boolean horizontalFits = direction == Line.Direction.HORIZONTAL
                && puzzleView.getMeasuredHeight() < collageLayout.getBinding().puzzleContainer.getMeasuredHeight();

        if (horizontalFits || verticalFits) {
            collageLayout.getBinding().puzzleContainer.setGravity(Gravity.CENTER);
            collageLayout.getBinding().puzzleContainer.layoutHelper.refresh();
        }
    }
}
