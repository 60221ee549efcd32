/*
 * Shows the completed-status card: setDatas picks a status label, color and image, builds a
 * congratulation message and may show a payment footnote, while the advantages button reports taps
 * to a listener. Each constructor stores the context and calls construct, which inflates the
 * layout into this view and caches the child views that setDatas writes to. Each setDatas call
 * resets the footnote to empty and hidden before deciding whether to show it. If no inflater
 * service is available, construct returns early and the cached views stay null.
 */
package com.ixdavan.common.view.carte;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixdavan.common.R;
import com.ixdavan.common.models.commons.SSComeInStatus;

import java.util.Locale;

@SuppressWarnings("unused")
public class MySushiWidgetSuiviCompleted extends LinearLayout {

    private final Context context;
    /**
     * Optional; advantagesAction does nothing while it is null, so a listener can be set at any
     * point after construction.
     */
    private OnMySushiWidgetSuiviCompletedListener onMySushiWidgetSuiviCompletedListener;
    private ImageView mySushiWidgetSuiviCompletedSateImageView;
    private TextView mySushiWidgetSuiviCompletedStateTextView;
    private TextView mySushiWidgetSuiviCompletedMessageTextView;
    private TextView mySushiWidgetSuiviCompletedPaidTextView;

    public void setOnMySushiWidgetSuiviCompletedListener(OnMySushiWidgetSuiviCompletedListener onMySushiWidgetSuiviCompletedListener) {
        this.onMySushiWidgetSuiviCompletedListener = onMySushiWidgetSuiviCompletedListener;
    }

    public MySushiWidgetSuiviCompleted(Context context) {
        super(context);
        this.context = context;
        construct();
    }

    public MySushiWidgetSuiviCompleted(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        construct();
    }

    public MySushiWidgetSuiviCompleted(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        construct();
    }

    /**
     * Inflates with attachToRoot true, so the returned view is this layout itself and the children
     * are looked up inside it.
     */
    private void construct(){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if(inflater == null) return;

        View mySushiWidgetSuiviEnCoursView = inflater.inflate(R.layout.view_my_sushi_widget_suivi_completed, this, true);

        mySushiWidgetSuiviCompletedSateImageView = mySushiWidgetSuiviEnCoursView.findViewById(R.id.mySushiWidgetSuiviCompletedSateImageView);
        mySushiWidgetSuiviCompletedStateTextView = mySushiWidgetSuiviEnCoursView.findViewById(R.id.mySushiWidgetSuiviCompletedStateTextView);
        mySushiWidgetSuiviCompletedMessageTextView = mySushiWidgetSuiviEnCoursView.findViewById(R.id.mySushiWidgetSuiviCompletedMessageTextView);
        mySushiWidgetSuiviCompletedPaidTextView = mySushiWidgetSuiviEnCoursView.findViewById(R.id.mySushiWidgetSuiviCompletedPaidTextView);

        Button advantagesButton = mySushiWidgetSuiviEnCoursView.findViewById(R.id.advantagesButton);
        advantagesButton.setOnClickListener((v) -> advantagesAction());
    }

    /**
     * The explorateur flag takes priority over status. Otherwise status ichi or ni chooses the
     * label, color and image, and any other status value clears the image and leaves the label
     * empty, so the message gets an empty name. points and isPayed are only read when happyHours
     * is true.
     */
    public void setDatas(SSComeInStatus status, boolean explorateur, boolean happyHours, double points, boolean isPayed){

        String state = "";

        if (explorateur) {
            state = context.getString(R.string.explorateur);

            mySushiWidgetSuiviCompletedStateTextView.setTextColor(ContextCompat.getColor(context, R.color.my_sushi_item1_color));
            mySushiWidgetSuiviCompletedSateImageView.setImageResource(R.drawable.my_sushi_completed_state_1);
        } else {
            switch (status) {
                case ichi: {
                    state = context.getString(R.string.gourmet);
                    mySushiWidgetSuiviCompletedStateTextView.setTextColor(ContextCompat.getColor(context, R.color.my_sushi_item2_color));
                    mySushiWidgetSuiviCompletedSateImageView.setImageResource(R.drawable.my_sushi_completed_state_2);
                    break;
                }
                case ni: {
                    state = context.getString(R.string.epicurien);
                    mySushiWidgetSuiviCompletedStateTextView.setTextColor(ContextCompat.getColor(context, R.color.my_sushi_item3_color));
                    mySushiWidgetSuiviCompletedSateImageView.setImageResource(R.drawable.my_sushi_completed_state_3);
                    break;
                }
                default: {
                    mySushiWidgetSuiviCompletedSateImageView.setImageDrawable(null);
                    break;
                }
            }
        }
        mySushiWidgetSuiviCompletedStateTextView.setText(state);
        // Reset on every call so a footnote shown by an earlier call does not stay visible.
        mySushiWidgetSuiviCompletedPaidTextView.setText("");
        mySushiWidgetSuiviCompletedPaidTextView.setVisibility(GONE);

        // The {{0}} placeholder in the resource string is replaced by the label chosen above.
        String message = context.getString(R.string.vous_etes_maintenant_un_x_decouvrez_tous_les_avantages_lies_a_votre_nouveau_statut).replace("{{0}}", state);

        if (happyHours) {
            // Whole multipliers print with no decimals and others with one, in the device locale:
            // 2.0 gives 2, and 1.5 gives 1.5, or 1,5 where the comma is the decimal separator.
            if (points % 1 == 0) {
                message += " " + context.getString(R.string.grace_aux_happy_hours_vous_avez_multiplie_vos_points_par_x).replace("{{0}}", String.format(Locale.getDefault(), "%.0f", points));
            } else {
                message += " " + context.getString(R.string.grace_aux_happy_hours_vous_avez_multiplie_vos_points_par_x).replace("{{0}}", String.format(Locale.getDefault(), "%.1f", points));
            }
            // An unpaid order gets an asterisk on the message and the footnote text is shown; this
            // only happens inside the happy hours case.
            if (!isPayed) {
                message += "*";

                mySushiWidgetSuiviCompletedPaidTextView.setText(context.getString(R.string.si_votre_paiement_est_valide_avant_la_limite));
                mySushiWidgetSuiviCompletedPaidTextView.setVisibility(VISIBLE);
            }
        }
        mySushiWidgetSuiviCompletedMessageTextView.setText(message);
    }

    /**
     * Passes this widget so one listener can serve several instances.
     */
    private void advantagesAction() {
        if(onMySushiWidgetSuiviCompletedListener != null){
            onMySushiWidgetSuiviCompletedListener.advantagesSelected(this);
        }
    }
    public interface OnMySushiWidgetSuiviCompletedListener{
        void advantagesSelected(MySushiWidgetSuiviCompleted mySushiWidgetSuiviCompleted);
    }
}
