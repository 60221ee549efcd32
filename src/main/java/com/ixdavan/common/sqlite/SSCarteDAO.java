package com.ixdavan.common.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import com.ixdavan.common.models.carte.SSVisibilite;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSFormattersTemplate;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SSCarteDAO {

    public static void saveDiscounts(Context context, JSONArray discounts)
    {
        // A null or empty array does nothing, so the existing discounts are kept rather than
        // cleared.
        if(discounts != null && discounts.length() > 0) {
            SSQueriesLibrary baseAdapter = null;

            try
            {
                // Other writers in this class coordinate through the shared baseIsLocked flag. The
                // flag is polled every 100 ms until it is free, then claimed before the database
                // is opened. It is released in the finally block, so it is cleared even when an
                // insert throws.
                while ( SSQueriesLibrary.baseIsLocked )
                {
                    SystemClock.sleep(100);
                }

                SSQueriesLibrary.baseIsLocked = true;

                baseAdapter = new SSQueriesLibrary(context);
                SQLiteDatabase db = baseAdapter.getWritableDatabase();

                // Both tables are wiped and refilled inside one explicit transaction. Readers
                // therefore see the new discounts only after COMMIT, never a half-filled set.
                db.execSQL("BEGIN;");
                // The incoming array is treated as the complete set of discounts. Discounts
                // missing from it are removed.
                db.execSQL("DELETE FROM discounts ");
                db.execSQL("DELETE FROM discounts_visibilites ");

                String insertCommand = "INSERT OR REPLACE INTO discounts (";
                insertCommand += "id_discount, ";
                insertCommand += "macaron_name, ";
                insertCommand += "macaron_template, ";
                insertCommand += "macaron_color, ";
                insertCommand += "macaron_text_color, ";
                insertCommand += "conditions_text, ";
                insertCommand += "value, ";
                insertCommand += "available_from, ";
                insertCommand += "available_to, ";
                insertCommand += "order_total_minimum, ";
                insertCommand += "n_by, ";
                insertCommand += "m_reduct, ";
                insertCommand += "all_catalogue, ";
                insertCommand += "is_apps, ";
                insertCommand += "is_web, ";
                insertCommand += "stores_exclusion, ";
                insertCommand += "stores, ";

                insertCommand += "customer_groups, ";
                insertCommand += "is_bogo, ";
                insertCommand += "is_trigger_eq_target, ";
                insertCommand += "target_products_id, ";
                insertCommand += "trigger_products_id, ";
                insertCommand += "id_carriers ";

                // There are 23 placeholders, one per column above. The params list must be filled
                // in exactly this column order.
                insertCommand += ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) ";

                for (int i = 0; i < discounts.length(); i++) {
                    JSONObject discount = SSJSONUtils.getJSONObject(discounts, i);

                    String discountId = SSJSONUtils.getStringValue(discount, "id_discount");
                    // Entries without an id_discount are skipped entirely, both the discount row
                    // and its visibility rows.
                    if (!discountId.isEmpty()) {
                        List<String> params = new ArrayList<String>();
                        params.add(discountId);

                        params.add(SSJSONUtils.getStringValue(discount, "macaron_name"));
                        params.add(SSJSONUtils.getStringValue(discount, "macaron_template"));
                        params.add(SSJSONUtils.getStringValue(discount, "macaron_color"));
                        params.add(SSJSONUtils.getStringValue(discount, "macaron_text_color"));
                        params.add(SSJSONUtils.getStringValue(discount, "conditions_text"));
                        params.add(SSJSONUtils.getStringValue(discount, "value"));

                        // The defaults span from the epoch to far in the future. A missing, zero
                        // ("0000-00-00 00:00:00") or unparsable bound therefore leaves that side
                        // of the window open.
                        String dateFrom = String.valueOf(0.0);
                        String dateTo = String.valueOf(3000000000D); // 2065
                        try {
                            String value = SSJSONUtils.getStringValue(discount, "available_from");
                            if (!value.contentEquals("0000-00-00 00:00:00")) {
                                Date date = SSFormatters.date(context, value, SSFormattersTemplate.yyyyMMddHHmmss, true);
                                if (date != null) {
                                    // Dates are stored as Unix seconds, not milliseconds, to match
                                    // the defaults above.
                                    dateFrom = String.valueOf(date.getTime() / 1000L);
                                }
                            }

                            value = SSJSONUtils.getStringValue(discount, "available_to");
                            if (!value.contentEquals("0000-00-00 00:00:00")) {
                                Date date = SSFormatters.date(context, value, SSFormattersTemplate.yyyyMMddHHmmss, true);
                                if (date != null) {
                                    dateTo = String.valueOf(date.getTime() / 1000L);
                                }
                            }
                        } catch (Exception e) {
                            // unparsable dates keep their default values
                        }

                        params.add(dateFrom);
                        params.add(dateTo);

                        params.add(SSJSONUtils.getStringValue(discount, "order_total_minimum"));
                        params.add(SSJSONUtils.getStringValue(discount, "n_by"));
                        params.add(SSJSONUtils.getStringValue(discount, "m_reduct"));
                        params.add(SSJSONUtils.getStringValue(discount, "all_catalogue"));
                        // Booleans are stored as "1" or "0" strings, because every parameter is
                        // bound as text.
                        params.add(SSJSONUtils.getBooleanValue(discount, "is_apps") ? "1" : "0");
                        params.add(SSJSONUtils.getBooleanValue(discount, "is_web") ? "1" : "0");
                        params.add(SSJSONUtils.getStringValue(discount, "stores_exclusion"));

                        // JSON arrays are stored as their JSON text, and "[]" stands in when the
                        // key is absent. Readers can then always parse the column as an array.
                        JSONArray stores = SSJSONUtils.getJSONArray(discount, "stores");
                        if (stores == null) {
                            params.add("[]");
                        } else {
                            params.add(stores.toString());
                        }

                        JSONArray customerGroups = SSJSONUtils.getJSONArray(discount, "customer_groups");
                        // Customer groups are stored with a leading and a trailing comma, so [3,
                        // 7] becomes ",3,7,". That lets a lookup match a whole id such as ",3,"
                        // without also matching 13 or 30. An absent or empty array is stored as an
                        // empty string, not as ",,".
                        if (customerGroups != null && customerGroups.length() > 0) {
                            StringBuilder str = new StringBuilder();
                            str.append(",");
                            for (int j = 0; j < customerGroups.length(); j++) {
                                if (j > 0) {
                                    str.append(",");
                                }
                                str.append(customerGroups.getString(j));
                            }
                            str.append(",");
                            params.add(str.toString());
                        } else {
                            params.add("");
                        }

                        params.add(SSJSONUtils.getBooleanValue(discount, "is_bogo") ? "1" : "0");
                        params.add(SSJSONUtils.getBooleanValue(discount, "is_trigger_eq_target") ? "1" : "0");

                        JSONArray targetProductsId = SSJSONUtils.getJSONArray(discount, "target_products_id");
                        if (targetProductsId != null) {
                            params.add(targetProductsId.toString());
                        } else {
                            params.add("[]");
                        }

                        JSONArray triggerProductsId = SSJSONUtils.getJSONArray(discount, "trigger_products_id");
                        if (triggerProductsId != null) {
                            params.add(triggerProductsId.toString());
                        } else {
                            params.add("[]");
                        }

                        JSONArray carriers = SSJSONUtils.getJSONArray(discount, "id_carriers");
                        if (carriers != null) {
                            params.add(carriers.toString());
                        } else {
                            params.add("[]");
                        }

                        // INSERT OR REPLACE means a duplicate id_discount later in the same
                        // payload overwrites the earlier row.
                        db.execSQL(insertCommand, params.toArray(new String[params.size()]));

                        String insertDiscountVisibilityCommand = "INSERT OR REPLACE INTO discounts_visibilites (";
                        insertDiscountVisibilityCommand += "discount_id, ";
                        insertDiscountVisibilityCommand += "jour_id, ";
                        insertDiscountVisibilityCommand += "visibility_from, ";
                        insertDiscountVisibilityCommand += "visibility_to, ";
                        insertDiscountVisibilityCommand += "active ";
                        insertDiscountVisibilityCommand += ") VALUES (?, ?, ?, ?, ?) ";

                        List<SSVisibilite> visibilites = new ArrayList<SSVisibilite>();
                        if (discount.has("visibility")) {
                            Object visibilityObj = discount.get("visibility");
                            if (visibilityObj instanceof String) {
                                String visibility = (String) visibilityObj;
                                if (visibility.contentEquals("always")) {
                                    // Only the exact string "always" produces rows. Any other
                                    // string leaves the list empty, so the discount gets no
                                    // visibility rows at all.
                                    for (int j = 0; j < 7; j++) {
                                        SSVisibilite mVisibilite = new SSVisibilite();
                                        visibilites.add(mVisibilite);
                                    }
                                }
                            } else if (visibilityObj instanceof JSONObject) {
                                JSONObject visibility = (JSONObject) visibilityObj;
                                // One object applies the same window to all seven days.
                                for (int j = 0; j < 7; j++) {
                                    SSVisibilite mVisibilite = new SSVisibilite(visibility);
                                    visibilites.add(mVisibilite);
                                }
                            } else if (visibilityObj instanceof JSONArray) {
                                JSONArray visibilityArr = (JSONArray) visibilityObj;
                                // The array form yields one row per element. Its length is not
                                // checked against seven.
                                for (int j = 0; j < visibilityArr.length(); j++) {
                                    JSONObject visibility = SSJSONUtils.getJSONObject(visibilityArr, j);
                                    SSVisibilite mVisibilite = new SSVisibilite(visibility);
                                    visibilites.add(mVisibilite);
                                }
                            }
                        } else {
                            // With no "visibility" key, every day gets a default SSVisibilite.
                            // This is the same result as the "always" case.
                            for (int j = 0; j < 7; j++) {
                                SSVisibilite mVisibilite = new SSVisibilite();
                                visibilites.add(mVisibilite);
                            }
                        }

                        for (int j = 0; j < visibilites.size(); j++) {
                            SSVisibilite mVisibilite = visibilites.get(j);
                            List<String> mParams = new ArrayList<String>();
                            mParams.add(discountId);
                            // The day index is the item's position in the list, from 0 to 6 for
                            // the seven-day cases. For the array form it follows the array order,
                            // so the server array is taken to be ordered by day.
                            mParams.add(String.valueOf(j));

                            try {
                                String from = mVisibilite.getFrom();
                                // A time given as "HH:mm" is padded to "HH:mm:ss" so that every
                                // value has the same shape before the colons are stripped. For
                                // example, "10:30" becomes "10:30:00", which parses to 103000.
                                if (from.length() < 8) {
                                    from += ":00";
                                }
                                int temp = Integer.parseInt(from.replace(":", ""));
                                // Dividing by 100 drops the seconds, so the stored value is an
                                // HHmm integer. For example, 103000 becomes 1030, and "08:05:00"
                                // gives 805. A missing or non-numeric time makes parsing throw,
                                // and the column is then bound to an empty string.
                                mParams.add(String.valueOf(temp / 100));
                            } catch (Exception e) {
                                mParams.add("");
                            }

                            try {
                                String to = mVisibilite.getTo();
                                if (to.length() < 8) {
                                    to += ":00";
                                }
                                int temp = Integer.parseInt(to.replace(":", ""));
                                mParams.add(String.valueOf(temp / 100));
                            } catch (Exception e) {
                                mParams.add("");
                            }

                            mParams.add(mVisibilite.isActive() ? "1" : "0");

                            // Visibility rows are keyed by discount_id and jour_id. A later
                            // duplicate discount also replaces matching day rows.
                            db.execSQL(insertDiscountVisibilityCommand, mParams.toArray(new String[mParams.size()]));
                        }
                    }
                }

                // COMMIT is reached only when no exception occurred. On failure the error is
                // logged and the method returns normally, without rethrowing.
                db.execSQL("COMMIT;");
            }
            catch ( Exception e )
            {
                SSUtils.log("SSCarteDAO", "Error while saveDiscounts" + e.getMessage());
            }
            finally
            {
                if (baseAdapter != null) {
                    try {
                        baseAdapter.close();
                    } catch (Exception e) {
                        SSUtils.log("SSCarteDAO", "Error while saveDiscounts : " + e.getMessage());
                    }
                }

                SSQueriesLibrary.baseIsLocked = false;
            }
        }
    }

}
