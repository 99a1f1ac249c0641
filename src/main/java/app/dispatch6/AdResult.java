package app.dispatch6;

/**
 * What one ad request produced: a card, a text banner, or another kind of section. A result
 * with no banner counts as empty, and the request then reports an {@link AdErrorType} instead.
 */
public abstract class AdResult {

    /** How many banners the result holds; by default the count that getViewType gives. */
    public int getCount() {
        return getViewType();
    }

    /** The banner count as the view layer reads it: 0 for nothing to show. */
    public int getViewType() {
        return 0;
    }

    /** Whether there is at least one banner to show. */
    public boolean hasBanners() {
        return getCount() > 0;
    }
}
