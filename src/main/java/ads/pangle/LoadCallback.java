/*
 * Callback with one method that reports whether a load succeeded.
 */
package ads.pangle;

public interface LoadCallback {

    void onResult(boolean success);

}
