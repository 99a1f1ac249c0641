/*
 * No-argument callback that reports a not-shown result. It calls the wrapped two-argument callback
 * with false and SplashFullAdHelper's current show type, then returns Unit.
 */
package gallery.hidepictures.photovault.lockgallery.ads;

import kotlin.Unit;
import functions.BiFunction;
import of.Callback;

public final class AdLoadCallback2 implements Callback {
   public final SplashFullAdHelper helper;
   public final BiFunction callback;

   public AdLoadCallback2(BiFunction callback, SplashFullAdHelper helper) {
      this.callback = callback;
      this.helper = helper;
   }

   @Override
   public final Object invoke() {
      Boolean shown = Boolean.FALSE;
      AdShowType showType = SplashFullAdHelper.currentShowType;
      this.callback.invoke(shown, showType);
      return Unit.INSTANCE;
   }
}
