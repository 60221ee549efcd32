// Stand-in for the consent SDK (not served by any registry here): reading of configuration flags.
package com.zentatix.lib.privacy;

public final class TCPrivacyConfiguration {
    private TCPrivacyConfiguration() {
    }

    /** A flag is true when it is "1" or "true", in any case. */
    public static boolean testIfTrue(String value) {
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }
}
