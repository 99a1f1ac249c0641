package dispatch;

import android.graphics.PointF;
import android.opengl.GLES20;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Tone curves: a composite curve for all channels and one curve per channel, each given by its
 * control points (0..1) and turned into 256 offsets (curve(i) - i, in 0..255 steps). The offsets
 * are uploaded as a 256x2 table on texture unit 3 (row 0 the composite curve, row 1 red, green
 * and blue) at the first draw after the curves change (initialized false); the shader looks each
 * channel up in both rows.
 */
public class ToneCurveFilter extends BaseFilter {

    private static final String FRAGMENT_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform sampler2D toneCurveTexture;\n"
            + "uniform lowp float skipCurve;\n"
            + "void main() {\n"
            + "    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    if (skipCurve > 0.5) { gl_FragColor = color; return; }\n"
            + "    highp vec3 pos = color.rgb * (255.0 / 256.0) + 0.5 / 256.0;\n"
            + "    lowp float r = texture2D(toneCurveTexture, vec2(pos.r, 0.25)).r;\n"
            + "    lowp float g = texture2D(toneCurveTexture, vec2(pos.g, 0.25)).g;\n"
            + "    lowp float b = texture2D(toneCurveTexture, vec2(pos.b, 0.25)).b;\n"
            + "    pos = vec3(r, g, b) * (255.0 / 256.0) + 0.5 / 256.0;\n"
            + "    r = texture2D(toneCurveTexture, vec2(pos.r, 0.75)).r;\n"
            + "    g = texture2D(toneCurveTexture, vec2(pos.g, 0.75)).g;\n"
            + "    b = texture2D(toneCurveTexture, vec2(pos.b, 0.75)).b;\n"
            + "    gl_FragColor = vec4(r, g, b, color.a);\n"
            + "}";

    public PointF[] allPoints;
    public PointF[] redPoints;
    public PointF[] greenPoints;
    public PointF[] bluePoints;

    public ArrayList<Float> allCurve = buildCurve(null);
    public ArrayList<Float> redCurve = buildCurve(null);
    public ArrayList<Float> greenCurve = buildCurve(null);
    public ArrayList<Float> blueCurve = buildCurve(null);

    /** True once the table holds the current curves; a ResetPatternTask uploads while it is false. */
    public boolean initialized;

    /** Location of the float uniform that bypasses the curves while above 0.5. */
    public int curveLocation;

    public int curveTextureLocation;

    public final int[] textureIds = {-1};

    public ToneCurveFilter() {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
    }

    @Override
    public void onInit() {
        super.onInit();
        if (!isInitialized()) return;
        curveLocation = GLES20.glGetUniformLocation(programId, "skipCurve");
        curveTextureLocation = GLES20.glGetUniformLocation(programId, "toneCurveTexture");
        GLES20.glGenTextures(1, textureIds, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (textureIds[0] != -1) {
            GLES20.glDeleteTextures(1, textureIds, 0);
            textureIds[0] = -1;
        }
    }

    @Override
    protected void onDrawArraysPre() {
        super.onDrawArraysPre();
        if (textureIds[0] != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[0]);
            if (!initialized) {
                uploadCurves();
            }
            GLES20.glUniform1i(curveTextureLocation, 3);
        }
    }

    /**
     * Writes the curves into the bound 256x2 table: row 0 the composite curve in every channel,
     * row 1 red, green and blue; each entry is i plus its offset, clamped to 0..255.
     */
    private void uploadCurves() {
        if (allCurve.size() < 256 || redCurve.size() < 256 || greenCurve.size() < 256 || blueCurve.size() < 256) {
            return;
        }
        byte[] table = new byte[2048];
        for (int i = 0; i < 256; i++) {
            int offset = i * 4;
            byte all = level(i, allCurve.get(i));
            table[offset] = all;
            table[offset + 1] = all;
            table[offset + 2] = all;
            table[offset + 3] = (byte) 255;
            table[offset + 1024] = level(i, redCurve.get(i));
            table[offset + 1025] = level(i, greenCurve.get(i));
            table[offset + 1026] = level(i, blueCurve.get(i));
            table[offset + 1027] = (byte) 255;
        }
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, 256, 2, 0, GLES20.GL_RGBA,
                GLES20.GL_UNSIGNED_BYTE, java.nio.ByteBuffer.wrap(table));
        initialized = true;
    }

    private static byte level(int i, Float offset) {
        float value = i + (offset != null ? offset : 0.0f);
        return (byte) (((int) Math.min(Math.max(value, 0.0f), 255.0f)) & 255);
    }

    /**
     * The 256 offsets of the curve through [points] (x and y in 0..1): a natural cubic spline,
     * clamped to 0..255, minus the identity. Null or fewer than two points give the identity (all 0).
     */
    public static ArrayList<Float> buildCurve(PointF[] points) {
        ArrayList<Float> curve = new ArrayList<>(256);
        if (points == null || points.length < 2) {
            for (int i = 0; i < 256; i++) curve.add(0.0f);
            return curve;
        }
        PointF[] sorted = points.clone();
        Arrays.sort(sorted, (a, b) -> Float.compare(a.x, b.x));
        int n = sorted.length;
        double[] x = new double[n];
        double[] y = new double[n];
        for (int i = 0; i < n; i++) {
            x[i] = sorted[i].x * 255.0;
            y[i] = sorted[i].y * 255.0;
        }
        double[] second = secondDerivatives(x, y);
        for (int i = 0; i < 256; i++) {
            double value;
            if (i <= x[0]) {
                value = y[0];
            } else if (i >= x[n - 1]) {
                value = y[n - 1];
            } else {
                int k = 0;
                while (k < n - 2 && i > x[k + 1]) k++;
                double h = x[k + 1] - x[k];
                if (h <= 0) {
                    value = y[k];
                } else {
                    double t = (i - x[k]) / h;
                    double a = 1 - t;
                    value = a * y[k] + t * y[k + 1]
                            + ((a * a * a - a) * second[k] + (t * t * t - t) * second[k + 1]) * h * h / 6.0;
                }
            }
            value = Math.max(0.0, Math.min(255.0, value));
            curve.add((float) (value - i));
        }
        return curve;
    }

    /** Second derivatives of the natural cubic spline through (x, y), by the tridiagonal solve. */
    private static double[] secondDerivatives(double[] x, double[] y) {
        int n = x.length;
        double[] result = new double[n];
        if (n < 3) return result;
        double[] u = new double[n];
        for (int i = 1; i < n - 1; i++) {
            double span = x[i + 1] - x[i - 1];
            double left = x[i] - x[i - 1];
            double right = x[i + 1] - x[i];
            if (span <= 0 || left <= 0 || right <= 0) continue;
            double sig = left / span;
            double p = sig * result[i - 1] + 2.0;
            result[i] = (sig - 1.0) / p;
            u[i] = (y[i + 1] - y[i]) / right - (y[i] - y[i - 1]) / left;
            u[i] = (6.0 * u[i] / span - sig * u[i - 1]) / p;
        }
        result[n - 1] = 0;
        for (int k = n - 2; k >= 0; k--) {
            result[k] = result[k] * result[k + 1] + u[k];
        }
        return result;
    }
}
