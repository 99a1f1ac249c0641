/*
 * Binds a layout that is inflated straight into a caller's parent, so the binding's root is that
 * parent rather than a new view. bind only confirms that the selection image and the title text
 * view exist under the root, and throws an exception naming the first one that is absent. Neither
 * view is kept as a field.
 */
package com.lanbetec.photoeditor.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.ga.editor.basecommon.widget.TypeFaceTextView;
import com.lanbetec.photoeditor.R;

public final class LayoutColorRadioBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public LayoutColorRadioBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutColorRadioBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checks for null explicitly, because the inflated content goes directly into parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the content, and the parent is
    // the view that bind receives.
    inflater.inflate(R.layout.layout_color_radio, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutColorRadioBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.selectIv;
      AppCompatImageView selectIv = (AppCompatImageView) AppUtils.findViewByIdRecursive(R.id.selectIv, rootView);
      if (selectIv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TypeFaceTextView titleTv = (TypeFaceTextView) AppUtils.findViewByIdRecursive(R.id.titleTv, rootView);
      if (titleTv == null) {
        break missingId;
      }

      return new LayoutColorRadioBinding(rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
