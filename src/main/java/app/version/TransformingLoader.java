package app.version;

import android.net.Uri;

import java.io.IOException;
import java.util.List;

import source.SourceInput;

/**
 * Wraps another parser. When versions are given, each parsed result is transformed with them
 * before it is returned.
 * @param <T> the type of object to transform
 */
public final class TransformingLoader<T extends Transformer<T>> implements com.google.android.exoplayer2.upstream.c_2.a_2<T> {

    public final com.google.android.exoplayer2.upstream.c_2.a_2<? extends T> loaderFactory;
    public final List<Version> transformers;

    /**
     * Both arguments are kept as given. Later changes to the caller's version list affect later
     * loads.
     */
    public TransformingLoader(com.google.android.exoplayer2.upstream.c_2.a_2<? extends T> loaderFactory, List<Version> transformers) {
        this.loaderFactory = loaderFactory;
        this.transformers = transformers;
    }

    @Override
    public final T a(Uri uri, SourceInput dataSpec) throws IOException {
        T result = loaderFactory.a(uri, dataSpec);
        // A null or empty version list skips transformation, so the parsed result is returned
        // unchanged. When versions are given, the wrapped parser's result must not be null.
        if (transformers != null && !transformers.isEmpty()) {
            result = result.transform(transformers);
        }
        return result;
    }
}
