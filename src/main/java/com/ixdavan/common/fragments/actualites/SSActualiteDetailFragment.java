/*
 * Shows one news item: its picture, title, publication date, an HTML body in a WebView and an
 * optional action button. The item is set through setCurrentActualite before the view is built.
 * construct binds the views, shows the loader and calls loadData, and the WebView client hides the
 * loader once the body has loaded. Links tapped in the body go through handleUrl, which opens
 * PDFs, convertible site links and custom-scheme links as intents and leaves the rest to the
 * WebView. onResume shows the navigation bar, sets the footer from showFooter and records the
 * screen view.
 */
package com.ixdavan.common.fragments.actualites;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixdavan.common.R;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.models.cms.SSActualite;
import com.ixdavan.common.models.commons.SSPictureType;
import com.ixdavan.common.models.commons.SSUniversalLink;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSFormattersTemplate;
import com.ixdavan.common.utils.SSUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@SuppressWarnings("FieldCanBeLocal")
public class SSActualiteDetailFragment extends SSFragmentParent {

    ImageView actualiteDetailImageView;
    TextView actualiteDetailTitleTextView;
    TextView actualiteDetailPublicationTextView;
    WebView actualiteDetailBodyWebView;
    Button actualiteDetailActionButton;
    private SSActualite currentActualite = null;
    /**
     * Read in onResume: true shows the footer with a second true flag, false hides it.
     */
    private boolean showFooter = false;

    public SSActualiteDetailFragment() {}

    public void setCurrentActualite(SSActualite actualite) {
        currentActualite = actualite;
    }

    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }

    @Override
    protected String getNavigationBarTitle() {
        return getString(R.string.actualites);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_actualite_detail;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates the same layout that getViewLayout returns.
        return inflater.inflate(R.layout.fragment_actualite_detail, container, false);
    }

    @Override
    public void construct(Bundle savedInstanceState) {

        if (getView() == null) {
            return;
        }

        actualiteDetailImageView = getView().findViewById(R.id.actualiteDetailImageView);
        actualiteDetailTitleTextView = (TextView) getView().findViewById(R.id.actualiteDetailTitleTextView);
        actualiteDetailPublicationTextView = (TextView) getView().findViewById(R.id.actualiteDetailPublicationTextView);
        actualiteDetailBodyWebView = (WebView) getView().findViewById(R.id.actualiteDetailBodyWebView);
        actualiteDetailActionButton = (Button) getView().findViewById(R.id.actualiteDetailActionButton);
        actualiteDetailBodyWebView.setBackgroundColor(Color.TRANSPARENT);
        // JavaScript stays off, so the body HTML is shown as static content.
        actualiteDetailBodyWebView.getSettings().setJavaScriptEnabled(false);

        actualiteDetailBodyWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the URL because an intent was
                // started instead.
                return handleUrl(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                activity.showLoader(false);
            }
        });

        actualiteDetailActionButton.setOnClickListener(v -> SSActualiteDetailFragment.this.onClickAction());

        // The loader is turned off in onPageFinished above, after loadData has handed the body to
        // the WebView.
        this.activity.showLoader(true);
        loadData();
    }

    private boolean handleUrl(String url) {
        /*
         Extension check for PDF file
         */
        if (url.toLowerCase().endsWith(".pdf")) {
            //Displaying PDF file
            Intent i = new Intent(Intent.ACTION_VIEW);
            // The suffix test is case-insensitive, so a link ending in ".PDF" also opens here;
            // NO_HISTORY keeps the viewer activity off the back stack once the user leaves it.
            i.setDataAndType(Uri.parse(url), "application/pdf");
            i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            activity.startActivity(i);
            return true;
        } else if (url.startsWith(SSUtils.getSSAppBaseUrl(activity)) || url.startsWith("https://www.restaurant.example")) {
            /*
            Trying to deep link
            */
            for (SSUniversalLink universalLink : SSSetupDAO.universalLinks(activity)) {
                // The first universal link that converts the URL to a non-empty result wins; if
                // none does, the loop ends and the method returns false so the WebView opens the
                // page itself.
                String u = universalLink.matchAndConvert(url);
                if (u != null && u.length() > 0) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(u));
                    SSActualiteDetailFragment.this.startActivity(i);
                    return true;
                }
            }
        } else if (url.startsWith("ixdavan://")) {
            // Links already in the custom scheme are passed on unchanged.
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            this.startActivity(i);
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        this.activity.showNavigationBar(true);
        if (this.showFooter) {
            this.activity.showFooter(true, true);
        } else {
            this.activity.showFooter(false);
        }

        SSTracking.trackScreen(this.activity, "actualités", "détail");
    }

    private void loadData() {
        if (currentActualite == null) {
            return;
        }

        String URL = currentActualite.picture2URL(this.activity, SSPictureType.actualiteDetail);
        // No image request is made when the picture URL is null or empty, leaving the image view
        // as laid out.
        if (URL != null && URL.length() > 0) {
            Glide.with(this.activity).load(URL).into(actualiteDetailImageView);
        }

        actualiteDetailTitleTextView.setText(currentActualite.getTitle());

        Date actualiteDate = currentActualite.getDate();

        if (actualiteDate != null) {
            Calendar dateActualite = Calendar.getInstance(Locale.getDefault());
            dateActualite.setTime(currentActualite.getDate());

            Calendar dateNow = Calendar.getInstance(Locale.getDefault());
            dateNow.setTime(new Date());

            // Counts whole years between publication and today: a date of 15 March 2013 seen on 10
            // March 2024 gives 11. Since the day has not yet come round this year, it drops to 10,
            // which still shows the date because only more than 10 hides it.
            int epasedYears = dateNow.get(Calendar.YEAR) - dateActualite.get(Calendar.YEAR);
            if (dateActualite.get(Calendar.MONTH) > dateNow.get(Calendar.MONTH) || dateActualite.get(Calendar.MONTH) == dateNow.get(Calendar.MONTH) && dateActualite.get(Calendar.DAY_OF_MONTH) > dateNow.get(Calendar.DAY_OF_MONTH)) {
                epasedYears--;
            }

            if (epasedYears > 10) {
                actualiteDetailPublicationTextView.setVisibility(View.GONE);
            }
            else {
                actualiteDetailPublicationTextView.setVisibility(View.VISIBLE);
                actualiteDetailPublicationTextView.setText(SSFormatters.string(this.activity, currentActualite.getDate(), SSFormattersTemplate.PublieledMMMMyyyy));
            }
        }
        else {
            actualiteDetailPublicationTextView.setVisibility(View.GONE);
        }

        // Wraps the description, inserted as-is, in a page that fixes the viewport, makes text and
        // links white, and turns off selection and the touch callout.
        String html = "<html><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\"><style>*{-webkit-touch-callout:none;-webkit-user-select:none;-webkit-text-size-adjust:none;} a{color:white;text-decoration:underline;}</style><body style=\"color:white;font-family:Helveticaneue;font-size:16px;margin:0px;\">";
        html += currentActualite.getDescription();
        html += "</body></html>";
        actualiteDetailBodyWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);

        actualiteDetailActionButton.setVisibility(currentActualite.getAppText() == null || currentActualite.getAppText().length() <= 0 ? View.GONE : View.VISIBLE);
        actualiteDetailActionButton.setText(currentActualite.getAppText());
    }

    public void onClickAction() {
        // Only links starting with this scheme prefix are opened; any other app link does nothing
        // on tap.
        if (currentActualite.getAppLink().startsWith("ixdavan:")) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(currentActualite.getAppLink())));
        }
    }

    @Override
    public boolean isChildren() {
        // Being a child makes the parent's onResume show the back button on the activity bar and
        // hide its close button.
        return true;
    }

}
