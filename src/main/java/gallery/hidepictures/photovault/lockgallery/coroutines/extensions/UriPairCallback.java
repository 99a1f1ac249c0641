package gallery.hidepictures.photovault.lockgallery.coroutines.extensions;

import android.net.Uri;

import coroutine.Unit;

import kotlin.Pair;

import kotlinx.coroutines.CancellableContinuationImpl;

import kotlin.jvm.functions.Function2;

/**
 * Turns a two-argument (Boolean, Uri) callback into one Pair result for the waiting coroutine.
 */
public final class UriPairCallback implements Function2 {
   public final CancellableContinuationImpl continuation;

   public UriPairCallback(CancellableContinuationImpl continuation) {
      this.continuation = continuation;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      Boolean success = (Boolean)first;
      Uri uri = (Uri)second;
      // The Pair keeps the success flag first and the uri second.
      Pair pair = new Pair<>(success, uri);
      CoroutineUtilKt.resumeSafely(this.continuation, pair);
      return Unit.INSTANCE;
   }
}
