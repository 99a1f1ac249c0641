// Stand-in for the GuideView library (com.binioter.guideview), which no registry serves: a small
// working replacement written from the app's calls, drawing the highlight and tips itself.
@file:Suppress("ClassName")

package com.binioter.guideview

/**
 * Holder of the guide's visibility listener (GuideView library by binioter, which no registry
 * serves; the app kept its obfuscated names). [a.a] is called when the guide is shown, [a.b]
 * when it is dismissed, with true when the user tapped it away.
 */
interface c {
    interface a {
        fun a()

        fun b(showDialogNext: Boolean)
    }
}
