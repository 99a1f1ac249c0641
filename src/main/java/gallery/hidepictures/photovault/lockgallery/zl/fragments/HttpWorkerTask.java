/*
 * Runnable with two jobs chosen by kind. Kind 0 runs an OkHttp call synchronously on the current
 * thread. It logs how long the task queued and how long it held the thread, and posts false to the
 * show_loading event. It then reports to the AdChoicesInfo through onResponse or onError. Kind 1
 * wraps the stored exception and long into a VideoFrameProcessingException and passes it to the
 * processor's k.a.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments;

import android.os.SystemClock;

import androidx.media3.common.VideoFrameProcessingException;

import eventbus.EventBus;
import resources.Strings;
import text.StringBuilders;

import java.io.IOException;

public final class HttpWorkerTask implements Runnable {

    public final int kind;

    public final Object target;
    public final Object data;
    /**
     * For kind 1 this field holds the presentation time given to the second constructor, not a
     * queue time.
     */
    public final long enqueuedAt;

    public HttpWorkerTask(AdChoicesInfo adChoicesInfo, long enqueuedAt, okhttp3.Call call) {
        this.kind = 0;
        this.target = adChoicesInfo;
        this.enqueuedAt = enqueuedAt;
        this.data = call;
    }

    @Override
    public final void run() {
        String str;
        StringBuilder sb;
        String str2;
        switch (kind) {
            case 0:
                // The queue wait uses elapsedRealtime, so enqueuedAt must come from the same
                // clock. Example: enqueued at 1000 and started at 1250 logs 250ms.
                long queuedSince = this.enqueuedAt;
                okhttp3.Call call = (okhttp3.Call) this.data;
                AdChoicesInfo adChoicesInfo = (AdChoicesInfo) this.target;
                adChoicesInfo.getClass();
                adChoicesInfo.log("[G1-888][track]", StringBuilders.appendAndBuild(new StringBuilder("[G1-888][track] http(email) worker START, 排队耗时="), SystemClock.elapsedRealtime() - queuedSince, "ms"));
                // Thread-occupancy timing starts after the queue log, so the time spent writing
                // that log is not counted.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                try {
                    try {
                        // execute blocks until a response or an IOException, so this task must not
                        // run on the main thread.
                        okhttp3.Response response = call.execute();
                        try {
                            okhttp3.ResponseBody responseBody = response.body();
                            if (responseBody != null) {
                                // string reads the whole body into memory; a read failure is an
                                // IOException and goes to the catch below.
                                str = responseBody.string();
                            } else {
                                str = null;
                            }
                            // The loading indicator is cleared on every reported outcome; the
                            // IOException branch clears it too.
                            EventBus.getInstance().with("show_loading").post(Boolean.FALSE);
                            // onResponse runs only when response.isSuccessful() holds and a body string was
                            // read; otherwise onError gets response.code() with the generic message.
                            if (response.isSuccessful() && str != null) {
                                adChoicesInfo.log("HttpOk", "httpCode=" + response.code() + " bodyLen=" + str.length() + " bodyCipher=" + str);
                                adChoicesInfo.onResponse(response.code(), str);
                            } else {
                                adChoicesInfo.log("HttpFail", "httpCode=" + response.code() + " bodyNull=" + (str == null));
                                int code = response.code();
                                adChoicesInfo.onError(code, Strings.getString(2131886520));
                            }
                        } catch (Throwable th) {
                            try {
                                response.close();
                            } catch (Throwable th2) {
                                th.addSuppressed(th2);
                            }
                            throw th;
                        }
                        // On the normal path the response is closed only after the callback has
                        // returned.
                        response.close();
                    } catch (IOException e) {
                        EventBus.getInstance().with("show_loading").post(Boolean.FALSE);
                        adChoicesInfo.log("IOFail", "msg=" + e.getMessage());
                        adChoicesInfo.onError(-1, Strings.getString(2131886520));
                    }
                } catch (Throwable th3) {
                    adChoicesInfo.log("[G1-888][track]", "[G1-888][track] http(email) worker END, 占用线程=" + (SystemClock.elapsedRealtime() - elapsedRealtime) + "ms");
                    throw th3;
                }
                sb = new StringBuilder();
                sb.append("[G1-888][track] http(email) worker END, 占用线程=");
                sb.append(SystemClock.elapsedRealtime() - elapsedRealtime);
                sb.append("ms");
                str2 = "[G1-888][track]";
                adChoicesInfo.log(str2, sb.toString());
                return;
            default:
                ((androidx.media3.effect.i_2) this.target).k.a(VideoFrameProcessingException.from((Exception) this.data, this.enqueuedAt));
                return;
        }
    }

    public HttpWorkerTask(androidx.media3.effect.i_2 processor, Exception exc, long presentationTime) {
        this.kind = 1;
        this.target = processor;
        this.data = exc;
        this.enqueuedAt = presentationTime;
    }
}
