/*
 * Lists shops with name, address, opening hours and a tinted logo, highlights the row whose
 * position equals the selected index, and filters by name through Android's Filter. objects is the
 * list currently shown, while filterList keeps the constructor's list as the source for every
 * search. A query replaces objects with the matching shops, or with the whole source list when the
 * query is empty, then tells the view to rebind.
 */
package com.ixdavan.common.adapter.shop;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixdavan.common.R;
import com.ixdavan.common.models.shop.SSShop;
import com.ixdavan.common.utils.SSFonts;

import java.util.ArrayList;
import java.util.List;

public class SSShopListAdapter extends BaseAdapter implements Filterable {

    private Context context;
    private ArrayList<SSShop> shopList;
    private LayoutInflater layoutInflater;
    /**
     * The rows currently displayed. Each filter result replaces this list, so getCount, getItem
     * and row positions all refer to the filtered list.
     */
    private List<SSShop> objects = new ArrayList<>();
    /**
     * Position of the highlighted row in the list as currently shown, not in the source list, so
     * after filtering it may point at a different shop.
     */
    private int selected;
    /**
     * Source list for filtering, kept from the constructor. Searches always run against it, so one
     * query never narrows the results of an earlier one.
     */
    private List<SSShop> filterList;
    private CustomFilter filter;

    public SSShopListAdapter(Context context, List<SSShop> objects, int selected){
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.objects = objects;
        this.selected = selected;
        this.filterList = objects;
    }

    public void setSelected(int selected)
    {
        this.selected = selected;
    }

    @Override
    public int getCount() {
        return this.objects != null ? this.objects.size() : 0;
    }

    @Override
    public SSShop getItem(int position) {
        return this.objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View line = convertView;
        if (line == null){
            line = this.layoutInflater.inflate(R.layout.adapter_shoplist, null);
            line.setTag(new ViewHolder(line));
        }

        initializeViews(this.getItem(position), (SSShopListAdapter.ViewHolder) line.getTag(), position);

        return line;
    }

    private void initializeViews(SSShop object, ViewHolder holder, int position)
    {
        // Three weights are used: light for the name, regular for the address and medium for the
        // hours.
        Typeface helveticaneueLight = SSFonts.getHelveticaneueLight(this.context);
        Typeface helveticaneueMedium = SSFonts.getHelveticaneueMedium(this.context);
        Typeface helveticaneue = SSFonts.getHelveticaneue(this.context);

        holder.shopLabel.setTypeface(helveticaneueLight);
        holder.shopLabel.setText(object.getNom());

        holder.adresseLabel.setTypeface(helveticaneue);
        holder.adresseLabel.setText(object.getAdresse());

        holder.horaireLabel.setTypeface(helveticaneueMedium);

        holder.horaireLabel.setText(object.horaireText(this.context));

        holder.logoImageView.setColorFilter(this.context.getResources().getColor(object.color()));

        // Both branches set the background because a recycled row may still carry the black
        // highlight from the position it showed before.
        if (position == this.selected)
        {
            holder.mainContentLayout.setBackgroundColor(this.context.getResources().getColor(android.R.color.black));
        } else {
            holder.mainContentLayout.setBackgroundColor(this.context.getResources().getColor(android.R.color.transparent));
        }
    }


    protected class ViewHolder{
        private TextView shopLabel;
        private TextView horaireLabel;
        private TextView adresseLabel;
        private ImageView logoImageView;
        private ConstraintLayout mainContentLayout;

        public ViewHolder(View item){
            shopLabel = item.findViewById(R.id.shopLabel);
            horaireLabel = item.findViewById(R.id.horaireLabel);
            adresseLabel = item.findViewById(R.id.adresseLabel);
            logoImageView = item.findViewById(R.id.logoImageView);
            mainContentLayout = item.findViewById(R.id.mainContentLayout);
        }
    }

    @Override
    public Filter getFilter() {
        // Created on the first request and reused afterwards, so all callers share one filter.
        if (filter == null){
            filter = new CustomFilter();
        }
        return filter;
    }

    class CustomFilter extends Filter{

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults filterResults = new FilterResults();
            // Matching ignores case because both the query and each name are upper-cased. The
            // query "gare" becomes "GARE" and matches a shop named "Petite Gare". Each match is
            // added as a new SSShop built from the source one.
            if (charSequence != null && charSequence.length() > 0){
                charSequence = charSequence.toString().toUpperCase();
                List<SSShop> shopListFiltered = new ArrayList<>();
                for (int i = 0; i < filterList.size(); i++)
                {
                    if (filterList.get(i).getNom().toUpperCase().contains(charSequence)){
                        shopListFiltered.add(new SSShop(filterList.get(i)));
                    }
                }
                filterResults.count = shopListFiltered.size();
                filterResults.values = shopListFiltered;
            } else {
                // A null or empty query returns the whole source list, which brings back every
                // shop.
                filterResults.count = filterList.size();
                filterResults.values = filterList;
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Android runs performFiltering on a worker thread and this method on the UI thread,
            // so objects is replaced only here, just before the list is told to rebind.
            objects = (ArrayList<SSShop>) filterResults.values;
            notifyDataSetChanged();
        }
    }


}
