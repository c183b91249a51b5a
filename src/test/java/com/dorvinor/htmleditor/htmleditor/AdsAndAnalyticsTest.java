/*
 * Robolectric tests that launch MainActivity through App and move the main looper's fake clock
 * forward with after(). They check when the interstitial becomes loaded: about 20 s after launch,
 * 300 s after a shown ad, and 30 s after a failed load. They also check that a stored
 * "adClickedOn" day keeps the ad away. The last test reads the "Analytics" log tag and checks the
 * screen names it reports.
 */
package com.dorvinor.htmleditor.htmleditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The interstitial ad's schedule, and screen views. */
@RunWith(RobolectricTestRunner.class)
public class AdsAndAnalyticsTest {
    private ActivityController<MainActivity> controller;

    private void after(Duration time) {
        // Runs every main-looper task that falls due within this span of fake time, so scheduled
        // ad loads fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    private boolean loaded() {
        return controller.get().interstitialAd.isLoaded();
    }

    /** Launches, with the app in the background so that a loaded ad stays loaded. */
    private void launchPaused(String adClickedOn) {
        controller = App.launch(null);
        if (adClickedOn != null) {
            // commit writes synchronously, so the value is stored before the clock is advanced.
            controller.get().getPreferences(0).edit().putString("adClickedOn", adClickedOn).commit();
        }
        controller.pause();
    }

    @Test
    public void adLoadsAfter20sShowsInFrontAndReloadsAfterClosingOrFailing() {
        launchPaused(null);
        // The 19.5 s and 20.5 s checks pin the first load to within half a second of 20 s.
        after(Duration.ofMillis(19500));
        assertFalse(loaded());
        after(Duration.ofSeconds(1));
        assertTrue(loaded());
        // Resuming the activity shows the loaded ad, so it no longer counts as loaded.
        controller.resume();
        assertFalse(loaded());

        controller.pause();
        after(Duration.ofMillis(299500));
        assertFalse(loaded());
        after(Duration.ofSeconds(1));
        assertTrue(loaded());

        controller.resume();
        controller.pause();
        // Error code 3 is passed straight to the listener to simulate a failed load. A retry is
        // then expected after 30 s instead of 300 s.
        new InterstitialAdListener(controller.get()).onAdFailedToLoad(3);
        after(Duration.ofMillis(29500));
        assertFalse(loaded());
        after(Duration.ofSeconds(1));
        assertTrue(loaded());
    }

    @Test
    public void noAdOnTheDayOneWasClicked() {
        launchPaused(null);
        new InterstitialAdListener(controller.get()).onAdLeftApplication();
        // Relaunches with the day the click just stored, so the new activity sees an ad clicked on
        // its own day.
        launchPaused(controller.get().getPreferences(0).getString("adClickedOn", null));
        after(Duration.ofSeconds(20));
        assertFalse(loaded());

        // A day long past counts as not today, so the ad loads again after 20 s.
        launchPaused("2000-1-1");
        after(Duration.ofSeconds(20));
        assertTrue(loaded());
    }

    private List<String> screens() {
        List<String> screens = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            // Keeps only the letters after the last "&cd=", so "...&cd=TextEditor&t=1" becomes
            // "TextEditor". A message with no "&cd=" is kept whole.
            screens.add(item.msg.replaceAll(".*&cd=([A-Za-z]+).*", "$1"));
        }
        return screens;
    }

    @Test
    public void screenViewsReachTheTracker() {
        MainActivity activity = App.launch(null).get();
        // containsAll is used because launch logs more than one screen view.
        assertTrue(screens().containsAll(List.of("MainActivity", "TextEditor")));
        App.pick(activity, "Open");
        assertEquals("FileManager", screens().get(screens().size() - 1));
        activity.onBackPressed();
        App.pick(activity, "View");
        assertEquals("HTMLViewer", screens().get(screens().size() - 1));
    }
}
