/*
 * Shows the movie categories held in CategoryDatabase as a vertical RecyclerView list under the
 * title "Movies" with the menu icon hidden. onCreate inflates the layout, binds the views, reads
 * the categories from the store once and hands them to MovieCategoriesAdapter. The list is read
 * only when the activity is created and is not refreshed later.
 */
package com.belnotro.alienstreamstvsmarterplayer.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.belnotro.alienstreamstvsmarterplayer.adapter.MovieCategoriesAdapter;
import com.belnotro.alienstreamstvsmarterplayer.prefs.CategoryDatabase;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.MovieCategriesModelClass;
import com.belnotro.alienstreamstvsmarterplayer.utils.AppUtils;

import java.util.ArrayList;

public class MovieCategoryActivity extends AppCompatActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.iv_menu)
    ImageView iv_menu;

    /**
     * Starts null and is created in onCreate, so each activity instance opens its own store on its
     * Context.
     */
    CategoryDatabase movieCategoryStore = null;

    Context context;

    ArrayList<MovieCategriesModelClass> movieCategories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.setupActivity(MovieCategoryActivity.this);
        setContentView(R.layout.activity_movie_category);

        // Must come after setContentView because the bound views are looked up in the inflated
        // layout; iv_menu and tv_title are used right after.
        ButterKnife.bind(this);

        context = this;

        iv_menu.setVisibility(View.GONE);
        tv_title.setText("Movies");

        if (movieCategoryStore == null)
            movieCategoryStore = new CategoryDatabase(context);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        if (movieCategories == null)
            movieCategories = new ArrayList<>();

        // The adapter receives exactly the list that getMovieCategories returns, replacing the
        // placeholder created just above.
        movieCategories = movieCategoryStore.getMovieCategories();
        recyclerView.setAdapter(new MovieCategoriesAdapter(movieCategories, context));


    }
}
