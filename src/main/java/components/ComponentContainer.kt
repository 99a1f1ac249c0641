package components

/** Firebase's component container under the name these callers import; the one [com.google.firebase.components.ComponentContainer]. */
typealias ComponentContainer = com.google.firebase.components.ComponentContainer
