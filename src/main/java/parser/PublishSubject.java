/*
 * Observer that records the terminal state and the latest notification. The error reference
 * doubles as the termination flag: it holds the error, or ExceptionHelper.TERMINATED after
 * completion, and only the first terminal call wins its compare-and-set. Each accepted onNext,
 * onError and onComplete is wrapped by NotificationLite and stored through publish, which bumps
 * version under the write lock. On termination the subscriber array is swapped for the TERMINATED
 * sentinel. A second onError goes to the thread's uncaught-exception handler instead.
 */
package parser;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.internal.util.NotificationLite;

import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import reactive.Subscription;

public final class PublishSubject<T> extends SubjectObserver<T> {

	public static final SubjectSubscription[] EMPTY_SUBSCRIPTIONS = new SubjectSubscription[0];
    /**
     * A distinct empty array compared by identity, so it marks a finished subject even though
     * EMPTY_SUBSCRIPTIONS is empty too.
     */
    public static final SubjectSubscription[] TERMINATED = new SubjectSubscription[0];
	public static final Object[] EMPTY_ARRAY = new Object[0];
	
	public final Lock writeLock;
    /**
     * Counts calls to publish; changed only while the write lock is held.
     */
    public long version;
	/**
	 * Null while active; set once, to the error or to the completion sentinel.
	 */
	public final AtomicReference<Throwable> error;
	public final AtomicReference<SubjectSubscription<T>[]> subscriptions;
	public final AtomicReference<Object> value;

    public PublishSubject() {
        ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
        lock.readLock();
        writeLock = lock.writeLock();
        subscriptions =  new AtomicReference<SubjectSubscription<T>[]>(EMPTY_SUBSCRIPTIONS);
        value = new AtomicReference<Object>();
        error = new AtomicReference<Throwable>();
    }


	/**
	 * A subscription arriving after termination is disposed at once.
	 */
	@Override
	public final void onSubscribe(Subscription d) {
        if (this.error.get() != null) {
            d.dispose();
        }
	}

    @Override
    public final void onNext(T t) {
        // A null item becomes a NullPointerException routed through onError instead of being
        // thrown; items arriving after termination are dropped.
        if (t == null) {
            this.onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
        } else if (this.error.get() == null) {
            Object o = NotificationLite.next(t);
            this.publish(o);
            SubjectSubscription<T>[] current = this.subscriptions.get();
            SubjectSubscription[] array = current;
            int length = current.length;

            for(int i = 0; i < length; i++) {
                SubjectSubscription<T> as = (SubjectSubscription)array[i];
                as.getClass();
            }
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        if (throwable == null) {
            throwable = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        }

        AtomicReference<Throwable> err = this.error;
        // The loop repeats only while error is still null, so a failed compare-and-set means
        // another terminal event is already stored, and control falls through to the undeliverable
        // path below.
        do {
            if (err.compareAndSet(null, throwable)) {
                Object o = NotificationLite.error((Throwable)throwable);
                AtomicReference<SubjectSubscription<T>[]> ar = this.subscriptions;

                SubjectSubscription<T>[] as = (SubjectSubscription[])ar.get();
                // Swapping in TERMINATED hands back the last live array; checking the returned
                // value keeps the error from being published twice.
                if (as != TERMINATED) {
                    as = (SubjectSubscription[])ar.getAndSet(TERMINATED);
                    if (as != TERMINATED) {
                        this.publish(o);
                    }
                }

                SubjectSubscription[] array = as;
                int length = as.length;

                for(int i = 0; i < length; ++i) {
                    SubjectSubscription<T> as1 = array[i];
                    as1.getClass();
                }

                return;
            }
        } while(err.get() == null);

        if (throwable == null) {
            throwable = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else if (!(throwable instanceof OnErrorNotImplementedException) && !(throwable instanceof MissingBackpressureException) && !(throwable instanceof IllegalStateException) && !(throwable instanceof NullPointerException) && !(throwable instanceof IllegalArgumentException) && !(throwable instanceof CompositeException)) {
            throwable = new UndeliverableException((Throwable)throwable);
        }

        ((Throwable)throwable).printStackTrace();
        // After printing, the error is handed to the current thread's uncaught-exception handler,
        // because no subscriber can receive it any more.
        Thread currentThread = Thread.currentThread();
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, (Throwable)throwable);
    }

    @Override
    public final void onComplete() {
        AtomicReference<Throwable> err = this.error;
        // Completion is recorded by storing this shared sentinel in error, so a later onError or
        // onComplete sees the subject as finished.
        Throwable throwable = ExceptionHelper.TERMINATED;
        do {
            if (err.compareAndSet(null, throwable)) {
                Object o = NotificationLite.complete();
                AtomicReference<SubjectSubscription<T>[]> ar = this.subscriptions;
                SubjectSubscription<T>[] as = ar.get();
                // If the subscribers were already swapped out, nothing is published for
                // completion.
                if (as == TERMINATED) {
                    return;
                }
                as = (SubjectSubscription[])ar.getAndSet(TERMINATED);
                if (as != TERMINATED) {
                    this.publish(o);
                }
                SubjectSubscription<T>[] array = as;
                int length = as.length;

                for(int i = 0; i < length; i++)  {
                    SubjectSubscription<T> as1 = (SubjectSubscription)array[i];
                    as1.getClass();
                }

                return;
            }
        } while(err.get() == null);
    }

    // Stores the latest notification under the write lock and bumps the version.
    public final void publish(Object o) {
        Lock l = this.writeLock;
        l.lock();

        try {
            // version and value are updated together while the lock is held.
            ++this.version;
            this.value.lazySet(o);
        } finally {
            l.unlock();
        }

    }

    public static final class SubjectSubscription<T> implements Subscription {
        @Override
        public final void dispose() {

        }
    }
}
