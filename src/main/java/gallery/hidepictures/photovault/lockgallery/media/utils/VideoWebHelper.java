/*
 * Backs a WebView video page for PlayVideoActivity. buildPlayerUrl turns the stored video URL into
 * a player page URL carrying the YouTube id, the activity's short class name, a start offset in
 * seconds and the package name. VideoChromeClient supplies a placeholder poster. JsBridge exposes
 * two JavaScript-callable methods: one for a synthetic centre tap on the WebView and one for an
 * analytics event. pageError and callback are shared with InterceptingWebViewClient, which sets
 * the flag and releases the player when the main page fails.
 */
package gallery.hidepictures.photovault.lockgallery.media.utils;

// (analytics.OffsetFactory exists nowhere; the JS bridge reports through WebVideoEvents)

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.help.activities.PlayVideoActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.support2.MediaPlaybackAdapter;

import app.callbacks.Logger;

public final class VideoWebHelper {
    /**
     * The constructor does not set this, so it must be assigned before a main-frame error can
     * reach InterceptingWebViewClient.
     */
    public MediaPlaybackAdapter callback;
    public final PlayVideoActivity activity;
    public final String activityName;
    public final String packageName;

    public final String videoUrl;
    /**
     * Read by JsBridge.analogPlayVideo; while it is null, tap requests are ignored.
     */
    public WebView webView;
    public JsBridge jsBridge;
    public boolean pageError = false;

    /**
     * activityName is the last dot-separated part of getLocalClassName, or "" when that name is
     * empty. For example, "help.activities.PlayVideoActivity" becomes "PlayVideoActivity".
     */
    public VideoWebHelper(PlayVideoActivity activity, String str) {
        this.activity = activity;
        String localClassName = activity.getLocalClassName();
        String simpleName = "";
        if (!TextUtils.isEmpty(localClassName)) {
            String[] split = localClassName.split("\\.");
            if (split != null && split.length != 0) {
                simpleName = split[split.length - 1];
            }
        }
        this.activityName = simpleName;
        this.packageName = activity.getPackageName();
        this.videoUrl = str;
        this.pageError = false;
    }

    /**
     * Returns null for a null or blank string, "" when no id is found, and otherwise the
     * 11-character id. The id is found after a youtu.be short path, an embed or v path, or a v=
     * query parameter. Flag 2 is Pattern.CASE_INSENSITIVE, so the host may be in any case.
     */
    public static String extractYoutubeId(String str) {
        if (str == null || str.trim().length() <= 0) {
            return null;
        }

        Matcher matcher = Pattern.compile("(?:youtube(?:-nocookie)?\\.com\\/(?:[^\\/\\n\\s]+\\/\\S+\\/|(?:v|e(?:mbed)?)\\/|\\S*?[?&]v=)|youtu\\.be\\/)([a-zA-Z0-9_-]{11})", 2).matcher(str);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return "";
    }

    /**
     * Appends videoid, activityname, devicetype=1, gotime and pkg to the base page URL str. For a
     * video URL ending in "&t=1m30s", the minutes-and-seconds branch gives 1 * 60 + 30 = 90, so
     * the result ends in "gotime=90&pkg=" followed by the package name.
     */
    public final String buildPlayerUrl(String str) {
        StringBuilder builder = Logger.concat(str, "?videoid=")
                .append(extractYoutubeId(this.videoUrl))
                .append("&activityname=")
                .append(this.activityName)
                .append("&devicetype=1&gotime=");
        int seconds = 0;
        try {
            // start offset from the URL, given as "1m30s", "90s" or "90"
            String[] strArr = new String[]{"&t=", "#t=", "&#t="};
            int i2 = 0;
            while (true) {
                if (i2 >= 3) {
                    break;
                }
                String str2 = strArr[i2];
                // The first marker found in the listed order wins, and its last occurrence is
                // used. The value ends at the next '&', so "&t=90&x=1" gives 90.
                if (this.videoUrl.lastIndexOf(str2) != -1) {
                    String time = this.videoUrl.substring(this.videoUrl.lastIndexOf(str2) + str2.length());
                    if (time.indexOf('&') != -1) {
                        time = time.substring(0, time.indexOf('&'));
                    }
                    // A value that fits none of the patterns, such as "2m" or "1h", gives 0. A
                    // non-numeric part makes parseInt throw; the catch then leaves seconds at its
                    // starting 0.
                    seconds = (!time.contains("m") || !time.contains("s"))
                            ? time.indexOf("s") == time.length() - 1
                                ? Integer.parseInt(time.substring(0, time.indexOf("s")))
                                : TextUtils.isDigitsOnly(time) ? Integer.parseInt(time) : 0
                            : Integer.parseInt(time.substring(0, time.indexOf("m"))) * 60 + Integer.parseInt(time.substring(time.indexOf("m") + 1, time.indexOf("s")));
                    break;
                } else {
                    i2++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.append(seconds).append("&pkg=").append(this.packageName).toString();
    }

    /**
     * activity is not set when the object is created. getDefaultVideoPoster uses it only when the
     * base class returns no poster, so it must be assigned before that can happen.
     */
    public final class VideoChromeClient extends WebChromeClient {
        public PlayVideoActivity activity;

        @Override
        public final Bitmap getDefaultVideoPoster() {
            if (super.getDefaultVideoPoster() == null) {
                return BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.placeholder);
            }
            return super.getDefaultVideoPoster();
        }
    }
    public final class JsBridge {
        @JavascriptInterface
        public void analogPlayVideo() {
            // JavaScript calls arrive on a WebView background thread, so the tap is posted through
            // the view to the UI thread and runs 800 ms later. Nothing happens if webView is null
            // now or when the post runs, or if the view has no size yet.
            View view = VideoWebHelper.this.webView;
            if (view == null) {
                return;
            }
            view.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    try {
                        View instance = VideoWebHelper.this.webView;
                        if (instance != null) {
                            // Targets the centre; the halves are computed in integers before
                            // conversion to float, so a 301-pixel width gives 150.0.
                            float width = instance.getWidth() / 2;
                            float height = VideoWebHelper.this.webView.getHeight() / 2;
                            if (instance != null && width > 0.0f && height > 0.0f) {
                                long uptimeMillis = SystemClock.uptimeMillis();
                                MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_DOWN, width, height, 0);
                                instance.onTouchEvent(obtain);

                                // The up event is stamped 90 ms after the down, which gives the
                                // pair a tap duration, although both events are delivered
                                // immediately; each obtained event is recycled afterwards.
                                MotionEvent obtain2 = MotionEvent.obtain(uptimeMillis, 90 + uptimeMillis, MotionEvent.ACTION_UP, width, height, 0);
                                instance.onTouchEvent(obtain2);

                                obtain.recycle();
                                obtain2.recycle();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 800);
        }

        @JavascriptInterface
        public void gareport(String event, String category, String action, String label) {
            // Logs category, action and label under the event name "action_webvideo", with the
            // keys t_category, t_action and t_label.
            WebVideoEvents.logEvent(VideoWebHelper.this.activity, "action_webvideo", new String[]{"t_category", "t_action", "t_label"}, new String[]{category, action, label});
        }
    }
}
