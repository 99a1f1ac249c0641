package app.image;

public final class ImageFingerprint implements Comparable {
    public long duration = 0;
    public long time;
    public String label = "";
    public String key;

    // never returns 0, so equal times are not treated as equal
    @Override
    public final int compareTo(Object another) {
        // The difference is kept as a long, and only its sign picks 1 or -1.
        return this.time - ((ImageFingerprint)another).time > 0 ? (int) 1 : -1;
    }
}
