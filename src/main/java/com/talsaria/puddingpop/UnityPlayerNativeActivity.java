package com.talsaria.puddingpop;

import android.app.Activity;

/**
 * Stand-in for the engine's player activity, which is not rebuilt here: the app's launcher and
 * the activity that a tapped notification opens.
 */
public class UnityPlayerNativeActivity extends Activity
{
}
