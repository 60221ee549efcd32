/*
 * Binds a list of movement JSONObjects to rows inflated from adapter_mouvement, each showing a
 * store name, a date, a signed amount and a separator. getView recycles rows via a ViewHolder
 * stored in the tag, then initializeViews reads the store_name, date_add, amount and type keys
 * through SSJSONUtils and formats them with SSFormatters. An empty date or amount sets its text
 * view to an empty string, so a recycled row never keeps the previous movement's text.
 */
package com.ixdavan.common.adapter.compte;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixdavan.common.R;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSFormattersTemplate;
import com.ixdavan.common.utils.SSJSONUtils;

import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class SSMouvementAdapter extends BaseAdapter {

    /**
     * Static nested holder, so it holds no reference to the adapter; the views are found once per
     * inflated row.
     */
    protected static class ViewHolder {

        private final TextView mouvementStoreTextView;
        private final TextView mouvementDateTextView;
        private final TextView mouvementAmountTextView;
        private final View mouvementSeparatorView;

        public ViewHolder(View view) {
            // init views
            this.mouvementStoreTextView  = (TextView)view.findViewById(R.id.mouvementStoreTextView);
            this.mouvementDateTextView = (TextView) view.findViewById(R.id.mouvementDateTextView);
            this.mouvementAmountTextView = (TextView) view.findViewById(R.id.mouvementAmountTextView);
            this.mouvementSeparatorView    = view.findViewById(R.id.mouvementSeparatorView);
        }

    }

    private final Context         context;
    private final LayoutInflater  layoutInflater;

    // Array de JSONObject contenant les informations du mouvement
    private final List<JSONObject>      mouvements;

    public SSMouvementAdapter(Context context, List<JSONObject> mouvements) {
        // class members
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);

        this.mouvements = mouvements;
    }

    // BaseAdapter
    @Override
    public int getCount() {
        return this.mouvements.size();
    }

    @Override
    public JSONObject getItem(int position) {
        return this.mouvements.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when movements are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        if (view == null) {
            view = this.layoutInflater.inflate(R.layout.adapter_mouvement, parent, false);

            ViewHolder viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }

        // layout
        this.initializeViews(this.getItem(position),(ViewHolder) view.getTag(),position);
        return view;
    }

    // Private
    private void initializeViews(JSONObject mouvement, ViewHolder holder, int position) {

        String storeName = SSJSONUtils.getStringValue(mouvement,"store_name");
        holder.mouvementStoreTextView.setText(storeName);

        String dateAdd = SSJSONUtils.getStringValue(mouvement,"date_add");
        // An empty date_add clears the text. Otherwise anything past 19 characters is dropped
        // before parsing with the yyyyMMddHHmmss template, so a 24-character value is parsed from
        // its first 19.
        if( (dateAdd.length()) > 0) {
            if (dateAdd.length() >= 19)
                dateAdd = dateAdd.substring(0, 19);
            Date date = SSFormatters.date(this.context,dateAdd,SSFormattersTemplate.yyyyMMddHHmmss);
            // The display pattern follows the device clock setting reported by is12HoursFormat.
            if(SSFormatters.is12HoursFormat(this.context))
                holder.mouvementDateTextView.setText(SSFormatters.string(this.context, date, SSFormattersTemplate.EEEEdMMMMahhmma));
            else
                holder.mouvementDateTextView.setText(SSFormatters.string(this.context, date, SSFormattersTemplate.EEEEdMMMMaHHmm));
        }
        else
            holder.mouvementDateTextView.setText("");

        // Add a + or - depending on whether the card is charged or discharged

        String amount = SSJSONUtils.getStringValue(mouvement,"amount");
        String type = SSJSONUtils.getStringValue(mouvement,"type");
        // Both amount and type must be non-empty. Type E prefixes a plus sign and three
        // non-breaking spaces, B a minus sign and the same spaces, any other type no sign; for
        // type B and amount 12.5 the text is the minus, the spaces, then SSFormatters.prix(12.5).
        // An amount Double.parseDouble cannot read throws NumberFormatException out of getView.
        if( (amount.length() > 0) && (type.length() > 0)) {
            String signeEuro = "";
            if(type.contentEquals("E"))
                signeEuro = "+"+"\u00a0\u00a0\u00a0";
            else if(type.contentEquals("B"))
                signeEuro = "-"+"\u00a0\u00a0\u00a0";
            amount = signeEuro+SSFormatters.prix(Double.parseDouble(amount));
            holder.mouvementAmountTextView.setText(amount);
        }
        else
            holder.mouvementAmountTextView.setText("");

        // separateur
        int separateurVisibility = View.VISIBLE;
        // Hides the separator on the last row only: with 3 movements, position 2 meets 2 >= 2.
        if(position >= (this.mouvements.size() - 1 ))
            separateurVisibility = View.GONE;
        holder.mouvementSeparatorView.setVisibility(separateurVisibility);
    }
}
