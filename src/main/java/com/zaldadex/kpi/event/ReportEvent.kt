package com.zaldadex.kpi.event

import org.json.JSONObject

/** One KPI event waiting to be sent: its name, its values, when it happened and who reported it. */
data class ReportEvent(
    val name: String,
    val params: Map<String, Any?> = emptyMap(),
    val timestamp: Long = System.currentTimeMillis(),
    val source: String = "",
) {
    fun toJson(): JSONObject = JSONObject().apply {
        put("name", name)
        put("time", timestamp)
        put("source", source)
        put("params", JSONObject().also { obj -> params.forEach { (k, v) -> obj.put(k, v ?: JSONObject.NULL) } })
    }
}
