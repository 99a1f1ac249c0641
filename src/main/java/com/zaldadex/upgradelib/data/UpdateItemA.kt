/*
 * One planA list entry: integer id and text, defaulting to 0 and empty.
 */
package com.zaldadex.upgradelib.data

data class UpdateItemA(
    val id: Int = 0,
    val content: String = ""
)
