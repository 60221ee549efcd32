/*
 * Builds the JSON objects that the Google Pay API expects for card payments: the list of allowed
 * payment methods, the readiness check and the full payment data request. Card authentication
 * methods, card networks and the merchant name come from setup configuration keys. The gateway
 * merchant id comes from the shop of the store in the current address. Each method builds its
 * objects from scratch, so the three share no state and can be called in any order.
 */
package com.ixdavan.common.utils;

import android.content.Context;

import com.ixdavan.common.models.shop.SSShop;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.sqlite.SSShopDAO;

import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class GooglePayUtils {
	
	public static JSONArray getPaymentMethods (Context context) {
		
		JSONArray cardPaymentMethod = new JSONArray();
			
		JSONObject card = new JSONObject();
		SSJSONUtils.setValue(card, "type", "CARD");
		
		JSONObject parameters = new JSONObject();
		
		// Spaces are stripped before splitting on commas, so "PAN_ONLY, CRYPTOGRAM_3DS" gives two
		// entries, and an empty value gives one empty-string entry.
		String allowedCardAuthMethodsString = SSSetupDAO.configuration(context, "_GOOGLE_PAY_ALLOWED_CARD_AUTH_METHODS_");
		allowedCardAuthMethodsString = allowedCardAuthMethodsString.replace(" ", "");
		
		JSONArray allowedCardAuthMethodsArray = new JSONArray();
		String[] allowedCardAuthMethods = allowedCardAuthMethodsString.split(Pattern.quote(","));
		for (String choiceAllowedCardAuthMethods : allowedCardAuthMethods) {
			allowedCardAuthMethodsArray.put(choiceAllowedCardAuthMethods);
		}
		
		SSJSONUtils.setValue(parameters, "allowedAuthMethods", allowedCardAuthMethodsArray);
		
		String allowedPaymentNetworksString = SSSetupDAO.configuration(context, "_GOOGLE_PAY_ALLOWED_CARD_NETWORKS_");
		
		JSONArray allowedPaymentNetworksArray = new JSONArray();
		
		// Networks are found by case-insensitive substring search and always come out in the order
		// VISA, MASTERCARD, AMEX, whatever order the setting uses; other names are dropped, so
		// "Amex,Visa" gives ["VISA", "AMEX"].
		if (allowedPaymentNetworksString.toLowerCase().contains("visa")) {
			allowedPaymentNetworksArray.put("VISA") ;
		}
		if (allowedPaymentNetworksString.toLowerCase().contains("mastercard")) {
			allowedPaymentNetworksArray.put("MASTERCARD") ;
		}
		if (allowedPaymentNetworksString.toLowerCase().contains("amex")) {
			allowedPaymentNetworksArray.put("AMEX") ;
		}
		
		SSJSONUtils.setValue(parameters, "allowedCardNetworks", allowedPaymentNetworksArray);
		
		SSJSONUtils.setValue(card, "parameters", parameters);

		String gatewayMerchantId = "";
		// The store id is read from the current address; the shop's Ogone id becomes the merchant
		// id, which stays an empty string when the shop has none.
		JSONObject adresse = SSGeolocation.shared().getCurrentAdresse();
		int id_store = SSJSONUtils.getIntValue(adresse, "id_store");
		SSShop shop = SSShopDAO.shop(context, id_store);
		
		if (!shop.getOgoneId().isEmpty()) {
			gatewayMerchantId = shop.getOgoneId();
		}

		JSONObject tokenizationSpecification = new JSONObject();
		SSJSONUtils.setValue(tokenizationSpecification, "type", "PAYMENT_GATEWAY");
		
		JSONObject tokenizationSpecificationParameters = new JSONObject();
		// The gateway name is fixed, so only the merchant id changes from shop to shop.
		SSJSONUtils.setValue(tokenizationSpecificationParameters, "gateway", "worldlineingenicoogone");
		SSJSONUtils.setValue(tokenizationSpecificationParameters, "gatewayMerchantId", gatewayMerchantId);

		SSJSONUtils.setValue(tokenizationSpecification, "parameters", tokenizationSpecificationParameters);
		
		SSJSONUtils.setValue(card, "tokenizationSpecification", tokenizationSpecification);
		
		cardPaymentMethod.put(card);
		
		return cardPaymentMethod;
	}
	
	/**
	 * Builds the readiness request without a tokenization specification. Networks are taken as
	 * written here rather than matched against the three known names, so a name the other builders
	 * would drop is passed through. existingPaymentMethodRequired asks the API to also report
	 * whether the user already has a matching card.
	 */
	public static JSONObject getIsReadyToPayRequest(Context context) {
		
		JSONObject request = new JSONObject();
		SSJSONUtils.setValue(request, "apiVersion", 2);
		SSJSONUtils.setValue(request, "apiVersionMinor", 0);
		
		String allowedCardAuthMethodsString = SSSetupDAO.configuration(context, "_GOOGLE_PAY_ALLOWED_CARD_AUTH_METHODS_");
		allowedCardAuthMethodsString = allowedCardAuthMethodsString.replace(" ", "");
		
		JSONArray allowedCardAuthMethodsArray = new JSONArray();
		String[] allowedCardAuthMethods = allowedCardAuthMethodsString.split(Pattern.quote(","));
		for (String choiceAllowedCardAuthMethods : allowedCardAuthMethods) {
			allowedCardAuthMethodsArray.put(choiceAllowedCardAuthMethods);
		}
		
		JSONObject cardPaymentMethod = new JSONObject();
		SSJSONUtils.setValue(cardPaymentMethod, "type", "CARD");
		
		JSONObject parameters = new JSONObject();
		SSJSONUtils.setValue(parameters, "allowedAuthMethods", allowedCardAuthMethodsArray);
		
		String allowedCardNetworksString = SSSetupDAO.configuration(context, "_GOOGLE_PAY_ALLOWED_CARD_NETWORKS_");

		JSONArray allowedCardNetworksArray = new JSONArray();
		// Networks are split on commas, then trimmed and upper-cased, so "visa, amex" gives "VISA"
		// and "AMEX".
		String[] allowedCardNetworks = allowedCardNetworksString.split(Pattern.quote(","));
		for (String choiceAllowedCardNetworksString : allowedCardNetworks) {
			allowedCardNetworksArray.put(choiceAllowedCardNetworksString.trim().toUpperCase(Locale.ROOT));
		}
		
		SSJSONUtils.setValue(parameters, "allowedCardNetworks", allowedCardNetworksArray);
		
		SSJSONUtils.setValue(cardPaymentMethod, "parameters", parameters);
		
		JSONArray allowedPaymentMethods = new JSONArray();
		allowedPaymentMethods.put(cardPaymentMethod);
		SSJSONUtils.setValue(request, "allowedPaymentMethods", allowedPaymentMethods);
		
		SSJSONUtils.setValue(request, "existingPaymentMethodRequired", true);
		
		return request;
	}
	
	/**
	 * Network and auth-method parsing matches getPaymentMethods; this request also carries the
	 * amount, currency and merchant name, and asks for no billing address.
	 */
	public static JSONObject getPaymentDataRequest (Context context, double price) {
		
		JSONObject paymentDataRequest = new JSONObject();
		SSJSONUtils.setValue(paymentDataRequest, "apiVersion", 2);
		SSJSONUtils.setValue(paymentDataRequest, "apiVersionMinor", 0);

		JSONObject cardPaymentMethod = new JSONObject();
		SSJSONUtils.setValue(cardPaymentMethod, "type", "CARD");
		
		JSONObject cardParams = new JSONObject();

		String allowedCardAuthMethodsString = SSSetupDAO.configuration(context, "_GOOGLE_PAY_ALLOWED_CARD_AUTH_METHODS_");
		allowedCardAuthMethodsString = allowedCardAuthMethodsString.replace(" ", "");
		JSONArray allowedCardAuthMethodsArray = new JSONArray();
		String[] allowedCardAuthMethods = allowedCardAuthMethodsString.split(Pattern.quote(","));
		for (String choiceAllowedCardAuthMethods : allowedCardAuthMethods) {
			allowedCardAuthMethodsArray.put(choiceAllowedCardAuthMethods);
		}
		
		SSJSONUtils.setValue(cardParams, "allowedAuthMethods", allowedCardAuthMethodsArray);
		
		String allowedPaymentNetworksString = SSSetupDAO.configuration(context, "_GOOGLE_PAY_ALLOWED_CARD_NETWORKS_");
		
		JSONArray allowedPaymentNetworksArray = new JSONArray();
		
		if (allowedPaymentNetworksString.toLowerCase().contains("visa")) {
			allowedPaymentNetworksArray.put("VISA") ;
		}
		if (allowedPaymentNetworksString.toLowerCase().contains("mastercard")) {
			allowedPaymentNetworksArray.put("MASTERCARD");
		}
		if (allowedPaymentNetworksString.toLowerCase().contains("amex")) {
			allowedPaymentNetworksArray.put("AMEX");
		}
		
		SSJSONUtils.setValue(cardParams, "allowedCardNetworks", allowedPaymentNetworksArray);
		SSJSONUtils.setValue(cardParams, "billingAddressRequired", false);

		SSJSONUtils.setValue(cardPaymentMethod, "parameters", cardParams);
		
		JSONObject tokenizationSpec = new JSONObject();
		SSJSONUtils.setValue(tokenizationSpec, "type", "PAYMENT_GATEWAY");
		
		JSONObject gatewayTokenParams = new JSONObject();
		SSJSONUtils.setValue(gatewayTokenParams, "gateway", "worldlineingenicoogone");

		JSONObject adresse = SSGeolocation.shared().getCurrentAdresse();
		int id_store = SSJSONUtils.getIntValue(adresse, "id_store");
		SSShop shop = SSShopDAO.shop(context, id_store);
		
		// Here the gatewayMerchantId key is left out entirely when the shop has no Ogone id,
		// whereas getPaymentMethods sends an empty string.
		if (!shop.getOgoneId().isEmpty()) {
			SSJSONUtils.setValue(gatewayTokenParams, "gatewayMerchantId", shop.getOgoneId());
		}

		SSJSONUtils.setValue(tokenizationSpec, "parameters", gatewayTokenParams);
		
		SSJSONUtils.setValue(cardPaymentMethod, "tokenizationSpecification", tokenizationSpec);

		JSONArray allowedPaymentMethods = new JSONArray();
		allowedPaymentMethods.put(cardPaymentMethod);
		SSJSONUtils.setValue(paymentDataRequest, "allowedPaymentMethods", allowedPaymentMethods);

		JSONObject transactionInfo = new JSONObject();
		
		// The amount is rounded to two decimals in the device locale, and then any comma becomes a
		// dot, so 12.5 formats as "12,50" under a French locale and is sent as "12.50".
		String okPrice = String.format(Locale.getDefault(), "%.2f", price).replace(",", ".");
		SSJSONUtils.setValue(transactionInfo, "totalPrice", okPrice);
		SSJSONUtils.setValue(transactionInfo, "totalPriceStatus", "FINAL");
		// The app currency is upper-cased, so "eur" is sent as "EUR".
		SSJSONUtils.setValue(transactionInfo, "currencyCode", SSUtils.getSSAppCurrency(context).toUpperCase());
		
		SSJSONUtils.setValue(paymentDataRequest, "transactionInfo", transactionInfo);
		
		JSONObject merchantInfo = new JSONObject();
		// The merchant name comes straight from setup configuration, with no fallback value.
		SSJSONUtils.setValue(merchantInfo, "merchantName", SSSetupDAO.configuration(context, "_GOOGLE_PAY_MERCHANT_NAME_"));
		
		SSJSONUtils.setValue(paymentDataRequest, "merchantInfo", merchantInfo);

		return paymentDataRequest;
	}
	
}
