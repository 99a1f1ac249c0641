package reactive;

import io.reactivex.disposables.Disposable;

/**
 * An upstream link a subject can cut: RxJava's Disposable under the name the subjects use. A link
 * that does not track its own state reports itself as not disposed.
 */
public interface Subscription extends Disposable {

    @Override
    default boolean isDisposed() {
        return false;
    }
}
