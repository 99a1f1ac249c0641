package app.functions

/**
 * A task of one argument, written as a class (mostly from Java): `invoke` does the work and returns
 * its result, or Unit. It is a `(Any?) -> Any?`, so it can be handed to anything that takes a Kotlin
 * function of one argument.
 */
interface Func1 : (Any?) -> Any?
