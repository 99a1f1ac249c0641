package com.zaldadex.upgradelib.data

/** The preference keys of the upgrade data. */
object Keys {
    /** When the plan-L update config was last read from the server, in epoch milliseconds. */
    const val PLAN_L_UPLOAD_CONFIG_TIME = "plan_l_upload_config_time"
}
