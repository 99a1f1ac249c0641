/*
 * Prepares a web-page player for a video link shown in PlayVideoActivity. The constructor stores
 * the activity's short class name, the package name and the link. buildPlayerUrl turns these into
 * query parameters for the player page: the YouTube id, activity name, start time in seconds and
 * package. JsBridge is the object the page's scripts call; one method taps the middle of the
 * WebView after a delay and the other forwards analytics events. VideoChromeClient supplies a
 * fallback poster image.
 */
package gallery.hidepictures.photovault.lockgallery.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import ads.WebVideoSlot;
import app.codec.MediaBundleCodec;

import gallery.hidepictures.photovault.lockgallery.help.activities.PlayVideoActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tracking.EventTracker;
import gallery.hidepictures.photovault.lockgallery.media.utils.WebVideoEvents;

public final class WebVideoHelper {
   public final PlayVideoActivity activity;
   public final String activityName;
   public WebVideoSlot adSlot;
   public final String packageName;
   public boolean ready = false;
   public final String videoUrl;
   /**
    * Read by JsBridge when the page asks for a tap; while it is null, no tap is scheduled.
    */
   public WebView webView;
   public WebVideoHelper.JsBridge jsBridge;
   // The name the player page's scripts reach the bridge by (JsBridge.analogPlayVideo / gareport).
   // GUESS: the page (assets/pauseVideo/webvideo.html) is not in the tree, so the bridge's own class
   // name is used; a page added later must call it under this name.
   public final String jsInterfaceName = "JsBridge";
   // Listener told about the page's events; cleared before the WebView is torn down.
   public Object callback;
   public boolean destroyed = false;
   // The id of the video the page has loaded; the stop/clear scripts run only while it is set.
   public String loadedVideo;

   /**
    * activityName is the last dot-separated part of getLocalClassName, e.g.
    * help.activities.PlayVideoActivity gives PlayVideoActivity; an empty name gives "".
    */
   public WebVideoHelper(PlayVideoActivity activity, String videoUrl) {
      this.activity = activity;
      String localClassName = activity.getLocalClassName();
      String simpleName;
      if (TextUtils.isEmpty(localClassName)) {
         simpleName = "";
      } else {
         String[] parts = localClassName.split("\\.");
         if (parts != null && parts.length != 0) {
            simpleName = parts[parts.length - 1];
         } else {
            simpleName = "";
         }
      }

      this.activityName = simpleName;
      this.packageName = activity.getPackageName();
      this.videoUrl = videoUrl;
      this.ready = false;
   }

   /**
    * Appends the YouTube id, activityname, devicetype=1, gotime and pkg parameters to what
    * newBuilderTwo makes from baseUrl and "?videoid=". The id part is empty when the link contains
    * no YouTube id.
    */
   public final String buildPlayerUrl(String baseUrl) {
      StringBuilder builder = MediaBundleCodec.newBuilderTwo(baseUrl, "?videoid=");
      String url = this.videoUrl;
      StringBuilder result = builder.append(extractYoutubeId(url)).append("&activityname=")
              .append(this.activityName).append("&devicetype=1&gotime=");
      // start offset in seconds, taken from the first time marker found in the video url
      int seconds = 0;
      try {
         // Markers are tried in this order and only the first one found counts; its value runs to
         // the next & or to the end of the link.
         String[] markers = {"&t=", "#t=", "&#t="};
         for (int index = 0; index < 3; index++) {
            String marker = markers[index];
            int markerIndex = url.lastIndexOf(marker);
            if (markerIndex != -1) {
               String time = url.substring(markerIndex + marker.length());
               int paramEnd = time.indexOf('&');
               if (paramEnd != -1) {
                  time = time.substring(0, paramEnd);
               }
               int secondPart;
               if (time.contains("m") && time.contains("s")) {
                  int minutes = Integer.parseInt(time.substring(0, time.indexOf("m")));
                  secondPart = Integer.parseInt(time.substring(time.indexOf("m") + 1, time.indexOf("s")));
                  seconds = minutes;
               } else if (time.indexOf("s") == time.length() - 1) {
                  secondPart = Integer.parseInt(time.substring(0, time.indexOf("s")));
               } else if (TextUtils.isDigitsOnly(time)) {
                  secondPart = Integer.parseInt(time);
               } else {
                  secondPart = 0;
               }

               // seconds is 0 here unless the m/s form set it to the minutes. Worked values: 1m30s
               // gives 1*60+30 = 90, 45s gives 45, a bare 90 gives 90, and any other form gives 0.
               seconds = seconds * 60 + secondPart;
               break;
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return result.append(seconds).append("&pkg=").append(this.packageName).toString();
   }

   /**
    * Returns the 11-character id from youtube.com watch, embed and v/ links or from youtu.be
    * links; for example, youtu.be/abcdefghijk gives abcdefghijk. A link with no match gives "",
    * and a null or blank one gives null.
    */
   public static String extractYoutubeId(String url) {
      if (url != null && url.trim().length() > 0) {
         // Flag 2 is Pattern.CASE_INSENSITIVE, so an upper-case host such as YOUTUBE.COM also
         // matches.
         Pattern pattern = Pattern.compile("(?:youtube(?:-nocookie)?\\.com\\/(?:[^\\/\\n\\s]+\\/\\S+\\/|(?:v|e(?:mbed)?)\\/|\\S*?[?&]v=)|youtu\\.be\\/)([a-zA-Z0-9_-]{11})", 2);
         Matcher matcher = pattern.matcher(url);
         if (matcher.find()) {
            return matcher.group(1);
         }
         return "";
      }
      return null;
   }

   public final class JsBridge {
      @JavascriptInterface
      public void analogPlayVideo() {
         View view = WebVideoHelper.this.webView;
         if (view != null) {
            // postDelayed moves the work onto the UI thread, where view events must be dispatched,
            // and gives the page 800 ms first.
            view.postDelayed(new Runnable() {
               @Override
               public final void run() {
                  try {
                     View target = WebVideoHelper.this.webView;
                     if (target != null) {
                        float x = target.getWidth() / 2;
                        float y = WebVideoHelper.this.webView.getHeight() / 2;
                        // The halves use integer division; a view not yet laid out has zero size
                        // and gets no tap.
                        if (target != null && !(x <= 0.0F) && !(y <= 0.0F)) {
                           // simulate a tap in the middle of the web view
                           long uptimeMillis = SystemClock.uptimeMillis();
                           MotionEvent down = MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_DOWN, x, y, 0);
                           target.onTouchEvent(down);
                           // The up event is stamped 90 ms after the down at the same point, so
                           // the pair reads as one tap; both events are recycled afterwards.
                           MotionEvent up = MotionEvent.obtain(uptimeMillis, uptimeMillis + 90L, MotionEvent.ACTION_UP, x, y, 0);
                           target.onTouchEvent(up);
                           down.recycle();
                           up.recycle();
                        }
                     }
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
               }
            }, 800L);
         }
      }

      @JavascriptInterface
      public void gareport(String event, String category, String action, String label) {
         // Logs category, action and label as t_category, t_action and t_label under the
         // action_webvideo event.
         WebVideoEvents.logEvent(WebVideoHelper.this.activity, "action_webvideo",
                 new String[]{"t_category", "t_action", "t_label"},
                 new String[]{category, action, label});
      }
   }

   /**
    * Supplies the poster the WebView shows for a video element before playback.
    */
   public final class VideoChromeClient extends WebChromeClient {
      public PlayVideoActivity activity;

      @Override
      public final Bitmap getDefaultVideoPoster() {
         // When the platform gives no poster, a bundled drawable is decoded on each call.
         if (super.getDefaultVideoPoster() == null) {
            return BitmapFactory.decodeResource(this.activity.getResources(), 2131232463);
         }
         return super.getDefaultVideoPoster();
      }
   }
}
