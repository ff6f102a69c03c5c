/*
 * Holds one notification sound's title and id, plus the playback state its list row shows: whether
 * it is playing or paused, its length, and a saved position. The length is read once, at
 * construction, from the ringtone catalog through the application instance, so that instance must
 * be ready first. The flags start false and the position at zero; the adapter and the fragment
 * change them as the user plays, pauses or resumes, or as a sound completes.
 */
package com.melsatec.iphoneringtonesremix.notifications;

import com.melsatec.iphoneringtonesremix.MainApp;
import com.melsatec.iphoneringtonesremix.utils.RingtoneCatalog;

public class NotificationItem {
    private String title;
    private int id;
    private boolean playing;
    private boolean paused;
    /**
     * Used by the adapter both as the progress bar's maximum and as the animator's length, in
     * milliseconds.
     */
    private int duration;
    /**
     * Pause point copied from the progress animator's elapsed play time, and written back into a
     * new animator on resume.
     */
    private long position;

    public NotificationItem(String title, int id) {
        this.title = title;
        this.id = id;
        duration = RingtoneCatalog.getDuration(MainApp.getInstance(), id);
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public int getDuration() {
        return duration;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }
}
