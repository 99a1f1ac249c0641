/*
 * Represents three inline install states, Backgrounded, Fallback and Success, each as a nested
 * subclass with a shared INSTANCE. Each equals treats any object of the same subclass as equal, so
 * checks work by type even if another instance is created. A fixed hashCode per subclass keeps
 * hashing consistent with that equality, and toString returns the bare state name.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class InlineInstallState {

    /**
     * No fields, so every Backgrounded is interchangeable with INSTANCE.
     */
    public static final class Backgrounded extends InlineInstallState {
        @NotNull
        public static final Backgrounded INSTANCE = new Backgrounded();

        @Override
        public final boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Backgrounded)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Any constant works here because all Backgrounded objects are equal. It must not
            // depend on identity, or equal objects would hash apart.
            return 1425206400;
        }

        @Override
        @NotNull
        public final String toString() {
            return "Backgrounded";
        }
    }

    public static final class Fallback extends InlineInstallState {
        @NotNull
        public static final Fallback INSTANCE = new Fallback();

        @Override
        public final boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Fallback)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A constant keeps hashing consistent with type-based equality for Fallback.
            return -296757611;
        }

        @Override
        @NotNull
        public final String toString() {
            return "Fallback";
        }
    }

    /**
     * Like the other states, Success carries no data, so equality depends only on the subclass.
     */
    public static final class Success extends InlineInstallState {
        @NotNull
        public static final Success INSTANCE = new Success();

        @Override
        public final boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Success)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A constant keeps hashing consistent with type-based equality for Success.
            return -1208562192;
        }

        @Override
        @NotNull
        public final String toString() {
            return "Success";
        }
    }

}
