/*
 * Collects card details in a modal screen, encrypts them through a payment SDK session, and hands
 * the encrypted result back to a listener. construct builds the allowed-brand logos and the list
 * of supported product ids, wires input watchers and buttons, then starts LoadSessionTask, which
 * creates the SDK session and payment context in the background. Until that session exists, typing
 * a card number does no BIN lookup and validation ends in the generic error dialog. After six
 * digits are typed, each card edit triggers a lookup that sets paymentProductId, the card icon and
 * the co-brand picker. validateAction checks the form, then performValidateAction fetches the
 * product, validates, encrypts and closes the screen.
 */
package com.ixdavan.common.cart.payment;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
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
import com.ixdavan.common.databinding.FragmentOgoneDirectBinding;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.models.commons.SSMarque;
import com.ixdavan.common.models.commons.SSPaiement;
import com.ixdavan.common.models.commons.SSPictureType;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.webservices.SSWebServices;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

/**
 * A modal child screen whose inputs must be filled before construct runs: setPaiement, setTotal,
 * setMarquesAutorises and setOnOgoneDirectFragmentListener are read there or later, and total is
 * only read when the session task runs.
 */
public class OgoneDirectFragment extends SSFragmentParent {
    private FragmentOgoneDirectBinding binding;
    private SSPaiement paiement;
    /**
     * Order total in currency units; LoadSessionTask turns it into whole cents for the payment
     * context.
     */
    private double total = 0;
    /**
     * Stays null until LoadSessionTask succeeds; every SDK call in this class is guarded by a null
     * check on it.
     */
    private Session ogoneSession;
    /**
     * Product ids, as strings, of brands that have a positive product id for this payment; used to
     * pick the default co-brand.
     */
    private final List<String> supportedPaymentProductIds = new ArrayList<>();
    /**
     * Current product id chosen from the BIN lookup, a local prefix guess or a co-brand tap; an
     * empty string means no match.
     */
    private String paymentProductId;
    /**
     * Built together with ogoneSession and passed to every lookup and product fetch so results
     * match the amount, currency and country.
     */
    private PaymentContext paymentContext;
    private BasicPaymentItems basicPaymentItems;
    private OnOgoneDirectFragmentListener onOgoneDirectFragmentListener;
    /**
     * Brand ids allowed for this order; when null, the brand logo row is left as it is in the
     * layout.
     */
    private List<Integer> marquesAutorises;

    public interface OnOgoneDirectFragmentListener {
        /**
         * Receives the encrypted card fields, a masked number such as "•••• 4444", the brand image
         * and the expiry as MMYY, for example "0331".
         */
        void preparedPaymentRequest(OgoneDirectFragment fragment, SSPaiement paiement, String ogoneOpaqueData, String maskedCard, Drawable image, String dateEcheance);
    }

    // Setters -----------------------------------------------------------------------------------------------------------------------------------
    public void setPaiement(SSPaiement paiement) { this.paiement = paiement; }
    public void setTotal(double total) { this.total = total; }
    public void setMarquesAutorises(List<Integer> marquesAutorises) { this.marquesAutorises = marquesAutorises; }
    public void setOnOgoneDirectFragmentListener(OnOgoneDirectFragmentListener onOgoneDirectFragmentListener) { this.onOgoneDirectFragmentListener = onOgoneDirectFragmentListener; }

    // --------------------------------------------------------------------------------------------------------------------------------------------
    @Override
    protected String getNavigationBarTitle() {
        return "";
    }
    @Override
    protected int getViewLayout() {
        return R.layout.fragment_ogone_direct;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates through the binding, so the binding field is ready before construct touches any
        // view.
        binding = FragmentOgoneDirectBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }
    @Override
    public void construct(Bundle savedInstanceState) {
        // Nothing can be wired without a root view, so the whole setup is skipped when the view is
        // gone.
        if (getView() == null) return;

        if (paiement != null) {
            // One brand list serves two purposes: it supplies the supported product ids and the
            // logos, and only brands with a positive product id count as supported.
            List<SSMarque> marques = SSSetupDAO.marques(activity, paiement.getIdPaiement());
            for (SSMarque marque : marques) if (marque.getIdProductOgone() > 0) supportedPaymentProductIds.add(String.valueOf(marque.getIdProductOgone()));

            // Marques
            if (marquesAutorises != null) {
                // Clears the logo row first so that repeated builds do not stack logos.
                binding.brandsContentLayout.removeAllViews();
                for (int i = 0; i < marques.size(); i++) {
                    SSMarque marque = marques.get(i);
                    // A logo is shown only when the brand is direct-link enabled and its id
                    // appears in the allowed list.
                    if (marque.isDirectlink() && marquesAutorises.contains(marque.getIdMarque())) {
                        ImageView imageView = new ImageView(activity);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(SSUtils.getValueInDP(activity, 46), SSUtils.getValueInDP(activity, 32));
                        // Every logo after the first in the brand list gets a 12dp left gap.
                        layoutParams.setMargins(i > 0 ? SSUtils.getValueInDP(activity, 12) : 0, 0, 0, 0);
                        imageView.setLayoutParams(layoutParams);
                        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        String url = marque.pictureURL(activity, SSPictureType.paiement);
                        // Loads the remote picture when a URL exists; otherwise the view is left
                        // with no image.
                        if (url != null && !url.isEmpty()) Glide.with(activity).load(url).into(imageView);
                        else imageView.setImageDrawable(null);
                        binding.brandsContentLayout.addView(imageView);
                    }
                }
            }
        }

        // Form ----------------------------------------------------------------------------------------------------------------------------------
        EditText[] inputs = new EditText[] { binding.cardEditText, binding.nameEditText, binding.expirationMonthEditText, binding.expirationYearEditText, binding.cvcEditText };
        // Every field gets the same watcher type; the card field also gets live grouping and
        // triggers a BIN lookup, while the others only clear their error state.
        for (EditText input : inputs) {
            input.addTextChangedListener(new TextWatcher() {
                // Guards against re-entry, because setText below fires onTextChanged again on this
                // same watcher.
                private boolean isUpdating = false;
                private int cursorPositionBefore;

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Remembers the caret before the edit so it can be restored after the text is
                    // regrouped.
                    if (input == binding.cardEditText) cursorPositionBefore = binding.cardEditText.getSelectionStart();
                }
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (input == binding.cardEditText && !isUpdating) {
                        isUpdating = true;
                        // Strips the spaces, then inserts one before every fourth digit, so
                        // "4111222233334444" becomes "4111 2222 3333 4444".
                        String originalString = charSequence.toString().replace(" ", "");
                        StringBuilder newText = new StringBuilder();
                        for (int i3 = 0; i3 < originalString.length(); i3++) {
                            if (i3 > 0 && i3 % 4 == 0) newText.append(" ");
                            newText.append(originalString.charAt(i3));
                        }
                        binding.cardEditText.setText(newText.toString());
                        int spacesAdded = 0;
                        // spacesAdded is at most 1: it becomes 1 if any position from 4 up to the
                        // old caret is a multiple of four within the new text. For example, an old
                        // caret of 5 in a 19-character text gives a new caret of 6.
                        if (cursorPositionBefore > 0) {
                            for (int i3 = 0; i3 < cursorPositionBefore; i3++) {
                                if (i3 > 0 && i3 % 4 == 0 && i3 < newText.length()) spacesAdded = 1;
                            }
                        }
                        // Clamped to the new length so setSelection never goes past the end of the
                        // text.
                        int newCursorPosition = Math.min(cursorPositionBefore + spacesAdded, newText.length());
                        binding.cardEditText.setSelection(newCursorPosition);
                        isUpdating = false;
                    }
                }
                @Override
                public void afterTextChanged(Editable editable) {
                    // Any edit hides that field's error marker and restores its normal background.
                    updateFieldState(input, false);

                    // BIN lookups need the session, so no lookup runs before LoadSessionTask has
                    // finished successfully.
                    if (ogoneSession != null) {
                        if (input == binding.cardEditText) {
                            String numBinRegExp = Objects.requireNonNull(binding.cardEditText.getText()).toString().replace(" ", "");
                            // A lookup is sent only once six digits exist, and only those first
                            // six are sent; shorter input resets the icon and hides the co-brand
                            // controls.
                            if (numBinRegExp.length() >= 6) {
                                String bin = numBinRegExp.substring(0, 6);
                                ogoneSession.getIinDetails(activity, bin, new IinLookupResponseListener() {
                                    @Override
                                    public void onSuccess(IinDetailsResponse iinDetailsResponse) {
                                        // Reset before every result so that a value from an
                                        // earlier BIN cannot survive into a new lookup.
                                        paymentProductId = "";
                                        // A supported BIN uses the SDK's answer; any other status
                                        // falls back to the local prefix rules in
                                        // getPaymentProductIdFromCardNumber.
                                        if (Objects.requireNonNull(iinDetailsResponse.getStatus()) == IinStatus.SUPPORTED) {
                                            binding.coBrandsContentLayout.removeAllViews();
                                            int dimen = SSUtils.getValueInDP(activity, 70);
                                            List<IinDetail> coBrands = new ArrayList<>();
                                            // Counts only the co-brands allowed in this payment
                                            // context; the picker appears only when more than one
                                            // remains.
                                            if (iinDetailsResponse.getCoBrands() != null)
                                                for (IinDetail iinDetail : iinDetailsResponse.getCoBrands())
                                                    if (iinDetail.isAllowedInContext()) coBrands.add(iinDetail);
                                            if (coBrands.size() > 1) {
                                                // The show button appears only while the picker is
                                                // still hidden, so it does not come back after the
                                                // user has opened the picker.
                                                if (binding.coBrandsLayout.getVisibility() == View.GONE)
                                                    binding.coBrandsShowButton.setVisibility(View.VISIBLE);
                                                // Tapping a co-brand logo makes that brand's product
                                                // id current and updates the card icon to match.
                                                View.OnClickListener onClickListener = v1 -> {
                                                    IinDetail selectedCoBrand = (IinDetail) v1.getTag();
                                                    paymentProductId = selectedCoBrand.getPaymentProductId();
                                                    binding.cardImageView.setImageDrawable(getBrandImageFromPaymentProductId(activity, paymentProductId));
                                                };
                                                // Builds one logo for every co-brand in the
                                                // response; the first one whose id is in
                                                // supportedPaymentProductIds becomes the default
                                                // selection.
                                                for (IinDetail iinDetail : iinDetailsResponse.getCoBrands()) {
                                                    if (supportedPaymentProductIds.contains(iinDetail.getPaymentProductId()) && paymentProductId.isEmpty())
                                                        paymentProductId = iinDetail.getPaymentProductId();

                                                    ImageView imageView = new ImageView(activity);
                                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dimen, SSUtils.getValueInDP(activity, 48));
                                                    imageView.setLayoutParams(layoutParams);
                                                    imageView.setTag(iinDetail);
                                                    Drawable image = getBrandImageFromPaymentProductId(activity, iinDetail.getPaymentProductId());
                                                    imageView.setImageDrawable(image);
                                                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                                    imageView.setOnClickListener(onClickListener);
                                                    binding.coBrandsContentLayout.addView(imageView);
                                                }
                                            } else
                                                paymentProductId = iinDetailsResponse.getPaymentProductId() != null ? iinDetailsResponse.getPaymentProductId() : "";
                                        } else paymentProductId = getPaymentProductIdFromCardNumber(numBinRegExp);
                                        binding.cardImageView.setImageDrawable(getBrandImageFromPaymentProductId(activity, paymentProductId));
                                        // Passes 0 when a product id was found and the secondary
                                        // text color when none was, marking the card as
                                        // unrecognised.
                                        binding.cardImageView.setColorFilter(!paymentProductId.isEmpty() ? 0 : ContextCompat.getColor(activity, R.color.text_secondary));
                                    }
                                    @Override
                                    public void onApiError(ErrorResponse errorResponse) { }
                                    @Override
                                    public void onException(Throwable throwable) { }
                                }, paymentContext);
                            } else {
                                // Under six digits, the co-brand picker, the show button and the
                                // brand icon all return to their empty state.
                                binding.coBrandsShowButton.setVisibility(View.GONE);
                                binding.coBrandsLayout.setVisibility(View.GONE);
                                binding.cardImageView.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_card));
                                binding.cardImageView.setColorFilter(ContextCompat.getColor(activity, R.color.text_secondary));
                            }
                        }
                    }
                }
            });
        }

        // Boutons -------------------------------------------------------------------------------------------------------------------------------
        binding.backImageButton.setOnClickListener(v -> activity.back(true));
        binding.coBrandsShowButton.setOnClickListener(v -> coBrandsShowAction());
        binding.expirationMonthButton.setOnClickListener(v -> expirationMonthAction());
        binding.expirationYearButton.setOnClickListener(v -> expirationYearAction());
        binding.validateButton.setOnClickListener(v -> validateAction());

        activity.showLoader(true);
        // The loader stays up until LoadSessionTask's onPostExecute hides it.
        new LoadSessionTask().startTask();
    }
    @Override
    public void onResume() {
        super.onResume();
        // The screen runs full-screen as a modal, so the navigation bar and footer are hidden on
        // every resume.
        activity.showNavigationBar(false); activity.showFooter(false);
        SSTracking.trackScreen(activity, "panier", "paiement/ogonedirect", true);
        // Resize mode keeps the form above the keyboard while this screen is shown; onPause
        // switches the window to pan mode.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
    @Override
    public void onPause() {
        super.onPause();
        // The window stays in pan mode after this screen leaves.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }
    @Override
    public boolean isChildren() {
        return true;
    }
    @Override
    public boolean isModale() {
        return true;
    }

    // Load session ------------------------------------------------------------------------------------------------------------------------------
    private class LoadSessionTask extends SSAsyncTask {
        /**
         * Non-null means the server answered; onPostExecute uses it to decide whether to show the
         * failure dialog.
         */
        private JSONObject sessionJSON;
        /**
         * Creates the session only when an address with a positive store id exists, the server
         * returns session data, and all four session values plus the package name are non-empty.
         * Any exception is swallowed and leaves the session null.
         */
        @Override
        protected Void doInBackground(Void... params) {
            try {
                JSONObject adresseJSON = SSGeolocation.shared().getCurrentAdresse();
                if (adresseJSON != null) {
                    int idStore = SSJSONUtils.getIntValue(adresseJSON, "id_store");
                    if (idStore > 0) {
                        sessionJSON = SSWebServices.getOgoneSession(activity, idStore);
                        if (sessionJSON != null) {
                            String clientSessionId = SSJSONUtils.getStringValue(sessionJSON, "clientSessionId");
                            String customerId = SSJSONUtils.getStringValue(sessionJSON, "customerId");
                            String clientApiUrl = SSJSONUtils.getStringValue(sessionJSON, "clientApiUrl");
                            String assetUrl = SSJSONUtils.getStringValue(sessionJSON, "assetUrl");
                            String appIdentifier = activity.getPackageName();
                            if (!clientSessionId.isEmpty() && !customerId.isEmpty() && !clientApiUrl.isEmpty() && !assetUrl.isEmpty() && !appIdentifier.isEmpty()) {
                                ogoneSession = new Session(clientSessionId, customerId, clientApiUrl, assetUrl, false, appIdentifier, false);
                                // Amount in cents, always rounded up, so 12.341 becomes 1235. The
                                // conversion to long drops nothing, since the scale is already 0.
                                long montantVerse = BigDecimal.valueOf(total).movePointRight(2).setScale(0, RoundingMode.CEILING).longValue();
                                AmountOfMoney montant = new AmountOfMoney(montantVerse, SSUtils.getSSAppCurrency(activity).toUpperCase());
                                // Currency and country are upper-cased before they go into the
                                // payment context.
                                paymentContext = new PaymentContext(montant, SSUtils.getSSAppCountry(activity).toUpperCase(), false);
                            }
                        }
                    }
                }
            } catch (Exception e) { }
            return null;
        }
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            activity.showLoader(false);
            // The dialog appears only when no session data came back at all; data with empty
            // fields gives no dialog but leaves ogoneSession null. Confirming the dialog closes
            // the screen.
            if (getView() != null && sessionJSON == null) activity.showAlertDialog(getString(R.string.action_impossible), getString(R.string.veuillez_reessayer_ulterieurement), getString(R.string.ok), (dialogInterface, i) -> { activity.back(true); });
        }
    }

    // Is Methods --------------------------------------------------------------------------------------------------------------------------------
    public String getPaymentProductIdFromCardNumber(String cardNumber) {
        cardNumber = cardNumber.replace(" ", "");

        // Visa
        if (cardNumber.startsWith("4")) return "1";

        // Mastercard
        else if (cardNumber.startsWith("5")) {
            // A leading 5 returns "3" only for 51 to 55. Other 5 prefixes, such as "5612", return
            // an empty string without reaching the four-digit check, because the rules form one
            // else-if chain.
            int twoDigit = Integer.parseInt(cardNumber.substring(0, 2));
            if (twoDigit >= 51 && twoDigit <= 55) return "3";
        }

        // Amex
        else if (cardNumber.startsWith("34") || cardNumber.startsWith("37")) return "2";

        // Mastercard (plage 2221-2720)
        else if (cardNumber.length() >= 4) {
            int fourDigit = Integer.parseInt(cardNumber.substring(0, 4));
            if (fourDigit >= 2221 && fourDigit <= 2720) return "3";
        }

        return "";
    }
    /**
     * Returns the icon for a product id and, as a side effect, sets the CVC length limit. Any
     * non-null id resets it to 3 digits, "2" raises it to 4, and null leaves the current limit in
     * place.
     */
    public Drawable getBrandImageFromPaymentProductId(Context context, String name) {
        Drawable finalImage = null;
        if (name != null) {
            InputFilter[] filterArray = new InputFilter[1];
            filterArray[0] = new InputFilter.LengthFilter(3);
            binding.cvcEditText.setFilters(filterArray);
            switch (name) {
                case "1":
                    finalImage = ContextCompat.getDrawable(context, R.drawable.ic_visa);
                    break;
                case "3":
                    finalImage = ContextCompat.getDrawable(context, R.drawable.ic_mastercard);
                    break;
                case "2":
                    InputFilter[] filterArray2 = new InputFilter[1];
                    filterArray2[0] = new InputFilter.LengthFilter(4);
                    binding.cvcEditText.setFilters(filterArray2);
                    finalImage = ContextCompat.getDrawable(context, R.drawable.ic_amex);
                    break;
                case "130":
                    finalImage = ContextCompat.getDrawable(context, R.drawable.ic_cb);
                    break;
                default:
                    // Unknown ids, including an empty string, get the generic card icon tinted
                    // dark gray.
                    finalImage = ContextCompat.getDrawable(context, R.drawable.ic_card);
                    if (finalImage != null) finalImage.setTint(ContextCompat.getColor(activity, android.R.color.darker_gray));
                    break;
            }
        } else {
            finalImage = ContextCompat.getDrawable(context, R.drawable.ic_card);
            if (finalImage != null) finalImage.setTint(ContextCompat.getColor(activity, android.R.color.darker_gray));
        }
        return finalImage;
    }

    // Misc -------------------------------------------------------------------------------------------------------------------------------------
    private void updateFieldState(EditText editText, EditText secondEditText, boolean isError) {
        View viewTextError = null;
        if (editText == binding.cardEditText) viewTextError = binding.cardErrorTextView;
        else if (editText == binding.nameEditText) viewTextError = binding.nameErrorTextView;
        else if (editText == binding.expirationMonthEditText || editText == binding.expirationYearEditText) viewTextError = binding.expirationErrorTextView;
        else if (editText == binding.cvcEditText) viewTextError = binding.cvcErrorTextView;

        int backgroundId = isError ? R.drawable.background_edittext_form_error : R.drawable.background_edittext_form;

        editText.setBackgroundResource(backgroundId);
        if (secondEditText != null) secondEditText.setBackgroundResource(backgroundId);
        if (viewTextError != null) viewTextError.setVisibility(isError ? View.VISIBLE : View.GONE);
    }
    /**
     * Single-field form used by every field except the expiry pair.
     */
    private void updateFieldState(EditText editText, boolean isError) {
        updateFieldState(editText, null, isError);
    }
    /**
     * Applies the same four-digit grouping as the card watcher: strip the spaces, then add one
     * before every fourth character.
     */
    public String getFormattedCardNumber(String cardNumber) {
        String originalString = cardNumber.replace(" ", "");
        StringBuilder newText = new StringBuilder();

        for (int i = 0; i < originalString.length(); i++) {
            if(i > 0 && i % 4 == 0) newText.append(" ");
            newText.append(originalString.charAt(i));
        }
        return newText.toString();
    }

    // Bouton methods ----------------------------------------------------------------------------------------------------------------------------
    private void coBrandsShowAction() {
        // Swaps the show button for the co-brand picker; the BIN watcher then no longer shows the
        // button.
        binding.coBrandsShowButton.setVisibility(View.GONE);
        binding.coBrandsLayout.setVisibility(View.VISIBLE);
    }
    private void expirationMonthAction() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(getString(R.string.mois));
        ArrayAdapter<String> datasSet = new ArrayAdapter<>(activity, android.R.layout.select_dialog_singlechoice);
        // Lists the months zero-padded, "01" to "12", so the expiry built later always has a
        // two-digit month.
        for (int i = 0; i < 12; i++) datasSet.add(i < 9 ? "0" + (i + 1) : String.valueOf(i + 1));
        builder.setAdapter(datasSet, (dialog, which) -> binding.expirationMonthEditText.setText(datasSet.getItem(which)));
        builder.show();
    }
    private void expirationYearAction() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(getString(R.string.annee));
        ArrayAdapter<String> datasSet = new ArrayAdapter<>(activity, android.R.layout.select_dialog_singlechoice);
        // Offers 40 years starting with the current one; performValidateAction keeps only the last
        // two digits.
        for (int i = 0; i < 40; i++) datasSet.add(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + i));
        builder.setAdapter(datasSet, (dialog, which) -> binding.expirationYearEditText.setText(datasSet.getItem(which)));
        builder.show();
    }
    private void validateAction() {
        // Checks the fields in screen order and stops at the first failure, so only one field is
        // marked at a time; only a card value of at least six characters reaches the next check.
        SSUtils.hideKeyboard(activity);

        if (Objects.requireNonNull(binding.cardEditText.getText()).toString().length() < 6) {updateFieldState(binding.cardEditText, true); return;}
        if (binding.cardEditText.getText().toString().isEmpty()) {updateFieldState(binding.cardEditText, true); return;}
        if (Objects.requireNonNull(binding.nameEditText.getText()).toString().isEmpty()) {updateFieldState(binding.nameEditText, true); return;}
        String monthValue = Objects.requireNonNull(binding.expirationMonthEditText.getText()).toString();
        String yearValue = Objects.requireNonNull(binding.expirationYearEditText.getText()).toString();
        // Either expiry part empty marks both month and year together.
        if (monthValue.isEmpty() || yearValue.isEmpty()) {updateFieldState(binding.expirationMonthEditText, binding.expirationYearEditText, true); return;}
        if (Objects.requireNonNull(binding.cvcEditText.getText()).toString().isEmpty()) {updateFieldState(binding.cvcEditText, true); return;}

        // Reached only when every field is filled; format and brand checks are left to the SDK's
        // validation.
        performValidateAction();
    }
    private void performValidateAction() {
        // A null or "0" product id returns without any feedback or loader.
        if (paymentProductId == null || paymentProductId.contentEquals("0")) return;

        activity.showLoader(true);
        String errorMessage = getString(R.string.impossible_d_ajouter_votre_carte_veuillez_reessayer_ulterieurement);
        // Without a session or a product id, only the generic error dialog is shown. Otherwise the
        // request is asynchronous, and clearing errorMessage after it is sent makes the last
        // branch hide the loader instead of showing that error.
        if (ogoneSession != null && !paymentProductId.isEmpty()) {
            String errorMessageDefault = errorMessage;
            ogoneSession.getPaymentProduct(activity, paymentProductId, paymentContext, new PaymentProductResponseListener() {
                @Override
                public void onSuccess(PaymentProduct paymentProduct) {
                    String anneeFinal = Objects.requireNonNull(binding.expirationYearEditText.getText()).toString();
                    // Keeps the last two digits of the year, so month "03" and year "2031" give
                    // the expiry "0331".
                    if (anneeFinal.length() > 2) anneeFinal = anneeFinal.substring(anneeFinal.length() - 2);
                    String dateEcheance = Objects.requireNonNull(binding.expirationMonthEditText.getText()).toString() + anneeFinal;

                    PaymentRequest paymentRequest = new PaymentRequest();
                    paymentRequest.setPaymentProduct(paymentProduct);
                    // The remember checkbox decides whether the SDK is asked to tokenize the card.
                    paymentRequest.setTokenize(binding.rememberCheckBox.isChecked());
                    // The card number is sent without the display spaces that the watcher inserts.
                    paymentRequest.setValue("cardNumber", Objects.requireNonNull(binding.cardEditText.getText()).toString().trim().replace(" ", ""));
                    paymentRequest.setValue("cardholderName", Objects.requireNonNull(binding.nameEditText.getText()).toString());
                    paymentRequest.setValue("expiryDate", dateEcheance);
                    paymentRequest.setValue("cvv", Objects.requireNonNull(binding.cvcEditText.getText()).toString());
                    // The SDK checks the values against the fetched product's rules; the request
                    // is encrypted only when no errors come back.
                    List<ValidationErrorMessage> validationErrorMessages = paymentRequest.validate();
                    if (validationErrorMessages.isEmpty()) {
                        ogoneSession.preparePaymentRequest(paymentRequest, activity, new PaymentRequestPreparedListener() {
                            @Override
                            public void onPaymentRequestPrepared(PreparedPaymentRequest preparedPaymentRequest) {
                                String maskedCard;
                                String cleanNumber = binding.cardEditText.getText().toString().replace(" ", "");
                                // Shows only the last four digits, for example "•••• 4444";
                                // shorter numbers are shown in full after the dots.
                                if (cleanNumber.length() >= 4) maskedCard = "•••• " + cleanNumber.substring(cleanNumber.length() - 4);
                                else maskedCard = "•••• " + cleanNumber;
                                // The listener gets the encrypted fields, never the raw values,
                                // and the screen closes whether or not a listener is set.
                                if (onOgoneDirectFragmentListener != null) onOgoneDirectFragmentListener.preparedPaymentRequest(OgoneDirectFragment.this, paiement, preparedPaymentRequest.getEncryptedFields(), maskedCard, getBrandImageFromPaymentProductId(activity, paymentProductId), dateEcheance);
                                activity.back(true);
                            }
                            @Override
                            public void onFailure(EncryptDataException e) {
                                showErrorMessage(errorMessageDefault);
                            }
                        });
                    } else {
                        // Only the first validation error is shown. Errors on a field other than
                        // card number, expiry or cvv mark no field and leave no message.
                        ValidationErrorMessage validationErrorMessage = validationErrorMessages.get(0);
                        if (validationErrorMessage.getPaymentProductFieldId().contentEquals("cardNumber"))
                            updateFieldState(binding.cardEditText, true);
                        else if (validationErrorMessage.getPaymentProductFieldId().contentEquals("expiryDate"))
                            updateFieldState(binding.expirationMonthEditText, binding.expirationYearEditText, true);
                        else if (validationErrorMessage.getPaymentProductFieldId().contentEquals("cvv"))
                            updateFieldState(binding.cvcEditText, true);
                    }
                }
                @Override
                public void onApiError(ErrorResponse errorResponse) { showErrorMessage(errorMessageDefault); }
                @Override
                public void onException(Throwable throwable) { showErrorMessage(errorMessageDefault); }
            });
            errorMessage = "";
        }
        if (!errorMessage.isEmpty()) showErrorMessage(errorMessage);
        else activity.showLoader(false);
    }
    private void showErrorMessage(String errorMessage) {
        // Hides the loader before showing the dialog, so every failure path after the request also
        // clears the loader; the OK button only dismisses.
        activity.showLoader(false);
        AlertDialog builder = new AlertDialog.Builder(activity).create();
        builder.setTitle(getString(R.string.action_impossible));
        builder.setMessage(errorMessage);
        builder.setButton(AlertDialog.BUTTON_NEUTRAL, getString(android.R.string.ok), (dialog, which) -> { });
        builder.show();
    }
}
