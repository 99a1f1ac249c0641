package app.codec;

import androidx.media3.extractor.Extractor;
import extractor.ExtractorsFactory;
import extractor.TrackOutput;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.JsonReader;

import androidx.fragment.app.FragmentManager;

import adslot.AdSlotConfigHolder;

import com.google.android.exoplayer2.S_2;
import com.google.common.collect.ImmutableList;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import app.callbacks3.AnalyticsListener;
import app.callbacks3.TaskWrapper;
import app.callbacks4.PlayerListener;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Objects;
import java.util.concurrent.ScheduledExecutorService;

import listeners.ListenerEvents;

import subtitle.SubtitleCues;
import subtitle.SubtitleDecoder;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import app.events.ActionHolder;

import events.EventDispatcher;

/**
 * Same pattern as StringFormatter: kind selects the behaviour, and other constructor arguments are
 * not kept.
 */
public final class DebugPrefs implements JsonParsers.ObjectReader, EventDispatcher.ViewListener, ActionHolder.ActionCallback, ComponentFactory, ExtractorsFactory.ExtensionLoader.ConstructorSupplier, com.google.android.exoplayer2.Bundleable.Creator<com.google.android.exoplayer2.Bundleable>, ListenerEvents.Callback {
    public final int kind;

    public DebugPrefs(int kind) {
        this.kind = kind;
    }

    public DebugPrefs(AnalyticsListener.EventTime eventTime, int index) {
        // Always kind 5, whatever the arguments.
        this.kind = 5;
    }

    /**
     * Parses bytes 0 to length of data; each cue the decoder emits is added to the builder, so the
     * result keeps emission order.
     */
    public static SubtitleCues parseFrames(SubtitleDecoder subtitleDecoder, byte[] data, int length) {
        ImmutableList.a_2 builder = ImmutableList.builder();
        SubtitleDecoder.OutputCallback options = SubtitleDecoder.OutputCallback.DEFAULT;
        Objects.requireNonNull(builder);
        subtitleDecoder.parse(data, 0, length, options, new TaskWrapper(builder, 12));
        return new SubtitleCues(builder.i());
    }

    /**
     * The first manager is only checked for null; the transaction is bound to the second one.
     */
    public static androidx.fragment.app.FragmentTransaction createTransaction(FragmentManager checked, FragmentManager manager) {
        checked.getClass();
        return manager.beginTransaction();
    }

    public static String concatFour(String base, String separator1, String separator2, String separator3) {
        return new StringBuilder(base)
                .append(separator1)
                .append(separator2)
                .append(separator3)
                .toString();
    }

    public static String formatPair(int first, int second, String prefix, String separator) {
        return new StringBuilder(prefix).append(first).append(separator).append(second).toString();
    }

    /** Appends value to the caller's builder and returns its full text. */
    public static String concat(String value, StringBuilder sb) {
        return sb.append(value).toString();
    }

    /**
     * Appends to the caller's builder and returns its full text, not just the encoded part.
     */
    public static String appendEncoded(String prefix, StringBuilder sb) {
        sb.append(AdSlotConfigHolder.encode(prefix));
        return sb.toString();
    }

    /**
     * apply() updates memory at once but writes to disk asynchronously, with no failure reported.
     */
    public static void putBooleanPref(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Also changes the caller's builder.
     */
    public static String appendLongAndString(StringBuilder sb, long value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public DebugPrefs(int kind, Object first, Object second) {
        this.kind = kind;
    }

    @Override // components.ComponentFactory
    public Object create(ComponentContainer componentContainer) {
        // Kind 8 goes to transport, kind 21 to sessions, and every other kind gets the shared
        // scheduled executor.
        switch (kind) {
            case 8:
                return TransportRegistrar.a(componentContainer);
            case 21:
                return FirebaseSessionsRegistrar.b(componentContainer);
            default:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
        }
    }

    @Override // codec.JsonParsers.ObjectReader
    public Object read(JsonReader reader) throws IOException {
        return JsonParsers.parse(reader);
    }

    @Override // extractor.ExtractorsFactory.ExtensionLoader.ConstructorSupplier
    public Constructor loadFlacExtractorConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class<?> cls = Class.forName("androidx.media3.decoder.flac.FlacLibrary");
        if (Boolean.TRUE.equals(cls.getMethod("isAvailable", (Class[]) null).invoke(null, (Object[]) null))) {
            return Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(Extractor.class).getConstructor(Integer.TYPE);
        }
        return null;
    }

    @Override
    public boolean onAction(int first, int second, int third, int fourth, int fifth) {
        return false;
    }

    public static void wrapMediaMetadata(androidx.media3.common.m_2.a_2 builder, TrackOutput output) {
        output.format(new androidx.media3.common.m_2(builder));
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public com.google.android.exoplayer2.Bundleable fromBundle(Bundle bundle) {
        // Kind 19 reads a live configuration (missing offsets unset, missing speeds unset); every
        // other kind reads a timeline window (a missing media item falls back to the empty one, a
        // missing live configuration gives null). Both through the library's own creators.
        switch (this.kind) {
            case 19:
                return com.google.android.exoplayer2.MediaItem.LiveConfiguration.CREATOR.fromBundle(bundle);
            default:
                return com.google.android.exoplayer2.Timeline.Window.CREATOR.fromBundle(bundle);
        }
    }

    @Override
    public void invoke(Object obj) {
        // Kinds 1-5 expect an AnalyticsListener and kinds 6-7 a PlayerListener. Kind 17 calls z()
        // on an S_2, and other kinds only cast to S_2.
        switch (this.kind) {
            case 1:
                ((AnalyticsListener) obj).getClass();
                return;
            case 2:
                ((AnalyticsListener) obj).getClass();
                return;
            case 3:
                ((AnalyticsListener) obj).getClass();
                return;
            case 4:
                ((AnalyticsListener) obj).getClass();
                return;
            case 5:
                ((AnalyticsListener) obj).getClass();
                return;
            case 6:
                ((PlayerListener) obj).getClass();
                return;
            case 7:
                ((PlayerListener) obj).getClass();
                return;
            case 17:
                ((S_2) obj).z();
                return;
            default:
                ((S_2) obj).getClass();
                return;
        }
    }

    public DebugPrefs(Object owner, int kind) {
        this.kind = kind;
    }

    public DebugPrefs(AnalyticsListener.EventTime eventTime, int index, int count) {
        // Always kind 3, whatever the arguments.
        this.kind = 3;
    }
}
