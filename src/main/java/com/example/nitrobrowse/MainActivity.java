package com.example.nitrobrowse;

import android.app.Activity;

/**
 * The app's launcher, and the activity that a push notification's back intent opens.
 */
public class MainActivity extends Activity {
}
