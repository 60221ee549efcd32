/*
 * Shows an HTML description in a label and lets the host act on the first link it contains. The
 * text is rendered only when the (Context, String) constructor supplies it; the XML constructors
 * leave the label as inflated. clickAction reads the label's URL spans: a link ending in .pdf
 * opens in an external viewer, and any other link is wrapped in the app's own landing deep link.
 */
package com.ixdavan.common.view.carte;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdavan.common.R;
import com.ixdavan.common.activities.BaseActivity;

import java.net.URLEncoder;

public class SSDescriptionView extends RelativeLayout {
    private final BaseActivity activity;

    private TextView descriptionLabel;
    private String description;

    public SSDescriptionView(Context context, String description) {
        super(context);
        // The context must be a BaseActivity; any other context makes this cast throw.
        this.activity = (BaseActivity) context;
        this.description = description;
        construct();
    }

    public SSDescriptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.activity = (BaseActivity) context;
        construct();
    }

    public SSDescriptionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.activity = (BaseActivity) context;
        construct();
    }

    private void construct() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if(inflater == null) return;

        inflater.inflate(R.layout.view_description, this, true);
        descriptionLabel = (TextView) findViewById(R.id.descriptionLabel);

        // description is assigned before construct runs, so this check sees the constructor
        // argument.
        if(description != null) loadDatas();
    }

    private void loadDatas() {
        // An empty string is skipped as well, so the label keeps its inflated text in that case.
        if(description != null && description.length() > 0) {
            descriptionLabel.setText(Html.fromHtml(description));
        }
    }

    public void clickAction() {
        // Only the first URL span is used, however many links the text contains.
        if(descriptionLabel.getUrls().length > 0) {
            String urlSpec = descriptionLabel.getUrls()[0].getURL();
            if(urlSpec != null && urlSpec.length() > 0) {
                // Lower-casing lets '.PDF' match as well. NO_HISTORY keeps the viewer out of the
                // back stack, and if no app can show the PDF the tap is silently ignored.
                if(urlSpec.toLowerCase().endsWith(".pdf")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse(urlSpec), "application/pdf");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    try {
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException ignored) {
                    }
                } else {
                    String urlParam = "ixdavan://landing?url=";
                    try {
                        // The target is URL-encoded as a query value, so 'a b/c' becomes
                        // 'a+b%2Fc'; if encoding throws, the link is sent with an empty url
                        // parameter.
                        urlParam += URLEncoder.encode(urlSpec,"utf-8");
                    } catch (Exception e) {
                        urlParam = "ixdavan://landing?url=";
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlParam));
                    activity.startActivity(intent);
                }
            }
        }
    }
}
