/*
 * Compound layout that inflates view_adresse into itself and shows an address as three labels:
 * alias, description and data. Each constructor stores the context and calls construct, which
 * looks up the labels; the two loadWithAdresse overloads then fill them, one from a JSON object
 * and one from an SSAdresse model. Only the JSON overload changes label visibility, hiding each
 * label whose text is empty, while the model overload sets text and alias styling only.
 */
package com.ixdavan.common.view.adresse;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixdavan.common.R;
import com.ixdavan.common.models.adresse.SSAdresse;
import com.ixdavan.common.utils.SSFonts;
import com.ixdavan.common.utils.SSJSONUtils;

import org.json.JSONObject;

public class SSAdresseView extends LinearLayout {

    private final Context context;
    TextView aliasLabel, descriptionLabel, dataLabel;

    public SSAdresseView(Context context) {
        super(context);
        this.context = context;
        construct();
    }

    public SSAdresseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        construct();
    }

    public SSAdresseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        construct();
    }

    private void construct() {
        // If no inflater is available, construct returns early and the three label fields stay
        // null.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) return;

        // Inflating with attachToRoot true adds the layout's children under this LinearLayout and
        // returns this view, so the lookups search those new children.
        View view = inflater.inflate(R.layout.view_adresse, this, true);
        aliasLabel = view.findViewById(R.id.aliasLabel);
        descriptionLabel = view.findViewById(R.id.descriptionLabel);
        dataLabel = view.findViewById(R.id.dataLabel);
    }

    /**
     * Reads the "alias", "description" and "data" keys through SSJSONUtils.getStringValue and
     * shows each label only when its string has at least one character.
     */
    public void loadWithAdresse(JSONObject adresse) {
        String aliasString = SSJSONUtils.getStringValue(adresse, "alias");
        // A non-empty alias is shown in medium weight and white; an empty one hides the label and
        // resets it to the regular font and light colour, so a reused view keeps no earlier alias
        // styling.
        if (aliasString.length() > 0) {
            aliasLabel.setVisibility(View.VISIBLE);
            aliasLabel.setTypeface(SSFonts.getHelveticaneueMedium(context));
            aliasLabel.setTextColor(Color.WHITE);
            aliasLabel.setText(aliasString);
        } else {
            aliasLabel.setVisibility(View.GONE);
            aliasLabel.setTypeface(SSFonts.getHelveticaneue(context));
            aliasLabel.setTextColor(ContextCompat.getColor(context, R.color.ss_color_light));
            aliasLabel.setText("");
        }

        String descriptionString = SSJSONUtils.getStringValue(adresse, "description");
        descriptionLabel.setText(descriptionString);
        descriptionLabel.setVisibility(descriptionString.length() > 0 ? View.VISIBLE : View.GONE);

        String dataString = SSJSONUtils.getStringValue(adresse, "data");
        dataLabel.setText(dataString);
        dataLabel.setVisibility(dataString.length() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Never calls setVisibility, so each label keeps whatever visibility it had from the layout or
     * from an earlier JSON load.
     */
    public void loadWithAdresse(SSAdresse adresse) {
        if (adresse.getAlias().length() > 0) {
            aliasLabel.setTypeface(SSFonts.getHelveticaneueMedium(context));
            aliasLabel.setTextColor(Color.WHITE);
            aliasLabel.setText(adresse.getAlias());
        } else {
            aliasLabel.setTypeface(SSFonts.getHelveticaneue(context));
            aliasLabel.setTextColor(ContextCompat.getColor(context, R.color.ss_color_light));
            aliasLabel.setText("");
        }

        descriptionLabel.setText(adresse.getDescription());
        dataLabel.setText(adresse.getData());
    }
}
