/*
 * Carries a pair of progress numbers to a TaskCallback so they can be delivered later on another
 * executor, with kind choosing the action. RestoreTask posts it with kind 1 to the main executor.
 */
package gallery.hidepictures.photovault.lockgallery.backup.content;

// kind 0 named PrivateRecycleNewActivity$restoreListener$1, which exists nowhere (README)
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.TrashMoveCallback;
import listener.TaskCallback;

public final class CallbackRunnable implements Runnable {
        public final int kind;
        public final int first;
        public final int second;
        public final TaskCallback target;

        /**
         * Argument order differs from field order: callback, first, second, and kind last.
         */
        public CallbackRunnable(TaskCallback callback, int i2, int i3, int i4) {
            this.kind = i4;
            this.target = callback;
            this.first = i2;
            this.second = i3;
        }

        @Override // java.lang.Runnable
        public final void run() {
            switch (this.kind) {
                case 0:
                    int i2 = this.first;
                    int i3 = this.second;
                    // left out: onTrashProgress on PrivateRecycleNewActivity$restoreListener$1, which exists nowhere (README)
                    return;
                // Any kind other than 0 casts target to TrashMoveCallback, so another callback
                // type throws ClassCastException here. RestoreTask passes the processed count as
                // first and the total as second.
                default:
                    int i4 = this.first;
                    int i5 = this.second;
                    ((TrashMoveCallback) this.target).onProgress(i4, i5);
                    return;
            }
        }
    }
