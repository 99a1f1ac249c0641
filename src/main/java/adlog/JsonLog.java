package adlog;

/**
 * The JSON ad log; writers touch {@link #instance} so that it is set up before they write.
 */
public final class JsonLog {
    public static final JsonLog instance = new JsonLog();

    private JsonLog() {
    }
}
