package dispatch;

import android.opengl.GLES20;

/** Draw-queue task that sends a packed 0xRRGGBB colour to a tool filter's shadow tint uniform. */
public final class ShadowsTintAction implements Runnable {
    public final ToolFilter filter;
    public final int color;

    public ShadowsTintAction(ToolFilter filter, int color) {
        this.filter = filter;
        this.color = color;
    }

    @Override
    public void run() {
        GLES20.glUniform3f(filter.shadowsTintColorLocation, ((color >> 16) & 255) / 255.0f,
                ((color >> 8) & 255) / 255.0f, (color & 255) / 255.0f);
    }
}
