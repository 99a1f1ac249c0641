/*
 * Base type for UI events, with two nested final subclasses that each carry one boolean flag. Two
 * events are equal only when they are the same class and their flags match, and hashCode and
 * toString are built from that flag alone.
 */
package ui.event;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class UiEvent {

    public static final class ShowWhatsAppEvent extends UiEvent {
        public final boolean isShow;

        public ShowWhatsAppEvent(boolean isShow) {
            this.isShow = isShow;
        }

        @Override
        public final boolean equals(@Nullable Object o) {
            if (this == o) return true;
            // An event of the other subclass is never equal to this one, even when its flag has
            // the same value.
            if (!(o instanceof ShowWhatsAppEvent)) return false;
            return isShow == ((ShowWhatsAppEvent) o).isShow;
        }

        @Override
        public final int hashCode() {
            // 1231 and 1237 are the values Boolean.hashCode returns for true and false, so the
            // hash matches the hash of the boxed flag.
            return isShow ? 1231 : 1237;
        }

        @NotNull
        @Override
        public final String toString() {
            return "ShowWhatsAppEvent(isShow=" + isShow + ")";
        }
    }

    public static final class ListPinEvent extends UiEvent {
        public final boolean isPin;

        public ListPinEvent(boolean isPin) {
            this.isPin = isPin;
        }

        @Override
        public final boolean equals(@Nullable Object o) {
            if (this == o) return true;
            if (!(o instanceof ListPinEvent)) return false;
            return isPin == ((ListPinEvent) o).isPin;
        }

        @Override
        public final int hashCode() {
            // Same true and false hash values as Boolean.hashCode, so a pinned and an unpinned
            // event hash differently.
            return isPin ? 1231 : 1237;
        }

        @NotNull
        @Override
        public final String toString() {
            return "ListPinEvent(isPin=" + isPin + ")";
        }
    }
}
