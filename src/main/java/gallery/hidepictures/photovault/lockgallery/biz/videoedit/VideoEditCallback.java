/*
 * Two-mode callback whose kind is fixed by the constructor used. Kind 0 forwards a Long time to a
 * BoundCallback's postTimeRange and posts a list as the items of the VideoEditorViewModel held in
 * a CallbackAdapter2. Kind 1 takes a Boolean and, on true, calls a ViewPagerActivity's folderNames
 * with a UiActionFunction built from a filename and a point. The untyped fields hold different
 * types for each kind, so the casts in invoke rely on kind matching the constructor.
 */
package gallery.hidepictures.photovault.lockgallery.biz.videoedit;

import app.media.query.UiActionFunction;

import android.graphics.Point;

import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity;

import app.callbacks.BoundCallback;
import app.callbacks.CallbackAdapter2;

import java.util.List;

import functions.FilterPredicate;
import kotlin.Unit;

public final class VideoEditCallback implements FilterPredicate {
    public final int kind;
    public final Object callback;
    public final Object argument;
    public final Object extra;

    public VideoEditCallback(BoundCallback boundCallback, CallbackAdapter2 callbackAdapter2, List list, long time) {
        this.kind = 0;
        this.callback = boundCallback;
        this.argument = callbackAdapter2;
        this.extra = list;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Unboxing fails if obj is null or not a Long.
                long longValue = (Long) obj;
                ((BoundCallback) this.callback).postTimeRange(longValue);
                CallbackAdapter2 callbackAdapter2 = (CallbackAdapter2) this.argument;
                List items = (List) this.extra;
                ((VideoEditorViewModel) callbackAdapter2.target).getItems().postValue(items);
                return Unit.INSTANCE;
            default:
                // On false nothing happens, but Unit is still returned.
                if ((Boolean) obj) {
                    ViewPagerActivity viewPagerActivity = (ViewPagerActivity) this.callback;
                    viewPagerActivity.getClass();
                    viewPagerActivity.folderNames(new UiActionFunction(viewPagerActivity, (String) this.argument, (Point) this.extra), viewPagerActivity);
                }
                return Unit.INSTANCE;
        }
    }

    public VideoEditCallback(ViewPagerActivity viewPagerActivity, String filename, Point currentPos) {
        this.kind = 1;
        this.callback = viewPagerActivity;
        this.argument = filename;
        this.extra = currentPos;
    }
}
