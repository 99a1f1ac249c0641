/*
 * Adapts a two-argument callback into a one-argument one: it passes the received boolean through
 * and adds the helper's current show type. AdShowResultWrapper and SplashActivityRunnable call it
 * through SplashFullAdHelper.pendingCallback.
 */
package gallery.hidepictures.photovault.lockgallery.ads;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class PendingAdCallback implements Function1 {
    public final Function2<Boolean, AdShowType, Unit> callback;
    public final SplashFullAdHelper tag;

    public PendingAdCallback(Function2<? super Boolean, ? super AdShowType, ?> function2, SplashFullAdHelper tag) {
        this.callback = (Function2<Boolean, AdShowType, Unit>) function2;
        this.tag = tag;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a non-null Boolean, because unboxing null throws
        // NullPointerException.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        SplashFullAdHelper helper = this.tag;
        helper.getClass();
        AdShowType value = SplashFullAdHelper.currentShowType;
        this.callback.invoke(Boolean.valueOf(booleanValue), value);
        return Unit.INSTANCE;
    }
}
