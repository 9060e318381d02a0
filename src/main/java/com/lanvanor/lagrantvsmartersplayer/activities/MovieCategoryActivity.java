/*
 * Shows the movie categories stored in the local database as a vertical list. onCreate binds the
 * views, hides the menu icon and sets the title. It then reads the categories through
 * DatabaseHelper.getMovieCategories and hands that list to a MovieCategoryAdapter.
 */
package com.lanvanor.lagrantvsmartersplayer.activities;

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
import com.lanvanor.lagrantvsmartersplayer.adapters.MovieCategoryAdapter;
import com.lanvanor.lagrantvsmartersplayer.data.DatabaseHelper;
import com.lanvanor.lagrantvsmartersplayer.model.VodCategory;
import com.lanvanor.lagrantvsmartersplayer.utils.AppUtils;

import java.util.ArrayList;

public class MovieCategoryActivity extends AppCompatActivity {
    Context context;
    ArrayList<VodCategory> categories;

    DatabaseHelper databaseHelper = null;

    @BindView(R.id.iv_menu)
    ImageView iv_menu;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppUtils.prepareWindow(this);
        setContentView(R.layout.activity_movie_category);
        ButterKnife.bind(this);
        this.context = this;
        this.iv_menu.setVisibility(View.GONE);
        this.tv_title.setText("Movies");
        // databaseHelper starts as null, so the first onCreate always creates one here.
        if (this.databaseHelper == null) {
            this.databaseHelper = new DatabaseHelper(this.context);
        }
        // A vertical, non-reversed layout shows the categories top to bottom in list order.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        if (this.categories == null) {
            this.categories = new ArrayList<>();
        }
        // The query runs on the UI thread during onCreate, and the adapter receives this same
        // list.
        this.categories = this.databaseHelper.getMovieCategories();
        this.recyclerView.setAdapter(new MovieCategoryAdapter(this.categories, this.context));


    }
}
