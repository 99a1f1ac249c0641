package app.model;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.GmsLogger;

@KeepForSdk
public final class ModelFileHelper {
  // The logger is created when the class loads but is not kept.
  static {
    // This runs once, when the class loads. The class has no members.
    new GmsLogger("ModelFileHelper");
  }
}
