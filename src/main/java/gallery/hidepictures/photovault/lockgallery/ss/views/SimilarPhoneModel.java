/*
 * A lifecycle observer that, when its owner is created, builds the photo store, scanner, matcher
 * and thumbnail loader, records a start time and starts a background thread with itself.
 * logLoadDuration later reports how long loading took in coarse buckets. On destroy the start time
 * is cleared and, if the app-wide flag allows it, the executor is stopped.
 */
package gallery.hidepictures.photovault.lockgallery.ss.views;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import scan.PhotoStore;
import scan.SimilarMatcher;
import scan.ThumbnailLoader;

import analytics.EventLogger;

import gallery.hidepictures.photovault.lockgallery.App;

import detect.PhotoScanner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import photo.PhotoItem;

import similar.SimilarPhoto;

import tasks.BackgroundRunnable;

public class SimilarPhoneModel implements LifecycleObserver {
    public Context context;
    public PhotoScanner scanner;
    public PhotoStore photoStore;
    public SimilarMatcher matcher;
    public ExecutorService executor;
    public String label;

    public ThumbnailLoader thumbnailLoader;
    public ScanListener listener;


    public boolean loaded = false;
    /**
     * Start of load timing in epoch milliseconds; 0 means no timing is pending, which
     * logLoadDuration checks.
     */
    public long startTime = 0;

    public SimilarPhoneModel(Context context, String label) {
        this.context = context;
        this.label = label;
        new WeakReference<>(context);
    }

    /**
     * Volatile covers only the reference: a newly assigned list is seen by other threads, but the
     * list contents are not synchronized.
     */
    public volatile ArrayList<PhotoItem> photoItems = new ArrayList<>();
    public volatile ArrayList<SimilarPhoto> similarPhotos = new ArrayList<>();

    /**
     * Runs only while startTime is set, and logs the time elapsed since onCreate once, then
     * clears startTime.
     */
    public final void logLoadDuration() {
        if (startTime != 0) {
            long duration = System.currentTimeMillis() - startTime;
            startTime = 0;
            // Only the highest threshold exceeded is logged: 6000 ms logs the 5s bucket, and 3000
            // ms or less logs nothing.
            if (duration > 10000) {
                EventLogger.logEvent(context, "Clean页面", "页面加载时间超过10s" + App.logSuffix);
            } else if (duration > 7000) {
                EventLogger.logEvent(context, "Clean页面", "页面加载时间超过7s" + App.logSuffix);
            } else if (duration > 5000) {
                EventLogger.logEvent(context, "Clean页面", "页面加载时间超过5s" + App.logSuffix);
            } else if (duration > 3000) {
                EventLogger.logEvent(context, "Clean页面", "页面加载时间超过3s" + App.logSuffix);
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        photoStore = new PhotoStore(context);
        scanner = new PhotoScanner(context);
        matcher = new SimilarMatcher(context, scanner);
        thumbnailLoader = new ThumbnailLoader(context);
        // Timing starts after the helpers are built, so their construction is not counted.
        startTime = System.currentTimeMillis();

        try {
            // Any exception while starting the thread is discarded, leaving startTime set with no
            // thread running.
            new Thread(new BackgroundRunnable(this,3)).start();
        } catch (Exception ignored) {
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestory() {
        // startTime is set to 0 last, so logLoadDuration does not log after destroy.
        startTime = System.currentTimeMillis();
        startTime = 0;
        if (App.shutdownOnDestroy) {
            // shutdownNow interrupts running tasks; it is skipped when no executor has been
            // assigned.
            if (executor != null) {
                executor.shutdownNow();
            }
        }
    }


    /**
     * Callbacks for single similar-photo events (selected, scanned, updated, removed) plus one for
     * a found batch.
     */
    public interface ScanListener {
        void onPhotoSelected(SimilarPhoto photo);

        void onPhotoScanned(SimilarPhoto photo);

        void onPhotoUpdated(SimilarPhoto photo);

        void onPhotoRemoved(SimilarPhoto photo);

        void onPhotosFound(List<SimilarPhoto> photos);
    }
}
