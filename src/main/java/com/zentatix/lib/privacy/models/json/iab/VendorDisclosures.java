/*
 * Wraps a list of disclosures and renders their identifiers as a bulleted text block.
 */
package com.zentatix.lib.privacy.models.json.iab;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class VendorDisclosures {
    public ArrayList<Disclosure> disclosures;

    /**
     * Emits one "- identifier" line per entry, each ending in a newline, skipping null entries and
     * null identifiers; identifiers a and b give "- a\n- b\n", and a null or empty list gives "".
     */
    public String getDisclosuresFormatted() {
        StringBuilder result = new StringBuilder();

        if (disclosures != null)
            for (Disclosure disclosure : disclosures)
                if (disclosure != null && disclosure.identifier != null)
                    result.append("- ").append(disclosure.identifier).append("\n");

        return result.toString();
    }

    class Disclosure {
        public String identifier;
    }
}
