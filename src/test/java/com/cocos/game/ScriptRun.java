package com.cocos.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.cocos.lib.JsbBridgeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Objects;
import java.util.Set;

/**
 * The start: runs AppActivity under Robolectric and plays the script's side from the file named by
 * -Dscript, a line at a time, as the README shows. Left out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
public class ScriptRun {

    @Test
    public void run() throws Exception {
        // Robolectric logs go to stdout, interleaved with the script's lines.
        ShadowLog.stream = System.out;
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        JsbBridgeWrapper.getInstance().setScriptListener((name, value) -> System.out.println("-> " + name + ": " + value));
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        int toasts = 0;
        CharSequence clip = null;
        Intent started = null;
        // Each line is "name data", split at the first space. "static M" and "pick FILE" are
        // handled locally, and anything else is sent to the bridge.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("script")))) {
            if (line.isBlank()) continue;
            System.out.println("<- " + line);
            String[] words = line.split(" ", 2);
            String rest = words.length > 1 ? words[1] : "";
            Set<Thread> before = Thread.getAllStackTraces().keySet();
            if (words[0].equals("static")) {
                // getMethod finds only public no-argument methods. Any other name throws and ends
                // the run.
                Method method = AppActivity.class.getMethod(rest);
                Object result = method.invoke(null);
                if (method.getReturnType() != void.class) System.out.println("= " + result);
            } else if (words[0].equals("pick")) {
                Path file = Paths.get(rest);
                Uri uri = Uri.parse("content://picked/" + file.getFileName());
                shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(Files.readAllBytes(file)));
                // Answers the last started activity, such as the picker opened by an earlier line.
                shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().setData(uri));
            } else {
                JsbBridgeWrapper.getInstance().dispatchEventToNative(words[0], rest);
            }
            settle(before);
            // Only toasts shown since the previous line are printed.
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            ClipData clipData = clipboard.getPrimaryClip();
            // The clipboard is printed only when its text changes.
            if (clipData != null && !Objects.equals(clip, clipData.getItemAt(0).getText())) {
                clip = clipData.getItemAt(0).getText();
                System.out.println("clipboard: " + clip);
            }
            // getNextStartedActivity consumes the intent, so each start is printed once.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                started = next;
                System.out.println("started: " + next.getAction() + " " + (next.getData() != null ? next.getData() : next.getType()));
            }
            if (shadowOf(activity.vibrator).getMilliseconds() > 0) {
                System.out.println("vibrated: " + shadowOf(activity.vibrator).getMilliseconds() + " ms");
                // Resetting keeps one vibration from being printed again after later lines.
                ShadowVibrator.reset();
            }
        }
    }

    /** Runs the main looper until the threads that the line started have ended, five seconds at most. */
    static void settle(Set<Thread> before) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep lets new worker threads run and post back before the next idle.
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end && Thread.getAllStackTraces().keySet().stream()
                .anyMatch(thread -> !before.contains(thread) && thread.isAlive() && !thread.isDaemon()));
        // A last idle runs what a worker posted just before it ended.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
