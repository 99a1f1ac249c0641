/*
 * Records a client metric with device details when rendering is not hardware accelerated. The
 * acceleration flag is fixed at construction. Invoke checks it together with the shared
 * MediationParser.softwareRenderingReported flag, so while that flag stays true, no instance
 * records the event again.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui;

import kotlin.Unit;
import com.moloco.sdk.acm.AndroidClientMetrics;
import com.moloco.sdk.acm.ClientMetricEvent;
import com.moloco.sdk.acm.recorder.ClientMetricsRecorder;
import com.moloco.sdk.internal.client_metrics_data.ClientMetricType;
import com.moloco.sdk.internal.services.DeviceInfo;
import com.moloco.sdk.service_locator.ServiceLocator;
import kotlin.jvm.functions.Function0;

public final class SoftwareRenderingReporter implements Function0 {
    public final boolean hardwareAccelerated;

    public SoftwareRenderingReporter(boolean hardwareAccelerated) {
        this.hardwareAccelerated = hardwareAccelerated;
    }

    @Override
    public final Object invoke() {
        // Software rendering is reported at most once
        if (!this.hardwareAccelerated && MediationParser.softwareRenderingReported.compareAndSet(false, true)) {
            // Device details are fetched only on the reporting path, so the common case does no
            // lookup.
            DeviceInfo deviceInfo = ServiceLocator.getInstance().getDeviceInfo();
            ClientMetricsRecorder.Companion.getClass();
            ClientMetricEvent clientMetricEvent = new ClientMetricEvent(ClientMetricType.SoftwareRenderingDetected.getValue());
            clientMetricEvent.addParam("manufacturer", deviceInfo.manufacturer);
            clientMetricEvent.addParam("model", deviceInfo.model);
            clientMetricEvent.addParam("os_version", deviceInfo.osVersion);
            // The numeric API level is turned into its decimal text, so 33 is sent as "33".
            clientMetricEvent.addParam("api_level", String.valueOf(deviceInfo.apiLevel));
            // The event is recorded with four parameters: manufacturer, model, OS version and API
            // level.
            AndroidClientMetrics.record(clientMetricEvent);
        }
        return Unit.INSTANCE;
    }
}
