package dispatch;

import android.opengl.GLES20;

/** Draw-queue task that sets an int uniform of a filter's program on the GL thread. */
public final class UniformIntTask implements Runnable {
    public final BaseFilter filter;
    public final int location;
    public final int value;

    public UniformIntTask(BaseFilter filter, int location, int value) {
        this.filter = filter;
        this.location = location;
        this.value = value;
    }

    @Override
    public void run() {
        filter.ifNeedInit();
        GLES20.glUniform1i(location, value);
    }
}
