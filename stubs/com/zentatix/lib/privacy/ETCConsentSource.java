// Stand-in for the consent SDK (not served by any registry here): where consent was given.
package com.zentatix.lib.privacy;

public enum ETCConsentSource {
    PrivacyCenter
}
