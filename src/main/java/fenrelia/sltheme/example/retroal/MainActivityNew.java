/*
 * Shows a full-screen, title-less menu screen with a banner ad and a preloaded interstitial ad,
 * and sends button taps either to market listings or to the help2 activity. onCreate assigns
 * adView and interstitial, and the lifecycle callbacks and Help depend on both. The banner is
 * paused, resumed and destroyed along with the activity. Back presses pass through a two-press
 * guard: the first press shows a dialog and sets a flag that a delayed task clears two seconds
 * later.
 */
package fenrelia.sltheme.example.retroal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivityNew extends Activity {




    private AdView adView;
    private InterstitialAd interstitial;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, because the framework
        // throws if it is requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.main_activity);
        adView = this.findViewById(R.id.adView);
        // The two test device entries, the emulator and one listed device, make those devices
        // receive test ads instead of live ones.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("C462688662ECAAEB7EF445E2CB9F7DE9")
                .build();
        adView.loadAd(adRequest);



        interstitial = new InterstitialAd(this);


        // The interstitial's unit id comes from a string resource, and loading starts at once so
        // the ad can be ready before Help runs.
        interstitial.setAdUnitId(getResources().getString(R.string.ads_fill));



        interstitial.loadAd(new AdRequest.Builder().build());



    }
    @Override
    public void onPause() {
        // The banner is paused before the superclass call and resumed after it, which matches the
        // order of the activity's own pause and resume.
        adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        adView.resume();
    }

    @Override
    public void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }
    /**
     * startActivity throws ActivityNotFoundException if no installed app handles the market
     * scheme, and this method does not catch it.
     */
    public void Google(View v) {
        String marketuriString = "market://search?q=pub: examplepublisher";
        Intent EMarketintent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketuriString));
        startActivity(EMarketintent);

    }
    /**
     * The interstitial is shown only when isLoaded is true, so nothing is shown while it is still
     * loading or after it failed to load. finish removes this screen, so Back from help2 does not
     * come back here.
     */
    public void Help(View v) {
        Intent intent = new Intent(this, help2.class);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_from_left, R.anim.enter_from_right);



        if (interstitial.isLoaded()) { interstitial.show();
        }
        finish();
    }
    
    /**
     * Unlike Help, this opens help2 without a transition or an ad, and this activity stays on the
     * back stack.
     */
    public void onButtonClickHelp(View v) {
        Intent intent = new Intent(this, help2.class);
        startActivity(intent);


    }
    public void onButtonClickSq(View v) {
        // Each onButtonClick handler opens the market listing for one fixed package id.
        String marketuriString = "market://details?id=fenrelia.sltheme.theme.square3d";
        Intent EMarketintent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketuriString));
        startActivity(EMarketintent);

    }

    public void onButtonClickSe(View v) {
        String marketuriString = "market://details?id=fenrelia.sltheme.example.sentimental";
        Intent EMarketintent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketuriString));
        startActivity(EMarketintent);

    }
    public void onButtonClickRetro(View v) {
        String marketuriString = "market://details?id=fenrelia.sltheme.example.retroal";
        Intent EMarketintent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketuriString));
        startActivity(EMarketintent);

    }
    public void onButtonClickL(View v) {
        String marketuriString = "market://details?id=fenrelia.sltheme.example.newstyleal";
        Intent EMarketintent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketuriString));
        startActivity(EMarketintent);

    }
    public void onButtonClickCarbon3d(View v) {
        String marketuriString = "market://details?id=fenrelia.sltheme.example.glintal";
        Intent EMarketintent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketuriString));
        startActivity(EMarketintent);

    }
    public void onButtonClickBlue(View v) {
        String marketuriString = "market://details?id=fenrelia.sltheme.example.holoblueal";
        Intent EMarketintent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketuriString));
        startActivity(EMarketintent);

    }

    public void onButtonClickOran(View v) {
        String marketuriString = "market://details?id=fenrelia.sltheme.example.holoorangeal";
        Intent EMarketintent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketuriString));
        startActivity(EMarketintent);

    }
    public void onButtonClickRed(View v) {
        String marketuriString = "market://details?id=fenrelia.sltheme.example.holoredal";
        Intent EMarketintent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketuriString));
        startActivity(EMarketintent);

    }




    /**
     * True only during the two seconds after a first Back press. While it is true, another Back
     * press exits.
     */
    private boolean doubleBackToExitPressedOnce = false;

    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
        } else {
            // The flag is set before the dialog is built, so the delayed reset always starts from
            // the true state.
            doubleBackToExitPressedOnce = true;
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setPositiveButton("Google Plus", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {

                    Uri uri = Uri.parse("https://plus.google.com/u/0/100000000000000000000/posts");
                    Intent myWebLink = new Intent(android.content.Intent.ACTION_VIEW, uri);
                    startActivity(myWebLink);

                }
            });
            builder.setNegativeButton("Close", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    // Close ends the activity directly, without using the two-press guard.
                    finish();
                }
            });





            AlertDialog alertDialog = builder.create();
            alertDialog.setTitle(R.string.gogle_plus);
            alertDialog.setMessage(getString(R.string.google_plus_podrobno));
            alertDialog.setCancelable(true);

            alertDialog.show();

            // The Handler is created on the main thread, so the reset also runs on that thread. A
            // second Back press 1.5 s after the first exits, while one at 2.5 s shows the dialog
            // again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce=false;
                }
            }, 2000);
        }
    }

}
