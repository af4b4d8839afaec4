/*
 * Shows the help screen by inflating the help2 layout whenever the activity is created.
 */
package fenrelia.sltheme.example.retroal;

import android.app.Activity;
import android.os.Bundle;

public class help2 extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help2);
    }
}
