/*
 * Runs the launch screen that decides whether the app may go on and then opens MainHome. onStart
 * registers on the event bus, moves push topics and the device registration to the user's content
 * region, and prepares Firebase Remote Config in the remoteConfig field. A MobileConfigSyncRequest
 * event leads to synchronizeData, which fetches remote config and hands off to
 * onRemoteConfigLoaded. That method either shows a forced or optional update dialog or calls
 * loadMobileConfig. A MobileConfigSyncSuccessful event leads to getSponsorLogo, which shows a
 * sponsor logo when the cached config has one and then, like the no-logo path, calls
 * startMainActivity, forwarding any link the splash was opened with.
 */
package com.tallatia.editorial;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarelix.android.common.events.BaseEvent;
import com.quarelix.android.common.notifications.models.BasicNotificationServiceResponse;
import com.quarelix.android.common.notifications.models.DeviceRegistrationRequest;
import com.quarelix.android.common.ui.utils.DialogBuilder;
import com.quarelix.android.zensatix.regions.RegionOption;
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager;
import com.quarelix.android.zensatix.utils.UserConfigHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.tallatia.editorial.ga.Tracker;
import com.tallatia.editorial.life.EBus;
import com.tallatia.editorial.utils.MobileConfigSyncCallback;
import com.zensatix.sdk.api.exception.ApiException;
import com.zensatix.sdk.api.model.hbeditorial.HBMobileConfig;
import com.zensatix.sdk.application.Splash;
import com.zensatix.sdk.application.hypebae.HypebaeConfigurationSync;
import com.zensatix.sdk.application.zensatix.ConfigurationSync;
import com.zensatix.sdk.application.zensatix.ZensatixConfigurationSync;
import com.zensatix.sdk.clients.HypebaeClient;
import com.squareup.otto.Subscribe;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Extends the Splash base class, supplying its layout through getLayoutId and the value returned
 * by delayOnScreenToSync, and overriding synchronizeData with the update check.
 */
public class HBSplash extends Splash {

    /**
     * The three keys are read as longs in onRemoteConfigLoaded; when a key is absent from the
     * fetched config, the value comes from the XML defaults set in initFirebaseRemoteConfig.
     */
    private static final String KEY_LATEST_BUILD = "latest_build";
    private static final String KEY_MIN_SUPPORTED_BUILD = "min_support_build";
    private static final String KEY_LATEST_MIN_OS_SUPPORTED = "latest_min_os_supported";
    private static final String TAG = HBSplash.class.getSimpleName();
    /**
     * Created with this activity in onCreate, so Glide ties its loads to this activity's
     * lifecycle.
     */
    RequestManager requestManager; //glide request manager

    TextView sponsor;

    ImageView splash; //vars for hbae sponsor screen
    RelativeLayout background;

    FirebaseRemoteConfig remoteConfig; //store the fetch of app version
    /**
     * Overwritten on each successful fetch and used only for the update comparisons in
     * onRemoteConfigLoaded.
     */
    long latestBuild, minSupportedBuildVer, latestMinOsVerSupported;


    @Override
    protected void onCreate(Bundle savedInstanceState) { //this handles the setup of sponsor screens etc
        super.onCreate(savedInstanceState);

        // Keeps the display awake while the splash waits for config sync and the sponsor timer.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestManager = Glide.with(this);
        sponsor = (TextView) findViewById(R.id.sponsor_logo);
        background = (RelativeLayout) findViewById(R.id.background); //for hbae
        splash = (ImageView) findViewById(R.id.splash); //for hbae

        // Only builds where AppConfig.isZensaTix is false get the white background, black logo and
        // black status bar.
        if(!AppConfig.isZensaTix) {
            setSplashScreenForHbae();
            updateStatusBarColor();
        }
    }

    protected void setSplashScreenForHbae()
    {
        sponsor.setTextColor(Color.BLACK); //black text on a white background for hbae
        background.setBackgroundColor(Color.WHITE); //change the image as well for the logo
        splash.setImageResource(R.drawable.hbae_logo_web_black);
    }

    protected void updateStatusBarColor() //from api 21 on, paint the status bar black
    {
        if (Build.VERSION.SDK_INT >= 21)
        {
            final Window window = getWindow();
            if (window != null)
            {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                // getColor(int, Theme) exists only from API 23, so older releases use the
                // single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    window.setStatusBarColor(getResources().getColor(R.color.black, null));
                }
                else {
                    window.setStatusBarColor(getResources().getColor(R.color.black));
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means onEvent only receives events while
        // the activity is started.
        EBus.getInstance().register(this);
        initFirebaseMessaging();
        // Must run before synchronizeData, which calls fetch on the remoteConfig field this sets.
        initFirebaseRemoteConfig();
    }

    @Override
    protected void onStop() {
        EBus.getInstance().unregister(this);
        super.onStop();
    }

    @Override
    protected int delayOnScreenToSync() {
        return 1000;
    }

    /**
     * Looks up the cached mobile config for the user's content region. If it has both a splash
     * screen and a sponsor logo, the logo is shown; if either is null, the main activity opens at
     * once.
     */
    protected void getSponsorLogo() {
        MobileConfigCacheManager cacheManager = MobileConfigCacheManager.with(this);
        HBMobileConfig mobileConfig = cacheManager.getMobileConfigSet().getMobileConfigByRegion(
                RegionOption.withKey(UserConfigHelper.with(this).getContentRegion()));

        if (mobileConfig.getSplashScreen() != null) {
            if (mobileConfig.getSplashScreen().getSponsorLogo() != null) {
                // downloadOnly at original size fetches the source image into Glide's cache;
                // showSponsorLogo then loads the same path with DiskCacheStrategy.ALL.
                requestManager.load(mobileConfig.getSplashScreen().getSponsorLogo()).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                showSponsorLogo(mobileConfig.getSplashScreen().getSponsorLogo());
            }
            else {
                startMainActivity();
            }
        }
        else {
            startMainActivity();
        }
    }

    protected void showSponsorLogo(String logoPath) //shows the sponser logo with fade in;
    { //the main activity starts after 2 seconds
        // The logo is drawn as the bottom compound drawable of the sponsor_logo TextView rather
        // than in an ImageView, and the view is only made visible once the image is ready.
        requestManager.load(logoPath).fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL).into(new ViewTarget<TextView, GlideDrawable>((TextView) findViewById(R.id.sponsor_logo)) {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation glideAnimation) {
                TextView view = this.view;

                // The 1500 ms fade from transparent to opaque fits inside the 2000 ms timer below.
                AlphaAnimation fadeIn = new AlphaAnimation(0.0f , 1.0f);
                fadeIn.setDuration(1500);
                view.setAnimation(fadeIn);

                view.setVisibility(View.VISIBLE);
                view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, resource);
            }
        });

        // The timer starts when the load is requested, not when the image arrives, so MainHome
        // opens 2000 ms after this call whether or not the logo has been shown.
        Handler progress = new Handler();
        progress.postDelayed(new Runnable() {
            @Override
            public void run() {
                startMainActivity();
            }
        }, 2000);
    }

    protected void startMainActivity() { //after the sponser screen let us go to the main activity
        Log.d(TAG, "start activity");

        Intent intent = new Intent(HBSplash.this, MainHome.class);
        // NEW_TASK with CLEAR_TASK makes MainHome the root of a fresh task, so Back cannot return
        // to the splash. NO_ANIMATION and overridePendingTransition(0, 0) suppress the transition
        // on both sides.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NO_ANIMATION);

        // A data URI takes precedence over a "link" extra. Only the extra path reports a
        // notification-open event, passing an empty string as its second argument.
        if(getIntent().getData() != null)
        { //pass a link this activity was opened with on to the main activity
            intent.setData(getIntent().getData());
        }
        else if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("link")) {
            String urlLink = getIntent().getExtras().getString("link"); //let us do the same for a link passed as an extra
            Tracker.sendBackgroundNotificationOpenEvent(getApplication(), "", urlLink);
            intent.setData(Uri.parse(urlLink));
        }

        startActivity(intent);
        // finish follows startActivity so the splash leaves the back stack;
        // overridePendingTransition is called after it to cancel the exit animation.
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void synchronizeData() { //reached on a MobileConfigSyncRequest event

        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int gapState = googleApiAvailability.isGooglePlayServicesAvailable(this); // check if google play services is available
        // Only these unavailable states trigger an immediate config load and skip the remote config
        // fetch. SUCCESS and any other code skip the switch and go on to the fetch below.
        switch (gapState) {
            case ConnectionResult.SERVICE_MISSING:
            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
            case ConnectionResult.SERVICE_DISABLED:
            case ConnectionResult.SERVICE_INVALID:
            case ConnectionResult.SERVICE_UPDATING:
                // In these states the remote update check is skipped entirely and mobile config is
                // loaded straight away.
                String errMsg = googleApiAvailability.getErrorString(gapState);
                Log.e(TAG, String.format("google play service is unavailable; error=%s", errMsg));
                loadMobileConfig(); // sync mobile config with backend
                return;
        }

        // Firebase's fetch takes a cache expiry in seconds, read here from an integer resource. A
        // complete listener also runs for failed tasks, so the retry dialog is shown from there,
        // and its button goes to loadMobileConfig, skipping the update check. The failure listener
        // only logs.
        remoteConfig.fetch(getResources().getInteger(R.integer.remote_config_cache_expiry))
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        Log.d(TAG, "remote config read successfully; comparing result");
                        onRemoteConfigLoaded();
                    }
                    else {
                        Log.e(TAG, "failed to read remote config");
                        DialogBuilder.with(this)
                                .setPositiveButtonText(getString(R.string.retry))
                                .setPositiveCallback((dialog, action) -> {
                                    dialog.dismiss();
                                    loadMobileConfig();
                                })
                                .showAlert(getString(R.string.server_error));
                    }
                })
                .addOnFailureListener(e -> {
                    Log.e(TAG, "failed to read remote config", e);
                });
    }

    /**
     * Runs on every start. A Taiwan region is first migrated by unsubscribing both Taiwan topics
     * and saving the traditional Chinese region instead. Then the unsuffixed "hypebae-android"
     * topic is dropped and the region topics are joined; for a region key K these are
     * "hypebae-all-K" and "hypebae-android-K".
     */
    protected void initFirebaseMessaging() {
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        String region = UserConfigHelper.with(this).getContentRegion();

        if (region.equals(RegionOption.Taiwan.getKey())) { //taiwan users leave the taiwan topics
            messaging.unsubscribeFromTopic(String.format("hypebae-all-%s", RegionOption.Taiwan.getKey()));
            messaging.unsubscribeFromTopic(String.format("hypebae-android-%s", RegionOption.Taiwan.getKey()));
            region = RegionOption.TraditionalChinese.getKey(); //and are moved to the traditional chinese region
            // Persisting the new region means later starts no longer match Taiwan and skip the
            // migration.
            UserConfigHelper.with(this).setContentRegion(region);
        }

        messaging.unsubscribeFromTopic("hypebae-android");
        messaging.subscribeToTopic(String.format("hypebae-all-%s", region));
        messaging.subscribeToTopic(String.format("hypebae-android-%s", region));

        updateDeviceRegistrationWithRegion(region);
    }

    /**
     * Defaults loaded from R.xml.remote_config_defaults give getLong a value for each key even
     * before any fetch has been activated.
     */
    protected void initFirebaseRemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings remoteConfigSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        remoteConfig.setConfigSettings(remoteConfigSettings);
        remoteConfig.setDefaults(R.xml.remote_config_defaults);
    }

    /**
     * The market: URI opens the store app; when no activity can handle it,
     * ActivityNotFoundException triggers the fallback to the store's web page.
     */
    protected void launchPlayStore() //when click on update
    {
        String appPackage = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%s", appPackage))));
        }
        catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("https://play.google.com/store/apps/details?id=%s", appPackage))));
        }
    }

    /**
     * Picks the configuration sync by AppConfig.isZensaTix; both branches give it a
     * MobileConfigSyncCallback. When the sync reports isFailed, or a SecurityException is thrown,
     * a dialog is shown whose button calls this method again, so retries continue until a sync
     * succeeds.
     */
    protected void loadMobileConfig() {
        try {
            if(AppConfig.isZensaTix) {
                ConfigurationSync configurationSync = ZensatixConfigurationSync.with(this, new MobileConfigSyncCallback(this));
                if (configurationSync.isFailed()) {
                    Log.e(TAG, String.format("failed to load mobile config; error=%s", configurationSync.getError()));
                    DialogBuilder.with(this)
                            .setPositiveButtonText(getString(R.string.ok))
                            .setPositiveCallback((dialog, action) -> loadMobileConfig())
                            .showAlert(getString(R.string.no_network_connection));
                }
            }
            else {
                ConfigurationSync configurationSync = HypebaeConfigurationSync.with(this, new MobileConfigSyncCallback(this));
                if(configurationSync.isFailed()) {
                    Log.e(TAG, String.format("failed to load mobile config; error=%s", configurationSync.getError()));
                    DialogBuilder.with(this)
                            .setPositiveButtonText(getString(R.string.ok))
                            .setPositiveCallback((dialog, action) -> loadMobileConfig())
                            .showAlert(getString(R.string.no_network_connection));
                }
            }
        }
        catch (SecurityException ex) {
            // Reported to Crashlytics before the permission dialog so the failure is recorded even
            // if the user keeps retrying.
            Crashlytics.logException(ex);
            DialogBuilder.with(this)
                    .setPositiveButtonText(getString(R.string.ok))
                    .setPositiveCallback((dialog, action) -> loadMobileConfig())
                    .showAlert(getString(R.string.network_permission_required));
        }
    }

    protected void onRemoteConfigLoaded()
    {
        MobileConfigCacheManager cacheManager = MobileConfigCacheManager.with(this);

        // Activation must come before the getLong reads; otherwise they return previously active
        // or default values.
        remoteConfig.activateFetched();
        minSupportedBuildVer = remoteConfig.getLong(KEY_MIN_SUPPORTED_BUILD);
        latestBuild = remoteConfig.getLong(KEY_LATEST_BUILD);
        latestMinOsVerSupported = remoteConfig.getLong(KEY_LATEST_MIN_OS_SUPPORTED);

        // Example: a fetched min_support_build of 2063 exceeds 2062, so the dialog offers only the
        // update button, and nothing on this path calls loadMobileConfig. A value of 2062 falls
        // through to the next check.
        if (minSupportedBuildVer > 2062L)
        { //this will stop user from going further and forces a update
            DialogBuilder.with(this)
                    .setPositiveButtonText(getString(R.string.update))
                    .setPositiveCallback((dialog, action) -> {
                        dialog.dismiss();
                        launchPlayStore();
                    })
                    .showAlert(getString(R.string.version_unsupported));
        }
        else if (latestBuild > 2062L && latestMinOsVerSupported <= Build.VERSION.SDK_INT
                && latestBuild > cacheManager.getLatestBuild()) { //this will give option to not update this time
            DialogBuilder.with(this)
                    .setPositiveButtonText(getString(R.string.update))
                    .setPositiveCallback((dialog, action) -> {
                        dialog.dismiss();
                        launchPlayStore();
                    })
                    .setNegativeButtonText(getString(R.string.not_now))
                    .setNegativeCallback((dialog, action) -> {
                        dialog.dismiss();
                        loadMobileConfig();
                    })
                    .showAlert(getString(R.string.update_available));
            // The cache is updated as soon as the dialog is shown, whatever the user picks, so the
            // same latest build is offered only once.
            cacheManager.updateLatestBuild(latestBuild);
        }
        else {
            loadMobileConfig(); // proceed with mobile config
        }
    }

    @Subscribe //handler
    public void onEvent(BaseEvent event) {
        Log.d(TAG, String.format("received event; eventType=%s", event.getEventType().name()));
        switch (event.getEventType()) { //we handle and response to subscribed events
            case MobileConfigSyncRequest:
                synchronizeData();
                break;

            case MobileConfigSyncSuccessful:
                getSponsorLogo();
                break;
        }
    }

    protected void updateDeviceRegistrationWithRegion(String region) {
        // The current FCM token is set on the shared client and sent in the request with the
        // region and the literal version "2.3.3", together with the stored authentication session.
        final String fcmToken = FirebaseInstanceId.getInstance().getToken();
        final DeviceRegistrationRequest deviceRegistrationRequest = new DeviceRegistrationRequest()
                .setRegionName(region) //register the token together with the selected region
                .setToken(fcmToken)
                .setVersion("2.3.3");

        HypebaeClient hbApiClient = HypebaeClient.getInstance(this);
        hbApiClient.setFcmToken(fcmToken);
        hbApiClient.setAuthenticationSession(UserConfigHelper.with(this).getAuthenticationSession());
        hbApiClient.updateDeviceRegistration(deviceRegistrationRequest, new Callback<BasicNotificationServiceResponse>() {
            @Override
            public void success(BasicNotificationServiceResponse basicNotificationServiceResponse, Response response) {
                Log.d(TAG, "device token updated successfully");
            }

            @Override
            public void failure(RetrofitError error) {
                // The error and its cause may be null. An HTTP status is logged only when the
                // cause is an ApiException carrying a response; otherwise a generic message is
                // logged. Either way the outcome is only logged and the splash flow goes on.
                Throwable throwable = null;
                if (error != null)
                    throwable = error.getCause();
                if (throwable instanceof ApiException && ((ApiException) throwable).getResponse() != null) {
                    Log.e(TAG, String.format("failed to update token; errorCode=%d", ((ApiException) throwable).getResponse().getStatus()), error);
                }
                else {
                    Log.e(TAG, "failed to update token", error);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.splash_screen;
    }
}
