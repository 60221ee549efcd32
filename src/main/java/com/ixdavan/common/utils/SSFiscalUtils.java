package com.ixdavan.common.utils;

import java.util.ArrayList;
import java.util.List;

public class SSFiscalUtils {


    /**
     * An empty string counts as valid, so the field is optional. Otherwise there must be exactly 9
     * characters starting with an allowed prefix.
     */
    public static boolean isFiscalNumberValide(String fiscal) {
        if (fiscal.length() == 0) { return true; }
        if (fiscal.length() != 9) { return false; }

        List<String> list9 = new ArrayList<>();
        list9.add("1");
        list9.add("2");
        list9.add("3");
        list9.add("5");
        list9.add("6");
        list9.add("8");

        List<String> list5 = new ArrayList<>();
        list5.add("45");
        list5.add("70");
        list5.add("71");
        list5.add("72");
        list5.add("77");
        list5.add("79");
        list5.add("90");
        list5.add("91");
        list5.add("98");
        list5.add("99");

        int first1 = list9.indexOf(fiscal.substring(0, 1));
        int first2 = list5.indexOf(fiscal.substring(0, 2));

        // Accepted if either the first digit or the first two digits match an allowed prefix.
        if (first1 == -1 && first2 == -1) {
            return false;
        }

        int value = 0;
        for (int i = 0; i<=7; i++) {
            int x = 0;
            try {
                // A non-digit character counts as 0 instead of failing.
                x = Integer.parseInt(fiscal.substring(i, i+1));
            }
            catch (Exception e) { }
            // Weights run from 9 down to 2; the check digit itself is not counted.
            value = value + (x * (9 - i));
        }

        int fin = value % 11;
        int fin2 = 0;
        // Remainders 0 and 1 both expect a check digit of 0; otherwise it is 11 minus the
        // remainder, for example remainder 4 gives 7.
        if (fin == 1 || fin == 0) {
            fin2 = 0;
        }
        else {
            fin2 = 11 - fin;
        }

        int fin3 = 0;
        try {
            fin3 = Integer.parseInt(fiscal.substring(8, 9));
        }
        catch (Exception e) { }

        return (fin3 == fin2);
    }
}
