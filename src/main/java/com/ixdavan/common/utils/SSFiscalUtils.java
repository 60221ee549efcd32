/*
 * Validates a nine-digit fiscal number by its accepted leading digits and a mod-11 check digit; an
 * empty string counts as valid.
 */
package com.ixdavan.common.utils;

import java.util.ArrayList;
import java.util.List;

public class SSFiscalUtils {


    public static boolean isFiscalNumberValide(String fiscal) {
        // A null input throws here rather than returning false.
        if (fiscal.length() == 0) { return true; }
        if (fiscal.length() != 9) { return false; }

        List<String> oneDigitPrefixes = new ArrayList<>();
        oneDigitPrefixes.add("1");
        oneDigitPrefixes.add("2");
        oneDigitPrefixes.add("3");
        oneDigitPrefixes.add("5");
        oneDigitPrefixes.add("6");
        oneDigitPrefixes.add("8");

        List<String> twoDigitPrefixes = new ArrayList<>();
        twoDigitPrefixes.add("45");
        twoDigitPrefixes.add("70");
        twoDigitPrefixes.add("71");
        twoDigitPrefixes.add("72");
        twoDigitPrefixes.add("77");
        twoDigitPrefixes.add("79");
        twoDigitPrefixes.add("90");
        twoDigitPrefixes.add("91");
        twoDigitPrefixes.add("98");
        twoDigitPrefixes.add("99");

        // The number is accepted if its first digit is in the one-digit list or its first two
        // digits are in the two-digit list.
        int first1 = oneDigitPrefixes.indexOf(fiscal.substring(0, 1));
        int first2 = twoDigitPrefixes.indexOf(fiscal.substring(0, 2));

        if (first1 == -1 && first2 == -1) {
            return false;
        }

        int value = 0;
        for (int i = 0; i<=7; i++) {
            int x = 0;
            try {
                // A non-digit character counts as 0 in the sum.
                x = Integer.parseInt(fiscal.substring(i, i+1));
            }
            catch (Exception e) { }
            // Weights run from 9 down to 2; the check digit itself is not counted.
            value = value + (x * (9 - i));
        }

        // Example: for "123456789" the sum is 9+16+21+24+25+24+21+16 = 156, and 156 % 11 = 2, so
        // the expected check digit is 9, which matches.
        int fin = value % 11;
        int expectedCheckDigit = 0;
        // Remainders 0 and 1 both map to 0, because 11 and 10 are not single digits.
        if (fin == 1 || fin == 0) {
            expectedCheckDigit = 0;
        }
        else {
            expectedCheckDigit = 11 - fin;
        }

        int checkDigit = 0;
        try {
            // A non-digit check character is read as 0.
            checkDigit = Integer.parseInt(fiscal.substring(8, 9));
        }
        catch (Exception e) { }

        return (checkDigit == expectedCheckDigit);
    }
}
