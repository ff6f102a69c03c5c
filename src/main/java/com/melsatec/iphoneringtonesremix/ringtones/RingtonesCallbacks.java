/*
 * Callbacks the host implements for the ringtone and notification lists; RingtonesFragment
 * forwards more-clicks and playback requests through them.
 */
package com.melsatec.iphoneringtonesremix.ringtones;

import com.melsatec.iphoneringtonesremix.notifications.NotificationItem;

public interface RingtonesCallbacks {
	void onNotificationSelected(NotificationItem notification);

	void onRingtoneMoreClicked(Ringtone ringtone);

	void onPlaybackRequested();

	void onNotificationPlaybackRequested();
}
