/*
 * Pages through a list of image paths, one TouchImageView per position, filled by Glide. Pages are
 * created and removed by the ViewPager through instantiateItem and destroyItem. The view itself
 * serves as each page's key.
 */
package adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import video.tophotoconverter.Images.TouchImageView;
import video.tophotoconverter.Images.ViewImageActvity;

/**
 * One zoomable page per image path of the shared album list.
 */
public final class ImagePagerAdapter extends PagerAdapter {
    public final ViewImageActvity activity;
    public final ArrayList images;

    public ImagePagerAdapter(ViewImageActvity activity, ArrayList images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check matches a
        // page to its view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TouchImageView page = new TouchImageView(activity);
        // Glide fills the page asynchronously, so the page is added empty and shows the image once
        // it is decoded.
        Glide.with(activity).load((String) images.get(position)).into(page);
        container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key object is the view added in instantiateItem, so removing it undoes exactly that
        // page.
        container.removeView((View) object);
    }

    // pages are rebuilt after the list changed
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
