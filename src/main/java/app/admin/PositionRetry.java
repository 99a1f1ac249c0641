package app.admin;

import operations.FileOperationListener;

/**
 * Posted to the main thread once per item while private media are moved to the recycle bin
 * (DeleteMediaTask): tells the listener that done of total items are handled. Kind 1 is the
 * progress report, the only kind constructed.
 */
public final class PositionRetry implements Runnable {
    public final int done;
    public final int total;
    public final int kind;
    public final FileOperationListener listener;

    public PositionRetry(int done, int total, int kind, FileOperationListener listener) {
        this.done = done;
        this.total = total;
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.onMoveProgress(this.done, this.total);
    }
}
