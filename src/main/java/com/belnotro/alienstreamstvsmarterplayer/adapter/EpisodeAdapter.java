/*
 * Binds each EpisodeSessonModelClass to a card of the shared movie card layout, with its heart
 * icon hidden. A click hands the episode's stream id, container extension and URL, and the player
 * mode held in AppState, to AppUtils.playEpisode.
 */
package com.belnotro.alienstreamstvsmarterplayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.EpisodeSessonModelClass;
import com.belnotro.alienstreamstvsmarterplayer.utils.AppState;
import com.belnotro.alienstreamstvsmarterplayer.utils.AppUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Episode cards (image and title) for the episode grids. A click plays the episode in the chosen
 * player.
 */
public class EpisodeAdapter extends RecyclerView.Adapter<EpisodeAdapter.EpisodeViewHolder> {

    private final ArrayList<EpisodeSessonModelClass> episodes;
    private final Context context;

    public EpisodeAdapter(ArrayList<EpisodeSessonModelClass> episodes, Context context) {
        this.episodes = episodes;
        this.context = context;
    }

    @Override
    public EpisodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EpisodeViewHolder(LayoutInflater.from(context).inflate(R.layout.custom_movie_sub_category, parent, false));
    }

    @Override
    public void onBindViewHolder(final EpisodeViewHolder holder, int position) {
        EpisodeSessonModelClass episode = episodes.get(position);
        // A null title becomes an empty string, so a recycled card never keeps the previous
        // episode's title.
        holder.titleView.setText(episode.getTitle() != null ? episode.getTitle() : "");
        if (episode.getImage() != null && !episode.getImage().isEmpty()) {
            // Images are fetched at 160 by 120 pixels. A null or empty image skips Picasso and
            // shows the placeholder directly, and a failed load falls back to it too.
            Picasso.with(context).load(episode.getImage()).resize(160, 120).placeholder(R.drawable.movie_placeholder)
                    .error(R.drawable.movie_placeholder).into(holder.imageView);
        } else {
            holder.imageView.setImageResource(R.drawable.movie_placeholder);
        }
        holder.cardView.setOnClickListener(v -> {
            // Looks up the episode at click time by the holder's current position, not the bound
            // one.
            EpisodeSessonModelClass clicked = episodes.get(holder.getAdapterPosition());
            // The player mode is read when the card is clicked, so a change of player takes effect
            // without rebinding.
            AppUtils.playEpisode(context, clicked.getStreamId(), clicked.getContainerExtension(),
                    clicked.getEpisodeUrl(), "", AppState.playerMode);
        });
    }

    @Override
    public int getItemCount() {
        return episodes.size();
    }

    static class EpisodeViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;
        private final TextView titleView;
        private final LinearLayout cardView;

        EpisodeViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_image);
            titleView = view.findViewById(R.id.tv_title);
            cardView = view.findViewById(R.id.card_movie_sub_cat);
            // The layout's heart icon is hidden once per holder, since these cards show no
            // favourite state.
            view.findViewById(R.id.iv_heart).setVisibility(View.GONE);
        }
    }
}
