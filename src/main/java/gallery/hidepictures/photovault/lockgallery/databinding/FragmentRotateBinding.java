/*
 * Binds the rotate tool layout. Its LinearLayout root holds four action groups (flip horizontal,
 * flip vertical, rotate left, rotate right), each a ConstraintLayout with an icon and a label,
 * plus a ruler. bind looks up fourteen required children in a fixed order: label, then layout,
 * then icon for each group, ending on the ruler. The first absent id aborts the search with its
 * resource name. Thirteen found views and the root become fields; the container lookup only
 * enforces presence.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ga.editor.basecommon.widget.TypeFaceTextView;
import com.lanbetec.photoeditor.croprotateperspective.widgets.ScrollRulerView;

import np.NPFog;

public final class FragmentRotateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView flipHorizontalIcon;

  @NonNull
  public final TypeFaceTextView flipHorizontalLabel;

  @NonNull
  public final ConstraintLayout flipHorizontalLayout;

  @NonNull
  public final AppCompatImageView flipVerticalIcon;

  @NonNull
  public final TypeFaceTextView flipVerticalLabel;

  @NonNull
  public final ConstraintLayout flipVerticalLayout;

  @NonNull
  public final AppCompatImageView rotateLeftIcon;

  @NonNull
  public final TypeFaceTextView rotateLeftLabel;

  @NonNull
  public final ConstraintLayout rotateLeftLayout;

  @NonNull
  public final ScrollRulerView rulerView;

  @NonNull
  public final AppCompatImageView rotateRightIcon;

  @NonNull
  public final TypeFaceTextView rotateRightLabel;

  @NonNull
  public final ConstraintLayout rotateRightLayout;

  /**
   * Parameters come in label, layout, icon order for each group with the ruler last, which differs
   * from the field order. Many parameters share a type, so swapping two would compile and silently
   * misplace views.
   */
  public FragmentRotateBinding(@NonNull LinearLayout rootView,
      @NonNull TypeFaceTextView flipHorizontalLabel,
      @NonNull ConstraintLayout flipHorizontalLayout,
      @NonNull AppCompatImageView flipHorizontalIcon,
      @NonNull TypeFaceTextView flipVerticalLabel,
      @NonNull ConstraintLayout flipVerticalLayout,
      @NonNull AppCompatImageView flipVerticalIcon,
      @NonNull TypeFaceTextView rotateLeftLabel, @NonNull ConstraintLayout rotateLeftLayout,
      @NonNull AppCompatImageView rotateLeftIcon,
      @NonNull TypeFaceTextView rotateRightLabel, @NonNull ConstraintLayout rotateRightLayout,
      @NonNull AppCompatImageView rotateRightIcon, @NonNull ScrollRulerView rulerView) {
    this.rootView = rootView;
    this.flipHorizontalIcon = flipHorizontalIcon;
    this.flipHorizontalLabel = flipHorizontalLabel;
    this.flipHorizontalLayout = flipHorizontalLayout;
    this.flipVerticalIcon = flipVerticalIcon;
    this.flipVerticalLabel = flipVerticalLabel;
    this.flipVerticalLayout = flipVerticalLayout;
    this.rotateLeftIcon = rotateLeftIcon;
    this.rotateLeftLabel = rotateLeftLabel;
    this.rotateLeftLayout = rotateLeftLayout;
    this.rulerView = rulerView;
    this.rotateRightIcon = rotateRightIcon;
    this.rotateRightLabel = rotateRightLabel;
    this.rotateRightLayout = rotateRightLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRotateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The same id is required by the perspective binding, as is the ruler id below. Here too the
      // container is checked but not kept.
      id = 2131362318;
      LinearLayout fragmentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = 2131363708;
      TypeFaceTextView flipHorizontalLabel = (TypeFaceTextView) ViewBindings.findChildViewById(rootView, id);
      if (flipHorizontalLabel == null) {
        break missingId;
      }

      // Layout ids run in a separate sequence from label and icon ids, for example 2131363704 for
      // this layout against 2131363708 for its label. Each lookup stands alone, so reordering
      // these blocks only changes which missing id is reported first.
      id = 2131363704;
      ConstraintLayout flipHorizontalLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (flipHorizontalLayout == null) {
        break missingId;
      }

      id = 2131363709;
      AppCompatImageView flipHorizontalIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (flipHorizontalIcon == null) {
        break missingId;
      }

      id = 2131363710;
      TypeFaceTextView flipVerticalLabel = (TypeFaceTextView) ViewBindings.findChildViewById(rootView, id);
      if (flipVerticalLabel == null) {
        break missingId;
      }

      id = 2131363705;
      ConstraintLayout flipVerticalLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (flipVerticalLayout == null) {
        break missingId;
      }

      id = 2131363711;
      AppCompatImageView flipVerticalIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (flipVerticalIcon == null) {
        break missingId;
      }

      id = 2131363712;
      TypeFaceTextView rotateLeftLabel = (TypeFaceTextView) ViewBindings.findChildViewById(rootView, id);
      if (rotateLeftLabel == null) {
        break missingId;
      }

      id = 2131363706;
      ConstraintLayout rotateLeftLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rotateLeftLayout == null) {
        break missingId;
      }

      id = 2131363713;
      AppCompatImageView rotateLeftIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (rotateLeftIcon == null) {
        break missingId;
      }

      id = 2131363714;
      TypeFaceTextView rotateRightLabel = (TypeFaceTextView) ViewBindings.findChildViewById(rootView, id);
      if (rotateRightLabel == null) {
        break missingId;
      }

      id = 2131363707;
      ConstraintLayout rotateRightLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rotateRightLayout == null) {
        break missingId;
      }

      id = 2131363715;
      AppCompatImageView rotateRightIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (rotateRightIcon == null) {
        break missingId;
      }

      // The ruler is checked last, so an error names the ruler only when every group view was
      // found.
      id = 2131363721;
      ScrollRulerView rulerView = (ScrollRulerView) ViewBindings.findChildViewById(rootView, id);
      if (rulerView == null) {
        break missingId;
      }

      // The root is cast after all lookups, so a missing child is always reported before a wrong
      // root type.
      return new FragmentRotateBinding((LinearLayout) rootView, flipHorizontalLabel,
          flipHorizontalLayout, flipHorizontalIcon, flipVerticalLabel, flipVerticalLayout,
          flipVerticalIcon, rotateLeftLabel, rotateLeftLayout, rotateLeftIcon, rotateRightLabel, rotateRightLayout, rotateRightIcon,
          rulerView);
    }
    // id still holds the failed lookup's id, and getResourceName turns it into a readable name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentRotateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRotateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root for bind.
    View root = inflater.inflate(NPFog.d(2124732731), parent, false);
    // When this is true, parent must be non-null. bind runs after addView, so a failed check
    // leaves the root attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
