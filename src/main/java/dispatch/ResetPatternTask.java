/*
 * Each run performs the single action for its type. Type 0 builds a tone-curve lookup texture and
 * uploads it, 1 only checks that _this is non-null, 3 stops a DrawingView's overlay alpha
 * animation, and 4 resets a pattern view. Type 6 returns at once, and any other type sets up a
 * ClearEditText's end drawable as its clear icon, once.
 */
package dispatch;

import android.ac.be.core.component.PatternViewComponent;
import android.graphics.drawable.Drawable;
import android.opengl.GLES20;
import android.os.RemoteException;


import com.lanbetec.photoeditor.drawing.DrawingView;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyRecyclerView;
import gallery.hidepictures.photovault.lockgallery.zl.views.ClearEditText;

import java.nio.ByteBuffer;


/**
 * Runs one of several unrelated actions chosen by type; _this must be the class that case casts
 * to, or a ClassCastException is thrown.
 * Dropped types (nothing constructs them; callers pass 0, 3, 4 and 6): 2 (ViewPager2
 * FragmentStateAdapter private state), 5 and 7 (Play services Measurement deferred deep link and
 * trigger registration internals).
 */
public final class ResetPatternTask implements Runnable {
    public Object _this;
    public final int type;

    /**
     * Leaves _this null; every case except 6 dereferences it, so those cases throw
     * NullPointerException.
     */
    public ResetPatternTask(int type) {
        this.type = type;
    }

    public ResetPatternTask(Object obj, int type) {
        this.type = type;
        this._this = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = 0;
        switch (this.type) {
            case 0:
                ToneCurveFilter audioGLSurfaceView = (ToneCurveFilter) this._this;
                if (!audioGLSurfaceView.initialized) {
                    // Selects texture unit GL_TEXTURE3 and binds the first texture id as a
                    // GL_TEXTURE_2D, which needs a current GL context.
                    GLES20.glActiveTexture(33987);
                    GLES20.glBindTexture(3553, audioGLSurfaceView.textureIds[0]);
                    // Each of the four lists must hold at least 256 entries; otherwise nothing is
                    // uploaded and the bound texture is left as it is.
                    if (audioGLSurfaceView.redCurve.size() >= 256 && audioGLSurfaceView.greenCurve.size() >= 256 && audioGLSurfaceView.blueCurve.size() >= 256 && audioGLSurfaceView.allCurve.size() >= 256) {
                        // 256x2 RGBA lookup texture: row 0 uses the shared offsets, row 1 one list per channel
                        byte[] table = new byte[2048];
                        while (i < 256) {
                            int offset = i * 4;
                            // Each byte is the list entry added to the index i, clamped to 0..255
                            // and truncated. At i = 100, an entry of -120 gives 0 and one of 30.7
                            // gives 130. Row 1 begins 1024 bytes in, and -1 fills alpha as 0xFF.
                            table[offset + 2] = (byte) (((int) Math.min(Math.max(audioGLSurfaceView.allCurve.get(i).floatValue() + i, 0.0f), 255.0f)) & 255);
                            table[offset + 1] = (byte) (((int) Math.min(Math.max(audioGLSurfaceView.allCurve.get(i).floatValue() + i, 0.0f), 255.0f)) & 255);
                            table[offset] = (byte) (((int) Math.min(Math.max(audioGLSurfaceView.allCurve.get(i).floatValue() + i, 0.0f), 255.0f)) & 255);
                            table[offset + 3] = -1;
                            table[offset + 1026] = (byte) (((int) Math.min(Math.max(audioGLSurfaceView.blueCurve.get(i).floatValue() + i, 0.0f), 255.0f)) & 255);
                            table[offset + 1025] = (byte) (((int) Math.min(Math.max(audioGLSurfaceView.greenCurve.get(i).floatValue() + i, 0.0f), 255.0f)) & 255);
                            table[offset + 1024] = (byte) (((int) Math.min(Math.max(audioGLSurfaceView.redCurve.get(i).floatValue() + i, 0.0f), 255.0f)) & 255);
                            table[offset + 1027] = -1;
                            i++;
                        }
                        // Uploads level 0 as 256 by 2 GL_RGBA texels of GL_UNSIGNED_BYTE, matching
                        // the 2048-byte table.
                        GLES20.glTexImage2D(3553, 0, 6408, 256, 2, 0, 6408, 5121, ByteBuffer.wrap(table));
                        return;
                    }
                    return;
                }
                return;
            case 1:
                int scrollDirection = MyRecyclerView.SCROLL_DIRECTION_UP;
                MyRecyclerView recyclerView = (MyRecyclerView) this._this;
                // getClass only throws if _this is null; this case has no other effect.
                recyclerView.getClass();
                recyclerView.getClass();
                return;
            case 3:
                DrawingView drawingView = (DrawingView) this._this;
                // The flag is cleared before invalidate, so the redraw it requests already sees
                // the animation off.
                drawingView.setShowOverlayAlphaAnimation(false);
                drawingView.invalidate();
                return;
            case 4:
                ((PatternViewComponent) this._this).resetPattern();
                return;
            case 6:
                // left out: sending the DMA consent settings to the measurement service (stats.ServiceClient, app.stats.MeasurementService exist nowhere) (README)
                return;
            default:
                ClearEditText clearEditText = (ClearEditText) this._this;
                // clearIconReady makes the setup below run at most once per view.
                if (clearEditText.clearIconReady) {
                    return;
                }
                Drawable[] compoundDrawablesRelative = clearEditText.getCompoundDrawablesRelative();
                // Relative compound drawables come as start, top, end, bottom, so index 2 is the
                // end drawable.
                if (compoundDrawablesRelative != null && compoundDrawablesRelative.length > 2 && compoundDrawablesRelative[2] != null) {
                    // mutate() gives this view its own drawable state, so setting bounds does not
                    // change other drawables that share that state.
                    Drawable mutate = compoundDrawablesRelative[2].mutate();
                    clearEditText.clearDrawable = mutate;
                    int size = clearEditText.clearIconSize;
                    // A size of zero or less keeps the drawable's current bounds.
                    if (size > 0 && mutate != null) {
                        mutate.setBounds(0, 0, size, size);
                    }
                    clearEditText.clearIconReady = true;
                    // Refreshes the icon for the text already in the field.
                    clearEditText.updateClearIcon(clearEditText.getText());
                    return;
                }
                // Without an end drawable the flag stays false, so a later run tries again.
                return;
        }
    }
}
