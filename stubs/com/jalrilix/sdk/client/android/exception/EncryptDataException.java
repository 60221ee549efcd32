// Stand-in for the payment client SDK's EncryptDataException (preparing the encrypted fields failed).
package com.jalrilix.sdk.client.android.exception;

public class EncryptDataException extends Exception {
    public EncryptDataException(String message, Throwable cause) {
        super(message, cause);
    }
}
