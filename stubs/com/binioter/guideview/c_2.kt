// Stand-in for the GuideView library (com.binioter.guideview), which no registry serves: a small
// working replacement written from the app's calls, drawing the highlight and tips itself.
@file:Suppress("ClassName")

package com.binioter.guideview

/**
 * The GuideView library's GuideBuilder under its obfuscated name; [a_2] is its visibility
 * listener (see [c.a]).
 */
class c_2 : GuideBuilder() {
    interface a_2 : c.a
}
