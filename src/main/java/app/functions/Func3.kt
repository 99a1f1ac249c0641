package app.functions

/**
 * A task of three arguments, written as a class (mostly from Java): `invoke` does the work and returns
 * its result, or Unit. It is a `(Any?, Any?, Any?) -> Any?`, so it can be handed to anything that takes a Kotlin
 * function of three arguments.
 */
interface Func3 : (Any?, Any?, Any?) -> Any?
