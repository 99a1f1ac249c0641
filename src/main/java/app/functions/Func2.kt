package app.functions

/**
 * A task of two arguments, written as a class (mostly from Java): `invoke` does the work and returns
 * its result, or Unit. It is a `(Any?, Any?) -> Any?`, so it can be handed to anything that takes a Kotlin
 * function of two arguments.
 */
interface Func2 : (Any?, Any?) -> Any?
