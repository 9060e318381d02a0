/*
 * Shows the favourites screen, whose body switches between a favourite-movies list and a
 * favourite-series list. onCreateView inflates the layout, binds the view fields through
 * ButterKnife, puts the movies list in place first, then wires the two layouts so a click on one
 * swaps the matching list into the container.
 */
package com.belnotro.alienstreamstvsmarterplayer.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.google.android.material.tabs.TabLayout;

public class FavoriteTabFragment extends Fragment {

    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ll_movies)
    LinearLayout ll_movies;
    @BindView(R.id.ll_series)
    LinearLayout ll_series;

    // Puts the given fragment into the container, replacing what is shown there
    private void showFragment(Fragment fragment) {
        // The child fragment manager ties the swapped-in fragment to this fragment's lifecycle;
        // commit() is applied asynchronously, and calling it after the state has been saved throws
        // IllegalStateException.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.linear_container, fragment);
       transaction.commit();
    }

    public void showMovies() {
        // A new fragment is built on each click, so repeated clicks on the same layout reload the
        // list rather than reuse the previous instance.
        FavoriteMovieFragment fragment = new FavoriteMovieFragment();
        showFragment(fragment);
    }

    public void showSeries() {
        FavoriteSeriesFragment fragment = new FavoriteSeriesFragment();
        showFragment(fragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_favorite_tab, container, false);
        ButterKnife.bind(this, rootView);

        // The movies list is put in place before any click, so the container is never empty once
        // the view exists.
        showMovies();

        ll_series.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSeries();
            }
        });
        ll_movies.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMovies();
            }
        });

        return rootView;
    }
}
