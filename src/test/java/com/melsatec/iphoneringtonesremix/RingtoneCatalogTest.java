/*
 * Checks that RingtoneCatalog.getDuration uses the player's duration (500 ms, from
 * answerMediaDurations) when the metadata retriever knows nothing about the sound, and uses the
 * retriever's value once one is registered.
 */
package com.melsatec.iphoneringtonesremix;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.media.MediaMetadataRetriever;

import com.best.iphone.ringtone.remix.iphone_ringtones_remix.R;
import com.melsatec.iphoneringtonesremix.utils.RingtoneCatalog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

@RunWith(RobolectricTestRunner.class)
public class RingtoneCatalogTest {

  @Test
  public void durationComesFromTheMetadataOrElseFromThePlayer() {
    Context app = RuntimeEnvironment.getApplication();
    AppLauncher.answerMediaDurations();
    assertEquals(500, RingtoneCatalog.getDuration(app, R.raw.panda));

    // Metadata is keyed by the android.resource URI of the raw id; after this the retriever
    // answers 1234, which wins over the player's 500.
    ShadowMediaMetadataRetriever.addMetadata(
        "android.resource://" + app.getPackageName() + "/" + R.raw.panda,
        MediaMetadataRetriever.METADATA_KEY_DURATION, "1234");
    assertEquals(1234, RingtoneCatalog.getDuration(app, R.raw.panda));
  }
}
