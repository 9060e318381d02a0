/*
 * Switches between favourite movies and favourite series by placing a new child fragment in the
 * container R.id.linear_container each time one of the two header views is tapped. The movies
 * fragment is shown first when the view is created. Since every tap builds a new instance, each
 * switch makes that fragment inflate its views and load its favourites again. The ButterKnife
 * binding is kept in unbinder so onDestroyView can release it.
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
import butterknife.Unbinder;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.google.android.material.tabs.TabLayout;

public class FavoriteTabFragment extends Fragment {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.ll_movies)
    LinearLayout ll_movies;
    @BindView(R.id.ll_series)
    LinearLayout ll_series;
    private Unbinder unbinder;


    /**
     * No back stack entry is added, so the back button does not return to the previous tab; commit
     * schedules the swap rather than running it at once.
     */
    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.linear_container, fragment);
        transaction.commit();
    }

    public void showMoviesTab() {
        FavoriteMovieFragment favoriteMovieFragment = new FavoriteMovieFragment();
        showFragment(favoriteMovieFragment);
    }

    public void showSeriesTab() {
        FavoriteSeriesFragment favoriteSeriesFragment = new FavoriteSeriesFragment();
        showFragment(favoriteSeriesFragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_favorite_tab, container, false);
        // The unbinder is stored because onDestroyView needs it; the views bound here are used on
        // the next lines.
        unbinder = ButterKnife.bind(this, rootView);
        showMoviesTab();
        ll_series.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSeriesTab();
            }
        });
        ll_movies.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMoviesTab();
            }
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next onCreateView binds the new views again.
        unbinder.unbind();
    }
}
