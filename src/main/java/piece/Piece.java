package piece;

import android.graphics.Bitmap;

import com.lanbetec.photo.puzzle.RatioPuzzleView;

import app.work.ops.AppContext;

/**
 * One image cell of a collage: the bitmap it shows, which can be replaced, its filters, and
 * whether it changed since it was last rendered.
 */
public interface Piece {
    void replaceBitmap(RatioPuzzleView hostView, Bitmap newBitmap);

    void setChanged(boolean changed);

    Bitmap getBitmap();

    boolean getChanged();

    AppContext getFilters();
}
