/*
 * Returns one result built from the target, chosen by the type set at construction. The result is
 * one of these: a view binding inflated for a ColorPickerFragment, the result of a static call on
 * the target, a feedback row inflated into a BottomFeedbackView, a line across a RotationCropView,
 * or, for any other type, a settings check on MainActivity. Each branch casts the target to the
 * class it expects, so a mismatched pairing throws ClassCastException.
 */
package me.selnotec.imaging.fragment;

import android.view.LayoutInflater;

import app.rotate.RotationCropView;

import app.util5.ContextKt;
import app.util5.FolderFilter;

import com.inmobi.media.Ql;
import com.inmobi.media.l1_2;
import com.inmobi.media.we_2;

import kotlin.Unit;

import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity;
import gallery.hidepictures.photovault.lockgallery.databinding.ZlItemFeedbackBinding;
import gallery.hidepictures.photovault.lockgallery.zl.views.BottomFeedbackView;

import storage.FileWriter;

import of.Callback;

import me.selnotec.imaging.databinding.FragmentArrayBinding;

// Produces a value for the target object, chosen by type.
public final class FragmentSupplier implements Callback {
   public final int type;
   public final Object target;

   public FragmentSupplier(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      int type = this.type;
      ColorPickerFragment fragment;
      MainActivity activity;
      BottomFeedbackView feedbackView;
      RotationCropView cropView;
      if (type != 0) {
         float[] bounds;
         if (type != 1) {
            if (type != 2) {
               if (type != 3) {
                  if (type != 4) {
                     if (type != 5) {
                        // Every type outside 0 to 5 lands here. When the configured tree uri path
                        // differs from the root folder path, an empty string is passed to
                        // FileWriter.write together with "tree_uri_2". Unit is returned in both
                        // cases.
                        activity = (MainActivity)this.target;
                        if (!ContextKt.getConfig(activity).getTreeUriPath().equals(FolderFilter.getRootPath(activity))) {
                           ContextKt.getConfig(activity);
                           FileWriter.write("", "tree_uri_2");
                        }

                        return Unit.INSTANCE;
                     }

                     cropView = (RotationCropView)this.target;
                     // The four floats describe a horizontal segment from x 0 to the view width,
                     // at center y plus edge offset. With width 1080, center y 500 and offset 20
                     // the result is {0, 520, 1080, 520}.
                     bounds = new float[]{0.0F, cropView.getCenter().y + cropView.getEdgeOffset(), (float)cropView.getWidth(), cropView.getCenter().y + cropView.getEdgeOffset()};
                     return bounds;
                  }

                  int stable = BottomFeedbackView.stable;
                  feedbackView = (BottomFeedbackView)this.target;
                  LayoutInflater inflater = LayoutInflater.from(feedbackView.getContext());
                  // Passing true adds the inflated row to feedbackView as a child.
                  return ZlItemFeedbackBinding.inflate(inflater, feedbackView, true);
               }

               return we_2.g((we_2)this.target);
            }

            return l1_2.e((l1_2)this.target);
         }

         return Ql.k((Ql)this.target);
      } else {
         fragment = (ColorPickerFragment)this.target;
         FragmentArrayBinding binding = FragmentArrayBinding.inflate(fragment.getLayoutInflater());
         return binding;
      }
   }
}
