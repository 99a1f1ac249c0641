/*
 * Runnable that binds an xa_2 instance and a name so that either xa_2.a (kind 0) or xa_2.b (any
 * other kind) runs with them later.
 */
package app.bridge;

import com.inmobi.media.xa_2;

public final class XaActionRunnable implements Runnable {
    public final int kind;
    public final xa_2 target;
    public final String name;

    public XaActionRunnable(xa_2 target, String name, int kind) {
        this.kind = kind;
        this.target = target;
        this.name = name;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                xa_2.a(target, name);
                return;
            default:
                xa_2.b(target, name);
        }
    }
}
