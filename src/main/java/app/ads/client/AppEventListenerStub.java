/*
 * Receiving side of the IAppEventListener binder interface, where subclasses implement onAppEvent.
 * Incoming transaction code 1 is unpacked into two strings and forwarded to onAppEvent.
 * asInterface returns a same-process AppEventListener when the binder holds one, and otherwise
 * wraps the binder in ClickListenerD.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.zzayu;
import com.google.android.gms.internal.ads.zzayv;

public abstract class AppEventListenerStub extends zzayu implements AppEventListener {
   public static AppEventListener asInterface(IBinder binder) {
      IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAppEventListener");
      return queryLocalInterface instanceof AppEventListener ? (AppEventListener)queryLocalInterface : new ClickListenerD(binder);
   }

   public AppEventListenerStub() {
      super("com.google.android.gms.ads.internal.client.IAppEventListener");
   }

   @Override
   public final boolean zzde(int code, Parcel data, Parcel reply, int flags) {
      if (code == 1) {
         // Strings are read as name and then info, so the sender must write them in that order.
         String name = data.readString();
         String info = data.readString();
         zzayv.zzd(data);
         this.onAppEvent(name, info);
         reply.writeNoException();
         return true;
      } else {
         // Every code other than 1 is reported as not handled here.
         return false;
      }
   }
}
