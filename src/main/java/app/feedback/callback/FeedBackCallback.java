/*
 * Receives start, typed success, error and item-check notifications; the item-check call carries a
 * Subscription.
 */
package app.feedback.callback;

import org.reactivestreams.Subscription;

public interface FeedBackCallback<T>
{
	void onStart();

	void onSuccess(T result);

	void onError(Throwable e);

	void onItemChecked(Subscription subscription);
}
