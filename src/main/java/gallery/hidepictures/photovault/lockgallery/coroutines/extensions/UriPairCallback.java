/*
 * Bridges a two-argument callback of a success flag and a Uri into a coroutine: invoke packs both,
 * in that order, into a kotlin Pair and resumes the stored continuation with it through
 * resumeSafely.
 */
package gallery.hidepictures.photovault.lockgallery.coroutines.extensions;

import android.net.Uri;

import kotlin.Unit;

import kotlin.Pair;

import kotlinx.coroutines.CancellableContinuation;

import kotlin.jvm.functions.Function2;

public final class UriPairCallback implements Function2 {
   public final CancellableContinuation continuation;

   public UriPairCallback(CancellableContinuation continuation) {
      this.continuation = continuation;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      Boolean success = (Boolean)first;
      Uri uri = (Uri)second;
      Pair pair = new Pair<>(success, uri);
      CoroutinesExtKt.resumeSafely(this.continuation, pair);
      return Unit.INSTANCE;
   }
}
