/*
 * Stand-in for the Cocos Creator engine's game activity (com.cocos.lib.CocosActivity). The engine,
 * its renderer and its script runtime are not rebuilt: this is a plain Activity.
 */
package com.cocos.lib;

import android.app.Activity;

public class CocosActivity extends Activity {
}
