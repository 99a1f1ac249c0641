/*
 * Asks the activity for access to a path and passes on everything needed to open the medium
 * through an EditResultCallback. That callback receives the page type, medium, hidden flag, page
 * number and read-only flag this object was built with. The method does no other work and returns
 * Unit.
 */
package gallery.hidepictures.photovault.lockgallery.biz;

import com.bramerel.edit.PageType;

import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity;
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenMediumCallable implements Function0 {
    public final BaseSimpleActivity activity;
    public final String path;
    public final PageType pageType;
    public final Medium medium;
    public final boolean includeHidden;
    public final int page;
    public final boolean readOnly;

    public OpenMediumCallable(BaseSimpleActivity activity, String str, PageType pageType, Medium medium, boolean z, int i, boolean z2) {
        this.activity = activity;
        this.path = str;
        this.pageType = pageType;
        this.medium = medium;
        this.includeHidden = z;
        this.page = i;
        this.readOnly = z2;
    }

    @Override
    public final Object invoke() {

        // Fields are copied into locals first; the callback takes them in a different order from
        // this constructor, with page and readOnly last.
        final int pp = this.page;
        final boolean rO = this.readOnly;
        final PageType pt = this.pageType;
        final Medium m = this.medium;
        final boolean hiden = this.includeHidden;
        final BaseSimpleActivity activity3 = this.activity;
        EditResultCallback editResultCallback = new EditResultCallback(pt, m, hiden, activity3, pp, rO);
        // Access is requested for the separate path field, which is not read from the medium.
        this.activity.requestPathAccess(this.path, editResultCallback);

        return Unit.INSTANCE;
    }
}
