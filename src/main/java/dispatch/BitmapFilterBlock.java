/*
 * Runs a flattened list of filters as a series of offscreen passes. build turns filters, with
 * nested blocks expanded, into chain. onOutputSizeChanged sizes every chained filter and allocates
 * one framebuffer-backed texture for each pass but the last. onDraw then feeds each pass's texture
 * to the next one. The size must be set before drawing: with two or more filters and no
 * framebuffers yet, onDraw draws nothing.
 */
package dispatch;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;
import jp.co.cyberagent.android.gpuimage.util.Rotation;
import jp.co.cyberagent.android.gpuimage.util.TextureRotationUtil;

/**
 * A chain of filters applied one after another: every filter but the last draws into an
 * offscreen texture that the next one reads; the last draws to the current target. Nested blocks
 * are flattened into the chain.
 */
public class BitmapFilterBlock extends BaseFilter {

    /**
     * This is the source list the caller edits. Drawing reads chain, so changes show only after
     * build, which onInit and onOutputSizeChanged also call.
     */
    public List<BaseFilter> filters;

    /**
     * The filters actually drawn, in order, with nested blocks replaced by their own chains and
     * nulls dropped.
     */
    private final List<BaseFilter> chain = new ArrayList<>();

    /**
     * Holds one entry per pass except the last, so chain.size() - 1 entries; it is null until the
     * block is sized and again after destroy.
     */
    private int[] frameBuffers;

    private int[] frameBufferTextures;

    /**
     * The full-screen quad and texture coordinates used by the offscreen passes; only the first
     * pass uses the caller's buffers.
     */
    private final FloatBuffer cubeBuffer = floatBuffer(GPUImageRenderer.CUBE);

    private final FloatBuffer textureBuffer = floatBuffer(TextureRotationUtil.TEXTURE_NO_ROTATION);

    private final FloatBuffer flippedTextureBuffer =
            floatBuffer(TextureRotationUtil.getRotation(Rotation.NORMAL, false, true));

    public BitmapFilterBlock() {
        this(new ArrayList<>());
    }

    public BitmapFilterBlock(List<? extends BaseFilter> filters) {
        this.filters = new ArrayList<>(filters);
        build();
    }

    private static FloatBuffer floatBuffer(float[] values) {
        // Uses direct, native-order memory so GL can read it, at 4 bytes per float. The position
        // is reset to 0 so reads start at the first value.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    /** Re-reads filters (and the lists of nested blocks) into the drawing chain; call it after changing filters. */
    public void build() {
        chain.clear();
        if (filters == null) return;
        // Example: filters [A, block of [B, C], null, D] gives chain [A, B, C, D]. The nested
        // block's own chain is rebuilt first.
        for (BaseFilter filter : filters) {
            if (filter instanceof BitmapFilterBlock) {
                BitmapFilterBlock block = (BitmapFilterBlock) filter;
                block.build();
                chain.addAll(block.chain);
            } else if (filter != null) {
                chain.add(filter);
            }
        }
    }

    @Override
    public void onInit() {
        super.onInit();
        build();
        // Only chained filters are initialised, so a nested block's own program is not linked
        // here; only its members' programs are.
        for (BaseFilter filter : chain) {
            filter.ifNeedInit();
        }
    }

    @Override
    public void onDestroy() {
        destroyFramebuffers();
        for (BaseFilter filter : chain) {
            filter.destroy();
        }
        super.onDestroy();
    }

    private void destroyFramebuffers() {
        if (frameBufferTextures != null) {
            GLES20.glDeleteTextures(frameBufferTextures.length, frameBufferTextures, 0);
            frameBufferTextures = null;
        }
        if (frameBuffers != null) {
            GLES20.glDeleteFramebuffers(frameBuffers.length, frameBuffers, 0);
            frameBuffers = null;
        }
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        if (frameBuffers != null) {
            destroyFramebuffers();
        }
        build();
        for (BaseFilter filter : chain) {
            filter.onOutputSizeChanged(width, height);
        }
        // Example: three chained filters need two offscreen textures, while one filter needs none
        // and draws straight to the target.
        int count = chain.size() - 1;
        if (count <= 0) return;
        frameBuffers = new int[count];
        frameBufferTextures = new int[count];
        for (int i = 0; i < count; i++) {
            GLES20.glGenFramebuffers(1, frameBuffers, i);
            GLES20.glGenTextures(1, frameBufferTextures, i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, frameBufferTextures[i]);
            // Creates an RGBA byte texture of the output size with no initial data, using linear
            // filtering and edge clamping. It is then attached as the framebuffer's colour target.
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                    GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffers[i]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                    GLES20.GL_TEXTURE_2D, frameBufferTextures[i], 0);
            // Unbinds the texture and framebuffer, so the default framebuffer and no texture are
            // bound when sizing ends.
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        }
    }

    @Override
    public void onDraw(int textureId, FloatBuffer cube, FloatBuffer texture) {
        // This block overrides onDraw without calling super, so its own queued tasks must run
        // here.
        runPendingOnDrawTasks();
        if (!isInitialized() || chain.isEmpty()) return;
        int size = chain.size();
        // Framebuffers are missing until onOutputSizeChanged runs, so a multi-pass chain is
        // skipped rather than indexed out of range.
        if (size > 1 && (frameBuffers == null || frameBufferTextures == null)) return;
        int previousTexture = textureId;
        for (int i = 0; i < size; i++) {
            BaseFilter filter = chain.get(i);
            boolean notLast = i < size - 1;
            if (notLast) {
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffers[i]);
                GLES20.glClearColor(0f, 0f, 0f, 0f);
            }
            if (i == 0) {
                filter.onDraw(previousTexture, cube, texture);
            } else if (!notLast) {
                // Each offscreen pass flips the image once; an even number of passes needs the
                // flipped coordinates to come out upright.
                filter.onDraw(previousTexture, cubeBuffer, size % 2 == 0 ? flippedTextureBuffer : textureBuffer);
            } else {
                filter.onDraw(previousTexture, cubeBuffer, textureBuffer);
            }
            if (notLast) {
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
                // The next pass reads what this pass has just rendered.
                previousTexture = frameBufferTextures[i];
            }
        }
    }
}
