package app.functions

/**
 * A task with no argument, written as a class (mostly from Java): `invoke()` does the work and
 * returns its result, or Unit. It is a `() -> Any?`, so it can be handed to anything that takes
 * a Kotlin function of no argument.
 */
interface Func0 : () -> Any?
