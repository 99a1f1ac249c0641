/*
 * Serialises an error description as a "params" JSON object. The error_description entry is
 * written only when the description is non-null, so a null description yields an empty "params"
 * object.
 */
package app.util2;

import adlog.JsonLog;
import adlog.JsonWritable;

import android.util.JsonWriter;

import java.io.IOException;

public final class ErrorParamsWriter implements JsonWritable {

    public String errorDescription;

    public ErrorParamsWriter(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    @Override
    public void writeTo(JsonWriter jsonWriter) throws IOException {
        Object instance = JsonLog.instance;
        // Writes a name first, so the writer must already be inside an open JSON object when
        // writeTo is called.
        jsonWriter.name("params").beginObject();
        String str = this.errorDescription;
        if (str != null) {
            jsonWriter.name("error_description").value(str);
        }
        jsonWriter.endObject();
    }

    public ErrorParamsWriter() {
    }
}
