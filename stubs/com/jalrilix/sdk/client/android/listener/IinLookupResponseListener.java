// Stand-in for the payment client SDK's IinLookupResponseListener (result of a card IIN lookup).
package com.jalrilix.sdk.client.android.listener;

import com.jalrilix.sdk.client.android.model.api.ErrorResponse;
import com.jalrilix.sdk.client.android.model.iin.IinDetailsResponse;

public interface IinLookupResponseListener {
    void onSuccess(IinDetailsResponse response);
    void onApiError(ErrorResponse error);
    void onException(Throwable t);
}
