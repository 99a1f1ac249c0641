/*
 * A view-model UI action whose only flag, isContinue, is always true because the int constructor
 * ignores its argument. As a result, all instances are equal, share hash code 1231
 * (Boolean.hashCode of true) and print the same text.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story;

import app.codec.ModuleAdapter;

import com.ga.editor.basecommon.mvpvm.UiAction;

public final class ContinueAction implements UiAction {
    public final boolean isContinue;

    public ContinueAction() {
        this(0);
    }

    public ContinueAction(int i) {
        this.isContinue = true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContinueAction)) {
            return false;
        }
        return this.isContinue == ((ContinueAction) obj).isContinue;
    }

    @Override
    public final int hashCode() {
        return this.isContinue ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        // ModuleAdapter.appendFlag receives the prefix, the flag and the closing parenthesis.
        return ModuleAdapter.appendFlag(new StringBuilder("ContinueAction(isContinue="), this.isContinue, ")");
    }
}
