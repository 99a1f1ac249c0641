/*
 * Holds planA's title and its parsed list of UpdateItemA entries.
 */
package com.zaldadex.upgradelib.data

import java.util.ArrayList

data class PlanA(
    val title: String = "",
    val list: ArrayList<UpdateItemA>? = null
)
