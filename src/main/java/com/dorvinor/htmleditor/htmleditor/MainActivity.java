/*
 * Hosts the app's single fragment container and the interstitial ad. onCreate wires the shared
 * analytics Tracker, the InterstitialAd with its listener and a delayed first load, then either
 * restores the saved content fragment or installs a TextEditorFragment. The resumed flag, set in
 * onResume and cleared in onPause, gates showInterstitialIfReady. Both the listener's onAdLoaded
 * and onResume call it, so an ad that finishes loading while paused waits for the next resume.
 * contentFragment is public state that the file manager replaces.
 */
package com.dorvinor.htmleditor.htmleditor;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dorvinor.htmleditor.htmleditor.analytics.AnalyticsApplication;
import com.dorvinor.htmleditor.htmleditor.te.TextEditorFragment;

public class MainActivity extends AppCompatActivity {
    private boolean resumed;
    public String contentPath;
    InterstitialAd interstitialAd;
    private Tracker tracker;
    private boolean adsEnabled = true;
    private boolean adsLoaded = false;
    public Fragment contentFragment;
    private Uri launchUri;


    public final void sendScreenView(String screenName) {
        tracker.set("&cd", screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public final void showInterstitialIfReady() {
        if (resumed && this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();

        }
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = this.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Back is passed to the editor as a "quit" action, and the default back handling is
        // skipped.
        if (fragment instanceof TextEditorFragment) {
            ((TextEditorFragment) fragment).handleAction("quit");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);


        // Obtain the shared Tracker instance.
        AnalyticsApplication application = (AnalyticsApplication) this.getApplication();
        tracker = application.getTracker();
        tracker.a(true);
        tracker.a = true;


        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
        interstitialAd.setAdListener(new InterstitialAdListener(MainActivity.this));


        Handler adHandler = new Handler();
        // At 20000 ms the first ad request waits 20 seconds after creation; the listener schedules
        // every later request.
        adHandler.postDelayed(new InitialAdLoadTask(MainActivity.this), 20000);
        this.launchUri = getIntent().getData();

        if (findViewById(R.id.fragment_container) != null) {
            // On recreation the fragment manager already restores its fragments, so only the
            // reference saved under "mContent" is taken back and no new fragment is added.
            if (bundle != null) {
                contentFragment = getSupportFragmentManager().getFragment(bundle, "mContent");
                return;
            }
            this.contentFragment = new TextEditorFragment();
            if (launchUri!=null){

                // Only the path is kept; contentPath stays null when the activity is launched
                // without data.
                contentPath = launchUri.getPath();
            }
            getSupportFragmentManager().beginTransaction().replace(this.contentFragment).commit();




        }
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Keep the content fragment for onCreate to take back.
        getSupportFragmentManager().putFragment(bundle, "mContent", contentFragment);
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }


    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        this.sendScreenView("MainActivity");
        this.showInterstitialIfReady();

    }
}
