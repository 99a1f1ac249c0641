/*
 * Binds a layout whose root is a FrameLayout holding a GPUImageView and exposes both as fields.
 * inflate builds the view tree and passes it to bind, which looks up the required child and throws
 * if it is absent.
 */
package com.lanbetec.photoeditor.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanbetec.photoeditor.R;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import np.NPFog;

public final class AddGmageviewLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final GPUImageView gpuImageView;

  public AddGmageviewLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull GPUImageView gpuImageView) {
    this.rootView = rootView;
    this.gpuImageView = gpuImageView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment.
   */
  @NonNull
  public static AddGmageviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddGmageviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so that it only shapes the layout params. If
    // attachToParent is true, parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(NPFog.d(2124732488), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddGmageviewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is set before each lookup so that, on a miss, the exception can name the missing
      // resource.
      id = R.id.gpuImageView;
      GPUImageView gpuImageView = (GPUImageView) AppUtils.findViewByIdRecursive(R.id.gpuImageView, rootView);
      if (gpuImageView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a FrameLayout.
      return new AddGmageviewLayoutBinding((FrameLayout) rootView, gpuImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
