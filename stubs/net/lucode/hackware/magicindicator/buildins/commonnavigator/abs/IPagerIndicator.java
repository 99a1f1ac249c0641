// Stand-in for part of the MagicIndicator tab-strip library (net.lucode.hackware.magicindicator),
// which no registry serves: a small working replacement written from the app's calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

/** The mark under the selected tab; it follows the pager's scrolling. */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Gives the positions of all tabs, once they are laid out. */
    void onPositionDataProvide(List<PositionData> dataList);
}
