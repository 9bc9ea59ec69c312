/*
 * Keeps the process-wide Application instance and offers static entry points, all working through
 * UnityPlayer.currentActivity, that start the ad SDK and load native, banner and rewarded-video
 * ads. Each ad kind follows one pattern: a public load method sets a busy flag and starts a load,
 * the shared listener's ready callback shows the ad, and failure, error or close callbacks clear
 * the flag so the next load can go ahead. Native and banner views are added on the UI thread into
 * full-screen FrameLayouts that are created once and kept in static fields. Rewarded video reports
 * to the Unity-supplied callbacks when the ad closes, choosing success or failure by whether
 * playback reached completion. It also wraps the union SDK's privacy consent, shortcuts, game-task
 * registration and exit dialog.
 */
package com.unity3d.player.vivo;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayer;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.model.VLocation;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.unionsdk.open.DynamicShortcutsCallback;
import com.vivo.unionsdk.open.GameTaskCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

/**
 * All ad state lives in static fields, so it is shared by the whole process; every static method
 * below except getInstance and checkSdkFinishInit dereferences UnityPlayer.currentActivity and
 * throws NullPointerException if no Unity activity is set.
 */
public class App extends Application {
    /**
     * Set in onCreate, so getInstance returns null until the Application has been created.
     */
    private static App app;
    /**
     * Only the init success callback sets this to true; after a failure it stays false, so a later
     * adInit call starts initialisation again.
     */
    private static boolean initAdState = false;

    private static VivoNativeExpressView nativeExpressView;
    private static FrameLayout nativeContainer;

    private static View bannerView;
    private static FrameLayout bannerContainer;

    /**
     * Kept so that showVideoAd, reached from the ready callback, can show the same ad object that
     * loadVideoAd built.
     */
    private static UnifiedVivoRewardVideoAd vivoRewardVideoAd;
    /**
     * Both callbacks are replaced on each accepted loadVideoAd call and read in onAdClose.
     */
    private static UnityListenerCallback successVideoCb;
    private static UnityListenerCallback failVideoCb;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }

    public static App getInstance() {
        return app;
    }

    public static void adInit() {
        // The guard only covers a finished, successful init; a second call made while the first is
        // still waiting for its callback is not blocked.
        if (initAdState){
            return;
        }

        // The custom controller answers the SDK's permission and device-data queries with the
        // fixed values below.
        VAdConfig vAdConfig = new VAdConfig.Builder()
                .setMediaId(Constants.DefaultConfigValue.MEDIA_ID)
                .setDebug(false)
                .setCustomController(new VCustomController() {

                    @Override
                    public boolean isCanUseLocation() {
                        return true;
                    }

                    @Override
                    public VLocation getLocation() {
                        try {
                            // Parsed on every call; if either constant is not a valid double, the
                            // NumberFormatException is caught and no location is returned.
                            double lng = Double.parseDouble(Constants.DefaultConfigValue.GET_LOCATION_LNG);
                            double lat = Double.parseDouble(Constants.DefaultConfigValue.GET_LOCATION_LAT);
                            return new VLocation(lng, lat);
                        }catch (Exception e){
                            return null;
                        }
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return true;
                    }

                    @Override
                    public String getImei() {
                        return "129948456089";
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {
                        return true;
                    }

                    @Override
                    public boolean isCanPersonalRecommend() {
                        return true;
                    }

                    @Override
                    public String getOaid() {
                        return Constants.DefaultConfigValue.GET_OAID;
                    }

                    @Override
                    public boolean isCanUseAndroidId() {
                        return true;
                    }

                    @Override
                    public boolean isCanUseMac() {
                        return false;
                    }

                    @Override
                    public boolean isCanUseIp() {
                        return true;
                    }

                    @Override
                    public boolean isCanUseImsi() {
                        // Defers to the base controller's default answer.
                        return super.isCanUseImsi();
                    }

                    @Override
                    public boolean isCanUseApplist() {
                        return super.isCanUseApplist();
                    }
                })
                .build();
        // Consent is recorded on the manager before init is called.
        VivoAdManager.getInstance().setAgreePrivacyStrategy(true);
        // Init uses the Application of the current Unity activity rather than the stored app
        // field.
        Application application = UnityPlayer.currentActivity.getApplication();
        VivoAdManager.getInstance().init(application,vAdConfig,new VInitCallback() {

            @Override
            public void suceess() {
                initAdState = true;
                System.out.println("成功回调：###########################");
            }

            @Override
            public void failed(VivoAdError vivoAdError) {
                System.out.println("失败回调：##########################");
                System.out.println(vivoAdError);
            }
        });
    }
    /**
     * Lets the caller poll for readiness, since the init result arrives through the callback and
     * not as a return value of adInit.
     */
    public static boolean checkSdkFinishInit(){
        return initAdState;
    }
    /**
     * Work is posted to the UI thread, so when called from another thread the view is destroyed
     * after this method returns; the nativeExpressView reference itself is kept.
     */
    private static void destroyNativeAd(){
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (nativeExpressView != null){
                    nativeExpressView.destroy();
                }
                if (nativeContainer != null){
                    nativeContainer.removeAllViews();
                }
            }
        });
    }

    /**
     * True from an accepted loadCustom call until a native failure, video error or close clears
     * it; while true, loadCustom does nothing.
     */
    private static boolean isShowNativeAd = false;

    /**
     * Attached to each native view in showCustom so a video playback error also tears the ad down.
     */
    private static MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            System.out.println("onVideoStart................");
        }

        @Override
        public void onVideoPause() {
            System.out.println("onVideoPause................");
        }

        @Override
        public void onVideoPlay() {
            System.out.println("onVideoPlay................");
        }

        @Override
        public void onVideoError(VivoAdError vivoAdError) {
            System.out.println("onVideoError:"+vivoAdError.getCode()+"  "+vivoAdError.toString());
            destroyNativeAd();
            // Clearing the flag lets the next loadCustom call start a fresh load.
            isShowNativeAd = false;
        }

        @Override
        public void onVideoCompletion() {
            System.out.println("onVideoCompletion................");
        }

        @Override
        public void onVideoCached() {
            System.out.println("onVideoCached................");
        }
    };

    /**
     * One listener is shared by every native ad object that loadCustom creates.
     */
    private static UnifiedVivoNativeExpressAdListener expressListener = new UnifiedVivoNativeExpressAdListener() {
        @Override
        public void onAdReady(VivoNativeExpressView vivoNativeExpressView) {
            System.out.println("广告加载成功：##############");
            // A null view is ignored rather than shown.
            if (vivoNativeExpressView != null){
                // Stored in the static field because showCustom reads it later inside a UI-thread
                // Runnable.
                nativeExpressView = vivoNativeExpressView;
                showCustom();
            }
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            System.out.println("广告加载失败："+vivoAdError);
            destroyNativeAd();
            isShowNativeAd = false;
        }

        @Override
        public void onAdClick(VivoNativeExpressView vivoNativeExpressView) {
            System.out.println("广告被点击：#################");
        }

        @Override
        public void onAdShow(VivoNativeExpressView vivoNativeExpressView) {
            System.out.println("广告曝光：#################");
        }

        @Override
        public void onAdClose(VivoNativeExpressView vivoNativeExpressView) {
            System.out.println("广告被关闭：#################");
            destroyNativeAd();
            isShowNativeAd = false;
        }
    };

    public static void loadCustom(){
        // The flag is set before the load starts, so repeated calls while a load is pending or an
        // ad is on screen return here.
        if (isShowNativeAd){
            return;
        }
        isShowNativeAd = true;
        // The previous native view is torn down before the new load begins.
        destroyNativeAd();
        AdParams.Builder builder = new AdParams.Builder(Constants.DefaultConfigValue.NATIVE_ID);
        builder.setVideoPolicy(0);
        // A new ad object is built on each load; only the listener is shared between loads.
        UnifiedVivoNativeExpressAd unifiedVivoNativeExpressAd = new UnifiedVivoNativeExpressAd(UnityPlayer.currentActivity, builder.build(), expressListener);
        unifiedVivoNativeExpressAd.loadAd();
    }
    private static void showCustom(){
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DisplayMetrics metrics = UnityPlayer.currentActivity.getResources().getDisplayMetrics();
                int screenWidth = metrics.widthPixels;
                int screenHeight = metrics.heightPixels;
                // The container is sized to the screen at the first show and reused afterwards
                // with that size, even if the screen dimensions change later.
                if (nativeContainer == null){
                    nativeContainer = new FrameLayout(UnityPlayer.currentActivity);
                    FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(screenWidth, screenHeight);
                    UnityPlayer.currentActivity.addContentView(nativeContainer,frameLayoutParams);
                }
                FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                // Centre a 600x630 ad on the screen
                // For a 1080x2340 screen the margins are (1080-600)/2 = 240 and (2340-630)/2 =
                // 855. On a screen narrower than 600 px the left margin is negative.
                mLayoutParams.leftMargin = (screenWidth - 600) / 2;
                mLayoutParams.topMargin = (screenHeight - 630) / 2;
                // The media listener is set before the view is attached so playback errors are
                // handled from the first frame.
                nativeExpressView.setMediaListener(mediaListener);
                nativeContainer.addView(nativeExpressView,mLayoutParams);
            }
        });
    }

    /**
     * True from an accepted loadBanner call until the banner fails or is closed.
     */
    private static boolean isShowBannerAd = false;
    private static UnifiedVivoBannerAdListener bannerAdListener = new UnifiedVivoBannerAdListener() {
        @Override
        public void onAdShow() {
            System.out.println("banner ad onAdShow------------------------");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            System.out.println("banner ad onAdFailed------------------------");
            isShowBannerAd = false;
        }

        @Override
        public void onAdReady(View view) {
            System.out.println("banner ad onAdReady------------------------");
            // Stored statically because showBanner reads it from a UI-thread Runnable.
            bannerView = view;
            showBanner();
        }

        @Override
        public void onAdClick() {
            System.out.println("banner ad onAdClick------------------------");
        }

        @Override
        public void onAdClose() {
            System.out.println("banner ad onAdClose------------------------");
            isShowBannerAd = false;
        }
    };

    private static UnifiedVivoBannerAd vivoBannerAd;
    public static void loadBanner(){
        // While a banner is loading or showing, further calls are ignored and the current banner
        // is kept.
        if (isShowBannerAd){
            return;
        }
        // The previous banner ad object is destroyed before a replacement is built.
        if (vivoBannerAd != null){
            vivoBannerAd.destroy();
        }

        isShowBannerAd = true;
        AdParams.Builder builder = new AdParams.Builder(Constants.DefaultConfigValue.BANNER_ID);
        // Sets the banner refresh interval to 30 seconds.
        builder.setRefreshIntervalSeconds(30);
        vivoBannerAd = new UnifiedVivoBannerAd(UnityPlayer.currentActivity,builder.build(),bannerAdListener);
        vivoBannerAd.loadAd();
    }
    private static void showBanner(){
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DisplayMetrics metrics = UnityPlayer.currentActivity.getResources().getDisplayMetrics();
                int screenWidth = metrics.widthPixels;
                int screenHeight = metrics.heightPixels;
                // Created once at full screen size; later shows reuse it.
                if (bannerContainer == null){
                    bannerContainer = new FrameLayout(UnityPlayer.currentActivity);
                    FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(screenWidth, screenHeight);
                    UnityPlayer.currentActivity.addContentView(bannerContainer,frameLayoutParams);
                }else{
                    // Clearing the reused container leaves only the newest banner on screen.
                    bannerContainer.removeAllViews();
                }
                FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                mLayoutParams.leftMargin = 0;
                // The banner's top edge sits 170 px above the bottom: on a 2340 px tall screen the
                // top margin is 2340 - 170 = 2170, and with MATCH_PARENT width and a zero left
                // margin it spans the full width.
                mLayoutParams.topMargin = screenHeight - 170;
                bannerContainer.addView(bannerView,mLayoutParams);
            }
        });
    }

    /**
     * True from an accepted loadVideoAd call until the ad fails, errors or closes.
     */
    private static boolean isShowVideoAd = false;
    /**
     * Set only by onVideoCompletion and reset on each load; onAdClose reads it to pick the success
     * or failure callback.
     */
    private static boolean isFinishVideo = false;

    private static UnifiedVivoRewardVideoAdListener rewardVideoAdListener = new UnifiedVivoRewardVideoAdListener() {
        @Override
        public void onAdReady() {
            System.out.println("onAdReady----------: ");
            // The ad is shown as soon as it is ready, with no separate show call from Unity.
            showVideoAd();
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            System.out.println("onAdFailed----------: "+vivoAdError.toString());
            isShowVideoAd = false;
        }

        @Override
        public void onAdClick() {
            System.out.println("onAdClick----------: ");
        }

        @Override
        public void onAdShow() {
            System.out.println("onAdShow----------: ");
        }

        @Override
        public void onAdClose() {
            System.out.println("onAdClose----------: ");
            // Cleared before the callbacks run, so a callback may start a new loadVideoAd
            // immediately.
            isShowVideoAd = false;
            // Success needs onVideoCompletion to have fired since the last load; a close without
            // it goes to the failure callback. A null callback for the chosen branch means nothing
            // is reported.
            if (isFinishVideo && successVideoCb != null){
                System.out.println("onAdClose----------: 1111111111111111111111111111111");
                successVideoCb.onReceiveScreenData();
            }else if(!isFinishVideo && failVideoCb != null){
                System.out.println("onAdClose----------: 222222222222222222222222222222222");
                failVideoCb.onReceiveScreenData();
            }
        }

        @Override
        public void onRewardVerify() {
            System.out.println("onRewardVerify----------: ");
        }
    };

    /**
     * Attached to each reward ad in loadVideoAd; its completion event is what marks the video as
     * watched.
     */
    private static MediaListener rewardVideoMediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            System.out.println("onVideoStart----------: ");
        }

        @Override
        public void onVideoPause() {
            System.out.println("onVideoPause----------: ");
        }

        @Override
        public void onVideoPlay() {
            System.out.println("onVideoPlay----------: ");
        }

        @Override
        public void onVideoError(VivoAdError vivoAdError) {
            System.out.println("onVideoError: "+vivoAdError.toString());
            // A playback error clears the busy flag but calls neither Unity callback here; only
            // onAdClose reports to Unity.
            isShowVideoAd = false;
        }

        @Override
        public void onVideoCompletion() {
            System.out.println("onVideoCompletion----------: ");
            isFinishVideo = true;
        }

        @Override
        public void onVideoCached() {
            System.out.println("onVideoCached----------: ");
        }
    };

    /**
     * A call made while a video is busy is dropped entirely, including its callbacks, so they are
     * never invoked.
     */
    public static void loadVideoAd(UnityListenerCallback successC,UnityListenerCallback failC){
        if (isShowVideoAd){
            return;
        }
        isShowVideoAd = true;
        // Reset so a completion left over from an earlier video cannot count for this one.
        isFinishVideo = false;
        successVideoCb = successC;
        failVideoCb = failC;
        AdParams.Builder builder = new AdParams.Builder(Constants.DefaultConfigValue.VIDEO_ID);
        vivoRewardVideoAd = new UnifiedVivoRewardVideoAd(UnityPlayer.currentActivity, builder.build(), rewardVideoAdListener);
        vivoRewardVideoAd.setMediaListener(rewardVideoMediaListener);
        vivoRewardVideoAd.loadAd();
    }

    private static void showVideoAd(){
        // Does nothing if no reward ad has been built yet.
        if (vivoRewardVideoAd != null){
            vivoRewardVideoAd.showAd(UnityPlayer.currentActivity);
        }
    }

    /**
     * Records privacy consent with the union SDK first, then enables dynamic shortcuts and
     * registers a game-task callback that only logs each event.
     */
    public static void initPrivacy(){
        VivoUnionSDK.onPrivacyAgreed(UnityPlayer.currentActivity);
        VivoUnionSDK.setDynamicShortcuts(UnityPlayer.currentActivity, true, new DynamicShortcutsCallback() {
            @Override
            public void onDynamicShortcutsStatus(int status) {
                System.out.println("setDynamicShortcuts status================: " + status);
            }
        });
        VivoUnionSDK.registerGameTaskCallback(UnityPlayer.currentActivity, new GameTaskCallback() {

            @Override
            public void onGameTaskStart(String taskId) {
                System.out.println("onGameTaskStart taskId================: " + taskId);

            }

            @Override
            public void onGameTaskFail(String taskId, int errorCode) {
                System.out.println("onGameTaskFail taskId =============="
                        + taskId + ", reason " + errorCode);

            }

            @Override
            public void onGameTaskEnd(String taskId, int rewardAmount) {
                System.out.println("onGameTaskEnd taskId =============="
                        + taskId + ", reason " + rewardAmount);
            }
        });
    }
    /**
     * Opens the union SDK's exit flow; cancelling only logs, while confirming kills the current
     * process and then calls System.exit(0).
     */
    public static void exitGame(){
        VivoUnionSDK.exit (UnityPlayer.currentActivity, new VivoExitCallback () {
            @Override
            public void onExitCancel() {
                System.out.println("退出取消 ==============");
            }

            @Override
            public void onExitConfirm() {
                System.out.println("退出确认 ==============");
                android.os.Process.killProcess (android.os.Process.myPid ());
                System.exit (0);
            }
        });

    }
}
