package com.cocos.game;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;

import cn.gravity.android.GEConfig;
import cn.gravity.android.GravityEngineSDK;
import cn.gravity.android.InitializeCallback;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.JsbBridgeWrapper;
import com.cocos.service.SDKWrapper;
import com.taptap.sdk.compliance.TapTapCompliance;
import com.taptap.sdk.compliance.TapTapComplianceCallback;
import com.taptap.sdk.compliance.option.TapTapComplianceOptions;
import com.taptap.sdk.core.TapTapEvent;
import com.taptap.sdk.core.TapTapEventOptions;
import com.taptap.sdk.core.TapTapPurchasedEvent;
import com.taptap.sdk.core.TapTapSdk;
import com.taptap.sdk.core.TapTapSdkOptions;
import com.taptap.sdk.kit.internal.callback.TapTapCallback;
import com.taptap.sdk.kit.internal.exception.TapTapException;
import com.taptap.sdk.login.TapTapAccount;
import com.taptap.sdk.login.TapTapLogin;
import com.taptap.sdk.update.TapTapUpdate;
import com.taptap.sdk.update.TapTapUpdateCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.json.JSONObject;

public class AppActivity extends GZQYActivity {

    private static final int PICK_IMAGE_REQUEST = 127836182;

    public static AppActivity instance;

    public static boolean is_inited;

    public Vibrator vibrator;

    public String openId = "";

    public boolean is_agree = false;

    public GravityEngineSDK gravityEngineSDKInstance = null;
    public String ACCESS_TOKEN = "YOUR_GRAVITY_ACCESS_TOKEN";

    public boolean is_can_upload = true;

    public boolean is_finish_gravity = false;

    public String csj_app_id = "app_id";
    public String csj_ad_id = "ad_id";
    public boolean is_ad_finish = false;

    public TTRewardVideoAd csj_ad = null;

    // 读取 Uri 指向的图片内容并转换为 Base64 字符串
    private String convertImageToBase64(Uri imageUri) throws IOException {
        String base64Image = "";
        try (InputStream inputStream = getContentResolver().openInputStream(imageUri)) {
            if (inputStream != null) {
                byte[] byteArray = readBytes(inputStream);
                // Base64.DEFAULT inserts line breaks every 76 characters, so the script receives a
                // multi-line string.
                base64Image = Base64.encodeToString(byteArray, Base64.DEFAULT);
            }
        }
        return base64Image;
    }

    /**
     * Returns "versionCode|versionName", e.g. "12|1.3.0", or "1.0.0" if the package lookup fails;
     * it reads the static instance, so it must run after onCreate.
     */
    public static String getApkVerson(){
        String verson = "";
        try {
            PackageManager packageManager = instance.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(instance.getPackageName(), 0);
            String versionName = packageInfo.versionName; // 获取版本名称
            int versionCode = packageInfo.versionCode; // 获取版本号
            verson = versionCode + "|" + versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            verson = "1.0.0";
        }
        return verson;
    }

    /**
     * The picker is launched from the game thread; its result returns in onActivityResult as the
     * "onPickImage" event.
     */
    public static void getImageBase64(){
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                //cocos 调用混编
                instance.pickImageFromGallery();
            }
        });
    }

    /**
     * 1 means there is an active network with a Wi-Fi, cellular or Ethernet transport; any other
     * transport counts as 0.
     */
    public static int getNetWorkState(){
        if(instance.isNetworkConnected(instance)) return 1;
        else return 0;
    }

    // 启动图库选择图片
    private void pickImageFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, PICK_IMAGE_REQUEST);
    }

    // InputStream 转换为 byte 数组
    private byte[] readBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // The stream is read in 1024-byte chunks until read returns -1, so the whole image is
        // buffered in memory.
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, bytesRead);
        }
        return outputStream.toByteArray();
    }

    public static void showAd(){
        instance.showVedioAd();
    }

    public void callCocosLoginResult(String result){
        callCocosResult("onLoginResult",result);
    }

    public void callCocosPayResult(String result){
        callCocosResult("onPayResultTap",result);
    }

    /**
     * Script events are always dispatched on the game thread, because the SDK callbacks that call
     * this arrive on other threads.
     */
    public void callCocosResult(String key,String val){
        CocosHelper.runOnGameThread(() -> {
            JsbBridgeWrapper.getInstance().dispatchEventToScript(key, val);
        });
    }

    public void callCocosVedioAdResult(boolean is_error){
        // Result codes for the script: "1" reward granted, "0" closed without reward, "2" load or
        // playback error; an error always wins over the reward flag.
        String result = instance.is_ad_finish ? "1" : "0";
        if(is_error) result = "2";

        callCocosResult("onVedioAdResult",result);
    }

    /**
     * The open id is stored before compliance starts so the compliance callback can report it back
     * on success.
     */
    public void checkUser(String id){
        instance.openId = id;
        TapTapCompliance.startup(instance,id);
        TapTapCompliance.setShowSwitchAccount(true);
    }

    public void firstGravitySdk(String account_id){
        if(gravityEngineSDKInstance == null) return;
        // Once one initialization has succeeded, later logins leave the Gravity account alone; the
        // flag can also be preset to true by the "initGame" message.
        if(instance.is_finish_gravity) return;
        // Uploads are blocked while initialization is pending and are re-enabled only in
        // onSuccess, so if initialization fails every later event is logged as ignored.
        instance.is_can_upload = false;

        // The same account id is passed for both identity arguments.
        gravityEngineSDKInstance.initialize(ACCESS_TOKEN,account_id,account_id,"TapTap",new InitializeCallback(){
            public void onSuccess(@NonNull JSONObject properties, @NonNull JSONObject dynamicProperties) {
                instance.is_can_upload = true;
                instance.is_finish_gravity = true;
                callCocosResult("onGravityFinish","1");
            }

            public void onFailed(@NonNull String message, JSONObject response) {

            }
        },false);
    }

    /**
     * Returns one of "WIFI", "MOBILE", "ETHERNET", "UNKNOWN" or "DISCONNECTED"; Wi-Fi is checked
     * first, so it wins when several transports are present.
     */
    public String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return "DISCONNECTED";
        }

        Network network = cm.getActiveNetwork();
        if (network == null) {
            return "DISCONNECTED";
        }

        NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
        if (capabilities == null) {
            return "DISCONNECTED";
        }

        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return "WIFI";
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return "MOBILE";
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return "ETHERNET";
        } else {
            return "UNKNOWN";
        }
    }

    /**
     * Same "versionCode|versionName" format as getApkVerson, but delivered asynchronously to the
     * script as "onAndroidVerson", with "0|unknown" on failure.
     */
    public void getVerson(){
        try {
            PackageManager packageManager = instance.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(instance.getPackageName(), 0);
            String versionName = packageInfo.versionName; // 获取版本名称
            int versionCode = packageInfo.versionCode; // 获取版本号
            callCocosResult("onAndroidVerson",versionCode + "|" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            callCocosResult("onAndroidVerson","0|unknown");
        }
    }

    public void gravityUploadEvent(String msg){
        // Events are only sent after initGravitySdk has created the instance and while no
        // initialization is pending; otherwise the message is just logged.
        if(gravityEngineSDKInstance != null && instance.is_can_upload){
            try{
                // A message with no commas still yields a one-element array, so a bare event name
                // is tracked with empty properties.
                String[] msg_list = msg.split(",");
                // The message layout is "eventName,key1,value1,key2,value2,..."; an odd trailing
                // key with no value is discarded by the integer division, e.g. "lvl,a,1,b" gives
                // count 1 and only a=1 is sent.
                int count = (msg_list.length-1) / 2;
                JSONObject properties = new JSONObject();
                if(count > 0){
                    for(int i = 0; i < count; i++){
                        properties.put(msg_list[i*2+1],msg_list[i*2+2]);
                    }
                }
                gravityEngineSDKInstance.track(msg_list[0],properties);
            }catch(Exception e){
                throw new RuntimeException(e);
            }
        }else{
            Log.d("GravitySDK", "忽略: "+msg);
        }
    }

    public void gravityUploadPayEvent(String msg){
        if(gravityEngineSDKInstance != null && instance.is_can_upload){
            try{
                String[] msg_list = msg.split(",");
                int count = msg_list.length;
                // Fewer than five comma-separated fields is dropped silently, with nothing logged
                // and no exception.
                if(count < 5) return;

                // The amount must be a plain integer string; "9.9" or an empty field throws
                // NumberFormatException, which the catch below rethrows as a RuntimeException.
                int amount = Integer.parseInt(msg_list[0]);
                String paymentType = msg_list[1];
                String product_type = msg_list[2];
                String currency_type = msg_list[3];
                String order_id = msg_list[4];
                // Fields after the fifth are joined back onto the order id with commas, because
                // the whole message was split on commas and an order id that itself contains
                // commas arrives in several pieces; "100,wx,gem,CNY,A,B" gives the order id "A,B".
                if(count > 5){
                    for(int i = 5; i < count; i++){
                        order_id = order_id +","+msg_list[i];
                    }
                }
                // The current time in milliseconds is appended straight onto the joined order id
                // with no separator, so the same order reported twice still reaches the tracker
                // under two distinct ids.
                order_id = order_id + System.currentTimeMillis();
                gravityEngineSDKInstance.trackPayEvent(amount,paymentType,order_id,product_type,currency_type);
            }catch(Exception e){
                throw new RuntimeException(e);
            }
        }else{
            Log.d("GravitySDK", "忽略: "+msg);
        }
    }

    public void gravityUploadTimeEvent(String msg){
        if(gravityEngineSDKInstance != null && instance.is_can_upload){
            try{
                String[] msg_list = msg.split(",");
                // A first field of "0" only starts the timer for the event named in the second
                // field; any other first field ends it, and pairs from the third field on become
                // properties.
                if(msg_list[0].equals("0")){
                    gravityEngineSDKInstance.timeEvent(msg_list[1]);
                }else{
                    // Pairs begin at index 2 here, after the flag and the event name, so
                    // "1,boss,hp,30,t,5" sends boss with hp=30 and t=5.
                    int count = (msg_list.length-2) / 2;
                    JSONObject properties = new JSONObject();
                    if(count > 0){
                        for(int i = 0; i < count; i++){
                            // Property values in time events are parsed as integers, so a
                            // non-numeric value throws and is rethrown from the catch below.
                            properties.put(msg_list[i*2+2],Integer.parseInt(msg_list[i*2+3]));
                        }
                    }
                    gravityEngineSDKInstance.track(msg_list[1],properties);
                }
            }catch(Exception e){
                throw new RuntimeException(e);
            }
        }else{
            Log.d("GravitySDK", "忽略: "+msg);
        }
    }

    public void hideBottomBar() {
        try{
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY // 支持手势上滑出现控制栏（但会自动隐藏）
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE // 稳定布局，防止内容跳动
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN // 内容延伸到状态栏位置
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION // 内容延伸到导航栏位置
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // 隐藏导航按钮（核心）
                            | View.SYSTEM_UI_FLAG_FULLSCREEN); // 隐藏状态栏
        }catch (Exception e){
            System.out.println("【隐藏状态栏报错】！！！！！！");
        }
    }

    public void initCSJSdk(){
        TTAdSdk.init(this,
                new TTAdConfig.Builder()
                        .appId(instance.csj_app_id)
                        .appName("APP测试媒体")
                        .titleBarTheme(1)
                        .allowShowNotify(true)
                        .directDownloadNetworkType(4)
                        .supportMultiProcess(false)
                        .build());
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {

            }

            @Override
            public void fail(int code, String msg) {

            }
        });
    }

    public void initGravitySdk(){
        GEConfig config = GEConfig.getInstance(instance, ACCESS_TOKEN);
        gravityEngineSDKInstance = GravityEngineSDK.setupAndStart(config);
    }

    public void initSDK(){
        initTapTapSdk();
        initGravitySdk();
        initCSJSdk();
    }

    public void initTapTapSdk(){
        // is_inited is static, so this guard holds across activity instances and keeps the TapTap
        // SDK and its compliance callback from being set up twice; tapTapUpdateGame calls this
        // too.
        if(is_inited) return;
        is_inited = true;
        TapTapSdkOptions options = new TapTapSdkOptions(
                "YOUR_TAPTAP_CLIENT_ID",
                "YOUR_TAPTAP_CLIENT_TOKEN",
                0);
        options.setEnableLog(false);

        TapTapComplianceOptions complianceOptions = new TapTapComplianceOptions(true, true);
        TapTapEventOptions eventOptions = TapTapEventOptions.builder()
                .channel("channel")
                .autoIAPEventEnabled(false)
                .overrideBuiltInParameters(false)
                .properties(new JSONObject())
                .disableAutoLogDeviceLogin(false) // 是否关闭自动上报用户设备信息和登录事件
                .build();

        // 关闭通过反射获取 OAID
        options.setDisableReflectionOAID(true);

        TapTapSdk.init(this, options, complianceOptions, eventOptions);

        TapTapCompliance.registerComplianceCallback(new TapTapComplianceCallback() {
            @Override
            public void onComplianceResult(int i, Map map) {
                // Compliance codes are mapped to a numbered "n|NAME" string for the script; only
                // code 500 carries the open id and also triggers the Gravity initialization and
                // TapTap user binding.
                if(i == 500){ //登录成功
                    instance.callCocosLoginResult("1|"+instance.openId);
                    instance.firstGravitySdk(instance.openId);
                    instance.initTapTapUplodEvent(instance.openId);
                } else if (i == 1000) {
                    instance.callCocosLoginResult("2|EXITED");
                } else if (i == 1001) {
                    instance.callCocosLoginResult("3|SWITCH_ACCOUNT");
                } else if (i == 1030) {
                    instance.callCocosLoginResult("4|PERIOD_RESTRICT");
                } else if (i == 1050) {
                    instance.callCocosLoginResult("5|DURATION_LIMIT");
                } else if (i == 1200) {
                    instance.callCocosLoginResult("6|INVALID_CLIENT_OR_NETWORK_ERROR");
                } else if (i == 9002) {
                    instance.callCocosLoginResult("7|REAL_NAME_STOP");
                } else if (i == 1100) {
                    instance.callCocosLoginResult("8|AGE_LIMIT");
                } else {
                    instance.callCocosLoginResult("9|OTHER");
                }
            }
        });
    }

    public void initTapTapUplodEvent(String accountId){
        // 自定义事件参数
        JSONObject properties = new JSONObject();
        try {
            properties.put("key1", "value1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        TapTapEvent.setUserId(accountId, properties);
    }

    public boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;

        Network network = cm.getActiveNetwork();
        if (network == null) return false;

        NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
        // Connected means an active network with a Wi-Fi, cellular or Ethernet transport; VPN-only
        // or other transports report false.
        return capabilities != null && (
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the gallery pick this activity started is handled here; every result, including
        // this one, still goes on to the superclass and SDKWrapper.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri imageUri = data.getData();
            try {
                // An empty string is sent if the content resolver returns no stream or reading it
                // throws an IOException.
                String base64Image = convertImageToBase64(imageUri);
                //cocos 调用混编
                callCocosResult("onPickImage",base64Image);
            } catch (IOException e) {
                e.printStackTrace();
                callCocosResult("onPickImage","");
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.shared().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        SDKWrapper.shared().onBackPressed();
        super.onBackPressed();
    }

    public void onCocosEvent(){
        JsbBridgeWrapper bridgeWrapper = JsbBridgeWrapper.getInstance();

        bridgeWrapper.addScriptEventListener("initGame",(data)->{
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The "initGame" payload is four fields joined by '^': gravity-done flag,
                    // consent flag, ad app id and ad slot id, each flag being "1" for true; fewer
                    // than four fields throws ArrayIndexOutOfBoundsException on the UI thread.
                    String[] msg_list = data.split("\\^");
                    instance.is_finish_gravity = msg_list[0].equals("1");
                    instance.is_agree = msg_list[1].equals("1");
                    instance.csj_app_id = msg_list[2];
                    instance.csj_ad_id = msg_list[3];
                    // The SDKs are started here only when consent was already stored; otherwise
                    // they wait for the "setAgree" message.
                    if(instance.is_agree) initSDK();
                }
            });
        });

        bridgeWrapper.addScriptEventListener("setAgree",(data)->{
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // This path starts the SDKs with no consent check of its own, relying on the
                    // script to send it only after the user agrees.
                    initSDK();
                }
            });
        });

        bridgeWrapper.addScriptEventListener("account_login",(data)->{
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    instance.firstGravitySdk(data);
                    instance.initTapTapUplodEvent(data);
                }
            });
        });

        bridgeWrapper.addScriptEventListener("tapTapLogin",(data)->{
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    instance.tapTapLogin();
                }
            });
        });

        bridgeWrapper.addScriptEventListener("taptapLogout",(data)->{
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The logout payload is sent as a regular Gravity event before the compliance
                    // session and event user are cleared.
                    instance.gravityUploadEvent(data);
                    TapTapCompliance.exit();
                    TapTapEvent.clearUser();
                }
            });
        });

        bridgeWrapper.addScriptEventListener("checkUser",(data)->{
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    instance.checkUser(data);
                }
            });
        });

        bridgeWrapper.addScriptEventListener("initPayTap",(data)->{
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PayTap.init(data);
                }
            });
        });

        bridgeWrapper.addScriptEventListener("taptapPay",(data)->{
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PayTap.pay(data);
                }
            });
        });

        bridgeWrapper.addScriptEventListener("getUnverifyOrders",(data)->{
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PayTap.getUnverifiedOrders();
                }
            });
        });

        bridgeWrapper.addScriptEventListener("finishOrder",(data)->{
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PayTap.finishOrder(data);
                }
            });
        });

        bridgeWrapper.addScriptEventListener("tapTapUpdateGame",(data)->{
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    instance.tapTapUpdateGame();
                }
            });
        });

        bridgeWrapper.addScriptEventListener("tapTapUploadPayEvent",(data)->{
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    instance.tapTapUploadPayEvent(data);
                }
            });
        });

        bridgeWrapper.addScriptEventListener("gravityEvent",(data)->{
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    instance.gravityUploadEvent(data);
                }
            });
        });

        bridgeWrapper.addScriptEventListener("gravityTimeEvent",(data)->{
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    instance.gravityUploadTimeEvent(data);
                }
            });
        });

        bridgeWrapper.addScriptEventListener("gravityPayEvent",(data)->{
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    instance.gravityUploadPayEvent(data);
                }
            });
        });

        bridgeWrapper.addScriptEventListener("showVideoAd",(data)->{
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppActivity.showAd();
                }
            });
        });

        bridgeWrapper.addScriptEventListener("initPayZfb",(data)->{
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PayZFB.init();
                }
            });
        });

        bridgeWrapper.addScriptEventListener("payZfb",(data)->{
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PayZFB.pay(data);
                }
            });
        });

        bridgeWrapper.addScriptEventListener("initPayWx",(data)->{
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PayWX.init();
                }
            });
        });

        bridgeWrapper.addScriptEventListener("payWx",(data)->{
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PayWX.pay(data);
                }
            });
        });

        bridgeWrapper.addScriptEventListener("hideBottomBar",(data)->{
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    instance.hideBottomBar();
                }
            });
        });

        bridgeWrapper.addScriptEventListener("getSignatureCode",(data)->{
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String code =  AppSigning.getSha1(instance.getApplication());
                    callCocosResult("onSignature",code);
                }
            });
        });

        bridgeWrapper.addScriptEventListener("getVerson",(data)->{
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    instance.getVerson();
                }
            });
        });

        bridgeWrapper.addScriptEventListener("openUrl",(data)->{
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    instance.openUrl(data);
                }
            });
        });

        bridgeWrapper.addScriptEventListener("showTips",(data)->{
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(instance, data, Toast.LENGTH_SHORT).show();
                }
            });
        });

        bridgeWrapper.addScriptEventListener("setClipboardData",(data)->{
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("label", data);
                    cmb.setPrimaryClip(clip);
                }
            });
        });

        bridgeWrapper.addScriptEventListener("vibrate",(data)->{
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (vibrator != null && vibrator.hasVibrator()) {
                        // "long" vibrates for 100 ms and any other value for 50 ms.
                        vibrator.vibrate(data.equals("long") ? 100 : 50);
                    }
                }
            });
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SDKWrapper.shared().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The static instance must be set before onCocosEvent registers its listeners, since every
        // handler and static helper reaches the activity through it.
        instance = this;
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        SDKWrapper.shared().init(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        onCocosEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // SDKWrapper is only torn down when this activity is the task root, so a secondary
        // instance being destroyed leaves the shared SDKs running.
        if (!isTaskRoot()) {
            return;
        }

        SDKWrapper.shared().onDestroy();
    }

    @Override
    public void onLowMemory() {
        SDKWrapper.shared().onLowMemory();

        super.onLowMemory();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.shared().onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKWrapper.shared().onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.shared().onRestart();
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        SDKWrapper.shared().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKWrapper.shared().onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SDKWrapper.shared().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    public void onShowAd(TTRewardVideoAd ad){
        // The previously held ad's mediation manager is destroyed before the new ad replaces it,
        // so only one ad is held at a time.
        if(instance.csj_ad != null && instance.csj_ad.getMediationManager() != null){
            instance.csj_ad.getMediationManager().destroy();
        }
        instance.csj_ad = ad;
        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdVideoBarClick() {

            }

            @Override
            public void onAdClose() {
                instance.callCocosVedioAdResult(false);
            }

            @Override
            public void onVideoComplete() {
                Log.d("com.yztw.game", "广告素材播放完成，例如视频未跳过，完整的播放了: ");
            }

            @Override
            public void onVideoError() {
                instance.callCocosVedioAdResult(true);
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {

            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                // The reward flag is set here and read only when the ad closes, so the close
                // report reflects whatever this callback last set.
                instance.is_ad_finish = isRewardValid;
            }

            @Override
            public void onSkippedVideo() {

            }
        });

        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }

            @Override
            public void onInstalled(String fileName, String appName) {

            }
        });

        ad.showRewardVideoAd(instance);
    }

    @Override
    protected void onStart() {
        SDKWrapper.shared().onStart();
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.shared().onStop();
    }

    public void openUrl(String url){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));

        // When no activity can open the URL, it is copied to the clipboard and a toast is shown
        // instead.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent); // 启动浏览器
        } else {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建普通字符型ClipData
            ClipData clip = ClipData.newPlainText("label", url);
            // 将ClipData内容放到系统剪贴板里。
            clipboard.setPrimaryClip(clip);
            Toast.makeText(instance, "网址已复制", Toast.LENGTH_SHORT).show();
        }
    }

    public void setOpenId(String open_id){
        instance.openId = open_id;
        instance.checkUser(open_id);
    }

    public void showVedioAd(){
        // The reward flag is cleared before each request so a reward from an earlier ad cannot
        // count for this one.
        instance.is_ad_finish = false;

        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(instance);

        // 创建广告位
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(instance.csj_ad_id) // 广告位代码
                .setOrientation(1) // 竖屏
                .setAdLoadType(TTAdLoadType.LOAD) // 广告加载类型，实时广告加载
                .build();
        // 请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                instance.callCocosVedioAdResult(true);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                instance.onShowAd(ttRewardVideoAd);
            }

            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                // The ad was already shown when it loaded; only an ad not yet held is shown here.
                if(ttRewardVideoAd != instance.csj_ad) instance.onShowAd(ttRewardVideoAd);
            }
        });
    }

    public void tapTapLogin() {
        if (instance == null) {
            Log.e("TapTapLogin", "AppActivity 实例为空，无法进行登录");
            return;
        }

        // Only the basic_info scope is requested; cancel and failure both report "0" to the
        // script, while success goes on to the compliance check through setOpenId.
        TapTapLogin.loginWithScopes(instance, new String[]{"basic_info"}, new TapTapCallback<TapTapAccount>() {
            @Override
            public void onSuccess(TapTapAccount account) {
                // 处理登录成功
                handleAccount(account);
            }

            @Override
            public void onCancel() {
                // 处理取消登录
                instance.callCocosLoginResult("0");
            }

            @Override
            public void onFail(TapTapException exception) {
                // 处理登录失败
                instance.callCocosLoginResult("0");
            }

            private void handleAccount(TapTapAccount loginUser) {
                String openId = loginUser.getOpenId();
                instance.setOpenId(openId);
            }
        });
    }

    public void tapTapUpdateGame(){
        instance.initTapTapSdk();
        TapTapUpdate.updateGame(instance, new TapTapUpdateCallback() {
            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * The payload is "productId,currency,amount,orderId,transactionId"; fewer than five fields or
     * a non-integer amount throws.
     */
    public void tapTapUploadPayEvent(String msg){
        String[] msg_list = msg.split(",");
        String productId = msg_list[0];
        String currency_type = msg_list[1];
        int amount = Integer.parseInt(msg_list[2]);
        String order_id = msg_list[3];
        String transaction_id = msg_list[4];

        // 自定义事件参数
        JSONObject properties = new JSONObject();
        try {
            properties.put("key1", "value1");
        } catch (Exception e) {
            e.printStackTrace();
        }

        TapTapPurchasedEvent purchaseEvent = new TapTapPurchasedEvent(productId, currency_type, amount, order_id, transaction_id, properties);
        TapTapEvent.logPurchasedEvent(purchaseEvent);
    }
}
