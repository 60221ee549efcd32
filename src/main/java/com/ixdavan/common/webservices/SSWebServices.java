/*
 * Wraps the app's server API as static, blocking calls, so callers run them off the main thread,
 * as CustomerTask does. Each endpoint method builds a URL from the stored base URL and language, a
 * service path, the platform flag and the app version. It sends the URL through one of the
 * HttpURLConnection transports near the bottom and parses the body into a JSONObject, JSONArray or
 * model, returning null when the body is empty or does not parse. Every transport sends the
 * persisted cookies from SSCookieManager, then lets checkCustomerAuthenticated react to the
 * session and store-closed headers. All transports except PUT then copy matching cookies from the
 * default CookieManager back into storage. When a body fails to parse but carries an X-CCS-Id
 * cookie, extractCookie stores it and the endpoint calls itself again with the same arguments,
 * while the two upload methods go through Retrofit and report to a Callback.
 */
package com.ixdavan.common.webservices;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.ixdavan.common.R;
import com.ixdavan.common.activities.BaseActivity;
import com.ixdavan.common.connection.AuthenticationConnexionFragment;
import com.ixdavan.common.models.carte.SSDiscountOffered;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.sqlite.SSCarteDAO;
import com.ixdavan.common.sqlite.SSShopDAO;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSBusMessage;
import com.ixdavan.common.utils.SSCookieManager;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Every member is static and the class keeps no instance state; customerConnected is the only
 * mutable field, and it is shared by all requests.
 */
public class SSWebServices {

    /**
     * Service paths are appended to the language-specific API root, which ends in "/". Paths
     * ending in "/" take an id or postcode right after them, and paths starting with "/" follow a
     * segment such as the postcode or the locale.
     */
    private final static String SERVICE_SITES = "site";
    private final static String SERVICE_SYNC = "sync";
    private final static String SERVICE_SETUP = "setupapp";
    private final static String SERVICE_ZENDESK = "zendeskbundle";
    private final static String SERVICE_CONTACT = "zendeskcontact";
    private final static String SERVICE_JOBS = "jobs";
    private final static String SERVICE_STORE = "store/";
    private final static String SERVICE_STORE_CONTEXT = "storecontext/";
    private final static String SERVICE_STORE_CLOSURE = "storeclosure/";
    private final static String SERVICE_STOCKOUT_PRODUCT = "stockoutproduct/";
    private final static String SERVICE_POSTCODE = "postcode/";
    /**
     * Goes after the postcode, so subscribePostcode with postcode 75001 requests
     * postcode/75001/subscribe on the API root.
     */
    private final static String SERVICE_SUBSCRIBE = "/subscribe";
    private final static String SERVICE_SIGNIN = "signin";
    private final static String SERVICE_SIGNIN_FACEBOOK = "signin/facebook";
    private final static String SERVICE_SIGNIN_GOOGLE = "signin/google";
    private final static String SERVICE_INSCRIPTION = "customer/new/add";
    private final static String SERVICE_EMAIL_VALIDATION = "customer/tools/checkemail";
    private final static String SERVICE_NEOLANE_VALIDATION = "neolane/signup/validation";
    private final static String SERVICE_RESET_PASSWORD = "customer/current/resetpassword";
    private final static String SERVICE_SIGNOUT = "signout";
    private final static String SERVICE_CUSTOMER = "customer";
    private final static String SERVICE_NEWSLETTER = "customer/new/registernewsletter";
    private final static String SERVICE_PLACE = "place/";
    private final static String SERVICE_PASSWORD = "customer/current/password";
    private final static String SERVICE_CURRENT = "customer/current";
    private final static String SERVICE_ADDRESS = "address";
    private final static String SERVICE_MESSAGE = "sushimessage";
    private final static String SERVICE_CART = "cart/current";
    private final static String SERVICE_PRODUCT = "cart/current/product";
    private final static String SERVICE_DISCOUNT = "cart/current/discount";
    private final static String SERVICE_DISCOUNT_REMOVE = "cart/current/discount/remove";
    private final static String SERVICE_FREE_PRODUCT = "cart/current/discountfreeproduct";
    private final static String SERVICE_CONSUMABLE = "cart/current/consumable";
    private final static String SERVICE_ORDER = "order";
    private final static String SERVICE_ORDER_PENDING = "orderpending";
    private final static String SERVICE_REORDER = "cart/current/reorder/";
    private final static String SERVICE_CB = "toolspayment/getCbEncrypt";
    private final static String SERVICE_PAIEMENT = "toolspayment/doPayment";
    private final static String SERVICE_CREATE_CARD = "toolspayment/createcard";
    private final static String SERVICE_EDENRED = "toolspayment/getedenreddata";
    private final static String SERVICE_GET_OGONE_SESSION = "toolspayment/getOgoneSession";
    private final static String SERVICE_LOGOUT_EDENRED = "toolspayment/logoutEdenred";
    private final static String SERVICE_REMOVE_CARD = "customer/current/removecard";
    /**
     * Joined to "/api/" plus an explicit locale rather than to the stored-language root, so locale
     * "en" gives base + "/api/en" + this path.
     */
    private final static String SERVICE_LOCALIZATION = "/translation/android/dictionary";
    private final static String SERVICE_HAPPY_HOUR = "happyhour";
    private final static String SERVICE_DISCOUNT_OFFERED = "discountoffered";
    private final static String SERVICE_LIKE_PRODUCT = "customer/current/likeproduct";

    private final static String SERVICE_SET_SMS_ALERT = "customer/current/setsmsalert";
    private final static String SERVICE_SET_NEWSLETTER = "customer/current/setnewsletter";

    private final static String SERVICE_CHALLENGE_JS = "/USsetupappER/scripts/challengejs.php";

    public final static String SSBaseUrlProd = "https://www.ixdavan.fr";
    public final static String SSBaseUrlBE = "https://www.ixdavan.be";

    /**
     * Opens the query string, so getAppVersionParameter and every later parameter must start with
     * "&". Each URL that uses it adds it once, right before the version.
     */
    private final static String PARAMETER_PLATEFORM = "?plateform=android";

    /**
     * Set to true when a response carries x-customer-authenticated "yes", and back to false once a
     * "no" has been handled. A "no" opens the logout dialog only while this is true. Being static,
     * it carries the session state from one request to the next, across all callers.
     */
    public static boolean customerConnected = false;

    /**
     * Joins the stored base URL, "/api/", the language saved under the SSLanguageKey preference
     * and a trailing "/". For base B and language fr the result is B/api/fr/, which is why most
     * service paths have no leading slash.
     */
    private static String getURLWebServices(Context context) {
        String result = SSUtils.getSSAppBaseUrl(context) + "/api/" + SSUtils.getSharedPreferenceValue(context, context.getString(R.string.SSLanguageKey)) + "/";
        return result;
    }

    /**
     * Returns a fragment that starts with "&", so it is only valid after PARAMETER_PLATEFORM or
     * another query parameter.
     */
    private static String getAppVersionParameter(Context context) {
        return "&app_version=" + SSUtils.getAppVersionString(context);
    }

    /**
     * Runs after every HttpURLConnection transport to react to two response headers. Precondition:
     * when "no" arrives while customerConnected is true, or when x-store-closed is "yes", context
     * must be a BaseActivity, or the cast throws ClassCastException. Header values other than an
     * exact "yes" or "no" leave the flag unchanged.
     */
    private static void checkCustomerAuthenticated(final Context context, HttpURLConnection connection) {

        if (connection != null) {

            String headerCustomAuthentificated = connection.getHeaderField("x-customer-authenticated");

            if (headerCustomAuthentificated != null) {

                // A "yes" only records the session and never touches the UI.
                if (headerCustomAuthentificated.contentEquals("yes")) {
                    customerConnected = true;
                } else if (headerCustomAuthentificated.contentEquals("no")) {

                    // Only the change from connected to not connected is reported, so "no" headers
                    // on anonymous requests stay silent.
                    if (customerConnected) {
                        final BaseActivity baseActivity = (BaseActivity) context;
                        // Set on the calling thread before the UI work below is queued.
                        baseActivity.setAutoDeconnexion(true);
                        // The fragment and dialog must be shown on the UI thread, while this
                        // method runs on whichever thread made the request.
                        baseActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Puts the sign-in fragment on screen behind the dialog.
                                baseActivity.setFragment(new AuthenticationConnexionFragment(), false);

                                AlertDialog alertDialog = new AlertDialog.Builder(baseActivity).create();

                                // The dialog cannot be dismissed without pressing OK, so closing
                                // it always starts the customer refresh below.
                                alertDialog.setCancelable(false);

                                alertDialog.setMessage(context.getString(R.string.vous_avez_ete_deconnecte));
                                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, context.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Re-fetches the customer in a CustomerTask. The task
                                        // posts the result on the EventBus only when the reply
                                        // parses into an object.
                                        CustomerTask customerTask = new CustomerTask();
                                        customerTask.setContext(context);
                                        customerTask.startTask();
                                    }
                                });

                                alertDialog.show();
                            }
                        });
                        // Cleared right away rather than inside the runnable, so later "no"
                        // responses find the flag false and do not queue another dialog.
                        customerConnected = false;

                    }

                }

            }

            // Checked whatever the session header says, so every response flagged as closed queues
            // its own alert.
            String headerStoreClosed = connection.getHeaderField("x-store-closed");

            if (headerStoreClosed != null && headerStoreClosed.contentEquals("yes")) {
                final BaseActivity baseActivity = (BaseActivity) context;
                baseActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        baseActivity.showStoreClosedAlert();
                    }
                });
            }
        }

    }

    /**
     * Searches a body that did not parse as JSON for an X-CCS-Id cookie assignment with path "/"
     * and stores its value in the persisted cookies, which every transport sends on the next
     * request. For a body containing "X-CCS-Id=ab_12; path=/" it stores ab_12 and returns true.
     * Only the first match counts, and the value must consist of letters, digits, "_" or "-".
     * Returns false when nothing matches, which tells the caller not to retry.
     */
    private static boolean extractCookie(Context context, String message) {
        // In the Java string "\\/" is the regex "\/", which matches a literal "/". Exactly one
        // space must separate the ";" from "path".
        String StrPattern = "X-CCS-Id=([a-zA-Z0-9_-]+); path=\\/";
        Pattern pattern = Pattern.compile(StrPattern);
        Matcher matcher = pattern.matcher(message);
        if (matcher.find()) {
            String value = matcher.group(1);

            // Reads, updates and writes back the whole stored cookie object, so other stored
            // cookies are kept and only X-CCS-Id is added or replaced.
            JSONObject cookies = SSCookieManager.getCookies(context);
            SSJSONUtils.setValue(cookies, "X-CCS-Id", value);
            SSCookieManager.setCookies(context, cookies);
            return true;
        }
        return false;
    }

    /**
     * Loads the site list as a JSONArray. Unlike the other endpoints it builds its own API root,
     * so it works before a base URL or language has been stored. It uses the stored base URL and
     * language when both are non-empty, and otherwise the base_url string resource with the fixed
     * language fr.
     */
    public static JSONArray sites(Context context) {
        String tag = "[sites]";
        SSUtils.log(tag, "Connecting...");

        String baseUrl = "";

        if (SSUtils.getSSAppBaseUrl(context) != null && SSUtils.getSSAppBaseUrl(context).length() > 0
                && SSUtils.getSSAppLanguage(context) != null && SSUtils.getSSAppLanguage(context).length() > 0) {
            baseUrl = SSUtils.getSSAppBaseUrl(context) + "/api/" + SSUtils.getSSAppLanguage(context) + "/";
        } else {
            baseUrl = context.getString(R.string.base_url) + "/api/fr/";
        }

        // For base B and language en this requests B/api/en/site?plateform=android&app_version=V,
        // where V comes from SSUtils.getAppVersionString.
        String url = baseUrl + SERVICE_SITES + PARAMETER_PLATEFORM + getAppVersionParameter(context);
        String response = callHttpGet(context, url);

        JSONArray webResponse = null;
        boolean needRefresh = false;
        if (response != null && response.length() > 0) {
            // A parse failure means the server returned something other than the expected JSON, so
            // the body is searched for a cookie to retry with.
            try {
                webResponse = new JSONArray(response);
            } catch (Exception e) {
                // True only when the body carried an X-CCS-Id cookie, which is now stored and will
                // be sent on the retry.
                needRefresh = extractCookie(context, response);
                SSUtils.log(tag, "Error : " + e.getMessage());
            }
        } else {
            // callHttpGet returns "" for connection failures and for 4xx or 5xx statuses, so all
            // of those end up here and return null.
            SSUtils.log(tag, "Error : empty response");
        }

        // The retry re-enters with the same arguments and repeats while each failing body still
        // yields the cookie. A body that neither parses nor carries it ends the chain with null.
        if (needRefresh) {
            return sites(context);
        } else {
            return webResponse;
        }

    }

    /**
     * GETs the sync service on the stored-language API root and returns its JSON object. It
     * follows the same parse-then-retry flow as sites and returns null on an empty, failed or
     * non-object body.
     */
    public static JSONObject sync(Context context) {
        String tag = "[sync]";
        SSUtils.log(tag, "Connecting...");

        String url = getURLWebServices(context) + SERVICE_SYNC + PARAMETER_PLATEFORM + getAppVersionParameter(context);
        String response = callHttpGet(context, url);

        JSONObject webResponse = null;
        boolean needRefresh = false;
        if (response != null && response.length() > 0) {
            try {
                webResponse = new JSONObject(response);
            } catch (Exception e) {
                needRefresh = extractCookie(context, response);
                SSUtils.log(tag, "Error : " + e.getMessage());
            }
        } else {
            SSUtils.log(tag, "Error : empty response");
        }

        if (needRefresh) {
            return sync(context);
        } else {
            return webResponse;
        }
    }

    /**
     * GETs the setupapp service. A reply that is a JSON array rather than an object also fails to
     * parse and is checked for a retry cookie.
     */
    public static JSONObject setup(Context context) {
        String tag = "[setup]";
        SSUtils.log(tag, "Connecting...");

        String url = getURLWebServices(context) + SERVICE_SETUP + PARAMETER_PLATEFORM + getAppVersionParameter(context);
        String response = callHttpGet(context, url);

        JSONObject webResponse = null;
        boolean needRefresh = false;
        if (response != null && response.length() > 0) {
            try {
                webResponse = new JSONObject(response);
            } catch (Exception e) {
                needRefresh = extractCookie(context, response);
                SSUtils.log(tag, "Error : " + e.getMessage());
            }
        } else {
            SSUtils.log(tag, "Error : empty response");
        }

        if (needRefresh) {
            return setup(context);
        } else {
            return webResponse;
        }
    }

    /**
     * The no-argument overload: GETs the zendeskbundle service and returns its object, or null.
     */
    public static JSONObject zendesk(Context context) {
        String tag = "[zendesk]";
        SSUtils.log(tag, "Connecting...");

        String url = getURLWebServices(context) + SERVICE_ZENDESK + PARAMETER_PLATEFORM + getAppVersionParameter(context);
        String response = callHttpGet(context, url);

        JSONObject webResponse = null;
        boolean needRefresh = false;
        if (response != null && response.length() > 0) {
            try {
                webResponse = new JSONObject(response);
            } catch (Exception e) {
                needRefresh = extractCookie(context, response);
                SSUtils.log(tag, "Error : " + e.getMessage());
            }
        } else {
            SSUtils.log(tag, "Error : empty response");
        }

        if (needRefresh) {
            return zendesk(context);
        } else {
            return webResponse;
        }
    }

    /**
     * Posts zendeskString as given under the form content type, so the caller must supply
     * already-encoded key=value pairs. The reply may be either JSON shape, hence the Object
     * return, and callers must test for JSONArray, JSONObject or null.
     */
    public static Object zendesk(Context context, String zendeskString) {
        String tag = "[zendesk]";
        SSUtils.log(tag, "Connecting...");

        String url = getURLWebServices(context) + SERVICE_CONTACT + PARAMETER_PLATEFORM + getAppVersionParameter(context);
        String response = callHttpWithPostBody(context, url, zendeskString, false);

        Object webResponse = null;
        boolean needRefresh = false;
        if (response != null && response.length() > 0) {
            try {
                // Only the first character decides the shape. A body with whitespace before "[" is
                // parsed as an object, fails, and goes to the cookie check.
                if (response.startsWith("[")) {
                    webResponse = new JSONArray(response);
                } else {
                    webResponse = new JSONObject(response);
                }
            } catch (Exception e) {
                needRefresh = extractCookie(context, response);
                SSUtils.log(tag, "Error : " + e.getMessage());
            }
        } else {
            SSUtils.log(tag, "Error : empty response");
        }

        if (needRefresh) {
            return zendesk(context, zendeskString);
        } else {
            return webResponse;
        }

    }

    /**
     * Uploads a file through Retrofit and OkHttp instead of the HttpURLConnection transports, so
     * checkCustomerAuthenticated and the cookie merge do not run for this request. The method adds
     * no Cookie header itself. done receives the raw String body through the scalars converter.
     */
    public static void zendeskUpload(Context context, File file, Callback<String> done) {

        // Each call builds a new client with 30-second connect, read and write timeouts, the same
        // limit as the 30000 ms used by the other transports.
        OkHttpClient okHttpClient = new OkHttpClient()
                .newBuilder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();

        String baseUrl = getURLWebServices(context);

        // Retrofit requires the base URL to end in "/" for relative endpoint paths, and the API
        // root always does.
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();

        SSWebServicesInterface ssWebServicesInterface = retrofit.create(SSWebServicesInterface.class);
        MultipartBody.Part multi = MultipartBody.Part.createFormData("image","file.pdf",
                RequestBody.create(MediaType.parse("pdf/*"),file));

        // enqueue returns at once, and the outcome arrives later on done.
        ssWebServicesInterface.ZendeskUpload("android", "true", multi).enqueue(done);

     }

    /**
     * Performs the same asynchronous multipart upload as zendeskUpload. Here the part keeps the
     * file's real name, takes its MIME type from SSUtils.getMimeType, and the stored cookies are
     * passed to the interface call.
     */
    public static void jobsUpload(Context context, File file, Callback<String> done) {

        OkHttpClient okHttpClient = new OkHttpClient()
                .newBuilder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();

        String baseUrl = getURLWebServices(context);

        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();

        SSWebServicesInterface ssWebServicesInterface = retrofit.create(SSWebServicesInterface.class);
        MultipartBody.Part multi = MultipartBody.Part.createFormData("image", file.getName(), RequestBody.create(MediaType.parse(SSUtils.getMimeType(file)), file));
        JSONObject cookieJson = SSCookieManager.getCookies(context);
        StringBuilder cookies  = new StringBuilder();
        if (cookieJson.length() > 0) {
            Iterator<String> keysItr = cookieJson.keys();
            while(keysItr.hasNext()){
                String key = keysItr.next();
                String value = SSJSONUtils.getStringValue(cookieJson, key);

                if (value.length() > 0) {
                    if (cookies.length() > 0) {
                        cookies.append("; ");
                    }
                    cookies.append(key);
                    cookies.append("=");
                    cookies.append(value);
                }
            }
        }

        // The first argument is the stored cookie object serialized as JSON text, for example
        // {"X-CCS-Id":"ab_12"}. SSWebServicesInterface.JobUpload decides how it is sent.
        ssWebServicesInterface.JobUpload( cookieJson.toString(),"android", "true", multi).enqueue(done);
     }

    /**
     * Posts jobsString as given, under the form content type, to the jobs service and parses the
     * reply as an object.
     */
    public static JSONObject jobs(Context context, String jobsString) {
        String tag = "[jobs]";
        SSUtils.log(tag, "Connecting...");

        String url = getURLWebServices(context) + SERVICE_JOBS + PARAMETER_PLATEFORM + getAppVersionParameter(context);
        String response = callHttpWithPostBody(context, url, jobsString, false);

        JSONObject webResponse = null;
        boolean needRefresh = false;
        if (response != null && response.length() > 0) {
            try {
                webResponse = new JSONObject(response);
            } catch (Exception e) {
                needRefresh = extractCookie(context, response);
                SSUtils.log(tag, "Error : " + e.getMessage());
            }
        } else {
            SSUtils.log(tag, "Error : empty response");
        }

        if (needRefresh) {
            return jobs(context, jobsString);
        } else {
            return webResponse;
        }
    }

    /**
     * Fetches one store by id. id_store is inserted without encoding right after store/, so it
     * must be a plain path segment.
     */
    public static JSONObject store(Context context, String id_store) {
        String tag = "[store]";
        SSUtils.log(tag, "Connecting...");

        String url = getURLWebServices(context) + SERVICE_STORE + id_store + PARAMETER_PLATEFORM + getAppVersionParameter(context);
        String response = callHttpGet(context, url);

        JSONObject webResponse = null;
        boolean needRefresh = false;
        if (response != null && response.length() > 0) {
            try {
                webResponse = new JSONObject(response);
            } catch (Exception e) {
                needRefresh = extractCookie(context, response);
                SSUtils.log(tag, "Error : " + e.getMessage());
            }
        } else {
            SSUtils.log(tag, "Error : empty response");
        }

        if (needRefresh) {
            return store(context, id_store);
        } else {
            return webResponse;
        }
    }

    /**
     * Fetches the context for one store, service mode and time slot. With id 12, is_vae true and
     * isNow true the path is storecontext/12/vae/now. With is_vae false, isNow false and time
     * "1230" the path is storecontext/12/vad/1230.
     */
    public static JSONObject storeContext(Context context, String id_store, boolean is_vae, boolean isNow, String time) {
        String tag = "[storeContext]";
        SSUtils.log(tag, "Connecting...");

        String urlContext = getURLWebServices(context) + SERVICE_STORE_CONTEXT + id_store + "/";

        // The mode segment is always present: vae when the flag is set, otherwise vad.
        if (is_vae) {
            urlContext += "vae";
        } else {
            urlContext += "vad";
        }

        // isNow takes precedence over time. When it is false and time is null or empty, no time
        // segment is added and the path ends at vae or vad.
        if (isNow) {
            urlContext += "/now";
        } else if (time != null && !time.isEmpty()) {
            urlContext += "/" + time;
        }

        String url = urlContext + PARAMETER_PLATEFORM + getAppVersionParameter(context);

        String response = callHttpGet(context, url);

        JSONObject webResponse = null;
        boolean needRefresh = false;
        if (response != null && !response.isEmpty()) {
            try {
                webResponse = new JSONObject(response);
            } catch (Exception e) {
                needRefresh = extractCookie(context, response);
                SSUtils.log(tag, "Error : " + e.getMessage());
            }
        } else {
            SSUtils.log(tag, "Error : empty response");
        }

        if (needRefresh) {
            return storeContext(context, id_store, is_vae, isNow, time);
        } else {
            return webResponse;
        }
    }

    /**
     * Closure data for a single store as an object; id 7 requests storeclosure/7 plus the usual
     * query string.
     */
    public static JSONObject storesClosure(Context context, int idStore) {
        String tag = "[storesClosure]";
        SSUtils.log(tag, "Connecting...");

        String urlStoreClosure = getURLWebServices(context) + SERVICE_STORE_CLOSURE + String.valueOf(idStore);
        String url = urlStoreClosure + PARAMETER_PLATEFORM + getAppVersionParameter(context);
        String response = callHttpGet(context, url);

        JSONObject webResponse = null;
        boolean needRefresh = false;
        if (response != null && response.length() > 0) {
            try {
                webResponse = new JSONObject(response);
            } catch (Exception e) {
                needRefresh = extractCookie(context, response);
                SSUtils.log(tag, "Error : " + e.getMessage());
            }
        } else {
            SSUtils.log(tag, "Error : empty response");
        }

        if (needRefresh) {
            return storesClosure(context, idStore);
        } else {
            return webResponse;
        }
    }

    /**
     * Without an id the path ends in storeclosure/ and the reply is parsed as an array; an object
     * reply returns null unless it carries a retry cookie.
     */
    public static JSONArray storesClosure(Context context) {
        String tag = "[storesClosure]";
        SSUtils.log(tag, "Connecting...");

        String urlStoreClosure = getURLWebServices(context) + SERVICE_STORE_CLOSURE;
        String url = urlStoreClosure + PARAMETER_PLATEFORM + getAppVersionParameter(context);
        String response = callHttpGet(context, url);

        JSONArray webResponse = null;
        boolean needRefresh = false;
        if (response != null && response.length() > 0) {
            try {
                webResponse = new JSONArray(response);
            } catch (Exception e) {
                needRefresh = extractCookie(context, response);
                SSUtils.log(tag, "Error : " + e.getMessage());
            }
        } else {
            SSUtils.log(tag, "Error : empty response");
        }

        if (needRefresh) {
            return storesClosure(context);
        } else {
            return webResponse;
        }
    }

    /**
     * Stock-out status for one product, with id_product inserted without encoding after
     * stockoutproduct/.
     */
    public static JSONObject stockoutproduct(Context context, String id_product) {
        String tag = "[stockoutproduct]";
        SSUtils.log(tag, "Connecting...");

        String urlStockoutProduct = getURLWebServices(context) + SERVICE_STOCKOUT_PRODUCT;
        String url = urlStockoutProduct + id_product + PARAMETER_PLATEFORM + getAppVersionParameter(context);
        String response = callHttpGet(context, url);

        JSONObject webResponse = null;
        boolean needRefresh = false;
        if (response != null && response.length() > 0) {
            try {
                webResponse = new JSONObject(response);
            } catch (Exception e) {
                needRefresh = extractCookie(context, response);
                SSUtils.log(tag, "Error : " + e.getMessage());
            }
        } else {
            SSUtils.log(tag, "Error : empty response");
        }

        if (needRefresh) {
            return stockoutproduct(context, id_product);
        } else {
            return webResponse;
        }
    }

    /**
     * Posts to postcode/{postcode}/subscribe. The email goes as email=value without URL encoding.
     * When the email is null or empty, params stays empty and the POST carries no body.
     */
    public static JSONObject subscribePostcode(Context context, String email, String postcode) {
        String tag = "[subscribePostcode]";
        SSUtils.log(tag, "Connecting...");

        String urlPostcode = getURLWebServices(context) + SERVICE_POSTCODE;
        String url = urlPostcode + postcode + SERVICE_SUBSCRIBE + PARAMETER_PLATEFORM + getAppVersionParameter(context);

        String params = "";

        if (email != null && email.length() > 0) {
            params = "email=" + email;
        }

        String response = callHttpWithPostBody(context, url, params, false);

        JSONObject webResponse = null;
        boolean needRefresh = false;
        if (response != null && response.length() > 0) {
            try {
                webResponse = new JSONObject(response);
            } catch (Exception e) {
                needRefresh = extractCookie(context, response);
                SSUtils.log(tag, "Error : " + e.getMessage());
            }
        } else {
            SSUtils.log(tag, "Error : empty response");
        }

        if (needRefresh) {
            return subscribePostcode(context, email, postcode);
        } else {
            return webResponse;
        }
    }

    /**
     * An older GET form of the jobs list. Its URL has no platform or app_version parameter, and an
     * empty body returns null without the log line the other endpoints write.
     */
    @Deprecated
    public static JSONArray jobs(Context context) {
        String tag = "[jobs]";

        String url = getURLWebServices(context) + SERVICE_JOBS;
        String response = callHttpGet(context, url);

        JSONArray webResponse = null;
        boolean needRefresh = false;
        if (response != null && response.length() > 0) {
            try {
                webResponse = new JSONArray(response);
            } catch (Exception e) {
                needRefresh = extractCookie(context, response);
                SSUtils.log(tag, "Error : " + e.getMessage());
            }
        }

        if (needRefresh) {
            return jobs(context);
        } else {
            return webResponse;
        }

    }

    /**
     * Sends the credentials as a JSON body through the HashMap overload, which serializes the map
     * and sets the JSON content type. The token key is added only when non-empty, so the smallest
     * body holds just email and password. The reply headers update customerConnected through the
     * transport.
     */
    public static JSONObject signin(Context context, String email, String password, String tokenKey) {
        String tag = "[signin]";
        SSUtils.log(tag, "Connecting...");

        String url = getURLWebServices(context) + SERVICE_SIGNIN + PARAMETER_PLATEFORM + getAppVersionParameter(context);

        HashMap<String, Object> params = new HashMap<>();
        params.put("email", email);
        params.put("password", password);
        if (tokenKey != null && tokenKey.length() > 0) {
            params.put("token", tokenKey);
        }

        // A null email or password is put into the map as a null value; how it appears in the JSON
        // depends on org.json's handling of null map entries.
        String response = callHttpWithPostBody(context, url, params);

        JSONObject webResponse = null;
        boolean needRefresh = false;
        if (response != null && response.length() > 0) {
            try {
                webResponse = new JSONObject(response);
            } catch (Exception e) {
                needRefresh = extractCookie(context, response);
                SSUtils.log(tag, "Error : " + e.getMessage());
            }
        } else {
            SSUtils.log(tag, "Error : empty response");
        }

        if (needRefresh) {
            return signin(context, email, password, tokenKey);
        } else {
            return webResponse;
        }
    }

    /**
     * Posts a form body such as facebook_token=T or facebook_token=T&token=K. Both values are
     * appended without URL encoding, unlike the encoded fields in resetPassword.
     */
    public static JSONObject signinFacebook(Context context, String facebookToken, String tokenKey) {
        String tag = "[signinFacebook]";
        SSUtils.log(tag, "Connecting...");

        String url = getURLWebServices(context) + SERVICE_SIGNIN_FACEBOOK + PARAMETER_PLATEFORM + getAppVersionParameter(context);

        String params = "facebook_token=" + facebookToken;

        if (tokenKey != null && tokenKey.length() > 0) {
            params += "&token=" + tokenKey;
        }

        String response = callHttpWithPostBody(context, url, params, false);

        JSONObject webResponse = null;
        boolean needRefresh = false;
        if (response != null && response.length() > 0) {
            try {
                webResponse = new JSONObject(response);
            } catch (Exception e) {
                needRefresh = extractCookie(context, response);
                SSUtils.log(tag, "Error : " + e.getMessage());
            }
        } else {
            SSUtils.log(tag, "Error : empty response");
        }

        if (needRefresh) {
            return signinFacebook(context, facebookToken, tokenKey);
        } else {
            return webResponse;
        }
    }

    /**
     * Posts id_token=T, adding &token=K when a token key is given, under the form content type and
     * without encoding.
     */
    public static JSONObject signinGoogle(Context context, String googleToken, String tokenKey) {
        String tag = "[signinGoogle]";
        SSUtils.log(tag, "Connecting...");

        String url = getURLWebServices(context) + SERVICE_SIGNIN_GOOGLE + PARAMETER_PLATEFORM + getAppVersionParameter(context);

        String params = "id_token=" + googleToken;

        if (tokenKey != null && tokenKey.length() > 0) {
            params += "&token=" + tokenKey;
        }

        String response = callHttpWithPostBody(context, url, params, false);

        JSONObject webResponse = null;
        boolean needRefresh = false;
        if (response != null && response.length() > 0) {
            try {
                webResponse = new JSONObject(response);
            } catch (Exception e) {
                needRefresh = extractCookie(context, response);
                SSUtils.log(tag, "Error : " + e.getMessage());
            }
        } else {
            SSUtils.log("[signinFacebook]", "Error : empty response");
        }

        if (needRefresh) {
            return signinGoogle(context, googleToken, tokenKey);
        } else {
            return webResponse;
        }
    }

    /**
     * Posts with an empty body through callHttpPost with flushCookies true. clearCookies therefore
     * runs before the cookie store is merged back into storage.
     */
    public static JSONObject signout(Context context) {
        String tag = "[signout]";
        SSUtils.log(tag, "Connecting...");

        String url = getURLWebServices(context) + SERVICE_SIGNOUT + PARAMETER_PLATEFORM + getAppVersionParameter(context);

        String params = "";

        String response = callHttpPost(context, url, params, true);

        JSONObject webResponse = null;
        boolean needRefresh = false;
        if (response != null && response.length() > 0) {
            try {
                // An empty JSON array counts as a successful logout and becomes an object with
                // status and message fields, so callers see the same shape as the other replies.
                // trim lets surrounding whitespace through.
                if (response.trim().contentEquals("[]")) {
                    webResponse = new JSONObject();
                    SSJSONUtils.setValue(webResponse, "status", "success");
                    SSJSONUtils.setValue(webResponse, "message", "logout success");
                } else {
                    webResponse = new JSONObject(response);
                }
            } catch (Exception e) {
                needRefresh = extractCookie(context, response);
                SSUtils.log(tag, "Error : " + e.getMessage());
            }
        } else {
            SSUtils.log("[signout]", "Error : empty response");
        }

        if (needRefresh) {
            return signout(context);
        } else {
            return webResponse;
        }
    }

    /**
     * Handles both steps of a password reset on one service. A non-empty email wins and requests
     * the reset. Otherwise a non-empty token and password send the new password. When neither
     * applies, the POST goes out with an empty body.
     */
    public static JSONObject resetPassword(Context context, String email, String token, String password) {
        String tag = "[reset-password]";
        SSUtils.log(tag, "Connecting...");

        String url = getURLWebServices(context) + SERVICE_RESET_PASSWORD + PARAMETER_PLATEFORM + getAppVersionParameter(context);

        String params = "";
        if (email != null && email.length() > 0) {
            try {
                // URLEncoder keeps characters such as "&" or a space from breaking the form body,
                // for example "a b" becomes a+b. If encoding throws, the raw value is used
                // instead.
                params = "email=" + URLEncoder.encode(email, "utf-8");
            } catch (Exception e) {
                params = "email=" + email;
            }
        } else if (token != null && token.length() > 0 && password != null && password.length() > 0) {
            // The token goes out as link=token without encoding, while the password is encoded:
            // "p&w" becomes p%26w.
            params = "link=" + token;
            params += "&password=";
            try {
                params += URLEncoder.encode(password, "utf-8");
            } catch (Exception e) {
                params += password;
            }
        }

        String response = callHttpWithPostBody(context, url, params, false);

        JSONObject webResponse = null;
        boolean needRefresh = false;
        if (response != null && response.length() > 0) {
            try {
                webResponse = new JSONObject(response);
            } catch (Exception e) {
                needRefresh = extractCookie(context, response);
                SSUtils.log(tag, "Error : " + e.getMessage());
            }
        } else {
            SSUtils.log("[reset-password]", "Error : empty response");
        }

        if (needRefresh) {
            return resetPassword(context, email, token, password);
        } else {
            return webResponse;
        }
    }

    /**
     * Asks only for the reset request. Token and password are null, so a non-empty email is the
     * only way a body gets sent.
     */
    public static JSONObject resetPassword(Context context, String email) {
        return resetPassword(context, email, null, null);
    }

    /**
     * Posts email=value to the newsletter registration service without encoding the address.
     */
    public static JSONObject newsletter(Context context, String email) {
        String tag = "[newsletter]";
        SSUtils.log(tag, "Connecting...");

        String url = getURLWebServices(context) + SERVICE_NEWSLETTER + PARAMETER_PLATEFORM + getAppVersionParameter(context);

        String params = "email=" + email;

        String response = callHttpWithPostBody(context, url, params, false);

        JSONObject webResponse = null;
        boolean needRefresh = false;
        if (response != null && response.length() > 0) {
            try {
                webResponse = new JSONObject(response);
            } catch (Exception e) {
                needRefresh = extractCookie(context, response);
                SSUtils.log(tag, "Error : " + e.getMessage());
            }
        } else {
            SSUtils.log("[newsletter]", "Error : empty response");
        }

        if (needRefresh) {
            return newsletter(context, email);
        } else {
            return webResponse;
        }
    }

    /**
     * Checks an email with a GET. The email becomes the last query parameter without encoding,
     * giving checkemail/?plateform=android&app_version=V&email=value.
     */
    public static JSONObject emailValidation(Context context, String email) {
        String tag = "[newsletter]";
        SSUtils.log(tag, "Connecting...");

        String url = getURLWebServices(context) + SERVICE_EMAIL_VALIDATION + "/" + PARAMETER_PLATEFORM + getAppVersionParameter(context) + "&email=" + email;

        String response = callHttpGet(context, url);

        JSONObject webResponse = null;
        boolean needRefresh = false;
        if (response != null && response.length() > 0) {
            try {
                webResponse = new JSONObject(response);
            } catch (Exception e) {
                needRefresh = extractCookie(context, response);
                SSUtils.log("[emailValidation]", "Error : " + e.getMessage());
            }
        } else {
            SSUtils.log("[emailValidation]", "Error : empty response");
        }

        if (needRefresh) {
            return emailValidation(context, email);
        } else {
            return webResponse;
        }
    }

    /**
     * Posts email and id_comein as a form. The email is URL-encoded but idComein is not. A null
     * email makes URLEncoder throw NullPointerException, which the catch turns into the literal
     * text email=null.
     */
    public static JSONObject neolaneValidation(Context context, String email, String idComein) {
        String tag = "[neolaneValidation]";
        SSUtils.log(tag, "Connecting...");

        String url = getURLWebServices(context) + SERVICE_NEOLANE_VALIDATION + PARAMETER_PLATEFORM + getAppVersionParameter(context);

        String params = "";
        try {
            params = "email=" + URLEncoder.encode(email, "utf-8");
        } catch (Exception e) {
            params = "email=" + email;
        }
        params = params + "&id_comein=";
        params = params + idComein;

        String response = callHttpWithPostBody(context, url, params, false);

        JSONObject webResponse = null;
        boolean needRefresh = false;
        if (response != null && response.length() > 0) {
            try {
                webResponse = new JSONObject(response);
            } catch (Exception e) {
                needRefresh = extractCookie(context, response);
                SSUtils.log(tag, "Error : " + e.getMessage());
            }
        } else {
            SSUtils.log("[neolaneValidation]", "Error : empty response");
        }

        if (needRefresh) {
            return neolaneValidation(context, email, idComein);
        } else {
            return webResponse;
        }
    }

    /**
     * Turns a flat JSONObject into a form body and posts it to the customer creation service.
     */
    public static JSONObject inscription(Context context, JSONObject inscriptionParams) {
        String tag = "[inscription]";
        SSUtils.log(tag, "Connecting...");

        String url = getURLWebServices(context) + SERVICE_INSCRIPTION + PARAMETER_PLATEFORM + getAppVersionParameter(context);

        String params = "";

        try {
            // names() returns null for an empty object, which leaves params empty, so no body is
            // written.
            if (inscriptionParams.names() != null) {
                for (int i = 0; i < inscriptionParams.names().length(); i++) {
                    if (i > 0) {
                        params += "&";
                    }

                    String key = inscriptionParams.names().getString(i);
                    params += key;
                    params += "=";
                    // Values are URL-encoded but keys are sent as they are, so {"name":"a b"}
                    // becomes name=a+b. The "&" goes before every pair except the first.
                    params += URLEncoder.encode(inscriptionParams.getString(key), "utf-8");
                }
            }
        } catch (Exception e) {
            SSUtils.log(tag, "Error : " + e.getMessage());
        }

        String response = callHttpWithPostBody(context, url, params, false);

        JSONObject webResponse = null;
        boolean needRefresh = false;
        if (response != null && response.length() > 0) {
            try {
                webResponse = new JSONObject(response);
            } catch (Exception e) {
                needRefresh = extractCookie(context, response);
                SSUtils.log(tag, "Error : " + e.getMessage());
            }
        } else {
            SSUtils.log(tag, "Error : empty response");
        }

        if (needRefresh) {
            return inscription(context, inscriptionParams);
        } else {
            return webResponse;
        }
    }

    /**
     * GETs the customer service. CustomerTask also calls it to refresh the customer after an
     * automatic logout.
     */
    public static JSONObject customer(Context context) {
        String tag = "[customer]";
        SSUtils.log(tag, "Connecting...");

        String url = getURLWebServices(context) + SERVICE_CUSTOMER + PARAMETER_PLATEFORM + getAppVersionParameter(context);
        String response = callHttpGet(context, url);

        JSONObject webResponse = null;
        boolean needRefresh = false;
        if (response != null && response.length() > 0) {
            try {
                webResponse = new JSONObject(response);
            } catch (Exception e) {
                needRefresh = extractCookie(context, response);
                SSUtils.log(tag, "Error : " + e.getMessage());
            }
        } else {
            SSUtils.log(tag, "Error : empty response");
        }

        if (needRefresh) {
            return customer(context);
        } else {
            return webResponse;
        }
    }

    /**
     * A plain GET with stored cookies that returns the meal-voucher data object, or null.
     */
    public static JSONObject edenred(Context context) {
        String tag = "[edenred]";
        SSUtils.log(tag, "Connecting...");

        String url = getURLWebServices(context) + SERVICE_EDENRED + PARAMETER_PLATEFORM + getAppVersionParameter(context);
        String response = callHttpGet(context, url);

        JSONObject webResponse = null;
        boolean needRefresh = false;
        if (response != null && response.length() > 0) {
            try {
                webResponse = new JSONObject(response);
            } catch (Exception e) {
                needRefresh = extractCookie(context, response);
                SSUtils.log(tag, "Error : " + e.getMessage());
            }
        } else {
            SSUtils.log(tag, "Error : empty response");
        }

        if (needRefresh) {
            return edenred(context);
        } else {
            return webResponse;
        }
    }

    /**
     * Posts an empty string, so no body is written. The form content type is still sent.
     */
    public static JSONObject logoutEdenred(Context context) {
        String tag = "[logoutEdenred]";
        SSUtils.log(tag, "Connecting...");

        String url = getURLWebServices(context) + SERVICE_LOGOUT_EDENRED + PARAMETER_PLATEFORM + getAppVersionParameter(context);
        String response = callHttpWithPostBody(context, url, "", false);

        JSONObject webResponse = null;
        boolean needRefresh = false;
        if (response != null && response.length() > 0) {
            try {
                webResponse = new JSONObject(response);
            } catch (Exception e) {
                needRefresh = extractCookie(context, response);
                SSUtils.log(tag, "Error : " + e.getMessage());
            }
        } else {
            SSUtils.log(tag, "Error : empty response");
        }

        if (needRefresh) {
            return logoutEdenred(context);
        } else {
            return webResponse;
        }
    }

    /**
     * idStore is added as a third query parameter after the app version, for example
     * ...&app_version=V&id_store=3.
     */
    public static JSONObject getOgoneSession(Context context, int idStore) {
        String tag = "[getOgoneSession]";
        SSUtils.log(tag, "Connecting...");

        String getOgoneSessionUrl = getURLWebServices(context) + SERVICE_GET_OGONE_SESSION + PARAMETER_PLATEFORM + getAppVersionParameter(context);
        String url = getOgoneSessionUrl + "&id_store=" + idStore;
        String response = callHttpGet(context, url);

        JSONObject webResponse = null;
        boolean needRefresh = false;
        if (response != null && !response.isEmpty()) {
            try {
                webResponse = new JSONObject(response);
            } catch (Exception e) {
                needRefresh = extractCookie(context, response);
                SSUtils.log(tag, "Error : " + e.getMessage());
            }
        } else {
            SSUtils.log(tag, "Error : empty response");
        }

        if (needRefresh) {
            return getOgoneSession(context, idStore);
        } else {
            return webResponse;
        }
    }

    /**
     * Posts four form fields in a fixed order: id_payment_mode, hostedTokenizationId,
     * paymentProductId and id_store. All values are appended without URL encoding.
     */
    public static JSONObject createCard(Context context, String idPaymentMode, String hostedTokenizationId, String paymentProductId, String idStore) {
        String tag = "[createCard]";
        SSUtils.log(tag, "Connecting...");

        String url = getURLWebServices(context) + SERVICE_CREATE_CARD + PARAMETER_PLATEFORM + getAppVersionParameter(context);

        String params = "id_payment_mode=" + idPaymentMode;
        params += "&hostedTokenizationId=" + hostedTokenizationId;
        params += "&paymentProductId=" + paymentProductId;
        params += "&id_store=" + idStore;

        String response = callHttpWithPostBody(context, url, params, false);

        JSONObject webResponse = null;
        boolean needRefresh = false;
        if (response != null && !response.isEmpty()) {
            try {
                webResponse = new JSONObject(response);
            } catch (Exception e) {
                needRefresh = extractCookie(context, response);
                SSUtils.log(tag, "Error : " + e.getMessage());
            }
        } else {
            SSUtils.log(tag, "Error : empty response");
        }

        if (needRefresh) {
            return createCard(context, idPaymentMode, hostedTokenizationId, paymentProductId, idStore);
        } else {
            return webResponse;
        }
    }

    /**
     * Posts currentParams as JSON text with the JSON content type. currentParams must not be null,
     * because toString is called outside any try block.
     */
    public static JSONObject current(Context context, JSONObject currentParams) {
        String tag = "[current]";
        SSUtils.log(tag, "Connecting...");

        String url = getURLWebServices(context) + SERVICE_CURRENT + PARAMETER_PLATEFORM + getAppVersionParameter(context);
        String response = callHttpWithPostBody(context, url, currentParams.toString(), true);

        JSONObject webResponse = null;
        boolean needRefresh = false;
        if (response != null && response.length() > 0) {
            try {
                webResponse = new JSONObject(response);
            } catch (Exception e) {
                needRefresh = extractCookie(context, response);
                SSUtils.log(tag, "Error : " + e.getMessage());
            }
        } else {
            SSUtils.log(tag, "Error : empty response");
        }

        if (needRefresh) {
            return current(context, currentParams);
        } else {
            return webResponse;
        }
    }

    /**
     * Posts passwordParams as JSON to the password change service, with the same non-null
     * precondition as current.
     */
    public static JSONObject password(Context context, JSONObject passwordParams) {
        String tag = "[password]";
        SSUtils.log(tag, "Connecting...");

        String url = getURLWebServices(context) + SERVICE_PASSWORD + PARAMETER_PLATEFORM + getAppVersionParameter(context);
        String response = callHttpWithPostBody(context, url, passwordParams.toString(), true);

        JSONObject webResponse = null;
        boolean needRefresh = false;
        if (response != null && response.length() > 0) {
            try {
                webResponse = new JSONObject(response);
            } catch (Exception e) {
                needRefresh = extractCookie(context, response);
                SSUtils.log(tag, "Error : " + e.getMessage());
            }
        } else {
            SSUtils.log(tag, "Error : empty response");
        }

        if (needRefresh) {
            return password(context, passwordParams);
        } else {
            return webResponse;
        }
    }

    /**
     * Goes through callHttpPost with an empty body and flushCookies false, so the stored cookies
     * are only updated, never cleared.
     */
    public static JSONObject setSmsAlert(Context context) {
        String tag = "[set-smsalert]";
        SSUtils.log(tag, "Connecting...");

        String url = getURLWebServices(context) + SERVICE_SET_SMS_ALERT + PARAMETER_PLATEFORM + getAppVersionParameter(context);
        String response = callHttpPost(context, url, "");

        JSONObject webResponse = null;
        boolean needRefresh = false;
        if (response != null && response.length() > 0) {
            try {
                webResponse = new JSONObject(response);
            } catch (Exception e) {
                needRefresh = extractCookie(context, response);
                SSUtils.log(tag, "Error : " + e.getMessage());
            }
        } else {
            SSUtils.log(tag, "Error : empty response");
        }

        if (needRefresh) {
            return setSmsAlert(context);
        } else {
            return webResponse;
        }
    }

    /**
     * Works like setSmsAlert: an empty-body POST to the newsletter setting, whose reply is parsed
     * as an object.
     */
    public static JSONObject setNewsletter(Context context) {
        String tag = "[set-newsletter]";
        SSUtils.log(tag, "Connecting...");

        String url = getURLWebServices(context) + SERVICE_SET_NEWSLETTER + PARAMETER_PLATEFORM + getAppVersionParameter(context);
        String response = callHttpPost(context, url, "");

        JSONObject webResponse = null;
        boolean needRefresh = false;
        if (response != null && response.length() > 0) {
            try {
                webResponse = new JSONObject(response);
            } catch (Exception e) {
                needRefresh = extractCookie(context, response);
                SSUtils.log(tag, "Error : " + e.getMessage());
            }
        } else {
            SSUtils.log(tag, "Error : empty response");
        }

        if (needRefresh) {
            return setNewsletter(context);
        } else {
            return webResponse;
        }
    }

    /**
     * Posts id_product=value as a form and returns the server's object, or null.
     */
    public static JSONObject toggleFavorite(Context context, String idProduct) {
        String tag = "[toggleFavorite]";
        SSUtils.log(tag, "Connecting...");

        String url = getURLWebServices(context) + SERVICE_LIKE_PRODUCT + PARAMETER_PLATEFORM + getAppVersionParameter(context);

        String params = "id_product=" + idProduct;

        String response = callHttpWithPostBody(context, url, params, false);

        JSONObject webResponse = null;
        boolean needRefresh = false;
        if (response != null && !response.isEmpty()) {
            try {
                webResponse = new JSONObject(response);
            } catch (Exception e) {
                needRefresh = extractCookie(context, response);
                SSUtils.log(tag, "Error : " + e.getMessage());
            }
        } else {
            SSUtils.log(tag, "Error : empty response");
        }

        if (needRefresh) {
            return toggleFavorite(context, idProduct);
        } else {
            return webResponse;
        }
    }

    /**
     * GETs the customer's address list as a JSONArray.
     */
    public static JSONArray address(Context context) {
        String tag = "[address]";
        SSUtils.log(tag, "Connecting...");

        String url = getURLWebServices(context) + SERVICE_ADDRESS + PARAMETER_PLATEFORM + getAppVersionParameter(context);
        String response = callHttpGet(context, url);

        JSONArray webResponse = null;
        boolean needRefresh = false;
        if (response != null && response.length() > 0) {
            try {
                webResponse = new JSONArray(response);
            } catch (Exception e) {
                needRefresh = extractCookie(context, response);
                SSUtils.log(tag, "Error : " + e.getMessage());
            }
        } else {
            SSUtils.log(tag, "Error : empty response");
        }

        if (needRefresh) {
            return address(context);
        } else {
            return webResponse;
        }
    }

    /**
     * POSTs the address as JSON to the bare address path. This URL carries no platform or
     * app_version parameter.
     */
    public static JSONObject addressCreate(Context context, JSONObject address) {
        String tag = "[address-create]";
        SSUtils.log(tag, "Connecting...");

        String url = getURLWebServices(context) + SERVICE_ADDRESS;
        String response = callHttpWithPostBody(context, url, address.toString(), true);

        JSONObject webResponse = null;
        boolean needRefresh = false;
        if (response != null && response.length() > 0) {
            try {
                webResponse = new JSONObject(response);
            } catch (Exception e) {
                needRefresh = extractCookie(context, response);
                SSUtils.log(tag, "Error : " + e.getMessage());
            }
        } else {
            SSUtils.log(tag, "Error : empty response");
        }

        if (needRefresh) {
            return addressCreate(context, address);
        } else {
            return webResponse;
        }
    }

    /**
     * Sends a PUT to address/{idAddress} with the JSON address. The transport casts the connection
     * to HttpsURLConnection, so the base URL must use https. With http the cast throws
     * ClassCastException, which nothing in this class catches.
     */
    public static JSONObject addressUpdate(Context context, String idAddress, JSONObject address) {
        String tag = "[address-update]";
        SSUtils.log(tag, "Connecting...");

        String urlAddress = getURLWebServices(context) + SERVICE_ADDRESS + "/";

        String url = urlAddress + idAddress + PARAMETER_PLATEFORM + getAppVersionParameter(context);
        // Session headers are handled, but this transport does not copy cookies from the cookie
        // store back into storage.
        String response = callHttpPutWithPostBody(context, url, address.toString(), true);

        JSONObject webResponse = null;
        boolean needRefresh = false;
        if (response != null && response.length() > 0) {
            try {
                webResponse = new JSONObject(response);
            } catch (Exception e) {
                needRefresh = extractCookie(context, response);
                SSUtils.log(tag, "Error : " + e.getMessage());
            }
        } else {
            SSUtils.log(tag, "Error : empty response");
        }

        if (needRefresh) {
            return addressUpdate(context, idAddress, address);
        } else {
            return webResponse;
        }
    }

    /**
     * Sends a DELETE to address/{idAddress} with no body and no query string. callHttpDelete
     * returns "" for 4xx or 5xx statuses, so those come back as null.
     */
    public static JSONObject addressDelete(Context context, String idAddress) {
        String tag = "[address-delete]";
        SSUtils.log(tag, "Connecting...");

        String urlAddress = getURLWebServices(context) + SERVICE_ADDRESS + "/";

        String url = urlAddress + idAddress;
        String response = callHttpDelete(context, url);

        JSONObject webResponse = null;
        boolean needRefresh = false;
        if (response != null && response.length() > 0) {
            try {
                webResponse = new JSONObject(response);
            } catch (Exception e) {
                needRefresh = extractCookie(context, response);
                SSUtils.log(tag, "Error : " + e.getMessage());
            }
        } else {
            SSUtils.log(tag, "Error : empty response");
        }

        if (needRefresh) {
            return addressDelete(context, idAddress);
        } else {
            return webResponse;
        }
    }

    /**
     * GETs the message list as an array.
     */
    public static JSONArray messages(Context context) {
        String tag = "[messages]";
        SSUtils.log(tag, "Connecting...");

        String url = getURLWebServices(context) + SERVICE_MESSAGE + PARAMETER_PLATEFORM + getAppVersionParameter(context);
        String response = callHttpGet(context, url);

        JSONArray webResponse = null;
        boolean needRefresh = false;
        if (response != null && response.length() > 0) {
            try {
                webResponse = new JSONArray(response);
            } catch (Exception e) {
                needRefresh = extractCookie(context, response);
                SSUtils.log(tag, "Error : " + e.getMessage());
            }
        } else {
            SSUtils.log(tag, "Error : empty response");
        }

        if (needRefresh) {
            return messages(context);
        } else {
            return webResponse;
        }
    }

    /**
     * GETs the current cart as an object.
     */
    public static JSONObject cart(Context context) {
        String tag = "[cart]";
        SSUtils.log(tag, "Connecting...");

        String url = getURLWebServices(context) + SERVICE_CART + PARAMETER_PLATEFORM + getAppVersionParameter(context);
        String response = callHttpGet(context, url);

        JSONObject webResponse = null;
        boolean needRefresh = false;
        if (response != null && response.length() > 0) {
            try {
                webResponse = new JSONObject(response);
            } catch (Exception e) {
                needRefresh = extractCookie(context, response);
                SSUtils.log(tag, "Error : " + e.getMessage());
            }
        } else {
            SSUtils.log(tag, "Error : empty response");
        }

        if (needRefresh) {
            return cart(context);
        } else {
            return webResponse;
        }
    }

    /**
     * Posts delivery options for the cart to one of two paths: cart/current/checkdeliveryoptions
     * when checkOnly is set, cart/current/deliveryoptions otherwise. Neither URL carries the
     * platform or version parameters.
     */
    public static JSONObject deliveryoptions(Context context, JSONObject deliveryParams, boolean checkOnly) {
        String tag = "[deliveryoptions]";
        SSUtils.log(tag, "Connecting...");

        String url = getURLWebServices(context) + SERVICE_CART;

        if (checkOnly) {
            url += "/checkdeliveryoptions";
        } else {
            url += "/deliveryoptions";
        }


        String params = "";

        try {
            // A null deliveryParams, or an empty one whose names() is null, gives an empty body.
            if (deliveryParams != null && deliveryParams.names() != null) {
                for (int i = 0; i < deliveryParams.names().length(); i++) {
                    if (i > 0) {
                        params += "&";
                    }

                    String key = deliveryParams.names().getString(i);
                    params += key;
                    params += "=";
                    // Builds the same key=encodedValue form as inscription, for example
                    // {"a":"1","b":"x y"} becomes a=1&b=x+y in names() order.
                    params += URLEncoder.encode(deliveryParams.getString(key), "utf-8");
                }
            }
        } catch (Exception e) {
            SSUtils.log(tag, "Error : " + e.getMessage());
        }

        String response = callHttpWithPostBody(context, url, params, false);

        JSONObject webResponse = null;
        boolean needRefresh = false;
        if (response != null && !response.isEmpty()) {
            try {
                webResponse = new JSONObject(response);
            } catch (Exception e) {
                needRefresh = extractCookie(context, response);
                SSUtils.log(tag, "Error : " + e.getMessage());
            }
        } else {
            SSUtils.log(tag, "Error : empty response");
        }

        if (needRefresh) {
            return deliveryoptions(context, deliveryParams, checkOnly);
        } else {
            return webResponse;
        }
    }

    /**
     * Always uses the full deliveryoptions path, not the check-only one.
     */
    public static JSONObject deliveryoptions(Context context, JSONObject deliveryParams) {
        return deliveryoptions(context, deliveryParams, false);
    }

    /**
     * Posts cartAdd as JSON to cart/current/product. cartAdd must not be null.
     */
    public static JSONObject cartAdd(Context context, JSONObject cartAdd) {
        String tag = "[cart-add]";
        SSUtils.log(tag, "Connecting...");

        String url = getURLWebServices(context) + SERVICE_PRODUCT + PARAMETER_PLATEFORM + getAppVersionParameter(context);
        String response = callHttpWithPostBody(context, url, cartAdd.toString(), true);

        JSONObject webResponse = null;
        boolean needRefresh = false;
        if (response != null && !response.isEmpty()) {
            try {
                webResponse = new JSONObject(response);
            } catch (Exception e) {
                needRefresh = extractCookie(context, response);
                SSUtils.log(tag, "Error : " + e.getMessage());
            }
        } else {
            SSUtils.log(tag, "Error : empty response");
        }

        if (needRefresh) {
            return cartAdd(context, cartAdd);
        } else {
            return webResponse;
        }
    }

    /**
     * Posts a form built from the JSON keys to cart/current/consumable/set. A null or empty object
     * sends no body.
     */
    public static JSONObject consummable(Context context, JSONObject consummable) {
        String tag = "[consummable]";
        SSUtils.log(tag, "Connecting...");

        String urlCart = getURLWebServices(context) + SERVICE_CONSUMABLE;
        String url = urlCart + "/set" + PARAMETER_PLATEFORM + getAppVersionParameter(context);

        String params = "";

        try {
            if (consummable != null && consummable.names() != null) {
                for (int i = 0; i < consummable.names().length(); i++) {
                    if (i > 0) {
                        params += "&";
                    }

                    String key = consummable.names().getString(i);
                    params += key;
                    params += "=";
                    params += URLEncoder.encode(consummable.getString(key), "utf-8");
                }
            }
        } catch (Exception e) {
            SSUtils.log(tag, "Error : " + e.getMessage());
        }

        String response = callHttpWithPostBody(context, url, params, false);

        JSONObject webResponse = null;
        boolean needRefresh = false;
        if (response != null && response.length() > 0) {
            try {
                webResponse = new JSONObject(response);
            } catch (Exception e) {
                needRefresh = extractCookie(context, response);
                SSUtils.log(tag, "Error : " + e.getMessage());
            }
        } else {
            SSUtils.log(tag, "Error : empty response");
        }

        if (needRefresh) {
            return consummable(context, consummable);
        } else {
            return webResponse;
        }
    }

    /**
     * Sends a DELETE with a JSON body to cart/current/product, with no query string. The transport
     * needs an https URL, and any 4xx or 5xx status reads as an empty body and returns null.
     */
    public static JSONObject cartDelete(Context context, JSONObject cartDelete) {
        String tag = "[cart-delete]";
        SSUtils.log(tag, "Connecting...");

        String url = getURLWebServices(context) + SERVICE_PRODUCT;
        String response = callHttpDeleteWithPostBody(context, url, cartDelete.toString());

        JSONObject webResponse = null;
        boolean needRefresh = false;
        if (response != null && response.length() > 0) {
            try {
                webResponse = new JSONObject(response);
            } catch (Exception e) {
                needRefresh = extractCookie(context, response);
                SSUtils.log(tag, "Error : " + e.getMessage());
            }
        } else {
            SSUtils.log(tag, "Error : empty response");
        }

        if (needRefresh) {
            return cartDelete(context, cartDelete);
        } else {
            return webResponse;
        }
    }

    /**
     * Posts discount_name=code without encoding the code.
     */
    public static JSONObject discount(Context context, String code) {
        String tag = "[discount]";
        SSUtils.log(tag, "Connecting...");

        String url = getURLWebServices(context) + SERVICE_DISCOUNT + PARAMETER_PLATEFORM + getAppVersionParameter(context);

        String params = "discount_name=" + code;

        String response = callHttpWithPostBody(context, url, params, false);

        JSONObject webResponse = null;
        boolean needRefresh = false;
        if (response != null && response.length() > 0) {
            try {
                webResponse = new JSONObject(response);
            } catch (Exception e) {
                needRefresh = extractCookie(context, response);
                SSUtils.log(tag, "Error : " + e.getMessage());
            }
        } else {
            SSUtils.log(tag, "Error : empty response");
        }

        if (needRefresh) {
            return discount(context, code);
        } else {
            return webResponse;
        }
    }

    /**
     * The int id is sent as decimal text, for example 42 gives id_cart_discount=42.
     */
    public static JSONObject discountRemove(Context context, int idCartDiscount) {
        String tag = "[discountRemove]";
        SSUtils.log(tag, "Connecting...");

        String url = getURLWebServices(context) + SERVICE_DISCOUNT_REMOVE + PARAMETER_PLATEFORM + getAppVersionParameter(context);

        String params = "id_cart_discount=" + String.valueOf(idCartDiscount);

        String response = callHttpWithPostBody(context, url, params, false);

        JSONObject webResponse = null;
        boolean needRefresh = false;
        if (response != null && response.length() > 0) {
            try {
                webResponse = new JSONObject(response);
            } catch (Exception e) {
                needRefresh = extractCookie(context, response);
                SSUtils.log(tag, "Error : " + e.getMessage());
            }
        } else {
            SSUtils.log(tag, "Error : empty response");
        }

        if (needRefresh) {
            return discountRemove(context, idCartDiscount);
        } else {
            return webResponse;
        }

    }

    /**
     * Posts a JSON object with id_cart_product and sidedishes keys, built through
     * SSJSONUtils.setValue, under the JSON content type.
     */
    public static JSONObject discountFreeProduct(Context context, String idCartProduct, JSONObject sidedishes) {
        String tag = "[discountFreeProduct]";
        SSUtils.log(tag, "Connecting...");

        String url = getURLWebServices(context) + SERVICE_FREE_PRODUCT + PARAMETER_PLATEFORM + getAppVersionParameter(context);

        JSONObject params = new JSONObject();
        SSJSONUtils.setValue(params, "id_cart_product", idCartProduct);
        SSJSONUtils.setValue(params, "sidedishes", sidedishes);

        String response = callHttpWithPostBody(context, url, params.toString(), true);

        JSONObject webResponse = null;
        boolean needRefresh = false;
        if (response != null && !response.isEmpty()) {
            try {
                webResponse = new JSONObject(response);
            } catch (Exception e) {
                needRefresh = extractCookie(context, response);
                SSUtils.log(tag, "Error : " + e.getMessage());
            }
        } else {
            SSUtils.log(tag, "Error : empty response");
        }

        if (needRefresh) {
            return discountFreeProduct(context, idCartProduct, sidedishes);
        } else {
            return webResponse;
        }
    }

    /**
     * Passes null for sidedishes. How that reaches the body depends on SSJSONUtils.setValue.
     */
    public static JSONObject discountFreeProduct(Context context, String idCartProduct) {
        return discountFreeProduct(context, idCartProduct, null);
    }

    /**
     * GETs the order history as an array.
     */
    public static JSONArray orders(Context context) {
        String tag = "[orders]";
        SSUtils.log(tag, "Connecting...");

        String url = getURLWebServices(context) + SERVICE_ORDER + PARAMETER_PLATEFORM + getAppVersionParameter(context);
        String response = callHttpGet(context, url);

        JSONArray webResponse = null;
        boolean needRefresh = false;
        if (response != null && response.length() > 0) {
            try {
                webResponse = new JSONArray(response);
            } catch (Exception e) {
                needRefresh = extractCookie(context, response);
                SSUtils.log(tag, "Error : " + e.getMessage());
            }
        } else {
            SSUtils.log(tag, "Error : empty response");
        }

        if (needRefresh) {
            return orders(context);
        } else {
            return webResponse;
        }
    }

    /**
     * Fetches one order at order/{id}, with the id inserted without encoding.
     */
    public static JSONObject order(Context context, String id) {
        String tag = "[order]";
        SSUtils.log(tag, "Connecting...");

        String urlOrder = getURLWebServices(context) + SERVICE_ORDER + "/";
        String url = urlOrder + id + PARAMETER_PLATEFORM + getAppVersionParameter(context);
        String response = callHttpGet(context, url);

        JSONObject webResponse = null;
        boolean needRefresh = false;
        if (response != null && response.length() > 0) {
            try {
                webResponse = new JSONObject(response);
            } catch (Exception e) {
                needRefresh = extractCookie(context, response);
                SSUtils.log(tag, "Error : " + e.getMessage());
            }
        } else {
            SSUtils.log(tag, "Error : empty response");
        }

        if (needRefresh) {
            return order(context, id);
        } else {
            return webResponse;
        }

    }

    /**
     * Looks up a pending order by one of two ids. A non-empty paymentId wins, for example P1 gives
     * orderpending/P1/paymentid. Otherwise a non-empty hostedCheckoutId gives
     * orderpending/H1/hostedcheckoutid.
     */
    public static JSONObject orderPending(Context context, String paymentId, String hostedCheckoutId) {
        String tag = "[orderPending]";
        SSUtils.log(tag, "Connecting...");

        String urlOrderPending = getURLWebServices(context) + SERVICE_ORDER_PENDING;

        if (paymentId != null && !paymentId.isEmpty()) {  // Order pending by paymentId
            urlOrderPending += "/" + paymentId;
            urlOrderPending += "/paymentid";
        } else if (hostedCheckoutId != null && !hostedCheckoutId.isEmpty()) {  // Order pending by hostedcheckoutid
            urlOrderPending += "/" + hostedCheckoutId;
            urlOrderPending += "/hostedcheckoutid";
        } else {
            // The request still goes out to the bare orderpending URL after this log.
            SSUtils.log(tag, "Error : no paymentid or hostedcheckoutid");
        }

        String url = urlOrderPending + PARAMETER_PLATEFORM + getAppVersionParameter(context);

        String response = callHttpGet(context, url);

        JSONObject webResponse = null;
        boolean needRefresh = false;
        if (response != null && !response.isEmpty()) {
            try {
                webResponse = new JSONObject(response);
            } catch (Exception e) {
                needRefresh = extractCookie(context, response);
                SSUtils.log(tag, "Error : " + e.getMessage());
            }
        } else {
            SSUtils.log(tag, "Error : empty response");
        }

        if (needRefresh) {
            return orderPending(context, paymentId, hostedCheckoutId);
        } else {
            return webResponse;
        }

    }

    /**
     * Asks the server to rebuild the cart from an earlier order. validate_empty is always 1, so
     * validatePartial false sends validate_empty=1&validate_partial=0.
     */
    public static JSONObject reorder(Context context, String orderId, boolean validatePartial) {
        String tag = "[reorder]";
        SSUtils.log(tag, "Connecting...");

        String urlReorder = getURLWebServices(context) + SERVICE_REORDER;
        String url = urlReorder + orderId + PARAMETER_PLATEFORM + getAppVersionParameter(context);

        String params = "validate_empty=1&validate_partial=" + (validatePartial ? "1" : "0");

        String response = callHttpWithPostBody(context, url, params, false);

        JSONObject webResponse = null;
        boolean needRefresh = false;
        if (response != null && !response.isEmpty()) {
            try {
                webResponse = new JSONObject(response);
            } catch (Exception e) {
                needRefresh = extractCookie(context, response);
                SSUtils.log(tag, "Error : " + e.getMessage());
            }
        } else {
            SSUtils.log(tag, "Error : empty response");
        }

        if (needRefresh) {
            return reorder(context, orderId, validatePartial);
        } else {
            return webResponse;
        }
    }

    /**
     * Posts card fields as an encoded form built from the JSON keys, like inscription, to the card
     * encryption service.
     */
    public static JSONObject cbAdd(Context context, JSONObject cb) {
        String tag = "[cb-add]";
        SSUtils.log(tag, "Connecting...");

        String urlCb = getURLWebServices(context) + SERVICE_CB;
        String url = urlCb + PARAMETER_PLATEFORM + getAppVersionParameter(context);

        String params = "";

        try {
            if (cb != null && cb.names() != null) {
                for (int i = 0; i < cb.names().length(); i++) {
                    if (i > 0) {
                        params += "&";
                    }

                    String key = cb.names().getString(i);
                    params += key;
                    params += "=";
                    params += URLEncoder.encode(cb.getString(key), "utf-8");
                }
            }
        } catch (Exception e) {
            SSUtils.log(tag, "Error : " + e.getMessage());
        }

        String response = callHttpWithPostBody(context, url, params, false);

        JSONObject webResponse = null;
        boolean needRefresh = false;
        if (response != null && response.length() > 0) {
            try {
                webResponse = new JSONObject(response);
            } catch (Exception e) {
                needRefresh = extractCookie(context, response);
                SSUtils.log(tag, "Error : " + e.getMessage());
            }
        } else {
            SSUtils.log(tag, "Error : empty response");
        }

        if (needRefresh) {
            return cbAdd(context, cb);
        } else {
            return webResponse;
        }
    }

    /**
     * Posts payment fields as an encoded form whose first field is always an empty email.
     */
    public static JSONObject paiement(Context context, JSONObject pay) {
        String tag = "[paiement]";
        SSUtils.log(tag, "Connecting...");

        String urlPay = getURLWebServices(context) + SERVICE_PAIEMENT;
        String url = urlPay + PARAMETER_PLATEFORM + getAppVersionParameter(context);

        String params = "email=";

        try {
            if (pay != null && pay.names() != null) {
                for (int i = 0; i < pay.names().length(); i++) {
                    // params is never empty, so every pair, the first included, gets a leading
                    // "&". For example {"a":"1","b":"2"} becomes email=&a=1&b=2.
                    if (params.length() > 0) {
                        params += "&";
                    }

                    String key = pay.names().getString(i);
                    params += key;
                    params += "=";
                    params += URLEncoder.encode(pay.getString(key), "utf-8");
                }
            }
        } catch (Exception e) {
            SSUtils.log(tag, "Error : " + e.getMessage());
        }

        String response = callHttpWithPostBody(context, url, params, false);

        JSONObject webResponse = null;
        boolean needRefresh = false;
        if (response != null && !response.isEmpty()) {
            try {
                webResponse = new JSONObject(response);
            } catch (Exception e) {
                needRefresh = extractCookie(context, response);
                SSUtils.log(tag, "Error : " + e.getMessage());
            }
        } else {
            SSUtils.log(tag, "Error : empty response");
        }

        if (needRefresh) {
            return paiement(context, pay);
        } else {
            return webResponse;
        }
    }

    public static JSONObject carteRemove(Context context, String id) {
        String tag = "[carte-remove]";
        SSUtils.log(tag, "Connecting...");

        String urlRemoveCard = getURLWebServices(context) + SERVICE_REMOVE_CARD;
        String url = urlRemoveCard + PARAMETER_PLATEFORM + getAppVersionParameter(context);

        String params = "id_card=" + id;

        String response = callHttpWithPostBody(context, url, params, false);

        JSONObject webResponse = null;
        boolean needRefresh = false;
        if (response != null && response.length() > 0) {
            try {
                webResponse = new JSONObject(response);
            } catch (Exception e) {
                needRefresh = extractCookie(context, response);
                SSUtils.log(tag, "Error : " + e.getMessage());
            }
        } else {
            SSUtils.log(tag, "Error : empty response");
        }

        if (needRefresh) {
            return carteRemove(context, id);
        } else {
            return webResponse;
        }
    }

    /**
     * Returns the estimate for a place, reading the local store first. url here is a path segment,
     * not a full address.
     */
    public static JSONObject place(Context context, String url, String tax) {
        String tag = "place";

        JSONObject webResponse = null;

        // A stored place skips the network entirely. The retry below also passes through this
        // check again.
        JSONObject jsonPlace = SSShopDAO.place(context, url, null);

        if (jsonPlace != null) {
            return jsonPlace;
        }

        SSUtils.log("[" + tag + "]", "Connecting...");

        // For url "p1" and tax "x y" the request path is place/p1/estimations/x+y. No platform or
        // version parameter is added.
        String strUrlPlace = SSWebServices.getURLWebServices(context) + SERVICE_PLACE + url + "/estimations/";

        try {
            strUrlPlace += URLEncoder.encode(tax, "utf-8");
        } catch (Exception e) {
            strUrlPlace += tax;
        }

        String response = SSWebServices.callHttpGet(context, strUrlPlace);

        boolean needRefresh = false;
        if (response != null && response.length() > 0) {
            try {
                webResponse = new JSONObject(response);
                // Only a reply that parses is saved through SSShopDAO.savePlace.
                SSShopDAO.savePlace(context, webResponse);
            } catch (Exception e) {
                needRefresh = SSWebServices.extractCookie(context, response);
                SSUtils.log("[" + tag + "]", "Error : " + e.getMessage());
            }
        }

        if (needRefresh) {
            return place(context, url, tax);
        } else {
            return webResponse;
        }

    }

    /**
     * Returns the raw dictionary text for an explicit locale rather than the stored language.
     * Nothing is parsed and there is no cookie retry. Failures inside callHttpGet come back as "",
     * and null is returned only if something throws out of it.
     */
    public static String localization(Context context, String locale) {
        String tag = "localization";
        SSUtils.log("[" + tag + "]", "Connecting...");

        try {
            String urlLoca = SSUtils.getSSAppBaseUrl(context) + "/api/" + locale + SERVICE_LOCALIZATION + PARAMETER_PLATEFORM + getAppVersionParameter(context);

            return callHttpGet(context, urlLoca);

        } catch (Exception e) {
            SSUtils.log("[" + tag + "]", "Error : " + e.getMessage());
            return null;
        }
    }

    public static JSONObject happyHour(Context context) {
        String tag = "[happyhour]";
        SSUtils.log(tag, "Connecting...");

        String url = getURLWebServices(context) + SERVICE_HAPPY_HOUR + PARAMETER_PLATEFORM + getAppVersionParameter(context);
        String response = callHttpGet(context, url);

        JSONObject webResponse = null;
        boolean needRefresh = false;
        if (response != null && !response.isEmpty()) {
            try {
                webResponse = new JSONObject(response);
            } catch (Exception e) {
                needRefresh = extractCookie(context, response);
                SSUtils.log(tag, "Error : " + e.getMessage());
            }
        } else {
            SSUtils.log(tag, "Error : empty response");
        }

        if (needRefresh) {
            return happyHour(context);
        } else {
            return webResponse;
        }
    }

    /**
     * Returns the offered discount only when its product is available now. The result is also kept
     * in the shared SSGeolocation instance.
     */
    public static SSDiscountOffered discountOffered(Context context) {
        String tag = "[discountoffered]";
        SSUtils.log(tag, "Connecting...");

        SSDiscountOffered webResponse = null;

        // Cleared before the request, so a failure, an empty reply or an unavailable product
        // leaves no earlier offer behind. The retry clears it again.
        SSGeolocation.shared().setDiscountOffered(null);

        String url = getURLWebServices(context) + SERVICE_DISCOUNT_OFFERED + PARAMETER_PLATEFORM + getAppVersionParameter(context);
        String response = callHttpGet(context, url);

        boolean needRefresh = false;
        if (response != null && !response.isEmpty()) {
            try {
                JSONArray jArray = new JSONArray(response);
                // Only the first array element is used, and an empty array returns null.
                if (jArray.length() > 0) {
                    SSDiscountOffered offered = new SSDiscountOffered(SSJSONUtils.getJSONObject(jArray, 0));

                    // Availability is checked against the current day, hour and date that
                    // SSGeolocation supplies.
                    int jour = SSGeolocation.shared().currentJour(context);
                    int heure = SSGeolocation.shared().currentHeure(context);
                    Date date = SSGeolocation.shared().currentDate(context);

                    SSProduit ssProduit = SSCarteDAO.produit(context, offered.getIdProduct(), jour, heure, date);

                    // The offer is only returned when its product is available
                    if (ssProduit != null) {
                        offered.setProduct(ssProduit);
                        webResponse = offered;
                        SSGeolocation.shared().setDiscountOffered(offered);
                    }

                }
            } catch (Exception e) {
                needRefresh = extractCookie(context, response);
                SSUtils.log(tag, "Error : " + e.getMessage());
            }
        } else {
            SSUtils.log(tag, "Error : empty response");
        }

        if (needRefresh) {
            return discountOffered(context);
        } else {
            return webResponse;
        }
    }

    /**
     * Fetches any URL as text with the stored cookies attached. It returns "" rather than null
     * when the request fails or the body is empty.
     */
    public static String html(Context context, String url) {
        String tag = "[html]";
        SSUtils.log(tag, "Connecting...");

        String webResponse = "";

        try {
            String response = callHttpGet(context, url);

            if (response != null && response.length() > 0) {
                webResponse = response;
            } else {
                SSUtils.log(tag, "Error : empty response");
            }

        } catch (Exception e) {
            SSUtils.log(tag, "Error : " + e.getMessage());
        }

        return webResponse;
    }

    /**
     * Sends a POST whose body, if any, is declared as JSON. Unlike callHttpGet it still returns
     * the body of error replies. With flushCookies true, SSCookieManager.clearCookies runs before
     * the cookie store is merged back, so the saved set starts from whatever that call leaves.
     */
    public static String callHttpPost(Context context, String link, String params, boolean flushCookies) {

        String response = "";

        try {
            URL url = new URL(link);

            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) url.openConnection();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Both timeouts are 30000 ms, which is 30 seconds.
            conn.setReadTimeout(30000);
            conn.setConnectTimeout(30000);

            //Send cookies to server
            JSONObject cookies = SSCookieManager.getCookies(context);

            // Joins the stored cookies into one header value and skips empty values. For example
            // {"a":"1","b":"","c":"3"} gives a=1; c=3.
            if (cookies.length() > 0) {
                StringBuilder cookieString = new StringBuilder();
                Iterator<String> keysItr = cookies.keys();
                while (keysItr.hasNext()) {
                    String key = keysItr.next();
                    String value = SSJSONUtils.getStringValue(cookies, key);

                    if (value.length() > 0) {
                        if (cookieString.length() > 0) {
                            cookieString.append("; ");
                        }
                        cookieString.append(key);
                        cookieString.append("=");
                        cookieString.append(value);
                    }
                }

                conn.setRequestProperty("Cookie", cookieString.toString());
            }

            try {
                conn.setRequestMethod("POST");
            } catch (ProtocolException e) {
                e.printStackTrace();
            }

            conn.setRequestProperty("Content-Type", "application/json");

            // Send data
            if (params != null && params.length() > 0) {

                try {
                    OutputStream os = conn.getOutputStream();

                    BufferedWriter writer = new BufferedWriter(
                            new OutputStreamWriter(os, "UTF-8"));

                    writer.write(params);
                    writer.flush();
                    writer.close();
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            try {
                // The status code is turned into text so its first digit can be tested.
                String httpErrorCodeAsString = String.valueOf(conn.getResponseCode());
                InputStream is = null;
                // Read in blocks of up to 1000 bytes; the whole body is decoded at the end.
                byte[] buff = new byte[1000];

                // The first digit picks the stream: 404 or 503 reads getErrorStream, so the
                // server's error body is still returned, while 200 or 302 reads getInputStream.
                // getErrorStream can return null when there is no error body, and the catch below
                // then leaves the response empty.
                if (httpErrorCodeAsString.substring(0, 1).equals("4")
                        || httpErrorCodeAsString.substring(0, 1).equals("5")) {
                    is = conn.getErrorStream();
                } else {
                    is = conn.getInputStream();
                }

                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                int read = 0;
                // read returns -1 at end of stream. Each chunk is copied into bytes only up to the
                // count just read.
                while ((read = is.read(buff)) >= 0) {
                    bytes.write(buff, 0, read);
                }

                // Decoding once at the end keeps a multi-byte UTF-8 character intact even when it
                // is split across two reads.
                response = bytes.toString("UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Runs even when reading failed, so headers on error replies still update the session
            // state and the store-closed alert.
            checkCustomerAuthenticated(context, conn);

            if (flushCookies) {
                SSCookieManager.clearCookies(context);
            }

            // Requires a java.net.CookieManager to be installed as the process-wide CookieHandler.
            // HttpURLConnection fills its store from Set-Cookie headers, and this block copies the
            // wanted cookies into the persisted set.
            CookieManager cookieManager = (CookieManager) CookieHandler.getDefault();
            CookieStore cookieStore = cookieManager.getCookieStore();

            // Save cookies local
            JSONObject cookie = SSCookieManager.getCookies(context);

            if (cookieStore != null) {
                // Every URI in the store is walked, not just this request's. A cookie name seen
                // again overwrites the earlier value, so the last one found wins.
                for (URI uri : cookieStore.getURIs()) {
                    for (HttpCookie c : cookieStore.get(uri)) {
                        // Save IxdaVan cookie only
                        if (c.getDomain().contains("ixdavan") || c.getDomain().contains("sushiart")) {
                            try {
                                cookie.put(c.getName(), c.getValue());
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            }

            // Saved even when nothing matched, so the stored object is written back as read plus
            // any updates.
            SSCookieManager.setCookies(context, cookie);

        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        return response;
    }

    /**
     * A POST that keeps the stored cookies.
     */
    public static String callHttpPost(Context context, String link, String params) {
        return callHttpPost(context, link, params, false);
    }

    /**
     * Sends a GET and optionally attaches the stored cookies. It always reads getInputStream,
     * which throws for a 4xx or 5xx status, so the method then returns "". The endpoint wrappers
     * treat that as an empty response, not as an error body.
     */
    public static String callHttpGet(Context context, String link, boolean withCookies) {

        String response = "";

        try {
            URL url = new URL(link);

            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) url.openConnection();
            } catch (IOException e) {
                e.printStackTrace();
            }
            conn.setReadTimeout(30000);
            conn.setConnectTimeout(30000);

            //Send cookies to server
            if (withCookies) {
                JSONObject cookies = SSCookieManager.getCookies(context);

                if (cookies.length() > 0) {
                    StringBuilder cookieString = new StringBuilder();
                    Iterator<String> keysItr = cookies.keys();
                    while (keysItr.hasNext()) {
                        String key = keysItr.next();
                        String value = SSJSONUtils.getStringValue(cookies, key);

                        if (value.length() > 0) {
                            if (cookieString.length() > 0) {
                                cookieString.append("; ");
                            }
                            cookieString.append(key);
                            cookieString.append("=");
                            cookieString.append(value);
                        }

                    }

                    conn.setRequestProperty("Cookie", cookieString.toString());
                }
            }

            try {
                conn.setRequestMethod("GET");
            } catch (ProtocolException e) {
                e.printStackTrace();
            }

            try {
                byte[] buff = new byte[1000];

                InputStream is = conn.getInputStream();

                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                int read;
                while ((read = is.read(buff)) >= 0) {
                    bytes.write(buff, 0, read);
                }

                response = bytes.toString("UTF-8");

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Headers are checked after the read attempt whether or not it succeeded.
            checkCustomerAuthenticated(context, conn);

            CookieManager cookieManager = (CookieManager) CookieHandler.getDefault();
            CookieStore cookieStore = cookieManager.getCookieStore();

            // Save cookies local
            JSONObject cookie = SSCookieManager.getCookies(context);

            if (cookieStore != null) {

                for (URI uri : cookieStore.getURIs()) {
                    for (HttpCookie c : cookieStore.get(uri)) {
                        // Save IxdaVan cookie only
                        if (c.getDomain().contains("ixdavan") || c.getDomain().contains("sushiart")) {
                            try {
                                cookie.put(c.getName(), c.getValue());
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            }

            SSCookieManager.setCookies(context, cookie);


        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        return response;
    }


    /**
     * GET with the stored cookies attached, the form every endpoint and html use.
     */
    public static String callHttpGet(Context context, String link) {
        return callHttpGet(context, link, true);
    }

    /**
     * Serializes the map into JSON text and posts it with the JSON content type;
     * {"email":"e","password":"p"} is sent as that JSON.
     */
    public static String callHttpWithPostBody(Context context, String url, HashMap<String, Object> params) {
        return callHttpWithPostBody(context, url, new JSONObject(params).toString());
    }

    /**
     * Sends a DELETE with the stored cookies and no body or content type. Like callHttpGet it
     * reads only the input stream, so any error status returns "".
     */
    public static String callHttpDelete(Context context, String url) {

        String response = "";
        try {

            URL urls = new URL(url);

            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) urls.openConnection();
            } catch (IOException e) {
                e.printStackTrace();
            }

            conn.setReadTimeout(30000);
            conn.setConnectTimeout(30000);

            //Send cookies to server
            JSONObject cookies = SSCookieManager.getCookies(context);

            if (cookies.length() > 0) {
                StringBuilder cookieString = new StringBuilder();
                Iterator<String> keysItr = cookies.keys();
                while (keysItr.hasNext()) {
                    String key = keysItr.next();
                    String value = SSJSONUtils.getStringValue(cookies, key);

                    if (value.length() > 0) {
                        if (cookieString.length() > 0) {
                            cookieString.append("; ");
                        }
                        cookieString.append(key);
                        cookieString.append("=");
                        cookieString.append(value);
                    }
                }

                // The header is set only when the stored object has at least one key.
                conn.setRequestProperty("Cookie", cookieString.toString());
            }

            try {
                conn.setRequestMethod("DELETE");

            } catch (ProtocolException e) {
                e.printStackTrace();
            }

            try {
                byte[] buff = new byte[1000];

                InputStream is = conn.getInputStream();

                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                int read;
                while ((read = is.read(buff)) >= 0) {
                    bytes.write(buff, 0, read);
                }

                response = bytes.toString("UTF-8");

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Session headers are checked, then the cookie store is merged back just as after a
            // GET.
            checkCustomerAuthenticated(context, conn);

            CookieManager cookieManager = (CookieManager) CookieHandler.getDefault();
            CookieStore cookieStore = cookieManager.getCookieStore();

            // Save cookies local
            JSONObject cookie = SSCookieManager.getCookies(context);

            if (cookieStore != null) {
                for (URI uri : cookieStore.getURIs()) {
                    for (HttpCookie c : cookieStore.get(uri)) {
                        // Save IxdaVan cookie only
                        if (c.getDomain().contains("ixdavan") || c.getDomain().contains("sushiart")) {
                            try {
                                cookie.put(c.getName(), c.getValue());
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            }

            SSCookieManager.setCookies(context, cookie);

        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        return response;

    }

    /**
     * Sends a DELETE that carries a JSON body. The connection is cast to HttpsURLConnection, so
     * link must use https, or a ClassCastException escapes to the caller. Error statuses read as
     * "", because only the input stream is read.
     */
    public static String callHttpDeleteWithPostBody(Context context, String link, String params) {

        String response = "";
        try {
            URL url = new URL(link);

            HttpsURLConnection conn = null;
            try {
                conn = (HttpsURLConnection) url.openConnection();
            } catch (IOException e) {
                e.printStackTrace();
            }
            conn.setReadTimeout(30000);
            conn.setConnectTimeout(30000);

            //Send cookies to server
            JSONObject cookies = SSCookieManager.getCookies(context);

            if (cookies.length() > 0) {
                StringBuilder cookieString = new StringBuilder();
                Iterator<String> keysItr = cookies.keys();
                while (keysItr.hasNext()) {
                    String key = keysItr.next();
                    String value = SSJSONUtils.getStringValue(cookies, key);

                    if (value.length() > 0) {
                        if (cookieString.length() > 0) {
                            cookieString.append("; ");
                        }
                        cookieString.append(key);
                        cookieString.append("=");
                        cookieString.append(value);
                    }
                }

                conn.setRequestProperty("Cookie", cookieString.toString());
            }

            try {
                conn.setRequestMethod("DELETE");

            } catch (ProtocolException e) {
                e.printStackTrace();
            }

            conn.setRequestProperty("Content-Type", "application/json");

            conn.setDoInput(true);
            // getOutputStream only works after setDoOutput(true), which is why the flag is set
            // before the body is written.
            conn.setDoOutput(true);

            // A null or empty params writes nothing, and the DELETE goes out without a body.
            if (params != null && params.length() > 0) {

                try {
                    OutputStream os = conn.getOutputStream();

                    BufferedWriter writer = new BufferedWriter(
                            new OutputStreamWriter(os, "UTF-8"));

                    writer.write(params);
                    writer.flush();
                    writer.close();
                    os.close();

                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            try {
                byte[] buff = new byte[1000];

                InputStream is = conn.getInputStream();

                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                int read;
                while ((read = is.read(buff)) >= 0) {
                    bytes.write(buff, 0, read);
                }

                response = bytes.toString("UTF-8");

            } catch (Exception e) {
                e.printStackTrace();
            }

            // The cookie merge that follows matches the other transports except PUT.
            checkCustomerAuthenticated(context, conn);

            CookieManager cookieManager = (CookieManager) CookieHandler.getDefault();
            CookieStore cookieStore = cookieManager.getCookieStore();

            // Save cookies local
            JSONObject cookie = SSCookieManager.getCookies(context);

            if (cookieStore != null) {
                for (URI uri : cookieStore.getURIs()) {
                    for (HttpCookie c : cookieStore.get(uri)) {
                        // Save IxdaVan cookie only
                        if (c.getDomain().contains("ixdavan") || c.getDomain().contains("sushiart")) {
                            try {
                                cookie.put(c.getName(), c.getValue());
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            }

            SSCookieManager.setCookies(context, cookie);

        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        return response;

    }

    /**
     * Defaults to the JSON content type, so params must already be JSON text.
     */
    public static String callHttpWithPostBody(Context context, String url, String params) {
        return callHttpWithPostBody(context, url, params, true);
    }

    /**
     * Main POST transport for most endpoints. It writes params as given and returns the body even
     * for 4xx or 5xx replies.
     */
    public static String callHttpWithPostBody(Context context, String link, String params, boolean jsonFormat) {

        String response = "";
        try {
            URL url = new URL(link);

            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) url.openConnection();
            } catch (IOException e) {
                e.printStackTrace();
            }

            conn.setReadTimeout(30000);
            conn.setConnectTimeout(30000);

            //Send cookies to server
            JSONObject cookies = SSCookieManager.getCookies(context);

            if (cookies.length() > 0) {
                StringBuilder cookieString = new StringBuilder();
                Iterator<String> keysItr = cookies.keys();
                while (keysItr.hasNext()) {
                    String key = keysItr.next();
                    String value = SSJSONUtils.getStringValue(cookies, key);

                    if (value.length() > 0) {
                        if (cookieString.length() > 0) {
                            cookieString.append("; ");
                        }
                        cookieString.append(key);
                        cookieString.append("=");
                        cookieString.append(value);
                    }
                }

                conn.setRequestProperty("Cookie", cookieString.toString());
            }

            try {
                conn.setRequestMethod("POST");
            } catch (ProtocolException e) {
                e.printStackTrace();
            }

            // jsonFormat only sets the declared type; params are written unchanged in both cases.
            // Pass true for JSON text such as {"a":1} and false for a form string such as a=1&b=2.
            if (jsonFormat) {
                conn.setRequestProperty("Content-Type", "application/json");
            } else {
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            }

            // Asks the server for a JSON reply.
            conn.setRequestProperty("Accept", "application/json");

            conn.setRequestProperty("User-Agent", "");

            // Both directions are enabled so getOutputStream below can be used. An empty params
            // writes nothing, and the POST goes out without a body.
            conn.setDoInput(true);
            conn.setDoOutput(true);

            // Send data
            if (params != null && params.length() > 0) {

                try {
                    OutputStream os = conn.getOutputStream();

                    BufferedWriter writer = new BufferedWriter(
                            new OutputStreamWriter(os, "UTF-8"));

                    writer.write(params);
                    writer.flush();
                    writer.close();
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            try {
                String httpErrorCodeAsString = String.valueOf(conn.getResponseCode());
                InputStream is = null;
                byte[] buff = new byte[1000];

                // The same first-digit test as callHttpPost: 4xx and 5xx bodies come from the
                // error stream, so wrappers can parse server error messages.
                if (httpErrorCodeAsString.substring(0, 1).equals("4")
                        || httpErrorCodeAsString.substring(0, 1).equals("5")) {
                    is = conn.getErrorStream();
                } else {
                    is = conn.getInputStream();
                }

                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                int read = 0;
                while ((read = is.read(buff)) >= 0) {
                    bytes.write(buff, 0, read);
                }

                response = bytes.toString("UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Runs on every path that reached the server, including error replies, before the
            // cookies are merged back.
            checkCustomerAuthenticated(context, conn);

            CookieManager cookieManager = (CookieManager) CookieHandler.getDefault();
            CookieStore cookieStore = cookieManager.getCookieStore();

            // Save cookies local
            JSONObject cookie = SSCookieManager.getCookies(context);

            if (cookieStore != null) {

                for (URI uri : cookieStore.getURIs()) {
                    for (HttpCookie c : cookieStore.get(uri)) {
                        // Save IxdaVan cookie only
                        if (c.getDomain().contains("ixdavan") || c.getDomain().contains("sushiart")) {
                            try {
                                cookie.put(c.getName(), c.getValue());
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            }

            SSCookieManager.setCookies(context, cookie);

        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        return response;
    }

    /**
     * Sends a PUT with the same content-type choice as callHttpWithPostBody, and the same
     * error-stream handling. It casts the connection to HttpsURLConnection, so link must use
     * https. It is the only transport that does not copy cookies back into storage after the call.
     */
    public static String callHttpPutWithPostBody(Context context, String link, String params, boolean jsonFormat) {

        String response = "";

        try {
            URL url = new URL(link);

            HttpsURLConnection conn = null;
            try {
                conn = (HttpsURLConnection) url.openConnection();
            } catch (IOException e) {
                e.printStackTrace();
            }

            conn.setReadTimeout(30000);
            conn.setConnectTimeout(30000);

            //Send cookies to server
            JSONObject cookies = SSCookieManager.getCookies(context);

            if (cookies.length() > 0) {
                StringBuilder cookieString = new StringBuilder();
                Iterator<String> keysItr = cookies.keys();
                while (keysItr.hasNext()) {
                    String key = keysItr.next();
                    String value = SSJSONUtils.getStringValue(cookies, key);

                    if (value.length() > 0) {
                        if (cookieString.length() > 0) {
                            cookieString.append("; ");
                        }
                        cookieString.append(key);
                        cookieString.append("=");
                        cookieString.append(value);
                    }
                }

                conn.setRequestProperty("Cookie", cookieString.toString());
            }

            try {
                conn.setRequestMethod("PUT");
            } catch (ProtocolException e) {
                e.printStackTrace();
            }

            if (jsonFormat) {
                conn.setRequestProperty("Content-Type", "application/json");
            } else {
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            }

            conn.setDoInput(true);
            conn.setDoOutput(true);

            // Send data
            if (params != null && params.length() > 0) {

                try {
                    OutputStream os = conn.getOutputStream();

                    BufferedWriter writer = new BufferedWriter(
                            new OutputStreamWriter(os, "UTF-8"));

                    writer.write(params);
                    writer.flush();
                    writer.close();
                    os.close();

                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            try {
                String httpErrorCodeAsString = String.valueOf(conn.getResponseCode());
                InputStream is = null;
                byte[] buff = new byte[1000];

                if (httpErrorCodeAsString.substring(0, 1).equals("4")
                        || httpErrorCodeAsString.substring(0, 1).equals("5")) {
                    is = conn.getErrorStream();
                } else {
                    is = conn.getInputStream();
                }

                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                int read = 0;
                while ((read = is.read(buff)) >= 0) {
                    bytes.write(buff, 0, read);
                }

                response = bytes.toString("UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Only the session and store-closed headers are processed; there is no cookie merge
            // after this call.
            checkCustomerAuthenticated(context, conn);

        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        return response;
    }

    /**
     * A background refresh started from the logout dialog. doInBackground calls customer(), and
     * onPostExecute posts new SSBusMessage(3, customer) on the default EventBus when an object
     * came back. setContext must be called before startTask, because customer() needs the context
     * for the URL, preferences and cookies.
     */
    private static class CustomerTask extends SSAsyncTask {

        /**
         * Written in doInBackground and read in onPostExecute. It stays null when the request
         * fails or the reply does not parse, and then nothing is posted.
         */
        private JSONObject customer;
        private Context context;

        public void setContext(Context c) {
            context = c;
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                customer = SSWebServices.customer(context);
            } catch (Exception e) {
                // Any exception from customer() is swallowed here, so the task still completes and
                // onPostExecute sees a null customer.
                return super.doInBackground(params);
            }

            return super.doInBackground(params);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if (customer != null) {
                EventBus.getDefault().post(new SSBusMessage(3, customer));
            }

        }
    }

    /**
     * A callback pair: onSuccess receives a result as Object and onError receives a message
     * string.
     */
    @Deprecated
    public interface WebServiceListener {
        public void onSuccess(Object object);

        public void onError(String exception);
    }
}
