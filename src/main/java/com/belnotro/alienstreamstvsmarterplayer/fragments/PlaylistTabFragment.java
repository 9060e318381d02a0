/*
 * Hosts a movies view and a series view and switches between them. The two click panels replace a
 * child fragment inside this fragment's container, and the movie list is placed right after
 * inflation.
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

public class PlaylistTabFragment extends Fragment {

    @BindView(R.id.tabs)
    TabLayout tabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.ll_movies)
    LinearLayout ll_movies;
    @BindView(R.id.ll_series)
    LinearLayout ll_series;

    /**
     * Uses the child fragment manager, so the container id is looked up in this fragment's own
     * view. Replace removes the fragment shown before, and commit only schedules the change.
     */
    private void replaceFragment(Fragment fragment) {

        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.linear_playlist_container, fragment);
        fragmentTransaction.commit();
    }

    public void showMovies(){
        // A fresh instance on every click means the categories are fetched again each time.
        replaceFragment(new PlaylistMovieFragment());
    }

    public void showSeries(){
        replaceFragment(new PlaylistSeriesFragment());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v  = inflater.inflate(R.layout.fragment_playlist_tab, container, false);
        ButterKnife.bind(this, v);
        // Shows movies first, before the click listeners are set.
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
        return v;
    }
}
