/*
 * Wraps the ConfigData held by a ConfigBuilder. The constructor reads the builder's label, value
 * and resolved value, but keeps only configData.
 */
package app.config;

import app.dispatch6.ConfigBuilder;

import app.session.ConfigData;

import android.text.TextUtils;

public final class SessionConfig {
    public final ConfigData config;

    public SessionConfig(ConfigBuilder builder) {
        TextUtils.isEmpty(builder.label);
        TextUtils.isEmpty(builder.value);
        if (!TextUtils.isEmpty(builder.resolvedValue())) {
            builder.resolvedValue();
        }
        this.config = builder.configData;
    }
}
