package common;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * A source of device facts that are sent along with requests (battery, memory, ...): each
 * provider collects its keys into a map. {@link #kind} tells the providers apart. The static
 * helpers write the loaders' debug lines to the log.
 */
public abstract class DataProvider {
    private static final String TAG = "DataProvider";

    public final int kind;

    protected DataProvider(int kind) {
        this.kind = kind;
    }

    /** The provider's keys and values as they are now; empty when nothing could be read. */
    public abstract Map collectData(Context context);

    public static void debugLog(String tag, String message) {
        Log.d(tag != null ? tag : TAG, String.valueOf(message));
    }

    public static void formatLog(String tag, String message) {
        Log.w(tag != null ? tag : TAG, String.valueOf(message));
    }
}
