// Stand-in for the payment client SDK's ErrorResponse (an error answer of the client API).
package com.jalrilix.sdk.client.android.model.api;

public class ErrorResponse {
}
