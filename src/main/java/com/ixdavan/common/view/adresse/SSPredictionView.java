/*
 * Row view for one location suggestion: construct inflates view_prediction, tints its pictogram
 * light gray and sets the regular font on a title and a subtitle. loadPrediction fills both lines
 * from an SSPrediction model, while loadDistrict fills only the title from a JSON district and
 * clears the subtitle. Both loaders return at once on a null argument, leaving the current text
 * unchanged.
 */
package com.ixdavan.common.view.adresse;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixdavan.common.R;
import com.ixdavan.common.models.adresse.SSPrediction;
import com.ixdavan.common.utils.SSFonts;
import com.ixdavan.common.utils.SSJSONUtils;

import org.json.JSONObject;

public class SSPredictionView extends RelativeLayout {

    private Context context;

    private TextView predictionTitleTextView, predictionSubtitleTextView;

    public SSPredictionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        construct();
    }

    public SSPredictionView(Context context) {
        super(context);
        this.context = context;
        construct();
    }

    private void construct() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) return;

        View view = inflater.inflate(R.layout.view_prediction, this, true);

        ImageView predictionPictoImageView = view.findViewById(R.id.predictionPictoImageView);
        predictionPictoImageView.setColorFilter(ContextCompat.getColor(context, R.color.ss_light_gray));

        predictionTitleTextView = view.findViewById(R.id.predictionTitleTextView);
        predictionTitleTextView.setTypeface(SSFonts.getHelveticaneue(context));

        predictionSubtitleTextView = view.findViewById(R.id.predictionSubtitleTextView);
        predictionSubtitleTextView.setTypeface(SSFonts.getHelveticaneue(context));
    }

    public void loadPrediction(SSPrediction prediction) {

        if (prediction == null) return;

        predictionTitleTextView.setText(prediction.getMainText());
        // The subtitle is the description with every occurrence of the main text removed so it
        // does not repeat the title; e.g. main text "Gare" and description "Gare, Lyon" give ",
        // Lyon", separators included.
        predictionSubtitleTextView.setText(
                prediction.getDescription().replace(prediction.getMainText(), "")
        );
    }

    public void loadDistrict(JSONObject district) {

        if (district == null) return;

        // The district name is read from the "nom" key.
        String titleString = SSJSONUtils.getStringValue(district, "nom");

        // Only a non-empty name sets the half-gray title colour; a null or empty name clears the
        // text but leaves the colour as it was, which may be that gray from an earlier district.
        if (titleString != null && titleString.length() > 0) {
            predictionTitleTextView.setTextColor(ContextCompat.getColor(context, R.color.ss_color_half_gray));
            predictionTitleTextView.setText(titleString);
        } else {
            predictionTitleTextView.setText("");
        }

        // Districts have no subtitle, so text left from an earlier prediction is cleared.
        predictionSubtitleTextView.setText("");
    }
}
