/*
 * Collects a problem description and an optional image for one order-help article, then sends them
 * as a URL-encoded form through SSWebServices.zendesk and opens OrderHelpConfirmationFragment on
 * success. The setters must run before the fragment is shown, because construct builds the header
 * from article and order, and buildFormData reads them again at submit time. loadImageUri fills
 * selectedImageFile, which submitForm later reads. When an image is set, submitForm uploads it
 * first, and both upload callbacks then call performSubmit, with or without an image id.
 * buildFormData sends order fields when the order has a non-empty id_order, and otherwise sends
 * fields from a locally stored zendesk form.
 */
package com.ixdavan.common.account.orders.OrderHelp;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdavan.common.R;
import com.ixdavan.common.account.orders.OrderHelp.Common.OrderHelpArticleHeaderView;
import com.ixdavan.common.databinding.FragmentOrderHelpFormBinding;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.models.zendesk.ZDArticle;
import com.ixdavan.common.sqlite.SSZendeskDAO;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.webservices.SSWebServices;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderHelpFormFragment extends SSFragmentParent {

    /**
     * Set in onCreateView; construct and every callback use it, so they must not run before the
     * view is inflated.
     */
    private FragmentOrderHelpFormBinding binding;

    /**
     * Supplies the header title, id_internal in order tickets and the section id used to find the
     * local form article.
     */
    private OrderHelpArticleItem article;
    /**
     * Its id_order decides which kind of ticket buildFormData writes; a null order always gives
     * the form-based kind.
     */
    private JSONObject order;
    /**
     * Read only in the order branch of buildFormData; null sends no product fields.
     */
    private OrderHelpAffectedProduct affectedProduct;
    /**
     * Stays null until loadImageUri copies a picked image; each pick overwrites the same cache
     * file.
     */
    private File selectedImageFile;

    public void setArticle(OrderHelpArticleItem article) { this.article = article; }
    public void setOrder(JSONObject order) { this.order = order; }
    public void setAffectedProduct(OrderHelpAffectedProduct affectedProduct) { this.affectedProduct = affectedProduct; }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_order_help_form;
    }

    @Override
    protected String getNavigationBarTitle() {
        return activity.getString(R.string.aide_sur_la_commande);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentOrderHelpFormBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void construct(Bundle savedInstanceState) {
        if (getView() == null) return;

        binding.backButton.setOnClickListener(v -> activity.back(true));
        // Calls back three times in a row, so closing leaves this screen and the screens under it,
        // while backButton goes back only once.
        binding.closeButton.setOnClickListener(v -> {
            activity.back(true);
            activity.back(true);
            activity.back(true);
        });

        setupArticleHeader();
        setupMessageTextView();
        setupAddFileRow();
        setupSubmitButton();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the bars stay hidden even after returning from another screen.
        activity.showNavigationBar(false);
        activity.showFooter(false);
    }

    // ============================================================
    // Setup
    // ============================================================

    private void setupArticleHeader() {
        // A missing order gives a null id, which is passed to the header as is.
        String orderId = order != null ? SSJSONUtils.getStringValue(order, "id_order") : null;

        OrderHelpArticleHeaderView header = new OrderHelpArticleHeaderView(activity);
        header.configure(article != null ? article.getName() : null, orderId);

        // Converts 50 dp to pixels; at a density of 2.0 this gives 100 px, used as the top margin
        // rather than the header height.
        int height = Math.round(50 * activity.getResources().getDisplayMetrics().density);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = height;

        // Index 0 places the header above any children the layout already holds.
        binding.contentContainer.addView(header, 0, params);
    }

    private void setupMessageTextView() {
        String placeholder = activity.getString(R.string.decrire_votre_probleme) + "*";
        binding.messageTextView.configure(placeholder, R.drawable.ic_edit);

        // The check uses untrimmed text, so a message of only spaces enables the button, yet
        // submitForm trims it and returns without sending.
        binding.messageTextView.setOnTextChangedListener(text -> {
            boolean hasText = !text.isEmpty();
            binding.submitButton.setAlpha(hasText ? 1.0f : 0.6f);
            binding.submitButton.setClickable(hasText);
        });
    }

    private void setupAddFileRow() {
        binding.addFileRow.setTitle(activity.getString(R.string.ajouter_un_fichier));
        binding.addFileRow.setOnAddFileListener(this::pickPhoto);
    }

    private void setupSubmitButton() {
        // Disabled until the message listener sees text.
        binding.submitButton.setClickable(false);
        binding.submitButton.setOnClickListener(v -> submitForm());
    }

    // ============================================================
    // Photo picker
    // ============================================================

    private void pickPhoto() {
        // Request code 100 goes to the activity; this class does not read the result itself.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, 100);
    }

    /**
     * Stores the picked image as a cache file copied through the ContentResolver, since a
     * content:// URI's path is no file. A null URI leaves any earlier choice in place.
     */
    public void loadImageUri(Uri uri) {
        if (uri == null) return;
        try {
            // Copy the picked image into a cache file, which the upload then sends
            File file = new File(activity.getCacheDir(), "order_help_image");
            try (InputStream in = activity.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                // Copies in 8 KB chunks until read returns no more bytes.
                for (int len; (len = in.read(buf)) > 0; ) out.write(buf, 0, len);
            }
            selectedImageFile = file;
            // The changed title shows that a file is already chosen.
            binding.addFileRow.setTitle(activity.getString(R.string.modifier_le_fichier));
        } catch (Exception e) {
            // On failure selectedImageFile and the title keep their earlier state.
            SSUtils.log("OrderHelpFormFragment", "loadImageUri error: " + e.getMessage());
        }
    }

    // ============================================================
    // Submission
    // ============================================================

    private void submitForm() {
        // An empty trimmed message returns before the button or loader changes.
        String message = binding.messageTextView.getTrimmedText();
        if (message.isEmpty()) return;

        // Disabling the button and showing the loader block a second submit; performSubmit's
        // onPostExecute enables the button again.
        binding.submitButton.setAlpha(0.6f);
        binding.submitButton.setClickable(false);
        activity.showLoader(true);

        // The exists check covers a cache file removed since it was picked; a missing file sends
        // the ticket without an image.
        if (selectedImageFile != null && selectedImageFile.exists()) {
            SSWebServices.zendeskUpload(activity, selectedImageFile, new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // Stays null if the body is null, is not JSON or has an empty id_image, and
                    // the ticket is still sent.
                    String idImage = null;
                    try {
                        String body = response.body();
                        if (body != null) {
                            JSONObject json = new JSONObject(body);
                            String parsed = SSJSONUtils.getStringValue(json, "id_image");
                            if (parsed != null && !parsed.isEmpty()) {
                                idImage = parsed;
                            }
                        }
                    } catch (Exception e) {
                        SSUtils.log("OrderHelpFormFragment", "upload parse error: " + e.getMessage());
                    }
                    performSubmit(message, idImage);
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    SSUtils.log("OrderHelpFormFragment", "upload failed: " + t.getMessage());
                    performSubmit(message, null); // silent fallback
                }
            });
        } else {
            performSubmit(message, null);
        }
    }

    private void performSubmit(String message, String idImage) {
        // buildFormData runs inside doInBackground because it can make the customer web call and
        // local store reads.
        new SSAsyncTask() {
            // Stays null if building or sending throws, which isSuccess treats as failure and
            // extractError answers with the generic message.
            Object result;

            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    String formData = buildFormData(message, idImage);
                    result = SSWebServices.zendesk(activity, formData);
                } catch (Exception e) {
                    SSUtils.log("OrderHelpFormFragment", "submit error: " + e.getMessage());
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void v) {
                super.onPostExecute(v);
                if (getView() == null) return;

                activity.showLoader(false);
                binding.submitButton.setAlpha(1.0f);
                binding.submitButton.setClickable(true);

                // The confirmation gets the same article and order as this form.
                if (isSuccess(result)) {
                    OrderHelpConfirmationFragment confirmation = new OrderHelpConfirmationFragment();
                    confirmation.setArticle(article);
                    confirmation.setOrder(order);
                    activity.addFragmentToBackStack(confirmation, true, true);
                } else {
                    // Shows the server's error text when present, otherwise the generic retry
                    // message.
                    String errorMsg = extractError(result);
                    new AlertDialog.Builder(activity)
                            .setTitle(R.string.envoi_des_donnees_impossible)
                            .setMessage(errorMsg)
                            .setPositiveButton(R.string.ok, null)
                            .show();
                }
            }
        }.startTask();
    }

    // ============================================================
    // Form data builder
    // ============================================================

    private String buildFormData(String message, String idImage) {
        String orderId = order != null ? SSJSONUtils.getStringValue(order, "id_order") : null;

        StringBuilder sb = new StringBuilder();

        // For example, id_order 123 and the message "Where is it" give
        // id_order=123&id_internal=…&customer_message=Where+is+it, followed by the optional
        // fields.
        if (orderId != null && !orderId.isEmpty()) {
            // Order-based ticket
            append(sb, "id_order", orderId);
            // A null article sends an empty id_internal.
            append(sb, "id_internal", article != null ? article.getIdInternal() : "");
            append(sb, "customer_message", message);

            String storeId = "";
            if (order != null) storeId = SSJSONUtils.getStringValue(order, "id_store");
            if (!storeId.isEmpty()) append(sb, "id_store", storeId);

            // Format order date (yyyy-MM-dd)
            String orderDate = formatOrderDate(order != null ? SSJSONUtils.getStringValue(order, "date_add") : "");
            if (orderDate != null) append(sb, "order_date", orderDate);

            if (idImage != null && !idImage.isEmpty()) {
                append(sb, "id_image", idImage);
            }

            // Each product becomes its own pair under a key ending in [], so the server receives
            // every list item.
            if (affectedProduct != null) {
                for (String product : affectedProduct.getOrderProduct()) {
                    appendRaw(sb, "order_product[]", product);
                }
                for (String product : affectedProduct.getOrderProductAccompagnement()) {
                    appendRaw(sb, "order_product_accompagnement[]", product);
                }
            }
        } else {
            // Form-based ticket (zendesk form)
            ZDArticle zdArticle = null;
            if (article != null) {
                // The section id is turned into a string to find the locally stored article of
                // that section.
                zdArticle = SSZendeskDAO.articleInSection(activity, String.valueOf(article.getSectionId()));
            }

            // Without a local article, no pair is added and the form data is an empty string.
            if (zdArticle != null) {
                append(sb, "form_id", zdArticle.getFormulaire().getIdFormulaire());
                append(sb, "subject", zdArticle.getNom());

                // Email from webservice customer
                try {
                    // This web call runs on the background thread of performSubmit; if it fails,
                    // the ticket goes without an email.
                    JSONObject customer = SSWebServices.customer(activity);
                    if (customer != null) {
                        String email = SSJSONUtils.getStringValue(customer, "email");
                        if (!email.isEmpty()) append(sb, "email", email);
                    }
                } catch (Exception e) {
                    SSUtils.log("OrderHelpFormFragment", "customer fetch error: " + e.getMessage());
                }

                String fieldId = "";
                // Only the form's first field gets the message; a form without fields sends no
                // message at all.
                if (!zdArticle.getFormulaire().getChamps().isEmpty()) {
                    fieldId = zdArticle.getFormulaire().getChamps().get(0).getIdChamp();
                }
                if (!fieldId.isEmpty()) {
                    append(sb, "ticket_" + fieldId, message);
                }

                if (idImage != null && !idImage.isEmpty()) {
                    append(sb, "id_image", idImage);
                }
            }
        }

        return sb.toString();
    }

    /**
     * Adds "&" only before the second and later pairs, and URL-encodes key and value as UTF-8, so
     * a space becomes "+"; a null value is sent as empty.
     */
    private void append(StringBuilder sb, String key, String value) {
        if (sb.length() > 0) sb.append("&");
        try {
            sb.append(URLEncoder.encode(key, "UTF-8")).append("=").append(URLEncoder.encode(value != null ? value : "", "UTF-8"));
        } catch (Exception e) {
            sb.append(key).append("=").append(value != null ? value : "");
        }
    }

    /**
     * Encodes like append, so the key order_product[] is sent as order_product%5B%5D.
     */
    private void appendRaw(StringBuilder sb, String key, String value) {
        if (sb.length() > 0) sb.append("&");
        try {
            sb.append(URLEncoder.encode(key, "UTF-8")).append("=").append(URLEncoder.encode(value != null ? value : "", "UTF-8"));
        } catch (Exception e) {
            sb.append(key).append("=").append(value != null ? value : "");
        }
    }

    /**
     * Format order date to yyyy-MM-dd
     */
    private String formatOrderDate(String dateString) {
        // Keeps the text before the first space, for example "yyyy-MM-dd HH:mm" gives
        // "yyyy-MM-dd"; without a space it keeps the first 10 characters, and text shorter than 10
        // characters gives null.
        if (dateString == null || dateString.isEmpty()) return null;
        int spaceIndex = dateString.indexOf(' ');
        if (spaceIndex > 0) {
            return dateString.substring(0, spaceIndex);
        }
        if (dateString.length() >= 10) {
            return dateString.substring(0, 10);
        }
        return null;
    }

    /**
     * A JSONArray counts as success, a JSONObject only when its error is empty, and null or any
     * other type as failure.
     */
    private boolean isSuccess(Object result) {
        if (result instanceof JSONArray) return true;
        if (result instanceof JSONObject) {
            String error = SSJSONUtils.getStringValue((JSONObject) result, "error");
            return error.isEmpty();
        }
        return false;
    }

    /**
     * Falls back to the generic retry text when the result has no error string.
     */
    private String extractError(Object result) {
        if (result instanceof JSONObject) {
            String error = SSJSONUtils.getStringValue((JSONObject) result, "error");
            if (!error.isEmpty()) return error;
        }
        return activity.getString(R.string.veuillez_reessayer_ulterieurement);
    }

    @Override
    public boolean isChildren() {
        return false;
    }
}
