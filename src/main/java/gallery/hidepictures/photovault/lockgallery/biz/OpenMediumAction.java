/*
 * Callback that, when invoked, asks the activity for access to path through requestPathAccess and
 * hands it an EditorLaunchAction as the follow-up. That action is built from the page type,
 * medium, both flags and the position captured at construction, and nothing is requested until
 * invoke runs.
 */
package gallery.hidepictures.photovault.lockgallery.biz;

import com.bramerel.edit.PageType;

import kotlin.Unit;

import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity;
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium;

public final class OpenMediumAction implements of.Callback {
    public final BaseSimpleActivity activity;
    public final String path;
    public final PageType type;
    public final Medium medium;
    public final boolean flag;
    public final int position;
    public final boolean flag2;

    public OpenMediumAction(BaseSimpleActivity activity, String path, PageType type, Medium medium, boolean flag,
                     int position, boolean flag2) {
        this.activity = activity;
        this.path = path;
        this.type = type;
        this.medium = medium;
        this.flag = flag;
        this.position = position;
        this.flag2 = flag2;
    }

    @Override
    public final Object invoke() {
        // Arguments go to the action's constructor in its own order: type, medium, flag, activity,
        // position, flag2.
        EditorLaunchAction editorAction = new EditorLaunchAction(type, medium, flag, activity, position, flag2);
        activity.requestPathAccess(path, editorAction);
        return Unit.INSTANCE;
    }

}
