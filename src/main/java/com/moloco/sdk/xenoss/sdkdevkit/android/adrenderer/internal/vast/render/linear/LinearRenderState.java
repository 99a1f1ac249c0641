/*
 * Models the states of a linear ad render as five nested subclasses. Idle, Started, Completed and
 * Skipped carry no data, and each is exposed as a shared INSTANCE created in a static block. Error
 * alone carries a value, the AdChoicesInfo describing the failure, and it alone overrides equals,
 * hashCode and toString.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.AdChoicesInfo;

import org.jetbrains.annotations.NotNull;

public abstract  class LinearRenderState {

    /**
     * The data-less states keep Object's identity equality. Comparing against INSTANCE therefore
     * works only when callers reuse that instance rather than constructing a new one.
     */
    public static final class IdleState extends LinearRenderState {
        @NotNull public static final IdleState INSTANCE;

        static {
            INSTANCE = new IdleState();
        }
    }

    public static final class StartedState extends LinearRenderState {
        @NotNull public static final StartedState INSTANCE;

        static {
            INSTANCE = new StartedState();
        }
    }

    public static final class CompletedState extends LinearRenderState {
        @NotNull public static final CompletedState INSTANCE;

        static {
            INSTANCE = new CompletedState();
        }
    }

    /**
     * Two ErrorStates are equal only when they hold the very same AdChoicesInfo object. hashCode
     * delegates to that object, so equal states always hash alike.
     */
    public static final class ErrorState extends LinearRenderState {
        @NotNull public final AdChoicesInfo error;

        @Override
        public final int hashCode() {
            return this.error.hashCode();
        }

        @Override
        public final boolean equals(@org.jetbrains.annotations.Nullable java.lang.Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ErrorState)) {
                return false;
            } else {
                ErrorState that = (ErrorState)other;
                // This is a reference comparison: two distinct AdChoicesInfo objects with equal
                // contents still make unequal ErrorStates.
                return this.error == that.error;
            }
        }

        @Override
        @NotNull
        public final java.lang.String toString() {
            return "Error(error=" + this.error + ")";
        }

        public ErrorState(@NotNull AdChoicesInfo error) {
            this.error = error;
        }
    }

    public static final class SkippedState extends LinearRenderState {
        @NotNull public static final SkippedState INSTANCE;

        static {
            INSTANCE = new SkippedState();
        }
    }
}
