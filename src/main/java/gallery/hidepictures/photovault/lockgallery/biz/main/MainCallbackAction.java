/*
 * Bundles several no-argument callbacks in one Function0 class, with the action id choosing what
 * runs and how target is cast. Ids 0 to 2 expect a MainActivity and any other id a
 * ContentFragment, so a target of the wrong type fails with ClassCastException. Every branch
 * returns Unit.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main;

import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment;

public final class MainCallbackAction implements kotlin.jvm.functions.Function0 {
    public final int actionId;
    public final Object target;

    public MainCallbackAction(Object obj, int i) {
        this.actionId = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                int i = MainActivity.stableFlag;
                ((MainActivity) this.target).exitSelectionMode();
                return kotlin.Unit.INSTANCE;
            case 1:
                MainActivity mainActivity = (MainActivity) this.target;
                // Id 1 reloads and then leaves selection mode, while id 0 leaves it without
                // reloading.
                MainActivity.refreshData(mainActivity, false, false, 31);
                mainActivity.exitSelectionMode();
                return kotlin.Unit.INSTANCE;
            case 2:
                MainActivity mainActivity2 = (MainActivity) this.target;
                MainActivity.switchLayout$default(mainActivity2, false, 3);
                MainActivity.refreshData(mainActivity2, false, false, 25);
                return kotlin.Unit.INSTANCE;
            default:
                ((ContentFragment) this.target).exitSelectMode();
                return kotlin.Unit.INSTANCE;
        }
    }
}
