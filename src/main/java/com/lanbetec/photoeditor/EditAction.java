/*
 * Models the edit commands as a small family of value types: a rotation that carries an angle, and
 * flip and mirror that carry no data and are reached through shared instances. Equality and
 * hashing go by value, so two rotations with the same angle are equal and any two flip objects, or
 * any two mirror objects, are equal.
 */
package com.lanbetec.photoeditor;

// Edit actions that can be applied to the image.
public abstract class EditAction {

    public static final class DoRotateAction extends EditAction {
        public final float degree;
        public DoRotateAction(float degree) { this.degree = degree; }
        @Override public final String toString() { return "DoRotateAction(degree=" + degree + ")"; }
        @Override public final boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof DoRotateAction)) return false;
            final DoRotateAction that = (DoRotateAction) o;
            // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which
            // matches the bit-based hashCode below.
            return Float.compare(degree, that.degree) == 0;
        }
        @Override public final int hashCode() { return Float.floatToIntBits(degree); }
    }

    public static final class DoFlipAction extends EditAction {
        /**
         * Shared instance, but the class keeps an implicit public constructor, so equals tests the
         * type rather than identity.
         */
        public static final DoFlipAction instance = new DoFlipAction();
        @Override public final String toString() { return "DoFlipAction"; }
        @Override public final boolean equals(Object o) { return this == o || o instanceof DoFlipAction; }
        @Override public final int hashCode() { return 574806979; }
    }

    public static final class DoMirrorAction extends EditAction {
        public static final DoMirrorAction instance = new DoMirrorAction();
        @Override public final String toString() { return "DoMirrorAction"; }
        @Override public final boolean equals(Object o) { return this == o || o instanceof DoMirrorAction; }
        @Override public final int hashCode() { return 1071665557; }
    }
}
