package app.ui2;

import androidx.viewpager.widget.ViewPager;

/**
 * Page-change listener whose three callbacks all have empty bodies.
 */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
