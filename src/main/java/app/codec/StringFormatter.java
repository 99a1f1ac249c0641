package app.codec;

import report.BinaryImage;
import report.TextEncoding;

import media.TrackGroupList;
import app.callbacks3.AnalyticsListener;
import app.callbacks4.PlayerListener;
import app.compat.DispatchAdapter;
import app.support.CoroutineLauncher;
import app.util.compat.Logger2;

import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;
import android.view.View;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.media3.exoplayer.source.k_2;


import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import gallery.hidepictures.photovault.lockgallery.debug.DebugAdActivity;

import java.io.IOException;

import playback.PlaybackEvents;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import app.events.ActionHolder;

import events.EventDispatcher;

/**
 * One class serving many callback interfaces, where kind picks the behaviour in the methods that
 * switch on it. Constructor arguments other than kind are not kept.
 */
public final class StringFormatter implements JsonParsers.ObjectReader, EventDispatcher.ViewListener, ActionHolder.ActionCallback, ComponentFactory, com.google.common.base.c_2, Continuation, PlaybackEvents.Callback, com.google.android.exoplayer2.Bundleable.Creator<com.google.android.exoplayer2.Bundleable>, OnApplyWindowInsetsListener {
    public final int kind;

    public StringFormatter(int kind, Object first, Object second) {
        this.kind = kind;
    }

    public static String concatStrings(String base, String first, String second, String third, String fourth) {
        return new StringBuilder(base).append(first).append(second).append(third).append(fourth).toString();
    }

    public static StringBuilder buildIntString(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static void logDebug(String message) {
        CoroutineLauncher.getInstance().getClass();
        CoroutineLauncher.logMessage(message);
    }

    public static void log(String message) {
        logDebug(message);
    }

    public static StringBuilder buildStringBuilder(String base, String segmentA, String segmentB, String segmentC, String segmentD) {
        return new StringBuilder(base)
                .append(segmentA)
                .append(segmentB)
                .append(segmentC)
                .append(segmentD);
    }

    /**
     * The message is prefix followed by "true" or "false".
     */
    public static void logBoolean(String prefix, boolean flag) {
        String message = new StringBuilder(prefix).append(flag).toString();
        Logger2.validateContent(message);
    }

    public StringFormatter(Object owner, int kind, Object first, Object second) {
        this.kind = kind;
    }

    /**
     * Always kind 2, whatever the arguments.
     */
    public StringFormatter(int index, long value, AnalyticsListener.EventTime eventTime) {
        this.kind = 2;
    }

    /**
     * Always kind 6, whatever the arguments.
     */
    public StringFormatter(int index, PlayerListener.EventTime eventTime, boolean flag) {
        this.kind = 6;
    }

    @Override // components.ComponentFactory
    public Object create(ComponentContainer container) {
        // Kind 10 goes to the transport registrar; every other kind goes to the sessions
        // registrar.
        switch (kind) {
            case 10:
                return TransportRegistrar.b(container);
            default:
                return FirebaseSessionsRegistrar.a(container);
        }
    }

    @Override
    public void invoke(Object listener) {
        // Branches only cast. Kinds 1-5 need an AnalyticsListener and all others a PlayerListener;
        // a wrong type throws ClassCastException and null throws NullPointerException.
        switch (kind) {
            case 1:
                ((AnalyticsListener) listener).getClass();
                return;
            case 2:
                ((AnalyticsListener) listener).getClass();
                return;
            case 3:
                ((AnalyticsListener) listener).getClass();
                return;
            case 4:
                ((AnalyticsListener) listener).getClass();
                return;
            case 5:
                ((AnalyticsListener) listener).getClass();
                return;
            case 6:
                ((PlayerListener) listener).getClass();
                return;
            case 7:
                ((PlayerListener) listener).getClass();
                return;
            case 8:
                ((PlayerListener) listener).getClass();
                return;
            default:
                ((PlayerListener) listener).getClass();
                return;
        }
    }

    @Override
    public boolean onAction(int first, int second, int third, int fourth, int fifth) {
        // Always false.
        return false;
    }

    @Override // com.google.common.base.c_2
    public Object apply(Object input) {
        TrackGroupList trackGroups = ((k_2) input).k();
        SwitchAdapter adapter = new SwitchAdapter(13);
        // Wrapped in an immutable copy, so callers cannot change the returned list.
        return ImmutableList.copyOf(Lists.d(trackGroups.groups, adapter));
    }

    public StringFormatter(int kind) {
        this.kind = kind;
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        int zero = DebugAdActivity.ZERO;
        WindowInsetsCompat impl = insets;
        view.setPadding(0, impl.getInsets(7).top, 0, impl.getInsets(7).bottom);
        return insets;
    }

    @Override // codec.JsonParsers.ObjectReader
    public Object read(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        String name = null;
        Long baseAddress = null;
        Long size = null;
        String uuid = null;
        while (jsonReader.hasNext()) {
            String key = jsonReader.nextName();
            key.getClass();
            switch (key) {
                case "baseAddress":
                    baseAddress = Long.valueOf(jsonReader.nextLong());
                    break;
                case "size":
                    size = Long.valueOf(jsonReader.nextLong());
                    break;
                case "name":
                    name = jsonReader.nextString();
                    if (name == null) {
                        throw new NullPointerException("Null name");
                    }
                    break;
                case "uuid":
                    // Flag 2 is Base64.NO_WRAP. Malformed Base64 throws IllegalArgumentException.
                    uuid = new String(Base64.decode(jsonReader.nextString(), 2), TextEncoding.CHARSET);
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        // Names of missing fields collect in order. With size and name missing, the message is
        // "Missing required properties: size name".
        String missing = "";
        if (baseAddress == null) {
            missing = " baseAddress";
        }
        if (size == null) {
            missing = missing.concat(" size");
        }
        if (name == null) {
            missing = DispatchAdapter.concat(missing, " name");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new BinaryImage(name, uuid, baseAddress, size);
    }

    @Override // tasks.Continuation
    public Object then(Task task) {
        // Always -1, whatever the task's result.
        return -1;
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public com.google.android.exoplayer2.Bundleable fromBundle(Bundle bundle) {
        // Kind 19 builds a clipping config; every other kind builds a period. Keys missing from
        // the bundle fall back to defaults, so an empty bundle gives the default values.
        switch (this.kind) {
            case 19:
                return com.google.android.exoplayer2.MediaItem.ClippingConfiguration.CREATOR.fromBundle(bundle);
            default:
                return com.google.android.exoplayer2.Timeline.Period.CREATOR.fromBundle(bundle);
        }
    }
}
