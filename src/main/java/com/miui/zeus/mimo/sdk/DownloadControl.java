/*
 * Pauses, resumes or cancels a download in progress.
 */
package com.miui.zeus.mimo.sdk;

public interface DownloadControl {
    void pause();

    void resume();

    void cancel();
}
