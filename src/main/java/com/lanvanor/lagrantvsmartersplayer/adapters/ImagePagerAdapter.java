/*
 * A ViewPager adapter whose page keys are the ImageViews themselves. instantiateItem builds the
 * view and adds it to the container, isViewFromObject matches by identity, and destroyItem removes
 * it.
 */
package com.lanvanor.lagrantvsmartersplayer.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * One backdrop image per page, loaded from its URL; an empty URL shows the placeholder.
 */
public class ImagePagerAdapter extends PagerAdapter {
    private final Activity activity;
    private final ArrayList<String> urls;

    public ImagePagerAdapter(Activity activity, ArrayList<String> urls) {
        this.activity = activity;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the added view itself as the
        // page's key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Trimming makes a URL of only spaces count as empty, and strips surrounding spaces before
        // the load.
        String url = urls.get(position).trim();
        if (url.isEmpty()) {
            image.setImageResource(R.drawable.lb_speech_orb);
        } else {
            // The same drawable is shown while the image loads and if the load fails.
            Picasso.with(activity).load(url).placeholder(R.drawable.lb_speech_orb).error(R.drawable.lb_speech_orb).into(image);
        }
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
