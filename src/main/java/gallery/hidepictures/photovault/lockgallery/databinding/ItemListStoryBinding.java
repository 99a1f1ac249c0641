/*
 * Wraps a story list row whose root is a ConstraintLayout and holds six views found under it by
 * id. bind looks up eleven ids in a fixed order and throws on the first one that comes back null,
 * so the layout must contain all eleven even though only six reach the constructor. Both inflate
 * overloads end in bind, so an instance always carries non-null children. The three field names
 * below differ from the local names bind gives the same views.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;
import gallery.hidepictures.photovault.lockgallery.ss.views.MySquareImageView;

import np.NPFog;

public final class ItemListStoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MySquareImageView squareImage;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView title;

  /**
   * Filled by bind from the tvStoryCount lookup.
   */
  @NonNull
  public final TypeFaceTextView text;

  /**
   * Filled from the viewStoryId lookup; it is typed as a plain View, so that lookup has no cast.
   */
  @NonNull
  public final View divider;

  /**
   * Filled from the ivStoryTag lookup.
   */
  @NonNull
  public final ImageView icon;

  public ItemListStoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull MySquareImageView squareImage, @NonNull ImageView thumbnail,
      @NonNull TextView title, @NonNull TypeFaceTextView text, @NonNull View divider,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.squareImage = squareImage;
    this.thumbnail = thumbnail;
    this.title = title;
    this.text = text;
    this.divider = divider;
    this.icon = icon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only for layout params; attaching happens separately and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(NPFog.d(2124732745), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListStoryBinding bind(@NonNull View rootView) {
    // Checks each required child in order; the id of the first missing one is reported.
    int id;
    missingId: {
      id = 2131362161;
      // cardView, icoStoryShow, icoStoryTag, ivPoint and imgPromotionTag are looked up only to
      // require their presence; none of them is passed to the constructor.
      CardView cardView = (CardView) AppUtils.findViewByIdRecursive(2131362161, rootView);
      if (cardView == null) {
        break missingId;
      }

      id = 2131362424;
      ImageView icoStoryShow = (ImageView) AppUtils.findViewByIdRecursive(2131362424, rootView);
      if (icoStoryShow == null) {
        break missingId;
      }

      id = 2131362426;
      ImageView icoStoryTag = (ImageView) AppUtils.findViewByIdRecursive(2131362426, rootView);
      if (icoStoryTag == null) {
        break missingId;
      }

      id = 2131362427;
      TypeFaceTextView ivPoint = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131362427, rootView);
      if (ivPoint == null) {
        break missingId;
      }

      id = 2131362430;
      MySquareImageView squareImage = (MySquareImageView) AppUtils.findViewByIdRecursive(2131362430, rootView);
      if (squareImage == null) {
        break missingId;
      }

      id = 2131362985;
      ImageView imgPromotionTag = (ImageView) AppUtils.findViewByIdRecursive(2131362985, rootView);
      if (imgPromotionTag == null) {
        break missingId;
      }

      // Check order, not id order, decides the report: if imgPromotionTag and thumbnail are both
      // absent, the message names imgPromotionTag, because it is checked first even though its id
      // is larger.
      id = 2131362954;
      ImageView thumbnail = (ImageView) AppUtils.findViewByIdRecursive(2131362954, rootView);
      if (thumbnail == null) {
        break missingId;
      }

      id = 2131363499;
      TextView title = (TextView) AppUtils.findViewByIdRecursive(2131363499, rootView);
      if (title == null) {
        break missingId;
      }

      id = 2131364278;
      TypeFaceTextView tvStoryCount = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364278, rootView);
      if (tvStoryCount == null) {
        break missingId;
      }

      id = 2131364511;
      // The same id is required as the separator in ItemPlayListBinding.
      View viewStoryId = AppUtils.findViewByIdRecursive(2131364511, rootView);
      if (viewStoryId == null) {
        break missingId;
      }

      id = 2131364516;
      ImageView ivStoryTag = (ImageView) AppUtils.findViewByIdRecursive(2131364516, rootView);
      if (ivStoryTag == null) {
        break missingId;
      }

      // The root cast is unchecked, and each earlier cast throws ClassCastException if the found
      // view has another class.
      return new ItemListStoryBinding((ConstraintLayout) rootView, squareImage, thumbnail, title,
          tvStoryCount, viewStoryId, ivStoryTag);
    }
    // id still holds the last value assigned before the break, which is the child that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
