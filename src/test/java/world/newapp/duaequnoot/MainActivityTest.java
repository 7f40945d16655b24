/*
 * Robolectric tests drive MainActivity through button clicks, drawer items and back presses, then
 * check the Intent it starts, the views it shows and the dialog it opens. Before each test, start
 * empties the static UnityAds listener list through reflection and builds a fresh activity.
 * Several tests flip the private static initialized flag the same way to make ads and banners
 * fail. Here UnityAds.show calls its listeners at once, so a click that shows an ad has already
 * started its screen when the main looper is idled.
 */
package world.newapp.duaequnoot;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.*;
import android.graphics.Rect;
import android.net.Uri;
import android.view.*;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h640dp")
public class MainActivityTest {
    private MainActivity activity;
    private DrawerLayout drawer;

    @Before
    public void start() throws Exception {
        // The Unity Ads stand-in is static: drop the listeners of earlier tests' activities.
        ((List<?>) unityAds("listeners").get(null)).clear();
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views are laid out before any test reads them.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        drawer = activity.findViewById(R.id.drawer);
    }

    /**
     * The fields are static, so callers pass null as the instance to get or set.
     */
    private static Field unityAds(String name) throws Exception {
        Field field = UnityAds.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * Idling first runs posted work that may start a screen. Each call removes the intent it
     * returns and gives null when none is left.
     */
    private Intent started() {
        shadowOf(getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private Intent click(int id) {
        activity.findViewById(id).performClick();
        return started();
    }

    private Intent drawerItem(int id) {
        // Opens the drawer without animation so the item is reached at once; the started screen is
        // read only after the drawer has settled.
        drawer.openDrawer(GravityCompat.START, false);
        ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(id, 0);
        settleDrawer();
        return shadowOf(activity).getNextStartedActivity();
    }

    // The drawer slides on animation frames, which Robolectric does not draw: run the last one.
    private void settleDrawer() {
        // Advancing the clock lets the slide's scroller reach its end, so one computeScroll lands
        // the drawer in place and the last idle runs what follows.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(getMainLooper()).idle();
    }

    private static void assertShares(Intent chooser) {
        // The chooser wraps the ACTION_SEND intent; the text only has to contain the store link,
        // not equal it.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(Constant.APP_SHARE));
    }

    @Test
    public void startShowsToolbarToggleAndButtons() {
        assertNotNull(activity.getSupportActionBar());
        assertNotNull(((Toolbar) activity.findViewById(R.id.toolbar)).getNavigationIcon());
        for (int id : new int[] {R.id.btnBook, R.id.btn_tarzuma, R.id.btn_english, R.id.btnResume,
                R.id.btnShare, R.id.btnRate, R.id.btnMore, R.id.bannerAdContainer}) {
            // Each view must be on screen, not merely present in the layout.
            assertTrue(activity.findViewById(id).getGlobalVisibleRect(new Rect()));
        }
    }

    @Test
    public void bannerShowsOnceLoadedSaysWhenItFailsAndIsDestroyedWithTheActivity() throws Exception {
        // Only created, so the banner's first load has not yet been delivered when the loading
        // state is checked.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        TextView label = controller.get().findViewById(R.id.native_ad_status);
        ViewGroup container = controller.get().findViewById(R.id.bannerAdContainer);
        assertEquals(activity.getString(R.string.loading_status), label.getText().toString());
        assertEquals(View.GONE, container.getVisibility());
        // Running the posted load reports success while UnityAds is initialized, which hides the
        // label and shows the container.
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, label.getVisibility());
        assertEquals(View.VISIBLE, container.getVisibility());
        BannerView banner = (BannerView) container.getChildAt(0);
        // With the flag false, the next load reports a failure, which puts the failure text on the
        // label and hides the container again.
        unityAds("initialized").set(null, false);
        banner.load();
        shadowOf(getMainLooper()).idle();
        assertEquals("Ad failed to load: ", label.getText().toString());
        assertEquals(View.GONE, container.getVisibility());
        controller.destroy();
        // Initializing again would make the load succeed, so a container still GONE shows that the
        // destroyed activity no longer reacts to its banner.
        UnityAds.initialize(activity, Constant.GameID, false);
        banner.load();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void duaButtonsOpenTheirScreensAfterTheAd() {
        // The three arrays and the list pair by index: index 1 is btn_tarzuma, dua_tarjuma and
        // ActivityTarjuma.
        int[] buttons = {R.id.btnBook, R.id.btn_tarzuma, R.id.btn_english, R.id.btnResume};
        int[] duas = {R.string.dua_arabic, R.string.dua_tarjuma, R.string.dua_english, R.string.dua_hindi};
        List<Class<? extends DuaActivity>> screens = List.of(ActivityArabic.class, ActivityTarjuma.class,
                ActivityEnglish.class, ActivityHindi.class);
        for (int i = 0; i < buttons.length; i++) {
            Intent intent = click(buttons[i]);
            assertEquals(screens.get(i).getName(), intent.getComponent().getClassName());
            // Builds the target screen from the very intent the click produced and reads the text
            // it shows.
            TextView dua = Robolectric.buildActivity(screens.get(i), intent).setup().get().findViewById(R.id.dua);
            assertEquals(activity.getString(duas[i]), dua.getText().toString());
        }
    }

    @Test
    public void aRecreatedMainScreenOpensTheChosenScreenOnce() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The English screen opens here already, because the ad ends at once.
        controller.get().findViewById(R.id.btn_english).performClick();
        controller.recreate();
        // Robolectric records started screens for the whole app, not per activity, so this clears
        // the other activity's English start too.
        shadowOf(activity).clearNextStartedActivities();
        assertEquals(ActivityArabic.class.getName(), click(R.id.btnBook).getComponent().getClassName());
        // Both main screens hear the ad that the Arabic click shows; null means the recreated one
        // did not open English a second time.
        assertNull(started());
    }

    @Test
    public void withoutAnAdTheScreenOpensAtOnceAndAFailedAdOpensItToo() throws Exception {
        unityAds("initialized").set(null, false);
        // With no initialized SDK the screen is started directly on the click.
        assertEquals(ActivityEnglish.class.getName(), click(R.id.btn_english).getComponent().getClassName());
        // Calling show while still uninitialized sends onUnityAdsError, which opens the chosen
        // English screen again.
        UnityAds.show(activity, "Interstitial_Android");
        assertEquals(ActivityEnglish.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void anAdThatEndsBeforeAnyScreenWasChosenOpensNothing() throws Exception {
        UnityAds.show(activity, "Interstitial_Android");
        unityAds("initialized").set(null, false);
        UnityAds.show(activity, "Interstitial_Android");
        // Neither the finished ad nor the error started a screen, since no button had chosen one.
        assertNull(started());
    }

    @Test
    public void shareFromTheButtonAndTheDrawerWhichCloses() {
        assertShares(click(R.id.btnShare));
        assertShares(drawerItem(R.id.share));
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void rateAndMoreAppsOpenTheStore() {
        // Robolectric resolves every intent by default, so the market links are started as they
        // are.
        assertEquals(Constant.APP_RATE, click(R.id.btnRate).getDataString());
        assertEquals(Constant.APP_MORE, click(R.id.btnMore).getDataString());
        assertEquals(Constant.APP_MORE, drawerItem(R.id.more).getDataString());
    }

    @Test
    public void withoutAStoreRateAndMoreAppsOpenTheWebPages() {
        // With activity checking on, an intent that nothing resolves fails to start; only the
        // https pages get a resolver, so the market links fail and each button falls back to its
        // page, rate to APP_SHARE.
        shadowOf(activity.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        for (String url : new String[] {Constant.APP_SHARE, Constant.APP_MORE_SINGLE}) {
            shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_VIEW, Uri.parse(url)), browser);
        }
        assertEquals(Constant.APP_SHARE, click(R.id.btnRate).getDataString());
        assertEquals(Constant.APP_MORE_SINGLE, click(R.id.btnMore).getDataString());
    }

    @Test
    public void toggleOpensTheDrawerAndHomeClosesIt() {
        ArrayList<View> toggle = new ArrayList<>();
        // The drawer toggle is found by its drawer_open content description.
        activity.findViewById(R.id.toolbar).findViewsWithText(toggle,
                activity.getString(R.string.drawer_open), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        toggle.get(0).performClick();
        settleDrawer();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // Home starts no screen and closes the drawer.
        assertNull(drawerItem(R.id.home));
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void backAsksBeforeExiting() {
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to exit?", shadowOf(dialog).getMessage().toString());
        // Not cancelable, so only the buttons close it.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // The negative button closes the dialog and keeps the activity open.
        assertFalse(dialog.isShowing() || activity.isFinishing());
        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
