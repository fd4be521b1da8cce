package com.cocos.game;

import com.cocos.lib.CocosActivity;

/**
 * Declares nothing of its own; all behaviour comes from CocosActivity.
 */
public class GZQYActivity extends CocosActivity {
}
