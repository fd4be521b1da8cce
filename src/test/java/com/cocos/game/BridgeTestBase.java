package com.cocos.game;

import com.cocos.lib.JsbBridgeWrapper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** Starts AppActivity as the app does and plays the script's side of the bridge. */
@RunWith(RobolectricTestRunner.class)
public abstract class BridgeTestBase {

    protected AppActivity activity;

    /** What the host sent to the script, as "name: value". */
    protected final List<String> events = new ArrayList<>();

    @Before
    public void startActivity() {
        // is_inited is static and survives across tests in one JVM. It is reset so that each
        // activity runs its init again.
        AppActivity.is_inited = false;
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // The listener is set after setup, so anything sent during setup is not in events.
        JsbBridgeWrapper.getInstance().setScriptListener((name, value) -> events.add(name + ": " + value));
    }

    /** Sends a script event and waits for the work that it started. */
    protected void send(String name, String data) throws InterruptedException {
        // Threads are taken before dispatch so that settle waits only for the new ones.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        JsbBridgeWrapper.getInstance().dispatchEventToNative(name, data);
        ScriptRun.settle(before);
    }
}
