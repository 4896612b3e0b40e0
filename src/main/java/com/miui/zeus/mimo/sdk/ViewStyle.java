/*
 * Holds layout and appearance values for a view and carries them across a Parcel. writeToParcel
 * writes fourteen ints and then three booleans as single bytes in a fixed order, and the CREATOR's
 * readViewStyle reads them back in the same order, so both lists must change together. The fields
 * view, focusable, tintColor and tintMode are never written, so a copy read back from a Parcel
 * keeps their defaults.
 */
package com.miui.zeus.mimo.sdk;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

public class ViewStyle implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * createFromParcel delegates to readViewStyle and newArray delegates to newViewStyleArray,
     * each after first offering the call to PatchProxy under its own id.
     */
    public static final Creator<ViewStyle> CREATOR = new Creator() {
        public ChangeQuickRedirect changeQuickRedirect;

        public ViewStyle readViewStyle(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 3250,
                    new Class[]{Parcel.class}, ViewStyle.class);
            if (result.isSupported) {
                return (ViewStyle) result.result;
            }
            // The new instance starts from the field defaults, and the reads below overwrite only
            // the parcelled fields.
            ViewStyle viewStyle = new ViewStyle();
            viewStyle.alpha = source.readInt();
            viewStyle.width = source.readInt();
            viewStyle.height = source.readInt();
            viewStyle.backgroundColor = source.readInt();
            // Margins are read as left, right, top, bottom while paddings below are read as left,
            // top, right, bottom, mirroring writeToParcel exactly; a swap in one place alone would
            // exchange those values.
            viewStyle.marginLeft = source.readInt();
            viewStyle.marginRight = source.readInt();
            viewStyle.marginTop = source.readInt();
            viewStyle.marginBottom = source.readInt();
            viewStyle.paddingLeft = source.readInt();
            viewStyle.paddingTop = source.readInt();
            viewStyle.paddingRight = source.readInt();
            viewStyle.paddingBottom = source.readInt();
            viewStyle.gravity = source.readInt();
            viewStyle.elevation = source.readInt();
            // Any byte other than 1 reads as false; the writer only ever writes 1 or 0.
            viewStyle.clickable = source.readByte() == 1;
            viewStyle.visible = source.readByte() == 1;
            viewStyle.centered = source.readByte() == 1;
            return viewStyle;
        }

        @Override
        public Object createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 3252,
                    new Class[]{Parcel.class}, Object.class);
            if (result.isSupported) {
                return result.result;
            }
            return readViewStyle(source);
        }

        @Override
        public Object[] newArray(int size) {
            // The int size is boxed because the proxy takes its arguments as an Object array.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false,
                    3251, new Class[]{int.class}, Object[].class);
            if (result.isSupported) {
                return (Object[]) result.result;
            }
            return newViewStyleArray(size);
        }

        public ViewStyle[] newViewStyleArray(int size) {
            // The returned array holds only nulls until the Parcel fills it.
            return new ViewStyle[size];
        }
    };
    /**
     * Not parcelled, so it is always null in an instance created from a Parcel.
     */
    public View view = null;
    public int paddingLeft = 0, paddingTop = 0, paddingRight = 0, paddingBottom = 0;
    public int gravity = 0;
    public boolean centered = false;
    public int alpha = 255;
    public int width = -1, height = -1;
    public int marginLeft = 0, marginTop = 0, marginRight = 0, marginBottom = 0;
    public int elevation = 0;
    /**
     * The default is a color resource id, not an ARGB color value.
     */
    public int backgroundColor = android.R.color.black;
    /**
     * tintColor and tintMode are not parcelled and come back as -1 after a round trip.
     */
    public int tintColor = -1;
    public int tintMode = -1;

    /**
     * clickable and visible are parcelled and default to false; focusable is not parcelled.
     */
    public boolean clickable;
    public boolean focusable;
    public boolean visible;


    @Override
    public int describeContents() {
        // Zero means the parcelled data contains no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 3249,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        // A read or write out of this order shifts every later field; for example, swapping width
        // and height here would make a 100x50 style read back as 50x100.
        dest.writeInt(this.alpha);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeInt(this.backgroundColor);
        dest.writeInt(this.marginLeft);
        dest.writeInt(this.marginRight);
        dest.writeInt(this.marginTop);
        dest.writeInt(this.marginBottom);
        dest.writeInt(this.paddingLeft);
        dest.writeInt(this.paddingTop);
        dest.writeInt(this.paddingRight);
        dest.writeInt(this.paddingBottom);
        dest.writeInt(this.gravity);
        dest.writeInt(this.elevation);
        // Each boolean takes one byte, 1 for true and 0 for false, matching the == 1 checks on
        // read.
        dest.writeByte((byte) (this.clickable ? 1 : 0));
        dest.writeByte((byte) (this.visible ? 1 : 0));
        dest.writeByte((byte) (this.centered ? 1 : 0));
    }
}
