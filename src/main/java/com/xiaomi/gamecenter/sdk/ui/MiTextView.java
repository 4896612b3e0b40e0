/*
 * A TextView that sets its text size, colour and id on creation and keeps its own
 * RelativeLayout.LayoutParams, created lazily as wrap_content. The rule methods add rules to that
 * single params object and return it, so repeated calls build up rules on it. They never attach
 * the params to the view, so the caller has to apply the returned object. Rules that point at
 * another view use that view's hashCode() as its id, which resolves because every constructor sets
 * a view's id to its own hashCode().
 */
package com.xiaomi.gamecenter.sdk.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

public class MiTextView extends TextView implements RelativeLayoutRules {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until the first rule call or getMiLayoutParam; every rule method adds to and returns
     * this same object.
     */
    private RelativeLayout.LayoutParams layoutParams;
    /**
     * ARGB colour with full alpha, applied only by the three constructors that call applyDefaults.
     */
    private int defaultColor = 0xff7f7f7f;

    public MiTextView(Context context) {
        super(context);
        // applyDefaults runs after super, so the size and colour it sets override any that the XML
        // attributes supplied.
        applyDefaults(context);
    }

    public MiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyDefaults(context);
    }

    public MiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyDefaults(context);
    }

    /**
     * Skips applyDefaults: the text is black instead of defaultColor, and the view is clickable
     * and enabled with the given listener.
     */
    public MiTextView(Context context, View.OnClickListener onClickListener) {
        super(context);
        //默认该view是可以点击的
        this.setClickable(true);
        this.setEnabled(true);
        // Setting the id to hashCode() lets alignTop, leftOf and rightOf on another MiTextView
        // target this view, since they pass the anchor's hashCode() as the rule's id.
        this.setId(this.hashCode());
        // The one-argument setTextSize is in scaled pixels (sp), so this is 16sp.
        this.setTextSize(16);
        //默认黑色字体
        this.setTextColor(Color.BLACK);
        this.setText("");
        this.setOnClickListener(onClickListener);
    }

    private void applyDefaults(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 1191, new Class[]{Context.class}, void.class).isSupported) {
            return;
        }
        this.setTextSize(16);
        this.setTextColor(defaultColor);
        // Gives the same hashCode-based id as the click-listener constructor, so views built
        // either way can serve as anchors.
        this.setId(this.hashCode());
    }

    private void initLayoutParams() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1192, new Class[0], void.class).isSupported) {
            return;
        }
        //默认为wrap_content
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    }

    private void ensureLayoutParams() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1194, new Class[0], void.class).isSupported) {
            return;
        }
        // Keeps layoutParams non-null before any addRule call, which would otherwise throw.
        if (layoutParams == null)
            initLayoutParams();
    }

    @Override
    public void setMiLayoutParam(RelativeLayout.LayoutParams layoutBase) {
        if (PatchProxy.proxy(new Object[]{layoutBase}, this, changeQuickRedirect, false, 1193, new Class[]{RelativeLayout.LayoutParams.class}, void.class).isSupported) {
            return;
        }
        ensureLayoutParams();
        // Replaces the current params outright, so any rules added earlier are dropped; later rule
        // calls add to layoutBase itself. A null argument leaves the field null, and the next rule
        // call starts again from fresh wrap_content params.
        layoutParams = layoutBase;
    }

    public RelativeLayout.LayoutParams getMiLayoutParam() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1195, new Class[0], RelativeLayout.LayoutParams.class);
        if (patchProxyResult.isSupported) {
            return (RelativeLayout.LayoutParams) patchProxyResult.result;
        }
        // Creates the params on first use, so this path never returns null.
        ensureLayoutParams();
        return layoutParams;
    }

    public int getDefaultColor() {
        return defaultColor;
    }

    public void setMiDrawableResource(Drawable drawable) {
        if (PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 1196, new Class[]{Drawable.class}, void.class).isSupported) {
            return;
        }
        // setBackgroundDrawable is the deprecated form of setBackground; a null drawable removes
        // the background.
        this.setBackgroundDrawable(drawable);
    }

    public void setMiText(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 1197, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        this.setText(title);
    }

    @Override
    public RelativeLayout.LayoutParams alignTop(View view) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1198, new Class[]{View.class}, RelativeLayout.LayoutParams.class);
        if (patchProxyResult.isSupported) {
            return (RelativeLayout.LayoutParams) patchProxyResult.result;
        }
        ensureLayoutParams();
        // The rule takes effect only if a sibling in the same RelativeLayout has the anchor's
        // hashCode() as its id; a null view throws at view.hashCode().
        layoutParams.addRule(RelativeLayout.ALIGN_TOP, view.hashCode());
        return layoutParams;
    }

    @Override
    public RelativeLayout.LayoutParams leftOf(View view) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1199, new Class[]{View.class}, RelativeLayout.LayoutParams.class);
        if (patchProxyResult.isSupported) {
            return (RelativeLayout.LayoutParams) patchProxyResult.result;
        }
        ensureLayoutParams();
        // Adds RelativeLayout.LEFT_OF against the anchor view's hashCode id.
        layoutParams.addRule(RelativeLayout.LEFT_OF, view.hashCode());
        return layoutParams;
    }

    @Override
    public RelativeLayout.LayoutParams rightOf(View view) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1200, new Class[]{View.class}, RelativeLayout.LayoutParams.class);
        if (patchProxyResult.isSupported) {
            return (RelativeLayout.LayoutParams) patchProxyResult.result;
        }
        ensureLayoutParams();
        // Like leftOf, this adds to the shared params, so leftOf and rightOf together place this
        // view between two anchors.
        layoutParams.addRule(RelativeLayout.RIGHT_OF, view.hashCode());
        return layoutParams;
    }

    @Override
    public RelativeLayout.LayoutParams alignParentLeft() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1202, new Class[0], RelativeLayout.LayoutParams.class);
        if (patchProxyResult.isSupported) {
            return (RelativeLayout.LayoutParams) patchProxyResult.result;
        }
        ensureLayoutParams();
        // The one-argument addRule sets the rule to true; calling this together with
        // alignParentRight pins both edges to the parent.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        return layoutParams;
    }

    @Override
    public RelativeLayout.LayoutParams alignParentRight() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1201, new Class[0], RelativeLayout.LayoutParams.class);
        if (patchProxyResult.isSupported) {
            return (RelativeLayout.LayoutParams) patchProxyResult.result;
        }
        ensureLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        return layoutParams;
    }

    @Override
    public RelativeLayout.LayoutParams alignParentBottom() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1203, new Class[0], RelativeLayout.LayoutParams.class);
        if (patchProxyResult.isSupported) {
            return (RelativeLayout.LayoutParams) patchProxyResult.result;
        }
        ensureLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        return layoutParams;
    }

    @Override
    public RelativeLayout.LayoutParams centerInParent() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1204, new Class[0], RelativeLayout.LayoutParams.class);
        if (patchProxyResult.isSupported) {
            return (RelativeLayout.LayoutParams) patchProxyResult.result;
        }
        ensureLayoutParams();
        // Centres both ways.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        return layoutParams;
    }
}
