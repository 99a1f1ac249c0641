package app.image.codec;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * A basic interface that can be used to uniquely identify some data.
 */
public interface Key {
    /**
     * Fixed UTF-8, so the same key text always feeds the same bytes into a digest, whatever the
     * platform default.
     */
    Charset CHARSET = Charset.forName("UTF-8");

    /**
     * Update the current digest with this object's data.
     *
     * @param messageDigest The digest to update.
     */
    void updateDigest(@NonNull MessageDigest messageDigest);

    @Override
    boolean equals(Object o);

    @Override
    int hashCode();
}
