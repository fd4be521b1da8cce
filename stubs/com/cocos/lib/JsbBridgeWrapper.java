/*
 * Stand-in for the Cocos Creator engine's script bridge (com.cocos.lib.JsbBridgeWrapper). The
 * engine's script runtime is not rebuilt: dispatchEventToNative plays the script sending an event
 * to the host, and the script listener plays the script receiving what the host sends.
 */
package com.cocos.lib;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class JsbBridgeWrapper {

    public interface OnScriptEventListener {
        void onScriptEvent(String arg);
    }

    /** The script's side: receives each event that the host sends to the script. */
    public interface ScriptListener {
        void onNativeEvent(String eventName, String arg);
    }

    private static final JsbBridgeWrapper INSTANCE = new JsbBridgeWrapper();

    private final Map<String, OnScriptEventListener> listeners = new HashMap<>();

    private ScriptListener scriptListener;

    public static JsbBridgeWrapper getInstance() {
        return INSTANCE;
    }

    /** One listener per event name: a later one replaces the earlier. */
    public void addScriptEventListener(String eventName, OnScriptEventListener listener) {
        listeners.put(eventName, listener);
    }

    /** The script sends an event to the host. */
    public void dispatchEventToNative(String eventName, String arg) {
        OnScriptEventListener listener = listeners.get(eventName);
        if (listener == null) {
            Log.w("JsbBridgeWrapper", "no listener for " + eventName);
            return;
        }
        listener.onScriptEvent(arg);
    }

    public void setScriptListener(ScriptListener listener) {
        scriptListener = listener;
    }

    public void dispatchEventToScript(String eventName, String arg) {
        Log.d("JsbBridgeWrapper", "dispatchEventToScript " + eventName);
        if (scriptListener != null) {
            scriptListener.onNativeEvent(eventName, arg);
        }
    }
}
