/*
 * Feeds a list view with one row per SSMenuItem, showing only each item's label. Rows are inflated
 * once, given a ViewHolder tag that holds the label view, and then reused through convertView, so
 * later calls only rebind the text.
 */
package com.ixdavan.common.adapter.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixdavan.common.R;
import com.ixdavan.common.models.commons.SSMenuItem;

import java.util.List;

public class SSMenuAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private List<SSMenuItem> menu;

    public SSMenuAdapter(Context context, List<SSMenuItem> menu)
    {
        this.layoutInflater = LayoutInflater.from(context);
        this.menu = menu;
    }

    @Override
    public int getCount() {
        return this.menu.size();
    }

    @Override
    public SSMenuItem getItem(int position) {
        return this.menu.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already carries the ViewHolder tag from the inflate below, so only a null
        // convertView needs inflating and tagging. The cast of getTag relies on every row having
        // come through this branch.
        View line = convertView;
        if (line == null){
            line = this.layoutInflater.inflate(R.layout.adapter_menu,parent, false);
            line.setTag(new ViewHolder(line));
        }
        initializeViews(this.getItem(position), (ViewHolder) line.getTag());
        return line;
    }

    private void initializeViews(SSMenuItem item, ViewHolder holder)
    {
        holder.titreItemMenu.setText(item.getLabel());
    }

    protected class ViewHolder{

        private TextView titreItemMenu;

        public ViewHolder(View item)
        {
            this.titreItemMenu = item.findViewById(R.id.titreItemMenu);
        }
    }
}
