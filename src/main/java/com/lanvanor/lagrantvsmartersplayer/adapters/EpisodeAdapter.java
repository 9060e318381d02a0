/*
 * Shows each episode of the given list as a card, and on tap passes the episode's id and container
 * extension to AppUtils.playEpisode. The list is held by reference, so a caller that changes it
 * then calls refresh to redraw.
 */
package com.lanvanor.lagrantvsmartersplayer.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.lanvanor.lagrantvsmartersplayer.model.VodItem;
import com.lanvanor.lagrantvsmartersplayer.utils.AppUtils;

import java.util.ArrayList;

/**
 * Episode cards with their image and title. A tap plays the episode.
 */
public class EpisodeAdapter extends RecyclerView.Adapter<EpisodeAdapter.EpisodeViewHolder> {
    private final ArrayList<VodItem> episodes;
    private final Context context;

    public EpisodeAdapter(ArrayList<VodItem> episodes, Context context) {
        this.episodes = episodes;
        this.context = context;
    }

    /**
     * Redraws every card from the shared list at once; no per-item change events are sent, so item
     * animations are lost.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public EpisodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EpisodeViewHolder(LayoutInflater.from(context).inflate(R.layout.custom_movie_sub_category, parent, false));
    }

    @Override
    public void onBindViewHolder(final EpisodeViewHolder holder, int position) {
        VodItem episode = episodes.get(position);
        // A null title is shown as empty text, so a recycled card never keeps the previous
        // episode's title.
        holder.title.setText(episode.getTitle() != null ? episode.getTitle() : "");
        AppUtils.loadPoster(context, episode.getMovieImage(), holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks the episode up by the holder's current position at tap time, so a list
                // change after binding still plays the episode now shown on that card.
                VodItem tapped = episodes.get(holder.getAdapterPosition());
                AppUtils.playEpisode(context, tapped.getId(), tapped.getContainerExtension());
            }
        });
    }

    @Override
    public int getItemCount() {
        return episodes.size();
    }

    static class EpisodeViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        EpisodeViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_image);
            title = itemView.findViewById(R.id.tv_title);
        }
    }
}
