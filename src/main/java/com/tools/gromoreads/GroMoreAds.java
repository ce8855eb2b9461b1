/*
 * Connects script calls to an ad SDK that uses mediation. Most script-facing methods read options
 * from a UZModuleContext, build an AdSlot and ask a freshly created TTAdNative for an ad. They
 * then turn the SDK's listener callbacks into JSON events through sendMessage. initSdk configures
 * and starts the SDK and registers a custom controller that reads the privacy switch fields
 * whenever the SDK asks. Splash, banner, feed and draw ads are placed as views in the page, while
 * full-screen and reward videos are played by the SDK, either right after loading or later from an
 * ad cached by the matching load method. Per-kind fields hold showing and loaded flags, the latest
 * ad and the context that receives its events, and feed and draw ads use index-keyed lists so
 * several can exist at once.
 */
package com.tools.gromoreads;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.LocationProvider;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.ModuleResult;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroMoreAds extends UZModule {

    private String TAG = "GroMoreAds";
    private WindowManager mWindowManager;
    /**
     * dm is filled once, in the constructor, and density, width and height copy its pixel values.
     * Nothing refreshes them, so a rotation after the module is created leaves width and height at
     * the size measured at construction.
     */
    private DisplayMetrics dm;
    private float density;
    private int width;
    private int height;

    /**
     * mTTAdManager and mTTAdNative are reassigned by every load method right before use. Each
     * request therefore gets its own TTAdNative from the current manager, and no method depends on
     * a value left by an earlier call.
     */
    private TTAdManager mTTAdManager;
    private TTAdNative mTTAdNative;
    private TTAdNative[] mTTAdNatives;

    /**
     * 是否允许SDK主动使用地理位置信息
     */
    boolean isCanUseLocation = false;
    /**
     * 是否允许SDK读取应用列表
     */
    boolean isalist = false;
    /**
     * 是否允许SDK主动使用手机硬件参数，如：imei
     */
    boolean isCanUsePhoneState = false;
    /**
     * 当isCanUsePhoneState=false时，可传入mImei= TelephonyManager.getDefault().getDeviceId()
     */
    String devImei = null;
    /**
     * 如果穿山甲SDK需要使用wifi权限的话，需要接入方将这个接口设置成true。
     */
    boolean isCanUseWifiState = false;
    /**
     * macAddress, like the other string switches here, stays null unless initSdk receives a
     * permission object that carries its key. The controller built in initSdk returns whatever the
     * field holds at the moment the SDK asks.
     */
    String macAddress = null;
    /**
     * 是否允许SDK主动使用ACCESS_WRITE_EXTERNAL_STORAGE权限，
     */
    boolean isCanUseWriteExternal = false;
    /**
     * 当isCanUseWriteExternal=false时，可以传入开发者自己设备的deviceID，穿山甲sdk用该id来代替穿山甲sdk的oaid
     */
    String devOaid = null;
    /**
     * 是否允许SDK主动使用AndroidId权限，
     */
    boolean isCanUseAndroidId = false;
    /**
     * 当isCanUseAndroidId=false时，可传入mAndroidId= Settings.Secure.getString context.getContentResolver()","android_id");
     */
    String androidId = null;
    /**
     * 是否允许SDK主动使用RecordAudio权限，
     */
    boolean isCanUsePermissionRecordAudio = false;

    /**
     * splashADShowing keeps showSplashAD from starting a second splash. It turns true just before
     * the load starts and back to false on load failure, render failure, a null rendered ad, or
     * close.
     */
    private boolean splashADShowing = false;
    /**
     * The splash container is created per request and inserted into the window before loading.
     * Later steps only empty it with removeAllViews; none of them takes it out of the window.
     */
    private RelativeLayout splashADContainer;

    /**
     * bannerADShowing and bannerADContainer describe the latest banner only. When the flag is set,
     * a new showBannerAD or a closeBannerAD empties the old container and drops the reference.
     */
    private boolean bannerADShowing = false;
    private RelativeLayout bannerADContainer;

    private boolean interstitialADIsLoad = false;
    private boolean interstitialADShowing = false;
    private TTFullScreenVideoAd interstitialAD;
    /**
     * The interstitial listeners read this field when they fire, not when they are created. A
     * newer showInterstitialAD call therefore redirects the remaining events of an older ad to the
     * newer context.
     */
    private UZModuleContext interstitialADContext;

    /**
     * fullScreenVideoADIsLoad is the switch showFullScreenVideoAD uses: when it is true, the
     * cached fullScreenVideoAD is played; when it is false, a new ad is loaded and shown.
     * fullScreenVideoADContext receives events for whichever method set it last.
     */
    private boolean fullScreenVideoADIsLoad = false;
    private boolean fullScreenVideoADShowing = false;
    private TTFullScreenVideoAd fullScreenVideoAD;
    private UZModuleContext fullScreenVideoADContext;

    /**
     * rewardVideoADIsLoad plays the same role for showRewardVideoAD. rewardVideoADContext is read
     * at event time, so events follow the context of the most recent load or show call that stored
     * it.
     */
    private boolean rewardVideoADIsLoad = false;
    private boolean rewardVideoADShowing = false;
    private TTRewardVideoAd rewardVideoAD;
    private UZModuleContext rewardVideoADContext;

    /**
     * The two feed lists are parallel and keyed by the script's index option. Entry i of
     * nativeExpressADList is the ad shown in container i of nativeExpressADContainerList, and
     * putAt is called on both with the same index, so they keep the same length.
     */
    private List<TTFeedAd> nativeExpressADList = new ArrayList<>();
    private List<RelativeLayout> nativeExpressADContainerList = new ArrayList<>();
    private RelativeLayout nativeExpressADContainer;
    private TTFeedAd nativeExpressAD;
    private boolean nativeExpressADShowing = false;

    /**
     * Draw ads use the same parallel layout with Vector, whose individual methods synchronize on
     * the list.
     */
    private Vector<TTDrawFeedAd> drawExpressADList = new Vector<>();
    private Vector<RelativeLayout> drawExpressADContainerList = new Vector<>();
    private RelativeLayout drawExpressADContainer;
    private TTDrawFeedAd drawExpressAD;
    private boolean drawExpressADShowing = false;

    /**
     * Reads the metrics of the activity's default display at construction time. width and height
     * are that display's size in pixels; showSplashAD later adds the status and navigation bar
     * heights on top of height.
     */
    public GroMoreAds(UZWebView webView) {
        super(webView);
        mWindowManager = (WindowManager) context().getSystemService(Context.WINDOW_SERVICE);
        dm = new DisplayMetrics();
        activity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        density = dm.density;
        width = dm.widthPixels;
        height = dm.heightPixels;
    }

    /**
     * Builds the object every event sends. status and code report success or the SDK's error code,
     * msg carries a message or an event name, and type names the event kind, such as onLoad,
     * onShow, onClosed or onError. The final boolean goes straight to success() as its second
     * argument. In this class, true goes with results that end a request (errors, closes and the
     * init result) and false with intermediate events such as load, show and click.
     */
    public void sendMessage(UZModuleContext uzModuleContext, boolean status, int code, String msg, String type, boolean keepCallBack) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("status", status);
            ret.put("code", code);
            ret.put("msg", msg);
            ret.put("type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        uzModuleContext.success(ret, keepCallBack);
    }

    /**
     * Same as the overload above, with result added under the key "result". Callers pass an object
     * holding request_id, and reward ads add isRewardValid. A null result leaves the key out,
     * because JSONObject.put removes a key when given null.
     */
    public void sendMessage(UZModuleContext uzModuleContext, boolean status, int code, String msg, String type, JSONObject result , boolean keepCallBack) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("status", status);
            ret.put("code", code);
            ret.put("msg", msg);
            ret.put("type", type);
            ret.put("result", result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        uzModuleContext.success(ret, keepCallBack);
    }

    /** Puts the item at the caller's index, growing the list with empty entries up to it. */
    private static <T> void putAt(List<T> list, int index, T item) {
        // Example: a list of size 1 with index 3 gets null appended at 1, 2 and 3, then the item
        // replaces slot 3. Index 0 on a non-empty list appends nothing and only set runs. A
        // negative index skips the loop, and set then throws IndexOutOfBoundsException.
        while (list.size() <= index) {
            list.add(null);
        }
        list.set(index, item);
    }

    /**
     * Reads the appId, the app name, the debug flag, the network types allowed for direct
     * downloads and an optional permission object that fills the privacy fields. The result is
     * reported once with type onInit: on success it carries the SDK version, and on failure it
     * carries the SDK's code and message with status false.
     */
    public void jsmethod_initSdk(final UZModuleContext moduleContext) {

        String appId = moduleContext.optString("appId", "");
        // An empty or missing appId option falls back to the android_appId value of the gromoreAds
        // feature configuration.
        if (TextUtils.isEmpty(appId)) {
            appId = getFeatureValue("gromoreAds", "android_appId");
        }
        String appName = moduleContext.optString("appName", "");
        boolean debug = moduleContext.optBoolean("debug", false);
        JSONArray dnType = moduleContext.optJSONArray("dnType");
        JSONObject permission = moduleContext.optJSONObject("permission");
        // Without a permission object the fields keep their current values. On a first call they
        // therefore stay false or null, and on a repeated call they keep the switches from the
        // earlier call.
        if (permission != null) {
            isCanUseLocation = permission.optBoolean("isCanUseLocation", false);
            isalist = permission.optBoolean("isalist", false);
            isCanUsePhoneState = permission.optBoolean("isCanUsePhoneState", false);
            // devImei is read from the key isDevImei, not devImei.
            devImei = permission.optString("isDevImei", null);
            isCanUseWifiState = permission.optBoolean("isCanUseWifiState", false);
            macAddress = permission.optString("macAddress", null);
            isCanUseWriteExternal = permission.optBoolean("isCanUseWriteExternal", false);
            devOaid = permission.optString("devOaid", null);
            isCanUseAndroidId = permission.optBoolean("isCanUseAndroidId", false);
            androidId = permission.optString("androidId", null);
            isCanUsePermissionRecordAudio = permission.optBoolean("isCanUsePermissionRecordAudio", false);
        }

        TTAdConfig.Builder builder = new TTAdConfig.Builder();
        // Mediation is switched on, and texture views and notifications are allowed, whatever the
        // script passes. Multi-process support is switched off below.
        builder.useMediation(true);
        builder.appId(appId);
        builder.appName(appName);
        builder.debug(debug);
        builder.useTextureView(true);
        builder.allowShowNotify(true);
        // dnType should hold ints. An entry that getInt cannot convert stays 0 in the array, and
        // its exception is only printed, so the array length always matches the JSON array.
        if (dnType != null) {
            int[] type = new int[dnType.length()];
            for (int i = 0; i < dnType.length(); i++) {
                try {
                    type[i] = dnType.getInt(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            builder.directDownloadNetworkType(type);
        }
        builder.supportMultiProcess(false);
        // 隐私配置：由调用方传入的权限开关决定SDK可采集的信息
        TTCustomController ttCustomController = new TTCustomController() {
            // Each getter reads its field when the SDK calls it, not when the controller is built.
            // Values written by a later initSdk are therefore seen by the SDK without a new
            // controller.
            @Override
            public boolean isCanUseLocation() {
                return isCanUseLocation;
            }

            @Override
            public boolean alist() {
                return isalist;
            }

            @Override
            public LocationProvider getTTLocation() {
                // No location provider is supplied, so the app hands the SDK no location of its
                // own.
                return null;
            }

            @Override
            public boolean isCanUsePhoneState() {
                return isCanUsePhoneState;
            }

            //当isCanUsePhoneState=false时，可传入mImei= TelephonyManager.getDefault().getDeviceId(),穿山甲sdk使用开发者传入的设备信息。
            @Override
            public String getDevImei() {
                return devImei;
            }

            @Override
            public boolean isCanUseWifiState() {
                return isCanUseWifiState;
            }

            @Override
            public String getMacAddress() {
                return macAddress;
            }

            @Override
            public boolean isCanUseWriteExternal() {
                return isCanUseWriteExternal;
            }

            //当isCanUseWriteExternal=false时，可以传入开发者自己设备的deviceID，穿山甲sdk用该id来代替穿山甲sdk的oaid
            @Override
            public String getDevOaid() {
                return devOaid;
            }

            @Override
            public boolean isCanUseAndroidId() {
                return isCanUseAndroidId;
            }

            //当isCanUseAndroidId=false时，可传入mAndroidId= Settings.Secure.getString context.getContentResolver()","android_id").，穿山甲sdk使用开发者传入的AndroidID
            @Override
            public String getAndroidId() {
                return androidId;
            }

            @Override
            public boolean isCanUsePermissionRecordAudio() {
                return isCanUsePermissionRecordAudio;
            }

            @Override
            public IMediationPrivacyConfig getMediationPrivacyConfig() {
                // Returning null supplies no mediation-level privacy settings beyond the switches
                // above.
                return null;
            }
        };
        builder.customController(ttCustomController);

        TTAdConfig adConfig = builder.build();
        // The manager is taken before the readiness check so that both branches below can read the
        // SDK version from it.
        mTTAdManager = TTAdSdk.getAdManager();
        // When the SDK is already ready, init and start are skipped and onInit is sent at once
        // with the version. This branch creates no mTTAdNative, and the load methods do not need
        // one, because each creates its own.
        if (!TTAdSdk.isSdkReady()) {
            TTAdSdk.init(context(), adConfig);
            // start reports back asynchronously. success creates a TTAdNative and sends {version},
            // and fail forwards the SDK's code and message. Both leave the callback kept with
            // true.
            TTAdSdk.start(new TTAdSdk.Callback() {
                @Override
                public void success() {
                    mTTAdNative = mTTAdManager.createAdNative(context());
                    String sdkVersion = mTTAdManager.getSDKVersion();
                    JSONObject result = new JSONObject();
                    try {
                        result.put("version", sdkVersion);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    sendMessage(moduleContext, true, 0, "onInitSdk", "onInit", result, true);
                }

                @Override
                public void fail(int code, String msg) {
                    sendMessage(moduleContext, false, code, msg, "onInit", true);
                }
            });
        } else {
            String sdkVersion = mTTAdManager.getSDKVersion();
            JSONObject result = new JSONObject();
            try {
                result.put("version", sdkVersion);
            } catch (Exception e) {
                e.printStackTrace();
            }
            sendMessage(moduleContext, true, 0, "onInitSdk", "onInit", result, true);
        }
    }

    /**
     * Answers the script synchronously with the SDK's own init-success flag and starts no init of
     * its own.
     */
    public ModuleResult jsmethod_isInitSuccess_sync(UZModuleContext uzModuleContext) {
        boolean isInitSuccess = TTAdSdk.isInitSuccess();
        return new ModuleResult(isInitSuccess);
    }

    /**
     * Shows a full-window splash in several steps. A window-level container is inserted first, and
     * the ad is then loaded with a 5000 ms timeout. On render, the ad view, wrapped in a layer
     * that consumes leftover touches, is added along with an optional logo strip at the bottom.
     * The window then switches to full screen until the ad closes, when system UI visibility is
     * restored and onClosed is sent.
     */
    public void jsmethod_showSplashAD(final UZModuleContext moduleContext) {
        // A request while a splash is running only gets an onShowing reply. No second load starts
        // and no second container is inserted.
        if (splashADShowing) {
            sendMessage(moduleContext, true, 0, "splashADShowing", "onShowing", true);
            return;
        }

        String posId = moduleContext.optString("posId");

        /** 开屏广告底部局部/全屏 --- 图片路径 */
        String logo = moduleContext.optString("logo");

        /** 开屏广告RelativeLayout */
        splashADContainer = new RelativeLayout(context());

        /** 开屏广告布局 */
        int px = 0;
        // px sums the status bar and navigation bar heights, each looked up by resource name; a
        // name the system does not define adds 0.
        int resourceId = context().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            px = context().getResources().getDimensionPixelSize(resourceId);
        }
        px += context().getResources().getIdentifier("navigation_bar_height", "dimen", "android") > 0 ? context().getResources().getDimensionPixelSize(context().getResources().getIdentifier("navigation_bar_height", "dimen", "android")) : 0;
        int adWidth = width;
        // Example: height 2200 with bars of 80 and 120 gives px 200, adHeight 2400 and logoHeight
        // (int)(2400 * 0.2) = 480. With a logo, the ad area shrinks to 1920 and the logo strip
        // starts at topMargin 1920, filling the remaining 480.
        int logoHeight = (int) ((height + px) * 0.2);
        int adHeight = height + px;

        /** 开屏广告底部logo */
        ImageView logoView = new ImageView(context());
        RelativeLayout.LayoutParams logoLayoutParams = new RelativeLayout.LayoutParams(adWidth, logoHeight);
        // The logo view is only prepared here. It is added to the container after the ad renders,
        // so a failed load or render shows no logo.
        if (!TextUtils.isEmpty(logo)) {
            try {
                InputStream inputStream = UZUtility.guessInputStream(makeRealPath(logo));
                // 有logo时广告区域让出底部logo的高度
                adHeight -= logoHeight;
                logoLayoutParams.leftMargin = 0;
                logoLayoutParams.topMargin = adHeight;
                logoView.setLayoutParams(logoLayoutParams);
                logoView.setBackgroundColor(Color.WHITE);
                logoView.setImageBitmap(BitmapFactory.decodeStream(inputStream));
                inputStream.close();
                logoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        /** 开屏广告容器，拦截触摸事件 */
        final RelativeLayout frameLayout = new RelativeLayout(context());
        // Returning true consumes every touch that reaches this layer, so touches the ad view does
        // not handle stop here instead of passing to views below the splash.
        frameLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        RelativeLayout.LayoutParams frameLayoutParams = new RelativeLayout.LayoutParams(adWidth, adHeight);
        // The empty container goes into the window before the load starts, so it already exists
        // when the render callback adds the ad to it.
        insertViewToCurWindow(splashADContainer, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        // The image size and the express size are both the ad area: the full window height
        // including the bars, less the logo strip when a logo is set.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setImageAcceptedSize(adWidth, adHeight)
                .setExpressViewAcceptedSize(adWidth, adHeight)
                .build();

        // The flag is set only after the container is inserted. It stays true until a failure
        // callback or the close callback clears it.
        splashADShowing = true;
        mTTAdManager = TTAdSdk.getAdManager();
        mTTAdNative = mTTAdManager.createAdNative(context());
        // The trailing 5000 passed to loadSplashAd is the load timeout in milliseconds.
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
                // A successful load only reports onLoad with the callback kept open; the view
                // appears later, when rendering succeeds.
                sendMessage(moduleContext, true, 0, "onSplashLoadSuccess", "onLoad", false);
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                splashADShowing = false;
                splashADContainer.removeAllViews();
                sendMessage(moduleContext, false, csjAdError.getCode(), csjAdError.getMsg(), "onError", true);
            }

            // Rendering success is where the ad reaches the screen. The splash view goes into the
            // touch layer, the layer goes into the container at the ad area's size, and the
            // request_id from the ad's extra info is attached to every later event of this splash.
            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                if (csjSplashAd != null) {
                    //设置开屏广告拓展监听器
                    View splashView = csjSplashAd.getSplashView();
                    frameLayout.addView(splashView);
                    splashADContainer.addView(frameLayout, frameLayoutParams);

                    String request_id = (String) csjSplashAd.getMediaExtraInfo().get("request_id");
                    JSONObject result = new JSONObject();
                    try {
                        result.put("request_id", request_id);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Show and click events are intermediate. Close clears the flag, empties the
                    // container and restores system UI visibility before sending onClosed, so a
                    // new splash can then be requested.
                    csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                        @Override
                        public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                            sendMessage(moduleContext, true, 0, "onAdShow", "onShow", result, false);
                        }

                        @Override
                        public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                            sendMessage(moduleContext, true, 0, "onAdClicked", "onClicked", result, false);
                        }

                        @Override
                        public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
                            splashADShowing = false;
                            splashADContainer.removeAllViews();
                            activity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                            sendMessage(moduleContext, true, 0, "onAdClicked", "onClosed", result, true);
                        }
                    });

                    //设置全屏
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // On API 21 and above the status and navigation bars are hidden in sticky
                        // immersive mode with a stable layout. On API 16 to 20 only the status bar
                        // is hidden, and below 16 the window is left as it is.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            activity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        } else {
                            activity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                        }
                    }

                    // The logo is added after the touch layer, so it is drawn above it, at the top
                    // margin set earlier.
                    if (!TextUtils.isEmpty(logo)) {
                        splashADContainer.addView(logoView, logoLayoutParams);
                    }

                } else {
                    // A render callback without an ad is handled like a failure: the flag is
                    // cleared, the container emptied and a no-ad error sent.
                    splashADShowing = false;
                    splashADContainer.removeAllViews();
                    sendMessage(moduleContext, false, 0, "无广告资源", "onError", true);
                }
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                // Render failure undoes the same state as a load failure and forwards the SDK's
                // code and message.
                splashADShowing = false;
                splashADContainer.removeAllViews();
                sendMessage(moduleContext, false, csjAdError.getCode(), csjAdError.getMsg(), "onError", true);
            }
        }, 5000);
    }

    /**
     * Places an express banner in a rectangle, either in a named frame or in the current window,
     * and forwards its load, show, click, dislike and render events. A banner already marked as
     * showing is emptied and dropped first, so only one banner is tracked at a time.
     */
    public void jsmethod_showBannerAD(UZModuleContext moduleContext) {
        if (bannerADShowing) {
            bannerADShowing = false;
            bannerADContainer.removeAllViews();
            bannerADContainer = null;
        }

        String posId = moduleContext.optString("posId");

        /** 刷新时间 */
        moduleContext.optInt("refresh", 30);

        /** 要插入到Frame名字 */
        String frameName = moduleContext.optString("frameName", "");

        // fixed and scroll only reach insertViewToCurWindow when a frame name is given. Without
        // one, the two-argument overload is used.
        Boolean fixed = moduleContext.optBoolean("fixed", false);

        Boolean scroll = moduleContext.optBoolean("scroll", false);

        /** 生成尺寸，如果不传，则默认where:{width:fullscreen,height:width/6} */
        JSONObject rect = moduleContext.optJSONObject("rect");

        /** 广告视图大小 */
        int x = 0;
        int y = 0;
        int w = width;
        // The default is the full screen width at a 6:1 ratio; for example, 1080 px wide gives 180
        // px high. Inside rect, a missing or zero w or h falls back to these same values, while x
        // and y default to 0.
        int h = width / 6;

        if (rect != null) {
            x = rect.optInt("x");
            y = rect.optInt("y");
            w = rect.optInt("w");
            if (w == 0) {
                w = width;
            }
            h = rect.optInt("h");
            if (h == 0) {
                h = width / 6;
            }
        }

        /** 可控制广告的顶层容器大小 */
        bannerADContainer = new RelativeLayout(context());
        // The same layout params size the container and place it, using the rect's x and y as left
        // and top margins.
        RelativeLayout.LayoutParams bannerAdRelLayout = new RelativeLayout.LayoutParams(w, h);
        bannerAdRelLayout.leftMargin = x;
        bannerAdRelLayout.topMargin = y;
        bannerADContainer.setLayoutParams(bannerAdRelLayout);
        if (!TextUtils.isEmpty(frameName)) {
            insertViewToCurWindow(bannerADContainer, bannerAdRelLayout, frameName, fixed, scroll);
        } else {
            insertViewToCurWindow(bannerADContainer, bannerAdRelLayout);
        }

        bannerADShowing = true;
        // The callbacks keep this request's container, which closeBannerAD or a newer banner may
        // drop from the field before the load returns.
        final RelativeLayout bannerContainer = bannerADContainer;
        // The express size asked of the SDK equals the container size, and exactly one ad is
        // requested.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(w, h)
                .build();
        mTTAdManager = TTAdSdk.getAdManager();
        mTTAdNative = mTTAdManager.createAdNative(context());
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // On error only this request's container is emptied; the field and the container's
                // place in the page stay as they are.
                bannerADShowing = false;
                bannerContainer.removeAllViews();
                sendMessage(moduleContext, false, code, message, "onError", true);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty or missing list counts as having no ad and is reported as an error with
                // code 0.
                if (ads == null || ads.size() == 0) {
                    bannerADShowing = false;
                    bannerContainer.removeAllViews();
                    sendMessage(moduleContext, false, 0, "无广告资源", "onError", true);
                    return;
                }
                //暂时只有一条
                TTNativeExpressAd ad = ads.get(0);
                String request_id = (String) ad.getMediaExtraInfo().get("request_id");
                JSONObject result = new JSONObject();
                try {
                    result.put("request_id", request_id);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The dislike dialog removes the banner only when enforce is true. A selection
                // without it leaves the banner in place and sends nothing.
                ad.setDislikeCallback(activity(), new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        if (enforce) {
                            bannerContainer.removeAllViews();
                            sendMessage(moduleContext, true, 0, "onSelected", "onClosed", result, true);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });

                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        sendMessage(moduleContext, true, 0, "onAdClicked", "onClicked", result, false);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        sendMessage(moduleContext, true, 0, "onAdShow", "onShow", result, false);
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        // A render failure clears the flag and empties this request's container
                        // before forwarding the SDK's code and message with the request_id.
                        bannerADShowing = false;
                        bannerContainer.removeAllViews();
                        sendMessage(moduleContext, false, code, msg, "onError", result, true);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                    }
                });

                View bannerView = ad.getExpressAdView();
                // If the ad has no view, or the banner was closed or replaced while loading, the
                // container stays empty, but onLoad is still reported below.
                if (bannerView != null && bannerContainer == bannerADContainer) {
                    bannerContainer.addView(bannerView);
                }

                // onLoad is sent even when no view was attached, so the script cannot tell from it
                // alone that the banner is visible.
                sendMessage(moduleContext, true, 0, "onNativeExpressAdLoad", "onLoad", result, false);
            }
        });
    }

    /**
     * Acts only while the flag is set. It empties and drops the container but leaves it inserted
     * in the page, and it does not destroy the ad. A load still in flight afterwards finds its own
     * container different from the now-null field and does not attach its view.
     */
    public void jsmethod_closeBannerAD(UZModuleContext moduleContext) {
        if (bannerADShowing) {
            bannerADShowing = false;
            bannerADContainer.removeAllViews();
            bannerADContainer = null;
        }
    }

    /** 全屏视频广告 */
    public void jsmethod_showInterstitialAD(UZModuleContext moduleContext) {
        // Loads a full-screen video with the LOAD type and plays it as soon as it is cached, with
        // no separate show call. The context is stored before loading because every listener below
        // reads it from the field.
        interstitialADContext = moduleContext;

        String posId = moduleContext.optString("posId");

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setAdLoadType(TTAdLoadType.LOAD)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL)
                .setExpressViewAcceptedSize(width, height)
                .build();
        // interstitialADShowing marks the request as running, and the error callback clears it.
        interstitialADShowing = true;
        mTTAdManager = TTAdSdk.getAdManager();
        mTTAdNative = mTTAdManager.createAdNative(context());
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                interstitialADShowing = false;
                sendMessage(interstitialADContext, false, code, message, "onError", true);
            }

            @Override
            public void onFullScreenVideoCached() {

            }

            // onFullScreenVideoAdLoad only stores the ad and reports onLoad. The interaction
            // listener and playback are set up in the cached callback below.
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                interstitialAD = ad;

                String request_id = (String) interstitialAD.getMediaExtraInfo().get("request_id");
                JSONObject result = new JSONObject();
                try {
                    result.put("request_id", request_id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                sendMessage(interstitialADContext, true, 0, "onFullScreenVideoAdLoad", "onLoad", result, false);
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                interstitialAD = ad;

                String request_id = (String) interstitialAD.getMediaExtraInfo().get("request_id");
                JSONObject result = new JSONObject();
                try {
                    result.put("request_id", request_id);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The listener is attached before playback starts, so onShow and all later events
                // carry this ad's request_id.
                interstitialAD.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    /** 广告展示 */
                    @Override
                    public void onAdShow() {
                        sendMessage(interstitialADContext, true, 0, "onAdShow", "onShow", result, false);
                    }

                    /** 广告的下载bar点击回调 */
                    @Override
                    public void onAdVideoBarClick() {
                        sendMessage(interstitialADContext, true, 0, "onAdVideoBarClick", "onClicked", result, false);
                    }

                    /** 广告关闭 */
                    @Override
                    public void onAdClose() {
                        fullScreenVideoADShowing = false;
                        sendMessage(interstitialADContext, true, 0, "onAdClose", "onClosed", result, true);
                    }

                    /** 视频播放完毕 */
                    @Override
                    public void onVideoComplete() {
                        sendMessage(interstitialADContext, true, 0, "onVideoComplete", "onCompleted", result, false);
                    }

                    /** 跳过视频 */
                    @Override
                    public void onSkippedVideo() {
                        sendMessage(interstitialADContext, true, 0, "onSkippedVideo", "onSkipped", result, false);
                    }
                });
                // onVideoCached is sent before playback starts, so the script receives it ahead of
                // onShow.
                sendMessage(interstitialADContext, true, 0, "onFullScreenVideoCached", "onVideoCached", result, false);
                interstitialAD.showFullScreenVideoAd(activity(), TTAdConstant.RitScenes.CUSTOMIZE_SCENES, null);
            }
        });
    }

    /** 预加载全屏视频广告 */
    public void jsmethod_loadFullScreenVideoAD(UZModuleContext moduleContext) {
        // Preloads a full-screen video with the PRELOAD type and does not play it. Once cached,
        // the ad is stored in fullScreenVideoAD with its listener attached, ready for
        // showFullScreenVideoAD to play later.
        fullScreenVideoADContext = moduleContext;
        // fullScreenVideoADIsLoad is set once the ad is cached. It is cleared again on load error
        // or when the ad closes.

        String posId = moduleContext.optString("posId");

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL)
                .setExpressViewAcceptedSize(width, height)
                .build();
        mTTAdManager = TTAdSdk.getAdManager();
        mTTAdNative = mTTAdManager.createAdNative(context());
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed preload clears the loaded flag, so a following showFullScreenVideoAD
                // loads a new ad instead of playing a stale one.
                fullScreenVideoADIsLoad = false;
                sendMessage(fullScreenVideoADContext, false, code, message, "onError", true);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                fullScreenVideoAD = ad;

                String request_id = (String) fullScreenVideoAD.getMediaExtraInfo().get("request_id");
                JSONObject result = new JSONObject();
                try {
                    result.put("request_id", request_id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                sendMessage(fullScreenVideoADContext, true, 0, "onFullScreenVideoAdLoad", "onLoad", result, false);
            }

            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                // Setting the flag here, in the cached callback rather than on load, means
                // showFullScreenVideoAD only plays an ad whose video has been cached.
                fullScreenVideoADIsLoad = true;
                fullScreenVideoAD = ad;

                String request_id = (String) fullScreenVideoAD.getMediaExtraInfo().get("request_id");
                JSONObject result = new JSONObject();
                try {
                    result.put("request_id", request_id);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                fullScreenVideoAD.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    /** 广告展示 */
                    @Override
                    public void onAdShow() {
                        sendMessage(fullScreenVideoADContext, true, 0, "onAdShow", "onShow", result, false);
                    }

                    /** 广告的下载bar点击回调 */
                    @Override
                    public void onAdVideoBarClick() {
                        sendMessage(fullScreenVideoADContext, true, 0, "onAdVideoBarClick", "onClicked", result, false);
                    }

                    /** 广告关闭 */
                    @Override
                    public void onAdClose() {
                        // Closing clears the loaded flag, so the next showFullScreenVideoAD loads
                        // afresh instead of replaying the same ad object.
                        fullScreenVideoADShowing = false;
                        fullScreenVideoADIsLoad = false;
                        sendMessage(fullScreenVideoADContext, true, 0, "onAdClose", "onClosed", result, true);
                    }

                    /** 视频播放完毕 */
                    @Override
                    public void onVideoComplete() {
                        sendMessage(fullScreenVideoADContext, true, 0, "onVideoComplete", "onCompleted", result, false);
                    }

                    /** 跳过视频 */
                    @Override
                    public void onSkippedVideo() {
                        sendMessage(fullScreenVideoADContext, true, 0, "onSkippedVideo", "onSkipped", result, false);
                    }
                });
                sendMessage(fullScreenVideoADContext, true, 0, "onFullScreenVideoCached", "onVideoCached", result, false);
            }
        });
    }

    /**
     * With a cached preloaded ad, it plays that ad under the game-gift-bonus scene, and the events
     * go to the context stored by loadFullScreenVideoAD, not to this call's context. Otherwise it
     * loads with the LOAD type, reports load and cache, attaches the listener and plays the ad
     * once cached, much like showInterstitialAD but on the full-screen fields.
     */
    public void jsmethod_showFullScreenVideoAD(UZModuleContext moduleContext) {
        if (fullScreenVideoADIsLoad) {
            fullScreenVideoAD.showFullScreenVideoAd(activity(), TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        } else {
            fullScreenVideoADContext = moduleContext;
            String posId = moduleContext.optString("posId");
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(posId)
                    .setAdLoadType(TTAdLoadType.LOAD)
                    .setSupportDeepLink(true)
                    .setOrientation(TTAdConstant.VERTICAL)
                    .setExpressViewAcceptedSize(width, height)
                    .build();
            // fullScreenVideoADShowing marks this on-demand load as running; the error and close
            // callbacks clear it.
            fullScreenVideoADShowing = true;
            mTTAdManager = TTAdSdk.getAdManager();
            mTTAdNative = mTTAdManager.createAdNative(context());
            mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    fullScreenVideoADShowing = false;
                    sendMessage(fullScreenVideoADContext, false, code, message, "onError", true);
                }

                @Override
                public void onFullScreenVideoCached() {

                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                    fullScreenVideoAD = ad;

                    String request_id = (String) fullScreenVideoAD.getMediaExtraInfo().get("request_id");
                    JSONObject result = new JSONObject();
                    try {
                        result.put("request_id", request_id);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    sendMessage(fullScreenVideoADContext, true, 0, "onFullScreenVideoAdLoad", "onLoad", result, false);

                }

                @Override
                public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                    fullScreenVideoAD = ad;
                    String request_id = (String) fullScreenVideoAD.getMediaExtraInfo().get("request_id");
                    JSONObject result = new JSONObject();
                    try {
                        result.put("request_id", request_id);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    fullScreenVideoAD.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        /** 广告展示 */
                        @Override
                        public void onAdShow() {
                            sendMessage(fullScreenVideoADContext, true, 0, "onAdShow", "onShow", result, false);
                        }

                        /** 广告的下载bar点击回调 */
                        @Override
                        public void onAdVideoBarClick() {
                            sendMessage(fullScreenVideoADContext, true, 0, "onAdVideoBarClick", "onClicked", result, false);
                        }

                        /** 广告关闭 */
                        @Override
                        public void onAdClose() {
                            // This path does not set fullScreenVideoADIsLoad, so close only has to
                            // clear the showing flag.
                            fullScreenVideoADShowing = false;
                            sendMessage(fullScreenVideoADContext, true, 0, "onAdClose", "onClosed", result, true);
                        }

                        /** 视频播放完毕 */
                        @Override
                        public void onVideoComplete() {
                            sendMessage(fullScreenVideoADContext, true, 0, "onVideoComplete", "onCompleted", result, false);
                        }

                        /** 跳过视频 */
                        @Override
                        public void onSkippedVideo() {
                            sendMessage(fullScreenVideoADContext, true, 0, "onSkippedVideo", "onSkipped", result, false);
                        }
                    });
                    sendMessage(fullScreenVideoADContext, true, 0, "onFullScreenVideoCached", "onVideoCached", result, false);
                    // Playback starts right after onVideoCached, under the customize scene, in the
                    // same way as the interstitial.
                    fullScreenVideoAD.showFullScreenVideoAd(activity(), TTAdConstant.RitScenes.CUSTOMIZE_SCENES, null);
                }
            });
        }
    }

    /** 预加载激励广告 */
    public void jsmethod_loadRewardVideoAD(UZModuleContext moduleContext) {
        // Loads a reward video without playing it. The script's userId and customData go in as the
        // user ID and the media extra, along with the orientation of the current configuration.
        // The cached ad then waits in rewardVideoAD for showRewardVideoAD.
        rewardVideoADContext = moduleContext;
        // rewardVideoADIsLoad is set once the ad is cached. It is cleared on load error, video
        // error or close.
        String posId = moduleContext.optString("posId");
        String userId = moduleContext.optString("userId");
        String customData = moduleContext.optString("customData");
        // The orientation is read from the resources' configuration at call time and sent as is in
        // the slot.
        int orientation = context().getResources().getConfiguration().orientation;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, height)
                .setImageAcceptedSize(width, height)
                .setUserID(userId)
                .setOrientation(orientation)
                .setMediaExtra(customData)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        mTTAdManager = TTAdSdk.getAdManager();
        mTTAdNative = mTTAdManager.createAdNative(context());
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                rewardVideoADIsLoad = false;
                sendMessage(rewardVideoADContext, false, code, message, "onError", true);
            }

            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                rewardVideoAD = ad;

                String request_id = (String) rewardVideoAD.getMediaExtraInfo().get("request_id");
                JSONObject result = new JSONObject();
                try {
                    result.put("request_id", request_id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                sendMessage(rewardVideoADContext, true, 0, "onRewardVideoAdLoad", "onLoad", result, false);
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                // The loaded flag is set in the cached callback, so showRewardVideoAD plays
                // immediately only once the video is cached.
                rewardVideoADIsLoad = true;
                rewardVideoAD = ad;

                String request_id = (String) rewardVideoAD.getMediaExtraInfo().get("request_id");
                JSONObject result = new JSONObject();
                try {
                    result.put("request_id", request_id);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                rewardVideoAD.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    /** 广告展示 */
                    @Override
                    public void onAdShow() {
                        sendMessage(rewardVideoADContext, true, 0, "onAdShow", "onShow", result, false);
                    }

                    /** 广告的下载bar点击回调 */
                    @Override
                    public void onAdVideoBarClick() {
                        sendMessage(rewardVideoADContext, true, 0, "onAdVideoBarClick", "onClicked", result, false);
                    }

                    /** 广告关闭 */
                    @Override
                    public void onAdClose() {
                        rewardVideoADShowing = false;
                        rewardVideoADIsLoad = false;
                        sendMessage(rewardVideoADContext, true, 0, "onAdClose", "onClosed", result, true);
                    }

                    /** 视频播放完毕 */
                    @Override
                    public void onVideoComplete() {
                        sendMessage(rewardVideoADContext, true, 0, "onVideoComplete", "onCompleted", result, false);
                    }

                    /** 视频播放失败 */
                    @Override
                    public void onVideoError() {
                        // A video error ends the ad like a close: both flags are cleared and an
                        // error is sent with the callback kept, so the next show loads again.
                        rewardVideoADShowing = false;
                        rewardVideoADIsLoad = false;
                        sendMessage(rewardVideoADContext, false, 0, "onVideoError", "onError", result, true);
                    }

                    /** 广告奖励回调 */
                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                        // isRewardValid is added to the shared result object, so every event sent
                        // afterwards for this ad, including onClosed, also carries it.
                        try {
                            result.put("isRewardValid", isRewardValid);
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                        sendMessage(rewardVideoADContext, true, 0, "onRewardArrived", "onReward", result, false);
                    }

                    /** 跳过视频 */
                    @Override
                    public void onSkippedVideo() {
                        sendMessage(rewardVideoADContext, true, 0, "onSkippedVideo", "onSkipped", result, false);
                    }

                    // Nothing is sent for reward verification; the reward reaches the script only
                    // through onRewardArrived.
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {

                    }
                });
                sendMessage(rewardVideoADContext, true, 0, "onRewardVideoCached", "onVideoCached", result, false);
            }
        });
    }

    /**
     * A cached reward ad is played at once under the customize scene with the scene name
     * scenes_partnerAds, and its events still go to the context stored by the earlier load.
     * Otherwise the same slot settings as loadRewardVideoAD are used with a fresh load, the ad is
     * marked as showing and it is played from the cached callbacks.
     */
    public void jsmethod_showRewardVideoAD(UZModuleContext moduleContext) {
        if (rewardVideoADIsLoad) {
            rewardVideoAD.showRewardVideoAd(activity(), TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_partnerAds");
        } else {
            rewardVideoADContext = moduleContext;

            String posId = moduleContext.optString("posId");
            String userId = moduleContext.optString("userId");
            String customData = moduleContext.optString("customData");

            int orientation = context().getResources().getConfiguration().orientation;
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(posId)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(width, height)
                    .setImageAcceptedSize(width, height)
                    .setUserID(userId)
                    .setOrientation(orientation)
                    .setMediaExtra(customData)
                    .setAdLoadType(TTAdLoadType.LOAD)
                    .build();

            rewardVideoADShowing = true;
            mTTAdManager = TTAdSdk.getAdManager();
            mTTAdNative = mTTAdManager.createAdNative(context());
            mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

                @Override
                public void onError(int code, String message) {
                    rewardVideoADIsLoad = false;
                    rewardVideoADShowing = false;
                    sendMessage(rewardVideoADContext, false, code, message, "onError", true);
                }

                // The no-argument cached callback also starts playback, using whatever ad
                // onRewardVideoAdLoad last stored in the field.
                @Override
                public void onRewardVideoCached() {
                    rewardVideoAD.showRewardVideoAd(activity(), TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_gromore");
                }

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                    rewardVideoAD = ad;

                    String request_id = (String) rewardVideoAD.getMediaExtraInfo().get("request_id");
                    JSONObject result = new JSONObject();
                    try {
                        result.put("request_id", request_id);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    sendMessage(rewardVideoADContext, true, 0, "onRewardVideoAdLoad", "onLoad", result, false);

                }

                @Override
                public void onRewardVideoCached(TTRewardVideoAd ad) {
                    // Setting the loaded flag here lets a later showRewardVideoAD play this ad
                    // directly until close or a video error clears the flag.
                    rewardVideoADIsLoad = true;
                    rewardVideoAD = ad;

                    String request_id = (String) rewardVideoAD.getMediaExtraInfo().get("request_id");
                    JSONObject result = new JSONObject();
                    try {
                        result.put("request_id", request_id);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    rewardVideoAD.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                        /** 广告展示 */
                        @Override
                        public void onAdShow() {
                            sendMessage(rewardVideoADContext, true, 0, "onAdShow", "onShow", result, false);
                        }

                        /** 广告的下载bar点击回调 */
                        @Override
                        public void onAdVideoBarClick() {
                            sendMessage(rewardVideoADContext, true, 0, "onAdVideoBarClick", "onClicked", result, false);
                        }

                        /** 广告关闭 */
                        @Override
                        public void onAdClose() {
                            rewardVideoADIsLoad = false;
                            rewardVideoADShowing = false;
                            sendMessage(rewardVideoADContext, true, 0, "onAdClose", "onClosed", result, true);
                        }

                        /** 视频播放完毕 */
                        @Override
                        public void onVideoComplete() {
                            sendMessage(rewardVideoADContext, true, 0, "onVideoComplete", "onCompleted", result, false);
                        }

                        /** 视频播放失败 */
                        @Override
                        public void onVideoError() {
                            rewardVideoADIsLoad = false;
                            rewardVideoADShowing = false;
                            sendMessage(rewardVideoADContext, false, 0, "onVideoError", "onError", result, true);
                        }

                        /** 广告奖励回调 */
                        @Override
                        public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                            try {
                                result.put("isRewardValid", isRewardValid);
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                            sendMessage(rewardVideoADContext, true, 0, "onRewardArrived", "onReward", result, false);
                        }

                        /** 跳过视频 */
                        @Override
                        public void onSkippedVideo() {
                            sendMessage(rewardVideoADContext, true, 0, "onSkippedVideo", "onSkipped", result, false);
                        }

                        @Override
                        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {

                        }
                    });
                    sendMessage(rewardVideoADContext, true, 0, "onRewardVideoCached", "onVideoCached", result, false);
                    // Playback starts right after onVideoCached is sent, with the scene name
                    // scenes_gromore.
                    rewardVideoAD.showRewardVideoAd(activity(), TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_gromore");
                }
            });
        }
    }

    /** 原生模版信息流广告 */
    public void jsmethod_showNativeExpressAD(UZModuleContext moduleContext) {

        /** 可以多个视频同时展示，Index表现标记，以便赋值给管理器数据 */
        int index = moduleContext.optInt("index", 0);
        // Loads one feed ad for the slot at index and renders it. Once rendering succeeds, the
        // ad's view goes into the slot's container, and the container is inserted into the named
        // frame or the window. Several indices can be in use at the same time, and a new call at
        // an index replaces that slot's container and clears its ad entry.
        String posId = moduleContext.optString("posId");

        /** 要插入到Frame名字 */
        String frameName = moduleContext.optString("frameName", "");

        Boolean fixed = moduleContext.optBoolean("fixed", false);

        // scroll defaults to true here, while the banner defaults it to false.
        Boolean scroll = moduleContext.optBoolean("scroll", true);

        /** 生成尺寸，如果不传，则默认where:{width:fullscreen,height:auto} */
        JSONObject rect = moduleContext.optJSONObject("rect");

        /** 广告视图大小 */
        int x = 0;
        int y = 0;
        int w = width;
        // Without rect, or with h missing or 0, the container height wraps the ad view.
        int h = RelativeLayout.LayoutParams.WRAP_CONTENT;

        if (rect != null) {
            x = rect.optInt("x");
            y = rect.optInt("y");
            w = rect.optInt("w");
            if (w == 0) {
                w = width;
            }
            h = rect.optInt("h");
            if (h == 0) {
                h = RelativeLayout.LayoutParams.WRAP_CONTENT;
            }
        }

        // The new container replaces the one at the index, and the ad there is cleared until this
        // load returns, so both lists keep matching entries whatever other loads do.
        putAt(nativeExpressADContainerList, index, new RelativeLayout(context()));
        putAt(nativeExpressADList, index, null);
        RelativeLayout.LayoutParams nativeExpressADLayoutParams = new RelativeLayout.LayoutParams(w, h);
        nativeExpressADLayoutParams.leftMargin = x;
        nativeExpressADLayoutParams.topMargin = y;
        // The slot's container keeps these layout params, and the render callback passes the same
        // object again when inserting the container.
        nativeExpressADContainerList.get(index).setLayoutParams(nativeExpressADLayoutParams);

        // w and h become the accepted express size as they are, including the WRAP_CONTENT
        // constant when no height was given.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setAdCount(1)
                .setExpressViewAcceptedSize(w, h)
                .build();
        mTTAdManager = TTAdSdk.getAdManager();
        mTTAdNative = mTTAdManager.createAdNative(context());
        mTTAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                // Errors leave the lists untouched, so the slot keeps its new empty container and
                // its null ad.
                sendMessage(moduleContext, false, code, message, "onError", true);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                if (ads == null || ads.size() == 0) {
                    sendMessage(moduleContext, false, 0, "无广告资源", "onError", true);
                    return;
                }
                nativeExpressADList.set(index, ads.get(0));
                String request_id = (String) nativeExpressADList.get(index).getMediaExtraInfo().get("request_id");
                JSONObject result = new JSONObject();
                try {
                    result.put("request_id", request_id);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Listeners, render and onLoad are set up only for ads whose mediation manager
                // reports express rendering. A missing manager is reported as an error.
                MediationNativeManager manager = nativeExpressADList.get(index).getMediationManager();
                if (manager != null) {
                    if (manager.isExpress()) {
                        nativeExpressADList.get(index).setExpressRenderListener(new MediationExpressRenderListener() {
                            @Override
                            public void onAdClick() {
                                sendMessage(moduleContext, true, 0, "onAdClick", "onClicked", result, false);
                            }

                            @Override
                            public void onAdShow() {
                                sendMessage(moduleContext, true, 0, "onAdShow", "onShow", result, false);
                            }

                            @Override
                            public void onRenderFail(View view, String msg, int code) {
                                sendMessage(moduleContext, false, code, msg, "onError", result, true);
                            }

                            // Rendering success first empties the slot's container, so it holds a
                            // single ad view. It then adds the view and inserts the container with
                            // the stored layout, frame name, fixed and scroll.
                            @Override
                            public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                                // The null check catches a slot cleared by a newer request at the
                                // same index before this render finished.
                                if (nativeExpressADList.get(index) != null) {
                                    nativeExpressADContainerList.get(index).removeAllViews();
                                    View nativeExpressView = nativeExpressADList.get(index).getAdView();
                                    nativeExpressADContainerList.get(index).addView(nativeExpressView);
                                    insertViewToCurWindow(nativeExpressADContainerList.get(index), nativeExpressADLayoutParams, frameName, fixed, scroll);
                                } else {
                                    sendMessage(moduleContext, false, 0, "无广告资源", "onError", result, true);
                                }
                            }
                        });

                        nativeExpressADList.get(index).setDislikeCallback(activity(), new TTAdDislike.DislikeInteractionCallback() {
                            @Override
                            public void onShow() {
                            }

                            @Override
                            public void onSelected(int position, String value, boolean enforce) {
                                // Any dislike selection, whatever enforce is, destroys the ad and
                                // empties its container, and nothing is sent to the script; draw
                                // ads, by contrast, send onClosed here.
                                nativeExpressADList.get(index).destroy();
                                nativeExpressADContainerList.get(index).removeAllViews();
                            }

                            @Override
                            public void onCancel() {
                            }
                        });

                        // render is started before onLoad is sent; the view arrives later, through
                        // onRenderSuccess.
                        nativeExpressADList.get(index).render();
                        sendMessage(moduleContext, true, 0, "onFeedAdLoad", "onLoad", result, false);
                    }
                } else {
                    sendMessage(moduleContext, false, 0, "无广告资源Manager", "onError", true);
                }
            }
        });
    }

    /** 关闭模版信息流广告 */
    public void jsmethod_closeNativeExpressAD(UZModuleContext moduleContext) {
        // Destroys the ad at index and empties its container, leaving both list entries in place.
        // The index must already have been used by showNativeExpressAD, since get on a shorter
        // list throws IndexOutOfBoundsException. A slot whose ad has not arrived yet holds null
        // and is left alone.
        int index = moduleContext.optInt("index", 0);
        if (nativeExpressADList.get(index) != null) {
            nativeExpressADList.get(index).destroy();
            nativeExpressADContainerList.get(index).removeAllViews();
        }
    }

    /** 原生模版Draw信息流广告 */
    public void jsmethod_showDrawExpressAD(UZModuleContext moduleContext) {

        /** 可以多个视频同时展示，Index表现标记，以便赋值给管理器数据 */
        int index = moduleContext.optInt("index", 0);

        /** 广告位Id */
        String posId = moduleContext.optString("posId");

        /** 要插入到Frame名字 */
        String frameName = moduleContext.optString("frameName", "");

        // Draw feed ads follow the same flow as showNativeExpressAD, with the same index-keyed
        // lists, rect defaults and insertion through insertViewToCurWindow. There are two
        // differences: the SDK is asked for a full-screen express size whatever the rect says, and
        // a dislike selection sends onClosed.
        Boolean fixed = moduleContext.optBoolean("fixed", false);

        Boolean scroll = moduleContext.optBoolean("scroll", true);

        /** 生成尺寸，如果不传，则默认where:{width:fullscreen,height:auto} */
        JSONObject rect = moduleContext.optJSONObject("rect");

        /** 广告视图大小 */
        int x = 0;
        int y = 0;
        int w = width;
        // A missing or zero rect height keeps the wrapped height.
        int h = RelativeLayout.LayoutParams.WRAP_CONTENT;

        if (rect != null) {
            x = rect.optInt("x");
            y = rect.optInt("y");
            w = rect.optInt("w");
            if (w == 0) {
                w = width;
            }
            h = rect.optInt("h");
            if (h == 0) {
                h = RelativeLayout.LayoutParams.WRAP_CONTENT;
            }
        }

        // As for feed ads, the container and an empty ad entry are put at the index.
        putAt(drawExpressADContainerList, index, new RelativeLayout(context()));
        // Putting a fresh container and a null ad at the index discards any earlier draw slot
        // there before the new load returns.
        putAt(drawExpressADList, index, null);
        RelativeLayout.LayoutParams drawExpressADLayoutParams = new RelativeLayout.LayoutParams(w, h);
        drawExpressADLayoutParams.leftMargin = x;
        drawExpressADLayoutParams.topMargin = y;
        drawExpressADContainerList.get(index).setLayoutParams(drawExpressADLayoutParams);

        // The accepted express size is the full screen width and height, not w and h from the
        // rect.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, height)
                .build();
        mTTAdManager = TTAdSdk.getAdManager();
        mTTAdNative = mTTAdManager.createAdNative(context());
        mTTAdNative.loadDrawFeedAd(adSlot, new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onError(int code, String message) {
                sendMessage(moduleContext, false, code, message, "onError", true);
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    sendMessage(moduleContext, false, 0, "无广告资源", "onError", true);
                    return;
                }
                // The first ad of the list fills the slot, and any further ads in the list are not
                // used.
                drawExpressADList.set(index, ads.get(0));
                String request_id = (String) drawExpressADList.get(index).getMediaExtraInfo().get("request_id");
                JSONObject result = new JSONObject();
                try {
                    result.put("request_id", request_id);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                MediationNativeManager manager = drawExpressADList.get(index).getMediationManager();
                if (manager != null) {
                    if (manager.isExpress()) {
                        drawExpressADList.get(index).setExpressRenderListener(new MediationExpressRenderListener() {
                            @Override
                            public void onAdClick() {
                                sendMessage(moduleContext, true, 0, "onAdClick", "onClicked", result, false);
                            }

                            @Override
                            public void onAdShow() {
                                sendMessage(moduleContext, true, 0, "onAdShow", "onShow", result, false);
                            }

                            @Override
                            public void onRenderFail(View view, String msg, int code) {
                                sendMessage(moduleContext, false, code, msg, "onError", result, true);
                            }

                            @Override
                            public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                                // Unlike the feed path, the container is not emptied before the
                                // view is added.
                                if (drawExpressADList.get(index) != null) {
                                    View drawExpressView = drawExpressADList.get(index).getAdView();
                                    drawExpressADContainerList.get(index).addView(drawExpressView);
                                    insertViewToCurWindow(drawExpressADContainerList.get(index), drawExpressADLayoutParams, frameName, fixed, scroll);
                                } else {
                                    sendMessage(moduleContext, false, 0, "无广告资源", "onError", result, true);
                                }
                            }
                        });

                        drawExpressADList.get(index).setDislikeCallback(activity(), new TTAdDislike.DislikeInteractionCallback() {
                            @Override
                            public void onShow() {
                            }

                            @Override
                            public void onSelected(int position, String value, boolean enforce) {
                                // Every dislike selection destroys the ad, empties the container
                                // and ends the request with onClosed.
                                drawExpressADList.get(index).destroy();
                                drawExpressADContainerList.get(index).removeAllViews();
                                sendMessage(moduleContext, true, 0, "onSuccess", "onClosed", result, true);
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                        drawExpressADList.get(index).render();
                        sendMessage(moduleContext, true, 0, "onDrawFeedAdLoad", "onLoad", result, false);
                    }
                } else {
                    // A missing mediation manager is reported as an error with the request_id
                    // attached.
                    sendMessage(moduleContext, false, 0, "无广告资源Manager", "onError", result, true);
                }
            }
        });
    }

    /** 关闭Draw信息流广告 */
    public void jsmethod_closeDrawExpressAD(UZModuleContext moduleContext) {
        // Closes a draw slot the same way a feed slot is closed, on the draw lists. Here the index
        // is read with optInt and no explicit default, and it must already exist in the lists.
        int index = moduleContext.optInt("index");
        if (drawExpressADList.get(index) != null) {
            drawExpressADList.get(index).destroy();
            drawExpressADContainerList.get(index).removeAllViews();
        }
    }

}
