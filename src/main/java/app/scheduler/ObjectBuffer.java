/*
 * Buffer of up to 256 objects filled in order, with count as the fill level. The second
 * constructor stores an IOException and a count as the payload instead. add casts the payload to
 * Object[], so it only works on buffers built by the no-arg constructor.
 */
package app.scheduler;

import java.io.IOException;
import java.io.Serializable;

public final class ObjectBuffer {

    public final Serializable payload;

    public int count;

    public ObjectBuffer() {
        // Fixed capacity of 256; the array is never grown.
        this.payload = new Object[256];
    }

    public ObjectBuffer(IOException exception, int count) {
        this.payload = exception;
        this.count = count;
    }

    // Rows beyond the array's capacity are ignored.
    public void add(androidx.constraintlayout.core.ArrayRow row) {
        int index = this.count;
        Object[] items = (Object[]) this.payload;
        // count rises only when a row is stored, so once 256 rows have been added it stays at 256.
        if (index < items.length) {
            items[index] = row;
            this.count = index + 1;
        }
    }
}
