/*
 * Two-argument function that casts its arguments to String and Map and returns what gi.a gives
 * back for them.
 */
package app.bridge;

import com.inmobi.media.gi;

import java.util.Map;

import kotlin.jvm.functions.Function2;

public final class StringMapInvoker implements Function2 {
    @Override
    public final Object invoke(Object key, Object data) {
        return gi.a((String) key, (Map) data);
    }
}
