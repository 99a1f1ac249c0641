/*
 * Sharpens the image only inside a circle around a center point and passes pixels outside it
 * through unchanged. The vertex shader builds the four neighbour texture coordinates one step
 * apart on each axis, and the fragment shader weighs the pixel against them by how far it lies
 * from center. Uniform locations are looked up once in onInit, and the field values reach the
 * shader only when setSharpness runs, so changes to radius, center or aspect need a later call to
 * it.
 */
package dispatch;

import android.opengl.GLES20;

public final class LocalSharpenFilter extends BaseFilter {
    /**
     * Divides the texture y coordinate before the distance test, so with aspect 2 a pixel at y 0.8
     * is measured as if it were at y 0.4; center is given in these divided coordinates as a
     * two-element vec2.
     */
    public float aspect;
    public int aspectLocation;
    public float[] center;
    public int centerLocation;
    public float[] inputWidth;
    public float[] point;
    /** The two center variants the group picks from by chain position: y mirrored, and as given. */
    public float[] unusedBuffer;
    public float[] unusedOffsets;
    public int imageHeightFactorLocation;
    public int imageWidthFactorLocation;
    /**
     * Distance from center, in texture units, within which sharpening applies; it is also the
     * bound given to smoothstep for the weight lum.
     */
    public float radius;
    public int radiusLocation;
    /**
     * Becomes edgeMultiplier in the shader; 0 makes lum3 0 and lum2 1, which leaves every pixel as
     * it was.
     */
    public float sharpness;
    public int sharpnessLocation;

    public LocalSharpenFilter() {
        // Inside the radius, lum3 is edgeMultiplier times lum and lum2 is 1 + 4*lum3; with
        // sharpness 0.5 and lum 1 that gives 0.5 and 3, so a pixel of 0.6 with neighbours of 0.4
        // becomes 3*0.6 - 0.5*1.6 = 1.0, while a flat area stays put because 3c - 4*0.5c = c.
        super("uniform mat4 uMVPMatrix;attribute vec4 position;\n" +
                "attribute vec4 inputTextureCoordinate;\n" +
                "\n" +
                "uniform float imageWidthFactor; \n" +
                "uniform float imageHeightFactor; \n" +
                "uniform float sharpness;\n" +
                "varying vec2 textureCoordinate;\n" +
                "varying vec2 leftTextureCoordinate;\n" +
                "varying vec2 rightTextureCoordinate; \n" +
                "varying vec2 topTextureCoordinate;\n" +
                "varying vec2 bottomTextureCoordinate;\n" +
                "\n" +
                "varying float centerMultiplier;\n" +
                "varying float edgeMultiplier;\n" +
                "\n" +
                "void main()\n" +
                "{\n" +
                "    gl_Position = uMVPMatrix * position;   \n" +
                "    mediump vec2 widthStep = vec2(imageWidthFactor, 0.0);\n" +
                "    mediump vec2 heightStep = vec2(0.0, imageHeightFactor);\n" +
                "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                "    leftTextureCoordinate = inputTextureCoordinate.xy - widthStep;\n" +
                "    rightTextureCoordinate = inputTextureCoordinate.xy + widthStep;\n" +
                "    topTextureCoordinate = inputTextureCoordinate.xy + heightStep;     \n" +
                "    bottomTextureCoordinate = inputTextureCoordinate.xy - heightStep;\n" +
                "   centerMultiplier = 1.0 + 4.0 * sharpness*1.0;\n" +
                "    edgeMultiplier = sharpness*1.0;\n" +
                "}", "precision highp float;\nuniform lowp float radius;\nuniform highp vec2 center;\nuniform lowp float aspect; \nvarying highp vec2 textureCoordinate;\n" +
                "varying highp vec2 leftTextureCoordinate;\n" +
                "varying highp vec2 rightTextureCoordinate; \n" +
                "varying highp vec2 topTextureCoordinate;\n" +
                "varying highp vec2 bottomTextureCoordinate;\n" +
                "\n" +
                "varying highp float centerMultiplier;\n" +
                "varying highp float edgeMultiplier;\n" +
                "\n" +
                "uniform sampler2D inputImageTexture;\n" +
                "\n" +
                "void main()\n" +
                "{\n" +
                "    lowp float distance1 = distance(textureCoordinate/vec2(1, aspect), center); \n"
                + "    mediump vec3 textureColor = texture2D(inputImageTexture, textureCoordinate).rgb;\n" +
                "    mediump vec3 leftTextureColor = texture2D(inputImageTexture, leftTextureCoordinate).rgb;\n" +
                "    mediump vec3 rightTextureColor = texture2D(inputImageTexture, rightTextureCoordinate).rgb;\n" +
                "    mediump vec3 topTextureColor = texture2D(inputImageTexture, topTextureCoordinate).rgb;\n" +
                "    mediump vec3 bottomTextureColor = texture2D(inputImageTexture, bottomTextureCoordinate).rgb;\n" +
                "    lowp float lum = smoothstep(radius, 0.00, distance1);\n" +
                "    lowp float lum2 = 1.00;\n" +
                "    lowp float lum3 = 0.00;\n" +
                "if ((distance1 < radius )) {\n" + " if(lum>=0.00){  " +
                "lum3= edgeMultiplier*lum;  " +
                "lum2= 1.0 + 4.0 * lum3*1.0;   " +
                "}\n" +
                "if(lum3==0.00){ lum2=1.00;}" +
                "  gl_FragColor = vec4((textureColor * lum2- (leftTextureColor * lum3 + rightTextureColor * lum3 + topTextureColor *lum3 + bottomTextureColor * lum3)), texture2D(inputImageTexture, bottomTextureCoordinate).w);\n" +
                "}" +
                "else{    gl_FragColor = vec4(textureColor, texture2D(inputImageTexture, bottomTextureCoordinate).w);\n" +
                "}\n" +
                "}");
        this.inputWidth = new float[0];
        this.center = new float[2];
        this.point = new float[2];
        this.sharpness = 0.0f;
    }

    @Override
    public final void onInit() {
        super.onInit();
        // A uniform the program lacks yields location -1, which setSharpness checks before sending
        // center.
        this.sharpnessLocation = GLES20.glGetUniformLocation(this.programId, "sharpness");
        this.imageWidthFactorLocation = GLES20.glGetUniformLocation(this.programId, "imageWidthFactor");
        this.imageHeightFactorLocation = GLES20.glGetUniformLocation(this.programId, "imageHeightFactor");
        this.radiusLocation = GLES20.glGetUniformLocation(this.programId, "radius");
        this.centerLocation = GLES20.glGetUniformLocation(this.programId, "center");
        this.aspectLocation = GLES20.glGetUniformLocation(this.programId, "aspect");
        // Sends the values already held in the fields now that their locations are known.
        setSharpness(this.sharpness);
    }

    @Override
    public final void onOutputSizeChanged(int width, int height) {
        // The steps are reciprocals of the output size, e.g. 1080x1920 gives about 0.000926 and
        // 0.000521, so each neighbour lies exactly one pixel away.
        this.width = width;
        this.height = height;
        setFloat(1.0f / width, this.imageWidthFactorLocation);
        setFloat(1.0f / height, this.imageHeightFactorLocation);
        setSharpness(this.sharpness);
    }

    /**
     * Stores the new strength and sends it together with the current radius, center and aspect;
     * onInit and onOutputSizeChanged also call it to send those values again.
     */
    public final void setSharpness(float sharpness) {
        this.sharpness = sharpness;
        setFloat(sharpness, this.sharpnessLocation);
        setFloat(this.radius, this.radiusLocation);
        // The center uniform is only set when the shader declares it.
        if (this.centerLocation != -1) {
            runOnDraw(new VectorUniformSetter(this, this.centerLocation, this.center, 0));
        }
        setFloat(this.aspect, this.aspectLocation);
    }
}
