/*
 * Wraps the Language map parsed from the JSON planB object.
 */
package com.zaldadex.upgradelib.data

data class PlanB(
    val lan: Language? = null
)
