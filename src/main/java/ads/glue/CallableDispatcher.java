/*
 * Callable that chooses its call by kind. With kind 0 it calls b on first as a zzk, passing second
 * as a Context. Any other kind calls getClickSignals on first as a TaggingLibraryJsInterface,
 * passing second as a String. Mismatched argument types throw ClassCastException inside call.
 */
package ads.glue;

import android.content.Context;

import com.google.android.gms.ads.internal.zzk;
import com.google.android.gms.ads.nonagon.signalgeneration.TaggingLibraryJsInterface;

import java.util.concurrent.Callable;

public final class CallableDispatcher implements Callable {
    public final int kind;
    public final Object first;
    public final Object second;

    public CallableDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object call() {
        return (this.kind != 0 ? ((TaggingLibraryJsInterface) this.first).getClickSignals((String) this.second) : ((zzk) this.first).b((Context) this.second));
    }
}
