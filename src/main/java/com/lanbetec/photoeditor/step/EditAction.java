/*
 * Defines a closed set of editing action kinds as singleton subclasses of an empty abstract base.
 * Each of the eight kinds exposes an INSTANCE, treats any object of its own class as equal,
 * returns a fixed hash code and prints an upper-case label. Actions can therefore be compared,
 * used as map keys or logged without carrying any state.
 */
package com.lanbetec.photoeditor.step;

/**
 * Has no fields or methods; an action's meaning comes only from which subclass it is, so callers
 * tell actions apart with equals or instanceof.
 */
public abstract class EditAction {

    public static final class Add extends EditAction {
        /**
         * Shared instance; the implicit constructor is still public, so other Add objects can
         * exist, and equals keeps them interchangeable with this one.
         */
        public static final EditAction.Add INSTANCE = new EditAction.Add();

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            return o instanceof EditAction.Add;
        }

        @Override
        public final int hashCode() {
            // Constant because all Add objects are equal; any fixed value keeps hashCode
            // consistent with equals.
            return 1204491941;
        }

        @Override
        public final String toString() {
            // Labels are upper case and need not match the class name, as INDEX_CHANGE shows.
            return "ADD";
        }
    }

    public static final class Move extends EditAction {
        public static final EditAction.Move INSTANCE = new EditAction.Move();

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            return o instanceof EditAction.Move;
        }

        @Override
        public final int hashCode() {
            return -1315086803;
        }

        @Override
        public final String toString() {
            return "MOVE";
        }
    }

    public static final class Scale extends EditAction {
        /**
         * Scale and Scale2 are separate classes, so their instances never compare equal.
         */
        public static final EditAction.Scale INSTANCE = new EditAction.Scale();

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            return o instanceof EditAction.Scale;
        }

        @Override
        public final int hashCode() {
            return -2107821490;
        }

        @Override
        public final String toString() {
            return "SCALE";
        }
    }

    /** A scale gesture on a sticker that has ended (recorded once, at the end). */
    public static final class Scale2 extends EditAction {
        public static final EditAction.Scale2 INSTANCE = new EditAction.Scale2();

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            return o instanceof EditAction.Scale2;
        }

        @Override
        public final int hashCode() {
            // Computed from the label string on each call instead of a literal; the value is still
            // fixed, since String.hashCode depends only on the characters.
            return "SCALE2".hashCode();
        }

        @Override
        public final String toString() {
            return "SCALE2";
        }
    }

    public static final class Drag extends EditAction {
        public static final EditAction.Drag INSTANCE = new EditAction.Drag();

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            return o instanceof EditAction.Drag;
        }

        @Override
        public final int hashCode() {
            return -1315352688;
        }

        @Override
        public final String toString() {
            return "DRAG";
        }
    }

    public static final class Delete extends EditAction {
        public static final EditAction.Delete INSTANCE = new EditAction.Delete();

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            return o instanceof EditAction.Delete;
        }

        @Override
        public final int hashCode() {
            return -1345225465;
        }

        @Override
        public final String toString() {
            return "DELETE";
        }
    }

    public static final class Copy extends EditAction {
        public static final EditAction.Copy INSTANCE = new EditAction.Copy();

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            return o instanceof EditAction.Copy;
        }

        @Override
        public final int hashCode() {
            return -1315384879;
        }

        @Override
        public final String toString() {
            return "COPY";
        }
    }

    public static final class IndexChange extends EditAction {
        public static final EditAction.IndexChange INSTANCE = new EditAction.IndexChange();

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            return o instanceof EditAction.IndexChange;
        }

        @Override
        public final int hashCode() {
            // Like the other kinds, this literal only has to stay fixed; equality is decided by
            // the class check, not by the hash.
            return -506259911;
        }

        @Override
        public final String toString() {
            // The only label with an underscore, so code matching labels must use INDEX_CHANGE,
            // not IndexChange.
            return "INDEX_CHANGE";
        }
    }
}
