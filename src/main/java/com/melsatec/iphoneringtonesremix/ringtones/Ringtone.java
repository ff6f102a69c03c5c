/*
 * Holds one ringtone's id, name and audio resource together with mutable playback flags and a
 * saved position, which the list adapter reads and writes as the user plays, pauses and resumes
 * it.
 */
package com.melsatec.iphoneringtonesremix.ringtones;

import com.melsatec.iphoneringtonesremix.MainApp;
import com.melsatec.iphoneringtonesremix.utils.RingtoneCatalog;

public class Ringtone {

	private int id;
	private String name;
	private int resId;
	private int duration;
	private boolean playing;
	private boolean paused;
	/**
	 * Progress captured from the row's progress animator on pause, in milliseconds of that
	 * animator's play time.
	 */
	private long playTime;

	public Ringtone() {
	}

	public Ringtone(int id, String name, int resId) {
		this.id = id;
		this.name = name;
		this.resId = resId;
		// Duration is looked up once here, not on each getDuration call, and becomes the progress
		// bar maximum.
		this.duration = RingtoneCatalog.getDuration(MainApp.getInstance(), resId);
	}

	public String getName() {
		return name;
	}

	public int getResId() {
		return resId;
	}

	public boolean isPlaying() {
		return playing;
	}

	public void setPlaying(boolean playing) {
		this.playing = playing;
	}

	public int getDuration() {
		return duration;
	}

	public boolean isPaused() {
		return paused;
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	public long getPlayTime() {
		return playTime;
	}

	public void setPlayTime(long playTime) {
		this.playTime = playTime;
	}
}
