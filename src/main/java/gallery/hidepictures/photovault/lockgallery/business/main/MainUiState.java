/*
 * UI states for the main screen's MVI flow: three stateless singletons for empty, error and idle,
 * and a loading state that carries a show flag. The singletons compare by identity, while
 * LoadingState compares by its flag.
 */
package gallery.hidepictures.photovault.lockgallery.business.main;

import app.codec.ModuleAdapter;

import gallery.hidepictures.photovault.lockgallery.mvi.MviState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class MainUiState implements MviState {

    public static final class EmptyState extends MainUiState {
        @NotNull
        public static final EmptyState INSTANCE = new EmptyState();
    }

    public static final class ErrorState extends MainUiState {
        @NotNull
        public static final ErrorState INSTANCE = new ErrorState();
    }

    public static final class IdleState extends MainUiState {
        @NotNull
        public static final IdleState INSTANCE = new IdleState();
    }

    public static final class LoadingState extends MainUiState {
        public final boolean isShow;

        /**
         * This no-argument constructor is the only one, so isShow is always true.
         */
        public LoadingState() {
            this.isShow = true;
        }

        @Override
        public final int hashCode() {
            // 1231 and 1237 are what Boolean.hashCode returns for true and false, so this matches
            // hashing the flag itself.
            return this.isShow ? 1231 : 1237;
        }

        @Override
        @NotNull
        public final String toString() {
            return ModuleAdapter.appendFlag(new StringBuilder("Loading(isShow="), this.isShow, ")");
        }

        @Override
        public final boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LoadingState)) {
                return false;
            }
            return this.isShow == ((LoadingState) obj).isShow;
        }
    }
}
