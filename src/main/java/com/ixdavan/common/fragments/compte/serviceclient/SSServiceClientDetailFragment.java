/*
 * Displays a help section's article as HTML in a web view and, when the article carries a form,
 * builds that form's fields at runtime and submits them to a web service. construct binds the
 * views and listeners, then calls reloadDatas, which depends on setSection having been called
 * first. reloadDatas starts LoadCustomerTask, and the customer JSON it fetches is used by
 * loadFormulaire to prefill the inputs. Each field row is tagged with its index in the form's
 * field list. envoyerAction reads those tags back to validate the rows and build a URL-encoded
 * body, uploading any attachment set through loadPhotoUri first, and then ZendeskTask posts the
 * body and reports the outcome.
 */
package com.ixdavan.common.fragments.compte.serviceclient;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.TouchyWebView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueButton;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.models.commons.SSUniversalLink;
import com.ixdavan.common.models.zendesk.ZDArticle;
import com.ixdavan.common.models.zendesk.ZDChamp;
import com.ixdavan.common.models.zendesk.ZDFormulaire;
import com.ixdavan.common.models.zendesk.ZDOption;
import com.ixdavan.common.models.zendesk.ZDSection;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.sqlite.SSZendeskDAO;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSFormattersTemplate;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.view.SSFormEditText;
import com.ixdavan.common.webservices.SSWebServices;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * setSection must be called before construct runs, because reloadDatas reads the section's name
 * and id without checking for null.
 */
public class SSServiceClientDetailFragment extends SSFragmentParent {
    /**
     * Image chosen for attachment, set by loadPhotoUri and cleared by the delete choice in
     * fichierAction; when it is null, envoyerAction submits without the upload step.
     */
    private Uri fileUri = null;
    /**
     * Container for the whole form, which formulaireAction makes visible before scrolling to it.
     */
    private LinearLayout formulaireRootContentLayout = null;
    /**
     * Row showing the chosen file; it and formulaireTelechargezButton are toggled opposite each
     * other by loadPhotoUri and fichierAction, so one of them is visible at a time.
     */
    private LinearLayout formulaireFichierLayout = null;
    private TextView formulaireFichierTextView = null;
    private Button formulaireTelechargezButton = null;
    private LinearLayout formulaireLayout = null;
    /**
     * Holds one child per form field, in field-list order: a RelativeLayout for fields with
     * options, an SSFormEditText otherwise. Each child's tag is its field index.
     */
    private LinearLayout formulaireContentLayout = null;
    private TextView titleLabelDetail = null;
    private TouchyWebView webviewArticle = null;
    /**
     * Read from the local DAO in reloadDatas; envoyerAction looks up tagged indices through this
     * article's form field list.
     */
    private ZDArticle article = null;
    /**
     * Customer JSON written by LoadCustomerTask's background step; it is null when the fetch
     * threw, and loadFormulaire only runs when it is non-null.
     */
    private JSONObject customer = null;
    private ScrollView scrollView = null;
    /**
     * Its name becomes the page title and its id selects the article in reloadDatas.
     */
    private ZDSection section = null;

    @Override
    protected String getNavigationBarTitle() {
        return this.activity.getString(R.string.besoin_d_aide);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_service_client_detail_old;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the same layout that getViewLayout reports; construct finds every view in it by
        // id.
        View v = inflater.inflate(R.layout.fragment_service_client_detail_old, container, false);
        return v;
    }

    @Override
    public void construct(Bundle savedInstanceState) {
        // Without a view nothing is bound, so no listeners are set and no data is loaded.
        if (this.getView() == null)
            return;

        // The two buttons that are only wired to listeners stay local; the other views are kept in
        // fields for later visibility changes and reads.
        this.scrollView = (ScrollView) this.getView().findViewById(R.id.scrollView);
        this.titleLabelDetail = (TextView) this.getView().findViewById(R.id.titleLabelDetail);
        this.webviewArticle = (TouchyWebView) this.getView().findViewById(R.id.webviewArticle);
        this.formulaireLayout = (LinearLayout) this.getView().findViewById(R.id.formulaireLayout);
        this.formulaireRootContentLayout = (LinearLayout) this.getView().findViewById(R.id.formulaireRootContentLayout);
        this.formulaireContentLayout = (LinearLayout) this.getView().findViewById(R.id.formulaireContentLayout);
        this.formulaireFichierLayout = (LinearLayout) this.getView().findViewById(R.id.formulaireFichierLayout);
        this.formulaireFichierTextView = (TextView) this.getView().findViewById(R.id.formulaireFichierTextView);
        this.formulaireTelechargezButton = (Button) this.getView().findViewById(R.id.formulaireTelechargezButton);
        Button formulaireButton = (Button) this.getView().findViewById(R.id.formulaireButton);
        Button formulaireEnvoyerButton = (Button) this.getView().findViewById(R.id.formulaireEnvoyerButton);

        // JavaScript runs in the article HTML, and the transparent background lets the white text
        // styled in reloadDatas show over the layout behind it.
        this.webviewArticle.getSettings().setJavaScriptEnabled(true);
        this.webviewArticle.setBackgroundColor(Color.TRANSPARENT);
        this.webviewArticle.setWebChromeClient(new WebChromeClient());
        this.webviewArticle.setWebViewClient(new WebViewClient() {
            // Links on the app's base URL or the site's main host are tried against each stored
            // universal link in order, and the first one that converts to a non-empty URL is
            // opened as a VIEW intent, which cancels loading in the web view. A link on those
            // hosts that no rule converts falls through to the default handling. Links in the
            // app's own scheme go straight to an intent.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith(SSUtils.getSSAppBaseUrl(SSServiceClientDetailFragment.this.activity)) || url.startsWith("https://www.ixdavan.fr")) {
                    for (SSUniversalLink universalLink : SSSetupDAO.universalLinks(SSServiceClientDetailFragment.this.activity)) {
                        String universalLinkUrl = universalLink.matchAndConvert(url);

                        if (universalLinkUrl != null && universalLinkUrl.length() > 0) {
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(universalLinkUrl));
                            SSServiceClientDetailFragment.this.startActivity(i);

                            return true;
                        }
                    }
                }
                else if (url.startsWith("ixdavan://")) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    SSServiceClientDetailFragment.this.startActivity(i);

                    return true;
                }

                // The default returns false, so the web view loads any URL not handled above
                // itself.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Returning the superclass result lets the web view fetch every resource normally.
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {

                super.onPageFinished(webView, url);
            }
        });

        // Form reveal, attachment pick, attachment edit or removal, and submission; the attachment
        // pick goes through the permission check.
        formulaireButton.setOnClickListener(view -> formulaireAction());
        this.formulaireTelechargezButton.setOnClickListener(view -> onClickTelechargezAction());
        this.formulaireFichierLayout.setOnClickListener(view -> fichierAction());
        formulaireEnvoyerButton.setOnClickListener(view -> envoyerAction());

        // Runs last because it writes into the views bound above.
        this.reloadDatas();
    }

    @Override
    public void onResume() {
        super.onResume();
        SSTracking.trackScreen(this.activity, "compte", "aide", "aide/contact");
    }

    /**
     * Wraps the article body in a fixed HTML shell: the viewport is locked to device width with
     * zoom and text selection disabled, and the text is 14px white on a transparent background.
     * The form part only starts when the form id is non-empty. It shows the form layout and the
     * loader, then starts the customer load, and the fields are only built once that load
     * completes.
     */
    private void reloadDatas() {
        this.titleLabelDetail.setText(this.section.getNom());
        this.article = SSZendeskDAO.articleInSection(this.activity, this.section.getIdSection());

        String html = "<html><meta charset=\"utf-8\">" + "" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\">" +
                "<style>*{-webkit-touch-callout:none;-webkit-user-select:none;-webkit-text-size-adjust:none;} " + "a{color:white}" + "</style>" + "<body style=\"color:white;background-color:transparent;font-family:Helveticaneue;font-size:14px;margin:0px;line-height: 140%" + "\">" + article.getBody();
        html += "</body></html>";
        // The body is inserted as raw HTML, so its links become page links that the WebViewClient
        // above intercepts.
        this.webviewArticle.loadDataWithBaseURL("", html, "text/html", "UTF-8", null);

        // An empty form id skips the customer load, so no field rows are ever built for this
        // article.
        if (this.article.getFormulaire().getIdFormulaire().length() > 0) {
            this.formulaireLayout.setVisibility(View.VISIBLE);
            this.activity.showLoader(true);
            new LoadCustomerTask().startTask();
        }
    }

    /**
     * A null form leaves the field container untouched. Otherwise an email field is ensured, and
     * the previous rows are replaced by one row per field.
     */
    private void loadFormulaire(ZDFormulaire formulaire) {
        if (formulaire != null) {
            boolean hasEmail = false;

            // Only a field named exactly "email" counts; a field named "Email" would not stop the
            // extra one from being inserted.
            for (ZDChamp champ : formulaire.getChamps()) {
                if (champ.getNom().contentEquals("email")) {
                    hasEmail = true;
                    break;
                }
            }

            if (!hasEmail) {
                ZDChamp emailChamp = new ZDChamp();
                emailChamp.setNom("email");
                emailChamp.setType("text");
                emailChamp.setRegexp("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\\\.[A-Za-z]{2,64}");
                emailChamp.setRequired(true);

                // Inserting at index 0 shifts every other field by one in the same list that the
                // tags refer to. For example, a form whose fields were [Nom, Ville] becomes
                // [email, Nom, Ville], and Nom gets tag 1.
                formulaire.getChamps().add(0, emailChamp);
            }

            // Clears earlier rows so that a second call does not stack duplicates.
            this.formulaireContentLayout.removeAllViews();

            for (int i = 0; i < formulaire.getChamps().size(); i++) {
                ZDChamp champ = formulaire.getChamps().get(i);

                // A non-empty option list means the field is shown as a select row, not as a text
                // input.
                if (champ.getOptions().size() != 0) {
                    // 64dp row with a small side margin; its integer tag is the field index that
                    // envoyerAction reads back.
                    final RelativeLayout selectLayout = new RelativeLayout(this.activity);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SSUtils.getValueInDP(this.activity, 64));
                    layoutParams.setMargins(SSUtils.getValueInDP(this.activity, 2), SSUtils.getValueInDP(this.activity, 10), SSUtils.getValueInDP(this.activity, 2), 0);
                    selectLayout.setLayoutParams(layoutParams);
                    selectLayout.setTag(i);
                    this.formulaireContentLayout.addView(selectLayout);

                    // Transparent full-size button showing the selected option's name. Its
                    // "select_button" tag is how envoyerAction finds it inside the row.
                    final SSHelveticaNeueButton selectButton = new SSHelveticaNeueButton(this.activity);
                    selectButton.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    selectButton.setTag("select_button");
                    selectButton.setBackgroundColor(Color.TRANSPARENT);
                    selectButton.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    selectButton.setAllCaps(false);
                    selectButton.setTextColor(ContextCompat.getColor(this.activity, R.color.ss_color_light));
                    selectButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    selectLayout.addView(selectButton);

                    // Small grey caption at the top with the field name, plus " *" when the field
                    // is required.
                    final SSHelveticaNeueTextView selectTypeLabel = new SSHelveticaNeueTextView(this.activity);
                    RelativeLayout.LayoutParams selectTypeLabelLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    selectTypeLabelLayoutParams.setMargins(0, SSUtils.getValueInDP(this.activity, 4), 0, 0);
                    selectTypeLabel.setLayoutParams(selectTypeLabelLayoutParams);
                    selectTypeLabel.setTextColor(ContextCompat.getColor(this.activity, R.color.ss_mid_gray));
                    selectTypeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    selectTypeLabel.setText(champ.getNom() + (champ.isRequired() ? " *" : ""));
                    selectLayout.addView(selectTypeLabel);

                    // Hairline underline drawn 15dp above the row's bottom edge.
                    View selectUnderLine = new View(this.activity);
                    RelativeLayout.LayoutParams selectUnderLineLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SSUtils.getValueInDP(this.activity, 0.5f));
                    selectUnderLineLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    selectUnderLineLayoutParams.setMargins(0, 0, 0, SSUtils.getValueInDP(this.activity, 15));
                    selectUnderLine.setLayoutParams(selectUnderLineLayoutParams);
                    selectUnderLine.setBackgroundColor(ContextCompat.getColor(this.activity, R.color.ss_mid_gray));
                    selectLayout.addView(selectUnderLine);

                    // Collapse icon rotated 180 degrees at the bottom right, acting as a drop-down
                    // arrow.
                    ImageView selectArrowImageView = new ImageView(this.activity);
                    RelativeLayout.LayoutParams selectArrowImageViewLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    selectArrowImageViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    selectArrowImageViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    selectArrowImageViewLayoutParams.setMargins(0, 0, 0, SSUtils.getValueInDP(this.activity, 25));
                    selectArrowImageView.setLayoutParams(selectArrowImageViewLayoutParams);
                    selectArrowImageView.setImageResource(R.drawable.ss_navigation_collapse);
                    selectArrowImageView.setColorFilter(ContextCompat.getColor(this.activity, R.color.ss_mid_gray));
                    selectArrowImageView.setRotation(180);
                    selectLayout.addView(selectArrowImageView);

                    // Options are scanned in order, noting the first selectable one, and the scan
                    // stops at the first option flagged default or whose id equals the form's
                    // non-empty motif. With no match, the first selectable option is used, and
                    // with none selectable, position 0 stays. Example: [header(not selectable), A,
                    // B(default)] gives firstSelectable 1, stops at 2 and shows B; [header, A, B]
                    // with no default shows A.
                    int defaultOptionPosition = 0;
                    boolean hasDefault = false;
                    int firstSelectableOption = -1;

                    for (int j = 0; j < champ.getOptions().size(); j++) {
                        ZDOption option = champ.getOptions().get(j);

                        if (firstSelectableOption == -1 && option.getCanSelect())
                            firstSelectableOption = j;

                        if (option.getDefault() || (formulaire.getMotif().length() > 0 && formulaire.getMotif().contentEquals(option.getIdOption()))) {
                            defaultOptionPosition = j;
                            hasDefault = true;
                            break;
                        }
                    }

                    if (!hasDefault && firstSelectableOption != -1)
                        defaultOptionPosition = firstSelectableOption;

                    // Safe to index because this branch only runs when the option list is
                    // non-empty.
                    selectButton.setText(champ.getOptions().get(defaultOptionPosition).getNom());
                    // The picker writes the chosen name into this button, and envoyerAction maps
                    // that text back to an option value.
                    selectButton.setOnClickListener(v -> showSelectPicker(selectButton, champ));
                }
                else {
                    // 64dp text row with the field name as hint, plus " *" when the field is
                    // required; its tag is the field index.
                    SSFormEditText formEditText = new SSFormEditText(this.activity);
                    
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SSUtils.getValueInDP(this.activity, 64));
                    layoutParams.setMargins(0, SSUtils.getValueInDP(this.activity, 10), 0, 0);
                    formEditText.setLayoutParams(layoutParams);
                    formEditText.setTag(i);
                    formEditText.setHint(champ.getNom() + (champ.isRequired() ? " *" : ""));
                    this.formulaireContentLayout.addView(formEditText);

                    // Integer fields get a numeric keyboard. Date fields start with today's date
                    // and cannot take focus, so a tap opens a date picker instead of the keyboard.
                    if (champ.getType().contentEquals("integer"))
                        formEditText.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
                    else if (champ.getType().contentEquals("date")) {
                        formEditText.getEditText().setText(SSFormatters.string(this.activity, new Date(), SSFormattersTemplate.dMMMMyyyy));
                        formEditText.getEditText().setFocusable(false);

                        formEditText.getEditText().setOnClickListener(v -> {
                            SSUtils.hideKeyboard(SSServiceClientDetailFragment.this.activity);

                            Calendar calendar = Calendar.getInstance();

                            // The picker opens on the date currently shown in the field, parsed
                            // with the same dMMMMyyyy template used to write it. It falls back to
                            // now if the field is empty.
                            if (formEditText.getEditText().length() > 0)
                                calendar.setTime(SSFormatters.date(SSServiceClientDetailFragment.this.activity, formEditText.getEditText().getText().toString(), SSFormattersTemplate.dMMMMyyyy));
                            else
                                calendar.setTimeInMillis(System.currentTimeMillis());

                            // The same Calendar is updated and formatted back into the field in
                            // the display format, which envoyerAction later parses again.
                            DatePickerDialog.OnDateSetListener dateCallBack = (view, year, monthOfYear, dayOfMonth) -> {
                                calendar.set(Calendar.YEAR, year);
                                calendar.set(Calendar.MONTH, monthOfYear);
                                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                formEditText.getEditText().setText(SSFormatters.string(SSServiceClientDetailFragment.this.activity, calendar.getTime(), SSFormattersTemplate.dMMMMyyyy));
                            };

                            DatePickerDialog datePickerDialog = new DatePickerDialog(SSServiceClientDetailFragment.this.activity, R.style.CustomDatePickerDialog, dateCallBack, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                            // Dates after the present moment cannot be chosen.
                            datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                            datePickerDialog.show();
                        });
                    }

                    // Only the row at the last index gets Done and the others get Next. When the
                    // last field is a select row, every text row gets Next.
                    if (i == formulaire.getChamps().size() - 1)
                        formEditText.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
                    else
                        formEditText.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);

                    // Prefills by exact field name from the customer JSON. Account comes from the
                    // nested NeolaneParams object, and phone, last name, first name and email come
                    // from top-level keys. customer is non-null here because loadFormulaire only
                    // runs after a successful load.
                    if (champ.getNom().contentEquals("Identifiant Come In")) {
                        JSONObject neolaneParam = SSJSONUtils.getJSONObject(this.customer, "NeolaneParams");

                        if (neolaneParam != null) {
                            String account = SSJSONUtils.getStringValue(neolaneParam, "account");
                            formEditText.getEditText().setText(account);
                        }
                    }
                    else if (champ.getNom().contentEquals("Numéro de téléphone"))
                        formEditText.getEditText().setText(SSJSONUtils.getStringValue(this.customer, "phone"));
                    else if (champ.getNom().contentEquals("Code postal") || champ.getNom().contentEquals("Ville")) {
                        // Postal code and city are left empty
                    }
                    else if (champ.getNom().contentEquals("Nom"))
                        formEditText.getEditText().setText(SSJSONUtils.getStringValue(this.customer, "lastname"));
                    else if (champ.getNom().contentEquals("Prénom"))
                        formEditText.getEditText().setText(SSJSONUtils.getStringValue(this.customer, "firstname"));
                    else if (champ.getNom().contentEquals("email"))
                        formEditText.getEditText().setText(SSJSONUtils.getStringValue(this.customer, "email"));

                    // Subject-type rows are built but hidden. envoyerAction skips them in the
                    // required check but still sends their text.
                    if (champ.getType().contentEquals("subject"))
                        formEditText.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Labels sit at their option's position. Selectable entries are indented with "    - ", so
     * non-selectable ones read as group headers.
     */
    private void showSelectPicker(Button selectButton, ZDChamp champ) {
        CharSequence[] charSequence = new CharSequence[champ.getOptions().size()];

        for (ZDOption option : champ.getOptions()) {
            if (option.getCanSelect())
                charSequence[champ.getOptions().indexOf(option)] = "    - " + option.getNom();
            else
                charSequence[champ.getOptions().indexOf(option)] = option.getNom();
        }

        AlertDialog.Builder popDialog = new AlertDialog.Builder(this.activity);
        // Picking a non-selectable entry reopens the picker instead of changing the button, so
        // only selectable names can end up on it.
        popDialog.setItems(charSequence, (dialog, which) -> {
            if (champ.getOptions().get(which).getCanSelect())
                selectButton.setText(champ.getOptions().get(which).getNom());
            else
                showSelectPicker(selectButton, champ);
        });

        popDialog.create().show();
    }

    /**
     * Hands a picked image to the form. The row shows the fixed label "file.jpg" instead of the
     * real name, and the URI is only read when the form is submitted.
     */
    public void loadPhotoUri(Uri uri) {
        this.fileUri = uri;
        this.formulaireFichierLayout.setVisibility(View.VISIBLE);
        this.formulaireTelechargezButton.setVisibility(View.GONE);
        this.formulaireFichierTextView.setText("file.jpg");
    }

    /**
     * Reveals the form and scrolls to it. The scroll is posted so it runs after layout, when getY
     * is valid. Target is web view height plus the form's Y plus getValueInDP(80); for example,
     * 600 + 40 + 160 scrolls to 800.
     */
    public void formulaireAction() {
        this.formulaireRootContentLayout.setVisibility(View.VISIBLE);
        this.formulaireRootContentLayout.post(() -> this.scrollView.smoothScrollTo(0, this.webviewArticle.getHeight() + (int) this.formulaireRootContentLayout.getY() + SSUtils.getValueInDP(this.activity, 80)));
        SSTracking.trackEvent(this.activity, "compte", "aide", "oui", "compte/aide/contact");
    }

    public void onClickTelechargezAction() {
        // Goes through the permissions dispatcher instead of calling telechargezAction directly,
        // so the cropper opens only after the permission check. onRequestPermissionsResult
        // forwards the answer back to it.
        SSServiceClientDetailFragmentPermissionsDispatcher.telechargezActionWithPermissionCheck(this);
    }

    /**
     * Delete clears the URI and brings back the upload button. Modify reopens the cropper through
     * the same permission check, and the new image replaces the old one when loadPhotoUri is
     * called again.
     */
    public void fichierAction() {
        AlertDialog dialog = new AlertDialog.Builder(this.activity).create();
        dialog.setMessage(getResources().getString(R.string.modifier_le_fichier));
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, this.getString(R.string.supprimer), (dialog1, which) -> {
            SSServiceClientDetailFragment.this.fileUri = null;
            SSServiceClientDetailFragment.this.formulaireFichierLayout.setVisibility(View.GONE);
            SSServiceClientDetailFragment.this.formulaireTelechargezButton.setVisibility(View.VISIBLE);
        });
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, this.getString(R.string.modifier), (dialog12, which) -> {
            SSServiceClientDetailFragmentPermissionsDispatcher.telechargezActionWithPermissionCheck(SSServiceClientDetailFragment.this);
        });

        dialog.show();
    }

    /**
     * Hides the keyboard, then makes two passes over the rows. The first pass only validates text
     * rows: a required, non-subject, empty one shows an alert, is tracked, and stops submission.
     * Select rows always show an option name, so they are not checked.
     */
    public void envoyerAction() {
        SSUtils.hideKeyboard(this.activity);

        for (int i = 0; i < this.formulaireContentLayout.getChildCount(); i++) {
            View childView = this.formulaireContentLayout.getChildAt(i);

            if (childView instanceof SSFormEditText) {
                SSFormEditText editText = (SSFormEditText) childView;
                int position = (int) editText.getTag();
                ZDChamp champ = this.article.getFormulaire().getChamps().get(position);

                if (champ.isRequired() && !champ.getType().contentEquals("subject") && editText.getEditText().getText().length() == 0) {
                    this.activity.showAlertDialog(this.getString(R.string.envoi_des_donnees_impossible), this.getString(R.string.tous_les_champs_obligatoires_doivent_etre_renseignes), this.getString(R.string.ok), null);
                    SSTracking.trackEvent(this.activity, "erreur", this.getString(R.string.envoi_des_donnees_impossible), this.getString(R.string.tous_les_champs_obligatoires_doivent_etre_renseignes), "compte/aide/contact");
                    return;
                }
            }
        }

        try {
            // The body starts with the raw form id and the URL-encoded article name as subject;
            // the fields follow in row order.
            final StringBuilder formData = new StringBuilder();
            formData.append("form_id=");
            formData.append(String.valueOf(this.article.getFormulaire().getIdFormulaire()));
            formData.append("&subject=");
            formData.append(URLEncoder.encode(this.article.getNom(), "utf-8"));

            for (int i = 0; i < this.formulaireContentLayout.getChildCount(); i++) {
                View childView = this.formulaireContentLayout.getChildAt(i);

                if (childView instanceof SSFormEditText) {
                    SSFormEditText editText = (SSFormEditText) childView;
                    int position = (int) editText.getTag();
                    ZDChamp champ = this.article.getFormulaire().getChamps().get(position);

                    // The email field is sent as "email" and every other field as "ticket_" plus
                    // its field id. For example, field id 123 with text "a b" appends
                    // "&ticket_123=a+b", since URLEncoder turns a space into "+".
                    if (champ.getNom().contentEquals("email"))
                        formData.append("&email=");
                    else {
                        formData.append("&ticket_");
                        formData.append(String.valueOf(champ.getIdChamp()));
                        formData.append("=");
                    }

                    // Dates are parsed back from the display format and sent in the yyyyMMdd
                    // template.
                    if (champ.getType().contentEquals("date")) {
                        Date date = SSFormatters.date(this.activity, editText.getEditText().getText().toString(), SSFormattersTemplate.dMMMMyyyy);
                        formData.append(URLEncoder.encode(SSFormatters.string(this.activity, date, SSFormattersTemplate.yyyyMMdd), "utf-8"));
                    }
                    else if (champ.getNom().contentEquals("Numéro de téléphone"))
                        formData.append(URLEncoder.encode(editText.getEditText().getText().toString().replace(" ", ""), "utf-8"));	//On supprime les espaces du numéro
                    else
                        formData.append(URLEncoder.encode(editText.getEditText().getText().toString(), "utf-8"));
                }
                else if (childView instanceof RelativeLayout) {
                    // The row's tag gives the field, and the button text is matched to the first
                    // option with the same name to get its value. With no match, an empty value is
                    // sent.
                    RelativeLayout relativeLayout = (RelativeLayout) childView;
                    SSHelveticaNeueButton selectButton = relativeLayout.findViewWithTag("select_button");
                    int position = (int) relativeLayout.getTag();
                    ZDChamp champ = this.article.getFormulaire().getChamps().get(position);
                    formData.append("&ticket_");
                    formData.append(String.valueOf(champ.getIdChamp()));
                    formData.append("=");

                    String selectedValue = "";

                    for (ZDOption option : champ.getOptions()) {
                        if (option.getNom().contentEquals(selectButton.getText().toString())) {
                            selectedValue = option.getValeur();
                            break;
                        }
                    }

                    formData.append(URLEncoder.encode(selectedValue, "utf-8"));
                }
            }

            // With an attachment, the file is uploaded first. A reply whose "id_image" is
            // non-empty adds that id to the body and starts the submission. An empty id, any
            // exception while reading the reply, or a network failure hides the loader and shows
            // the attachment-size alert instead.
            if (this.fileUri != null && this.fileUri.getPath() != null) {
                File file = new File(this.fileUri.getPath());

                this.activity.showLoader(true);

                // formData is captured by the callback, so the image id is appended to the same
                // builder after the upload returns.
                SSWebServices.zendeskUpload(this.activity, file, new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        String result = null;

                        if (response.isSuccessful())
                            result = response.body();

                        try {
                            String idImage = SSJSONUtils.getStringValue(new JSONObject(result), "id_image");

                            if (idImage.length() > 0) {
                                formData.append("&id_image=");
                                formData.append(idImage);

                                final ZendeskTask task = new ZendeskTask();
                                task.setFormData(formData.toString());
                                task.startTask();
                            }
                            else {
                                SSServiceClientDetailFragment.this.activity.showLoader(false);
                                SSServiceClientDetailFragment.this.activity.showAlertDialog(SSServiceClientDetailFragment.this.getString(R.string.envoi_de_la_piece_jointe_impossible), SSServiceClientDetailFragment.this.getString(R.string.veuillez_verifier_que_le_fichier_n_est_pas_trop_volumineux), SSServiceClientDetailFragment.this.getString(R.string.ok), null);
                                SSTracking.trackEvent(SSServiceClientDetailFragment.this.activity, "erreur", SSServiceClientDetailFragment.this.getString(R.string.envoi_de_la_piece_jointe_impossible), SSServiceClientDetailFragment.this.getString(R.string.veuillez_verifier_que_le_fichier_n_est_pas_trop_volumineux), "compte/aide/contact");
                            }
                        }
                        catch (Exception e) {
                            SSServiceClientDetailFragment.this.activity.showLoader(false);
                            SSServiceClientDetailFragment.this.activity.showAlertDialog(SSServiceClientDetailFragment.this.getString(R.string.envoi_de_la_piece_jointe_impossible), SSServiceClientDetailFragment.this.getString(R.string.veuillez_verifier_que_le_fichier_n_est_pas_trop_volumineux), SSServiceClientDetailFragment.this.getString(R.string.ok), null);
                            SSTracking.trackEvent(SSServiceClientDetailFragment.this.activity, "erreur", SSServiceClientDetailFragment.this.getString(R.string.envoi_de_la_piece_jointe_impossible), SSServiceClientDetailFragment.this.getString(R.string.veuillez_verifier_que_le_fichier_n_est_pas_trop_volumineux), "compte/aide/contact");
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        SSServiceClientDetailFragment.this.activity.showLoader(false);
                        SSServiceClientDetailFragment.this.activity.showAlertDialog(SSServiceClientDetailFragment.this.getString(R.string.envoi_de_la_piece_jointe_impossible), SSServiceClientDetailFragment.this.getString(R.string.veuillez_verifier_que_le_fichier_n_est_pas_trop_volumineux), SSServiceClientDetailFragment.this.getString(R.string.ok), null);
                        SSTracking.trackEvent(SSServiceClientDetailFragment.this.activity, "erreur", SSServiceClientDetailFragment.this.getString(R.string.envoi_de_la_piece_jointe_impossible), SSServiceClientDetailFragment.this.getString(R.string.veuillez_verifier_que_le_fichier_n_est_pas_trop_volumineux), "compte/aide/contact");
                    }
                });
            }
            else {
                // Without an attachment, the body is submitted directly.
                this.activity.showLoader(true);
                final ZendeskTask task = new ZendeskTask();
                task.setFormData(formData.toString());
                task.startTask();
            }
        }
        catch (Exception e) {
            this.activity.showAlertDialog(this.getString(R.string.envoi_des_donnees_impossible), this.getString(R.string.veuillez_reessayer_ulterieurement), this.getString(R.string.ok), null);
            SSTracking.trackEvent(this.activity, "erreur", this.getString(R.string.envoi_des_donnees_impossible), this.getString(R.string.veuillez_reessayer_ulterieurement), "compte/aide/contact");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The superclass runs first, then the dispatcher gets the grant results so it can open the
        // cropper or skip it.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SSServiceClientDetailFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    /**
     * Opens the image cropper to pick the attachment.
     */
    public void telechargezAction() {
        // The cropper is started on the host activity, so its result goes to the activity and not
        // to this fragment; loadPhotoUri is the public method for passing the picked image back.
        CropImage.activity().start(this.activity);
    }

    @Override
    public boolean isChildren() {
        return true;
    }

    public void setSection(ZDSection section) {
        // Must be called before construct; reloadDatas reads it straight away.
        this.section = section;
    }

    /**
     * Fetches the customer in the background and, on completion, builds the form or hides it.
     */
    private class LoadCustomerTask extends SSAsyncTask {

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Any exception leaves customer null, which onPostExecute treats as a failed load.
                SSServiceClientDetailFragment.this.customer = SSWebServices.customer(SSServiceClientDetailFragment.this.activity);
            }
            catch (Exception e) {
                SSServiceClientDetailFragment.this.customer = null;
            }

            return super.doInBackground(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // The loader opened by reloadDatas is closed before either outcome.
            SSServiceClientDetailFragment.this.activity.showLoader(false);

            // Without a customer the loader still closes, the form is hidden and an alert asks to
            // retry later.
            if (SSServiceClientDetailFragment.this.customer != null)
                SSServiceClientDetailFragment.this.loadFormulaire(SSServiceClientDetailFragment.this.article.getFormulaire());
            else {
                SSServiceClientDetailFragment.this.formulaireLayout.setVisibility(View.GONE);
                SSServiceClientDetailFragment.this.activity.showAlertDialog(SSServiceClientDetailFragment.this.getString(R.string.envoi_des_donnees_impossible), SSServiceClientDetailFragment.this.getString(R.string.veuillez_reessayer_ulterieurement), SSServiceClientDetailFragment.this.getString(R.string.ok), null);
            }
        }
    }

    /**
     * Posts the prepared body in the background and maps the reply to an alert. setFormData must
     * be called before startTask.
     */
    private class ZendeskTask extends SSAsyncTask {
        private String formData;
        /**
         * Typed as Object because the service may reply with a JSONArray or a JSONObject, and each
         * is handled differently below.
         */
        private Object zendesk;

        private void setFormData(String formData) {
            this.formData = formData;
        }

        @Override
        protected Void doInBackground(Void... args) {
            try {
                // Any exception leaves the reply null, which ends in the generic retry alert.
                this.zendesk = SSWebServices.zendesk(SSServiceClientDetailFragment.this.activity, this.formData);
            }
            catch (Exception e) {
                this.zendesk = null;
            }

            return super.doInBackground(args);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // The loader shown before submission is closed first, whatever the outcome.
            SSServiceClientDetailFragment.this.activity.showLoader(false);

            // Success only when the reply is a JSONArray of exactly two elements: it shows a
            // confirmation titled with the form name and navigates back. A JSONObject with a
            // non-empty "error" shows that text, although tracking records the generic message.
            // Any other array length, object, type or null gives the generic retry alert.
            if (this.zendesk != null) {
                if (this.zendesk instanceof JSONArray) {
                    if (((JSONArray) this.zendesk).length() == 2) {
                        SSServiceClientDetailFragment.this.activity.showAlertDialog(SSServiceClientDetailFragment.this.article.getFormulaire().getNom(), SSServiceClientDetailFragment.this.getString(R.string.votre_message_a_bien_ete_pris_en_compte), SSServiceClientDetailFragment.this.getString(R.string.ok), null);
                        SSServiceClientDetailFragment.this.activity.back(true);
                    }
                    else {
                        SSServiceClientDetailFragment.this.activity.showAlertDialog(SSServiceClientDetailFragment.this.getString(R.string.envoi_des_donnees_impossible), SSServiceClientDetailFragment.this.getString(R.string.veuillez_reessayer_ulterieurement), SSServiceClientDetailFragment.this.getString(R.string.ok), null);
                        SSTracking.trackEvent(SSServiceClientDetailFragment.this.activity, "erreur", SSServiceClientDetailFragment.this.getString(R.string.envoi_des_donnees_impossible), SSServiceClientDetailFragment.this.getString(R.string.veuillez_reessayer_ulterieurement), "compte/aide/contact");
                    }
                }
                else if (this.zendesk instanceof JSONObject) {
                    final String error = SSJSONUtils.getStringValue((JSONObject) this.zendesk, "error");

                    if (error.length() > 0) {
                        SSServiceClientDetailFragment.this.activity.showAlertDialog(SSServiceClientDetailFragment.this.getString(R.string.envoi_des_donnees_impossible), error, SSServiceClientDetailFragment.this.getString(R.string.ok), null);
                        SSTracking.trackEvent(SSServiceClientDetailFragment.this.activity, "erreur", SSServiceClientDetailFragment.this.getString(R.string.envoi_des_donnees_impossible), SSServiceClientDetailFragment.this.getString(R.string.veuillez_reessayer_ulterieurement), "compte/aide/contact");
                    }
                    else {
                        SSServiceClientDetailFragment.this.activity.showAlertDialog(SSServiceClientDetailFragment.this.getString(R.string.envoi_des_donnees_impossible), SSServiceClientDetailFragment.this.getString(R.string.veuillez_reessayer_ulterieurement), SSServiceClientDetailFragment.this.getString(R.string.ok), null);
                        SSTracking.trackEvent(SSServiceClientDetailFragment.this.activity, "erreur", SSServiceClientDetailFragment.this.getString(R.string.envoi_des_donnees_impossible), SSServiceClientDetailFragment.this.getString(R.string.veuillez_reessayer_ulterieurement), "compte/aide/contact");
                    }
                }
                else {
                    SSServiceClientDetailFragment.this.activity.showAlertDialog(SSServiceClientDetailFragment.this.getString(R.string.envoi_des_donnees_impossible), SSServiceClientDetailFragment.this.getString(R.string.veuillez_reessayer_ulterieurement), SSServiceClientDetailFragment.this.getString(R.string.ok), null);
                    SSTracking.trackEvent(SSServiceClientDetailFragment.this.activity, "erreur", SSServiceClientDetailFragment.this.getString(R.string.envoi_des_donnees_impossible), SSServiceClientDetailFragment.this.getString(R.string.veuillez_reessayer_ulterieurement), "compte/aide/contact");
                }
            }
            else {
                SSServiceClientDetailFragment.this.activity.showAlertDialog(SSServiceClientDetailFragment.this.getString(R.string.envoi_des_donnees_impossible), SSServiceClientDetailFragment.this.getString(R.string.veuillez_reessayer_ulterieurement), SSServiceClientDetailFragment.this.getString(R.string.ok), null);
                SSTracking.trackEvent(SSServiceClientDetailFragment.this.activity, "erreur", SSServiceClientDetailFragment.this.getString(R.string.envoi_des_donnees_impossible), SSServiceClientDetailFragment.this.getString(R.string.veuillez_reessayer_ulterieurement), "compte/aide/contact");
            }
        }
    }
}
