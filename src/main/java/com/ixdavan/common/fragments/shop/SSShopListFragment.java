/*
 * Shows the shop list screen. On each resume it loads shops from SSShopDAO on a background thread,
 * then on the UI thread puts them into a new SSShopListAdapter on the list view. A text field
 * filters that adapter as the user types. On each resume the per-type shop counts are also fetched
 * in the background into typesCount. construct has to run before the first reload reaches its UI
 * step, because that step calls setAdapter on listViewShop without a null check.
 */
package com.ixdavan.common.fragments.shop;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.gms.maps.model.VisibleRegion;
import com.ixdavan.common.R;
import com.ixdavan.common.adapter.shop.SSShopListAdapter;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.models.shop.SSShop;
import com.ixdavan.common.sqlite.SSShopDAO;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import needle.Needle;
import needle.UiRelatedTask;

public class SSShopListFragment extends SSFragmentParent {

    private List<SSShop> shops;
    private ListView listViewShop;
    /**
     * Written by the background task started in onResume and read on the UI thread; it stays null
     * until that task finishes.
     */
    HashMap<Integer, Integer> typesCount;
    /**
     * Null until the first reload finishes, which is why the filter watcher checks it before
     * filtering.
     */
    SSShopListAdapter adapter;
    EditText filter;

    public SSShopListFragment() {
        super();
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_shoplist;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected String getNavigationBarTitle() {
        return activity.getString(R.string.shops);
    }

    @Override
    public void construct(final Bundle savedInstanceState) {
        final View view = getView();
        // getView returns null when the fragment has no view yet; in that case neither the filter
        // nor the list gets wired.
        if (view != null) {
            listViewShop = view.findViewById(R.id.listViewShopList);

            filter = view.findViewById(R.id.editText_filter);
            filter.addTextChangedListener(new TextWatcher() {

                // Filtering happens only in afterTextChanged. The whole field text is lowercased
                // with the default locale and passed to the adapter's filter, so typing "Pa" sends
                // "pa".
                @Override
                public void afterTextChanged(Editable s)
                {
                    // filter your list from your input

                    String text = filter.getText().toString().toLowerCase(Locale.getDefault());
                    if (adapter != null) {
                        adapter.getFilter().filter(text);
                    }
                }
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });

            listViewShop.setOnItemClickListener((parent, view1, position, id) -> {
                SSShop shop = (SSShop) parent.getItemAtPosition(position);
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadDatas();
        // doWork runs off the UI thread and thenDoUiRelatedWork runs back on it, so typesCount is
        // assigned before the UI step reads it.
        Needle.onBackgroundThread().execute(new UiRelatedTask<Boolean>() {
            @Override
            protected Boolean doWork() {
                typesCount = SSShopDAO.countByType(activity);
                return true;
            }
            @Override
            protected void thenDoUiRelatedWork(Boolean b) {
                if (typesCount != null) {
                }
            }
        });
    }

    @Override
    public boolean isChildren() {
        return true;
    }

    private void reloadDatas() {
        Needle.onBackgroundThread().execute(new UiRelatedTask<Boolean>() {
            @Override
            protected Boolean doWork() {
                // Runs on the background thread; the result reaches the UI step below only through
                // the shops field.
                shops = SSShopDAO.shops(activity, (VisibleRegion) null, "", null);
                return true;
            }
            @Override
            protected void thenDoUiRelatedWork(Boolean b) {
                if (shops != null) {
                    // A fresh adapter is built on every reload and replaces the previous one. From
                    // then on the filter watcher works through this new adapter.
                    adapter = new SSShopListAdapter(activity, shops,-1);
                    listViewShop.setAdapter(adapter);
                }
            }
        });

    }

}
