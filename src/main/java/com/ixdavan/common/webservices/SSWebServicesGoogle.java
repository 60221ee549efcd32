/*
 * Calls Google Maps web services for address autocompletion, place details and reverse geocoding.
 * Each URL is built from the google_api_url host, fixed paths, the key, and the app's country and
 * language from SSUtils. Requests go through the inherited callHttpGet and are parsed with
 * org.json; an empty response or any exception is logged and yields null. Reverse geocoding first
 * checks places cached by SSShopDAO and saves fresh answers there. A separate helper builds a
 * Google Maps directions link to a shop.
 */
package com.ixdavan.common.webservices;

import android.content.Context;
import android.location.Location;

import com.ixdavan.common.R;
import com.ixdavan.common.models.shop.SSShop;
import com.ixdavan.common.sqlite.SSShopDAO;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class SSWebServicesGoogle extends SSWebServices {

    private static final String API_KEY_GOOGLE = "YOUR_GOOGLE_API_KEY";

    /**
     * The geocode and details paths end with ?key=, so the key is appended straight after them;
     * this path has no query, so the types parameter opens it with ?.
     */
    private static final String SERVICE_AUTOCOMPLETE = "place/autocomplete/json";
    private static final String SERVICE_GEOCODE = "geocode/json?key=";
    private static final String SERVICE_DETAILS = "place/details/json?key=";

    private static final String API_DIR_URL_GOOGLE = "https://www.google.com/maps/dir/?api=1&destination=";

    // The host comes from the google_api_url string, so runs can point it at a local server
    private static String apiUrlGoogle(Context context) {
        return context.getString(R.string.google_api_url) + "/maps/api/";
    }

    // Autocompletion addresses Google

    public static JSONArray autocomplete(Context context, String address, Boolean cities) {
        // A cities value of true limits results to postal codes, while false or null limits them
        // to addresses. The input is URL-encoded as UTF-8, so a null address throws inside the try
        // and yields null.
        JSONArray places = null;
        SSUtils.log("[autocomplete]","Connecting...");
        try {
            StringBuilder url = new StringBuilder();
            if (cities != null && cities) {
                url.append(apiUrlGoogle(context)).append(SERVICE_AUTOCOMPLETE).append("?types=postal_code");
            } else {
                url.append(apiUrlGoogle(context)).append(SERVICE_AUTOCOMPLETE).append("?types=address");
            }
            url.append("&key=").append(API_KEY_GOOGLE).append("&input=").append(URLEncoder.encode(address, "utf-8"));
            url.append("&components=country:").append(SSUtils.getSSAppCountry(context));
            url.append("&language=").append(SSUtils.getSSAppLanguage(context));

            String response = callHttpGet(context, url.toString(), false);
            if(response != null && !response.isEmpty()) {
                JSONObject jsonObject = new JSONObject(response);
                // Only the predictions array is returned; a body without it is logged and gives
                // null.
                if(jsonObject.has("predictions")){
                    places = SSJSONUtils.getJSONArray(jsonObject, "predictions");
                }else{
                    SSUtils.log("[autocomplete]","Error : empty response");
                }
            }else{
                SSUtils.log("[autocomplete]","Error : empty response");
            }
        }catch (Exception e) {
            SSUtils.log("[autocomplete]","Error : " + e.getMessage());
        }
        return places;
    }

    /**
     * Address search without the postal-code restriction.
     */
    public static JSONArray autocomplete(Context context, String address) {
        return autocomplete(context, address, false);
    }


    // Details addresses Google

    public static JSONObject details(Context context, String placeId) {
        // The whole parsed response is returned, whatever status it reports; the place id is
        // URL-encoded like the autocomplete input.
        JSONObject place = null;
        SSUtils.log("[details]","Connecting...");
        try {
            StringBuilder url = new StringBuilder();
            url.append(apiUrlGoogle(context)).append(SERVICE_DETAILS).append(API_KEY_GOOGLE).append("&placeid=").append(URLEncoder.encode(placeId, "utf-8"));
            url.append("&language=").append(SSUtils.getSSAppLanguage(context));

            String response = callHttpGet(context, url.toString(), false);
            if(response != null && response.length() > 0) {
                place = new JSONObject(response);
            }else{
                SSUtils.log("[details]","Error : empty response");
            }
        }catch (Exception e) {
            SSUtils.log("[details]","Error : " + e.getMessage());
        }
        return place;
    }

    // Geocode addresses

    public static JSONObject geocode(Context context, Location location) {
        // A cached answer for this location skips the HTTP call.
        JSONObject json = SSShopDAO.place(context, null, location);
        if(json != null) {
            return json;
        }

        SSUtils.log("[geocode]","Connecting...");
        try {
            StringBuilder url = new StringBuilder();
            // Example: latitude 48.85 and longitude 2.35 add &latlng=48.85,2.35 after the key.
            url.append(apiUrlGoogle(context)).append(SERVICE_GEOCODE).append(API_KEY_GOOGLE).append("&latlng=").append(String.valueOf(location.getLatitude())).append(",").append(String.valueOf(location.getLongitude()));
            url.append("&language=").append(SSUtils.getSSAppLanguage(context));

            String response = callHttpGet(context, url.toString(), false);
            if(response != null && response.length() > 0) {
                json = new JSONObject(response);
                // Only a parsed, non-empty response is cached; a parse error skips the save and
                // leaves json null.
                SSShopDAO.savePlace(context, json);
            }else{
                SSUtils.log("[geocode]","Error : empty response");
            }
        }catch (Exception e) {
            SSUtils.log("[geocode]","Error : " + e.getMessage());
        }
        return json;
    }


    public static String getItineraryURLString(SSShop shop) {
        // Zero in either coordinate counts as no location and gives an empty string. Example:
        // 48.85 and 2.35 give the directions URL ending destination=48.85,2.35.
        if(shop != null && shop.getLatitude() != 0 && shop.getLongitude() != 0) {
            return API_DIR_URL_GOOGLE+shop.getLatitude()+","+shop.getLongitude();
        }
        return "";
    }


}
