// Stands in for MagicIndicator's abs.IPagerNavigator: what MagicIndicator hands page events to.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Rebuilds the titles from the adapter. */
    void notifyDataSetChanged();
}
