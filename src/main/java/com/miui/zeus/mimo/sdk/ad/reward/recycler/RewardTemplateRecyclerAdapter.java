/*
 * Turns a list of screenshot paths into one card per path. Each card fills the RecyclerView and
 * loads its picture with Glide.
 */
package com.miui.zeus.mimo.sdk.ad.reward.recycler;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The screenshot cards of the reward ad's end page. Style 2 shows portrait screenshots whole;
 * styles 0 (portrait screen) and 1 (landscape screen) fill the card with the screenshot.
 */
public class RewardTemplateRecyclerAdapter extends RecyclerView.Adapter<RewardTemplateRecyclerAdapter.CardHolder> {
    private final Context context;
    private final List<String> paths;
    private final int style;

    public RewardTemplateRecyclerAdapter(Context context, List<String> paths, int style) {
        this.context = context;
        this.paths = paths;
        this.style = style;
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RewardTemplateRecyclerItemView item = new RewardTemplateRecyclerItemView(context);
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Only style 2 changes the scale type; any other style keeps the card's own center crop.
        if (style == 2) {
            item.getImageView().setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        return new CardHolder(item);
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        // Positions index the list directly, with no wrap-around as in the carousel adapter.
        Glide.with(context).load(paths.get(position)).into(holder.image);
    }

    @Override
    public int getItemCount() {
        // The list must not be null, since its size is read directly. An empty list shows no
        // cards.
        return paths.size();
    }

    static class CardHolder extends RecyclerView.ViewHolder {
        /**
         * Only the image is kept, because this adapter does not touch the card's border or shade.
         */
        final ImageView image;

        CardHolder(RewardTemplateRecyclerItemView item) {
            super(item);
            this.image = item.getImageView();
        }
    }
}
