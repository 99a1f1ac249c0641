package app.stats;

/** Marker interface. */
public interface ConnectionMarker {}
