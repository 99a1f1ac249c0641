/*
 * A view-model UI action carrying isEnd, which every constructor sets to true whatever int it
 * receives. Equality, the hash (always 1231) and the text are therefore identical for all
 * instances.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story;

import app.codec.ModuleAdapter;

import com.ga.editor.basecommon.mvpvm.UiAction;

public final class EndPlayAction implements UiAction {
    public final boolean isEnd;

    public EndPlayAction() {
        this(0);
    }

    /**
     * The no-argument form forwards 0, but any int gives the same result.
     */
    public EndPlayAction(int i) {
        this.isEnd = true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EndPlayAction)) {
            return false;
        }
        return this.isEnd == ((EndPlayAction) obj).isEnd;
    }

    @Override
    public final int hashCode() {
        return this.isEnd ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        return ModuleAdapter.appendFlag(new StringBuilder("EndPlayAction(isEnd="), this.isEnd, ")");
    }
}
