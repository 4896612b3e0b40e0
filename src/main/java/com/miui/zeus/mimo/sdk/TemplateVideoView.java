/*
 * Video player view for a template ad: setupPlayer inflates its layout, keeps the root, texture
 * video and background image views, tags the video and image with click area types and routes
 * clicks on them to a TemplateVideoListener. Mute changes are reported to the same listener, and
 * orientation changes size the background image to fill the height in landscape and the width
 * otherwise. Every listener call is skipped while no listener is set, and several methods first
 * ask PatchProxy and stop when it reports the call as supported.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.common.ViewClickHelper;
import com.miui.zeus.mimo.sdk.video.TextureVideoView;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import mimo_1011.text.codec.StringDecoder;

public class TemplateVideoView extends VideoPlayer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView backgroundImage;
    private View innerView;
    private View rootView;
    /**
     * Optional; it may be set or replaced at any time, and each use checks it for null first.
     */
    private TemplateVideoListener templateVideoListener;
    private TextureVideoView textureVideoView;

    /**
     * Callbacks from this view: picture and video clicks pass the clicked view, and
     * onPlayStateChanged carries the muted flag from applyMute.
     */
    public interface TemplateVideoListener {
        void onPictureClicked(View view);

        void onPlayStateChanged(boolean muted);

        void onVideoClicked(View view);
    }

    public TemplateVideoView(Context context) {
        super(context);
    }

    public TemplateVideoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public TemplateVideoView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    /**
     * Calls the base version first, then sizes the background image; backgroundImage must already
     * be set by setupPlayer, and its layout params must be FrameLayout params or the cast fails.
     */
    @Override
    public void applyOrientation(int orientation) {
        if (PatchProxy.proxy(new Object[]{new Integer(orientation)}, this, changeQuickRedirect, false, 751, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.applyOrientation(orientation);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.backgroundImage.getLayoutParams();
        // Landscape gives full height with width from content; portrait or any other value gives
        // full width with height from content.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.width = LayoutParams.WRAP_CONTENT;
            layoutParams.height = LayoutParams.MATCH_PARENT;
        } else {
            layoutParams.width = LayoutParams.MATCH_PARENT;
            layoutParams.height = LayoutParams.WRAP_CONTENT;
        }
        this.backgroundImage.setLayoutParams(layoutParams);
    }

    /**
     * Rebinds only the texture video view; the background image keeps the picture area set in
     * setupPlayer.
     */
    public void setClickArea(ClickAreaType clickAreaType) {
        if (PatchProxy.proxy(new Object[]{clickAreaType}, this, changeQuickRedirect, false, 752, new Class[]{ClickAreaType.class}, Void.TYPE).isSupported) {
            return;
        }
        ViewHelper.bindClickArea(this.textureVideoView, clickAreaType);
    }

    public void setRootBackgroundColor(int color) {
        if (PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 753, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Null until setupPlayer has run, so a color set before then is dropped.
        if (this.rootView != null) {
            this.rootView.setBackgroundColor(color);
        }
    }

    public void setTemplateVideoListener(TemplateVideoListener templateVideoListener) {
        this.templateVideoListener = templateVideoListener;
    }

    /**
     * Changes no audio itself; it only tells the listener the new muted state.
     */
    @Override
    public void applyMute(boolean muted) {
        if (PatchProxy.proxy(new Object[]{new Byte(muted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 754, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.templateVideoListener != null) {
            this.templateVideoListener.onPlayStateChanged(muted);
        }
    }

    @Override
    public void setupPlayer(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 750, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Inflates into this view, then finds the three children inside the inflated tree by
        // resource ids resolved at run time, so those lookups depend on the inflate having run
        // first.
        this.innerView = ViewHelper.inflateView(context, ResourceUtils.getLayoutId(StringDecoder.decode(new byte[]{}, "")), this);
        this.rootView = ViewHelper.findView(this.innerView, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")));
        // The video is tagged TYPE_VIDEO and the image TYPE_PICTURE; setClickArea can later
        // replace the video's type.
        this.textureVideoView = ViewHelper.findViewAndBindClickArea(this.innerView, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")), ClickAreaType.TYPE_VIDEO);
        this.backgroundImage = ViewHelper.findViewAndBindClickArea(this.innerView, ResourceUtils.lookupResourceId(StringDecoder.decode(new byte[]{}, "")), ClickAreaType.TYPE_PICTURE);
        // Each click listener reads templateVideoListener at click time, so a listener set after
        // setup still receives clicks.
        ViewClickHelper.setClickListener(this.backgroundImage, new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 755, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (TemplateVideoView.this.templateVideoListener != null) {
                    TemplateVideoView.this.templateVideoListener.onPictureClicked(view);
                }
            }
        });
        ViewClickHelper.setClickListener(this.textureVideoView, new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 756, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (TemplateVideoView.this.templateVideoListener != null) {
                    TemplateVideoView.this.templateVideoListener.onVideoClicked(view);
                }
            }
        });
    }

    /**
     * Both getters return null before setupPlayer has run.
     */
    @Override
    public ImageView getBackgroundImageView() {
        return this.backgroundImage;
    }

    @Override
    public TextureVideoView getTextureVideoView() {
        return this.textureVideoView;
    }
}
