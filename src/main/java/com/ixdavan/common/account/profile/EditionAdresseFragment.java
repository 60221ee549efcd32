/*
 * Edits the alias and the free-text data field of one saved address, then saves it and updates the
 * shared current address. Callers set the address, the payment flag and the listeners before
 * construct runs, because construct reads fromPayment once for the cancel label and ends by
 * calling reloadDatas to fill the widgets. Choosing an alias pushes an AliasFragment whose
 * callbacks change aliasType and customAlias and redraw the screen. Saving checks the data length,
 * then runs EditAdresseTask. The task builds the JSON in the background, then on the main thread
 * either shows an error or syncs SSGeolocation, notifies the listener and navigates back.
 */
package com.ixdavan.common.account.profile;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdavan.common.R;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.models.adresse.SSAdresse;
import com.ixdavan.common.models.commons.SSAliasType;
import com.ixdavan.common.ordermode.AliasFragment;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.webservices.SSWebServices;

import org.json.JSONObject;

public class EditionAdresseFragment extends SSFragmentParent {

    /**
     * Called only after a successful save, with the JSON that was sent, just before the fragment
     * navigates back.
     */
    public interface OnEditionAdresseFragmentListener {
        void addressModified(EditionAdresseFragment fragment, JSONObject adresse);
    }

    /**
     * Called from the cancel button after the back navigation, so the payment flow can offer
     * another address.
     */
    public interface OnEditionAdresseFromPaymentFragmentListener {
        void changeAddress(EditionAdresseFragment fragment);
    }

    private SSAdresse address;
    /**
     * Holds the preset alias choice; when it is non-null, reloadDatas shows it in place of
     * customAlias.
     */
    private SSAliasType aliasType;
    /**
     * Free-text alias. Picking a preset type sets it to "" and picking a custom alias sets
     * aliasType to null, so at most one choice is active.
     */
    private String customAlias;
    private boolean fromPayment;

    private Button aliasButton;
    private LinearLayout selectedAliasTypeLayout;
    private ImageView selectedAliasTypePictoImageView;
    private TextView selectedAliasTextView;
    private TextView adresseTextView;
    private EditText dataEditText;
    private TextView dataErrorTextView;

    private OnEditionAdresseFragmentListener onEditionAdresseFragmentListener;
    private OnEditionAdresseFromPaymentFragmentListener onEditionAdresseFromPaymentFragmentListener;

    //------------------------------------------------------------------------------------------------------------------
    // SETTERS
    //------------------------------------------------------------------------------------------------------------------
    public void setAddress(SSAdresse address) {
        this.address = address;
        if (this.address != null) {
            // Type 0 means no preset alias, and any other value is read as an SSAliasType ordinal;
            // one outside the enum counts as no preset, as in the address list. This mirrors the
            // save step, which writes the ordinal or 0.
            if (this.address.getType() > 0 && this.address.getType() < SSAliasType.values().length)
                this.aliasType = SSAliasType.values()[this.address.getType()];
            else
                this.aliasType = null;
            // Copied even when a preset type was found; the preset still takes precedence in
            // display and save.
            this.customAlias = this.address.getAlias();
        }
    }
    /**
     * Must be set before construct, since the cancel label is chosen there only once.
     */
    public void setFromPayment(boolean fromPayment) {
        this.fromPayment = fromPayment;
    }

    public void setOnEditionAdresseFragmentListener(OnEditionAdresseFragmentListener onEditionAdresseFragmentListener) {
        this.onEditionAdresseFragmentListener = onEditionAdresseFragmentListener;
    }
    public void setOnEditionAdresseFromPaymentFragmentListener(OnEditionAdresseFromPaymentFragmentListener onEditionAdresseFromPaymentFragmentListener) {
        this.onEditionAdresseFromPaymentFragmentListener = onEditionAdresseFromPaymentFragmentListener;
    }

    //------------------------------------------------------------------------------------------------------------------
    // SSFragment
    //------------------------------------------------------------------------------------------------------------------
    @Override
    protected int getViewLayout() {
        return R.layout.fragment_edition_adresse;
    }

    @Override
    protected String getNavigationBarTitle() {
        return getString(R.string.modifier_une_adresse);
    }

    @Override
    public boolean isChildren() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edition_adresse, container, false);
    }

    @Override
    public void construct(Bundle savedInstanceState) {
        // Without a view, no widgets are bound and reloadDatas is not run.
        if (this.getView() == null)
            return;

        // Widget
        ImageButton backButton = (ImageButton) this.getView().findViewById(R.id.backImageButton);

        this.aliasButton = (Button) this.getView().findViewById(R.id.aliasButton);
        this.selectedAliasTypeLayout = (LinearLayout) this.getView().findViewById(R.id.selectedAliasTypeLayout);
        this.selectedAliasTypePictoImageView = (ImageView) this.getView().findViewById(R.id.selectedAliasTypePictoImageView);
        this.selectedAliasTextView = (TextView) this.getView().findViewById(R.id.selectedAliasTextView);
        this.adresseTextView = (TextView) this.getView().findViewById(R.id.adresseTextView);
        this.dataEditText = (EditText) this.getView().findViewById(R.id.dataEditText);
        this.dataErrorTextView = (TextView) this.getView().findViewById(R.id.dataErrorTextView);

        Button saveButton = (Button) this.getView().findViewById(R.id.saveButton);
        Button cancelButton = (Button) this.getView().findViewById(R.id.cancelButton);

        // Text
        cancelButton.setText(getString(this.fromPayment ? R.string.changer_d_adresse : R.string.annuler));

        // Listener
        backButton.setOnClickListener(v -> EditionAdresseFragment.this.activity.back(true));

        this.aliasButton.setOnClickListener(v -> EditionAdresseFragment.this.alias());

        saveButton.setOnClickListener(v -> EditionAdresseFragment.this.saveAction());

        // With no payment listener, cancel only navigates back.
        cancelButton.setOnClickListener(v -> {
            activity.back(true);
            if (onEditionAdresseFromPaymentFragmentListener != null)
                onEditionAdresseFromPaymentFragmentListener.changeAddress(EditionAdresseFragment.this);
        });

        this.dataEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit hides the length error that saveAction may have shown.
                EditionAdresseFragment.this.dataErrorTextView.setVisibility(View.GONE);
            }
        });

        this.reloadDatas();
    }

    @Override
    public void onResume() {
        super.onResume();
        SSTracking.trackScreen(activity, "compte", "mon profil", "profil/adresses/modifier");
    }

    /**
     * Picks one of three displays. A preset type shows its own picto and text. A non-empty custom
     * alias such as "Office" shows the generic ss_type_0 picto with "Office". With neither, the
     * layout is hidden and the button shows the naming prompt. Nothing is touched while address is
     * null.
     */
    private void reloadDatas() {
        if (this.address == null)
            return;

        if (this.aliasType != null) {
            this.aliasButton.setText("");

            this.selectedAliasTypeLayout.setVisibility(View.VISIBLE);

            this.selectedAliasTypePictoImageView.setImageDrawable(this.aliasType.getPicto(this.activity));
            this.selectedAliasTextView.setText(this.aliasType.getText(this.activity));
        }
        else if (this.customAlias != null && !this.customAlias.isEmpty()) {
            this.aliasButton.setText("");

            this.selectedAliasTypeLayout.setVisibility(View.VISIBLE);

            this.selectedAliasTypePictoImageView.setImageResource(R.drawable.ss_type_0);
            this.selectedAliasTextView.setText(this.customAlias);
        }
        else {
            this.aliasButton.setText(getString(R.string.donner_un_nom_a_cette_adresse));
            this.selectedAliasTypeLayout.setVisibility(View.GONE);
        }

        this.adresseTextView.setText(this.address.getDescription());
        this.dataEditText.setText(this.address.getData());
    }

    /**
     * Hides the keyboard, then pushes an AliasFragment preloaded with the current choice; its
     * callbacks write the result back here.
     */
    private void alias() {
        SSUtils.hideKeyboard(activity);

        AliasFragment aliasFragment = new AliasFragment();
        aliasFragment.setParent(this.getParent(this.activity));

        aliasFragment.setSelectedAliasType(this.aliasType);
        aliasFragment.setSelectedCustomAlias(this.customAlias);

        aliasFragment.setOnAliasFragmentListener(new AliasFragment.OnAliasFragmentListener() {
            @Override
            public void selectAliasType(AliasFragment fragment, SSAliasType aliasType) {
                EditionAdresseFragment.this.aliasType = aliasType;
                // An empty string acts the same as null here, because reloadDatas and the save
                // both check for null and for empty.
                EditionAdresseFragment.this.customAlias = "";

                EditionAdresseFragment.this.reloadDatas();
            }

            @Override
            public void selectCustomAlias(AliasFragment fragment, String alias) {
                EditionAdresseFragment.this.aliasType = null;
                EditionAdresseFragment.this.customAlias = alias;

                EditionAdresseFragment.this.reloadDatas();
            }
        });

        this.activity.addFragmentToBackStack(aliasFragment, true);
    }

    private void saveAction() {
        // The trimmed text is used only for the length check; the task sends the untrimmed field
        // text.
        String data = this.dataEditText.getText().toString().trim();

        String dataMinLengthText = SSSetupDAO.configuration(activity, "_CHECKOUT_ADDRESS_DATA_MIN_LENGTH_");
        int dataMinLength = 0;
        // A missing or non-numeric configuration value leaves the minimum at 0, which turns the
        // check off.
        try { dataMinLength = Integer.parseInt(dataMinLengthText); } catch (Exception ignore) {}

        // An empty field is always accepted. With a minimum of 5, "ab" fails and the message shows
        // "5" in place of {{0}}; " abcde " trims to 5 characters and passes.
        if (!data.isEmpty() && dataMinLength > 0 && data.length() < dataMinLength) {
            this.dataErrorTextView.setVisibility(View.VISIBLE);
            this.dataErrorTextView.setText(getString(R.string.le_champ_doit_contenir_au_moins_x_caracteres)
                                                  .replace("{{0}}", String.valueOf(dataMinLength)));
            return;
        }
        else {
            this.dataErrorTextView.setVisibility(View.GONE);
        }

        // The loader stays up until onPostExecute hides it, whether the save succeeds or fails.
        this.activity.showLoader(true);

        EditAdresseTask task = new EditAdresseTask();
        task.startTask();
    }

    /**
     * An empty errorMessage means success. addressJSON is kept so onPostExecute can reuse it for
     * the geolocation sync and the listener.
     */
    private class EditAdresseTask extends SSAsyncTask {
        private String errorMessage = "";
        private JSONObject addressJSON;

        @Override
        protected Void doInBackground(Void... args) {
            try {
                // Starts from the model's JSON, then overwrites type, alias and data with the
                // values edited on screen.
                this.addressJSON = address.toJSON();

                SSJSONUtils.setValue(addressJSON, "type", (aliasType != null) ? aliasType.ordinal() : 0);

                // The defaut type stores the custom text, and any other type stores its localized
                // label. With no choice at all, the alias from toJSON is left as it was.
                if (aliasType != null) {
                    if (aliasType == SSAliasType.defaut)
                        SSJSONUtils.setValue(addressJSON, "alias", customAlias);
                    else
                        SSJSONUtils.setValue(addressJSON, "alias", aliasType.getText(activity));
                }
                else if (customAlias != null && !customAlias.isEmpty()) {
                    SSJSONUtils.setValue(addressJSON, "alias", customAlias);
                }

                SSJSONUtils.setValue(addressJSON, "data", dataEditText.getText().toString());

                String idAddress = SSJSONUtils.getStringValue(addressJSON, "id_address");
                String idAddressDelivery = SSJSONUtils.getStringValue(addressJSON, "id_address_delivery");

                // A non-empty id_address is updated on the server, and a null reply counts as
                // failure. Without an id, no call is made: the save succeeds only when
                // id_address_delivery is "new".
                if (!idAddress.isEmpty()) {
                    JSONObject result = SSWebServices.addressUpdate(activity, idAddress, addressJSON);

                    if (result == null)
                        this.errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
                }
                else {
                    if (!idAddressDelivery.contentEquals("new"))
                        this.errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
                }

            }
            catch (Exception e) {
                // Errors here are logged and reported as a failure, so onPostExecute keeps the
                // screen open.
                SSUtils.log("EditionAdresseFragment", "Error ModifierAdresseTask : " + e.getMessage());
                this.errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
            }

            // Returns the superclass result, so the outcome travels through errorMessage rather
            // than the return value.
            return super.doInBackground(args);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            EditionAdresseFragment.this.activity.showLoader(false);

            // On failure the screen stays open with its edits, an error event is tracked, and the
            // listener is not called.
            if (!this.errorMessage.isEmpty()) {
                EditionAdresseFragment.this.activity.showAlertDialog(getString(R.string.action_impossible), this.errorMessage, EditionAdresseFragment.this.getString(R.string.ok), null);

                SSTracking.trackEvent(EditionAdresseFragment.this.activity, "erreur", getString(R.string.action_impossible), getString(R.string.veuillez_reessayer_ulterieurement), "compte/profil/adresses/modifier");

                return;
            }

            // Keeps the shared current address in step when it is the address just edited or the
            // new delivery address.
            JSONObject geoAddrez = SSGeolocation.shared().getCurrentAdresse();
            if (geoAddrez != null) {
                String geoAddrezId = SSJSONUtils.getStringValue(geoAddrez, "id_address");
                String addrezId = SSJSONUtils.getStringValue(this.addressJSON, "id_address");

                String idAddressDelivery = SSJSONUtils.getStringValue(this.addressJSON, "id_address_delivery");

                if (geoAddrezId.contentEquals(addrezId) || idAddressDelivery.contentEquals("new")) {
                    try {
                        // Copies through a string round-trip, so the shared object is replaced by
                        // a new one rather than changed in place.
                        JSONObject jsonObject = new JSONObject(geoAddrez.toString());

                        // Applies the same alias rules as the background save, so the shared copy
                        // matches what was sent.
                        if (aliasType != null) {
                            if (aliasType == SSAliasType.defaut)
                                SSJSONUtils.setValue(jsonObject, "alias", customAlias);
                            else
                                SSJSONUtils.setValue(jsonObject, "alias", aliasType.getText(activity));
                        }
                        else if (customAlias != null && !customAlias.isEmpty()) {
                            SSJSONUtils.setValue(jsonObject, "alias", customAlias);
                        }

                        SSJSONUtils.setValue(jsonObject, "data", dataEditText.getText().toString());

                        // If parsing or writing fails, the shared address stays unchanged and the
                        // save still completes below.
                        SSGeolocation.shared().setCurrentAdresse(jsonObject);
                    }
                    catch (Exception ignore) {}
                }
            }

            // The listener receives the edited JSON before the fragment leaves the back stack.
            if (EditionAdresseFragment.this.onEditionAdresseFragmentListener != null)
                EditionAdresseFragment.this.onEditionAdresseFragmentListener.addressModified(EditionAdresseFragment.this, this.addressJSON);

            EditionAdresseFragment.this.activity.back(true);
        }
    }
}
