/*
 * Effects for the main screen. Idle and Ready are shared singletons compared by identity, while
 * Loading carries an isShow flag and uses value equality.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main;

import gallery.hidepictures.photovault.lockgallery.mvi.MviEffect;

public abstract class MainUiState implements MviEffect {
    public static final class Idle extends MainUiState {
        public static final Idle INSTANCE = new Idle();
    }

    public static final class Ready extends MainUiState {
        public static final Ready INSTANCE = new Ready();
    }

    public static final class Loading extends MainUiState {
        public final boolean isShow;

        public Loading() {
            // The only constructor sets isShow to true, so every Loading equals every other
            // Loading and hashes to 1231, which is Boolean's hash for true.
            this.isShow = true;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Loading)) {
                return false;
            }
            Loading loading = (Loading) obj;
            return this.isShow == loading.isShow;
        }

        @Override
        public final int hashCode() {
            return this.isShow ? 1231 : 1237;
        }

        @Override
        public final String toString() {
            return "Loading(isShow=" + this.isShow + ")";
        }
    }
}
