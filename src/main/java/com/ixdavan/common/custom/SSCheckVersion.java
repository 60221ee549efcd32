/*
 * Compares the installed app's version name with the version shown on its Google Play page and,
 * when they differ, shows a non-cancelable update dialog. checkVersion sends a Volley GET for the
 * store page; the response listener extracts the version with a regex, then consults two shared
 * preferences, a per-version counter and a version the user asked never to be reminded of, to
 * decide whether to show the dialog or only count the check. The dialog's three buttons open the
 * store, schedule a later reminder or silence that version.
 */
package com.ixdavan.common.custom;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ixdavan.common.R;
import com.ixdavan.common.activities.BaseActivity;
import com.ixdavan.common.utils.SSUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SSCheckVersion {

    /**
     * Reminder spacing. After the remind button stores 1, each check reading 1 to 10 increments
     * the counter silently; the check that reads 11 shows the dialog again and resets it to 0, so
     * ten checks are skipped in between.
     */
    private static final int NB_MAX_OPEN_UPDATE = 10;

    public static void checkVersion(BaseActivity activity) {
        String packageName = activity.getPackageName() ;
        RequestQueue rq = Volley.newRequestQueue(activity);
        String playUrl = "https://play.google.com/store/apps/details?id=" + packageName;
        // Volley delivers the response and error callbacks on the main thread, so building the
        // dialog here is allowed. Any network or HTTP failure reaches the empty error listener and
        // nothing happens.
        StringRequest postRequest = new StringRequest(Request.Method.GET, playUrl, response -> {
                    String receivedContent;
                    // group(1) is the captured version text, whatever attributes the div and span
                    // carry.
                    Pattern pattern = Pattern.compile("<div[^>]*?>Current\\sVersion</div><div><span[^>]*?>(.*?)</span></div>");
                    Matcher matcher = pattern.matcher(response);
                    // If the page markup does not match the pattern, find fails and the check ends
                    // with no dialog.
                    if (matcher.find()) {
                        receivedContent = matcher.group(1);
                        try {
                            String receivedVersion = receivedContent;
                            // A captured text of "null" or an empty string is treated as no
                            // version.
                            if (!receivedVersion.equals("null") && receivedVersion.length() > 0) {
                                try {
                                    PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                                    String currentVersion = pInfo.versionName;
                                    // Plain string inequality, not a version ordering: an
                                    // installed version newer than the store's, such as 2.1
                                    // against 2.0, also leads on to the dialog.
                                    if (currentVersion != null && !currentVersion.equals(receivedVersion)) {
                                        String dontRemindThisVersion = SSUtils.getSharedPreferenceValue(activity, "dontRemind");
                                        if(!dontRemindThisVersion.equals(receivedVersion)) {
                                            int nb = SSUtils.getSharedPreferenceIntValue(activity, "nbAttempt" + receivedVersion);
                                            // Shows the dialog when the counter is 0 or past
                                            // NB_MAX_OPEN_UPDATE; the counter is reset to 0 before
                                            // showing.
                                            if (nb == 0 || nb > NB_MAX_OPEN_UPDATE) {
                                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                                SSUtils.setSharedPreferenceValue(activity, "nbAttempt" + receivedVersion, 0);
                                                LayoutInflater inflater = activity.getLayoutInflater();
                                                View layout = inflater.inflate(R.layout.custom_dialog, null);
                                                builder.setView(layout);
                                                TextView titreDialog = layout.findViewById(R.id.titreDialog);
                                                TextView contenuDialog = layout.findViewById(R.id.contenuDialog);
                                                TextView makeUpdate = layout.findViewById(R.id.makeUpdate);
                                                TextView remind = layout.findViewById(R.id.remind);
                                                TextView dontAsk = layout.findViewById(R.id.dontAsk);
                                                final Dialog dialog = builder.create();
                                                // Back press and outside touches do not close it, so
                                                // it closes only through one of the three buttons.
                                                dialog.setCancelable(false);
                                                // The string resource holds a {{0}} placeholder that
                                                // is replaced by the store version.
                                                titreDialog.setText(activity.getResources().getString(R.string.version_x_disponible).replace("{{0}}", receivedVersion));
                                                contenuDialog.setText(activity.getResources().getString(R.string.pour_continuer_d_utiliser_correctement_sushi_shop_android));
                                                // Choosing update leaves the counter at 0, so until
                                                // the new version is installed every check shows the
                                                // dialog again.
                                                makeUpdate.setOnClickListener(v -> {
                                                    dialog.cancel();
                                                    try {
                                                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                                                    } catch(Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                });
                                                remind.setOnClickListener(v -> {
                                                    // This writes the per-version "nbAttempt" key read
                                                    // above.
                                                    SSUtils.setSharedPreferenceValue(activity, "nbAttempt" + receivedVersion, 1);
                                                    dialog.cancel();
                                                });
                                                dontAsk.setOnClickListener(v -> {
                                                    // dontRemind holds a single version; a later store
                                                    // version differs from it and brings the dialog
                                                    // back.
                                                    SSUtils.setSharedPreferenceValue(activity, "dontRemind", receivedVersion);
                                                    dialog.cancel();
                                                });
                                                dialog.show();
                                            } else {
                                                SSUtils.setSharedPreferenceValue(activity, "nbAttempt" + receivedVersion, nb + 1);
                                            }
                                        }
                                    }
                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                }
                                System.out.print(receivedVersion);
                            }
                        } catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                }, error -> {
                });
        rq.add(postRequest);
    }

}
