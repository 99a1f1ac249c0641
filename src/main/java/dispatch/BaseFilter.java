package dispatch;

import android.opengl.EGL14;
import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Base of the editor's GL filters: GPUImage's filter (it compiles the shader pair, draws the quad
 * and runs the queued uniform tasks) plus the fields the editor's filters read directly: the
 * linked program and the output size.
 */
public class BaseFilter extends GPUImageFilter {

    /** The linked GL program; set by onInit, so subclasses read it after super.onInit(). */
    public int programId;

    /** Output size from the last onOutputSizeChanged. */
    public int width;

    public int height;

    /**
     * Whether the filter's output is partly transparent (an opacity below 1), so that a view
     * drawing it must also draw what lies under it. False unless the filter chain sets it.
     */
    public boolean hasAlpha;

    public BaseFilter() {
        super();
    }

    public BaseFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }

    /**
     * Links the program. Called off the GL thread (no current EGL context, e.g. while a chain is
     * built), it links nothing and leaves the filter uninitialised, so the GL thread links it on
     * its first draw.
     */
    @Override
    public void onInit() {
        if (!hasGlContext()) return;
        super.onInit();
        this.programId = getProgram();
    }

    private static boolean hasGlContext() {
        try {
            return !EGL14.EGL_NO_CONTEXT.equals(EGL14.eglGetCurrentContext());
        } catch (Throwable e) {
            // Where EGL is not available to ask, assume the caller knows it is on the GL thread.
            return true;
        }
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        this.width = width;
        this.height = height;
    }

    /** Queues a task for the GL thread; it runs at the next draw, with this filter's program in use. */
    @Override
    public void runOnDraw(Runnable runnable) {
        super.runOnDraw(runnable);
    }

    /**
     * Queues a float uniform for the next draw (uniforms can only be set on the GL thread, with
     * this filter's program in use).
     */
    public void setFloat(final float value, final int location) {
        runOnDraw(() -> {
            ifNeedInit();
            GLES20.glUniform1f(location, value);
        });
    }
}
