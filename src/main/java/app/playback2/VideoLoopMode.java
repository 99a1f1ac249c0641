/*
 * Sealed set of five singleton loop modes, each holding a title string resource id, an icon
 * resource id and a text key. Each subclass exposes one shared INSTANCE. Equality and hashing
 * depend only on the subclass, and toString gives a short mode name.
 */
package app.playback2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * No permits clause, so only the subclasses declared in this file may extend it.
 */
public abstract sealed class VideoLoopMode {



    /**
     * Icon resource id; the second constructor argument.
     */
    public final int iconRes;

    /**
     * Text key for the mode. The NoLoop and Order keys differ only by one underscore, so anything
     * matching on key must use the exact spelling.
     */
    @NotNull
    public final String key;

    /**
     * Title string resource id; the first constructor argument, so each INSTANCE passes title
     * before icon.
     */
    public final int titleRes;

    public static final class NoLoopMode extends VideoLoopMode {


        /**
         * The shared instance; the constructor is public, so other instances can exist but still
         * compare equal to this one.
         */
        @NotNull
        public static final NoLoopMode INSTANCE = new NoLoopMode(2131886150, 2131232192, "video_play_no_loop");

        /**
         * Equal to any NoLoopMode, whatever its resource ids or key, because only the class is
         * checked.
         */
        @Override
        public final boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof NoLoopMode)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A fixed value keeps hashCode consistent with equals, since all instances of this
            // class are equal.
            return -811247646;
        }

        @Override
        @NotNull
        public final String toString() {
            return "NoLoop";
        }

        public NoLoopMode(int titleRes, int iconRes, String key) {
            super(titleRes, iconRes, key);
        }
    }

    public static final class OrderMode extends VideoLoopMode {

        @NotNull
        public static final OrderMode INSTANCE = new OrderMode(2131887330, 2131231911, "video_play_noloop");

        /**
         * Class-only equality, as in every mode here: an OrderMode equals any other OrderMode.
         */
        @Override
        public final boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OrderMode)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 529055697;
        }

        @Override
        @NotNull
        public final String toString() {
            return "Order";
        }

        public OrderMode(int titleRes, int iconRes, String key) {
            super(titleRes, iconRes, key);
        }
    }

    public static final class RandomMode extends VideoLoopMode {


        @NotNull
        public static final RandomMode INSTANCE = new RandomMode(2131887467, 2131231912, "video_play_random");

        /**
         * Resource ids and key are ignored when comparing.
         */
        @Override
        public final boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof RandomMode)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -708658016;
        }

        @Override
        @NotNull
        public final String toString() {
            return "Random";
        }

        public RandomMode(int titleRes, int iconRes, String key) {
            super(titleRes, iconRes, key);
        }
    }

    public static final class SingleMode extends VideoLoopMode {


        @NotNull
        public static final SingleMode INSTANCE = new SingleMode(2131887864, 2131231913, "video_play_sloop");

        /**
         * Any SingleMode is equal to INSTANCE.
         */
        @Override
        public final boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SingleMode)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -672637915;
        }

        @Override
        @NotNull
        public final String toString() {
            return "Single";
        }

        public SingleMode(int titleRes, int iconRes, String key) {
            super(titleRes, iconRes, key);
        }
    }

    public static final class LoopAllMode extends VideoLoopMode {


        @NotNull
        public static final LoopAllMode INSTANCE = new LoopAllMode(2131886928, 2131231910, "video_play_loopall");

        /**
         * Any LoopAllMode is equal to INSTANCE, matching the constant hashCode below.
         */
        @Override
        public final boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LoopAllMode)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -1121571808;
        }

        @Override
        @NotNull
        public final String toString() {
            return "LoopAll";
        }

        public LoopAllMode(int titleRes, int iconRes, String key) {
            super(titleRes, iconRes, key);
        }
    }

    /**
     * Stores the values as given, with no checks; a null key is not rejected here even though the
     * field is marked NotNull.
     */
    public VideoLoopMode(int titleRes, int iconRes, String key) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.key = key;

    }
}
