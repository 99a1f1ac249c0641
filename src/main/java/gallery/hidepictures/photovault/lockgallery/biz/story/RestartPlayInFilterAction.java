/*
 * Stateless MVI action with one shared INSTANCE. Any two instances compare equal, so the hash code
 * is a fixed constant.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story;

import com.ga.editor.basecommon.mvpvm.MviAction;

public final class RestartPlayInFilterAction implements MviAction {

    /**
     * Callers can reuse this instance, because equals treats every RestartPlayInFilterAction
     * alike.
     */
    public static final RestartPlayInFilterAction INSTANCE = new RestartPlayInFilterAction();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RestartPlayInFilterAction)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 1533635432;
    }

    public final String toString() {
        return "ReStartPlayInFilterAction";
    }

}
