/*
 * Tests Pref's typed setters and getters on Robolectric: each of five types reads back what was
 * stored, absent keys give the caller's default, and clearData removes everything except the push
 * id. The direct read at the end of the first test ties Pref to the Constants.PREF_FILE
 * preferences file in private mode.
 */
package com.example.nitrobrowse.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void eachTypeReadsBackWhatWasSet() {
        Pref.setValue(context, "s", "text");
        Pref.setValue(context, "f", 1.5f);
        // 1L << 40 is outside the int range, so reading back the same Long shows the value was
        // never narrowed to an int.
        Pref.setValue(context, "l", Long.valueOf(1L << 40));
        Pref.setValue(context, "b", true);
        Pref.setValue(context, "i", 42);

        assertEquals("text", Pref.getValue(context, "s", "none"));
        // A delta of 0 requires an exact match; 1.5 is exact in binary, so this is safe to
        // compare.
        assertEquals(1.5f, Pref.getValue(context, "f", 0f), 0f);
        assertEquals(Long.valueOf(1L << 40), Pref.getValue(context, "l", Long.valueOf(0)));
        assertTrue(Pref.getValue(context, "b", false));
        assertEquals(42, Pref.getValue(context, "i", 0));
        assertEquals("text", context.getSharedPreferences(Constants.PREF_FILE, Context.MODE_PRIVATE)
                .getString("s", null));
    }

    @Test
    public void absentKeysGiveTheDefault() {
        // Robolectric resets the application between tests, so keys stored in the first test are
        // absent here.
        assertEquals("none", Pref.getValue(context, "s", "none"));
        assertEquals(2.5f, Pref.getValue(context, "f", 2.5f), 0f);
        assertEquals(Long.valueOf(7), Pref.getValue(context, "l", Long.valueOf(7)));
        assertTrue(Pref.getValue(context, "b", true));
        assertEquals(-1, Pref.getValue(context, "i", -1));
    }

    @Test
    public void clearDataKeepsOnlyThePushId() {
        Pref.setValue(context, Constants.PREF_PUSH_ID, "push-token");
        Pref.setValue(context, "s", "text");
        Pref.setValue(context, "b", true);

        Pref.clearData(context);

        assertEquals("push-token", Pref.getValue(context, Constants.PREF_PUSH_ID, ""));
        assertEquals("none", Pref.getValue(context, "s", "none"));
        // The default false differs from the stored true, so this passes only if clearData removed
        // "b".
        assertFalse(Pref.getValue(context, "b", false));
    }
}
