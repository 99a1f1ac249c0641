package gallery.hidepictures.photovault.lockgallery.biz.story.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.exoplayer.source.ExternalLoader;

import java.util.Objects;

import futures.BitmapRequestResolver;
import futures.FutureResultMapper;

/**
 * ExternalLoader that loads the request URI into a Bitmap sized to the display.
 */
public final class ArtworkBitmapLoader implements ExternalLoader {
    public final StoryMediaPlayer playerContext;

    public ArtworkBitmapLoader(StoryMediaPlayer storyMediaPlayer) {
        this.playerContext = storyMediaPlayer;
    }

    @Override
    public final com.google.common.util.concurrent.ListenableFuture<?> load(ExternalLoader.LoadRequest loadable) {
        Uri uri = loadable.uri;
        Objects.toString(uri);
        StoryMediaPlayer storyMediaPlayer = this.playerContext;
        // The target is the full display size, so a 1080x2400 screen requests a 1080x2400 bitmap.
        int widthPixels = storyMediaPlayer.context.getResources().getDisplayMetrics().widthPixels;
        Context context = storyMediaPlayer.context;
        int heightPixels = context.getResources().getDisplayMetrics().heightPixels;
        com.bumptech.glide.h_2<Bitmap> requestBuilder = com.bumptech.glide.b_2.c(context).c(context).h();
        com.bumptech.glide.h_2<Bitmap> loadedBuilder = requestBuilder.M(uri);
        // For android.resource URIs the request builder is passed through G with the loaded
        // builder. Every other URI, and a null URI, uses the loaded builder directly. Both are
        // then sized.
        com.bumptech.glide.h_2<Bitmap> sizedBuilder = (com.bumptech.glide.h_2) (uri != null
                && "android.resource".equals(uri.getScheme()) ? requestBuilder.G(loadedBuilder) : loadedBuilder).p(widthPixels, heightPixels);
        // BitmapRequestResolver turns the callback-based request into a future, and
        // FutureResultMapper maps its result.
        return com.google.common.util.concurrent.Futures.transform(CallbackToFutureAdapter.getFuture(new BitmapRequestResolver(sizedBuilder)), new FutureResultMapper(), com.google.common.util.concurrent.MoreExecutors.directExecutor());
    }
}
