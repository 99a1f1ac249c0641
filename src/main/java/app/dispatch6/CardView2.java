/*
 * Describes a view that shows a list of cards and can be hidden or shown.
 */
package app.dispatch6;

import android.view.View;

import java.util.List;

public interface CardView2 extends com.my.target.p_2 {
   View getView();

   void setVisibility(int visibility);

   void setupCards(List cards);
}
