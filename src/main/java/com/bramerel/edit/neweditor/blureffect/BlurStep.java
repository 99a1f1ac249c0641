/*
 * Models the step a blur editor is in as one of three kinds: the shared Idle singleton, or a Line
 * or Round value carrying a transition number and two flags. Line and Round compare and hash by
 * their three fields, so two steps built from the same values are interchangeable in equality
 * checks and as map keys, yet a Line never equals a Round with the same fields.
 */
package com.bramerel.edit.neweditor.blureffect;

import text.StringBuilders;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BlurStep {

    public static final class Idle extends BlurStep {

        @NotNull
        public static final Idle INSTANCE = new Idle();
    }

    public static final class Line extends BlurStep {
        public final int transition;
        public final boolean isClick;
        public final boolean changeTransition;

        public Line(int transition, boolean isClick, boolean changeTransition) {
            this.transition = transition;
            this.isClick = isClick;
            this.changeTransition = changeTransition;
        }

        @Override
        public int hashCode() {
            // Combines the fields with 31 as multiplier and Boolean's standard 1231/1237 codes;
            // e.g. transition 2, isClick true, changeTransition false gives (2*31+1231)*31+1237 =
            // 41320.
            return (((this.transition * 31) + (this.isClick ? 1231 : 1237)) * 31) + (this.changeTransition ? 1231 : 1237);
        }

        @Override
        @NotNull
        public String toString() {
            return StringBuilders.appendAndBuild(new StringBuilder("Line(transition=").append(this.transition).append(", isClick=").append(this.isClick)
                    .append(", changeTransition="), this.changeTransition, ")");
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            // The instanceof test is on Line itself, so a Round holding identical fields is not
            // equal.
            if (!(obj instanceof Line)) {
                return false;
            }
            Line line = (Line) obj;
            return this.transition == line.transition && this.isClick == line.isClick && this.changeTransition == line.changeTransition;
        }
    }

    public static final class Round extends BlurStep {
        public final int transition;
        public final boolean isClick;
        public final boolean changeTransition;

        public Round(int transition, boolean isClick, boolean changeTransition) {
            this.transition = transition;
            this.isClick = isClick;
            this.changeTransition = changeTransition;
        }

        @Override
        public int hashCode() {
            // This is the same formula as Line.hashCode, so a Line and a Round with equal fields
            // share a hash code, though equals keeps them apart.
            return (((this.transition * 31) + (this.isClick ? 1231 : 1237)) * 31) + (this.changeTransition ? 1231 : 1237);
        }

        @Override
        @NotNull
        public String toString() {
            return StringBuilders.appendAndBuild(new StringBuilder("Round(transition=").append(this.transition).append(", isClick=").append(this.isClick)
                    .append(", changeTransition="), this.changeTransition, ")");
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Round)) {
                return false;
            }
            Round round = (Round) obj;
            return this.transition == round.transition && this.isClick == round.isClick && this.changeTransition == round.changeTransition;
        }
    }
}
