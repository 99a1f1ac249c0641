package app.dispatch

/**
 * The one-argument callback ConfigThunk's kind 11 hands to the collage result's back button:
 * [SwitchFunction1]'s kind 2 (target the CollageResultActivity, extra its LayoutCollageResultThreeBinding),
 * as a Kotlin function type so that it fits a click listener's (View) -> Any?.
 */
internal fun ActionThunk(kind: Int, target: Any?, extra: Any?): (Any?) -> Any? {
    val function = SwitchFunction1(kind, target, extra)
    return { function.invoke(it) }
}
