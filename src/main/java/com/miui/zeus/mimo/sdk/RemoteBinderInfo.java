/*
 * Parcelable carrier that sends ad details, a binder interface and a validity flag across
 * processes. writeToParcel writes type, the InfoPayload as JSON text, the binder's IBinder and the
 * flag as an int. The Parcel constructor reads a string, a strong binder and an int in that order,
 * takes type from getDefaultType rather than from the parcel, and passes the raw IBinder to
 * parseBinder, which subclasses override to produce T. CREATOR hands reading to ParcelReader.
 */
package com.miui.zeus.mimo.sdk;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import mimo_1011.text.codec.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteBinderInfo<T extends IInterface> implements Parcelable {
    private static final String logTag = StringDecoder.decode(new byte[]{}, "");
    /**
     * Filled by the overridable getDefaultType during construction; both constructors leave type
     * at this value.
     */
    public int type = getDefaultType();
    public InfoPayload info;
    /**
     * Stays null in the base class, because the base parseBinder returns null.
     */
    public T binder;
    /**
     * Sent as 1 or 0 by booleanToInt and read back through isPositive.
     */
    public boolean valid;

    /**
     * Holds eight text fields and turns them into a single JSON string, and back, using fixed keys
     * so they can travel as one parcel string.
     */
    public static class InfoPayload {
        private static final String titleKey = StringDecoder.decode(new byte[]{}, "");
        private static final String subtitleKey = StringDecoder.decode(new byte[]{}, "");
        private static final String iconUrlKey = StringDecoder.decode(new byte[]{}, "");
        private static final String sourceUrlKey = StringDecoder.decode(new byte[]{}, "");
        private static final String descKey = StringDecoder.decode(new byte[]{}, "");
        private static final String landingUrlKey = StringDecoder.decode(new byte[]{}, "");
        private static final String imageKey = StringDecoder.decode(new byte[]{}, "");
        private static final String extraKey = StringDecoder.decode(new byte[]{}, "");

        private String title;
        private String subtitle;
        private String iconUrl;
        private String sourceUrl;
        private String landingUrl;
        private String desc;
        private String image;
        private String extra;

        public InfoPayload(String title, String subtitle, String iconUrl, String sourceUrl, String landingUrl, String desc, String image, String extra) {
            this.title = title;
            this.subtitle = subtitle;
            this.iconUrl = iconUrl;
            this.sourceUrl = sourceUrl;
            this.landingUrl = landingUrl;
            this.desc = desc;
            this.image = image;
            this.extra = extra;
        }

        public String getTitle() {
            return title;
        }

        public String getSourceUrl() {
            return sourceUrl;
        }

        public String getDesc() {
            return desc;
        }

        public String getImage() {
            return image;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getExtra() {
            return extra;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getLandingUrl() {
            return landingUrl;
        }

        public String toJson() {
            JSONObject json = new JSONObject();
            try {
                // org.json leaves out any key whose value is null. fromJson's optString then
                // returns an empty string for it, so a null field comes back as empty text after a
                // round trip.
                json.put(titleKey, title);
                json.put(subtitleKey, subtitle);
                json.put(iconUrlKey, iconUrl);
                json.put(sourceUrlKey, sourceUrl);
                json.put(landingUrlKey, landingUrl);
                json.put(descKey, desc);
                json.put(imageKey, image);
                json.put(extraKey, extra);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return json.toString();
        }

        public static InfoPayload fromJson(String json) {
            try {
                // Text that is not a JSON object prints the stack trace and returns null. Missing
                // keys become empty strings through optString.
                JSONObject data = new JSONObject(json);
                return new InfoPayload(data.optString(titleKey), data.optString(subtitleKey), data.optString(iconUrlKey), data.optString(sourceUrlKey), data.optString(landingUrlKey), data.optString(descKey), data.optString(imageKey), data.optString(extraKey));
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    public static final Creator<RemoteBinderInfo> CREATOR = new Creator<RemoteBinderInfo>() {
        @Override
        public RemoteBinderInfo createFromParcel(Parcel in) {
            // Reading is handed to ParcelReader.readFromParcel; newArray only allocates the array.
            return ParcelReader.readFromParcel(in);
        }

        @Override
        public RemoteBinderInfo[] newArray(int size) {
            return new RemoteBinderInfo[size];
        }
    };

    public RemoteBinderInfo(Parcel in) {
        // A null parcel leaves the field initializer values in place: type from getDefaultType,
        // info and binder null, and valid false.
        if (in == null) {
            return;
        }
        type = getDefaultType();
        // Empty text written for a null info fails to parse in fromJson, so info is read back as
        // null.
        info = parseInfo(in.readString());
        binder = parseBinder(in.readStrongBinder());
        valid = isPositive(in.readInt());
    }

    public final InfoPayload parseInfo(String json) {
        try {
            // Any exception other than the JSONException that fromJson handles itself is logged
            // and turned into null, so unparcelling does not fail here.
            return InfoPayload.fromJson(json);
        } catch (Exception e) {
            Log.e(logTag, StringDecoder.decode(new byte[]{}, ""), e);
        }
        return null;
    }

    public InfoPayload getInfo() {
        return info;
    }

    public boolean isValid() {
        return valid;
    }

    public T getBinder() {
        return binder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(info != null ? info.toJson() : "");
        // Writes binder.asBinder(), or a null binder when binder is null.
        dest.writeStrongInterface(binder);
        dest.writeInt(booleanToInt(valid));
    }


    /**
     * ===================可重写扩展部分!
     * 以下为上述Binder类型的继承者实现的方法
     **/

    public RemoteBinderInfo(InfoPayload info, T binder, boolean valid) {
        // type keeps the value that the field initializer got from getDefaultType.
        this.info = info;
        this.binder = binder;
        this.valid = valid;
    }

    public int getDefaultType() {
        // Subclasses may override this; the value fills type in both constructors and is written
        // first by writeToParcel.
        return 0;
    }

    public int booleanToInt(boolean value) {
        return value ? 1 : 0;
    }

    public T parseBinder(IBinder binder) {
        // The base class discards the IBinder, so a plain RemoteBinderInfo read from a parcel has
        // a null binder.
        return null;
    }

    public boolean isPositive(int value) {
        // Any positive int gives true, and 0 or a negative value gives false. This is the reverse
        // of booleanToInt, which writes 1 or 0.
        return value > 0;
    }
}
