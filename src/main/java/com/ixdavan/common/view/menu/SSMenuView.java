/*
 * Builds a side menu inside the hosting BaseActivity: a header for the customer, a list of menu
 * entries loaded from SSCmsDAO, and a footer with language, country, sign-out, social links and
 * the app version. Tapping a row sends its deeplink down one of several paths chosen by its
 * target: PDFs open in a viewer, "_blank" links open in the default browser, "_top" links go
 * through an in-app landing deeplink, and the rest go through universal-link conversion, a
 * registration fragment or a direct deeplink intent. reloadCustomer sets the header and the
 * isConnected flag, and startAnim rebuilds the adapter and then the footer, so reloadCustomer must
 * run first for the sign-out row to match the sign-in state. Language listing, sign-out and
 * country change run in SSAsyncTask subclasses: web service calls happen in the background, and
 * the view and activity are updated afterwards. On the first layout pass the menu width is set
 * from its widest row and reported through OnMeasured.
 */
package com.ixdavan.common.view.menu;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.login.LoginManager;
import com.ixdavan.common.R;
import com.ixdavan.common.SSApplication;
import com.ixdavan.common.SSLocaleManager;
import com.ixdavan.common.account.AccountHomeFragment;
import com.ixdavan.common.account.mysushi.MySushiRegisterFragment;
import com.ixdavan.common.activities.BaseActivity;
import com.ixdavan.common.adapter.menu.SSMenuAdapter;
import com.ixdavan.common.models.commons.SSComeInStatus;
import com.ixdavan.common.models.commons.SSMenuItem;
import com.ixdavan.common.models.commons.SSUniversalLink;
import com.ixdavan.common.sqlite.SSCmsDAO;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSBusMessage;
import com.ixdavan.common.utils.SSCookieManager;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.webservices.SSWebServices;
import com.ixdavan.common.welcome.CountriesFragment;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class SSMenuView extends RelativeLayout {
    /**
     * The constructor casts the context to BaseActivity, so this view can only be inflated inside
     * a BaseActivity; any other context throws ClassCastException.
     */
    private final BaseActivity activity;

    private RelativeLayout mainRelativeMenu;
    private ListView menuListView;

    private ImageView menuHeaderLogoImageView;
    private TextView menuHeaderStatutTextView;
    private TextView menuHeaderAccountTextView;
    private TextView menuHeaderCagnotteTextView;
    private Button menuHeaderConnexionTextView;
    private View menuHeaderSeparatorView;

    private TextView footerDeconnexionTextView;
    private View footerDeconnexionSeparatorView;
    private TextView footerMenuLangueTextView;
    private ImageView footerMenuLangueArrowImageView;
    private TextView footerMenuPaysTextView;

    /**
     * Language codes from SSSetupDAO, refilled by reloadLangues; the language dialog builds its
     * choices from this list, so its indices match the dialog item indices.
     */
    private final List<String> langues = new ArrayList<>();

    /**
     * The same list instance is handed to every SSMenuAdapter, so reloadDatas refreshes it in
     * place and only needs notifyDataSetChanged.
     */
    private final List<SSMenuItem> menus = new ArrayList<>();

    private SSMenuAdapter adapter;

    /**
     * Footers currently attached inside the list, kept so generateFooter can remove them before
     * adding a new one.
     */
    private List<View> footersAdded = new ArrayList<>();

    /**
     * Footer pinned to the bottom of mainRelativeMenu, or null when the footer lives inside the
     * list; at most one of the two places holds a footer after generateFooter.
     */
    private View fixedFooterView = null;

    /**
     * Set only by reloadCustomer; generateFooter reads it to show or hide the sign-out row.
     */
    boolean isConnected = false;

    /**
     * Taken from the "_MY_SUSHI_SHOP_ENABLED_" configuration value each time reloadCustomer runs;
     * it stays false until then.
     */
    private boolean isMySushi = false;
    /**
     * When false and isMySushi is true, tapping the come_in deeplink opens the registration
     * fragment instead of firing the deeplink.
     */
    private boolean comein = false;

    public SSMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);

        activity = (BaseActivity) context;
        construct();
    }

    public void setComein(boolean iscomein) {
        comein = iscomein;
    }

    /**
     * Called once, on the first global layout, so it must be set before that layout happens to
     * receive the width.
     */
    private OnMeasured onMeasured;

    public interface OnMeasured{
        void onMeasured(int width);
    }

    public void setOnMeasured(OnMeasured onMeasured){
        this.onMeasured = onMeasured;
    }

    /**
     * Order matters here: the header is added before setAdapter, which older ListView versions
     * require, and the adapter exists before the layout listener measures it.
     */
    private void construct() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (inflater == null) return;

        View v = inflater.inflate(R.layout.view_menu, this, true);

        mainRelativeMenu = v.findViewById(R.id.mainRelativeMenu);
        menuListView = v.findViewById(R.id.menuListView);

        // The menu is closed before each tap is handled, so every branch below runs with the menu
        // already hidden.
        menuListView.setOnItemClickListener((parent, view, position, id) -> {
            activity.showMenu(false, true);

            // parent.getAdapter() wraps the header and footers, whose items have no data, so taps
            // on them give null and are ignored here.
            SSMenuItem item = (SSMenuItem) parent.getAdapter().getItem(position);
            if (item == null) return;

            // Target "_blank": a PDF goes to a viewer, and any other link opens outside the app in
            // the default browser.
            if (item.getTarget().contentEquals("_blank")) {
                // A PDF with no installed viewer is silently dropped because
                // ActivityNotFoundException is caught.
                if (item.getDeeplink().toLowerCase().endsWith(".pdf")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse(item.getDeeplink()), "application/pdf");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    try {
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException ignored) {
                    }
                } else {
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(item.getDeeplink()));
                    // Resolve the default browser so the link opens there
                    Intent browserIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://"));
                    ResolveInfo resolveInfo = activity.getPackageManager().resolveActivity(browserIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    // When no default browser is set, the resolver returns the system chooser in
                    // the "android" package; the package is then left unset and the system asks
                    // the user.
                    if (resolveInfo != null && !"android".equals(resolveInfo.activityInfo.packageName)) {
                        intent.setPackage(resolveInfo.activityInfo.packageName);
                    }
                    activity.startActivity(intent);
                }
            } else if (item.getTarget().contentEquals("_top")) {
                if (item.getDeeplink().toLowerCase().endsWith(".pdf")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse(item.getDeeplink()), "application/pdf");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    try {
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException ignored) {
                    }
                } else {
                    String url = "ixdavan://landing?url=";
                    try {
                        url = url + URLEncoder.encode(item.getDeeplink(), "utf-8");
                    } catch (Exception ignored) {
                    }
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
                    activity.startActivity(intent);
                }
            } else {
                // Any other target: the PDF test runs first, so a PDF hosted on the app's own site
                // still opens in a viewer.
                if (item.getDeeplink().toLowerCase().endsWith(".pdf")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse(item.getDeeplink()), "application/pdf");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    try {
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException ignored) {
                    }
                } else if (item.getDeeplink().startsWith(SSUtils.getSSAppBaseUrl(activity)) || item.getDeeplink().startsWith("https://www.maker-site.example")) {
                    // Links on the app base URL or the second site host are tried against each
                    // universal link in turn; the first one with a non-empty conversion is opened,
                    // and if none matches nothing happens.
                    for (SSUniversalLink link : SSSetupDAO.universalLinks(activity)) {
                        String matchConverted = link.matchAndConvert(item.getDeeplink());
                        if (matchConverted != null && !matchConverted.isEmpty()) {
                            Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(matchConverted));
                            activity.startActivity(intent);
                            return;
                        }
                    }
                } else if (item.getDeeplink().contentEquals("ixdavan://compte/come_in") && isMySushi && !comein) {
                    MySushiRegisterFragment comeInFragment = new MySushiRegisterFragment();
                    activity.addFragmentToBackStack(comeInFragment, true);

                } else if (item.getDeeplink().startsWith("ixdavan:")) {
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(item.getDeeplink()));
                    activity.startActivity(intent);
                }
            }
        });
        initHeader();

        adapter = new SSMenuAdapter(activity, menus);
        menuListView.setAdapter(adapter);

        ViewTreeObserver observer = menuListView.getViewTreeObserver();
        if (observer.isAlive()) {
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first, so the width is computed once, on the
                    // first layout pass only.
                    menuListView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                    // Example: a widest row of 200 px gives a menu width of 340 px, which is also
                    // passed to onMeasured.
                    int width = (int)(getWidestView(activity, adapter)*1.7);
                    mainRelativeMenu.getLayoutParams().width = width;
                    if (onMeasured != null){
                        onMeasured.onMeasured(width);
                    }
                }
            });
        }
        // Fills menus and refreshes the adapter that was just set.
        reloadDatas();
    }

    /**
     * Footer labels are written only when generateFooter has already inflated them; before that
     * only the list is refreshed.
     */
    public void reloadLangues() {
        langues.clear();
        langues.addAll(SSSetupDAO.langues(activity));
        if (footerMenuLangueTextView != null)
            footerMenuLangueTextView.setText(SSLocaleManager.getLanguage(activity).toUpperCase());
        if (footerMenuPaysTextView != null) {
            // The country name comes from Locale.getDisplayCountry, so it appears in the device's
            // default language, not in the app language.
            Locale locale = new Locale(SSLocaleManager.getLanguage(activity), SSLocaleManager.getCountry(activity).toUpperCase());
            footerMenuPaysTextView.setText(locale.getDisplayCountry());
        }
    }

    private void initHeader() {
        View headerView = activity.getLayoutInflater().inflate(R.layout.view_header_menu, menuListView, false);
        // The header is a list row, so it scrolls with the entries and counts toward
        // getListViewHeight.
        menuListView.addHeaderView(headerView);

        ImageButton btn = headerView.findViewById(R.id.menuHeaderCloseButton);
        btn.setOnClickListener(v -> activity.showMenu(false, true));

        menuHeaderLogoImageView = headerView.findViewById(R.id.menuHeaderLogoImageView);
        menuHeaderStatutTextView = headerView.findViewById(R.id.menuHeaderStatutTextView);
        menuHeaderAccountTextView = headerView.findViewById(R.id.menuHeaderAccountTextView);
        menuHeaderCagnotteTextView = headerView.findViewById(R.id.menuHeaderCagnotteTextView);

        menuHeaderConnexionTextView = headerView.findViewById(R.id.menuHeaderConnexionTextView);
        // Sign-in closes the menu and replaces the current fragment with the account home.
        menuHeaderConnexionTextView.setOnClickListener(v -> {
            activity.showMenu(false, true);
            activity.setFragment(new AccountHomeFragment(), false);
        });

        menuHeaderSeparatorView = headerView.findViewById(R.id.menuHeaderSeparatorView);
    }

    public void reloadDatas() {
        menus.clear();
        menus.addAll(SSCmsDAO.menusItems(activity));
        adapter.notifyDataSetChanged();

    }

    /**
     * Shows the loader now; LangueTask hides it in onPostExecute before opening the dialog.
     */
    private void langueAction() {
        activity.showLoader(true);
        new LangueTask().startTask();
    }

    /**
     * A null customer, or one with an empty id_customer, is treated as signed out: no name, no
     * cagnotte, status none and isConnected false.
     */
    public void reloadCustomer(JSONObject customer) {
        isMySushi = SSSetupDAO.configuration(activity, "_MY_SUSHI_SHOP_ENABLED_").contentEquals("1");
        SSComeInStatus comeInStatus = SSComeInStatus.none;
        isConnected = false;

        String label = "";
        String cagnotte = "";
        if (customer != null && !SSJSONUtils.getStringValue(customer, "id_customer").isEmpty()) {
            comeInStatus = SSComeInStatus.getSSComeInStatus(customer);
            label = SSJSONUtils.getStringValue(customer, "firstname");
            String cagnotteDispoString = SSJSONUtils.getStringValue(customer, "customer_loyalty_cagnotte");
            if (!cagnotteDispoString.isEmpty()) {
                double cagnotteDispo = 0;
                // A cagnotte that cannot be parsed is shown as a formatted 0 rather than hidden,
                // because the string was non-empty.
                try {
                    cagnotteDispo = Double.parseDouble(cagnotteDispoString);
                } catch (Exception ignored) {
                }
                String prixValue = SSFormatters.prix(cagnotteDispo);
                // The formatted amount replaces the "{{0}}" placeholder in the localized string.
                cagnotte = activity.getString(R.string.il_vous_reste_x_sur_votre_cagnotte_multiligne).replace("{{0}}", prixValue);
            }
            isConnected = true;
        }

        // Defaults for the logo and status; they stay in effect when isMySushi is on but the
        // customer has no comein flag.
        menuHeaderLogoImageView.setImageResource(R.drawable.ss_logo_ixdavan);
        menuHeaderLogoImageView.setColorFilter(ContextCompat.getColor(activity, R.color.ss_color_light));
        menuHeaderStatutTextView.setVisibility(View.GONE);
        // Two styles: with isMySushi and comein the status uses its own picto and tint, and
        // without isMySushi it uses the yellow picto and the enum name in upper case.
        if (SSJSONUtils.getBooleanValue(customer, "comein") && isMySushi) {
            menuHeaderLogoImageView.setImageDrawable(comeInStatus.pictoMySushi());
            menuHeaderLogoImageView.setColorFilter(comeInStatus.pictoTintColor());
            menuHeaderStatutTextView.setText(comeInStatus.nameMySushi());
            menuHeaderStatutTextView.setTextColor(comeInStatus.pictoTintColor());
            menuHeaderStatutTextView.setVisibility(View.VISIBLE);
        } else if (!isMySushi) {
            menuHeaderLogoImageView.setImageDrawable(comeInStatus.picto());
            menuHeaderLogoImageView.setColorFilter(ContextCompat.getColor(activity, R.color.ss_color_yellow));
            menuHeaderStatutTextView.setText(comeInStatus.name().toUpperCase());
            menuHeaderStatutTextView.setTextColor(ContextCompat.getColor(activity, R.color.ss_color_yellow));
            menuHeaderStatutTextView.setVisibility(View.VISIBLE);
        }

        menuHeaderAccountTextView.setVisibility(label.isEmpty() ? View.GONE : View.VISIBLE);
        menuHeaderAccountTextView.setText(label);

        menuHeaderCagnotteTextView.setVisibility(cagnotte.isEmpty() ? View.GONE : View.VISIBLE);
        menuHeaderCagnotteTextView.setText(cagnotte);

        // The sign-in label is underlined with a span covering the whole text.
        SpannableString text = new SpannableString(activity.getString(R.string.se_connecter));
        text.setSpan(new UnderlineSpan(), 0, text.length(), 0);
        menuHeaderConnexionTextView.setText(text);
        // The sign-in button and the separator are shown in turn, never together.
        if (isConnected) {
            menuHeaderConnexionTextView.setVisibility(View.GONE);
            menuHeaderSeparatorView.setVisibility(View.VISIBLE);
        } else {
            menuHeaderConnexionTextView.setVisibility(View.VISIBLE);
            menuHeaderSeparatorView.setVisibility(View.GONE);
        }
    }

    /**
     * Each call builds a new adapter over the shared menus list and then regenerates the footer,
     * which measures the list through that adapter.
     */
    public void startAnim() {
        menuListView.setVisibility(View.VISIBLE);

        SSUtils.hideKeyboard(activity);

        adapter = new SSMenuAdapter(activity, menus);
        menuListView.setAdapter(adapter);

        generateFooter();
    }

    /**
     * Sums each row measured with no size limit, plus one divider between each pair of rows;
     * example: three rows of 100 px with 2 px dividers give 300 + 2 × 2 = 304.
     */
    private int getListViewHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        int totalHeight = 0;
        // listView.getAdapter() includes the header and any footers already in the list, so their
        // heights are summed too.
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += listItem.getMeasuredHeight();
        }
        totalHeight += listView.getDividerHeight() * (listAdapter.getCount() - 1);
        return totalHeight;
    }

    /**
     * Measures each menu row alone, without the header, and keeps the largest unconstrained width;
     * with no rows it returns 0.
     */
    public static int getWidestView(Context context, SSMenuAdapter adapter) {
        int maxWidth = 0, i;
        View childView = null;
        FrameLayout parent = new FrameLayout(context);

        for (i=0 ; i < adapter.getCount(); i++) {
            // The previous row view is passed back as convertView so the adapter can reuse it
            // across iterations.
            childView = adapter.getView(i, childView, parent);
            // MeasureSpec.UNSPECIFIED passed directly equals a spec with size 0 and mode
            // UNSPECIFIED, so each row reports its natural width.
            childView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int itemWidth = childView.getMeasuredWidth();
            if (itemWidth > maxWidth){
                maxWidth = itemWidth;
            }
        }
        return maxWidth;
    }

    public void generateFooter() {
        // The height is measured before the old footers are removed below, so a footer already in
        // the list is part of this height.
        int height = getListViewHeight(menuListView);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        LinearLayout langueLayout;
        RelativeLayout facebookLayout;
        RelativeLayout twitterLayout;
        RelativeLayout instagramLayout;
        TextView appVersionTextView;

        // Uses the full screen height from the system display metrics; the displaymetrics object
        // filled above is not read.
        int heightForShowFooterFixed = Resources.getSystem().getDisplayMetrics().heightPixels;

        // Old footers are detached from both possible places so that only one footer exists after
        // each call.
        if (menuListView.getFooterViewsCount() > 0) {
            for (View view : footersAdded) {
                menuListView.removeFooterView(view);
            }
            footersAdded = new ArrayList<>();
        }

        if (fixedFooterView != null) mainRelativeMenu.removeView(fixedFooterView);

        // Long menus get the footer inside the list, short ones a footer pinned to the bottom
        if (height >= (heightForShowFooterFixed - SSUtils.getValueInDP(activity, 240))) {
            // Example: with a screen height of 1920 and a 240 value converting to 720, a list of
            // 1300 gets the footer inside it and one of 1000 gets the pinned footer.
            View footerMenuView = activity.getLayoutInflater().inflate(R.layout.view_footer_menu, menuListView, false);

            langueLayout = footerMenuView.findViewById(R.id.footerMenuLangueLayout);

            footerDeconnexionTextView = footerMenuView.findViewById(R.id.footerDeconnexionTextView);
            footerDeconnexionSeparatorView = footerMenuView.findViewById(R.id.footerDeconnexionSeparatorView);

            footerMenuLangueTextView = footerMenuView.findViewById(R.id.footerMenuLangueTextView);
            footerMenuLangueArrowImageView = footerMenuView.findViewById(R.id.footerMenuLangueArrowImageView);
            footerMenuPaysTextView = footerMenuView.findViewById(R.id.footerMenuPaysTextView);

            facebookLayout = footerMenuView.findViewById(R.id.footerFacebook);
            twitterLayout = footerMenuView.findViewById(R.id.footerTwitter);
            instagramLayout = footerMenuView.findViewById(R.id.footerInstagram);
            appVersionTextView = footerMenuView.findViewById(R.id.footerAppVersionTextView);

            menuListView.addFooterView(footerMenuView);
            footersAdded.add(footerMenuView);
            // Clears the pinned reference so the next call does not try to remove a footer that
            // was never added to mainRelativeMenu.
            fixedFooterView = null;
        } else {
            // The pinned footer is aligned to the parent bottom with a 20 bottom margin from
            // SSUtils.getValueInDP.
            View footerMenuView = activity.getLayoutInflater().inflate(R.layout.view_footer_menu, mainRelativeMenu, false);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            params.setMargins(0, 0, 0, SSUtils.getValueInDP(activity, 20));
            mainRelativeMenu.addView(footerMenuView, params);
            fixedFooterView = footerMenuView;

            // findViewById searches from this view down; the list footers were removed above, so
            // the lookups reach the footer that was just pinned.
            langueLayout = findViewById(R.id.footerMenuLangueLayout);

            footerDeconnexionTextView = findViewById(R.id.footerDeconnexionTextView);
            footerDeconnexionSeparatorView = findViewById(R.id.footerDeconnexionSeparatorView);

            footerMenuLangueTextView = findViewById(R.id.footerMenuLangueTextView);
            footerMenuLangueArrowImageView = findViewById(R.id.footerMenuLangueArrowImageView);
            footerMenuPaysTextView = findViewById(R.id.footerMenuPaysTextView);
            facebookLayout = findViewById(R.id.footerFacebook);
            twitterLayout = findViewById(R.id.footerTwitter);
            instagramLayout = findViewById(R.id.footerInstagram);
            appVersionTextView = findViewById(R.id.footerAppVersionTextView);
        }
        // The listeners below are bound to whichever footer was just built, replacing references
        // to the previous one in the fields.
        langueLayout.setOnClickListener(v -> langueAction());

        footerDeconnexionTextView.setOnClickListener(v -> {
            activity.showLoader(true);
            new SignOutTask().startTask();
        });
        // Depends on isConnected as set by the latest reloadCustomer call.
        if (isConnected) {
            footerDeconnexionTextView.setVisibility(View.VISIBLE);
            footerDeconnexionSeparatorView.setVisibility(View.VISIBLE);
        } else {
            footerDeconnexionTextView.setVisibility(View.GONE);
            footerDeconnexionSeparatorView.setVisibility(View.GONE);
        }

        // Runs after the footer fields are assigned, so the language and country labels are filled
        // right away.
        reloadLangues();

        facebookLayout.setOnClickListener(v -> {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse("https://www.facebook.com/examplebrand"));
            activity.startActivity(browserIntent);
        });
        instagramLayout.setOnClickListener(v -> {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse("https://www.instagram.com/examplebrand/"));
            activity.startActivity(browserIntent);
        });
        twitterLayout.setOnClickListener(v -> {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse("https://twitter.com/ExampleBrandEU"));
            activity.startActivity(browserIntent);
        });
        // Example: a version string of 3.2.1 is shown as "V3.2.1".
        appVersionTextView.setText("V" + SSUtils.getAppVersionString(activity));
    }

    /**
     * Fetches the site list and saves the available languages for the current country, then shows
     * a dialog to pick a language or change country.
     */
    private class LangueTask extends SSAsyncTask {
        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Only a site whose iso_code equals the current country, that is enabled in the
                // app and that has a languages array gets saved; any exception leaves the saved
                // languages unchanged.
                JSONArray sites = SSWebServices.sites(activity);
                if (sites != null) {
                    for (int i = 0; i < sites.length(); i++) {
                        JSONObject site = sites.getJSONObject(i);

                        String countryISO = SSJSONUtils.getStringValue(site, "iso_code");
                        boolean enable = SSJSONUtils.getBooleanValue(site, "enable_in_app");
                        JSONArray availableLangues = SSJSONUtils.getJSONArray(site, "available_languages");

                        if (countryISO.contentEquals(SSLocaleManager.getCountry(activity)) && enable && availableLangues != null)
                            SSSetupDAO.saveLangues(activity, availableLangues);
                    }
                }
            } catch (Exception ignored) {
            }

            return super.doInBackground(voids);
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);

            activity.showLoader(false);
            // The arrow is rotated to 0 while the dialog is open and back to 180 once an item is
            // picked or the dialog is cancelled.
            footerMenuLangueArrowImageView.setRotation(0);

            // Choices are the languages in langues followed by two fixed entries; example: with 3
            // languages, indices 0–2 are languages, 3 is change country and 4 is cancel.
            CharSequence[] items = new CharSequence[langues.size() + 2];
            for (int i = 0; i < langues.size(); i++) {
                Locale locale = new Locale(langues.get(i));
                String langueString = locale.getDisplayLanguage();
                if (!langueString.isEmpty())
                    langueString = langueString.substring(0, 1).toUpperCase() + langueString.substring(1);
                items[i] = langueString;
            }
            // The dialog lists the contents of langues as last loaded by reloadLangues, not the
            // array fetched in doInBackground.
            items[langues.size()] = activity.getString(R.string.changer_de_pays);
            items[langues.size() + 1] = activity.getString(R.string.annuler);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(activity.getString(R.string.modifier_la_langue_de_l_application));
            builder.setItems(items, (dialog, item) -> {
                footerMenuLangueArrowImageView.setRotation(180);
                // The cancel entry, at langues.size() + 1, matches neither branch and only closes
                // the dialog.
                if (item == langues.size()) {
                    activity.showLoader(true);
                    new SignOutAndChangeCountryTask().startTask();
                } else if (item < langues.size()) {
                    SSLocaleManager.setNewLocale(activity, langues.get(item));

                    // Deleting these cached version keys before the restart makes the app reload
                    // its setup and help content in the new language.
                    SSUtils.deleteSharedPreferenceValue(activity, "local_setup_version");
                    SSUtils.deleteSharedPreferenceValue(activity, "zendesk_last_update");

                    Locale locale = new Locale(langues.get(item));
                    String langueString = locale.getDisplayLanguage();
                    if (!langueString.isEmpty())
                        langueString = langueString.substring(0, 1).toUpperCase() + langueString.substring(1);
                    SSTracking.trackEvent(activity, "compte", "langue", langueString, "menu");
                    // The restart comes last, after the locale is saved, the caches are cleared
                    // and the choice is tracked.
                    activity.restart();
                }
            });
            // Cancelling by back or outside touch restores the arrow the same way as picking an
            // item.
            builder.setOnCancelListener(dialog -> footerMenuLangueArrowImageView.setRotation(180));
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Signs the customer out on the server and fetches the now-anonymous customer; signedOut
     * records whether the server answered "success".
     */
    private class SignOutTask extends SSAsyncTask {
        JSONObject customer;
        boolean signedOut;

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // The cart is requested both before sign-out and after a successful one, so the
                // cart is refreshed for the signed-out session.
                SSWebServices.cart(activity);

                JSONObject result = SSWebServices.signout(activity);
                if (result != null) {
                    String status = SSJSONUtils.getStringValue(result, "status");
                    // Only a "success" status marks the session as signed out; any other status
                    // leaves customer null and signedOut false.
                    if (status.contentEquals("success")) {
                        SSWebServices.customerConnected = false;
                        signedOut = true;
                        customer = SSWebServices.customer(activity);
                        SSWebServices.cart(activity);
                    }
                }
            } catch (Exception ignored) {
            }

            return super.doInBackground(voids);
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);

            activity.showLoader(false);

            // A null customer means sign-out did not succeed or threw, or the customer could not
            // be reloaded after it, so only the error is tracked. Only when the server reported the
            // sign-out is the sign-out row hidden and the header reset through reloadCustomer.
            if (customer != null) {
                LoginManager.getInstance().logOut();
                EventBus.getDefault().post(new SSBusMessage(3, customer));
            } else {
                SSTracking.trackEvent(activity, "erreur", activity.getString(R.string.action_impossible), activity.getString(R.string.veuillez_reessayer_ulterieurement), "menu");
                if (!signedOut) return;
            }

            if (footerDeconnexionTextView != null) footerDeconnexionTextView.setVisibility(View.GONE);
            if (footerDeconnexionSeparatorView != null) footerDeconnexionSeparatorView.setVisibility(View.GONE);

            reloadCustomer(customer);
        }
    }

    /**
     * Signs out, resets the stored country, base URL, cached setup, cagnotte values and cookies,
     * then shows the country picker.
     */
    private class SignOutAndChangeCountryTask extends SSAsyncTask {
        private JSONObject customer;
        /**
         * Starts true and turns false only if a call throws; the signout response itself is not
         * read.
         */
        private boolean resultTask = true;

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                SSWebServices.signout(activity);

                // The flag is cleared even when the server did not confirm the sign-out, as long
                // as nothing threw.
                SSWebServices.customerConnected = false;
                customer = SSWebServices.customer(activity);
            } catch (Exception ex) {
                resultTask = false;
            }

            return super.doInBackground(voids);
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);

            activity.showLoader(false);

            if (resultTask) {
                EventBus.getDefault().post(new SSBusMessage(3, customer));
                LoginManager.getInstance().logOut();

                // Removing the country and restoring the default base URL makes the next requests
                // go to the default site until a country is chosen.
                SSLocaleManager.removeCountry(activity);
                SSUtils.setSharedPreferenceValue(activity, activity.getString(R.string.SSBaseUrlKey), activity.getString(R.string.base_url));

                SSUtils.deleteSharedPreferenceValue(activity, "local_setup_version");
                SSUtils.deleteSharedPreferenceValue(activity, "zendesk_last_update");

                // Cagnotte values held by SSGeolocation are reset so the previous customer's
                // balance does not carry over to the new country.
                SSGeolocation.shared().setCagnotte(0);
                SSGeolocation.shared().setCagnotteDisponible(0);

                // Cookies are cleared in both the java.net cookie store and SSCookieManager, so
                // the old session does not carry over to the new site.
                CookieManager manager = (CookieManager) CookieHandler.getDefault();
                manager.getCookieStore().removeAll();
                SSCookieManager.clearCookies(activity);

                activity.showMenu(false, true);

                activity.setFragment(new CountriesFragment(), true);
                // The country picker is shown before the libraries are reloaded for the reset
                // configuration.
                SSApplication.loadLibraries(activity);
            } else {
                // On failure nothing is reset, so the current country, session and menu stay as
                // they were.
                SSTracking.trackEvent(activity, "erreur", activity.getString(R.string.action_impossible), activity.getString(R.string.veuillez_reessayer_ulterieurement), "menu");
            }
        }
    }
}
