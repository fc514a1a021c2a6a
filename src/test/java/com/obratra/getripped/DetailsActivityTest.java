/*
 * Robolectric tests of the exercise detail screen, opened through open() with the four extras a
 * workout row sends. The screen must show the title, the HTML description as plain text, both
 * images and the ad slot. Its music button must prefer the music app, then a market handler, then
 * the store's web page, depending on what can handle each.
 */
package com.obratra.getripped;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {

    private DetailsActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class)
                .putExtra("title", "Squat")
                .putExtra("image", R.drawable.squat)
                .putExtra("imageDetail", R.drawable.squat_detail)
                .putExtra("description", "<ul><li>Stand up</li><li>Sit down</li></ul>");
        // setup drives the activity through create, start and resume, so its views are attached
        // and visible when the tests read them.
        return Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheExercise() throws Exception {
        DetailsActivity activity = open();
        ImageView image = activity.findViewById(R.id.detail_image_view);
        ImageView detail = activity.findViewById(R.id.detail_image_view2);
        // Waits up to 100 rounds of 50 ms, about five seconds, for both drawables. Sleeping gives
        // work outside the main looper real time, and idling then delivers what it posted.
        for (int i = 0; i < 100 && (image.getDrawable() == null || detail.getDrawable() == null); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }

        assertEquals("Squat", ((TextView) activity.findViewById(R.id.detail_title_text_view)).getText().toString());
        assertEquals("Squat", activity.getSupportActionBar().getTitle());
        String description = ((TextView) activity.findViewById(R.id.detail_description_text_view)).getText().toString();
        // The extra holds two li items, so the visible text must hold both items and no raw tags,
        // which shows the markup was rendered rather than printed.
        assertTrue(description.contains("Stand up") && description.contains("Sit down") && !description.contains("<li>"));
        assertNotNull(image.getDrawable());
        assertNotNull(detail.getDrawable());
        assertTrue(activity.findViewById(R.id.adView5).isShown());
    }

    @Test
    public void musicButtonOpensTheAppOrTheStore() {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // With checkActivities on, startActivity throws for an intent that no registered activity
        // resolves, so each target below becomes startable only once a matching filter exists.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        packages.addActivityIfNotPresent(new ComponentName("browser", "Browser"));
        // With only an https handler, the click must fall back to the store's web page.
        packages.addIntentFilterForActivity(new ComponentName("browser", "Browser"), viewFilter("https"));

        DetailsActivity activity = open();
        activity.findViewById(R.id.spotify).performClick();
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.spotify.music"), shadowOf(activity).getNextStartedActivity().getData());
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").toString().contains("spotify"));

        // Once something handles market: URIs, the store link must be chosen over the web page.
        packages.addActivityIfNotPresent(new ComponentName("store", "Store"));
        packages.addIntentFilterForActivity(new ComponentName("store", "Store"), viewFilter("market"));
        activity.findViewById(R.id.spotify).performClick();
        assertEquals(Uri.parse("market://details?id=com.spotify.music"), shadowOf(activity).getNextStartedActivity().getData());

        PackageInfo music = new PackageInfo();
        music.packageName = "com.spotify.music";
        // With the music package installed and handling spotify: URIs, the click must open the
        // artist in the app itself.
        packages.installPackage(music);
        packages.addActivityIfNotPresent(new ComponentName("com.spotify.music", "Main"));
        packages.addIntentFilterForActivity(new ComponentName("com.spotify.music", "Main"), viewFilter("spotify"));
        activity.findViewById(R.id.spotify).performClick();
        assertEquals(Uri.parse("spotify:artist:6VOK8y6IeYRgdss2xlvzc3"), shadowOf(activity).getNextStartedActivity().getData());
    }

    /**
     * Includes CATEGORY_DEFAULT because implicit intents passed to startActivity only match
     * filters that declare it.
     */
    private static IntentFilter viewFilter(String scheme) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        return filter;
    }
}
