/*
 * Provides the bundled ringtone and notification sounds and the operations on them: building the
 * in-memory catalogs, measuring a raw audio resource, copying a resource to a folder on external
 * storage, registering that file in the media store and as a system default, and sharing it or
 * opening the market page. The save methods return the copied File, which is what addToMediaStore
 * and shareFile take. A null return means nothing was written, and shareFile turns that into a
 * toast. All methods are static and keep no state between calls.
 */
package com.melsatec.iphoneringtonesremix.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import com.best.iphone.ringtone.remix.iphone_ringtones_remix.R;
import com.crashlytics.android.Crashlytics;
import com.melsatec.iphoneringtonesremix.notifications.NotificationItem;
import com.melsatec.iphoneringtonesremix.ringtones.Ringtone;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class RingtoneCatalog {

    /**
     * Builds a new list of 37 entries on each call, in insertion order. That order does not follow
     * the ids, which run from 1 to 49 with gaps, so an id cannot be used as a list index.
     */
    public static List<Ringtone> getRingtones(){
        List<Ringtone> ringtones = new ArrayList<>();
        Ringtone ringtone;
        ringtone = new Ringtone(3, "Phone 6 Plus", R.raw.iphone_6_plus);
        ringtones.add(ringtone);

        ringtone = new Ringtone(5, "Phone 5 Original", R.raw.iphone_5_original);
        ringtones.add(ringtone);

        ringtone = new Ringtone(7, "Phone 7", R.raw.iphone7__2016);
        ringtones.add(ringtone);

        ringtone = new Ringtone(8, "Phone 4s", R.raw.iphone_4s_hq);
        ringtones.add(ringtone);

        ringtone = new Ringtone(9, "Phone remix", R.raw.iphone_remix1);
        ringtones.add(ringtone);

        ringtone = new Ringtone(10, "Phone 6 Dubstep", R.raw.iphone_6_dubstep);
        ringtones.add(ringtone);

        ringtone = new Ringtone(11, "Phone Minions", R.raw.iphone_minions);
        ringtones.add(ringtone);

        ringtone = new Ringtone(45, "See You Again", R.raw.seeyouagain_ar12_rmx);
        ringtones.add(ringtone);

        ringtone = new Ringtone(48, "Love me like you do", R.raw.like_you_do___reggae);
        ringtones.add(ringtone);

        ringtone = new Ringtone(12, "Phone Ring", R.raw.iphone_ring);
        ringtones.add(ringtone);

        ringtone = new Ringtone(40, "Pirates Of Caribbean", R.raw.pirates_of_caribbean);
        ringtones.add(ringtone);

        ringtone = new Ringtone(47, "White Iverson", R.raw.white_iverson_remix);
        ringtones.add(ringtone);

        ringtone = new Ringtone(13, "Phone 6 Remix", R.raw.iphone_6_remix);
        ringtones.add(ringtone);

        ringtone = new Ringtone(2, "Phone 6s Remix", R.raw.iphone_6s_remix_v3);
        ringtones.add(ringtone);

        ringtone = new Ringtone(14, "Phone 6", R.raw.iphone_6);
        ringtones.add(ringtone);

        ringtone = new Ringtone(15, "Phone 6 Ringtone", R.raw.iphone_6_ringtone);
        ringtones.add(ringtone);

        ringtone = new Ringtone(18, "Whatsapp Remix", R.raw.whatsapp_remix);
        ringtones.add(ringtone);

        ringtone = new Ringtone(19, "Welcome 2017", R.raw.welcome_2015_);
        ringtones.add(ringtone);

        ringtone = new Ringtone(23, "Let Me Love you", R.raw.let_me_love_you);
        ringtones.add(ringtone);

        ringtone = new Ringtone(16, "Fur Elise Dubstep", R.raw.fur_elise_dubstep);
        ringtones.add(ringtone);

        ringtone = new Ringtone(27, "Marimba Phone", R.raw.marimba_iphone);
        ringtones.add(ringtone);

        ringtone = new Ringtone(28, "Black Beatles", R.raw.black_beatles);
        ringtones.add(ringtone);

        ringtone = new Ringtone(30, "Fire Stone", R.raw.fire_stone);
        ringtones.add(ringtone);

        ringtone = new Ringtone(1, "Phone 6 original", R.raw.iphone_6_original);
        ringtones.add(ringtone);

        ringtone = new Ringtone(31, "Guitar", R.raw.guitar_2012);
        ringtones.add(ringtone);

        ringtone = new Ringtone(34, "New Electronica 2017", R.raw.new_electronica_2017);
        ringtones.add(ringtone);

        ringtone = new Ringtone(6, "Phone 5s", R.raw.iphone_5s);
        ringtones.add(ringtone);

        ringtone = new Ringtone(35, "Bass Dj", R.raw.bass_dj);
        ringtones.add(ringtone);

        ringtone = new Ringtone(37, "Phone Original Tone", R.raw.iphone_original_tone);
        ringtones.add(ringtone);

        ringtone = new Ringtone(39, "Fast Car Marimba", R.raw.fast_car_marimba);
        ringtones.add(ringtone);

        ringtone = new Ringtone(41, "We dont talk anymore", R.raw.we_dont_talk_anymor);
        ringtones.add(ringtone);

        ringtone = new Ringtone(42, "Shape of You", R.raw.shape_of_you_remix);
        ringtones.add(ringtone);

        ringtone = new Ringtone(43, "Police", R.raw.police_remix_2);
        ringtones.add(ringtone);

        ringtone = new Ringtone(44, "Despacito Marimba", R.raw.despacito_marimba);
        ringtones.add(ringtone);

        ringtone = new Ringtone(46, "Panda Marimba", R.raw.panda_marimba_remix);
        ringtones.add(ringtone);

        ringtone = new Ringtone(4, "Phone", R.raw.iphone);
        ringtones.add(ringtone);

        ringtone = new Ringtone(49, "Panda", R.raw.panda);
        ringtones.add(ringtone);


        return ringtones;
    }

    /**
     * Notification entries carry only a title and a raw resource id, and saveNotification reads
     * that id back through getId.
     */
    public static List<NotificationItem> getNotifications(){
        List<NotificationItem> notifications = new ArrayList<>();
        NotificationItem notification;

        notification = new NotificationItem("Bamboo", R.raw.notification_bamboo);
        notifications.add(notification);

        notification = new NotificationItem("Circles", R.raw.notification_circles);
        notifications.add(notification);

        notification = new NotificationItem("Notification", R.raw.iphonenoti_c);
        notifications.add(notification);

        notification = new NotificationItem("3 Tone Notification", R.raw.three_tone_notification);
        notifications.add(notification);

        notification = new NotificationItem("Jingle Bells SMS", R.raw.jingle_bells_sms);
        notifications.add(notification);

        notification = new NotificationItem("Solemn", R.raw.solemn);
        notifications.add(notification);

        notification = new NotificationItem("Chord", R.raw.notification_chord);
        notifications.add(notification);

        notification = new NotificationItem("Cool Notification 2", R.raw.cool_notification_2);
        notifications.add(notification);

        notification = new NotificationItem("Maramba", R.raw.maramba0);
        notifications.add(notification);

        notification = new NotificationItem("Aurora", R.raw.notification_aurora);
        notifications.add(notification);

        return notifications;
    }


    /**
     * get the track audio duration in milli seconds
     * */
    public static int getDuration(Context context,int resourceId){

        // Addresses the raw resource by URI so MediaMetadataRetriever and MediaPlayer can open it
        // without a file path.
        String path = "android.resource://"+context.getPackageName()+"/"+resourceId;
        MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
        metaRetriever.setDataSource(context, Uri.parse(path));
        // The duration comes back as a decimal string of milliseconds, or null when the container
        // does not report it.
        String out = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        // release is declared to throw IOException, so it is wrapped here; a failure is only
        // printed, and the duration already read is still used.
        try {
            metaRetriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Fallback when the metadata has no duration: creating a MediaPlayer yields the length
        // from the decoded stream, and the player is released at once to free the decoder.
        if(out == null){
            MediaPlayer mp = MediaPlayer.create(context, Uri.parse(path));
            int duration = mp.getDuration();
            mp.release();
            return duration;
        }
        else{
            // Example: a metadata value of "30500" returns 30500, that is 30.5 seconds.
            return Integer.parseInt(out);
        }
    }



    /**
     * Copies a ringtone's raw resource into the ringtone directory as its name plus ".mp3" and
     * returns that file. It returns null if the folder cannot be made or the copy throws
     * IOException, and it overwrites an earlier file of the same name.
     */
    public static File saveRingtone(Context context, Ringtone ringtone){
        File file = null;
        try {
            String path = getRingtoneDirectory();
            File f = new File(path);
            // mkdirs is true only when it creates the folder, so isDirectory covers a folder that
            // already exists; if both are false nothing is written.
            if(f.mkdirs() || f.isDirectory()){
                // Example: "Phone 7" becomes "Phone 7.mp3"; the name is used as is, so entries
                // with equal names share one file.
                String fileName = ringtone.getName()+".mp3";
                path = path + File.separator + fileName;
                file = copyResource(context, ringtone.getResId(), path);
            }
        }
        catch (IOException e){
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Same steps as saveRingtone, but the file goes to the notification directory and is named
     * from the title, e.g. "Bamboo.mp3".
     */
    public static File saveNotification(Context context, NotificationItem notification){
        File file = null;
        try {
            String path = getNotificationDirectory();
            File f = new File(path);
            if(f.mkdirs() || f.isDirectory()){
                String fileName = notification.getTitle()+".mp3";
                path = path + File.separator + fileName;
                file = copyResource(context, notification.getId(), path);
            }
        }
        catch (IOException e){
            e.printStackTrace();
        }
        return file;
    }
    /**
     * Streams a raw resource into a new or truncated file at path and returns that File.
     * IOExceptions propagate to the save methods, which turn them into null.
     */
    private static File copyResource(Context context, int resourceId, String path) throws IOException{

        File file = new File(path);
        FileOutputStream out = new FileOutputStream(file);
        InputStream in = context.getResources().openRawResource(resourceId);

        byte[] buff = new byte[1024];
        int read = 0;

        try {
            // read returns -1 at end of stream, which ends the loop. Only the count actually read
            // is written, so a short last chunk adds no padding.
            while ((read = in.read(buff)) > 0) {
                out.write(buff, 0, read);
            }
        } finally {
            in.close();
            out.close();
        }
        return file;
    }

    /**
     * Both directories sit under the root of shared external storage, in one app folder with a
     * subfolder per kind of sound.
     */
    public static String getRingtoneDirectory() {
        return Environment.getExternalStorageDirectory() + "/iPhoneRingtoneRemix/Ringtone";
    }
    public static String getNotificationDirectory() {
        return Environment.getExternalStorageDirectory() + "/iPhoneRingtoneRemix/Notifications";
    }

    /**
     * Registers a saved file in the media store and makes it the system default for one sound
     * type. All three flags are stored on the row. The default goes to ringtone if that flag is
     * set, else to notification if set, and else to alarm, even when all three are false.
     */
    public static void addToMediaStore(Context context, File file, boolean ringtone, boolean alarm, boolean notification){

        ContentValues values = new ContentValues();
        // Keeps the text before the first dot, drops a fixed prefix, turns underscores into spaces
        // and upper-cases the rest. Example: "fire_stone.mp3" gives FIRE STONE, and "Phone
        // 6.5.mp3" gives PHONE 6.
        String title = file.getName().split("\\.")[0].replace("iphone_ringtone_", "").replaceAll("_", " ").toUpperCase();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, "iphone ringtones remix: "+title);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        values.put(MediaStore.Audio.AudioColumns.ARTIST, context.getString(R.string.app_name));
        values.put(MediaStore.Audio.Media.IS_RINGTONE, ringtone);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, notification);
        values.put(MediaStore.Audio.Media.IS_ALARM, alarm);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);

        try {
            // Removes any row already holding this path, so saving the same file again replaces
            // its entry rather than adding a second. A failure here is logged, and the insert
            // still runs.
            context.getContentResolver().delete(MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath()), MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()});
        }
        catch (Exception ex){
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
        int setAsType;
        if(ringtone){
            setAsType = RingtoneManager.TYPE_RINGTONE;
        }
        else if(notification){
            setAsType = RingtoneManager.TYPE_NOTIFICATION;
        }
        else{
            setAsType = RingtoneManager.TYPE_ALARM;
        }
        try {
            // The insert returns the new row's content URI, which is set straight away as the
            // default for the chosen type. Any exception from either step is printed and reported
            // to Crashlytics, not rethrown.
            RingtoneManager.setActualDefaultRingtoneUri(context, setAsType, context.getContentResolver().insert(MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath()), values));
        }
        catch (Exception ex){
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }



    }

    public static void openMarketPage(Context context){
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.app_market_url)));
        // Starts the intent only when some installed app can handle the market URL; otherwise a
        // toast explains that no app was found.
        if(intent.resolveActivity(context.getPackageManager()) != null){
            context.startActivity(intent);
        }
        else {
            Toast.makeText(context, R.string.no_app_found_to_perform_this_action, Toast.LENGTH_SHORT).show();
        }

    }


    public static void shareFile(Context context, File file){
        // A null file, as returned by a failed save, shows an error toast instead of opening the
        // chooser.
        if(file != null){
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            // Attaches the file as a file-scheme URI with type audio/mp3, and the system chooser
            // lets the user pick the target app.
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            share.setType("audio/mp3");
            context.startActivity(Intent.createChooser(share, "Share with"));
        }
        else {
            Toast.makeText(context, "Oops! Something wrong happened", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Writes the ringtone to external storage on every call, replacing any earlier copy, then
     * shares it or shows the error toast.
     */
    public static void shareRingtone(Context context, Ringtone ringtone){
        File file = saveRingtone(context, ringtone);
        shareFile(context, file);
    }

    /**
     * Same as shareRingtone, but for a notification sound in the notification directory.
     */
    public static void shareNotification(Context context, NotificationItem notification){
        File file = saveNotification(context, notification);
        shareFile(context, file);
    }


}
