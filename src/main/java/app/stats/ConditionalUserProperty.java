/*
 * Holds a named property with its origin and creation timestamp; the three-argument constructor
 * defaults triggerIgnored to false and timeToLive to 0. Every field except active is final, and
 * active always starts false.
 */
package app.stats;

public final class ConditionalUserProperty {
    public boolean active;
    public final long creationTimestamp;
    public final String name;
    public final String origin;
    public final long timeToLive;
    public final boolean triggerIgnored;

    public ConditionalUserProperty(String name, String origin, long creationTimestamp) {
        this(name, origin, creationTimestamp, false, 0L);
    }

    public ConditionalUserProperty(String name, String origin, long creationTimestamp, boolean triggerIgnored, long timeToLive) {
        this.name = name;
        this.origin = origin;
        this.creationTimestamp = creationTimestamp;
        this.active = false;
        this.triggerIgnored = triggerIgnored;
        this.timeToLive = timeToLive;
    }
}
