/*
 * Runs one of two background jobs, chosen by type. With type 0 it loads an image for a URL: unless
 * the loader reports it is already loading, it looks for a decoded file in the disk cache. Failing
 * that, it makes an HTTP request that either hands the stream to the cache or decodes it in
 * memory, and then gives the loader the resulting bitmap, which may be null. Any other type
 * collects file paths, adds the parent folder of each missing file, and may call a callback on the
 * last entry. It then asks the media scanner to scan them and blocks on a latch handed to the scan
 * listener while shared scan flags are set.
 */
package app.actions;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.TrafficStats;
import android.text.TextUtils;

import com.my.target.J0_2;
import com.my.target.a_2$a;

import app.intent.MediaUtils;
import app.intent.ScanCompletedListener;
import app.dispatch6.DiskCache;
import app.util2.AbstractHelper;
import kotlin.jvm.functions.Function0;
import common.DataProvider;
import logging.LogHelper;
import state.AppState;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public final class ImageLoadTask implements Runnable {
    /**
     * Gives the application context for the disk cache in type 0 and the context for the media
     * scanner otherwise.
     */
    public final Context context;
    /**
     * Holds the loader in type 0 and the list of paths otherwise; the casts in run depend on type
     * matching what was passed.
     */
    public final Object location;
    /**
     * Holds the image URL in type 0 and, otherwise, a name compared with a fixed vendor string.
     */
    public final String source;
    /**
     * Holds the loader's callback in type 0 and an optional Function0 otherwise.
     */
    public final Object callback;
    public final int type;

    /**
     * The first argument is stored in location and the second in source, so callers pass the
     * loader or path list first and the URL or name second.
     */
    public ImageLoadTask(Object source, String location, Object callback, Context context, int type) {
        this.type = type;
        this.location = source;
        this.source = location;
        this.callback = callback;
        this.context = context;
    }

    public final void run() {
        switch (type) {
            case 0: {
                J0_2 loader = (J0_2)location;
                String url = source;

                // b returning true means a load for this URL is already under way, so nothing is
                // requested and loader.a is not called.
                if (loader.b(url, (a_2$a) callback)) {
                    DataProvider.debugLog(null, "ImageLoader: can't load. Image already loading");
                } else {
                    Context appContext = context.getApplicationContext();
                    ImageRequest request = new ImageRequest();

                    DiskCache diskCache = DiskCache.open(appContext);
                    ResolveResult result;
                    boolean cached = false;
                    if (diskCache != null) {
                        result = request.result;
                        Bitmap bitmap = null;

                        // The cache is locked while it is trimmed and read, so other threads
                        // holding the same DiskCache instance cannot change it during the lookup.
                        synchronized (diskCache) {
                            diskCache.trim();
                            File file = diskCache.getFile(url, ".img");
                            if (file.exists()) {
                                DataProvider.debugLog(null, "DiskCache: Get image - " + file.getPath());

                                try {
                                    bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                                } catch (OutOfMemoryError oom) {
                                    System.gc();
                                    DataProvider.formatLog(null, "DiskCache: OutOfMemoryError, trying once again");

                                    try {
                                        BitmapFactory.Options options = new BitmapFactory.Options();
                                        options.inSampleSize = 2;
                                        bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                                    } catch (OutOfMemoryError retryOom) {
                                        DataProvider.formatLog(null, "DiskCache: OutOfMemoryError, called twice - " + oom);
                                    }
                                } catch (Throwable throwable) {
                                    DataProvider.formatLog(null, "DiskCache: exception - " + throwable);
                                }
                            }
                        }

                        result.bitmap = bitmap;
                        result = request.result;
                        // A bitmap found in the disk cache skips the network request
                        cached = result.bitmap != null;
                    } else {
                        DataProvider.debugLog(null, "HttpImageRequest: Unable to open disk cache and get image - " + url);
                    }

                    ResolveResult resolveResult;
                    if (!cached) {
                        resolveResult = request.result;
                        HttpURLConnection connection = null;
                        try {
                            DataProvider.debugLog(null, "HttpImageRequest: Send image request - " + url);
                            // Tags socket traffic from this thread for network statistics.
                            TrafficStats.setThreadStatsTag(98543098);
                            connection = (HttpURLConnection) new URL(url).openConnection();
                            // The 10000 ms limits apply to connecting and to reading separately;
                            // "connection: close" asks the server not to keep the socket open, and
                            // the finally block disconnects it.
                            connection.setReadTimeout(10000);
                            connection.setConnectTimeout(10000);
                            connection.setInstanceFollowRedirects(true);
                            connection.setRequestProperty("connection", "close");
                            AbstractHelper.applyCertificates(connection);
                            connection.connect();
                            int responseCode = connection.getResponseCode();
                            resolveResult.code = responseCode;
                            // Only status 200 reads a body; any other code, such as 404, marks the
                            // result unsuccessful with the message "Image request error - response
                            // code 404".
                            if (responseCode == 200) {
                                InputStream payloadStream = connection.getInputStream();
                                // With a disk cache the stream goes to request.cacheStream;
                                // without one it is decoded here through an 8192-byte buffer and
                                // then closed.
                                if (diskCache != null) {
                                    request.cacheStream(diskCache, payloadStream, url);
                                } else {
                                    BufferedInputStream buffered = new BufferedInputStream(payloadStream, 8192);
                                    Bitmap bitmap = BitmapFactory.decodeStream(buffered);
                                    resolveResult.bitmap = bitmap;

                                    try {
                                        buffered.close();
                                    } catch (Throwable throwable) {
                                        DataProvider.debugLog(null, "HttpImageRequest: Load in memory error - " + throwable.getMessage());
                                    }
                                }
                            } else {
                                resolveResult.success = false;
                                String message = "Image request error - response code " + responseCode;
                                resolveResult.message = message;
                                DataProvider.debugLog(null, "HttpImageRequest: " + message);
                            }
                        } catch (Throwable throwable) {
                            resolveResult.success = false;
                            String message = throwable.getMessage();
                            resolveResult.message = message;
                            LogHelper.appendAndLog(new StringBuilder("HttpImageRequest: Image request error - "), message, null);
                        } finally {
                            if (connection != null) {
                                connection.disconnect();
                            }
                        }
                    }

                    resolveResult = request.result;
                    // Reached after a cache hit, a successful request and a failed one alike, so
                    // the loader gets a call with a null bitmap when nothing was found or decoded.
                    loader.a(url, (Bitmap) resolveResult.bitmap);
                }
                return;
            }

            default: {
                ArrayList filesList = new ArrayList();
                List filePaths = (ArrayList) location;

                // scanned counts every entry, empty ones included, so it can be compared with the
                // list size.
                int scanned = 0;
                for (String path : (List<? extends String>) filePaths) {
                    ++scanned;
                    if (!TextUtils.isEmpty(path)) {
                        File scanFile = new File(path);

                        // For a missing file with a parent, both the parent's absolute path and
                        // the path are queued; for example, a missing "/a/b.jpg" adds "/a" then
                        // "/a/b.jpg". A missing file with no parent is skipped entirely.
                        if (!scanFile.exists()) {
                            File parent = scanFile.getParentFile();
                            if (parent == null) continue;
                            filesList.add(parent.getAbsolutePath());
                        }

                        filesList.add(path);

                        // When source matches the fixed vendor name and MediaUtils.sdkState is 6,
                        // the task stops at the first non-empty path, before any callback or scan.
                        if ("xiaomi".equalsIgnoreCase(source) && MediaUtils.sdkState == 6) {
                            return;
                        }

                        // scanned counts from 1, so this test matches the last entry; it
                        // also requires that entry to be non-empty.
                        if (scanned == filePaths.size()) {
                            Function0 callbackFn = (Function0) callback;
                            if (callbackFn != null) {
                                callbackFn.invoke();
                            }

                            // sdkState 5 lets the callback run but ends the task before any scan.
                            if (MediaUtils.sdkState == 5) {
                                return;
                            }
                        }
                    }
                }

                if (!filesList.isEmpty()) {
                    // The latch count equals the number of queued paths, e.g. 3 for "/a",
                    // "/a/b.jpg" and "/c/d.png"; the listener receives the latch, and await
                    // returns once the count reaches zero or the thread is interrupted.
                    CountDownLatch latch = new CountDownLatch(filesList.size());
                    String[] mimeTypes = MediaUtils.getMimeTypes(filesList);
                    // Both flags are raised before the scan starts, so other code reading them can
                    // see that a scan is running.
                    MediaUtils.scanEnabled = true;
                    AppState.scanInProgress = true;

                    String[] pathsArray = (String[]) filesList.toArray(new String[0]);
                    MediaScannerConnection.scanFile(context, pathsArray, mimeTypes,
                            new ScanCompletedListener(latch));

                    try {
                        latch.await();
                        AppState.scanInProgress = false;
                        MediaUtils.scanEnabled = false;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        MediaUtils.scanEnabled = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                        MediaUtils.scanEnabled = false;
                    } finally {
                        // scanEnabled and scanInProgress are cleared on every exit.
                        MediaUtils.scanEnabled = false;
                        AppState.scanInProgress = false;
                    }
                }

                return;
            }
        }
    }
}
