package gallery.hidepictures.photovault.lockgallery.coroutines.extensions;

import coroutine.Unit;

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium;

import kotlinx.coroutines.CancellableContinuationImpl;

import functions.FilterPredicate;

/**
 * Resumes the stored continuation with the Medium that a callback delivers.
 */
public final class MediumCallback implements FilterPredicate {
   public final CancellableContinuationImpl continuation;

   public MediumCallback(CancellableContinuationImpl continuation) {
      this.continuation = continuation;
   }

   @Override
   public final Object invoke(Object value) {
      // A value that is not a Medium throws here; null passes the cast.
      Medium medium = (Medium)value;
      CoroutineUtilKt.resumeSafely(this.continuation, medium);
      return Unit.INSTANCE;
   }
}
