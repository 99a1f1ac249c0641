/*
 * Adapts a two-argument callback into a no-argument one that reports false together with the
 * helper's current show type. SplashFullAdListener calls it through adCallbackWrapper when a
 * full-screen ad closes.
 */
package gallery.hidepictures.photovault.lockgallery.ads;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class AdShowCallback implements Function0 {
    public final Function2<Boolean, AdShowType, Unit> callback;
    public final SplashFullAdHelper tag;

    public AdShowCallback(Function2<? super Boolean, ? super AdShowType, ?> function2, SplashFullAdHelper tag) {
        this.callback = (Function2<Boolean, AdShowType, Unit>) function2;
        this.tag = tag;
    }

    @Override
    public final Object invoke() {
        // Always reports false, and the show type is read when invoke runs, not when the wrapper
        // is built.
        Boolean value = Boolean.FALSE;
        SplashFullAdHelper helper = this.tag;
        helper.getClass();
        AdShowType value2 = SplashFullAdHelper.currentShowType;
        this.callback.invoke(value, value2);
        return Unit.INSTANCE;
    }
}
