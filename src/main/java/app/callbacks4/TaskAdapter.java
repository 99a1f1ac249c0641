/*
 * Bundles five unrelated callbacks behind one kind, data and extra triple, and each method reads
 * data and extra as its own types. selectTracks builds video track infos from
 * TrackSelector.Parameters and an int[] of renderer indices. bindView styles a confirm dialog from
 * a DialogConfig and a FragmentActivity, and onError reports an XPlayer failure for a
 * PlayerActivity. invoke forwards decoder events to a PlayerListener, and then finishes a Firebase
 * Remote Config HTTP connection task. Only invoke reads kind, and the four-argument constructor
 * fixes it to 0.
 */
package app.callbacks4;

import android.graphics.Point;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.media3.common.C_2;

import app.callbacks3.TaggedListener;
import app.common.MathUtils;
import app.context.AppContext;
import app.decoder.DecoderCounters;
import app.dialog.DialogConfig;
import app.dialog.DialogViewHolder;
import app.dialog.ViewBinder;
import app.events.ActionHolder;
import mediaplayer.MediaPlayerInterface;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import player.XPlayer;
import app.trackselection.TrackSelector;
import media.MediaItem;

import com.google.common.collect.ImmutableList;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException;

import gallery.hidepictures.photovault.lockgallery.screens.activities.PlayerActivity;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.WeakHashMap;

public final class TaskAdapter implements ActionHolder.ActionCallback, TrackSelector.TrackInfo.Factory,
        MediaPlayerInterface.ErrorListener, Continuation, ViewBinder {
    /**
     * Chooses the branch in invoke: 0 calls onDecoderInitialized, and any other value calls
     * onCountersReported.
     */
    public final int kind;
    public final Object data;
    public final Object extra;

    public TaskAdapter(int kind, Object data, Object extra) {
        this.kind = kind;
        this.data = data;
        this.extra = extra;
    }

    public TaskAdapter(PlayerListener.EventTime eventTime, String name, long timestampMs, long durationMs) {
        this.kind = 0;
        this.data = eventTime;
        this.extra = name;
    }

    /**
     * Returns one VideoTrackInfo per track, in group order. The first pass finds bestArea, the
     * smallest area among tracks that reach 98% of the viewport fitted to their aspect ratio. The
     * second pass marks larger tracks as unsuitable for adaptive selection.
     */
    @Override
    public ImmutableList selectTracks(int index, C_2 group, int[] supportFlags) {
        int viewportWidth;
        int viewportHeight;
        int bestArea;
        int pixelCount;
        // extra maps group indices to renderer indices, so index must lie inside that array.
        int rendererIndex = ((int[]) this.extra)[index];
        TrackSelector.Parameters parameters = (TrackSelector.Parameters) this.data;
        int maxWidth = parameters.viewportWidth;
        int maxHeight = parameters.viewportHeight;
        // An unbounded viewport leaves bestArea at MAX_VALUE, which later marks every track
        // suitable.
        if (maxWidth == Integer.MAX_VALUE || maxHeight == Integer.MAX_VALUE) {
            bestArea = Integer.MAX_VALUE;
        } else {
            bestArea = Integer.MAX_VALUE;
            for (int i2 = 0; i2 < group.a; i2++) {
                androidx.media3.common.m_2 track = group.d[i2];
                int width = track.s;
                if (width > 0) {
                    int height = track.t;
                    if (height > 0) {
                        // swap the viewport axes when track and viewport orientations differ
                        if (parameters.viewportOrientationMayChange && (width > height) != (maxWidth > maxHeight)) {
                            // Example: with orientation change allowed, a 720x1280 portrait track
                            // in a 1920x1080 viewport is measured against 1080x1920.
                            viewportWidth = maxHeight;
                            viewportHeight = maxWidth;
                        } else {
                            viewportWidth = maxWidth;
                            viewportHeight = maxHeight;
                        }
                        // Comparing width*viewportHeight with height*viewportWidth compares aspect
                        // ratios without division; the wider side is pinned to the viewport and
                        // the other side is rounded up.
                        int left = width * viewportHeight;
                        int right = height * viewportWidth;
                        Point constrained;
                        // Example: a 1280x720 track in a 1920x1080 viewport gives 1382400 on both
                        // sides, so constrained is 1920 by ceil(1382400/1280) = 1080.
                        if (left >= right) {
                            constrained = new Point(viewportWidth, MathUtils.ceilDivide(right, width));
                        } else {
                            constrained = new Point(MathUtils.ceilDivide(left, height), viewportHeight);
                        }
                        int area2 = width * height;
                        // Both axes must reach 98% of the fitted size, here at least 1881 by 1058.
                        // A 1280x720 track fails, while 1920x1080 (area 2073600) and 3840x2160
                        // pass, and the smaller area, 2073600, is kept.
                        if (width >= (int) (constrained.x * 0.98f) && height >= (int) (constrained.y * 0.98f) && area2 < bestArea) {
                            bestArea = area2;
                        }
                    }
                }
            }
        }
        ImmutableList.Builder builder = ImmutableList.builder();
        for (int i4 = 0; i4 < group.a; i4++) {
            pixelCount = group.d[i4].b();
            boolean isSuitableForAdaptive = true;
            // With bestArea at 2073600, 3840x2160 is unsuitable while 1280x720 and 1920x1080 stay
            // suitable. An unknown pixel count of -1 is unsuitable only when some track set
            // bestArea.
            if (bestArea != Integer.MAX_VALUE && (pixelCount == -1 || pixelCount > bestArea)) {
                isSuitableForAdaptive = false;
            }
            builder.add(new TrackSelector.VideoTrackInfo(index, group, i4, parameters, supportFlags[i4], rendererIndex, isSuitableForAdaptive));
        }
        return builder.build();
    }

    /**
     * Fills and styles a dialog from the DialogConfig in data, using the FragmentActivity in extra
     * for resources and for the insets listener.
     */
    @Override
    public final void bindView(DialogViewHolder viewHolder) {
        RelativeLayout wrapper = viewHolder.getView(2131363698);
        Button btnOk = viewHolder.getView(2131362133);
        Button btnCancel = viewHolder.getView(2131362145);
        TextView titleView = viewHolder.getView(2131364429);
        TextView contentView = viewHolder.getView(2131364323);
        androidx.fragment.app.FragmentActivity activity = (androidx.fragment.app.FragmentActivity) this.extra;
        TaggedListener defaultDialogConfiguration2 = new TaggedListener(activity, 20);
        // reading the static map makes sure the view helper class is initialised
        // The wrapper gets a listener built from the activity with tag 20 before any styling is
        // applied.
        ViewCompat.setOnApplyWindowInsetsListener(wrapper, defaultDialogConfiguration2);
        DialogConfig confirmDialog = (DialogConfig) this.data;
        // Dark mode changes the wrapper background, the title colour and the OK button's
        // background and text colour; otherwise the layout keeps its own styling.
        if (confirmDialog.darkMode) {
            wrapper.setBackgroundResource(2131232333);
            if (titleView != null) {
                titleView.setTextColor(activity.getResources().getColor(2131100912));
            }
            if (btnOk != null) {
                btnOk.setBackgroundResource(2131232278);
            }
            if (btnOk != null) {
                btnOk.setTextColor(activity.getResources().getColor(2131100912));
            }
        }
        if (confirmDialog.message != null && contentView != null) {
            contentView.setText(confirmDialog.message);
        }
        if (confirmDialog.title != null && titleView != null) {
            titleView.setText(confirmDialog.title);
        }
        // 8 is View.GONE, so a null or empty title takes the title view out of the layout; the
        // message gets the same treatment next.
        if (confirmDialog.title == null || confirmDialog.title.length() == 0) {
            if (titleView != null) {
                titleView.setVisibility(8);
            }
        }
        if (confirmDialog.message == null || confirmDialog.message.length() == 0) {
            if (contentView != null) {
                contentView.setVisibility(8);
            }
        }
    }

    @Override
    public final void onError(int code) {
        XPlayer videoPlayerController2 = (XPlayer) this.data;
        videoPlayerController2.getClass();
        Log.e("XPlayer", "error code: " + code);
        // A destroyed player or a finishing activity skips all error handling, including the
        // onPlaybackError call.
        if (videoPlayerController2.isDestroyed || ((PlayerActivity) this.extra).isFinishing()) {
            return;
        }
        try {
            ArrayList<MediaItem> playlist = videoPlayerController2.playlist;
            if (playlist != null) {
                int currentIndex = videoPlayerController2.currentIndex;
                // The index is bounds-checked before get, and any exception in this lookup is
                // printed without stopping the handling that follows.
                if (currentIndex >= 0 && currentIndex < playlist.size()) {
                    MediaItem item = videoPlayerController2.playlist.get(videoPlayerController2.currentIndex);
                    AppContext appContext = AppContext.instance;
                    if (appContext != null && appContext.launcher != null) {
                        long duration = item.getDuration();
                    }
                }
            }
        } catch (Exception tag) {
            tag.printStackTrace();
        }
        // Reached after logging whenever the early return did not fire.
        videoPlayerController2.onPlaybackError(videoPlayerController2.currentPath);
    }

    @Override
    public final void invoke(Object receiver) {
        int kind = this.kind;
        PlayerListener listener = (PlayerListener) receiver;
        switch (kind) {
            case 0:
                listener.onDecoderInitialized((PlayerListener.EventTime) this.data, (String) this.extra);
                return;
            // Every kind other than 0 lands here, so extra must then be a DecoderCounters.
            default:
                listener.onCountersReported((PlayerListener.EventTime) this.data, (DecoderCounters) this.extra);
                return;
        }
    }

    /**
     * Runs when a connection task completes: on status 200 it updates the client; otherwise it
     * records a failure time or reports a server exception. It then returns a completed Task with
     * a null result.
     */
    @Override
    public Object then(Task snapshot) {
        com.google.firebase.remoteconfig.internal.d_2 client = (com.google.firebase.remoteconfig.internal.d_2) this.data;
        Task connectionTask = (Task) this.extra;
        client.getClass();
        HttpURLConnection connection = null;
        Integer code = null;
        try {
            // A failed task becomes an IOException, which the catch absorbs, leaving code null so
            // that the finally block treats the attempt as failed.
            if (!connectionTask.isSuccessful()) {
                throw new IOException(connectionTask.getException());
            }
            // client.i is called with true here and with false in finally, so the two calls
            // bracket the whole attempt.
            client.i(true);
            connection = (HttpURLConnection) connectionTask.getResult();
            code = connection.getResponseCode();
            if (code == 200) {
                synchronized (client) {
                    client.c = 8;
                }
                client.o.e(0, com.google.firebase.remoteconfig.internal.c_2.f);
                client.k(connection).c();
            }
        } catch (IOException ignored) {
            // the connection is closed and a retry or error is reported below
        } finally {
            // Runs on every path, even when no connection was obtained and connection is still
            // null.
            com.google.firebase.remoteconfig.internal.d_2.b(connection);
            client.i(false);
            // failed is true when no status was read or when d_2.d returns true for it; a failure
            // passes the current time to client.l.
            boolean failed = code == null || com.google.firebase.remoteconfig.internal.d_2.d(code);
            if (failed) {
                client.n.getClass();
                long now = System.currentTimeMillis();
                client.l(new Date(now));
            }
            // Only a non-failed status other than 200 gets here. For example, a 404 that d_2.d
            // does not flag gives the message ending in "HTTP status code: 404", while a 403 takes
            // its message from the error stream.
            if (!failed && code != 200) {
                String message = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", code);
                if (code == 403) {
                    message = com.google.firebase.remoteconfig.internal.d_2.f(connection.getErrorStream());
                }
                FirebaseRemoteConfigException.Code errorCode = FirebaseRemoteConfigException.Code.CONFIG_UPDATE_STREAM_ERROR;
                client.g(new FirebaseRemoteConfigServerException(code, message, errorCode));
            } else {
                // Reached both after a failure and after status 200.
                client.h();
            }
        }
        return Tasks.forResult(null);
    }
}
