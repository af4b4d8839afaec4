/*
 * Redirects to an installed app as soon as this activity becomes visible. It prefers the package
 * "fenrelia.flowerpro" and falls back to "fenrelia.flowerfree". If neither resolves, it shows a
 * dialog that cannot be cancelled, with market links for each package or a button to quit. The
 * check sits in onStart, so it runs again each time the activity returns to the foreground, for
 * example after the user visits the market.
 */
package fenrelia.sltheme.example.retroal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class start extends Activity {




    @Override
    protected void onStart() {
        super.onStart();

        // getLaunchIntentForPackage returns null when a package is not installed or has no
        // launcher activity. Any exception is swallowed and leaves the intent null.
        Intent intToStartPro = null;
        try {
            intToStartPro = getPackageManager().getLaunchIntentForPackage("fenrelia.flowerpro");
        }
        catch (Exception e){

        }
        Intent intToStartFree= null;
        try {
            intToStartFree= getPackageManager().getLaunchIntentForPackage("fenrelia.flowerfree");
        } catch (Exception e){

        }
        // Pro wins when both packages are installed. finish removes this screen so Back does not
        // return to it.
        if (intToStartPro != null) {
            startActivity(intToStartPro);
            this.finish();
        }
        else if(intToStartFree != null){
            startActivity(intToStartFree);
            this.finish();
        }
        else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setPositiveButton("Pro Version", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    String marketuriString = "market://details?id=fenrelia.flowerpro";
                    Intent EMarketintent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketuriString));
                    startActivity(EMarketintent);
                }
            });


            builder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            builder.setNegativeButton("Free version", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    String marketuriString = "market://details?id=fenrelia.flowerfree";
                    Intent EMarketintent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketuriString));
                    startActivity(EMarketintent);
                }
            });

            AlertDialog alertDialog = builder.create();
            alertDialog.setTitle("Smart Launcher Pro or Free not installed ");
            alertDialog.setMessage("Please install Smart Launcher first before use of Smart Launcher Themes.");
            // Because the dialog cannot be cancelled, the user must press a button. The two market
            // buttons do not finish the activity, so onStart checks again when the user comes
            // back.
            alertDialog.setCancelable(false);
            alertDialog.show();
        }
    }
}
