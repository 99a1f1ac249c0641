/*
 * Loads the image behind a media item's URI as a Bitmap for the story player. load builds a Glide
 * bitmap request for the URI and sizes it to the display width and height taken from the
 * controller's context. It then turns the Glide request into a ListenableFuture through
 * CallbackToFutureAdapter and BitmapRequestResolver. The result passes through FutureResultMapper
 * on the direct executor, so the mapping runs on whichever thread completes the bitmap future.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.exoplayer.source.ExternalLoader;

import java.util.Objects;

import futures.BitmapRequestResolver;
import futures.FutureResultMapper;

public final class ArtworkBitmapLoader implements ExternalLoader {
    /**
     * Supplies the Context used both for the display size and for the Glide request.
     */
    public final StoryPlaybackController playerContext;

    public ArtworkBitmapLoader(StoryPlaybackController storyMediaPlayer) {
        this.playerContext = storyMediaPlayer;
    }

    @Override
    public final com.google.common.util.concurrent.ListenableFuture<?> load(ExternalLoader.LoadRequest loadable) {
        Uri uri = loadable.uri;
        Objects.toString(uri);
        StoryPlaybackController storyMediaPlayer = this.playerContext;
        // The screen dimensions become the Glide target size set below, so the bitmap is decoded
        // for the screen (for example 1080 by 2340) rather than at the source image's size.
        int widthPixels = storyMediaPlayer.getContext().getResources().getDisplayMetrics().widthPixels;
        Context context = storyMediaPlayer.getContext();
        int heightPixels = context.getResources().getDisplayMetrics().heightPixels;
        com.bumptech.glide.RequestBuilder<Bitmap> requestBuilder = com.bumptech.glide.Glide.with(context).asBitmap();
        com.bumptech.glide.RequestBuilder<Bitmap> loadedBuilder = requestBuilder.load(uri);
        // Glide's load(Uri) itself handles android.resource URIs (the copied internal branch).
        com.bumptech.glide.RequestBuilder<Bitmap> sizedBuilder = loadedBuilder.override(widthPixels, heightPixels);
        return com.google.common.util.concurrent.Futures.transform(CallbackToFutureAdapter.getFuture(new BitmapRequestResolver(sizedBuilder)), new FutureResultMapper(), com.google.common.util.concurrent.MoreExecutors.directExecutor());
    }
}
