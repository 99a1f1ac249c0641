/*
 * One-argument callback that forwards an ad's shown result. The Boolean argument and
 * SplashFullAdHelper's current show type go to the wrapped two-argument callback, and Unit is
 * returned.
 */
package gallery.hidepictures.photovault.lockgallery.ads;

import kotlin.Unit;
import functions.BiFunction;
import functions.FilterPredicate;

public final class AdVisibilityCallback implements FilterPredicate {
   public final SplashFullAdHelper helper;
   public final BiFunction callback;

   public AdVisibilityCallback(BiFunction callback, SplashFullAdHelper helper) {
      this.callback = callback;
      this.helper = helper;
   }

   @Override
   public final Object invoke(Object result) {
      Boolean shown = (Boolean) result;
      // A null result fails here with NullPointerException before the callback runs.
      shown.booleanValue();
      AdShowType showType = SplashFullAdHelper.currentShowType;
      this.callback.invoke(shown, showType);
      return Unit.INSTANCE;
   }
}
