/*
 * Callback that receives a current position and a total.
 */
package app.journal;

public interface ProgressCallback {
    void onProgress(int current, int total);
}
