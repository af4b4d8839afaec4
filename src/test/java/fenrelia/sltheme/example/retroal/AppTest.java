/*
 * Robolectric tests run the activities start, MainActivityNew and help2 on a simulated Android
 * runtime. They check which intent each user action starts and when an activity finishes. The
 * helper install registers a fake launcher package. The helper next reads the most recent launch,
 * as a URI or as a class name. The two click helpers either press a dialog button and drain the
 * main looper, or press the first view that shows some text. Each test builds a fresh activity
 * with setup(), which runs create, start and resume in order.
 */
package fenrelia.sltheme.example.retroal;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import com.google.android.gms.ads.AdView;
import java.time.Duration;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Registers pkg + ".Main" with a MAIN/LAUNCHER filter in the shadow package manager, so code
     * that queries for the package sees it as installed.
     */
    private static void install(String pkg) {
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(main);
        packages.addIntentFilterForActivity(main, filter);
    }

    /**
     * Takes the next queued started intent, so calls must follow the order of launches. Market and
     * web links come back as their data URI, and explicit launches come back as the target class
     * name.
     */
    private static String next(Activity a) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        return intent.getData() != null ? intent.getData().toString() : intent.getComponent().getClassName();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // The dialog handles button clicks through posted messages, so the looper is drained
        // before the listener's intent or finish becomes visible.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Matching is case-insensitive and by substring, and the first match is clicked. A missing
     * label throws IndexOutOfBoundsException. Returning the activity lets the call chain into
     * next.
     */
    private static MainActivityNew click(MainActivityNew a, String text) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        return a;
    }

    @Test
    public void startLaunchesSmartLauncherProBeforeFree() {
        install("fenrelia.flowerfree");
        start free = Robolectric.buildActivity(start.class).setup().get();
        assertEquals("fenrelia.flowerfree.Main", next(free));
        assertTrue(free.isFinishing());
        // Both packages are now installed, and a fresh start picks pro, so pro takes priority over
        // free.
        install("fenrelia.flowerpro");
        assertEquals("fenrelia.flowerpro.Main", next(Robolectric.buildActivity(start.class).setup().get()));
    }

    @Test
    public void startWithoutSmartLauncherAsksToInstallIt() {
        start a = Robolectric.buildActivity(start.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Smart Launcher Pro or Free not installed ", shadowOf(dialog).getTitle());
        // The dialog is not cancelable, so it can only be left through its three buttons.
        assertFalse(shadowOf(dialog).isCancelable());
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=fenrelia.flowerpro", next(a));
        // The same dialog object is pressed again. Neither market button finishes the activity,
        // and only the neutral button below does.
        click(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertEquals("market://details?id=fenrelia.flowerfree", next(a));
        assertFalse(a.isFinishing());
        click(dialog, AlertDialog.BUTTON_NEUTRAL);
        assertTrue(a.isFinishing());
    }

    @Test
    public void mainScreenShowsBannerFullScreenAndSurvivesItsLifecycle() {
        ActivityController<MainActivityNew> controller = Robolectric.buildActivity(MainActivityNew.class).setup();
        MainActivityNew a = controller.get();
        assertTrue(a.findViewById(R.id.adView) instanceof AdView);
        // The flags value is a bitmask, so a non-zero AND result means FLAG_FULLSCREEN is set.
        assertNotEquals(0, a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // An extra pause/resume round, then stop and destroy, checks that each callback completes
        // without throwing.
        controller.pause().resume().pause().stop().destroy();
        assertTrue(a.isDestroyed());
    }

    @Test
    public void publisherButtonOpensMarketSearch() {
        MainActivityNew a = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        assertEquals("market://search?q=pub: examplepublisher", next(click(a, "More apps")));
    }

    @Test
    public void themeButtonsOpenTheirOwnMarketPages() {
        MainActivityNew a = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        // Each pair is a button label and the package id expected in its market URL. Because click
        // matches substrings, a label contained in an earlier button's text would hit the wrong
        // view.
        String[][] themes = {{"Square 3D", "fenrelia.sltheme.theme.square3d"},
                {"Sentimental", "fenrelia.sltheme.example.sentimental"}, {"Retro", "fenrelia.sltheme.example.retroal"},
                {"New Style", "fenrelia.sltheme.example.newstyleal"}, {"Glint", "fenrelia.sltheme.example.glintal"},
                {"Holo Blue", "fenrelia.sltheme.example.holoblueal"}, {"Holo Orange", "fenrelia.sltheme.example.holoorangeal"},
                {"Holo Red", "fenrelia.sltheme.example.holoredal"}};
        for (String[] theme : themes) {
            assertEquals("market://details?id=" + theme[1], next(click(a, theme[0])));
        }
    }

    @Test
    public void helpButtonsOpenHelpAndOnlyHelpLeavesMainScreen() {
        MainActivityNew a = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        assertEquals(help2.class.getName(), next(click(a, "Guide")));
        // Guide starts help2 but leaves the main screen open. Only Help, below, finishes it and
        // sets the enter_from_left transition.
        assertFalse(a.isFinishing());
        assertEquals(help2.class.getName(), next(click(a, "Help")));
        assertEquals(R.anim.enter_from_left, shadowOf(a).getPendingTransitionEnterAnimationResourceId());
        assertTrue(a.isFinishing());
    }

    @Test
    public void backShowsGooglePlusDialogAndSecondBackWithinTwoSecondsLeaves() {
        MainActivityNew a = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        a.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.gogle_plus), shadowOf(dialog).getTitle());
        assertEquals(a.getString(R.string.google_plus_podrobno), shadowOf(dialog).getMessage());
        assertTrue(shadowOf(dialog).isCancelable());
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals("https://plus.google.com/u/0/100000000000000000000/posts", next(a));
        // The looper clock has not moved, so this second back falls inside the two-second window
        // and finishes the activity.
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void backAfterTwoSecondsShowsDialogAgainWhoseCloseFinishes() {
        MainActivityNew a = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        a.onBackPressed();
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        // Advancing the clock by two seconds makes the next back count as a first press again. It
        // shows a new dialog instead of leaving.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        a.onBackPressed();
        assertNotSame(first, ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(a.isFinishing());
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(a.isFinishing());
    }

    @Test
    public void helpScreenShowsHowToApplyTheTheme() {
        help2 a = Robolectric.buildActivity(help2.class).setup().get();
        // The help2 layout's root view is the first child of the content frame. It is expected to
        // be the TextView holding R.string.help.
        TextView text = (TextView) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(a.getString(R.string.help), text.getText().toString());
    }
}
