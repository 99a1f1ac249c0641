/*
 * Factory contract for ImageRequestData; DEFAULT is a shared instance that builds it directly from
 * the arguments.
 */
package imageloader;

import coil.request.h_2;

import org.jetbrains.annotations.NotNull;

public interface RequestFactory {

    @NotNull
    public static final ImageRequestData.DefaultRequestFactory DEFAULT = new ImageRequestData.DefaultRequestFactory();

    @NotNull
    ImageRequestData create(@NotNull CrashLogger source, @NotNull h_2 request);
}
