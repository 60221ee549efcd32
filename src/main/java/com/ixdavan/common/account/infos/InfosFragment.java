/*
 * Shows the CMS menu items as a tappable list and opens each one's link according to its target.
 * construct wires the back button and the adapter over the shared datas list. Every onResume
 * rebuilds that list from the database and refreshes the adapter, so the list matches the stored
 * menus each time the screen returns. A tap goes through infoItemAction: PDF links always go to an
 * external PDF viewer, and "_blank" links go to an external viewer that prefers the default
 * browser. "_top" links open in the in-app web activity, and other links are handled only when
 * they match known site prefixes or a custom scheme.
 */
package com.ixdavan.common.account.infos;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixdavan.common.R;
import com.ixdavan.common.activities.SSWebActivity;
import com.ixdavan.common.databinding.FragmentInfosBinding;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.models.commons.SSMenuItem;
import com.ixdavan.common.models.commons.SSUniversalLink;
import com.ixdavan.common.sqlite.SSCmsDAO;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.utils.SSUtils;

import java.util.ArrayList;
import java.util.List;

public class InfosFragment extends SSFragmentParent {

    /**
     * Holds the InfoItem rows that the adapter reads directly. It is rebuilt in place, so the
     * adapter keeps the same list reference.
     */
    private final List<Object> datas = new ArrayList<>();
    private final List<SSMenuItem> infoItems = new ArrayList<>();

    private FragmentInfosBinding binding;

    private InfosAdapter infosAdapter;

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_infos;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        binding = FragmentInfosBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void construct(Bundle savedInstanceState) {
        // Without a view the binding may not be inflated, so all wiring is skipped.
        if (getView() == null) {
            return;
        }

        binding.backImageButton.setOnClickListener(view -> activity.back(true));

        this.infosAdapter = new InfosAdapter(datas, this::infoItemAction);
        binding.infosRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.infosRecyclerView.setAdapter(this.infosAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();

        activity.showNavigationBar(false);
        activity.showFooter(false);

        // Depends on infosAdapter having been created in construct, because reloadDatas calls
        // notifyDataSetChanged on it.
        reloadDatas();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the binding reference once the fragment is destroyed.
        binding = null;
    }

    @Override
    public boolean isChildren() {
        return false;
    }

    @Override
    protected String getNavigationBarTitle() {
        return null;
    }

    private void reloadDatas() {
        // Reload datas
        this.infoItems.clear();
        this.infoItems.addAll(SSCmsDAO.menusItems(activity));

        // Organize datas
        this.datas.clear();
        for (int i = 0; i < this.infoItems.size(); i++) {
            final SSMenuItem menuItem = this.infoItems.get(i);
            // Only index 0 is flagged first: three menus give the flags true, false, false. An
            // empty result gives no rows.
            this.datas.add(new InfoItem(menuItem, i == 0));
        }

        infosAdapter.notifyDataSetChanged();
    }

    private void infoItemAction(SSMenuItem item) {
        // Open deeplink
        if (item.getTarget().contentEquals("_blank")) {
            // Lowercasing makes the check match ".PDF" too. NO_HISTORY keeps the viewer out of the
            // back stack once the user leaves it.
            if (item.getDeeplink().toLowerCase().endsWith(".pdf")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(item.getDeeplink()), "application/pdf");
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                activity.startActivity(intent);
            } else {
                Intent targetIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(item.getDeeplink()));

                // Force the default browser to handle the link
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"));
                // A placeholder http URI asks which app handles web links by default.
                ResolveInfo resolveInfo = activity.getPackageManager().resolveActivity(browserIntent, PackageManager.MATCH_DEFAULT_ONLY);
                String packageName = null;
                if (resolveInfo != null) {
                    // The system chooser is not among the matching activities, so only a real
                    // default browser is kept.
                    for (ResolveInfo candidate : activity.getPackageManager().queryIntentActivities(browserIntent, PackageManager.MATCH_DEFAULT_ONLY)) {
                        if (candidate.activityInfo.packageName.equals(resolveInfo.activityInfo.packageName)) {
                            packageName = resolveInfo.activityInfo.packageName;
                            break;
                        }
                    }
                }
                // When no default browser is found, the intent stays implicit and the system picks
                // the handler.
                if (packageName != null) {
                    targetIntent.setPackage(packageName);
                }
                activity.startActivity(targetIntent);
            }
        } else if (item.getTarget().contentEquals("_top")) {
            if (item.getDeeplink().toLowerCase().endsWith(".pdf")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(item.getDeeplink()), "application/pdf");
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                activity.startActivity(intent);
            } else {
                // The in-app web activity receives the link through the "urlString" extra.
                Intent intent = new Intent(activity, SSWebActivity.class);
                intent.putExtra("urlString", item.getDeeplink());
                activity.startActivity(intent);
            }
        } else {
            if (item.getDeeplink().toLowerCase().endsWith(".pdf")) {
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(item.getDeeplink()), "application/pdf");
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                activity.startActivity(intent);
            } else {
                // Links on the app base URL or the fixed site prefix are converted by the first
                // universal link that returns a non-empty URL. If none matches, nothing opens.
                if (item.getDeeplink().startsWith(SSUtils.getSSAppBaseUrl(activity)) ||
                        item.getDeeplink().startsWith("https://www.restaurant.example")) {
                    for (final SSUniversalLink universalLink : SSSetupDAO.universalLinks(activity)) {
                        final String convertedUrl = universalLink.matchAndConvert(item.getDeeplink());
                        if (convertedUrl != null && !convertedUrl.isEmpty()) {
                            final Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(convertedUrl));
                            activity.startActivity(intent);
                            break;
                        }
                    }
                } else if (item.getDeeplink().startsWith("ixdavan:")) {
                    // Links with the custom scheme prefix open as they are. Any other non-PDF link
                    // in this branch is ignored.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getDeeplink()));
                    activity.startActivity(intent);
                }
            }
        }
    }
}
