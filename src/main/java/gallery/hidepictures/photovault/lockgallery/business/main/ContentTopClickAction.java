/*
 * Runs one of several no-argument click actions, chosen by kind: kind 0 shows the main activity's
 * guide, kinds 1 and 2 leave selection mode, and any other kind logs a list-top click event for a
 * content fragment.
 */
package gallery.hidepictures.photovault.lockgallery.business.main;

import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity;
import analytics.EventLogger;
import kotlin.Unit;
import of.Callback;
import gallery.hidepictures.photovault.lockgallery.biz.bean.PageTypesKt;

public final class ContentTopClickAction implements Callback {
    public final int kind;
    public final Object target;

    /**
     * The target is a MainActivity for kinds 0 to 2 and a ContentFragment otherwise; a mismatch
     * fails at the cast.
     */
    public ContentTopClickAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object obj = this.target;
        switch (kind) {
            case 0: {
                int requestCode = MainActivity.REQUEST_CODE;
                ((MainActivity) obj).showGuide();
                return Unit.INSTANCE;
            }
            case 1: {
                int requestCode = MainActivity.REQUEST_CODE;
                ((MainActivity) obj).exitSelectionMode();
                return Unit.INSTANCE;
            }
            case 2: {
                int requestCode = MainActivity.REQUEST_CODE;
                ((MainActivity) obj).exitSelectionMode();
                return Unit.INSTANCE;
            }
            default:
                // The event is logged only when the fragment's page passes isImgSelectTagZero;
                // otherwise the click does nothing.
                if (gallery.hidepictures.photovault.lockgallery.biz.bean.PageTypesKtKt.isImgSelectTagZero(((ContentFragment) obj).getPage())) {
                    EventLogger.logEvent("home_edit", "action", "list_top_click");
                }
                return Unit.INSTANCE;
        }
    }
}
