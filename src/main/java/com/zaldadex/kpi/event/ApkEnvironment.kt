package com.zaldadex.kpi.event

/** Which kind of build is running; KPI events are reported only outside PRODUCTION. */
enum class ApkEnvironment {
    DEVELOP,
    TEST,
    PRODUCTION,
}
