/*
 * Adapts a MainRefreshAction to Runnable so it can be posted or scheduled; each run calls its
 * invoke once.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main;

public final class ActionRunnable implements Runnable {
    public final MainRefreshAction action;

    public ActionRunnable(MainRefreshAction mainRefreshAction) {
        this.action = mainRefreshAction;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.action.invoke();
    }
}
