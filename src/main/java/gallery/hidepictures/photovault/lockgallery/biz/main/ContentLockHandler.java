/*
 * Handles a two-argument callback by reading a Boolean from the first argument. It posts a
 * DelayedLockRunnable carrying the fragment and the selected items to the UI thread, and ignores
 * the second argument.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main;

import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment;

import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLockHandler implements Function2 {
    public final BaseSimpleActivity activity;
    public final ContentFragment fragment;
    public final ArrayList selectedItems;

    public ContentLockHandler(BaseSimpleActivity baseSimpleActivity, ContentFragment contentFragment, ArrayList arrayList) {
        this.activity = baseSimpleActivity;
        this.fragment = contentFragment;
        this.selectedItems = arrayList;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast throws ClassCastException if the first argument is not a Boolean.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        DelayedLockRunnable delayedLockRunnable = new DelayedLockRunnable(booleanValue, this.fragment, this.selectedItems);
        BaseSimpleActivity baseSimpleActivity = this.activity;
        // The work is posted rather than run inline, so the fragment is only touched on the UI
        // thread.
        baseSimpleActivity.runOnUiThread(delayedLockRunnable);
        return Unit.INSTANCE;
    }
}
