/*
 * Preference keys and intent argument names, plus a process-wide flag.
 */
package com.example.nitrobrowse.helper;

public class Constants {
    public static String TAG = "mytag";
    /**
     * Built once when the class loads, giving mytag_PREF, so reassigning TAG later leaves the file
     * name unchanged.
     */
    public static final String PREF_FILE = TAG + "_PREF";

    //preferences
    public static final String PREF_PUSH_ID = "PREF_PUSH_ID";
    /**
     * Mutable static state that lives only as long as the process and starts as false on each
     * launch.
     */
    public static Boolean ISFirst = false;

    public static String ARG_SERACH_URL = "ARG_SERACH_URL";
    public static String ARG_CLICK_URL = "ARG_CLICK_URL";
}
