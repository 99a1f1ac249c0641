/*
 * Recolours each pixel through a lookup table image held as a GL texture. The table reaches the
 * GPU only through setBitmap, which queues the upload with runOnDraw so it runs on the GL thread.
 * onInit looks up the uniform locations that each later draw uses. Each draw then re-sends the
 * intensity and binds the table to unit 3 if one is loaded. onDestroy deletes the table texture
 * and resets the id to NO_TEXTURE, so a later setBitmap starts a fresh one.
 */
package dispatch;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.util.OpenGlUtils;

/**
 * Colour lookup filter: maps every colour through a 512x512 lookup table image (GPUImage layout,
 * 8x8 tiles of 64x64 with blue choosing the tile), mixed with the source by intensity. The table
 * sits on texture unit 3.
 */
public class LookupFilter2 extends BaseFilter {

    /**
     * Blue scaled to 0..63 picks two neighbouring tiles, by floor and by ceil, and their colours
     * are blended by the fraction. For example, blue 0.5 gives 31.5, so tile 31 (row 3, column 7)
     * and tile 32 (row 4, column 0) are mixed half and half. The half-texel inset and the 0.125 -
     * 1/512 span keep the red and green samples inside a tile. Alpha comes from the source pixel.
     */
    public static final String LOOKUP_FRAGMENT_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform sampler2D inputImageTexture2;\n"
            + "uniform lowp float intensity;\n"
            + "void main() {\n"
            + "    highp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    highp float blueColor = textureColor.b * 63.0;\n"
            + "    highp vec2 quad1;\n"
            + "    quad1.y = floor(floor(blueColor) / 8.0);\n"
            + "    quad1.x = floor(blueColor) - (quad1.y * 8.0);\n"
            + "    highp vec2 quad2;\n"
            + "    quad2.y = floor(ceil(blueColor) / 8.0);\n"
            + "    quad2.x = ceil(blueColor) - (quad2.y * 8.0);\n"
            + "    highp vec2 texPos1;\n"
            + "    texPos1.x = (quad1.x * 0.125) + 0.5/512.0 + ((0.125 - 1.0/512.0) * textureColor.r);\n"
            + "    texPos1.y = (quad1.y * 0.125) + 0.5/512.0 + ((0.125 - 1.0/512.0) * textureColor.g);\n"
            + "    highp vec2 texPos2;\n"
            + "    texPos2.x = (quad2.x * 0.125) + 0.5/512.0 + ((0.125 - 1.0/512.0) * textureColor.r);\n"
            + "    texPos2.y = (quad2.y * 0.125) + 0.5/512.0 + ((0.125 - 1.0/512.0) * textureColor.g);\n"
            + "    lowp vec4 newColor1 = texture2D(inputImageTexture2, texPos1);\n"
            + "    lowp vec4 newColor2 = texture2D(inputImageTexture2, texPos2);\n"
            + "    lowp vec4 newColor = mix(newColor1, newColor2, fract(blueColor));\n"
            + "    gl_FragColor = mix(textureColor, vec4(newColor.rgb, textureColor.w), intensity);\n"
            + "}";

    /**
     * Blend weight: 0 keeps the source colour and 1 gives the table colour. It is re-sent at every
     * draw.
     */
    public float intensity;

    public int intensityLocation;

    public int lookupTextureLocation;

    /**
     * Stays NO_TEXTURE until the first queued upload runs, and until then draws bind no table.
     */
    public int lookupTextureId = OpenGlUtils.NO_TEXTURE;

    public LookupFilter2() {
        this(1.0f, LOOKUP_FRAGMENT_SHADER);
    }

    /** A lookup filter drawn with [fragmentShader] (a pass-through one keeps the colours). */
    public LookupFilter2(float intensity, String fragmentShader) {
        super(NO_FILTER_VERTEX_SHADER, fragmentShader);
        this.intensity = intensity;
    }

    @Override
    public void onInit() {
        super.onInit();
        intensityLocation = GLES20.glGetUniformLocation(programId, "intensity");
        lookupTextureLocation = GLES20.glGetUniformLocation(programId, "inputImageTexture2");
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
        setFloat(intensity, intensityLocation);
    }

    /** Uploads the lookup table on the GL thread, replacing the previous one. */
    public void setBitmap(final Bitmap bitmap) {
        // A null or already recycled bitmap is ignored, and the current table stays.
        if (bitmap == null || bitmap.isRecycled()) return;
        runOnDraw(() -> {
            // Checked again because the bitmap can be recycled between queuing and the draw that
            // runs this task.
            if (bitmap.isRecycled()) return;
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
            // The current id is handed in and the returned id is stored, so the field always holds
            // the id loadTexture last reported.
            lookupTextureId = OpenGlUtils.loadTexture(bitmap, lookupTextureId, false);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (lookupTextureId != OpenGlUtils.NO_TEXTURE) {
            GLES20.glDeleteTextures(1, new int[]{lookupTextureId}, 0);
            lookupTextureId = OpenGlUtils.NO_TEXTURE;
        }
    }

    @Override
    protected void onDrawArraysPre() {
        super.onDrawArraysPre();
        GLES20.glUniform1f(intensityLocation, intensity);
        // A missing uniform reads -1, as with a shader that has no inputImageTexture2, and then
        // nothing is bound.
        if (lookupTextureId != OpenGlUtils.NO_TEXTURE && lookupTextureLocation != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, lookupTextureId);
            // Sampler value 3 must match the GL_TEXTURE3 unit selected above.
            GLES20.glUniform1i(lookupTextureLocation, 3);
        }
    }
}
