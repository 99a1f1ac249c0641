/*
 * Adapts a one-argument callback to a suspended coroutine: each invoke casts its argument to
 * Medium, hands it to resumeSafely on the stored continuation, then returns Unit.
 */
package gallery.hidepictures.photovault.lockgallery.coroutines.extensions;

import kotlin.Unit;

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium;

import kotlinx.coroutines.CancellableContinuation;

import functions.FilterPredicate;

public final class MediumCallback implements FilterPredicate {
   public final CancellableContinuation continuation;

   public MediumCallback(CancellableContinuation continuation) {
      this.continuation = continuation;
   }

   @Override
   public final Object invoke(Object value) {
      Medium medium = (Medium)value;
      CoroutinesExtKt.resumeSafely(this.continuation, medium);
      return Unit.INSTANCE;
   }
}
