/*
 * Local binder object that serves a fixed text and id: zzde answers code 1 with text and code 2
 * with id, and the getters return the same fields. asInterface turns a binder into a MuteReason.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.zzayu;

public final class MuteReasonStub extends zzayu implements MuteReason {
    public final String text;
    public final String id;

    public MuteReasonStub(String text, String id) {
        super("com.google.android.gms.ads.internal.client.IMuteThisAdReason");
        this.text = text;
        this.id = id;
    }

    public static MuteReason asInterface(IBinder binder) {
        // A null binder gives null rather than a proxy.
        if (binder == null) {
            return null;
        }
        // A binder living in this process yields its own MuteReason; otherwise it is wrapped in
        // MraidWebView under the same descriptor.
        IInterface iface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IMuteThisAdReason");
        if (iface instanceof MuteReason) {
            return (MuteReason) iface;
        }
        return new MraidWebView(binder, "com.google.android.gms.ads.internal.client.IMuteThisAdReason");
    }

    @Override
    public final boolean zzde(int code, Parcel parcel, Parcel reply, int flags) {
        switch (code) {
            case 1:
                reply.writeNoException();
                reply.writeString(this.text);
                return true;
            case 2:
                reply.writeNoException();
                reply.writeString(this.id);
                return true;
            // Other codes return false without writing to reply.
            default:
                return false;
        }
    }

    @Override
    public final String getText() {
        return this.text;
    }

    @Override
    public final String getId() {
        return this.id;
    }
}
