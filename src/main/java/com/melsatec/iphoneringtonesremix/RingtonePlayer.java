/*
 * Keeps at most one MediaPlayer alive. play releases any earlier player before creating and
 * starting a new one, and each player releases itself when its track completes. The shared object
 * exists only after ensureInstance has been called.
 */
package com.melsatec.iphoneringtonesremix;

import android.content.Context;
import android.media.MediaPlayer;

public class RingtonePlayer {


    private MediaPlayer mediaPlayer;
    private int resourceId;

    private static RingtonePlayer instance;

    public static void ensureInstance(){
        if(instance == null){
            instance = new RingtonePlayer();
        }
    }
    private RingtonePlayer(){

    }

    /**
     * Returns null if ensureInstance has not run yet.
     */
    public static RingtonePlayer getInstance() {
        return instance;
    }

    public void stop(){
        if(mediaPlayer != null){
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
    public MediaPlayer play(Context context, int resourceId){
        stop();
        this.resourceId = resourceId;
        mediaPlayer = MediaPlayer.create(context, resourceId);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stop();
            }
        });
        mediaPlayer.start();
        return mediaPlayer;
    }

    /**
     * Null when nothing is playing, after stop, or once a track has finished.
     */
    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }


}
