/*
 * One Function1 class serves two Boolean callbacks, chosen by index at construction, and the three
 * Object fields mean different things in each. Index 0 asks a QuickOrganizeActivity for storage
 * access for the first listed path that needs it and hands the result to a callback. Any other
 * index runs a MultiCaseHandler through a ViewPagerActivity's checkAndRun, using a path string and
 * a Point. In both cases a false input does nothing and invoke returns Unit.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize;

import android.graphics.Point;

import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity;
import gallery.hidepictures.photovault.lockgallery.screens.activities.MultiCaseHandler;
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity;
import app.intent.StorageUtils;

import java.util.Iterator;
import java.util.List;

public final class OrganizeCallbackFunction implements kotlin.jvm.functions.Function1 {

    /**
     * 0 selects the access-request branch in invoke, and any other value selects the viewer
     * branch.
     */
    public final int index;
    /**
     * In case 0 this is the List of path strings; otherwise it is the ViewPagerActivity.
     */
    public final Object target;
    /**
     * In case 0 this is the QuickOrganizeActivity that requests access; otherwise it is the path
     * String.
     */
    public final Object context;
    /**
     * In case 0 this is a Function1 that receives the access result; otherwise it is the Point
     * passed to MultiCaseHandler.
     */
    public final Object payload;

    /**
     * The argument order differs from the field order: obj becomes target, i2 becomes index, and
     * obj2 and obj3 become context and payload.
     */
    public OrganizeCallbackFunction(Object obj, int i2, Object obj2, Object obj3) {
        index = i2;
        target = obj;
        context = obj2;
        payload = obj3;
    }

    @Override
    public final Object invoke(Object obj) {
        Object candidate;
        String path;
        switch (index) {
            case 0:
                boolean booleanValue = (Boolean) obj;
                int staticIndex = QuickOrganizeActivity.STATIC_INDEX;
                if (booleanValue) {
                    Iterator it = ((List) target).iterator();
                    gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseStorageAccessActivity organizeActivity = (QuickOrganizeActivity) context;
                    // first path that needs access, or none
                    do {
                        if (!it.hasNext()) {
                            candidate = null;
                            break;
                        }
                        candidate = it.next();
                    } while (!StorageUtils.needsPathAccess(organizeActivity, (String) candidate));
                    path = (String) candidate;
                    // A null candidate becomes an empty path, so access is still requested once
                    // even when no listed path needed it.
                    // The access answer goes on to payload as its Boolean (OrganizeActionHandler kind 0 revokes on true).
                    organizeActivity.requestPathAccess(path == null ? "" : path, (granted, uri) -> ((kotlin.jvm.functions.Function1) payload).invoke(granted));
                }
                return kotlin.Unit.INSTANCE;
            default:
                if (((Boolean) obj).booleanValue()) {
                    BaseActivity viewPagerActivity = (ViewPagerActivity) target;
                    // The handler is built with case 0, the path taken from context and the Point
                    // taken from payload. checkAndRun gets the activity both as receiver and as
                    // argument.
                    viewPagerActivity.checkAndRun(viewPagerActivity, new MultiCaseHandler(0, viewPagerActivity, (String) context, (Point) payload));
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
