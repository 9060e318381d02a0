/*
 * Hosts one list at a time in linear_playlist_container: the movie list on creation, then
 * whichever of the two lists the user taps. Every tap builds a new fragment and swaps it in
 * through the child fragment manager, so each shown list runs its own load from scratch.
 */
package com.lanvanor.lagrantvsmartersplayer.fragments;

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
     * replace drops whatever fragment the container held. The transaction is not added to the back
     * stack, so Back does not return to the previous list, and commit schedules the change instead
     * of applying it at once.
     */
    private void replaceFragment(Fragment fragment) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(R.id.linear_playlist_container, fragment);

        ft.commit();
    }
    public void showMovies(){

        PlaylistMovieFragment playlist_fragment = new PlaylistMovieFragment();
        replaceFragment(playlist_fragment);


    }
    public void showSeries(){

        PlaylistSeriesFragment playlist_ser_fragment = new PlaylistSeriesFragment();
        replaceFragment(playlist_ser_fragment);


    }
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_playlist_tab, container, false);
        ButterKnife.bind(this, view);

        showMovies();

        ll_series.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {

                showSeries();

            }


        });

        ll_movies.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showMovies();

            }
        });




        return view;
    }



}
