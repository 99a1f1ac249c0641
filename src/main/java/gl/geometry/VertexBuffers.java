/*
 * Holds the geometry arrays, float buffers and shader attribute locations for one quad, and draws
 * it. draw unbinds any GL buffer objects so the attribute pointers read client-side FloatBuffers.
 * It then feeds 3-component positions and, when present, 2-component texture coordinates, and
 * draws four vertices as a triangle strip. The buffers and locations must be set, and the shader
 * program in use, before draw is called.
 */
package gl.geometry;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VertexBuffers {
    @NotNull
    public float[] vertices;
    @NotNull
    public float[] texCoords;
    @NotNull
    public int[] indices;
    @Nullable
    public FloatBuffer vertexBuffer;
    @Nullable
    public FloatBuffer texCoordBuffer;
    @NotNull
    public int[] indexBuffer;

    public int positionLocation;

    public int texCoordLocation;

    public final void draw() {
        // With 0 bound, glVertexAttribPointer reads its last argument as client memory instead of
        // an offset into a bound buffer.
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);
        GLES20.glVertexAttribPointer(positionLocation, 3,
                GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionLocation);

        // A negative location means the shader has no texture coordinate attribute
        if (texCoordLocation >= 0) {
            GLES20.glVertexAttribPointer(texCoordLocation, 2,
                    GLES20.GL_FLOAT, false, 0, texCoordBuffer);
            GLES20.glEnableVertexAttribArray(texCoordLocation);
        }

        // Four strip vertices make two triangles (0,1,2 and 1,2,3), so vertexBuffer needs at least
        // 12 floats and texCoordBuffer at least 8.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);
    }
}
