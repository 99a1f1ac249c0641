package parser;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import reactive.Subscription;

/**
 * The observer side of a subject: RxJava hands it a Disposable, which is passed on as a
 * Subscription so the subject can cut the upstream.
 */
public abstract class SubjectObserver<T> implements Observer<T> {

    public abstract void onSubscribe(Subscription d);

    @Override
    public final void onSubscribe(final Disposable d) {
        if (d instanceof Subscription) {
            onSubscribe((Subscription) d);
            return;
        }
        onSubscribe(new Subscription() {
            @Override
            public void dispose() {
                d.dispose();
            }

            @Override
            public boolean isDisposed() {
                return d.isDisposed();
            }
        });
    }
}
