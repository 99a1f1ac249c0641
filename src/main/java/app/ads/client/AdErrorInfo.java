package app.ads.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * An ad error as it crosses the ads client's binder: code, message and domain, one level of
 * cause, and the binder of the response info when there is one. Written to and read from a
 * Parcel in that order.
 */
public final class AdErrorInfo implements Parcelable {

    public static final Parcelable.Creator<AdErrorInfo> CREATOR = new Parcelable.Creator<AdErrorInfo>() {
        @Override
        public AdErrorInfo createFromParcel(Parcel in) {
            int code = in.readInt();
            String message = in.readString();
            String domain = in.readString();
            // A cause is marked by a leading 1; it carries no cause of its own.
            AdErrorInfo cause = in.readInt() != 0 ? createFromParcel(in) : null;
            IBinder responseInfo = in.readStrongBinder();
            return new AdErrorInfo(code, message, domain, cause, responseInfo);
        }

        @Override
        public AdErrorInfo[] newArray(int size) {
            return new AdErrorInfo[size];
        }
    };

    public final int code;
    public final String message;
    public final String domain;
    public final AdErrorInfo cause;
    public final IBinder responseInfo;

    public AdErrorInfo(int code, String message, String domain, AdErrorInfo cause, IBinder responseInfo) {
        this.code = code;
        this.message = message;
        this.domain = domain;
        this.cause = cause;
        this.responseInfo = responseInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(code);
        out.writeString(message);
        out.writeString(domain);
        if (cause == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            cause.writeToParcel(out, flags);
        }
        out.writeStrongBinder(responseInfo);
    }

    @Override
    public String toString() {
        return "AdErrorInfo{code=" + code + ", message=" + message + ", domain=" + domain + ", cause=" + cause + "}";
    }
}
