/*
 * Bitmap transform keyed by blur radius and sampling. Instances with equal settings compare equal,
 * hash alike and feed the same ID-plus-parameters string into the cache-key digest. The
 * no-argument form uses radius 25 and sampling 1.
 */
package image.transform;

import app.bitmap.BitmapTransform;

import app.keys.CacheKey;

import java.security.MessageDigest;

public final class BlurTransformation extends BitmapTransform {

    private static final String ID = "jp.wasabeef.glide.transformations.BlurTransformation.1";

    public final int radius;
    public final int sampling;

    public BlurTransformation() {
        this(25, 1);
    }

    public BlurTransformation(int radius, int sampling) {
        super(1);
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        // Example: radius 25 and sampling 1 append "25,1" to the ID before the string is digested.
        String radiusIDAndSampling = ID + radius + "," + sampling;
        messageDigest.update(radiusIDAndSampling.getBytes(CacheKey.CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof BlurTransformation) {
            BlurTransformation other = (BlurTransformation) o;
            return other.radius == radius && other.sampling == sampling;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: radius 25 and sampling 1 give 25000 + 737513610 + 10 = 737538620; very large
        // radii wrap around in int arithmetic.
        int hash = radius * 1000 + 737513610;
        hash = sampling * 10 + hash;
        return hash;
    }

    @Override
    public String toString() {
        return "BlurTransformation(radius=" + radius + ", sampling=" + sampling + ")";
    }
}
