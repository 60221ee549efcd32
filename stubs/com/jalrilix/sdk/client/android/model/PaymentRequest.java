// Stand-in for the payment client SDK's PaymentRequest (typed card fields, with the SDK's field validation).
package com.jalrilix.sdk.client.android.model;

import com.jalrilix.sdk.client.android.model.paymentproduct.PaymentProduct;
import com.jalrilix.sdk.client.android.model.validation.ValidationErrorMessage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentRequest {
    private PaymentProduct paymentProduct;
    private boolean tokenize;
    private final Map<String, String> values = new HashMap<>();

    public void setPaymentProduct(PaymentProduct paymentProduct) { this.paymentProduct = paymentProduct; }
    public PaymentProduct getPaymentProduct() { return paymentProduct; }
    public void setTokenize(boolean tokenize) { this.tokenize = tokenize; }
    public boolean getTokenize() { return tokenize; }
    public void setValue(String paymentProductFieldId, String value) { values.put(paymentProductFieldId, value); }
    public String getValue(String paymentProductFieldId) {
        String value = values.get(paymentProductFieldId);
        return value != null ? value : "";
    }

    /**
     * Checks the card fields in form order: card number (12 to 19 digits, Luhn), expiry date (MMYY, not
     * before the current month), CVV (digits, 4 for Amex, 3 otherwise) and holder name (not blank).
     */
    public List<ValidationErrorMessage> validate() {
        List<ValidationErrorMessage> errors = new ArrayList<>();
        String cardNumber = getValue("cardNumber");
        if (!cardNumber.matches("\\d{12,19}") || !isLuhnValid(cardNumber)) errors.add(new ValidationErrorMessage("cardNumber"));

        if (!isExpiryDateValid(getValue("expiryDate"))) errors.add(new ValidationErrorMessage("expiryDate"));

        int cvvLength = paymentProduct != null ? paymentProduct.getCvvLength() : 3;
        if (!getValue("cvv").matches("\\d{" + cvvLength + "}")) errors.add(new ValidationErrorMessage("cvv"));

        if (getValue("cardholderName").trim().isEmpty()) errors.add(new ValidationErrorMessage("cardholderName"));
        return errors;
    }

    private static boolean isLuhnValid(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit *= 2;
                if (digit > 9) digit -= 9;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    private static boolean isExpiryDateValid(String expiryDate) {
        if (!expiryDate.matches("\\d{4}")) return false;
        int month = Integer.parseInt(expiryDate.substring(0, 2));
        int year = 2000 + Integer.parseInt(expiryDate.substring(2));
        if (month < 1 || month > 12) return false;
        Calendar now = Calendar.getInstance();
        int currentYear = now.get(Calendar.YEAR);
        return year > currentYear || (year == currentYear && month >= now.get(Calendar.MONTH) + 1);
    }
}
