package adlog;

import android.util.JsonWriter;

import java.io.IOException;

/**
 * A log entry that writes its own fields into an open {@link JsonWriter}.
 */
public interface JsonWritable {
    void writeTo(JsonWriter jsonWriter) throws IOException;
}
