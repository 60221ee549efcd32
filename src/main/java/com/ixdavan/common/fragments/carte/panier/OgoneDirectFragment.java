/*
 * Collects card details and turns them into encrypted payment fields for the payment described by
 * `paiement`. `construct` binds the form and starts `LoadSessionTask`, which derives a store id
 * from the current address, fetches client-session data and creates the SDK `Session` and
 * `PaymentContext`. Once that session exists, each card-number edit with six or more digits
 * triggers an IIN lookup that sets `paymentProductId` and the brand logo. The validate button
 * checks the fields, fetches the payment product, builds and validates a `PaymentRequest`,
 * encrypts it and hands the result to `OnOgoneDirectFragmentListener` before navigating back.
 * `setPaiement` and `setTotal` must be called before `construct` runs, because the supported brand
 * list and the amount are read from them there.
 */
package com.ixdavan.common.fragments.carte.panier;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.jalrilix.sdk.client.android.exception.EncryptDataException;
import com.jalrilix.sdk.client.android.listener.IinLookupResponseListener;
import com.jalrilix.sdk.client.android.listener.PaymentProductResponseListener;
import com.jalrilix.sdk.client.android.listener.PaymentRequestPreparedListener;
import com.jalrilix.sdk.client.android.model.AmountOfMoney;
import com.jalrilix.sdk.client.android.model.PaymentContext;
import com.jalrilix.sdk.client.android.model.PaymentRequest;
import com.jalrilix.sdk.client.android.model.PreparedPaymentRequest;
import com.jalrilix.sdk.client.android.model.api.ErrorResponse;
import com.jalrilix.sdk.client.android.model.iin.IinDetail;
import com.jalrilix.sdk.client.android.model.iin.IinDetailsResponse;
import com.jalrilix.sdk.client.android.model.iin.IinStatus;
import com.jalrilix.sdk.client.android.model.paymentproduct.BasicPaymentItems;
import com.jalrilix.sdk.client.android.model.paymentproduct.PaymentProduct;
import com.jalrilix.sdk.client.android.model.validation.ValidationErrorMessage;
import com.jalrilix.sdk.client.android.session.Session;
import com.ixdavan.common.R;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.models.commons.SSMarque;
import com.ixdavan.common.models.commons.SSPaiement;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.webservices.SSWebServices;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

public class OgoneDirectFragment extends SSFragmentParent {

    /**
     * Receives the encrypted card fields together with the same `SSPaiement`, a masked label such
     * as "•••• 1234" and the brand drawable. It is called from the encryption callback just before
     * the fragment navigates back.
     */
    public interface OnOgoneDirectFragmentListener {
        void preparedPaymentRequest(OgoneDirectFragment ogoneDirectFragment, SSPaiement paiement, String encryptedFields, String label, Drawable logo);
    }

    /**
     * Read in `construct` to find the brands configured for this payment, and passed back
     * unchanged to the listener; if it is null, no product ids count as supported.
     */
    private SSPaiement paiement;
    /**
     * Amount in major currency units; `LoadSessionTask` converts it to minor units by rounding up,
     * so it must be set before the task starts.
     */
    private double total = 0;
    /**
     * Stays null until `LoadSessionTask` succeeds; while it is null, card lookups are skipped and
     * validation shows the generic error.
     */
    private Session ogoneSession;
    private PaymentContext paymentContext;
    private BasicPaymentItems basicPaymentItems;
    /**
     * Product ids, as strings, of this payment's brands that have a positive id; used to pick the
     * default when a card has several co-brands.
     */
    final private List<String> supportedPaymentProductIds = new ArrayList<>();

    private EditText cardEditText, nameEditText, expirationMonthEditText, expirationYearEditText, cvcEditText;
    private TextView cardErrorTextView, nameErrorTextView, expirationErrorTextView, cvcErrorTextView;
    private ImageView cardImageView;
    private LinearLayout coBrandsContentLayout;
    private ConstraintLayout coBrandsLayout;
    private Button coBrandsShowButton;
    private CheckBox rememberCheckBox;

    /**
     * Null until the first IIN lookup returns, and "" when the brand is unknown. It is set by the
     * lookup or by tapping a co-brand image, and read by `performValidateAction` and by the logo
     * returned to the listener.
     */
    private String paymentProductId;

    private OnOgoneDirectFragmentListener onOgoneDirectFragmentListener;

    public void setPaiement(SSPaiement paiement) {
        this.paiement = paiement;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public void setOnOgoneDirectFragmentListener(OnOgoneDirectFragmentListener onOgoneDirectFragmentListener) {
        this.onOgoneDirectFragmentListener = onOgoneDirectFragmentListener;
    }

    @Override
    protected String getNavigationBarTitle() {
        return "";
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_ogone_direct;
    }

    /**
     * Inflates the same layout that `getViewLayout` reports.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ogone_direct, container, false);
    }

    /**
     * Binds every view, registers the text watchers and click handlers, then shows the loader and
     * starts loading the session. It does nothing when there is no view yet.
     */
    @Override
    public void construct(Bundle savedInstanceState) {
        if (getView() == null) {
            return;
        }

        ImageButton backImageButton = getView().findViewById(R.id.backImageButton);

        cardEditText = getView().findViewById(R.id.cardEditText);
        cardErrorTextView = getView().findViewById(R.id.cardErrorTextView);
        cardImageView = getView().findViewById(R.id.cardImageView);
        coBrandsShowButton = getView().findViewById(R.id.coBrandsShowButton);
        coBrandsLayout = getView().findViewById(R.id.coBrandsLayout);
        coBrandsContentLayout = getView().findViewById(R.id.coBrandsContentLayout);

        nameEditText = getView().findViewById(R.id.nameEditText);
        nameErrorTextView = getView().findViewById(R.id.nameErrorTextView);

        expirationMonthEditText = getView().findViewById(R.id.expirationMonthEditText);
        Button expirationMonthButton = getView().findViewById(R.id.expirationMonthButton);
        expirationYearEditText = getView().findViewById(R.id.expirationYearEditText);
        Button expirationYearButton = getView().findViewById(R.id.expirationYearButton);
        expirationErrorTextView = getView().findViewById(R.id.expirationErrorTextView);

        cvcEditText = getView().findViewById(R.id.cvcEditText);
        cvcErrorTextView = getView().findViewById(R.id.cvcErrorTextView);

        rememberCheckBox = getView().findViewById(R.id.rememberCheckBox);
        Button validateButton = getView().findViewById(R.id.validateButton);

        // Brands whose product id is 0 or less are skipped, so they can never become the default
        // co-brand.
        if (paiement != null) {
            for (SSMarque marque : SSSetupDAO.marques(activity, paiement.getIdPaiement())) {
                if (marque.getIdProductOgone() > 0) {
                    supportedPaymentProductIds.add(String.valueOf(marque.getIdProductOgone()));
                }
            }
        }

        // Every field gets its own watcher so that any edit clears that field's error state; only
        // the card number field is reformatted and looked up.
        for (EditText editText : new EditText[]{cardEditText, nameEditText, expirationMonthEditText, expirationYearEditText, cvcEditText}) {
            editText.addTextChangedListener(new TextWatcher() {

                // Guards against re-entry, because calling `setText` inside `onTextChanged` fires
                // this same watcher again.
                private boolean isUpdating = false;
                private int cursorPositionBefore;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    if (editText == cardEditText) {
                        // The cursor position is captured before the change so it can be restored
                        // after the text is regrouped.
                        cursorPositionBefore = cardEditText.getSelectionStart();
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (editText != cardEditText) return;

                    if (isUpdating) return;
                    isUpdating = true;

                    // Regroups the digits into blocks of four, for example "41111111" becomes
                    // "4111 1111".
                    String noSpaces = s.toString().replace(" ", "");
                    StringBuilder formatted = new StringBuilder();

                    for (int i = 0; i < noSpaces.length(); i++) {
                        if (i > 0 && i % 4 == 0) formatted.append(" ");
                        formatted.append(noSpaces.charAt(i));
                    }

                    cardEditText.setText(formatted.toString());

                    // The shift is at most 1. It becomes 1 when some index from 1 up to the old
                    // cursor position is a multiple of 4 and lies within the new text. For
                    // example, an old cursor at 6 with a formatted length of 9 finds i=4, giving a
                    // cursor of 7.
                    int cursorShift = 0;
                    if (cursorPositionBefore > 0) {
                        for (int i = 0; i < cursorPositionBefore; i++) {
                            if (i > 0 && i % 4 == 0 && i < formatted.length()) cursorShift = 1;
                        }
                    }

                    // The clamp keeps the selection inside the text, for example after a deletion
                    // shortens it.
                    int newCursorPosition = Math.min(cursorPositionBefore + cursorShift, formatted.length());
                    cardEditText.setSelection(newCursorPosition);

                    isUpdating = false;
                }

                @Override
                public void afterTextChanged(Editable s) {
                    updateFieldState(editText, false);

                    // The lookup needs the loaded session and only applies to the card field.
                    if (ogoneSession != null && editText == cardEditText) {
                        String cardNumber = cardEditText.getText().toString().replace(" ", "");

                        // The first six digits are sent for the IIN lookup; shorter input resets
                        // the logo and hides the co-brand controls instead.
                        if (cardNumber.length() >= 6) {
                            String firstSixDigits = cardNumber.substring(0, 6);

                            IinLookupResponseListener listener = new IinLookupResponseListener() {
                                @Override
                                public void onSuccess(IinDetailsResponse response) {
                                    // Cleared first so that the co-brand loop below can detect
                                    // that no supported brand has been chosen yet.
                                    paymentProductId = "";

                                    // `requireNonNull` throws if the response carries no status.
                                    if (Objects.requireNonNull(response.getStatus()) == IinStatus.SUPPORTED) {
                                        // Removes the images from any previous lookup before new
                                        // ones are added.
                                        coBrandsContentLayout.removeAllViews();

                                        int paymentMethodImageViewWidth = SSUtils.getValueInDP(activity, 70);

                                        List<IinDetail> allowedCoBrands = new ArrayList<>();
                                        if (response.getCoBrands() != null) {
                                            for (IinDetail coBrand : response.getCoBrands()) {
                                                if (coBrand.isAllowedInContext()) {
                                                    allowedCoBrands.add(coBrand);
                                                }
                                            }
                                        }

                                        // Only counts co-brands allowed in this context, but the
                                        // loop below shows images for every co-brand in the
                                        // response. The reveal button appears only while the panel
                                        // is still hidden.
                                        if (allowedCoBrands.size() > 1) {
                                            if (coBrandsLayout.getVisibility() == View.GONE) {
                                                coBrandsShowButton.setVisibility(View.VISIBLE);
                                            }

                                            // Each image carries its `IinDetail` as its tag, so a
                                            // tap switches `paymentProductId` and the main logo to
                                            // that co-brand.
                                            View.OnClickListener coBrandClickListener = v -> {
                                                IinDetail coBrandDetail = (IinDetail) v.getTag();
                                                paymentProductId = coBrandDetail.getPaymentProductId();
                                                cardImageView.setImageDrawable(getBrandImageFromPaymentProductId(activity, paymentProductId));
                                            };

                                            for (IinDetail coBrand : response.getCoBrands()) {
                                                // The default is the first co-brand whose id is in
                                                // `supportedPaymentProductIds`; if none match, the
                                                // id stays "" and the logo is greyed.
                                                if (supportedPaymentProductIds.contains(coBrand.getPaymentProductId()) && paymentProductId.isEmpty()) {
                                                    paymentProductId = coBrand.getPaymentProductId();
                                                }

                                                ImageView coBrandImageView = new ImageView(activity);
                                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                                        paymentMethodImageViewWidth,
                                                        SSUtils.getValueInDP(activity, 48)
                                                );

                                                coBrandImageView.setLayoutParams(layoutParams);
                                                coBrandImageView.setTag(coBrand);
                                                coBrandImageView.setImageDrawable(getBrandImageFromPaymentProductId(activity, coBrand.getPaymentProductId()));
                                                coBrandImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                                coBrandImageView.setOnClickListener(coBrandClickListener);
                                                coBrandsContentLayout.addView(coBrandImageView);
                                            }
                                        } else {
                                            // With one or no allowed co-brand, the product id
                                            // comes directly from the response, or "" when the
                                            // response has none.
                                            paymentProductId = response.getPaymentProductId() != null
                                                    ? response.getPaymentProductId()
                                                    : "";
                                        }
                                    } else {
                                        // When the status is not supported, the brand is guessed
                                        // locally from the card-number prefix.
                                        paymentProductId = getPaymentProductIdFromCardNumber(cardNumber);
                                    }

                                    cardImageView.setImageDrawable(getBrandImageFromPaymentProductId(activity, paymentProductId));
                                    // A grey tint marks an unrecognised card; for a known id,
                                    // colour 0 is passed so the logo keeps its own colours.
                                    cardImageView.setColorFilter(paymentProductId.isEmpty()
                                                    ? ContextCompat.getColor(activity, R.color.text_secondary)
                                                    : 0
                                    );
                                }

                                // Lookup failures are ignored, so `paymentProductId` and the logo
                                // keep whatever values they had before.
                                @Override
                                public void onApiError(ErrorResponse error) {}

                                @Override
                                public void onException(Throwable t) {}
                            };

                            // Asynchronous; each edit that leaves six or more digits issues a new
                            // lookup, and the result arrives in the listener above.
                            ogoneSession.getIinDetails(activity, firstSixDigits, listener, paymentContext);
                        } else {
                            // `paymentProductId` is not reset here, so a value from an earlier
                            // lookup remains until the next lookup.
                            coBrandsShowButton.setVisibility(View.GONE);
                            coBrandsLayout.setVisibility(View.GONE);
                            cardImageView.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_card));
                            cardImageView.setColorFilter(ContextCompat.getColor(activity, R.color.text_secondary));
                        }
                    }
                }
            });
        }

        backImageButton.setOnClickListener(v -> {
            activity.back(true);
        });

        coBrandsShowButton.setOnClickListener(v -> {
            coBrandsShowAction();
        });

        expirationMonthButton.setOnClickListener(v -> {
            expirationMonthAction();
        });

        expirationYearButton.setOnClickListener(v -> {
            expirationYearAction();
        });

        validateButton.setOnClickListener(v -> {
            validateAction();
        });

        // The loader stays visible until `LoadSessionTask.onPostExecute` hides it.
        activity.showLoader(true);

        new LoadSessionTask().startTask();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Hides the shared navigation bar and footer while this modal screen is visible and
        // records the screen view.
        activity.showNavigationBar(false);
        activity.showFooter(false);
        SSTracking.trackScreen(activity, "panier", "paiement/ogonedirect", true);

        // Resize rather than pan while the keyboard is shown
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Restores pan mode so that the resize behaviour set in `onResume` does not carry over to
        // other screens.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * Runs off the main thread: current address, then store id, then web-service session data,
     * then SDK `Session` and `PaymentContext`. The first missing value or any exception ends the
     * chain and leaves the session null.
     */
    private class LoadSessionTask extends SSAsyncTask {

        /**
         * Non-null only when the web service returned data; `onPostExecute` uses its null state as
         * the failure signal.
         */
        private JSONObject sessionJSON;

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                JSONObject currentAdresse = SSGeolocation.shared().getCurrentAdresse();

                if (currentAdresse == null) return null;

                int idStore = SSJSONUtils.getIntValue(currentAdresse, "id_store");
                if (idStore <= 0) return null;

                this.sessionJSON = SSWebServices.getOgoneSession(activity, idStore);
                if (this.sessionJSON == null) return null;

                String clientSessionId = SSJSONUtils.getStringValue(this.sessionJSON, "clientSessionId");
                String customerId = SSJSONUtils.getStringValue(this.sessionJSON, "customerId");
                String clientApiUrl = SSJSONUtils.getStringValue(this.sessionJSON, "clientApiUrl");
                String assetUrl = SSJSONUtils.getStringValue(this.sessionJSON, "assetUrl");
                String packageName = activity.getPackageName();

                // All four session values and the package name must be non-empty. Otherwise no
                // session is created, yet no dialog appears because `sessionJSON` is set.
                if (clientSessionId.isEmpty() || customerId.isEmpty() || clientApiUrl.isEmpty() || assetUrl.isEmpty() || packageName.isEmpty()) return null;

                ogoneSession = new Session(clientSessionId, customerId, clientApiUrl, assetUrl, false, packageName, false);

                // Converts to minor units, always rounding up. For example, a total of 10.005
                // gives about 1000.5, which becomes 1001.
                Long amount = (long) Math.ceil(total * 100);
                AmountOfMoney amountOfMoney = new AmountOfMoney(amount, SSUtils.getSSAppCurrency(activity).toUpperCase());
                // Currency and country codes are upper-cased before being given to the SDK.
                paymentContext = new PaymentContext(amountOfMoney, SSUtils.getSSAppCountry(activity).toUpperCase(), false);
            } catch (Exception exception) {
                return null;
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            activity.showLoader(false);

            // If the fragment has lost its view, no dialog is shown.
            if (getView() == null) return;

            // The failure dialog's OK button leaves the screen, because no card can be processed
            // without a session.
            if (sessionJSON == null) {
                activity.showAlertDialog(
                        getString(R.string.action_impossible),
                        getString(R.string.veuillez_reessayer_ulterieurement),
                        getString(R.string.ok),
                        (dialog, which) -> activity.back(true)
                );
            }
        }
    }

    /**
     * Local fallback used when the IIN lookup does not report a supported card; it returns one of
     * the ids the logo switch knows, or "". Examples: "4…" gives "1"; "52…" gives "3", but "56…"
     * gives "" because the 5 branch does not fall through; "34…" or "37…" gives "2"; "2300…" gives
     * "3". The caller in this class always passes at least six digits.
     */
    public String getPaymentProductIdFromCardNumber(String cardNumber) {
        String cleanNumber = cardNumber.replace(" ", "");

        if (cleanNumber.startsWith("4")) {
            return "1";
        } else if (cleanNumber.startsWith("5")) {
            int firstTwoDigits = Integer.parseInt(cleanNumber.substring(0, 2));
            if (firstTwoDigits >= 51 && firstTwoDigits <= 55) {
                return "3";
            }
        } else if (cleanNumber.startsWith("34") || cleanNumber.startsWith("37")) {
            return "2";
        } else if (cleanNumber.length() >= 4) {
            int firstFourDigits = Integer.parseInt(cleanNumber.substring(0, 4));
            if (firstFourDigits >= 2221 && firstFourDigits <= 2720) {
                return "3";
            }
        }

        return "";
    }

    /**
     * Returns the logo for a product id and also sets the CVC length limit as a side effect. A
     * null id returns a grey generic card without touching that limit. Unknown ids also get the
     * grey generic card.
     */
    public Drawable getBrandImageFromPaymentProductId(Context context, String paymentProductId) {
        if (paymentProductId == null) {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_card);
            if (drawable != null) {
                drawable.setTint(ContextCompat.getColor(activity, android.R.color.darker_gray));
            }

            return drawable;
        }

        // Every non-null call first resets the limit to 3 digits, so switching away from the brand
        // that allows 4 shrinks it again.
        cvcEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});

        switch (paymentProductId) {
            case "1": // Visa
                return ContextCompat.getDrawable(context, R.drawable.ic_visa);

            case "3": // Mastercard
                return ContextCompat.getDrawable(context, R.drawable.ic_mastercard);

            case "2": // American Express
                cvcEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                return ContextCompat.getDrawable(context, R.drawable.ic_amex);

            case "130": // Carte Bancaire
                return ContextCompat.getDrawable(context, R.drawable.ic_cb);

            default:
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_card);
                if (drawable != null) {
                    drawable.setTint(ContextCompat.getColor(activity, android.R.color.darker_gray));
                }

                return drawable;
        }
    }

    /**
     * Applies the error or normal background to one field, or to both expiry fields at once, and
     * shows or hides the matching error label. An `editText1` that matches none of the form fields
     * changes only backgrounds.
     */
    private void updateFieldState(EditText editText1, EditText editText2, boolean hasError) {
        TextView errorTextView = null;

        if (editText1 == cardEditText) {
            errorTextView = cardErrorTextView;
        } else if (editText1 == nameEditText) {
            errorTextView = nameErrorTextView;
        } else if (editText1 == expirationMonthEditText || editText1 == expirationYearEditText) {
            errorTextView = expirationErrorTextView;
        } else if (editText1 == cvcEditText) {
            errorTextView = cvcErrorTextView;
        }

        int resId = hasError ? R.drawable.background_edittext_form_error : R.drawable.background_edittext_form;

        editText1.setBackgroundResource(resId);
        if (editText2 != null) {
            editText2.setBackgroundResource(resId);
        }

        if (errorTextView != null) {
            errorTextView.setVisibility(hasError ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Single-field form, used for every field except the month and year pair.
     */
    private void updateFieldState(EditText editText, boolean hasError) {
        updateFieldState(editText, null, hasError);
    }

    /**
     * Removes only spaces, then groups characters in fours like the card watcher does, for example
     * "4111111111" becomes "4111 1111 11".
     */
    public String getFormattedCardNumber(String rawNumber) {
        String noAlphaCharacters = rawNumber.replace(" ", "");
        StringBuilder formatted = new StringBuilder();

        for (int i = 0; i < noAlphaCharacters.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                formatted.append(" ");
            }
            formatted.append(noAlphaCharacters.charAt(i));
        }

        return formatted.toString();
    }

    /**
     * The panel stays open until the card number drops below six digits, which hides it again.
     */
    private void coBrandsShowAction() {
        coBrandsShowButton.setVisibility(View.GONE);
        coBrandsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Offers "01" to "12"; the first nine entries get a leading zero so the expiry date is always
     * MM.
     */
    private void expirationMonthAction() {
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(activity);
        builderSingle.setTitle(getString(R.string.mois));

        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(activity, android.R.layout.select_dialog_singlechoice);

        for (int i = 0; i < 12; i++) {
            arrayAdapter.add(i < 9 ? "0" + (i + 1) : String.valueOf(i + 1));
        }

        builderSingle.setAdapter(arrayAdapter,
                (dialog, which) -> expirationMonthEditText.setText(arrayAdapter.getItem(which))
        );

        builderSingle.show();
    }

    private void expirationYearAction() {
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(activity);
        builderSingle.setTitle(getString(R.string.annee));

        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(activity, android.R.layout.select_dialog_singlechoice);

        // Offers the current year and the next 39, in four digits; `performValidateAction` keeps
        // only the last two.
        for (int i = 0; i < 40; i++) { // more than one decade
            arrayAdapter.add(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + i));
        }

        builderSingle.setAdapter(arrayAdapter,
                (dialog, which) -> expirationYearEditText.setText(arrayAdapter.getItem(which))
        );

        builderSingle.show();
    }

    /**
     * Checks the fields in form order and stops at the first problem, marking only that field. The
     * length test counts the spaces added by formatting.
     */
    private void validateAction() {
        SSUtils.hideKeyboard(activity);

        if (cardEditText.getText().toString().length() < 6) {
            updateFieldState(cardEditText, true);
            return;
        }

        if (cardEditText.getText().toString().isEmpty()) {
            updateFieldState(cardEditText, true);
            return;
        }

        if (nameEditText.getText().toString().isEmpty()) {
            updateFieldState(nameEditText, true);
            return;
        }

        String expirationMonth = expirationMonthEditText.getText().toString();
        String expirationYear = expirationYearEditText.getText().toString();

        if (expirationMonth.isEmpty() || expirationYear.isEmpty()) {
            // Both expiry fields are marked together because they share one error label.
            updateFieldState(expirationMonthEditText, expirationYearEditText, true);
            return;
        }

        if (cvcEditText.getText().toString().isEmpty()) {
            updateFieldState(cvcEditText, true);
            return;
        }

        performValidateAction();
    }

    /**
     * Returns silently when no lookup has set a product id, or when it is "0". With no session or
     * an empty id, it shows the generic error; otherwise it requests the product and continues in
     * the listener.
     */
    private void performValidateAction() {
        if (paymentProductId == null || paymentProductId.contentEquals("0")) return;

        activity.showLoader(true);

        // Doubles as a flag: it is cleared once the product request has been issued, so the code
        // at the end only shows it when no request was made.
        String errorMessage = getString(R.string.impossible_d_ajouter_votre_carte_veuillez_reessayer_ulterieurement);

        if (ogoneSession != null && !paymentProductId.isEmpty()) {
            // Copied into a local that is never reassigned, because the anonymous listeners can
            // only capture effectively final locals and `errorMessage` is changed below.
            String defaultErrorMessage = errorMessage;

            PaymentProductResponseListener listener = new PaymentProductResponseListener() {
                @Override
                public void onSuccess(PaymentProduct paymentProduct) {
                    String yearOriginal = expirationYearEditText.getText().toString();
                    // Keeps the last two digits of the year, so "2031" becomes "31" and the expiry
                    // date becomes, for example, "05" + "31" = "0531".
                    String year = yearOriginal.length() > 2 ? yearOriginal.substring(yearOriginal.length() - 2) : yearOriginal;

                    PaymentRequest paymentRequest = new PaymentRequest();
                    paymentRequest.setPaymentProduct(paymentProduct);
                    // The remember checkbox decides whether the SDK request asks for tokenization.
                    paymentRequest.setTokenize(rememberCheckBox.isChecked());
                    paymentRequest.setValue("cardNumber", cardEditText.getText().toString().trim().replace(" ", ""));
                    paymentRequest.setValue("cardholderName", nameEditText.getText().toString());
                    paymentRequest.setValue("expiryDate", expirationMonthEditText.getText().toString() + year);
                    paymentRequest.setValue("cvv", cvcEditText.getText().toString());

                    // Only the first SDK validation error is acted on. Only card number, expiry
                    // date and CVV errors are highlighted; an error on any other field leaves the
                    // form unchanged.
                    List<ValidationErrorMessage> errors = paymentRequest.validate();

                    if (errors.isEmpty()) {
                        // Encryption is asynchronous; success reports to the listener and leaves,
                        // and failure shows the generic error.
                        ogoneSession.preparePaymentRequest(paymentRequest, activity, new PaymentRequestPreparedListener() {
                            @Override
                            public void onPaymentRequestPrepared(PreparedPaymentRequest preparedPaymentRequest) {
                                String number = cardEditText.getText().toString().replace(" ", "");
                                // Masks all but the last four digits, for example
                                // "4111111111111111" becomes "•••• 1111"; a number with fewer than
                                // four digits is shown whole after the dots.
                                String label = number.length() >= 4
                                        ? "•••• " + number.substring(number.length() - 4)
                                        : "•••• " + number;

                                if (onOgoneDirectFragmentListener != null) {
                                    onOgoneDirectFragmentListener.preparedPaymentRequest(
                                            OgoneDirectFragment.this,
                                            paiement,
                                            preparedPaymentRequest.getEncryptedFields(),
                                            label,
                                            getBrandImageFromPaymentProductId(activity, paymentProductId)
                                    );
                                }

                                // Navigation back happens whether or not a listener is set.
                                activity.back(true);
                            }

                            @Override
                            public void onFailure(EncryptDataException error) {
                                showErrorMessage(defaultErrorMessage);
                            }
                        });
                    } else {
                        ValidationErrorMessage error = errors.get(0);
                        if (error.getPaymentProductFieldId().contentEquals("cardNumber")) {
                            updateFieldState(cardEditText, true);
                        } else if (error.getPaymentProductFieldId().contentEquals("expiryDate")) {
                            updateFieldState(expirationMonthEditText, expirationYearEditText, true);
                        } else if (error.getPaymentProductFieldId().contentEquals("cvv")) {
                            updateFieldState(cvcEditText, true);
                        }
                    }
                }

                @Override
                public void onApiError(ErrorResponse error) {
                    showErrorMessage(defaultErrorMessage);
                }

                @Override
                public void onException(Throwable t) {
                    showErrorMessage(defaultErrorMessage);
                }
            };

            ogoneSession.getPaymentProduct(activity, paymentProductId, paymentContext, listener);
            errorMessage = "";
        }

        if (!errorMessage.isEmpty()) {
            showErrorMessage(errorMessage);
        } else {
            // The loader is hidden as soon as the product request is sent. The listener callbacks
            // then show a dialog, field errors, or leave the screen.
            activity.showLoader(false);
        }
    }

    /**
     * Hides the loader before showing a dialog whose OK button only dismisses it, so the user
     * stays on the form and can retry.
     */
    private void showErrorMessage(String error) {
        activity.showLoader(false);

        AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        alertDialog.setTitle(getString(R.string.action_impossible));
        alertDialog.setMessage(error);

        alertDialog.setButton(
                AlertDialog.BUTTON_NEUTRAL,
                getString(android.R.string.ok),
                (dialogInterface, i) -> {}
        );

        alertDialog.show();
    }

    @Override
    public boolean isChildren() {
        return true;
    }

    @Override
    public boolean isModale() {
        return true;
    }
}
