package config

/** The editor's feature flags (which app the editor runs in, fixed-range mode); the one [messaging2.FixRangeFlags]. */
typealias FixRangeFlags = messaging2.FixRangeFlags
