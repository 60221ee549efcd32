/*
 * Plain Robolectric checks of SSJSONUtils' fallbacks for missing, null or wrongly typed values, of
 * SSUtils.getSSAppBaseUrl returning "" until a country is stored, and of SSUtils.isCardValid on
 * expiry strings.
 */
package com.ixdavan.common.utils;

import android.content.Context;

import com.ixdavan.common.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The rules that every job rests on: the JSON getters' defaults for what the server leaves out,
 * the choice between the countries screen and the chosen site, and the card expiry rule.
 */
@RunWith(RobolectricTestRunner.class)
public class SSUtilsTest {

    @Test
    public void jsonGettersGiveTheCallersDefaults() throws Exception {
        // "12" is a string yet reads as int 12. Both null and a missing key fall back to "", 0 or
        // false. The array under "list" gives null as an object but a length-0 array.
        JSONObject json = new JSONObject("{\"id\":\"12\",\"price\":2.5,\"none\":null,\"flag\":1,\"list\":[]}");
        assertEquals(12, SSJSONUtils.getIntValue(json, "id"));
        assertEquals(2.5, SSJSONUtils.getDoubleValue(json, "price"), 0);
        assertEquals("", SSJSONUtils.getStringValue(json, "none"));
        assertEquals("", SSJSONUtils.getStringValue(null, "id"));
        assertEquals(0, SSJSONUtils.getIntValue(json, "missing"));
        assertTrue(SSJSONUtils.getBooleanValue(json, "flag"));
        assertFalse(SSJSONUtils.getBooleanValue(json, "missing"));
        assertNull(SSJSONUtils.getNullableIntegerValue(json, "none"));
        assertNull(SSJSONUtils.getJSONObject(json, "list"));
        assertEquals(0, SSJSONUtils.getJSONArray(json, "list").length());
    }

    @Test
    public void baseUrlIsEmptyUntilACountryIsChosen() {
        Context context = RuntimeEnvironment.getApplication();
        // Even with the base URL stored, the getter gives "" while no country is stored; once "be"
        // is stored, the same URL comes back.
        SSUtils.setSharedPreferenceValue(context, context.getString(R.string.SSBaseUrlKey), context.getString(R.string.base_url));
        assertEquals("", SSUtils.getSSAppBaseUrl(context));

        SSUtils.setSharedPreferenceValue(context, context.getString(R.string.SSCountryKey), "be");
        assertEquals(context.getString(R.string.base_url), SSUtils.getSSAppBaseUrl(context));
    }

    @Test
    public void aCardIsValidThroughItsExpiryMonth() {
        Calendar now = Calendar.getInstance();
        // The expiry is written as MMYY, a two-digit month followed by year % 100, so month 3
        // gives "03" ahead of the year's last two digits.
        String thisMonth = String.format("%02d%02d", now.get(Calendar.MONTH) + 1, now.get(Calendar.YEAR) % 100);
        // Going back one month from January also steps the year back, so lastMonth is right across
        // a year change.
        now.add(Calendar.MONTH, -1);
        String lastMonth = String.format("%02d%02d", now.get(Calendar.MONTH) + 1, now.get(Calendar.YEAR) % 100);
        assertTrue(SSUtils.isCardValid(thisMonth));
        assertFalse(SSUtils.isCardValid(lastMonth));
        // A value with a slash is not valid.
        assertFalse(SSUtils.isCardValid("1/30"));
    }
}
