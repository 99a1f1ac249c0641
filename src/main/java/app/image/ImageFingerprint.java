package app.image;

public final class ImageFingerprint implements Comparable {
    public long duration = 0;
    public long time;
    public String label = "";
    public String key;

    // returns 0 when the times are equal
    @Override
    public final int compareTo(Object another) {
        // The times are compared as longs.
        return Long.compare(this.time, ((ImageFingerprint)another).time);
    }
}
