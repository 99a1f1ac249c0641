/*
 * Binds a layout whose root is itself a MyCompatRadioButton, so the binding holds only that view
 * and bind checks no child ids. inflate builds the view from a layout resource and passes it
 * straight to bind.
 */
package gallery.hidepictures.photovault.lockgallery.lib.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyCompatRadioButton;

import np.NPFog;

public final class ItemSelectAlarmSoundBinding implements ViewBinding {
  @NonNull
  public final MyCompatRadioButton rootView;

  public ItemSelectAlarmSoundBinding(@NonNull MyCompatRadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectAlarmSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ItemSelectAlarmSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(NPFog.d(2124732738), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectAlarmSoundBinding bind(@NonNull View rootView) {
    // Rejects a null root explicitly, before the cast, with a NullPointerException whose message
    // is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    MyCompatRadioButton view = (MyCompatRadioButton) rootView;

    return new ItemSelectAlarmSoundBinding((MyCompatRadioButton) view);
  }
}
