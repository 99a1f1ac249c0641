// Stand-in for the result-extracting function of Glide's concurrent integration (GlideFutures),
// which no registry serves: it turns a completed request into its bitmap.
package futures;

import android.graphics.Bitmap;

import com.google.common.base.Function;

public final class FutureResultMapper implements Function<BitmapRequestResolver.Result, Bitmap> {
    @Override
    public Bitmap apply(BitmapRequestResolver.Result input) {
        return input.bitmap;
    }
}
