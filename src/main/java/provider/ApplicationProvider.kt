package provider

/** The one [appcontext.ApplicationProvider], under the name these callers import. */
typealias ApplicationProvider = appcontext.ApplicationProvider
