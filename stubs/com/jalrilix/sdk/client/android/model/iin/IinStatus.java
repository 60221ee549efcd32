// Stand-in for the payment client SDK's IinStatus (outcome of an IIN lookup).
package com.jalrilix.sdk.client.android.model.iin;

public enum IinStatus {
    SUPPORTED, UNKNOWN, NOT_ENOUGH_DIGITS
}
