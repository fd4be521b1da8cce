package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.List;

public class AppActivityTest extends BridgeTestBase {

    @Test
    public void versionReachesTheScriptAndTheStaticCall() throws Exception {
        // Event names such as getVerson must be spelled exactly as the bridge registers them.
        send("getVerson", "");
        assertEquals(List.of("onAndroidVerson: 1|1.0.0"), events);
        assertEquals("1|1.0.0", AppActivity.getApkVerson());
    }

    @Test
    public void signatureCodeIsTheCertificateSha1() throws Exception {
        // Before a signature is installed, reading it fails and the value is empty.
        send("getSignatureCode", "");
        PackageInfo info = activity.getPackageManager().getPackageInfo("com.cocos.game", 0);
        info.signatures = new Signature[]{new Signature("test-cert".getBytes())};
        // installPackage replaces the package info, so the second read sees the new certificate.
        shadowOf(activity.getPackageManager()).installPackage(info);
        send("getSignatureCode", "");
        assertEquals(List.of("onSignature: ",
                "onSignature: 93:37:6A:F3:D0:3F:E1:27:93:F9:43:B3:85:DA:51:7D:5B:A9:C6:A3"), events);
    }

    @Test
    public void pickedImageReachesTheScriptAsBase64() throws Exception {
        // The picker is started on the main thread, so idle before reading the intent.
        AppActivity.getImageBase64();
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        Uri image = Uri.parse("content://media/picked");
        shadowOf(activity.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(image));
        shadowOf(Looper.getMainLooper()).idle();
        // Bytes 1,2,3 encode to "AQID". The trailing "\n" is the line break that Base64.DEFAULT
        // adds.
        assertEquals(List.of("onPickImage: AQID\n"), events);
    }

    @Test
    public void networkStateCountsWifiCellularAndEthernetOnly() {
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        // Robolectric's default active network is cellular, giving 1 and MOBILE.
        assertEquals(1, AppActivity.getNetWorkState());
        assertEquals("MOBILE", activity.getNetworkType(activity));
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        // A network with only a VPN transport counts as no network: 0 and UNKNOWN.
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
        assertEquals(0, AppActivity.getNetWorkState());
        assertEquals("UNKNOWN", activity.getNetworkType(activity));
        // With both cellular and Wi-Fi present, WIFI is reported over MOBILE.
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
        assertEquals(1, AppActivity.getNetWorkState());
        assertEquals("WIFI", activity.getNetworkType(activity));
    }

    @Test
    public void openUrlUsesABrowserElseTheClipboard() throws Exception {
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        // No activity handles https at first, so the URL is copied and a toast is shown.
        send("openUrl", "https://example.com/a");
        assertEquals("https://example.com/a", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("网址已复制", ShadowToast.getTextOfLatestToast());

        ComponentName browser = new ComponentName("org.browser", "org.browser.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        // Once a browser matches VIEW/https, the intent is started instead of copying.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, filter);
        send("openUrl", "https://example.com/b");
        assertEquals(Uri.parse("https://example.com/b"), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void deviceJobs() throws Exception {
        send("vibrate", "long");
        assertEquals(100, shadowOf(activity.vibrator).getMilliseconds());
        send("vibrate", "short");
        assertEquals(50, shadowOf(activity.vibrator).getMilliseconds());
        send("showTips", "hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        send("setClipboardData", "code-1");
        assertEquals("code-1", activity.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        // hideBottomBar must set both the navigation and the fullscreen flags.
        send("hideBottomBar", "");
        int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
        assertTrue((flags & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0 && (flags & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);
    }
}
