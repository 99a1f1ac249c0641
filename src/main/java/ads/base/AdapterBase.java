package ads.base;

/**
 * The base of the adapters that a request list can name but that load nothing of their own (the
 * AdManager and Pangle video sources): such an adapter is known only by its description,
 * "<adapter>@<unit id>", for the logs.
 */
public abstract class AdapterBase {

    /** "<adapter>@<unit id>", for the logs. */
    public abstract String describe();

    @Override
    public String toString() {
        return describe();
    }
}
