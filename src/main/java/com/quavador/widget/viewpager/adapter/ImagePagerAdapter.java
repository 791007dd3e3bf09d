/*
 * Supplies one full-size ImageView per page from a list of drawable ids, building views in
 * instantiateItem and removing them in destroyItem.
 */
package com.quavador.widget.viewpager.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Pager of drawable images; with infinite loop the count is Integer.MAX_VALUE and page n shows
 * image n % size.
 */
public class ImagePagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<Integer> imageIdList;
    /**
     * Off by default; setInfiniteLoop returns this so it can be chained after the constructor.
     */
    private boolean isInfiniteLoop = false;

    public ImagePagerAdapter(Context context, List<Integer> imageIdList) {
        this.context = context;
        this.imageIdList = imageIdList;
    }

    public ImagePagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
        this.isInfiniteLoop = isInfiniteLoop;
        return this;
    }

    @Override
    public int getCount() {
        // A null or empty list gives a count of 0, so instantiateItem is never asked for a page
        // and the modulo below never divides by zero.
        if (imageIdList == null || imageIdList.isEmpty()) {
            return 0;
        }
        return isInfiniteLoop ? Integer.MAX_VALUE : imageIdList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // For example, with three images in infinite mode, position 7 shows image 7 % 3 = 1;
        // without infinite mode the position is already below the size.
        imageView.setImageResource(imageIdList.get(position % imageIdList.size()));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the key, so identity is the match.
        return view == object;
    }
}
