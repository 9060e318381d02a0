/*
 * Serves a ViewPager with one centre-cropped ImageView per backdrop URL. Each view is built on
 * demand in instantiateItem and removed in destroyItem. The view itself is the page key, which
 * isViewFromObject compares by identity.
 */
package com.belnotro.alienstreamstvsmarterplayer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * One page per backdrop URL, each an image filling the pager. An empty URL shows the placeholder.
 */
public class BackdropPagerAdapter extends PagerAdapter {

    private final Context context;
    private final ArrayList<String> urls;

    public BackdropPagerAdapter(Context context, ArrayList<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so the pager shows nothing instead of failing.
        return urls != null ? urls.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Trimming makes a URL of only spaces count as empty, so it gets the placeholder without a
        // Picasso request.
        String url = urls.get(position).trim();
        if (url.isEmpty()) {
            imageView.setImageResource(R.drawable.movie_placeholder);
        } else {
            // Picasso shows the placeholder while loading and again if the load fails, so a bad
            // URL looks the same as an empty one.
            Picasso.with(context).load(url).placeholder(R.drawable.movie_placeholder)
                    .error(R.drawable.movie_placeholder).into(imageView);
        }
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
