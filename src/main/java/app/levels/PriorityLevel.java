/*
 * Ranked levels built once at class load; ALL holds twelve entries, ranks 0 to 9 once each and
 * rank 10 twice, non-strict then strict. Odd ranks below 10 are strict, even ranks below 10 are
 * not, and dominates orders two levels by rank with the lower rank winning.
 */
package app.levels;

public final class PriorityLevel {
    public static final PriorityLevel LOWEST = new PriorityLevel(0, false);
    public static final PriorityLevel MEDIUM;
    public static final PriorityLevel HIGHEST;
    public static final PriorityLevel LEVEL_6;
    public static final PriorityLevel LEVEL_9;
    public static final PriorityLevel[] ALL;

    public final int rank;
    public final boolean strict;

    static {
        PriorityLevel low = new PriorityLevel(1, true);
        MEDIUM = new PriorityLevel(2, false);
        PriorityLevel high = new PriorityLevel(3, true);
        HIGHEST = new PriorityLevel(4, false);
        PriorityLevel debug = new PriorityLevel(5, true);
        LEVEL_6 = new PriorityLevel(6, false);
        PriorityLevel level7 = new PriorityLevel(7, true);
        PriorityLevel level8 = new PriorityLevel(8, false);
        LEVEL_9 = new PriorityLevel(9, true);
        ALL = new PriorityLevel[]{LOWEST, low, MEDIUM, high, HIGHEST, debug, LEVEL_6, level7, level8, LEVEL_9,
                new PriorityLevel(10, false), new PriorityLevel(10, true)};
    }

    public PriorityLevel(int rank, boolean strict) {
        this.rank = rank;
        this.strict = strict;
    }

    // True for a lower rank, or for an equal rank when this level is not strict or is LEVEL_9.
    public final boolean dominates(PriorityLevel that) {
        // Example: MEDIUM (rank 2, not strict) dominates another rank-2 level, but the strict
        // rank-3 level does not dominate another rank-3 level; LEVEL_9 is matched by identity, so
        // only that constant counts as non-strict and dominates a rank-9 level.
        return rank < that.rank
            || (!strict || LEVEL_9 == this) && rank == that.rank;
    }
}
