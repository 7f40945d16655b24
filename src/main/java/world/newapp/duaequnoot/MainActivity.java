/*
 * Main menu screen that shows a Unity banner ad, a navigation drawer, and buttons that open four
 * reading screens, share the app, rate it or open a store listing. Each reading button stores a
 * key in status and, if an interstitial is ready, shows that ad first. The ads listener then reads
 * status when the ad finishes or fails and starts the matching screen. When no interstitial is
 * ready, the screen starts at once. onCreate registers the ads listener and initializes the SDK
 * before building views, onDestroy destroys the banner and unregisters the listener, and back asks
 * for confirmation before finishing.
 */
package world.newapp.duaequnoot;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;
import com.unity3d.services.banners.UnityBanners;

/**
 * Serves as the click listener for the menu buttons, and onClick dispatches on the clicked view's
 * id.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private DrawerLayout drawerLayout;

    /**
     * Created in loadAdView, then destroyed and set to null in onDestroy.
     */
    private BannerView bannerAdView;
    private static UnityBanners instance;
    /**
     * Passed to UnityAds.initialize; false requests live ads rather than test ads.
     */
    private boolean testMode = false;
    /**
     * Key of the screen to open after the interstitial closes: eng, arabic, tarjuma or hindi,
     * compared ignoring case. It stays null until a reading button is pressed, and while null the
     * ads callbacks do nothing.
     */
    private String status;
    private String bannerAdPlacement = "Banner_Android";
    private String interstitialAdPlacement = "Interstitial_Android";
    UnityBannerListener bannerListener = new UnityBannerListener();
    /**
     * Kept in a field so that onDestroy can remove the same instance it registered.
     */
    private IUnityAdsListener adsListener = new UnityAdsListener();
    private TextView bannerStatusLabel;
    private LinearLayout bannerAdContainer;
    private int screenPos;
    private Button btnMore, btnShare, btnRate,btnBook, btnResume;
    private Button btn_english,btn_tarzuma,btn_arabic;
    private TextView txv_internet;

    /**
     * Must run after setContentView, because it looks up the label and the container in that
     * layout. The loading text hides the container until onBannerLoaded clears the label. The 320
     * by 50 banner loads asynchronously but is added to the container right away.
     */
    private void loadAdView() {
        bannerStatusLabel = findViewById(R.id.native_ad_status);
        bannerAdContainer= findViewById(R.id.bannerAdContainer);
        setLabel(getString(R.string.loading_status));
        bannerAdView = new BannerView(MainActivity.this, bannerAdPlacement, new UnityBannerSize(320, 50));
        bannerAdView.setListener(bannerListener);
        bannerAdView.load();
        bannerAdContainer.addView(bannerAdView);
    }

    /**
     * Opens APP_MORE and falls back to APP_MORE_SINGLE when no app can handle the first URI; if
     * the second also fails, its exception is not caught here.
     */
    private void moreApps() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.APP_MORE)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.APP_MORE_SINGLE)));
        }
    }

    /**
     * An empty string means the banner is ready, so the container is shown and the label hidden.
     * Any other text, such as the loading or failure message, hides the container and shows that
     * text instead.
     */
    private void setLabel(String text) {
        bannerStatusLabel.setText(text);
        if (text.isEmpty()) {
            bannerAdContainer.setVisibility(View.VISIBLE);
            bannerStatusLabel.setVisibility(View.GONE);
        } else {
            bannerAdContainer.setVisibility(View.GONE);
            bannerStatusLabel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends a plain-text recommendation with the APP_SHARE link through a chooser. Any exception
     * is swallowed, so a failure leaves the user on this screen with no message.
     */
    private void share() {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            String shareBody = "\nLet me recommend you this application\n\n";
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody + Constant.APP_SHARE
                    + "\n\n");
            startActivity(Intent.createChooser(shareIntent, "choose one"));
        } catch (Exception e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The listener is added before initialize so that it receives the finish and error
        // callbacks for interstitials shown from this screen.
        UnityAds.addListener(adsListener);
        UnityAds.initialize(MainActivity.this, Constant.GameID, testMode);

        // All view lookups below, including those in loadAdView, depend on this layout being set
        // first.
        setContentView(R.layout.testmani);
        loadAdView();
        toolbar = findViewById(R.id.toolbar);

        this.setSupportActionBar(toolbar);
        btnShare = findViewById(R.id.btnShare);
        btnRate = findViewById(R.id.btnRate);
        btnMore = findViewById(R.id.btnMore);
        btnBook = findViewById(R.id.btnBook);
        btnResume = findViewById(R.id.btnResume);
        btn_english = findViewById(R.id.btn_english);
        btn_tarzuma = findViewById(R.id.btn_tarzuma);
        btn_arabic = findViewById(R.id.btnBook);

        btnShare.setOnClickListener(this);
        btnRate.setOnClickListener(this);
        btnMore.setOnClickListener(this);
        btnBook.setOnClickListener(this);
        btnResume.setOnClickListener(this);
        btn_english.setOnClickListener(this);
        btn_tarzuma.setOnClickListener(this);
        btn_arabic.setOnClickListener(this);
        // Runs after toolbar is assigned, because the drawer toggle is built with it.
        this.initNavigationDrawer();

    }

    @Override
    public void onDestroy() {
        // The null check makes a repeated destroy harmless, and clearing the field drops the
        // reference to the banner.
        if (bannerAdView != null) {
            bannerAdView.destroy();
            bannerAdView = null;
        }
        // Unregisters the listener that onCreate added, so later ad callbacks no longer start
        // screens from this activity.
        UnityAds.removeListener(adsListener);
        super.onDestroy();
    }

    /**
     * Switches the banner area between the status text and the ad, according to the load result.
     */
    private class UnityBannerListener implements BannerView.IListener {

        @Override
        public void onBannerLoaded(BannerView bannerAdView) {
            // An empty label shows the banner container and hides the status text.
            MainActivity.this.setLabel("");
        }

        @Override
        public void onBannerClick(BannerView bannerAdView) {

        }

        @Override
        public void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo) {
            // Any non-empty text keeps the container hidden; the details in errorInfo are not
            // displayed.
            MainActivity.this.setLabel("Ad failed to load: ");
        }

        @Override
        public void onBannerLeftApplication(BannerView bannerAdView) {

        }
    }

    private class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String placementId) {

        }

        @Override
        public void onUnityAdsStart(String placementId) {

        }

        /**
         * Runs after the interstitial closes, whatever the placement or finish state, and opens
         * the screen whose key is stored in status. An unknown key opens nothing. For example,
         * pressing btn_english sets status to eng, so finishing the ad starts ActivityEnglish.
         */
        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            // No screen was chosen yet
            if (status == null) {
                return;
            }
            if (status.equalsIgnoreCase("eng")) {
                Intent intent = new Intent(MainActivity.this, ActivityEnglish.class);
                startActivity(intent);
            } else if (status.equalsIgnoreCase("arabic")) {
                Intent intent = new Intent(MainActivity.this, ActivityArabic.class);
                startActivity(intent);

            } else if (status.equalsIgnoreCase("tarjuma")) {
                Intent intent = new Intent(MainActivity.this, ActivityTarjuma.class);
                startActivity(intent);

            } else if (status.equalsIgnoreCase("hindi")) {
                Intent intent = new Intent(MainActivity.this, ActivityHindi.class);
                startActivity(intent);

            }
        }

        /**
         * Uses the same dispatch as onUnityAdsFinish, so the chosen screen still opens when the ad
         * fails.
         */
        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
            // No screen was chosen yet
            if (status == null) {
                return;
            }
            if (status.equalsIgnoreCase("eng")) {
                Intent intent = new Intent(MainActivity.this, ActivityEnglish.class);
                startActivity(intent);
            } else if (status.equalsIgnoreCase("arabic")) {
                Intent intent = new Intent(MainActivity.this, ActivityArabic.class);
                startActivity(intent);
            } else if (status.equalsIgnoreCase("tarjuma")) {
                Intent intent = new Intent(MainActivity.this, ActivityTarjuma.class);
                startActivity(intent);
            } else if (status.equalsIgnoreCase("hindi")) {
                Intent intent = new Intent(MainActivity.this, ActivityHindi.class);
                startActivity(intent);
            }

        }
    }

    /**
     * Connects the drawer menu items to actions and ties the drawer to the toolbar's toggle icon.
     */
    public void initNavigationDrawer() {

        NavigationView navigationView = findViewById(R.id.navigation_view);

        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                int id = item.getItemId();

                // home and share close the drawer, while more opens the store and leaves the
                // drawer open. Returning true marks every item, including unmatched ones, as
                // handled.
                switch (id) {
                    case R.id.home:
                        drawerLayout.closeDrawers();
                        break;
                    case R.id.share:
                        share();
                        drawerLayout.closeDrawers();
                        break;
                    case R.id.more:
                        moreApps();
                        break;
                }


                return true;
            }

        });

        navigationView.getHeaderView(0);
        // Assigned after the item listener is set; the listener only reads it on a user tap, which
        // happens after this method returns.
        drawerLayout = findViewById(R.id.drawer);
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerClosed(View drawerView) {

                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerOpened(View drawerView) {

                super.onDrawerOpened(drawerView);
            }
        };

        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        // Aligns the toolbar's toggle icon with the drawer's current open or closed state.
        actionBarDrawerToggle.syncState();
    }

    /**
     * Replaces the default back action with a confirmation dialog. It cannot be dismissed by
     * tapping outside, so only Yes finishes the activity, and No just closes the dialog.
     */
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this).
                setMessage("Are you sure you want to exit?").
                setCancelable(false).
                setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).
                        setNegativeButton("No", null).
                        show();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBook:
                status = "arabic";
                // status is set before this check so the ads listener can open the right screen
                // once the ad ends. Without a ready interstitial, the screen opens immediately
                // instead.
                if (UnityAds.isReady(interstitialAdPlacement)) {
                    UnityAds.show(this, interstitialAdPlacement);
                } else {
                    Intent i = new Intent(this, ActivityArabic.class);
                    startActivity(i);
                }
                break;
            case R.id.btn_tarzuma:
                status = "tarjuma";
                // Same pattern as the arabic case, with the tarjuma key and ActivityTarjuma.
                if (UnityAds.isReady(interstitialAdPlacement)) {
                    UnityAds.show(this, interstitialAdPlacement);
                } else {
                    Intent i = new Intent(this, ActivityTarjuma.class);
                    startActivity(i);
                }
                break;
            case R.id.btn_english:
                status = "eng";
                // Same pattern, with the eng key and ActivityEnglish.
                if (UnityAds.isReady(interstitialAdPlacement)) {
                    UnityAds.show(this, interstitialAdPlacement);
                } else {
                    Intent i = new Intent(this, ActivityEnglish.class);
                    startActivity(i);
                }
                break;
            case R.id.btnResume:
                status = "hindi";
                // Same pattern, with the hindi key and ActivityHindi.
                if (UnityAds.isReady(interstitialAdPlacement)) {
                    UnityAds.show(this, interstitialAdPlacement);
                } else {
                    Intent i = new Intent(this, ActivityHindi.class);
                    startActivity(i);
                }
                break;

            case R.id.btnMore:
                moreApps();
                break;
            case R.id.btnShare:
                share();
                break;
            case R.id.btnRate:
                // Opens APP_RATE and falls back to the APP_SHARE URI when no app can handle the
                // rating link.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse(Constant.APP_RATE)));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse(Constant.APP_SHARE)));
                }
                break;
        }
    }

}
