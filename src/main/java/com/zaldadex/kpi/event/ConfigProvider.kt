package com.zaldadex.kpi.event

/** What the app tells the KPI reporter about itself. */
interface ConfigProvider {
    /** The environment of the running build; nothing is sent while it is PRODUCTION. */
    fun getEnvironment(): ApkEnvironment
}
