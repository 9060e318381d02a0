/*
 * Shows each string of seasonNames as a plain text row and reports taps through
 * OnSeasonClickListener, so what selecting a season does is up to the listener. seasonsOf is a
 * static helper that gathers the distinct season numbers from a list of episodes. It does not read
 * or change the adapter's labels.
 */
package com.lanvanor.lagrantvsmartersplayer.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.lanvanor.lagrantvsmartersplayer.model.VodItem;

import java.util.ArrayList;
import java.util.TreeSet;

/**
 * A list of season labels; a tap hands the label to the listener.
 */
public class SeasonAdapter extends RecyclerView.Adapter<SeasonAdapter.SeasonViewHolder> {

    public interface OnSeasonClickListener {
        void onSeasonClick(String seasonName);
    }

    private final ArrayList<String> seasonNames;
    private final Context context;
    private final OnSeasonClickListener listener;

    public SeasonAdapter(ArrayList<String> seasonNames, Context context, OnSeasonClickListener listener) {
        this.seasonNames = seasonNames;
        this.context = context;
        this.listener = listener;
    }

    /**
     * The distinct season numbers of episodes, in ascending order.
     */
    public static ArrayList<Integer> seasonsOf(ArrayList<VodItem> episodes) {
        // The TreeSet drops duplicates and keeps ascending order. Example: seasons 2, 1, 2 and
        // null give [1, 2].
        TreeSet<Integer> seasons = new TreeSet<>();
        for (VodItem episode : episodes) {
            // Episodes without a season number are skipped.
            if (episode.getSeason() != null) {
                seasons.add(episode.getSeason());
            }
        }
        return new ArrayList<>(seasons);
    }

    @Override
    public SeasonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SeasonViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(final SeasonViewHolder holder, int position) {
        holder.name.setText(seasonNames.get(position));
        // Sets white text on every bind rather than relying on the platform row layout's default
        // text colour.
        holder.name.setTextColor(context.getResources().getColor(R.color.colorWhite));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the label at the holder's current position at tap time.
                listener.onSeasonClick(seasonNames.get(holder.getAdapterPosition()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return seasonNames.size();
    }

    static class SeasonViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        SeasonViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(android.R.id.text1);
            // Lets the whole row take focus and clicks, not only its text view.
            itemView.setFocusable(true);
            itemView.setClickable(true);
        }
    }
}
