package app.components

/** Firebase's component container: what a component factory gets its dependencies from. */
typealias ComponentContainer = com.google.firebase.components.ComponentContainer
