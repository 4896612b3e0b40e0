/*
 * Shows a list of image URLs as a snapping card carousel that advances by itself, with a page
 * indicator. setData rebuilds the whole view: it stops any pending auto-scroll, clears the
 * children, creates a new RecyclerView and indicator, and lays them out through layoutLandscape or
 * layoutPortrait according to layoutStyle. It then schedules autoScrollTask, which moves one item
 * forward every 3000 ms by reposting itself on recyclerView. A scroll listener keeps the indicator
 * and each holder's mAvatarBgView and mBordView visibility in step with the item that comes to
 * rest. The posted task keeps rescheduling itself until stopAutoScroll or destroy removes it; most
 * methods first return early when PatchProxy.proxy reports isSupported.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.miui.zeus.mimo.sdk.ad.reward.recycler.RewardTemplateImageAdapter;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplatePagerIndicatorView;
import com.miui.zeus.mimo.sdk.view.card.CardStyle2LayoutManager;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.util.List;

import mimo_1011.text.codec.StringDecoder;

public class TemplateCarouselView extends EventRecordRelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Value 0, which is also the default of layoutStyle, leads setData to layoutPortrait.
     */
    public static int portraitLayoutStyle;
    /**
     * setData compares layoutStyle with 1 to choose layoutLandscape.
     */
    public static int landscapeLayoutStyle = 1;
    private static final String logTag;

    private BaseAdInfo adInfo;
    private List<String> imageUrls;
    /**
     * Subtracted twice in every card-width calculation of both layout methods.
     */
    public static final int itemSpacing = AndroidUtils.dp2px(3.5f);
    /**
     * Used by getItemDecoration as the left and right offset of every item.
     */
    private final int edgeMargin = AndroidUtils.dp2px(12f);
    private RecyclerView recyclerView;
    private RewardTemplateImageAdapter adapter;
    /**
     * 1 selects the landscape layout and anything else the portrait one; only the layoutStyle
     * constructor sets it, after initView has already run.
     */
    private int layoutStyle;
    /**
     * Set on the first DRAGGING or SETTLING state of a scroll and cleared on IDLE, so the
     * highlight swap in the scroll listener runs once per scroll rather than on each state change.
     */
    private boolean autoScrolling = false;

    /**
     * Advances the carousel by one item and reposts itself every 3000 ms; it stops only when
     * stopAutoScroll removes it or when recyclerView is null at run time.
     */
    private final Runnable autoScrollTask = new Runnable() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1331, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (recyclerView == null) {
                return;
            }
            // The cast requires the layout manager set by the layout methods to be a
            // LinearLayoutManager.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            // With no visible item, findFirstVisibleItemPosition returns -1, so the target becomes
            // 0.
            int scrollPosition = layoutManager.findFirstVisibleItemPosition() + 1;

            // Resets to 0 only when the next position has reached Integer.MAX_VALUE.
            if (scrollPosition > Integer.MAX_VALUE - 1) {
                scrollPosition = 0;
            }

            String message = StringDecoder.decode(new byte[]{}, "") + scrollPosition;
            Log.d(StringDecoder.decode(new byte[]{}, ""), message);

            // A smooth scroll passes through SETTLING and then IDLE, so the scroll listener
            // updates the indicator and highlights just as it does after a manual swipe.
            recyclerView.smoothScrollToPosition(scrollPosition);
            recyclerView.postDelayed(this, 3000);
        }
    };

    static {
        logTag = StringDecoder.decode(new byte[]{}, "");
    }


    public TemplateCarouselView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TemplateCarouselView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * layoutStyle is assigned after this(context, null) returns, so initView cannot see it; it
     * only takes effect when setData runs later.
     */
    public TemplateCarouselView(Context context, int layoutStyle) {
        this(context, null);
        this.layoutStyle = layoutStyle;
    }

    private void initView() {

    }

    /**
     * The returned decoration gives each item edgeMargin pixels on its left and right.
     */
    private RecyclerView.ItemDecoration getItemDecoration() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1329, new Class[0], RecyclerView.ItemDecoration.class);
        if (result.isSupported) {
            return (RecyclerView.ItemDecoration) result.result;
        }
        return new RecyclerView.ItemDecoration() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 1333, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
                    return;
                }
                outRect.left = edgeMargin;
                outRect.right = edgeMargin;
            }
        };
    }

    /**
     * A null or empty list leaves the view with no children and no scheduled auto-scroll.
     */
    public void setData(List<String> imageUrls, int templateType) {
        if (PatchProxy.proxy(new Object[]{imageUrls, new Integer(templateType)}, this, changeQuickRedirect, false, 1324, new Class[]{List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.imageUrls = imageUrls;
        // Removes the task posted for the previous recyclerView before the field is replaced. The
        // task reads the field, so an old chain left running would advance the new list alongside
        // the one startAutoScroll posts.
        stopAutoScroll();
        removeAllViews();
        if (imageUrls == null || imageUrls.isEmpty()) {
            return;
        }
        recyclerView = new RecyclerView(getContext());
        // A generated id lets layoutPortrait place the indicator with RelativeLayout.BELOW.
        recyclerView.setId(View.generateViewId());
        adapter = new RewardTemplateImageAdapter(getContext(), this.imageUrls, false);

        MimoTemplatePagerIndicatorView indicatorView = new MimoTemplatePagerIndicatorView(getContext());
        indicatorView.setVisibility(VISIBLE);
        // One dot per image, starting at the first.
        indicatorView.initIndicator(this.imageUrls.size(), 0);
        indicatorView.setIndicatorSize(15.2f, 6.5f);

        if (layoutStyle == 1) {
            layoutLandscape(templateType, indicatorView);
        } else {
            layoutPortrait(templateType, indicatorView);
        }

        // Runs after a layout method has set the layout manager and adapter; the first advance
        // comes 3000 ms later.
        startAutoScroll();

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        // Captured once here and used inside the listener.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 1332, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // When motion stops: sync the indicator, end the current scroll, mark the item at
                // rest with mBordView, and show mAvatarBgView on the other visible items.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                    // The modulo keeps the index within the dot count for positions past the list
                    // size; for example, with 3 images, position 7 selects dot 1.
                    indicatorView.setCurrentPosition(position % TemplateCarouselView.this.imageUrls.size());

                    if (autoScrolling) {
                        autoScrolling = false;
                    }

                    if (layoutManager == null) {
                        return;
                    }

                    View view = layoutManager.findViewByPosition(position);
                    RewardTemplateImageAdapter.RecyclerTemplateViewHolder holder = getViewHolder(view);

                    // A missing view or holder ends the update, because getViewHolder returns null
                    // on any failure.
                    if (holder == null) {
                        return;
                    }

                    if (view != null) {
                        holder.mAvatarBgView.setVisibility(View.GONE);
                        holder.mBordView.setVisibility(View.VISIBLE);
                    }

                    // Walks every other visible item, from position + 1 to
                    // findLastVisibleItemPosition, and shows its mAvatarBgView; their mBordView is
                    // left unchanged.
                    for (int i = position; i <= layoutManager.findLastVisibleItemPosition(); i++) {
                        if (i == position) {
                            continue;
                        }
                        View neighborView = layoutManager.findViewByPosition(i);
                        if (neighborView != null) {
                            if (getViewHolder(neighborView) != null) {
                                 getViewHolder(neighborView).mAvatarBgView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    // At the start of a scroll, the item at position shows mAvatarBgView and hides
                    // mBordView, and the item at position + 1 takes the opposite state.
                    if (!autoScrolling) {
                        autoScrolling = true;

                        if (layoutManager == null) {
                            return;
                        }

                        int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                        View view = layoutManager.findViewByPosition(position);
                        RewardTemplateImageAdapter.RecyclerTemplateViewHolder holder = getViewHolder(view);
                        if (view != null && holder != null) {

                            holder.mAvatarBgView.setVisibility(View.VISIBLE);
                            holder.mBordView.setVisibility(View.GONE);
                        }

                        View nextView = layoutManager.findViewByPosition(position + 1);
                        RewardTemplateImageAdapter.RecyclerTemplateViewHolder nextHolder = getViewHolder(nextView);
                        if (nextView != null && nextHolder != null) {
                            nextHolder.mBordView.setVisibility(View.VISIBLE);
                            nextHolder.mAvatarBgView.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Any exception, from getChildViewHolder or from the cast, such as a view that is not a child
     * of recyclerView or a holder of another type, yields null, which callers treat as nothing to
     * update.
     */
    private RewardTemplateImageAdapter.RecyclerTemplateViewHolder getViewHolder(View currentView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{currentView}, this, changeQuickRedirect, false, 1325, new Class[]{View.class}, RewardTemplateImageAdapter.RecyclerTemplateViewHolder.class);
        if (result.isSupported) {
            return (RewardTemplateImageAdapter.RecyclerTemplateViewHolder) result.result;
        }
        try {
            return (RewardTemplateImageAdapter.RecyclerTemplateViewHolder) recyclerView.getChildViewHolder(currentView);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Requires recyclerView to be set; setData calls it only after creating one.
     */
    private void startAutoScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1322, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        recyclerView.postDelayed(autoScrollTask, 3000);
    }

    public void stopAutoScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1323, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Null before the first non-empty setData and after destroy.
        if (recyclerView != null) {
            recyclerView.removeCallbacks(autoScrollTask);
        }
    }

    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1328, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Removing callbacks first keeps the task from running again; once recyclerView is null, a
        // run already under way returns at its null check.
        stopAutoScroll();
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
    }

    private void layoutLandscape(int templateType, MimoTemplatePagerIndicatorView indicatorView) {
        if (PatchProxy.proxy(new Object[]{new Integer(templateType), indicatorView}, this, changeQuickRedirect, false, 1327, new Class[]{Integer.TYPE, MimoTemplatePagerIndicatorView.class}, Void.TYPE).isSupported) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams;

        int containerWidth = AndroidUtils.getScreenWidth(getContext());
        int containerHeight = AndroidUtils.getScreenHeight(getContext());

        // Swaps the values when needed so that containerWidth is always the longer screen side,
        // whatever the current orientation.
        if (AndroidUtils.getScreenWidth(getContext()) < AndroidUtils.getScreenHeight(getContext())) {
            containerWidth = AndroidUtils.getScreenHeight(getContext());
            containerHeight = AndroidUtils.getScreenWidth(getContext());
        }
        
        if (templateType == 1) {
            int xPadding = (int) (0.045299146F * containerWidth);

            // Example for a 2400 x 1080 container with itemSpacing 10: xPadding is 108, cardWidth
            // is 1416 - 216 - 20 = 1180, cardHeight is 1180 / 1066 * 600 ≈ 664.2, and yPadding is
            // (1080 - 664.2) / 2, which truncates to 207.
            float cardWidth = containerWidth * 0.59f - xPadding * 2 - itemSpacing * 2;
            float cardHeight = cardWidth / 1066f * 600f;

            int yPadding = (int) ((containerHeight - cardHeight) / 2f);

            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(xPadding, 0, xPadding, 0);

            // Vertical padding with clipToPadding false keeps a 1066:600 card centred while
            // neighbouring cards stay visible above and below it.
            recyclerView.setPadding(0, yPadding, 0, yPadding);
            recyclerView.setClipToPadding(false);
            addView(recyclerView, layoutParams);


            indicatorView.setOrientation(false);
            RelativeLayout.LayoutParams indicatorLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            indicatorLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            indicatorLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);

            indicatorLayoutParams.leftMargin = AndroidUtils.dp2px(21.8f);
            indicatorLayoutParams.rightMargin = AndroidUtils.dp2px(10.1f);

            addView(indicatorView, indicatorLayoutParams);
            // This template scrolls vertically; the other landscape branch and the portrait layout
            // scroll horizontally.
            recyclerView.setLayoutManager(new CardStyle2LayoutManager(recyclerView, RecyclerView.VERTICAL));
            recyclerView.setAdapter(adapter);

            // 使用 PagerSnapHelper
            PagerSnapHelper snapHelper = new PagerSnapHelper();
            // PagerSnapHelper makes each fling end with one card snapped into place.
            snapHelper.attachToRecyclerView(recyclerView);
        } else {
            int offsetYInParent = (int) (0.10462963F * containerHeight);  //背景距顶部偏移
            int offsetXInParent = (int) (0.0982906F * containerWidth);

            int offsetRxInParent = (int) (0.054700855F * containerWidth);
            // Subtracts the width that a 480:853 panel would have at the height left between the
            // vertical offsets. For the same 2400 x 1080 example, the offsets are 113, 235 and
            // 131, giving 1416 - 235 - 131 - 480.6 - 20, which truncates to 549; padding is then
            // 274.
            int cardWidth = (int) (0.59F * containerWidth - offsetXInParent - offsetRxInParent - (containerHeight - offsetYInParent * 2F) / 853F * 480F - itemSpacing * 2);
            int padding = (int) (0.5F * cardWidth);

            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.setMargins(offsetXInParent, offsetYInParent, offsetRxInParent, offsetYInParent);
            recyclerView.setClipToPadding(false);
            addView(recyclerView, layoutParams);

            RelativeLayout.LayoutParams indicatorLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            indicatorLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            indicatorLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            indicatorLayoutParams.bottomMargin = AndroidUtils.dp2px(17f);
            addView(indicatorView, indicatorLayoutParams);
            // Side padding of half a card with clipToPadding false lets parts of the neighbouring
            // cards show.
            recyclerView.setPadding(padding, 0, padding, 0);
            recyclerView.setLayoutManager(new CardStyle2LayoutManager(recyclerView, RecyclerView.HORIZONTAL));
            recyclerView.setAdapter(adapter);

            // 使用 PagerSnapHelper
            PagerSnapHelper snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(recyclerView);
        }
    }

    private void layoutPortrait(int templateType, MimoTemplatePagerIndicatorView indicatorView) {
        if (PatchProxy.proxy(new Object[]{new Integer(templateType), indicatorView}, this, changeQuickRedirect, false, 1326, new Class[]{Integer.TYPE, MimoTemplatePagerIndicatorView.class}, Void.TYPE).isSupported) {
            return;
        }
        int padding = AndroidUtils.dp2px(55f);
        RelativeLayout.LayoutParams layoutParams;

        int containerWidth = AndroidUtils.getScreenWidth(getContext());
        int containerHeight = AndroidUtils.getScreenHeight(getContext());

        // Swaps the values so that containerWidth is the shorter side, giving portrait proportions
        // in either orientation.
        if (containerWidth > containerHeight) {
            containerWidth = AndroidUtils.getScreenHeight(getContext());
            containerHeight = AndroidUtils.getScreenWidth(getContext());
        }

        // Screens whose height-to-width ratio is under 1.9 get the wider 75 dp padding; for
        // example, 1080 x 1920 (1.78) does, while 1080 x 2400 (2.22) keeps 55 dp.
        if ((float) containerHeight / containerWidth < 1.9f) {
            padding = AndroidUtils.dp2px(75f);
        }
        
        int itemWidth = containerWidth - padding * 2 - itemSpacing * 2;
        int margintop = (int) (0.16239317f * containerHeight);
        // Height keeps a 736:1308 card ratio. For example, with padding 165 and itemSpacing 10 on
        // a 1080 x 2400 screen: itemWidth is 730, height is 1297 and margintop is 389.
        int height = (int) (itemWidth / 736f * 1308);
    
        // templateType 1 overrides padding, height and margintop for an 853:480 card, discarding
        // the ratio-based padding. On the same screen with padding 123, height is (1080 - 246 -
        // 20) / 853 * 480, which truncates to 458, and margintop is 658.
        if (templateType == 1) {
            padding = AndroidUtils.dp2px(41f);
            height = (int) ((containerWidth - padding * 2 - itemSpacing * 2) / 853f * 480);
            margintop = (int) (0.274359f * containerHeight);
        }

        // The list spans the full container width; its side padding, not its margins, sets where
        // the cards sit.
        layoutParams = new RelativeLayout.LayoutParams(containerWidth, height);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.setMargins(0, margintop, 0, 0);

        addView(recyclerView, layoutParams);

        recyclerView.setPadding(padding, 0, padding, 0);
        recyclerView.setClipToPadding(false);
        recyclerView.setLayoutManager(new CardStyle2LayoutManager(recyclerView, RecyclerView.HORIZONTAL));
        recyclerView.setAdapter(adapter);

        // 使用 PagerSnapHelper
        final PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);

        RelativeLayout.LayoutParams indicatorLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        indicatorLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        // Relies on the id that setData gives recyclerView.
        indicatorLayoutParams.addRule(RelativeLayout.BELOW, recyclerView.getId());

        indicatorLayoutParams.topMargin = AndroidUtils.dp2px(17f);
        addView(indicatorView, indicatorLayoutParams);
    }
}
