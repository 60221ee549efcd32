/*
 * Reads a prediction JSON object into five string fields that all start empty through init. The
 * place id and description come from top-level keys; the main and secondary text are copied from a
 * nested structured_formatting object only when those keys exist. termValue is filled only when
 * the types array holds "street_address", from the first entry of terms or else from a top-level
 * route key.
 */
package com.ixdavan.common.models.adresse;

import com.ixdavan.common.utils.SSJSONUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class SSPrediction {

    private static final String KEY_PREDICTION_PLACE_ID = "place_id";
    private static final String KEY_PREDICTION_DESCRIPTION = "description";
    private static final String KEY_PREDICTION_STRUCTURED_FORMATTING = "structured_formatting";
    private static final String KEY_PREDICTION_MAIN_TEXT = "main_text";
    private static final String KEY_PREDICTION_SECONDARY_TEXT = "secondary_text";
    private static final String KEY_PREDICTION_TERMS = "terms";
    private static final String KEY_PREDICTION_TYPES = "types";

    private String placeId;
    private String description;
    private String mainText;
    private String secondaryText;
    private String termValue;

    public SSPrediction(JSONObject jsonPrediction){

        init();

        placeId = SSJSONUtils.getStringValue(jsonPrediction, SSPrediction.KEY_PREDICTION_PLACE_ID);
        description = SSJSONUtils.getStringValue(jsonPrediction, SSPrediction.KEY_PREDICTION_DESCRIPTION);

        JSONObject jsonFormatting = SSJSONUtils.getJSONObject(jsonPrediction, SSPrediction.KEY_PREDICTION_STRUCTURED_FORMATTING);
        // With structured_formatting absent, mainText and secondaryText stay the empty strings set
        // by init; the has() checks keep the same default for each key missing on its own.
        if(jsonFormatting != null){
            if(jsonFormatting.has(SSPrediction.KEY_PREDICTION_MAIN_TEXT)){
                mainText = SSJSONUtils.getStringValue(jsonFormatting, SSPrediction.KEY_PREDICTION_MAIN_TEXT);
            }
            if(jsonFormatting.has(SSPrediction.KEY_PREDICTION_SECONDARY_TEXT)){
                secondaryText = SSJSONUtils.getStringValue(jsonFormatting, SSPrediction.KEY_PREDICTION_SECONDARY_TEXT);
            }
        }

        JSONArray jsonTypes = SSJSONUtils.getJSONArray(jsonPrediction, SSPrediction.KEY_PREDICTION_TYPES);
        if(jsonTypes != null){
            // Scans types in order and stops at the first "street_address"; with no such entry
            // termValue stays empty. For example, types ["route","street_address"] matches at
            // index 1.
            for(int i=0; i<jsonTypes.length(); i++){
                String type = SSJSONUtils.getStringValue(jsonTypes, i);
                if(type.contentEquals("street_address")){

                    JSONArray jsonTerms = SSJSONUtils.getJSONArray(jsonPrediction, SSPrediction.KEY_PREDICTION_TERMS);
                    // With terms like [{"value":"12"},{"value":"Main Street"}], termValue becomes
                    // "12", the first term only; an empty or missing terms array falls back to the
                    // route key of the prediction itself.
                    if(jsonTerms != null && jsonTerms.length() > 0){
                        JSONObject jsonTerm = SSJSONUtils.getJSONObject(jsonTerms, 0);
                        termValue = SSJSONUtils.getStringValue(jsonTerm, "value");
                    }
                    else{
                        termValue = SSJSONUtils.getStringValue(jsonPrediction, "route");
                    }

                    break;
                }
            }
        }
    }

    private void init(){

        placeId = "";
        description = "";
        mainText = "";
        secondaryText = "";
        termValue = "";
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMainText() {
        return mainText;
    }

    public void setMainText(String mainText) {
        this.mainText = mainText;
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
    }

    public String getTermValue() {
        return termValue;
    }

    public void setTermValue(String termValue) {
        this.termValue = termValue;
    }
}
