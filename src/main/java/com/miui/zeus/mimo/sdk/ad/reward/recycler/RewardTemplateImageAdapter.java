/*
 * Builds the carousel's cards, scaled to fit or cropped as chosen at construction, and fills each
 * card with its picture through Glide. A null or empty list gives no cards at all.
 */
package com.miui.zeus.mimo.sdk.ad.reward.recycler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Endless list of screenshot cards for the carousel: position {@code p} shows picture
 * {@code p % size}, so auto-scrolling can always go one further. The first card starts as the
 * current one (border, no shade); the carousel moves these marks as it scrolls.
 */
public class RewardTemplateImageAdapter extends RecyclerView.Adapter<RewardTemplateImageAdapter.RecyclerTemplateViewHolder> {
    private final Context context;
    private final List<String> imagePaths;
    private final boolean fitCenter;

    public RewardTemplateImageAdapter(Context context, List<String> imagePaths, boolean fitCenter) {
        this.context = context;
        this.imagePaths = imagePaths;
        this.fitCenter = fitCenter;
    }

    @Override
    public RecyclerTemplateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RewardTemplateRecyclerItemView itemView = new RewardTemplateRecyclerItemView(context);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 3.5dp rounded to pixels, e.g. 7px at density 2, set on both sides of each card along the
        // scrolling direction.
        int spacing = Math.round(3.5F * context.getResources().getDisplayMetrics().density);
        RecyclerView.LayoutManager layoutManager = ((RecyclerView) parent).getLayoutManager();
        // The parent here is the RecyclerView itself. A vertical LinearLayoutManager gets top and
        // bottom margins; any other manager or orientation gets left and right margins.
        if (layoutManager instanceof LinearLayoutManager && ((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.VERTICAL) {
            params.setMargins(0, spacing, 0, spacing);
        } else {
            params.setMargins(spacing, 0, spacing, 0);
        }
        itemView.setLayoutParams(params);
        itemView.getImageView().setScaleType(fitCenter ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
        return new RecyclerTemplateViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerTemplateViewHolder holder, int position) {
        // With three paths, position 7 shows path 1, since 7 % 3 is 1.
        String path = imagePaths.get(position % imagePaths.size());
        Glide.with(context).load(path).into(holder.mImageView);
        // Both marks are set on every bind because holders are recycled. A holder last used for
        // position 0 would otherwise keep its border at another position.
        boolean current = position == 0;
        holder.mBordView.setVisibility(current ? View.VISIBLE : View.GONE);
        holder.mAvatarBgView.setVisibility(current ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // Null or empty gives 0, which also keeps onBindViewHolder from taking a modulo by zero.
        return imagePaths == null || imagePaths.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    public static class RecyclerTemplateViewHolder extends RecyclerView.ViewHolder {
        /**
         * These fields are the item view's own children, kept so each bind needs no lookups.
         */
        public ImageView mImageView;
        public View mBordView;
        public View mAvatarBgView;

        public RecyclerTemplateViewHolder(RewardTemplateRecyclerItemView itemView) {
            super(itemView);
            mImageView = itemView.getImageView();
            mBordView = itemView.getBorderView();
            mAvatarBgView = itemView.getAvatarBgView();
        }
    }
}
