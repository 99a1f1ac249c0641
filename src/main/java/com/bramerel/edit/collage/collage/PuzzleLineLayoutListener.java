/*
 * One-shot layout listener that centers the collage gesture content when the ratio puzzle view
 * ends up smaller than the binding's puzzle view along the split direction. It removes itself on
 * its first layout callback, so it acts on a single measurement.
 */
package com.bramerel.edit.collage.collage;

import android.view.View;

import com.lanbetec.photo.puzzle.Line;
import com.lanbetec.photo.puzzle.RatioPuzzleView;

public final class PuzzleLineLayoutListener implements View.OnLayoutChangeListener {
    /**
     * Direction of the dividing line; it picks which measured dimension is compared.
     */
    public final Line.Direction direction;
    public final RatioPuzzleView puzzleView;
    public final CollageLayout layout;

    public PuzzleLineLayoutListener(Line.Direction direction, RatioPuzzleView ratioPuzzleView, CollageLayout collageLayout) {
        this.direction = direction;
        this.puzzleView = ratioPuzzleView;
        this.layout = collageLayout;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        // Removal comes first, so later layouts never re-run the centering even if sizes change
        // again.
        view.removeOnLayoutChangeListener(this);
        Line.Direction direction = Line.Direction.VERTICAL;
        View ratioPuzzleView = this.puzzleView;
        CollageLayout collageLayout = this.layout;
        Line.Direction direction2 = this.direction;
        // A vertical line compares measured widths. For example, 800 against 1080 sets z, while
        // equal widths leave it false.
        boolean z = direction2 == direction && ratioPuzzleView.getMeasuredWidth() < collageLayout.getBinding().puzzleView.getMeasuredWidth();
        // A horizontal line compares heights in the same way. Either match centers the content;
        // otherwise gravity is left as it was.
        if ((direction2 == Line.Direction.HORIZONTAL && ratioPuzzleView.getMeasuredHeight() < collageLayout.getBinding().puzzleView.getMeasuredHeight()) || z) {
            // 17 is Gravity.CENTER. updateState then applies the new gravity to the current
            // position.
            collageLayout.getBinding().gestureLayout.getController().getSettings().setGravity(17);
            collageLayout.getBinding().gestureLayout.getController().updateState();
        }
    }
}
