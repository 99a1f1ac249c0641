/*
 * Leaves the file browser's selection mode if it is on, trims the folder stack down to index + 1
 * entries, then reloads the file list; as an action it returns Unit.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import java.io.File;

import functions.Action0;
import kotlin.Unit;

public final class TrimStackAction implements Action0 {
    public final DebugFileBrowserFragment fragment;
    public final int index;

    public TrimStackAction(DebugFileBrowserFragment debugFileBrowserFragment, int i) {
        this.fragment = debugFileBrowserFragment;
        this.index = i;
    }

    @Override
    public final Object invoke() {
        DebugFileBrowserFragment fragment = this.fragment;
        if (fragment.selectionMode) {
            fragment.clearSelection();
        }
        // pop folders until only index + 1 entries remain
        while (true) {
            kotlin.collections.ArrayDeque<File> pathStack = fragment.pathStack;
            // Example: with 5 folders and index 1, the last three are popped and 2 remain; a stack
            // already at index + 1 entries or fewer is left as it is.
            if (pathStack.size() <= this.index + 1) {
                break;
            }
            pathStack.removeLast();
        }
        fragment.reloadFiles();
        return Unit.INSTANCE;
    }
}
