package app.ui2;

import androidx.viewpager.widget.ViewPager;

/**
 * Every page callback is empty, so page changes cause no action.
 */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public final void onPageSelected(int i) {
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }
}
