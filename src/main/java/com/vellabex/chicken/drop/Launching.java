/*
 * Hosts the game on Android. onCreate wraps the libGDX view built from a new Game in a
 * RelativeLayout with a smart banner ad pinned top-centre. It also loads an interstitial ad that
 * reloads itself each time it is closed. The game reaches the platform through public methods:
 * showAds posts to a Handler so visibility changes run on the main thread, showOrLoadInterstital
 * runs on the UI thread, and the static helpers (toast, rate, more apps, share) post Runnables to
 * the static gameView. Those statics rely on gameView and context assigned in onCreate, so they
 * cannot be used before it has run.
 */
package com.vellabex.chicken.drop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import base.Game;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class Launching extends AndroidApplication {

    /**
     * Static so the static helpers can post work to the view's UI thread without an instance.
     */
    static View gameView;
    public static Context context;
    private InterstitialAd interstitial;
    AdView adView;
    Activity ctx;
    /**
     * Message codes carried in msg.what; showAds chooses between them.
     */
    private final int SHOW_ADS = 1;
    private final int HIDE_ADS = 0;
    protected Handler handler;
    public static int adCounter = 1;

    public Launching() {
        // The activity is constructed on the main thread, so this Handler is bound to its looper
        // and handleMessage can touch adView safely from there.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case SHOW_ADS: {
                        adView.setVisibility(View.VISIBLE);
                        break;
                    }
                    case HIDE_ADS: {
                        adView.setVisibility(View.GONE);
                        break;
                    }
                }
            }
        };
    }

    private void admobInterestialAds() {
        interstitial = new InterstitialAd(this);
        // Insert the Ad Unit ID
        interstitial.setAdUnitId(getString(R.string.INTERESTIAL_AD_UNIT_ID));
        // Requesting a new ad when one is closed keeps an ad ready for the next
        // showOrLoadInterstital call.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                AdRequest adRequest = new AdRequest.Builder().build();
                // Load the interstitial ad
                interstitial.loadAd(adRequest);
            }
        });
        // Create ad request
        AdRequest adRequest = new AdRequest.Builder().build();
        // Begin loading your interstitial
        interstitial.loadAd(adRequest);
    }

    public void showOrLoadInterstital() {
        try {
            runOnUiThread(new Runnable() {
                public void run() {
                    // If no ad has finished loading, the call does nothing; any exception from
                    // posting is swallowed by the empty catch.
                    if (interstitial.isLoaded())
                        interstitial.show();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Function to load the banner and interstitial ads
     */
    private void setupAds() {
        // adView is created here, so setupAds must run before onCreate adds adView to the layout.
        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(getString(R.string.BANNER_AD_UNIT_ID));
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        admobInterestialAds();
    }

    public void showAds(boolean isVisible) {
        // Sending a message instead of setting visibility directly lets the game thread call this.
        handler.sendEmptyMessage(isVisible ? SHOW_ADS : HIDE_ADS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        context = this;
        ctx = this;
        RelativeLayout layout = new RelativeLayout(this);

        // initializeForView builds the GL view and starts the Game lifecycle with this activity
        // passed in.
        gameView = initializeForView(new Game(this), config);
        layout.addView(gameView);

        gameView.setKeepScreenOn(true);

        // Must precede the addView below because adView is still null until setupAds runs.
        setupAds(); // This will setup our ads
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        layout.addView(adView, adParams);
        setContentView(layout);

        // The banner starts visible; the game can hide it later through showAds(false).
        showAds(true);

    }

    public static void showToast(final String text) {
        // Posting to the game view runs the toast on the UI thread.
        gameView.post(new Runnable() {
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void rate() {
        gameView.post(new Runnable() {
            public void run() {
                // Opens the store page for this package; without a connection only a toast is
                // shown.
                if (isNetConnected(context)) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } else {
                    Toast.makeText(context, "Please enable wifi or data from settings", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    public static void moreapps() {

        gameView.post(new Runnable() {
            public void run() {
                // Both branches only show a toast; no store page is opened here.
                if (isNetConnected(context)) {
                    Toast.makeText(context, "Please rate this game by 5 star", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(context, "Please enable wifi or data from settings", Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    static boolean isNetConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // Reports online only when an active network exists and is both available and connected.
        if (connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {
            return true;
        } else
            return false;
    }

    public static void shareApp() {
        gameView.post(new Runnable() {
            public void run() {
                // Without a connection nothing happens, not even a toast.
                if (isNetConnected(context)) {
                    String textMessage = context.getResources().getString(R.string.app_name);
                    Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(android.content.Intent.EXTRA_SUBJECT, textMessage);
                    intent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
                    Intent chooser = Intent.createChooser(intent, "Share using");
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(chooser);

                }
            }
        });
    }

    public static void shareOn(final String type) {
        gameView.post(new Runnable() {
            public void run() {
                // Always shares the same fixed store search address, whatever the type.
                String url = "https://play.google.com/store/search?q=pub:example%20studio";
                share(type, url);
            }
        });
    }

    @SuppressLint("DefaultLocale")
    public static void share(String type, String url) {
        try {
            List<Intent> targetedShareIntents = new ArrayList<Intent>();
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            List<ResolveInfo> resInfo = context.getPackageManager()
                    .queryIntentActivities(shareIntent, 0);
            boolean isEmailIntentFound = false;
            if (!resInfo.isEmpty()) {
                for (ResolveInfo info : resInfo) {
                    Intent targetedShareIntent = new Intent(
                            android.content.Intent.ACTION_SEND);
                    targetedShareIntent.setType("text/plain");
                    // Matches an app when its lowercased package or activity name contains type,
                    // so type must be lowercase to match anything.
                    if (info.activityInfo.packageName.toLowerCase()
                            .contains(type)
                            || info.activityInfo.name.toLowerCase()
                            .contains(type)) {
                        targetedShareIntent
                                .putExtra(Intent.EXTRA_SUBJECT, "Sample Photo");
                        targetedShareIntent.putExtra(Intent.EXTRA_TEXT,
                                url);
                        targetedShareIntent.setPackage(info.activityInfo.packageName);
                        isEmailIntentFound = true;
                        targetedShareIntents.add(targetedShareIntent);
                    }
                }
                // The toast warns when no app matched. The chooser is still attempted, but
                // remove(0) on the empty list throws, the catch logs it, and no chooser opens.
                if (!isEmailIntentFound)
                    Toast.makeText(context,
                            "Please Install" + type,
                            Toast.LENGTH_SHORT).show();

                // The first matched intent becomes the chooser's base and the rest are offered as
                // initial intents, e.g. 3 matches give 1 base plus 2 extras.
                Intent chooserIntent = Intent.createChooser(
                        targetedShareIntents.remove(0), "Select app to share");
                chooserIntent
                        .putExtra(
                                Intent.EXTRA_INITIAL_INTENTS,
                                targetedShareIntents.toArray(new Parcelable[]{}));
                context.startActivity(chooserIntent);
            }
        } catch (Exception e) {
            Log.v("VM", "Exception while sending image on" + type + " "
                    + e.getMessage());
        }
    }

    @Override
    protected void onPause() {
        // The screen is kept on only while the activity is in the foreground; onResume turns it
        // back on.
        gameView.setKeepScreenOn(false);
        super.onPause();
    }

    @Override
    protected void onResume() {
        gameView.setKeepScreenOn(true);
        super.onResume();
    }

    @Override
    public void destroy() {
        gameView.setKeepScreenOn(false);

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keycode, KeyEvent event) {
        // Returns false for every key, so this override handles no key presses.
        return false;
    }
}
