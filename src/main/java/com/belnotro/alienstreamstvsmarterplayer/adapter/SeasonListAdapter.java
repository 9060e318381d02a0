/*
 * Shows season names in the platform one-line layout and routes a click by which constructor built
 * the adapter. With a NewSeriesDetailActivity, the activity's selectSeason gets the name.
 * Otherwise SessonSubCatActivity starts with the name as the sesson_name extra.
 */
package com.belnotro.alienstreamstvsmarterplayer.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.belnotro.alienstreamstvsmarterplayer.activities.NewSeriesDetailActivity;
import com.belnotro.alienstreamstvsmarterplayer.activities.SessonSubCatActivity;

import java.util.ArrayList;

/**
 * The season names of a series, the selected one in the accent colour. On the series detail
 * screen a click shows that season; on the season list it opens the season's episodes.
 */
public class SeasonListAdapter extends RecyclerView.Adapter<SeasonListAdapter.SeasonViewHolder> {

    private final ArrayList<String> seasonNames;
    private final Context context;
    /**
     * Null when the two-argument constructor is used, which is what sends clicks to the season
     * screen.
     */
    private NewSeriesDetailActivity seriesActivity;
    /**
     * Compared ignoring case with each name; the two-argument constructor leaves it at this
     * initial value.
     */
    private String selectedName = "";

    public SeasonListAdapter(ArrayList<String> seasonNames, Context context, NewSeriesDetailActivity seriesActivity,
                             String selectedName) {
        this.seasonNames = seasonNames;
        this.context = context;
        this.seriesActivity = seriesActivity;
        this.selectedName = selectedName;
    }

    /**
     * For the season list, whose names read "Sesson N" as the episode screen expects.
     */
    public SeasonListAdapter(ArrayList<String> seasonNames, Context context) {
        this.seasonNames = seasonNames;
        this.context = context;
    }

    @Override
    public SeasonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SeasonViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(final SeasonViewHolder holder, int position) {
        String name = seasonNames.get(position);
        holder.nameView.setText(name);
        // The colour is set on every bind, both ways, so a recycled row that was highlighted turns
        // white again. For example, with "Season 2" selected, a row named "season 2" is drawn in
        // the accent colour.
        holder.nameView.setTextColor(context.getResources().getColor(
                name.equalsIgnoreCase(selectedName) ? R.color.colorAccent : R.color.colorWhite));
        // Focusable so D-pad or keyboard navigation can reach each season.
        holder.itemView.setFocusable(true);
        holder.itemView.setOnClickListener(v -> {
            // The name is read at click time from the holder's current position.
            String clicked = seasonNames.get(holder.getAdapterPosition());
            if (seriesActivity != null) {
                seriesActivity.selectSeason(clicked, "no");
            } else {
                Intent intent = new Intent(context, SessonSubCatActivity.class);
                intent.putExtra("sesson_name", clicked);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return seasonNames.size();
    }

    static class SeasonViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;

        SeasonViewHolder(View view) {
            super(view);
            nameView = view.findViewById(android.R.id.text1);
        }
    }
}
