/*
 * Small set of effect states: a singleton for no effect and two value classes, line and round,
 * each holding a transition number and two flags. Equality, hashing and text form are built from
 * all three fields, so equal states can be compared or used as map keys.
 */
package com.bramerel.edit.neweditor.blureffect;

import app.codec.ModuleAdapter;

public abstract class EffectState {

    public static final class NoneState extends EffectState {
        /**
         * Single shared instance; NoneState does not override equals, so comparison is by
         * identity.
         */
        public static final NoneState INSTANCE = new NoneState();
    }

    public static final class LineState extends EffectState {
        public final boolean changeTransition;
        public final boolean isClick;
        public final int transition;

        /**
         * Transition and both flags are fixed at construction and there are no setters, so a
         * changed state means a new object.
         */
        public LineState(int transition, boolean isClick, boolean changeTransition) {
            this.transition = transition;
            this.isClick = isClick;
            this.changeTransition = changeTransition;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Only another LineState can be equal, so a RoundState with identical fields never
            // equals a LineState.
            if (!(obj instanceof LineState)) {
                return false;
            }
            LineState lineState = (LineState) obj;
            if (this.transition != lineState.transition) {
                return false;
            }
            if (this.isClick != lineState.isClick) {
                return false;
            }
            return this.changeTransition == lineState.changeTransition;
        }

        @Override
        public final int hashCode() {
            // 1231 and 1237 are Boolean.hashCode values for true and false; e.g. transition 5,
            // isClick true, changeTransition false gives (5*31+1231)*31+1237 = 44203, and overflow
            // simply wraps.
            return ((((this.transition * 31) + (this.isClick ? 1231 : 1237)) * 31) + (this.changeTransition ? 1231 : 1237));
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("Line(transition=");
            sb.append(this.transition);
            sb.append(", isClick=");
            sb.append(this.isClick);
            sb.append(", changeTransition=");
            // The last flag and the closing parenthesis are appended through
            // ModuleAdapter.appendFlag, which returns the finished string.
            return ModuleAdapter.appendFlag(sb, this.changeTransition, ")");
        }
    }

    public static final class RoundState extends EffectState {
        public final boolean changeTransition;
        public final boolean isClick;
        public final int transition;

        public RoundState(int transition, boolean isClick, boolean changeTransition) {
            this.transition = transition;
            this.isClick = isClick;
            this.changeTransition = changeTransition;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof RoundState)) {
                return false;
            }
            RoundState roundState = (RoundState) obj;
            if (this.transition != roundState.transition) {
                return false;
            }
            if (this.isClick != roundState.isClick) {
                return false;
            }
            return this.changeTransition == roundState.changeTransition;
        }

        @Override
        public final int hashCode() {
            // Same formula as LineState, so a LineState and a RoundState with equal fields share a
            // hash code while equals still tells them apart.
            return ((((this.transition * 31) + (this.isClick ? 1231 : 1237)) * 31) + (this.changeTransition ? 1231 : 1237));
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("Round(transition=");
            sb.append(this.transition);
            sb.append(", isClick=");
            sb.append(this.isClick);
            sb.append(", changeTransition=");
            return ModuleAdapter.appendFlag(sb, this.changeTransition, ")");
        }
    }
}
