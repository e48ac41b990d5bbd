package com.example.nitrobrowse;

import android.app.Activity;

/**
 * The app's launcher, and the activity that tapping a push notification opens.
 */
public class MainActivity extends Activity {
}
