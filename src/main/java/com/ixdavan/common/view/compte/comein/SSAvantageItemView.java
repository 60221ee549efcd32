/*
 * Shows one advantage row. Construction inflates view_avantage_item into this layout and binds the
 * icon text, label and separator views. loadWithAvantage looks up the advantage's icon id in the
 * fonticons map to get a hex code point, turns it into a single character for the icon font, and
 * sets the name. showSeparator toggles the line below.
 */
package com.ixdavan.common.view.compte.comein;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixdavan.common.R;
import com.ixdavan.common.utils.SSJSONUtils;

import org.json.JSONObject;

/**
 * Row of the come-in advantages: the advantage's font icon, its name and a separator below.
 */
public class SSAvantageItemView extends RelativeLayout {
    @BindView(R.id.avantagePictoTextView) TextView avantagePictoTextView;
    @BindView(R.id.avantageLabelTextView) TextView avantageLabelTextView;
    @BindView(R.id.avantageSeparatorView) View avantageSeparatorView;

    private final Context context;

    public SSAvantageItemView(Context context) {
        super(context);
        this.context = context;
        construct();
    }

    public SSAvantageItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        construct();
    }

    private void construct() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            ButterKnife.bind(this, inflater.inflate(R.layout.view_avantage_item, this, true));
        }
    }

    /**
     * fonticons maps icon ids to their hex code point (SSCmsDAO.fonticons); an icon missing from
     * it, or not hex, leaves the picto empty.
     */
    public void loadWithAvantage(JSONObject avantage, JSONObject fonticons) {
        String picto = "";
        String unicode = SSJSONUtils.getStringValue(fonticons, SSJSONUtils.getStringValue(avantage, "icon"));
        try {
            // The string is parsed as base 16, so "41" gives 65 and shows as that one character.
            // An empty or non-hex string throws, and the catch below leaves picto empty, as it
            // does for a code of zero or less.
            int code = Integer.parseInt(unicode, 16);
            picto = (code > 0) ? "" + (char) code : "";
        } catch (Exception ignored) {
            // no picto
        }
        avantagePictoTextView.setText(picto);
        avantageLabelTextView.setText(SSJSONUtils.getStringValue(avantage, "name"));
    }

    public void showSeparator(boolean show) {
        // GONE rather than INVISIBLE, so a hidden separator takes no space.
        avantageSeparatorView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
