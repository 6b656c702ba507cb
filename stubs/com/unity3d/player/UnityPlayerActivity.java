package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for Unity's player activity. The engine is not rebuilt: this is a plain Activity, so
 * that MainActivity's super calls land.
 */
public class UnityPlayerActivity extends Activity {
}
