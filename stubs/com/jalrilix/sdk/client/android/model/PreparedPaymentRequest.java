// Stand-in for the payment client SDK's PreparedPaymentRequest (the encrypted fields and the client meta info).
package com.jalrilix.sdk.client.android.model;

public class PreparedPaymentRequest {
    private final String encryptedFields;
    private final String encodedClientMetaInfo;

    public PreparedPaymentRequest(String encryptedFields, String encodedClientMetaInfo) {
        this.encryptedFields = encryptedFields;
        this.encodedClientMetaInfo = encodedClientMetaInfo;
    }

    public String getEncryptedFields() { return encryptedFields; }
    public String getEncodedClientMetaInfo() { return encodedClientMetaInfo; }
}
