package com.miui.zeus.mimo.sdk;

/**
 * What a remote download entry ({@link AdDownloadData#toAdInfo()}) tells about the ad it shows.
 */
public class DownloadInfo {
    public RemoteBinderInfo.InfoPayload adInfo;
    /**
     * Width and height as the remote entry gives them.
     */
    public int width;
    public int height;
    public boolean silent;
    public boolean muted;
}
