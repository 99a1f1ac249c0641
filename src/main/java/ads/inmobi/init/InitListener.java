/*
 * Single-method callback that InMobiInitTask passes on, receiving a boolean success result.
 */
package ads.inmobi.init;

public interface InitListener {
    void onResult(boolean success);
}
