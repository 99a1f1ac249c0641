/*
 * Sharpens every pixel by weighing it against its four neighbours, with the neighbour step scaled
 * to a nominal width of 1000 rather than to the real pixel size. The sharpen strength is sent
 * before each draw, and the size uniforms are sent before each draw once width and height are
 * positive and also on every output size change.
 */
package dispatch;

import android.opengl.GLES20;

public final class SharpenFilter2 extends BaseFilter {
    public int inputHeightLocation;
    public int inputWidthLocation;
    public int sharpenLocation;
    public float sharpen;

    public SharpenFilter2() {
        // The fragment shader computes c*(1+4s) - (sum of neighbours)*s and keeps the alpha of the
        // center sample; with s 1, a center of 0.5 and neighbours of 0.4 this gives 2.5 - 1.6 =
        // 0.9, while a flat area is unchanged.
        super("attribute vec4 position;\nattribute vec2 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\n\nuniform highp float inputWidth;\nuniform highp float inputHeight;\nvarying vec2 leftTextureCoordinate;\nvarying vec2 rightTextureCoordinate;\nvarying vec2 topTextureCoordinate;\nvarying vec2 bottomTextureCoordinate;\n\nvoid main() {\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate;\n    highp vec2 widthStep = vec2(1.0 / inputWidth, 0.0);\n    highp vec2 heightStep = vec2(0.0, 1.0 / inputHeight);\n    leftTextureCoordinate = inputTextureCoordinate - widthStep;\n    rightTextureCoordinate = inputTextureCoordinate + widthStep;\n    topTextureCoordinate = inputTextureCoordinate + heightStep;\n    bottomTextureCoordinate = inputTextureCoordinate - heightStep;\n}", "precision highp float;\nvarying vec2 textureCoordinate;\nvarying vec2 leftTextureCoordinate;\nvarying vec2 rightTextureCoordinate;\nvarying vec2 topTextureCoordinate;\nvarying vec2 bottomTextureCoordinate;\nuniform sampler2D inputImageTexture;\nuniform float sharpen;\n\nvoid main() {\n    vec4 result = texture2D(inputImageTexture, textureCoordinate);\n\n    vec3 leftTextureColor = texture2D(inputImageTexture, leftTextureCoordinate).rgb;\n    vec3 rightTextureColor = texture2D(inputImageTexture, rightTextureCoordinate).rgb;\n    vec3 topTextureColor = texture2D(inputImageTexture, topTextureCoordinate).rgb;\n    vec3 bottomTextureColor = texture2D(inputImageTexture, bottomTextureCoordinate).rgb;\n    result.rgb = result.rgb * (1.0 + 4.0 * sharpen) - (leftTextureColor + rightTextureColor + topTextureColor + bottomTextureColor) * sharpen;\n\n    gl_FragColor = result;\n}");
        this.sharpen = 0.0f;
    }

    @Override
    public final void onInit() {
        super.onInit();
        this.sharpenLocation = GLES20.glGetUniformLocation(this.programId, "sharpen");
        this.inputWidthLocation = GLES20.glGetUniformLocation(this.programId, "inputWidth");
        this.inputHeightLocation = GLES20.glGetUniformLocation(this.programId, "inputHeight");
    }

    @Override
    public final void onDrawArraysPre() {
        super.onDrawArraysPre();
        setFloat(this.sharpen, this.sharpenLocation);
        // The guard keeps the height ratio from dividing by a zero width before any size is known.
        if (this.width > 0 && this.height > 0) {
            // inputWidth is fixed at 1000 and inputHeight keeps the aspect ratio, so a 2000x1000
            // output gives inputHeight 500 and shader steps of 0.001 and 0.002.
            setFloat(1000.0f, this.inputWidthLocation);
            setFloat(1000.0f / this.width * this.height, this.inputHeightLocation);
        }
    }

    @Override
    public final void onOutputSizeChanged(int width, int height) {
        this.width = width;
        this.height = height;
        setFloat(1000.0f, this.inputWidthLocation);
        setFloat(1000.0f / width * height, this.inputHeightLocation);
    }

    public final void setSharpen(float sharpen) {
        // Only stores the value; it reaches the shader on the next draw through onDrawArraysPre.
        this.sharpen = sharpen;
    }
}
