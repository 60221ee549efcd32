/*
 * Shows one help section's article in a web view and, when that article has a form, builds the
 * form's inputs at runtime and posts the answers to the support web service. setSection must be
 * called first. construct then wires the views and calls reloadDatas, which loads the section's
 * article, renders its HTML and, if a customer is present, passes the form to loadFormulaire. Each
 * generated input is tagged with its field index so that envoyerAction can map views back to
 * fields when it validates and encodes them. A picked image is uploaded first and its id appended,
 * then ZendeskTask sends the form in the background and reports the outcome in a dialog.
 */
package com.ixdavan.common.account.support;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.TouchyWebView;
import com.ixdavan.common.custom.fonts.SofiaProButton;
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
import com.ixdavan.common.utils.SSFonts;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSFormattersTemplate;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.webservices.SSWebServices;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SupportDetailFragment extends SSFragmentParent {

    private ScrollView scrollView;
    private TextView titleLabelDetail;
    private TouchyWebView webviewArticle;
    private LinearLayout formulaireLayout;
    private LinearLayout formulaireRootContentLayout;
    private LinearLayout formulaireContentLayout;

    private LinearLayout formulaireFichierLayout;
    private TextView formulaireFichierTextView;
    private Button formulaireTelechargezButton;

    /**
     * Chosen help section. While it is null, reloadDatas leaves the screen empty.
     */
    private ZDSection section;
    /**
     * Article looked up from the section. envoyerAction and ZendeskTask read its form and name, so
     * they depend on reloadDatas having set it.
     */
    private ZDArticle article;

    /**
     * Image picked as an attachment, or null when there is none. envoyerAction uploads it before
     * sending whenever its path is non-null.
     */
    private Uri fileUri = null;

    /**
     * Must be set before reloadDatas runs (construct triggers it), because the section is read
     * only there.
     */
    public void setSection(ZDSection section)
    {
        this.section = section;
    }

    @Override
    protected String getNavigationBarTitle() {
        return activity.getString(R.string.besoin_d_aide);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_service_client_detail;
    }

    /**
     * Inflates the same layout that getViewLayout reports, without attaching it to the container.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_service_client_detail, container, false);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void construct(Bundle savedInstanceState) {

        // The views below cannot be found without the inflated root, so the whole setup is skipped
        // when it is missing.
        if(getView() == null) { return; }

        ImageButton backImageButton = getView().findViewById(R.id.backImageButton);

        scrollView = getView().findViewById(R.id.scrollView);
        titleLabelDetail = getView().findViewById(R.id.titleLabelDetail);

        webviewArticle = getView().findViewById(R.id.webviewArticle);

        formulaireLayout = getView().findViewById(R.id.formulaireLayout);
        formulaireRootContentLayout = getView().findViewById(R.id.formulaireRootContentLayout);
        formulaireContentLayout = getView().findViewById(R.id.formulaireContentLayout);
        formulaireFichierLayout = getView().findViewById(R.id.formulaireFichierLayout);
        formulaireFichierTextView = getView().findViewById(R.id.formulaireFichierTextView);
        formulaireTelechargezButton = getView().findViewById(R.id.formulaireTelechargezButton);
        Button formulaireButton = getView().findViewById(R.id.formulaireButton);
        Button formulaireEnvoyerButton = getView().findViewById(R.id.formulaireEnvoyerButton);

        backImageButton.setOnClickListener(v -> SupportDetailFragment.this.backAction());

        // JavaScript is enabled so that article bodies containing scripts run. The transparent
        // background lets the screen's own background show behind the page.
        webviewArticle.getSettings().setJavaScriptEnabled(true);
        webviewArticle.setBackgroundColor(Color.TRANSPARENT);
        webviewArticle.setWebChromeClient(new WebChromeClient());
        webviewArticle.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Only links into the app's base URL or the fixed site are checked against the
                // universal-link rules. The first rule whose matchAndConvert returns a non-empty
                // string opens that converted URL as an ACTION_VIEW intent and returns true, so
                // the web view does not load it. With no match, the link falls through to the
                // default handling.
                if (url.startsWith(SSUtils.getSSAppBaseUrl(activity)) || url.startsWith("https://www.restaurant.example")) {

                    // Rules are read fresh from the setup store on every intercepted link, so
                    // updated rules apply without rebuilding the client.
                    List<SSUniversalLink> universalLinks = SSSetupDAO.universalLinks(activity);
                    for(SSUniversalLink universalLink : universalLinks)
                    {
                        String universalLinkURLString = universalLink.matchAndConvert(url);
                        if(universalLinkURLString != null && !universalLinkURLString.isEmpty())
                        {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(universalLinkURLString));
                            startActivity(browserIntent);
                            return true;
                        }
                    }
                }
                else if(url.startsWith("ixdavan://"))
                {
                    // Links with the custom scheme prefix are handed to the system as an
                    // ACTION_VIEW intent so another component can handle them.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(browserIntent);
                }

                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        // Each listener only forwards to a fragment method. The upload button goes straight to the
        // permission-checked picker, while the file row first asks whether to delete or replace
        // the attachment.
        formulaireButton.setOnClickListener(v -> SupportDetailFragment.this.formulaireAction());
        formulaireTelechargezButton.setOnClickListener(v -> SupportDetailFragment.this.onClickTelechargezAction());
        formulaireFichierLayout.setOnClickListener(v -> SupportDetailFragment.this.fichierAction());
        formulaireEnvoyerButton.setOnClickListener(v -> SupportDetailFragment.this.envoyerAction());

        // Fills the title, article and form only after every static view has been found and wired.
        this.reloadDatas();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Hidden on every resume, not only at creation, so the full-screen layout is kept when
        // returning from the cropper activity or another screen.
        activity.showNavigationBar(false);
        activity.showFooter(false);

        SSTracking.trackScreen(activity, "compte", "aide", "aide/contact");
    }

    private void reloadDatas() {

        // Without a section the screen stays as inflated, with no title, article or form.
        if(section != null) {

            titleLabelDetail.setText(section.getNom());

            // The article found here is also where envoyerAction and ZendeskTask read the form,
            // its fields and the subject from.
            article = SSZendeskDAO.articleInSection(activity, section.getIdSection());

            // Wraps the article body in a full page that loads the bundled SofiaPro font from the
            // app assets, fixes the viewport to the device width with zoom disabled, and turns off
            // long-press callouts, text selection and automatic text resizing.
            String html = "<html>" +
                    "<head>" +
                    "<meta charset=\"utf-8\">" +
                    "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\">" +
                    "<style>@font-face { font-family: 'SofiaPro'; src: url('file:///android_asset/fonts/sofia_pro_regular.otf'); }" +
                    "body {" +
                    "   font-family: 'SofiaPro';" +
                    "   font-size: 16px;" +
                    "   color: #1B1A16;" +
                    "   background-color: transparent;" +
                    "   margin: 0;" +
                    "   line-height: 1.4;" +
                    "}" +
                    "a { color: #1B1A16; }" +
                    "* {-webkit-touch-callout:none;-webkit-user-select:none;-webkit-text-size-adjust:none;}" +
                    "</style>" +
                    "</head>" +
                    "<body>" + article.getBody() + "</body></html>";
            webviewArticle.loadDataWithBaseURL("", html, "text/html", "UTF-8", null);

            // An empty form id means the article has no contact form, so the form section stays
            // hidden.
            if(!article.getFormulaire().getIdFormulaire().isEmpty()) {
                formulaireLayout.setVisibility(View.VISIBLE);

                // The form section becomes visible either way, but its inputs are built only when
                // a customer object is available to prefill them.
                if(SSGeolocation.shared().getCustomer() != null) {
                    loadFormulaire(article.getFormulaire());
                }
            }
        }
    }

    private void backAction() {
        activity.back(true);
    }

    /**
     * Rebuilds formulaireContentLayout from the form's fields. Fields without options become
     * styled EditTexts, and fields with options become tappable select rows. Each view's tag is
     * its index in getChamps(). envoyerAction later looks that index up in
     * article.getFormulaire().getChamps(), so the two lists must match in order and length.
     */
    private void loadFormulaire(ZDFormulaire formulaire)
    {
        if(formulaire == null)
        {
            return;
        }

        JSONObject customer = SSGeolocation.shared().getCustomer();

        // Looks for a field whose name is exactly email. If none exists, one is created below so
        // that every form sends an address.
        boolean createdEmailField = false;
        for(ZDChamp champ : formulaire.getChamps())
        {
            if(champ.getNom().contentEquals("email"))
            {
                createdEmailField = true;
                break;
            }
        }

        if(!createdEmailField)
        {
            // The added email field is required, plain text and inserted at position 0. It
            // therefore becomes the first input with tag 0, and every other field's index shifts
            // up by one.
            ZDChamp emailField = new ZDChamp();
            emailField.setNom("email");
            emailField.setType("text");
            emailField.setRegexp("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\\\.[A-Za-z]{2,64}");
            emailField.setRequired(true);
            formulaire.getChamps().add(0, emailField);
        }

        // Clears views from an earlier call so that fields are not doubled when the form is loaded
        // again.
        formulaireContentLayout.removeAllViews();

        for(int i = 0; i < formulaire.getChamps().size(); i++)
        {
            ZDChamp zdChamp = formulaire.getChamps().get(i);

            // A field with no options is rendered as free text. Any options turn it into a select
            // row in the else branch.
            if(zdChamp.getOptions().isEmpty()) {

                EditText nomEditText = new EditText(activity);
                // Text inputs and select rows share the same 54dp height and 16dp top margin, so
                // the rows line up in one column.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SSUtils.getValueInDP(activity, 54));
                layoutParams.setMargins(0, SSUtils.getValueInDP(activity, 16), 0, 0);
                nomEditText.setLayoutParams(layoutParams);
                // The tag stores the index into getChamps(). envoyerAction casts it back to int to
                // find this field's id, type and name.
                nomEditText.setTag(i);
                nomEditText.setPadding(SSUtils.getValueInDP(activity, 24), 0, SSUtils.getValueInDP(activity, 24), 0);
                nomEditText.setTypeface(SSFonts.getSofiaPro(activity));
                nomEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                nomEditText.setTextColor(ContextCompat.getColor(activity, R.color.text_default));
                nomEditText.setHintTextColor(ContextCompat.getColor(activity, R.color.text_secondary));
                // Required fields get a trailing asterisk; for example, a required field named Nom
                // shows the hint Nom *.
                nomEditText.setHint(zdChamp.getNom() + (zdChamp.isRequired() ? " *" : ""));
                formulaireContentLayout.addView(nomEditText);
                SSUtils.setCustomBackground(nomEditText, Color.TRANSPARENT, SSUtils.getValueInDP(activity, 24), SSUtils.getValueInDP(activity, 1), ContextCompat.getColor(activity, R.color.textfield_border_color));

                // Text is the baseline input type. Integer fields switch to the numeric keypad,
                // and date fields switch to a picker.
                nomEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                if (zdChamp.getType().contentEquals("integer")) {
                    nomEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
                else if (zdChamp.getType().contentEquals("date")) {
                    // Not focusable, so a tap reaches the click listener and opens the date picker
                    // instead of the keyboard.
                    nomEditText.setFocusable(false);
                    final EditText finalSettingsContentEditText = nomEditText;
                    nomEditText.setOnClickListener(view -> {
                        SSUtils.hideKeyboard(activity);

                        Calendar calendar = Calendar.getInstance();
                        // An existing value is parsed with the same template it was written with,
                        // so the picker reopens on the chosen day. An empty field starts at the
                        // current time.
                        if (finalSettingsContentEditText.length() > 0) {
                            String dateStr = finalSettingsContentEditText.getText().toString();
                            calendar.setTime(SSFormatters.date(activity, dateStr, SSFormattersTemplate.dMMMMyyyy));
                        } else {
                            calendar.setTimeInMillis(System.currentTimeMillis());
                        }

                        // The picker's month is zero-based, like Calendar.MONTH, so the three
                        // values are set as given and the result is formatted back into the
                        // display template.
                        DatePickerDialog.OnDateSetListener dateListener = (datePicker, year, month, day) -> {
                            calendar.set(Calendar.YEAR, year);
                            calendar.set(Calendar.MONTH, month);
                            calendar.set(Calendar.DAY_OF_MONTH, day);

                            finalSettingsContentEditText.setText(SSFormatters.string(activity, calendar.getTime(), SSFormattersTemplate.dMMMMyyyy));
                        };
                        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, R.style.CustomDatePickerDialog, dateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                        // Days after the current moment cannot be picked.
                        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                        datePickerDialog.show();
                    });
                }

                // The last field in the whole list gets Done and the rest get Next. The count
                // includes select fields, so when the last field is a select row, no text input
                // receives Done.
                if(i == formulaire.getChamps().size() - 1) {
                    nomEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                } else {
                    nomEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                }

                // Known field names are prefilled from the customer JSON. The Identifiant Come In
                // value comes from the account entry of a nested object and is left empty when
                // that object is absent.
                if(zdChamp.getNom().contentEquals("Identifiant Come In")) {
                    JSONObject state = SSJSONUtils.getJSONObject(customer, "NeolaneParams");
                    if(state != null) {
                        nomEditText.setText(SSJSONUtils.getStringValue(state, "account"));
                    }
                }
                else if(zdChamp.getNom().contentEquals("Numéro de téléphone")) {
                    nomEditText.setText(SSJSONUtils.getStringValue(customer, "phone"));
                }
                else if(zdChamp.getNom().contentEquals("Code postal") || zdChamp.getNom().contentEquals("Ville")) {
                    // not prefilled
                }
                else if(zdChamp.getNom().contentEquals("Nom")) {
                    // Nom, Prénom and email map to the customer's lastname, firstname and email
                    // entries. Code postal, Ville and any unlisted name start empty.
                    nomEditText.setText(SSJSONUtils.getStringValue(customer, "lastname"));
                }
                else if(zdChamp.getNom().contentEquals("Prénom")) {
                    nomEditText.setText(SSJSONUtils.getStringValue(customer, "firstname"));
                }
                else if(zdChamp.getNom().contentEquals("email")) {
                    nomEditText.setText(SSJSONUtils.getStringValue(customer, "email"));
                }

                // Subject-type fields are built and tagged but hidden. envoyerAction exempts them
                // from the required check but still sends their text.
                if(zdChamp.getType().contentEquals("subject")) {
                    nomEditText.setVisibility(View.GONE);
                }
            }
            else {
                // A select field is a bordered RelativeLayout holding a full-size transparent
                // button and a right-aligned arrow. The layout carries the field index tag, and
                // the button carries the select_button tag that envoyerAction uses to find it
                // again.
                RelativeLayout selectLayout = new RelativeLayout(activity);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SSUtils.getValueInDP(activity, 54));
                layoutParams.setMargins(0, SSUtils.getValueInDP(activity, 16), 0, 0);
                selectLayout.setLayoutParams(layoutParams);
                selectLayout.setTag(i);
                formulaireContentLayout.addView(selectLayout);
                SSUtils.setCustomBackground(selectLayout, Color.TRANSPARENT, SSUtils.getValueInDP(activity, 24), SSUtils.getValueInDP(activity, 1), ContextCompat.getColor(activity, R.color.textfield_border_color));

                Button selectButton = new SofiaProButton(activity);
                selectButton.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                selectButton.setPadding(SSUtils.getValueInDP(activity, 24), 0, 0, 0);
                selectButton.setTag("select_button");
                selectButton.setBackgroundColor(Color.TRANSPARENT);
                selectButton.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
                selectButton.setAllCaps(false);
                selectButton.setTextColor(ContextCompat.getColor(activity, R.color.text_default));
                selectButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                selectLayout.addView(selectButton);

                ImageView arrowImageView = new ImageView(activity);
                RelativeLayout.LayoutParams arrowLayoutParams = new RelativeLayout.LayoutParams(SSUtils.getValueInDP(activity, 24), SSUtils.getValueInDP(activity, 24));
                arrowLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                arrowLayoutParams.setMargins(0, SSUtils.getValueInDP(activity, 15), SSUtils.getValueInDP(activity, 16), 0);
                arrowImageView.setLayoutParams(arrowLayoutParams);
                arrowImageView.setScaleType(ImageView.ScaleType.CENTER);
                arrowImageView.setImageResource(R.drawable.ss_navigation_collapse);
                arrowImageView.setColorFilter(ContextCompat.getColor(activity, R.color.text_default));
                // The collapse icon is turned 180 degrees so it points the other way and acts as a
                // dropdown arrow.
                arrowImageView.setRotation(180);
                selectLayout.addView(arrowImageView);

                // Picks the option shown first. A default option, or one whose id equals the
                // form's motif, wins and stops the scan. Otherwise the first selectable option is
                // used, and failing that the first option. Example: for options [heading, B
                // selectable, C default], chooseIndex becomes 1, then C at 2 stops the loop, so
                // the index is 2. Without a default it would be 1.
                boolean isDefault = false;
                int defaultIndex = 0;
                int chooseIndex = -1;
                for(int x = 0; x < zdChamp.getOptions().size(); x++) {
                    ZDOption zdOption = zdChamp.getOptions().get(x);

                    if(chooseIndex == -1 && zdOption.getCanSelect()) {
                        chooseIndex = x;
                    }

                    if (zdOption.getDefault() || (!formulaire.getMotif().isEmpty() && formulaire.getMotif().contentEquals(zdOption.getIdOption()))) {
                        isDefault = true;
                        defaultIndex = x;
                        break;
                    }
                }

                // Index 0 is used only when no option is default or selectable. The option list is
                // never empty here, because empty lists took the text branch.
                int index = isDefault ? defaultIndex : (chooseIndex != -1 ? chooseIndex : 0);
                selectButton.setText(zdChamp.getOptions().get(index).getNom());

                selectButton.setOnClickListener((v) -> SupportDetailFragment.this.showSelectPicker(selectButton, zdChamp));
            }
        }
    }

    /**
     * Lists every option and indents the selectable ones with a dash, so the others read as
     * headings. Choosing a heading reopens the picker instead of changing the button, so after a
     * user choice the button only shows a selectable option.
     */
    private void showSelectPicker(Button button, ZDChamp champ) {

        CharSequence[] items = new CharSequence[champ.getOptions().size()];
        for(ZDOption zdOption : champ.getOptions()) {
            if(zdOption.getCanSelect()) {
                // Each slot is found with indexOf, so items keeps the order of getOptions() and
                // the dialog's item position maps straight back to the option in the click
                // handler.
                items[champ.getOptions().indexOf(zdOption)] = "    " + "-" + " " + zdOption.getNom();
            }
            else {
                items[champ.getOptions().indexOf(zdOption)] = zdOption.getNom();
            }
        }

        AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
        builder1.setItems(items, (dialog, item) -> {
            // The selected name becomes the button text. envoyerAction maps that text back to the
            // option's value, so the option names must be distinct for the right value to be sent.
            if(champ.getOptions().get(item).getCanSelect()) {
                String selectedText = champ.getOptions().get(item).getNom();
                button.setText(selectedText);
            }
            else {
                SupportDetailFragment.this.showSelectPicker(button, champ);
            }
        });
        builder1.create().show();
    }

    /**
     * Records the picked image and swaps the upload button for the file row. The row always reads
     * file.jpg, whatever the file's real name is.
     */
    public void loadPhotoUri(Uri uri) {

        this.fileUri = uri;

        formulaireFichierLayout.setVisibility(View.VISIBLE);
        formulaireTelechargezButton.setVisibility(View.GONE);
        formulaireFichierTextView.setText("file.jpg");
    }

    public void formulaireAction()
    {
        formulaireRootContentLayout.setVisibility(View.VISIBLE);
        // Posted so that the scroll runs after the newly visible form has been laid out and has a
        // real Y. The target is the article height plus the form's offset plus 80dp; for example,
        // 600px + 40px + 160px = 800px when 80dp is 160px.
        formulaireRootContentLayout.post(() -> scrollView.smoothScrollTo(0, (webviewArticle.getHeight() + (int)formulaireRootContentLayout.getY()) + SSUtils.getValueInDP(activity, 80)));

        SSTracking.trackEvent(activity, "compte", "aide", "oui", "compte/aide/contact");
    }

    public void onClickTelechargezAction()
    {
        // Goes through the permissions dispatcher, which calls telechargezAction only once read
        // access to external storage is granted.
        SupportDetailFragmentPermissionsDispatcher.telechargezActionWithPermissionCheck(SupportDetailFragment.this);
    }

    /**
     * Offered while a file is attached. The negative button drops the file and restores the upload
     * button, and the positive button starts the permission-checked picker again to replace it.
     */
    public void fichierAction()
    {
        AlertDialog alertDialog = new AlertDialog.Builder(activity).create();

        alertDialog.setMessage(this.getResources().getString(R.string.modifier_le_fichier));

        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.supprimer), (dialog, which) -> {

            SupportDetailFragment.this.fileUri = null;
            formulaireFichierLayout.setVisibility(View.GONE);
            formulaireTelechargezButton.setVisibility(View.VISIBLE);
        });

        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.modifier), (dialog, which) -> {

            SupportDetailFragmentPermissionsDispatcher.telechargezActionWithPermissionCheck(SupportDetailFragment.this);
        });

        alertDialog.show();
    }

    public void envoyerAction()
    {
        SSUtils.hideKeyboard(activity);

        // This first pass only validates text inputs. The first failure shows an alert, logs an
        // error event and returns before anything is built or sent. Select rows always show an
        // option, so they are not checked.
        for(int i = 0; i < formulaireContentLayout.getChildCount(); i++) {
            View child = formulaireContentLayout.getChildAt(i);
            if(child instanceof EditText) {
                EditText editText = (EditText) child;
                int index = (int) editText.getTag();
                ZDChamp champ = article.getFormulaire().getChamps().get(index);
                // A description must be empty or at least 15 characters. For example, 10
                // characters fails here, while 0 passes this check and is left to the
                // required-field test below.
                if(champ.getType().contentEquals("description") && editText.getText().length() > 0  && editText.getText().length() < 15) {

                    String title = getString(R.string.envoi_des_donnees_impossible);
                    String message = getString(R.string.votre_description_doit_etre_complete);
                    String positiveTitle = getString(R.string.ok);
                    activity.showAlertDialog(title, message, positiveTitle, null);

                    SSTracking.trackEvent(activity, "erreur", getString(R.string.envoi_des_donnees_impossible), getString(R.string.tous_les_champs_obligatoires_doivent_etre_renseignes), "compte/aide/contact");
                    return;
                }

                // Hidden subject fields are exempt because the user cannot fill them.
                if(champ.isRequired() && !champ.getType().contentEquals("subject") && editText.getText().length() == 0)
                {
                    String title = getString(R.string.envoi_des_donnees_impossible);
                    String message = getString(R.string.tous_les_champs_obligatoires_doivent_etre_renseignes);
                    String positiveTitle = getString(R.string.ok);
                    activity.showAlertDialog(title, message, positiveTitle, null);

                    SSTracking.trackEvent(activity, "erreur", getString(R.string.envoi_des_donnees_impossible), getString(R.string.tous_les_champs_obligatoires_doivent_etre_renseignes), "compte/aide/contact");
                    return;
                }
            }
        }

        try {
            // Builds a URL-encoded form body: the form id, the article name as subject, then one
            // pair per input in display order, for example
            // form_id=12&subject=Aide&email=a%40b.c&ticket_34=Paris.
            StringBuilder formData = new StringBuilder();

            formData.append("form_id=");
            formData.append(String.valueOf(article.getFormulaire().getIdFormulaire()));
            formData.append("&subject=");
            formData.append(URLEncoder.encode(article.getNom(), "utf-8"));

            for(int i = 0; i < formulaireContentLayout.getChildCount(); i++) {
                View child = formulaireContentLayout.getChildAt(i);
                if(child instanceof EditText) {
                    EditText editText = (EditText) child;
                    int index = (int) editText.getTag();
                    ZDChamp champ = article.getFormulaire().getChamps().get(index);
                    // The email field, whether real or added in loadFormulaire, goes under the
                    // plain email key. Every other field is keyed ticket_ followed by its field
                    // id.
                    if(champ.getNom().contentEquals("email")) {
                        formData.append("&email=");
                    }
                    else {
                        formData.append("&ticket_");
                        formData.append(String.valueOf(champ.getIdChamp()));
                        formData.append("=");
                    }

                    // Dates are read back with the display template and resent in the yyyyMMdd
                    // template.
                    if(champ.getType().contentEquals("date")) {
                        Date dateRacine = SSFormatters.date(activity, editText.getText().toString(), SSFormattersTemplate.dMMMMyyyy);
                        String formattedDate = SSFormatters.string(activity, dateRacine, SSFormattersTemplate.yyyyMMdd);
                        formData.append(URLEncoder.encode(formattedDate, "utf-8"));
                    }
                    else if(champ.getNom().contentEquals("Numéro de téléphone")) {
                        // Spaces are stripped from the phone number before encoding, so 06 12 34
                        // is sent as 061234.
                        String phone = editText.getText().toString().replace(" ", "");
                        formData.append(URLEncoder.encode(phone, "utf-8"));
                    }
                    else {
                        formData.append(URLEncoder.encode(editText.getText().toString(), "utf-8"));
                    }
                }
                else if(child instanceof RelativeLayout) {
                    RelativeLayout selectLayout = (RelativeLayout) child;

                    // The button is found by its tag, and its displayed text is mapped back to the
                    // matching option's value. If no option name matches, an empty value is sent.
                    Button selectButton = (Button) selectLayout.findViewWithTag("select_button");

                    int index = (int) selectLayout.getTag();
                    ZDChamp champ = article.getFormulaire().getChamps().get(index);

                    formData.append("&ticket_");
                    formData.append(String.valueOf(champ.getIdChamp()));
                    formData.append("=");

                    String value = "";
                    for(ZDOption option : champ.getOptions()) {
                        if(option.getNom().contentEquals(selectButton.getText().toString())) {
                            value = option.getValeur();
                            break;
                        }
                    }

                    formData.append(URLEncoder.encode(value, "utf-8"));
                }
            }

            // With an attachment, the upload runs first and the form is sent only from its
            // callback, once the returned id_image can be appended. Without one, the form is sent
            // at once.
            if(fileUri != null && fileUri.getPath() != null) {

                File file = new File(fileUri.getPath());

                activity.showLoader(true);

                // Both callbacks either start the send or hide the loader and show the attachment
                // error, so the loader shown above is never left visible by the upload.
                SSWebServices.zendeskUpload(activity, file, new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {

                        // A failed HTTP status leaves body null, which makes the JSONObject
                        // constructor throw and lands in the catch below with the attachment
                        // error.
                        String body = response.isSuccessful() ? response.body() : null;

                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            String id_image = SSJSONUtils.getStringValue(jsonObject, "id_image");
                            // An empty id_image counts as a failed upload, and the form is not
                            // sent.
                            if(!id_image.isEmpty()) {
                                formData.append("&id_image=");
                                formData.append(id_image);

                                // The id is appended to the same builder captured from
                                // envoyerAction before the full body is handed to a new task.
                                ZendeskTask zendeskTask = new ZendeskTask();
                                zendeskTask.setFormData(formData.toString());
                                zendeskTask.startTask();
                            }
                            else {
                                activity.showLoader(false);

                                String title = getString(R.string.envoi_de_la_piece_jointe_impossible);
                                String message = getString(R.string.veuillez_verifier_que_le_fichier_n_est_pas_trop_volumineux);
                                String positiveTitle = getString(R.string.ok);
                                activity.showAlertDialog(title, message, positiveTitle, null);

                                SSTracking.trackEvent(activity, "erreur", getString(R.string.envoi_de_la_piece_jointe_impossible), getString(R.string.veuillez_verifier_que_le_fichier_n_est_pas_trop_volumineux), "compte/aide/contact");
                            }
                        }
                        catch (Exception ex) {
                            activity.showLoader(false);

                            String title = getString(R.string.envoi_de_la_piece_jointe_impossible);
                            String message = getString(R.string.veuillez_verifier_que_le_fichier_n_est_pas_trop_volumineux);
                            String positiveTitle = getString(R.string.ok);
                            activity.showAlertDialog(title, message, positiveTitle, null);

                            SSTracking.trackEvent(activity, "erreur", getString(R.string.envoi_de_la_piece_jointe_impossible), getString(R.string.veuillez_verifier_que_le_fichier_n_est_pas_trop_volumineux), "compte/aide/contact");
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {

                        activity.showLoader(false);

                        String title = getString(R.string.envoi_de_la_piece_jointe_impossible);
                        String message = getString(R.string.veuillez_verifier_que_le_fichier_n_est_pas_trop_volumineux);
                        String positiveTitle = getString(R.string.ok);
                        activity.showAlertDialog(title, message, positiveTitle, null);

                        SSTracking.trackEvent(activity, "erreur", getString(R.string.envoi_de_la_piece_jointe_impossible), getString(R.string.veuillez_verifier_que_le_fichier_n_est_pas_trop_volumineux), "compte/aide/contact");
                    }
                });
            }
            else {
                // Shown here and hidden in ZendeskTask.onPostExecute once the reply arrives.
                activity.showLoader(true);

                ZendeskTask zendeskTask = new ZendeskTask();
                zendeskTask.setFormData(formData.toString());
                zendeskTask.startTask();
            }
        }
        catch (Exception ignored) {
            // Any exception while building the body or starting the request ends here with a retry
            // message, and nothing is sent.
            String title = getString(R.string.envoi_des_donnees_impossible);
            String message = getString(R.string.veuillez_reessayer_ulterieurement);
            String positiveTitle = getString(R.string.ok);
            activity.showAlertDialog(title, message, positiveTitle, null);

            SSTracking.trackEvent(activity, "erreur", getString(R.string.envoi_des_donnees_impossible), getString(R.string.veuillez_reessayer_ulterieurement), "compte/aide/contact");
        }
    }


    /**
     * Opens the image-cropping library's activity from the host activity, so the result is
     * delivered to that activity rather than to this fragment.
     */
    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    public void telechargezAction() {
        CropImage.activity().start(activity);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the dispatcher so that a granted request continues into
        // telechargezAction.
        SupportDetailFragmentPermissionsDispatcher.onRequestPermissionsResult(SupportDetailFragment.this, requestCode, grantResults);
    }

    @Override
    public boolean isChildren() {
        return true;
    }

    /**
     * Sends the form body off the main thread and reports the outcome afterwards. envoyerAction
     * creates a new task for every send and sets formData before starting it.
     */
    private class ZendeskTask extends SSAsyncTask
    {
        /**
         * Raw service reply, or null if the call threw. Its type decides which message
         * onPostExecute shows.
         */
        private Object zendesk;

        private String formData;

        private void setFormData(String formData)
        {
            this.formData = formData;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {

                // Any exception from the call is swallowed and recorded as a null reply, which
                // onPostExecute reports with the retry message.
                zendesk = SSWebServices.zendesk(activity, formData);
            }
            catch (Exception ignored) {
                zendesk = null;
            }
            // Returns the base class's result once the reply is stored.
            return super.doInBackground(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // The loader shown before sending is hidden on every outcome.
            activity.showLoader(false);

            if(zendesk != null)
            {
                if(zendesk instanceof JSONArray)
                {
                    JSONArray jsonArray = (JSONArray) zendesk;

                    // Only a two-element array counts as success. It shows the form name with a
                    // confirmation and leaves the screen. Any other length shows the generic retry
                    // message.
                    if(jsonArray.length() == 2)
                    {
                        SupportDetailFragment.this.activity.showAlertDialog(article.getFormulaire().getNom(), SupportDetailFragment.this.getString(R.string.votre_message_a_bien_ete_pris_en_compte), SupportDetailFragment.this.getString(R.string.ok), null);
                        SupportDetailFragment.this.activity.back(true);
                    }
                    else
                    {
                        String title = getString(R.string.envoi_des_donnees_impossible);
                        String message = getString(R.string.veuillez_reessayer_ulterieurement);
                        String positiveTitle = getString(R.string.ok);
                        activity.showAlertDialog(title, message, positiveTitle, null);

                        SSTracking.trackEvent(activity, "erreur", getString(R.string.envoi_des_donnees_impossible), getString(R.string.veuillez_reessayer_ulterieurement), "compte/aide/contact");
                    }
                }
                else if(zendesk instanceof JSONObject)
                {
                    JSONObject jsonObject = (JSONObject) zendesk;
                    String error = SSJSONUtils.getStringValue(jsonObject, "error");
                    // A non-empty error string from the service is shown as the alert message
                    // itself, instead of the generic text.
                    if(!error.isEmpty())
                    {
                        String title = getString(R.string.envoi_des_donnees_impossible);
                        String positiveTitle = getString(R.string.ok);
                        activity.showAlertDialog(title, error, positiveTitle, null);

                        SSTracking.trackEvent(activity, "erreur", getString(R.string.envoi_des_donnees_impossible), getString(R.string.veuillez_reessayer_ulterieurement), "compte/aide/contact");
                    }
                    else
                    {
                        String title = getString(R.string.envoi_des_donnees_impossible);
                        String message = getString(R.string.veuillez_reessayer_ulterieurement);
                        String positiveTitle = getString(R.string.ok);
                        activity.showAlertDialog(title, message, positiveTitle, null);

                        SSTracking.trackEvent(activity, "erreur", getString(R.string.envoi_des_donnees_impossible), getString(R.string.veuillez_reessayer_ulterieurement), "compte/aide/contact");
                    }
                }
                else
                {
                    // Any other reply type falls back to the retry message, as a null reply does
                    // below.
                    String title = getString(R.string.envoi_des_donnees_impossible);
                    String message = getString(R.string.veuillez_reessayer_ulterieurement);
                    String positiveTitle = getString(R.string.ok);
                    activity.showAlertDialog(title, message, positiveTitle, null);

                    SSTracking.trackEvent(activity, "erreur", getString(R.string.envoi_des_donnees_impossible), getString(R.string.veuillez_reessayer_ulterieurement), "compte/aide/contact");
                }
            }
            else
            {
                String title = getString(R.string.envoi_des_donnees_impossible);
                String message = getString(R.string.veuillez_reessayer_ulterieurement);
                String positiveTitle = getString(R.string.ok);
                activity.showAlertDialog(title, message, positiveTitle, null);

                SSTracking.trackEvent(activity, "erreur", getString(R.string.envoi_des_donnees_impossible), getString(R.string.veuillez_reessayer_ulterieurement), "compte/aide/contact");
            }
        }
    }
}
