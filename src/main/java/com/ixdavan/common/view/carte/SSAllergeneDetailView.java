/*
 * Shows one allergen as pictogram text beside its name label. The layout is inflated on
 * construction, but the labels are only filled when loadAllergene is called.
 */
package com.ixdavan.common.view.carte;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixdavan.common.R;
import com.ixdavan.common.models.carte.SSAllergene;

public class SSAllergeneDetailView extends ConstraintLayout {
    private final Context context;
    TextView allergenePictoTextView;
    TextView allergeneLabelTextView;

    public SSAllergeneDetailView(Context context) {
        super(context);
        this.context = context;
        construct();
    }

    public SSAllergeneDetailView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        construct();
    }

    public SSAllergeneDetailView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        construct();
    }

    private void construct() {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Without an inflater both text views stay null, and loadAllergene cannot be used.
        if (mInflater == null) return;
        View rootView = mInflater.inflate(R.layout.view_allergene_detail, this, true);

        allergenePictoTextView = rootView.findViewById(R.id.allergenePictoTextView);
        allergeneLabelTextView = rootView.findViewById(R.id.allergeneLabelTextView);
    }

    /**
     * Both labels come straight from the allergen; the pictogram is the text returned by
     * pictoText(), shown in a TextView rather than as an image.
     */
    public void loadAllergene(SSAllergene allergene) {
        allergenePictoTextView.setText(allergene.pictoText());
        allergeneLabelTextView.setText(allergene.getNom());
    }

}
