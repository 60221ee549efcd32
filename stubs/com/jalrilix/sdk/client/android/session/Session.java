// Stand-in for the payment client SDK's Session. No network: the IIN lookup, the payment product and the
// encrypt step are worked out locally and the listeners are called on the main thread.
package com.jalrilix.sdk.client.android.session;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.jalrilix.sdk.client.android.exception.EncryptDataException;
import com.jalrilix.sdk.client.android.listener.IinLookupResponseListener;
import com.jalrilix.sdk.client.android.listener.PaymentProductResponseListener;
import com.jalrilix.sdk.client.android.listener.PaymentRequestPreparedListener;
import com.jalrilix.sdk.client.android.model.PaymentContext;
import com.jalrilix.sdk.client.android.model.PaymentRequest;
import com.jalrilix.sdk.client.android.model.PreparedPaymentRequest;
import com.jalrilix.sdk.client.android.model.api.ErrorResponse;
import com.jalrilix.sdk.client.android.model.iin.IinDetail;
import com.jalrilix.sdk.client.android.model.iin.IinDetailsResponse;
import com.jalrilix.sdk.client.android.model.iin.IinStatus;
import com.jalrilix.sdk.client.android.model.paymentproduct.PaymentProduct;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

public class Session {
    // Product ids: Visa 1, American Express 2, Mastercard 3, Carte Bancaire 130.
    private static final List<String> PRODUCT_IDS = Arrays.asList("1", "2", "3", "130");

    private final String clientSessionId;
    private final String customerId;
    private final String appIdentifier;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The clientApiUrl, assetUrl, isEnvironmentTypeProduction and loggingEnabled arguments are
     * ignored in this stub, whereas the SDK's Session uses them to reach its client API and asset
     * server.
     */
    public Session(String clientSessionId, String customerId, String clientApiUrl, String assetUrl, boolean isEnvironmentTypeProduction, String appIdentifier, boolean loggingEnabled) {
        this.clientSessionId = clientSessionId;
        this.customerId = customerId;
        this.appIdentifier = appIdentifier;
    }

    /**
     * Finds the brand from the first digits: Visa 4, Mastercard 51-55 and 2221-2720, Amex 34 and 37.
     * Visa and Mastercard cards in a French payment context are also co-branded Carte Bancaire.
     */
    public void getIinDetails(Context context, String partialCreditCardNumber, IinLookupResponseListener listener, PaymentContext paymentContext) {
        String digits = partialCreditCardNumber.replace(" ", "");
        IinDetailsResponse response;
        String brand = brandOf(digits);
        if (digits.length() < 6) response = new IinDetailsResponse(IinStatus.NOT_ENOUGH_DIGITS, null, null);
        else if (brand == null) response = new IinDetailsResponse(IinStatus.UNKNOWN, null, null);
        else {
            List<IinDetail> coBrands = new ArrayList<>();
            coBrands.add(new IinDetail(brand, true));
            if (!"2".equals(brand) && paymentContext != null && "FR".equalsIgnoreCase(paymentContext.getCountryCode()))
                coBrands.add(new IinDetail("130", true));
            response = new IinDetailsResponse(IinStatus.SUPPORTED, brand, coBrands);
        }
        handler.post(() -> listener.onSuccess(response));
    }

    public void getPaymentProduct(Context context, String productId, PaymentContext paymentContext, PaymentProductResponseListener listener) {
        if (PRODUCT_IDS.contains(productId)) handler.post(() -> listener.onSuccess(new PaymentProduct(productId)));
        else handler.post(() -> listener.onApiError(new ErrorResponse()));
    }

    /**
     * The encrypted fields are Base64 of the UTF-8 JSON of the card fields and product id; the client meta
     * info is Base64 of a small JSON naming the session, customer and app.
     */
    public void preparePaymentRequest(PaymentRequest paymentRequest, Context context, PaymentRequestPreparedListener listener) {
        try {
            JSONObject fields = new JSONObject();
            fields.put("cardNumber", paymentRequest.getValue("cardNumber"));
            fields.put("expiryDate", paymentRequest.getValue("expiryDate"));
            fields.put("cvv", paymentRequest.getValue("cvv"));
            fields.put("cardholderName", paymentRequest.getValue("cardholderName"));
            fields.put("paymentProductId", paymentRequest.getPaymentProduct().getId());
            fields.put("tokenize", paymentRequest.getTokenize());
            JSONObject metaInfo = new JSONObject();
            metaInfo.put("clientSessionId", clientSessionId);
            metaInfo.put("customerId", customerId);
            metaInfo.put("appIdentifier", appIdentifier);
            metaInfo.put("platformIdentifier", "Android/" + Build.VERSION.SDK_INT);
            // The card fields are only Base64-encoded in this stub, whereas the SDK encrypts them
            // with the public key it fetches from the client API before calling
            // onPaymentRequestPrepared.
            PreparedPaymentRequest prepared = new PreparedPaymentRequest(base64(fields), base64(metaInfo));
            handler.post(() -> listener.onPaymentRequestPrepared(prepared));
        } catch (JSONException | RuntimeException e) {
            handler.post(() -> listener.onFailure(new EncryptDataException("Payment request could not be prepared", e)));
        }
    }

    private static String base64(JSONObject json) {
        return Base64.getEncoder().encodeToString(json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String brandOf(String digits) {
        if (!digits.matches("\\d*")) return null;
        if (digits.startsWith("4")) return "1";
        if (digits.startsWith("34") || digits.startsWith("37")) return "2";
        if (digits.length() >= 2) {
            int two = Integer.parseInt(digits.substring(0, 2));
            if (two >= 51 && two <= 55) return "3";
        }
        if (digits.length() >= 4) {
            int four = Integer.parseInt(digits.substring(0, 4));
            if (four >= 2221 && four <= 2720) return "3";
        }
        return null;
    }
}
