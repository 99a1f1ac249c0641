/*
 * Binds an editor adjust panel with a LinearLayout root. The binding holds the adjust list, a
 * gradient view, a title, and two nested bindings, one for the bottom panel and one for the top
 * bar. bind looks up five children in order, and the two nested views are passed to their own
 * binding classes' bind methods. The bottom panel is bound as soon as it is found, while the top
 * bar is bound only after every lookup succeeds. A missing child here raises a
 * NullPointerException naming its resource.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import gallery.photogallery.pictures.vault.album.widget.CustomGradientKt;

import np.NPFog;

public final class EditorAdjustPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView adjustList;

  /**
   * This is a nested binding, built by EditorPanelBottomBinding.bind from the bottom_panel view.
   */
  @NonNull
  public final EditorPanelBottomBinding bottomPanel;

  @NonNull
  public final CustomGradientKt gradientView;

  @NonNull
  public final TypeFaceTextView titleText;

  /** The panel's top bar (restore button). */
  @NonNull
  public final EditorAdjustTopBarBinding topBar;

  /**
   * Parameters put bottomPanel before adjustList, unlike the field order. bind passes its values
   * by position, so keep both in step.
   */
  public EditorAdjustPanelBinding(@NonNull LinearLayout rootView,
      @NonNull EditorPanelBottomBinding bottomPanel, @NonNull RecyclerView adjustList,
      @NonNull CustomGradientKt gradientView, @NonNull TypeFaceTextView titleText,
      @NonNull EditorAdjustTopBarBinding topBar) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.adjustList = adjustList;
    this.gradientView = gradientView;
    this.titleText = titleText;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static EditorAdjustPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditorAdjustPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root. The parent is used for attaching only
    // when asked.
    View root = inflater.inflate(NPFog.d(2124732668), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditorAdjustPanelBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching. A break leaves id naming the child that was
    // not found.
    missingId: {
      id = R.id.bottom_panel;
      // The view is kept as a plain View because its nested binding, not this class, interprets
      // its children.
      View bottomPanel = AppUtils.findViewByIdRecursive(id, rootView);
      if (bottomPanel == null) {
        break missingId;
      }
      // The bottom panel is bound immediately, before adjust_list and the later IDs are looked up.
      // Any exception from EditorPanelBottomBinding.bind therefore comes ahead of those checks.
      EditorPanelBottomBinding binding_bottomPanel = EditorPanelBottomBinding.bind(bottomPanel);

      id = R.id.adjust_list;
      RecyclerView adjustList = (RecyclerView) AppUtils.findViewByIdRecursive(id, rootView);
      if (adjustList == null) {
        break missingId;
      }

      id = R.id.gradientView;
      CustomGradientKt gradientView = (CustomGradientKt) AppUtils.findViewByIdRecursive(id, rootView);
      if (gradientView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TypeFaceTextView titleText = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.top_bar;
      // The top bar is only checked for presence here; its nested binding is created in the
      // constructor call below.
      View topBar = AppUtils.findViewByIdRecursive(id, rootView);
      if (topBar == null) {
        break missingId;
      }

      // The top bar is bound only here, after all five lookups succeeded. This is the reverse of
      // the bottom panel, which was bound before the other lookups. The LinearLayout root cast
      // also happens at this point.
      return new EditorAdjustPanelBinding((LinearLayout) rootView, binding_bottomPanel, adjustList,
          gradientView, titleText, EditorAdjustTopBarBinding.bind(topBar));
    }
    // Reached only when one of the five direct lookups returned null. The message carries that
    // ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
