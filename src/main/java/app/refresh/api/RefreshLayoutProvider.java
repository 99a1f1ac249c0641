/*
 * Gives access to the ViewGroup that hosts the refresh layout.
 */
package app.refresh.api;

import android.view.ViewGroup;

public interface RefreshLayoutProvider {

    ViewGroup getLayout();
}
