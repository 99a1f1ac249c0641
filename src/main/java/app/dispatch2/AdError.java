/*
 * Models an error as a code, message, domain and optional cause, and turns it into an AdErrorInfo
 * keeping one level of cause, or into JSON nested through the whole cause chain, which toString
 * prints indented by two spaces.
 */
package app.dispatch2;

import app.ads.client.AdErrorInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class AdError {

    public final int code;

    public final String message;

    public final String domain;

    public final AdError cause;

    public AdError(int code, String message, String domain, AdError cause) {
        this.code = code;
        this.message = message;
        this.domain = domain;
        this.cause = cause;
    }

    public int getCode() {
        return this.code;
    }

    /**
     * Only the direct cause is copied, with its own cause passed as null, so deeper levels of the
     * chain are dropped.
     */
    public final AdErrorInfo toErrorInfo() {
        AdErrorInfo adErrorInfo;
        AdError cause = this.cause;
        if (cause == null) {
            adErrorInfo = null;
        } else {
            adErrorInfo = new AdErrorInfo(cause.code, cause.message, cause.domain, null, null);
        }
        return new AdErrorInfo(this.code, this.message, this.domain, adErrorInfo, null);
    }

    /**
     * A missing cause is written as the string null rather than JSON null.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("Code", this.code);
        jSONObject.put("Message", this.message);
        jSONObject.put("Domain", this.domain);
        AdError cause = this.cause;
        if (cause == null) {
            jSONObject.put("Cause", "null");
        } else {
            jSONObject.put("Cause", cause.toJson());
        }
        return jSONObject;
    }

    public String toString() {
        String str;
        try {
            str = toJson().toString(2);
        } catch (JSONException unused) {
            str = "Error forming toString output.";
        }
        return str;
    }
}
