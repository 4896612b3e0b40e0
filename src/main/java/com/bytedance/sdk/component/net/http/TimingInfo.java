/*
 * Plain holder for a network call's start, end and elapsed times, exposed through NetTiming. The
 * setters store each value independently, so elapsed is not computed from start and end and must
 * be set by the caller.
 */
package com.bytedance.sdk.component.net.http;

import com.bytedance.sdk.component.image.NetTiming;
import com.bytedance.sdk.openadsdk.ats.ATSMethod;

public class TimingInfo implements NetTiming {

    private long start;

    private long end;

    private long elapsed;

    @Override
    @ATSMethod(1)
    public long getStart() {
        return this.start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    @Override
    @ATSMethod(2)
    public long getEnd() {
        return this.end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    @Override
    @ATSMethod(3)
    public long getElapsed() {
        return this.elapsed;
    }

    public void setElapsed(long elapsed) {
        this.elapsed = elapsed;
    }

}
