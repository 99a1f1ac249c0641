/*
 * Receives a completed count and a total; BatchTask passes one to BatchOpEngine.
 */
package app.journal;

public interface ProgressListener {
    void onProgress(int completed, int total);
}
