/*
 * Footer variant of RefreshComponent that can also be told whether more data remains.
 */
package app.refresh.api;

public interface RefreshFooter extends RefreshComponent {

    boolean setNoMoreData(boolean noMoreData);
}
