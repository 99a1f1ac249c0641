/*
 * Root of the parsed update JSON: name, plan string and both plans.
 */
package com.zaldadex.upgradelib.data

data class UpdateInfo(
    val name: String = "",
    val plan: String = "",
    val planA: PlanA? = null,
    val planB: PlanB? = null
)
