// Stand-in for the consent SDK (not served by any registry here): what the user did with consent.
package com.zentatix.lib.privacy;

public enum ETCConsentAction {
    AcceptAll, RefuseAll, Save
}
