/*
 * Binds a small result item and exposes four views: the root, stored under two names, plus an icon
 * and two text views. bind requires cardView1 to exist but does not keep it. It then fetches
 * mediaView, tvgift_gift_1 and tvgift_gift_price into icon, subtitle and title. Any absent view
 * makes bind throw, naming that view's id.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import gallery.hidepictures.photovault.lockgallery.R;

import np.NPFog;

public final class StoryResultSmallItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind casts the root once and passes it for both parameters.
   */
  public final ConstraintLayout cleanArea;

  public final AppCompatImageView icon;

  public final AppCompatTextView subtitle;

  public final AppCompatTextView title;

  public StoryResultSmallItemBinding(ConstraintLayout rootView, ConstraintLayout cleanArea,
      AppCompatImageView icon, AppCompatTextView subtitle,
      AppCompatTextView title) {
    this.rootView = rootView;
    this.cleanArea = cleanArea;
    this.icon = icon;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static StoryResultSmallItemBinding bind(View rootView) {
      int id;
      missingId: {
          id = R.id.cardView1;
          if (((CardView) ViewBindings.findChildViewById(rootView, R.id.cardView1)) != null) {
              // The root is cast before mediaView is looked up, so a root of the wrong type fails
              // with ClassCastException before any later missing-view check.
              ConstraintLayout cleanArea = (ConstraintLayout) rootView;
              id = R.id.mediaView;
              // The field names do not match the layout ids. icon comes from mediaView, subtitle
              // from tvgift_gift_1 and title from tvgift_gift_price. Changing an id in the layout
              // means changing the matching line here.
              AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.mediaView);
              if (icon != null) {
                  id = R.id.tvgift_gift_1;
                  AppCompatTextView subtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvgift_gift_1);
                  if (subtitle != null) {
                      id = R.id.tvgift_gift_price;
                      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvgift_gift_price);
                      if (title != null) {
                          // cleanArea is passed twice because the root and the cleanArea field are one
                          // object.
                          return new StoryResultSmallItemBinding(cleanArea, cleanArea, icon, subtitle, title);
                      }
                  }
              }
          }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  public static StoryResultSmallItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static StoryResultSmallItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(NPFog.d(2124732965), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
