// Stand-in for part of the MagicIndicator tab-strip library (net.lucode.hackware.magicindicator),
// which no registry serves: a small working replacement written from the app's calls.
package net.lucode.hackware.magicindicator.abs;

/**
 * What a MagicIndicator shows: it is told the pager's scroll events and draws the tabs and the
 * indicator for them.
 */
public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Called when the navigator is set on a MagicIndicator. */
    void onAttachToMagicIndicator();

    /** Called when the MagicIndicator drops this navigator for another. */
    void onDetachFromMagicIndicator();

    /** The page count or titles changed: rebuild. */
    void notifyDataSetChanged();
}
