package gallery.hidepictures.photovault.lockgallery.debug;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function1;

/**
 * Adapters for the debug listeners: the shared kind dispatchers are typed Any? -> Any?, while the
 * dialogs they are handed to take callbacks returning Unit. Each adapter runs the dispatcher and
 * returns Unit.
 */
public final class DebugCallbacks {

    private DebugCallbacks() {
    }

    /** A one-argument dispatcher as a callback returning Unit. */
    public static <P> Function1<P, Unit> unit1(Function1<? super P, ?> function) {
        return value -> {
            function.invoke(value);
            return Unit.INSTANCE;
        };
    }

    /** A no-argument dispatcher as a callback returning Unit. */
    public static Function0<Unit> unit0(Function0<?> function) {
        return () -> {
            function.invoke();
            return Unit.INSTANCE;
        };
    }
}
