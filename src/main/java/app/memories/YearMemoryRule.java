package app.memories;

/**
 * A memory of one past year: the history rule of {@link BaseMemoryRule} over calendar years
 * ("%Y"); the current year is still filling up and is left out.
 */
public class YearMemoryRule extends BaseMemoryRule {
    @Override
    public int getId() {
        return 313;
    }

    @Override
    public final String getTimeFormat() {
        return "%Y";
    }

    public YearMemoryRule(int minCount) {
        super(minCount);
    }
}
