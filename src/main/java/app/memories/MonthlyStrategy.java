/*
 * Configures BaseMemoryRule with type 0, id 312, the year-month format "%Y-%m" and the given
 * minimum count.
 */
package app.memories;

public class MonthlyStrategy extends BaseMemoryRule {
    @Override
    public int getType() {
        return 0;
    }

    @Override
    public int getId() {
        return 312;
    }

    @Override
    public final String getTimeFormat() {
        return "%Y-%m";
    }

    public MonthlyStrategy(int minCount) {
        super(minCount);
    }
}
