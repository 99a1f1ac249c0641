package dispatch;

import android.opengl.GLES20;

/**
 * Fades the picture: the output keeps its colours with its alpha lowered by blendAlpha (0 leaves
 * the picture as it is, 1 makes it fully transparent).
 */
public class AlphaBlendFilter extends BaseFilter {

    public float blendAlpha;

    public int blendAlphaLocation;

    public AlphaBlendFilter() {
        super(NO_FILTER_VERTEX_SHADER, ""
                + "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform lowp float blendAlpha;\n"
                + "void main() {\n"
                + "    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    gl_FragColor = vec4(color.rgb, color.a * (1.0 - blendAlpha));\n"
                + "}");
    }

    /** Shows the picture at [alpha] opacity (1 leaves it as it is). */
    public void setAlpha(float alpha) {
        this.blendAlpha = 1.0f - alpha;
    }

    @Override
    public void onInit() {
        super.onInit();
        blendAlphaLocation = GLES20.glGetUniformLocation(programId, "blendAlpha");
    }

    @Override
    protected void onDrawArraysPre() {
        super.onDrawArraysPre();
        GLES20.glUniform1f(blendAlphaLocation, blendAlpha);
    }
}
