/*
 * Downloads an image from a stored URL and, if the bytes decode to a Bitmap, posts a
 * BitmapImageUpdater to the Activity's UI thread to put it into the ImageView. It opens a network
 * connection, so it has to run off the main thread; on Android a main-thread network call throws,
 * and that would be silently swallowed here. Every failure, from a malformed URL to a timeout, is
 * caught and leaves the image view unchanged.
 */
package app.promo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

final class ImageDownloadTask implements Runnable {

    private final Activity activity;
    private final ImageView image;
    private final String url;

    ImageDownloadTask(final Activity act, final ImageView widget,
            final String imageUrl) {
        this.activity = act;
        this.image = widget;
        this.url = imageUrl;
    }

    public static ImageView getImage(final Object o) {
        return (ViewCalls.getGuardValue() > 0) ? ((ImageDownloadTask) o).image : null;
    }

    public static String getUrl(final Object o) {
        return (UiHelper.getGuardValue() < 0) ? ((ImageDownloadTask) o).url : null;
    }

    public static Activity getActivity(final Object o) {
        return (ViewCalls.getGuardValue() > 0) ? ((ImageDownloadTask) o).activity : null;
    }

    @Override
    public void run() {
        InputStream is = null;
        try {
            final String loc = getUrl(this);
            final URLConnection conn = UiHelper.openConnection(
                    new URL(loc));
            // 10-second connect and read timeouts bound how long this thread can block on a slow
            // or silent host.
            UiHelper.setConnectTimeout(conn, 10000);
            UiHelper.setReadTimeout(conn, 10000);
            is = UiHelper.getInputStream(conn);
            final Bitmap bmp = ViewCalls.decodeStream(is);
            // A null Bitmap means the data could not be decoded as an image, and nothing is posted
            // then.
            if (bmp != null) {
                final Activity act = getActivity(this);
                final ImageView view = getImage(this);
                ViewWrapper.runOnActivityUi(act,
                        new BitmapImageUpdater(act, view, bmp));
            }
            if (is != null) {
                DialogHelper.closeInputStream(is);
            }
        } catch (Throwable ignored) {
            // If an exception hits after the stream opened, it is closed here. Any error from that
            // close is also ignored.
            if (is != null) {
                try {
                    DialogHelper.closeInputStream(is);
                } catch (Throwable closeError) {
                }
            }
        }
    }
}
