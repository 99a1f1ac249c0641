/*
 * Callback reporting completion, a per-item change, a save from source to destination, and loaded
 * results.
 */
package app.utils;

import java.util.ArrayList;

public interface DataCallback {
    void onDone();
    void onChange(CopyMoveBean moveBean, boolean flag);
    void onSave(String src, String dest, boolean flag);
    void onLoaded(boolean flag, String text, ArrayList items, ArrayList otherItems);
}
