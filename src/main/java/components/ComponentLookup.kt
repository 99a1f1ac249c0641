package components

/** Firebase's component container, under the name some factories take it by; the one [com.google.firebase.components.ComponentContainer]. */
typealias ComponentLookup = com.google.firebase.components.ComponentContainer
