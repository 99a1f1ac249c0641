// Stand-in for the resolver inside Glide's concurrent integration (GlideFutures.submit), which no
// registry serves: it submits the Glide request and completes the future with the loaded bitmap.
package futures;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.common.util.concurrent.MoreExecutors;

public final class BitmapRequestResolver implements CallbackToFutureAdapter.Resolver<BitmapRequestResolver.Result> {
    public final RequestBuilder<Bitmap> requestBuilder;

    public BitmapRequestResolver(RequestBuilder<Bitmap> requestBuilder) {
        this.requestBuilder = requestBuilder;
    }

    /** The submitted target together with the bitmap it delivered. */
    public static final class Result {
        public final Target<Bitmap> target;
        public final Bitmap bitmap;

        Result(Target<Bitmap> target, Bitmap bitmap) {
            this.target = target;
            this.bitmap = bitmap;
        }
    }

    @Override
    public Object attachCompleter(final CallbackToFutureAdapter.Completer<Result> completer) {
        RequestListener<Bitmap> listener = new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, Target<Bitmap> target, boolean isFirstResource) {
                completer.setException(e != null ? e : new RuntimeException("Failed to load bitmap"));
                return true;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                completer.set(new Result(target, resource));
                return true;
            }
        };
        final FutureTarget<Bitmap> futureTarget = requestBuilder.addListener(listener).submit();
        // Cancelling the returned future cancels the Glide request as well.
        completer.addCancellationListener(() -> futureTarget.cancel(true), MoreExecutors.directExecutor());
        return listener;
    }
}
