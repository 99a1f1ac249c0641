package dispatch;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

/**
 * Draw-queue task that sets a vector uniform (vec2, vec3 or vec4 by the length of the values) of
 * a filter's program; run on the GL thread through the filter's runOnDraw.
 */
public final class VectorUniformSetter implements Runnable {
    public final BaseFilter filter;
    public final int location;
    public final float[] values;
    public final int kind;

    public VectorUniformSetter(BaseFilter filter, int location, float[] values, int kind) {
        this.filter = filter;
        this.location = location;
        this.values = values;
        this.kind = kind;
    }

    @Override
    public void run() {
        filter.ifNeedInit();
        FloatBuffer buffer = FloatBuffer.wrap(values);
        switch (values.length) {
            case 2:
                GLES20.glUniform2fv(location, 1, buffer);
                break;
            case 3:
                GLES20.glUniform3fv(location, 1, buffer);
                break;
            case 4:
                GLES20.glUniform4fv(location, 1, buffer);
                break;
            default:
                GLES20.glUniform1fv(location, values.length, buffer);
        }
    }
}
