/*
 * Holds the CrashLogger source of an image request; instances are built through RequestFactory,
 * whose default just calls the constructor.
 */
package imageloader;

import coil.request.h_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ImageRequestData {

    @NotNull
    public final CrashLogger source;

    public ImageRequestData(@NotNull CrashLogger source, @NotNull h_2 request) {
        this.source = source;
    }

    public static final class DefaultRequestFactory implements RequestFactory {
        @Override
        @NotNull
        public final ImageRequestData create(@NotNull CrashLogger crashLogger, @NotNull h_2 request) {
            return new ImageRequestData(crashLogger, request);
        }

        /**
         * All DefaultRequestFactory instances are equal and share the class hash code. The
         * stateless factory therefore acts as one value in sets and comparisons.
         */
        @Override
        public final boolean equals(@Nullable Object obj) {
            if (this == obj) return true;
            if (obj instanceof DefaultRequestFactory) {
                return true;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            return DefaultRequestFactory.class.hashCode();
        }
    }
}
