/*
 * Five fixed pairs of enabled and secure flags, built at class load and listed in ALL by index;
 * only the second is secure and only THIRD is disabled.
 */
package app.levels;

public final class ModeFlags {
    public static final ModeFlags FIRST = new ModeFlags(0, true, false);
    public static final ModeFlags THIRD;
    public static final ModeFlags FOURTH;
    public static final ModeFlags FIFTH;
    public static final ModeFlags[] ALL;

    public final boolean enabled;
    public final boolean secure;

    static {
        // The second entry has no constant of its own and is reachable only through ALL[1].
        ModeFlags second = new ModeFlags(1, true, true);
        THIRD = new ModeFlags(2, false, false);
        FOURTH = new ModeFlags(3, true, false);
        FIFTH = new ModeFlags(4, true, false);
        ALL = new ModeFlags[]{FIRST, second, THIRD, FOURTH, FIFTH};
    }

    // The index is not stored.
    public ModeFlags(int index, boolean enabled, boolean secure) {
        this.enabled = enabled;
        this.secure = secure;
    }
}
