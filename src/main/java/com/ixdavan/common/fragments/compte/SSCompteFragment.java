/*
 * Builds the account screen: a list of account entries framed by a header showing the customer's
 * greeting, loyalty level, points and jackpot, and a footer holding a sign-out button. construct
 * looks up the list, attaches header and footer, fills the adapter and installs a click handler
 * that routes by comparing each entry's label with localized strings. onResume then fills the
 * header from BaseActivity.mainCustomer, or, when that is null, fetches the customer on a
 * LoadCustomerTask and fills it when the task finishes. reloadCustomer reads the header views and
 * adapter that construct creates, so construct has to run first. The comein flag it stores later
 * decides where the loyalty entry leads; signing out runs DisconnectTask, which replaces this
 * screen afterwards.
 */
package com.ixdavan.common.fragments.compte;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.facebook.login.LoginManager;
import com.ixdavan.common.R;
import com.ixdavan.common.account.AccountFragment;
import com.ixdavan.common.account.AccountHomeFragment;
import com.ixdavan.common.account.mysushi.MySushiRegisterFragment;
import com.ixdavan.common.account.orders.OrdersFragment;
import com.ixdavan.common.account.profile.AccountProfileFragment;
import com.ixdavan.common.account.support.SupportFragment;
import com.ixdavan.common.activities.BaseActivity;
import com.ixdavan.common.adapter.compte.SSCompteAdapter;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.fragments.compte.comein.SSComeInFragment;
import com.ixdavan.common.fragments.compte.paiement.SSPaiementFragment;
import com.ixdavan.common.fragments.menu.parrainage.SSParrainageFragment;
import com.ixdavan.common.models.commons.SSComeInStatus;
import com.ixdavan.common.models.compte.SSCompteItem;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSBusMessage;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.webservices.SSWebServices;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class SSCompteFragment extends SSFragmentParent {

	private ListView listViewCompte;
	private SSCompteAdapter adapter;
	private LinearLayout compteComeInLayout;
	private ImageView compteHeaderLogoMenu;
	private TextView compteHeaderStatutTextView;
	private TextView compteHeaderAccountTextView;
	private ConstraintLayout compteMySushiLayout;
	private LinearLayout compteMySushiContentLayout;
	private ImageView compteMySushiStateImageView;
	private TextView compteMySushiStateTextView;
	private TextView compteMySushiNameTextView;
	private TextView compteMySushiPointsTextView;
	private TextView compteMySushiName2TextView;
	private TextView compteHeaderCagnotteTextView;

	/**
	 * Number of orders in the last loaded customer's "ordering" array, handed to the adapter;
	 * reset to 0 on each load that has a customer id.
	 */
	private int orderingsCount;
	/**
	 * True only when the "_MY_SUSHI_SHOP_ENABLED_" setting is exactly "1"; read again on every
	 * construct.
	 */
	private boolean isMySushi;

	/**
	 * Only overwritten when the customer carries "NeolaneParams", so otherwise the previous value
	 * stays and is shown again.
	 */
	private int nbPoints = 0;
	/**
	 * Stays false until a customer with a non-empty id is loaded; it drives loyalty routing and
	 * whether the jackpot line is visible.
	 */
	private boolean comein = false;

	public SSCompteFragment() {
		super();

		// order
		orderingsCount = 0;

		isMySushi = false;
	}

	@Override
	protected int getViewLayout() {
		return R.layout.fragment_compte_old;
	}

	@Override
	protected String getNavigationBarTitle() {
		return activity.getString(R.string.compte);
	}

	/**********************/
	/* FRAGMENTPARENT API */
	/**********************/

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflates the same layout that getViewLayout returns; attachToRoot is false because the
		// fragment's container attaches the view itself.
		return layoutInflater.inflate(R.layout.fragment_compte_old, container, false);
	}

	@Override
	public void construct(Bundle savedInstanceState) {
		// Every lookup below goes through getView(), so nothing is built before the view exists.
		if(getView() == null) {
			return;
		}

		isMySushi = SSSetupDAO.configuration(activity, "_MY_SUSHI_SHOP_ENABLED_").contentEquals("1") ?  true : false;

		listViewCompte = (ListView) getView().findViewById(R.id.listViewCompte);

		// Header and footer are added before setAdapter below; on older platform versions ListView
		// accepts header views only before an adapter is set.
		initHeader();
		initFooter();

		// Entries in order: profile, addresses, loyalty, optional payments, orders, optional
		// sponsorship, customer service, so the list holds five to seven entries.
		List<SSCompteItem> items = new ArrayList<>();
		items.add(new SSCompteItem(activity.getString(R.string.mon_profil), R.drawable.ss_compte_profil));
		items.add(new SSCompteItem(activity.getString(R.string.mes_adresses_et_mes_shops), R.drawable.ss_compte_adresse));
		// Label and icon switch with isMySushi, which is why the click handler below accepts
		// either loyalty label.
		items.add(new SSCompteItem(activity.getString(isMySushi ? R.string.mes_avantages_fidelite : R.string.fidelite_come_in), isMySushi ? R.drawable.my_sushi_grade_1 : R.drawable.ss_compte_comein));
		if(SSSetupDAO.shouldShowPaiements(activity)) {
			items.add(new SSCompteItem(activity.getString(R.string.mes_moyens_de_paiement), R.drawable.ss_compte_paiement));
		}
		items.add(new SSCompteItem(activity.getString(R.string.mes_commandes), R.drawable.ss_compte_commande));
		if(SSSetupDAO.configuration(activity, "_ENABLE_SPONSORSHIP_").contentEquals("1")) {
			items.add(new SSCompteItem(activity.getString(R.string.parrainage), R.drawable.ss_compte_comein));
		}
		items.add(new SSCompteItem(activity.getString(R.string.service_client), R.drawable.ss_compte_service));

		adapter = new SSCompteAdapter(activity, items);
		listViewCompte.setAdapter(adapter);

		listViewCompte.setOnItemClickListener((parent, view, position, id) -> {

			// Positions count the header row, and the header and footer were added without data,
			// so tapping them yields null and is ignored here.
			SSCompteItem item = (SSCompteItem) parent.getItemAtPosition(position);
			if(item == null) return;

			// Each check is a separate if, not an else chain, so routing relies on the labels
			// being matched against these localized strings.
			if(activity.getString(R.string.mon_profil).equals(item.getLibelle())) {
				AccountProfileFragment fragment = new AccountProfileFragment();
				activity.addFragmentToBackStack(fragment, true);

			}
			if(activity.getString(R.string.mes_adresses_et_mes_shops).equals(item.getLibelle())) {
				SSAdresseFragment fragment = new SSAdresseFragment();
				fragment.setParent(this);
				activity.addFragmentToBackStack(fragment, true);

			}
			if(activity.getString(R.string.fidelite_come_in).equals(item.getLibelle()) || activity.getString(R.string.mes_avantages_fidelite).equals(item.getLibelle())) {

				// With the MySushi setting on, an enrolled customer (comein from the last
				// reloadCustomer) gets the come-in screen and anyone else the registration screen;
				// with it off, the come-in screen always opens.
				if(isMySushi) {
					if (comein) {
						SSComeInFragment fragment = new SSComeInFragment();
						fragment.setParent(this);
						activity.addFragmentToBackStack(fragment, true);

					}
					else {
						MySushiRegisterFragment fragment = new MySushiRegisterFragment();
						activity.addFragmentToBackStack(fragment, true);

					}
				}
				else {
					SSComeInFragment fragment = new SSComeInFragment();
					fragment.setParent(this);
					activity.addFragmentToBackStack(fragment, true);

				}
			}
			if(activity.getString(R.string.mes_moyens_de_paiement).equals(item.getLibelle())) {
				SSPaiementFragment fragment = new SSPaiementFragment();
				fragment.setParent(this);
				activity.addFragmentToBackStack(fragment, true);
			}
			if(activity.getString(R.string.mes_commandes).equals(item.getLibelle())) {
				// Switches the footer to the account tab and sets AccountFragment as the base
				// before pushing the orders screen on top of it.
				activity.getNavigationFooterView().selectAccount();
				activity.setFragment(new AccountFragment());

				OrdersFragment fragment = new OrdersFragment();
				activity.addFragmentToBackStack(fragment, false);

			}
			if(activity.getString(R.string.parrainage).equals(item.getLibelle())) {
				SSParrainageFragment fragment = new SSParrainageFragment();
				activity.addFragmentToBackStack(fragment, true, true);
			}
			if(activity.getString(R.string.service_client).equals(item.getLibelle())) {
				// Zendesk is considered on unless the setting is exactly "0"; with it off and an
				// empty base path, tapping the entry does nothing.
				boolean use_zendesk = SSSetupDAO.configuration(activity, "_USE_ZENDESK_CONTACT_").contentEquals("0")  ? false : true;
				if(!use_zendesk) {
					String hc_base_url = SSSetupDAO.configuration(activity, "_SUPPORT_CENTER_BASE_URL_");
					if (!hc_base_url.isEmpty()) {
						String url = SSUtils.getSSAppBaseUrl(activity)+"/"+SSUtils.getSSAppLanguage(activity)+"/"+hc_base_url;

						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse("ixdavan://landing?url=" + url));

						startActivity(intent);
						return;
					}
				}
				else {
					SupportFragment fragment = new SupportFragment();
					activity.addFragmentToBackStack(fragment, true);
				}
			}

		});
	}

	private void initHeader() {
		// Inflated against the list so its layout params fit a list row, but not attached;
		// addHeaderView attaches it.
		View view = activity.getLayoutInflater().inflate(R.layout.view_header_compte, listViewCompte, false);

		compteComeInLayout = (LinearLayout) view.findViewById(R.id.compteComeInLayout);
		compteHeaderLogoMenu = (ImageView) view.findViewById(R.id.compteHeaderLogoMenu);
		compteHeaderStatutTextView = (TextView) view.findViewById(R.id.compteHeaderStatutTextView);
		compteHeaderAccountTextView = (TextView) view.findViewById(R.id.compteHeaderAccountTextView);
		compteMySushiLayout = (ConstraintLayout) view.findViewById(R.id.compteMySushiLayout);
		compteMySushiContentLayout = (LinearLayout) view.findViewById(R.id.compteMySushiContentLayout);
		compteMySushiStateImageView = (ImageView) view.findViewById(R.id.compteMySushiStateImageView);
		compteMySushiStateTextView = (TextView) view.findViewById(R.id.compteMySushiStateTextView);
		compteMySushiNameTextView = (TextView) view.findViewById(R.id.compteMySushiNameTextView);
		compteMySushiPointsTextView = (TextView) view.findViewById(R.id.compteMySushiPointsTextView);
		compteMySushiName2TextView = (TextView) view.findViewById(R.id.compteMySushiName2TextView);
		compteHeaderCagnotteTextView = (TextView) view.findViewById(R.id.compteHeaderCagnotteTextView);

		listViewCompte.addHeaderView(view);
	}

	private void initFooter() {
		View view = activity.getLayoutInflater().inflate(R.layout.view_footer_compte, listViewCompte, false);

		Button compteFooterDeconnexionButton = (Button) view.findViewById(R.id.compteFooterDeconnexionButton);
		compteFooterDeconnexionButton.setOnClickListener(view1 -> deconnexion() );

		// Replaces the button text with a spannable copy underlined over its whole length.
		SpannableString spanString = new SpannableString(compteFooterDeconnexionButton.getText().toString());
		spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
		compteFooterDeconnexionButton.setText(spanString);

		listViewCompte.addFooterView(view);
	}

	/**
	 * Starts from the generic welcome text and an empty jackpot; when customer is null or has an
	 * empty id, only the MySushi/come-in layout switch and logo reset apply, and comein keeps its
	 * earlier value.
	 */
	private void reloadCustomer(JSONObject customer) {
		String bienvenue = getString(R.string.bienvenue);
		String cagnotte_jackpot = "";

		if(isMySushi) {
			compteComeInLayout.setVisibility(View.GONE);
			compteMySushiLayout.setVisibility(View.VISIBLE);
		}
		else {
			compteComeInLayout.setVisibility(View.VISIBLE);
			compteMySushiLayout.setVisibility(View.GONE);
		}

		// Resets the logo and its tint on each load so a status icon from a previous customer does
		// not remain.
		compteHeaderLogoMenu.setImageResource(R.drawable.ss_logo_ixdavan);
		compteHeaderLogoMenu.setColorFilter(ContextCompat.getColor(activity, R.color.ss_color_light));

		// customer
		if(customer != null) {
			String id_customer = SSJSONUtils.getStringValue(customer, "id_customer");
			if(!id_customer.isEmpty()) {
				// come in status
				SSComeInStatus.initialize(activity);
				// initialize is called before the status is read from the customer JSON.
				SSComeInStatus comeInStatus = SSComeInStatus.getSSComeInStatus(customer);

				// comein
				comein = SSJSONUtils.getBooleanValue(customer, "comein");

				// icon & status message
				if(comein && comeInStatus!=SSComeInStatus.none) {
					// icon
					compteHeaderLogoMenu.setImageDrawable(comeInStatus.picto());
					// Only when the customer is enrolled and has a real level; otherwise the
					// status text keeps whatever it showed before.
					compteHeaderLogoMenu.setColorFilter(ContextCompat.getColor(activity, R.color.ss_color_yellow));
					// status message
					compteHeaderStatutTextView.setText(comeInStatus.name().toUpperCase());
				}

				// welcome
				bienvenue = SSJSONUtils.getStringValue(customer, "firstname");

				// myNeolaneParams, nb_points
				JSONObject myNeolaneParams = SSJSONUtils.getJSONObject(customer, "NeolaneParams");
				// A missing "NeolaneParams" object leaves nbPoints unchanged.
				if(myNeolaneParams != null) {
					nbPoints = SSJSONUtils.getIntValue(myNeolaneParams, "nbPoints");
				}

				// my_sushi_state
				compteMySushiStateImageView.setImageDrawable(null);
				compteMySushiStateTextView.setTextColor(ContextCompat.getColor(activity, R.color.my_sushi_item3_color));
				compteMySushiStateTextView.setText("");
				compteMySushiContentLayout.setVisibility(View.GONE);
				compteMySushiName2TextView.setVisibility(View.VISIBLE);
				if (comein) {
					compteMySushiContentLayout.setVisibility(View.VISIBLE);
					compteMySushiName2TextView.setVisibility(View.GONE);

					// Each of the three levels sets its own picture, color and title; any other
					// status leaves the block visible but empty.
					switch (comeInStatus) {
						case ichi:
							compteMySushiStateImageView.setImageResource(R.drawable.my_sushi_completed_state_1);
							compteMySushiStateTextView.setTextColor(ContextCompat.getColor(activity, R.color.my_sushi_item1_color));
							compteMySushiStateTextView.setText(getString(R.string.explorateur));
							break;
						case ni:
							compteMySushiStateImageView.setImageResource(R.drawable.my_sushi_completed_state_2);
							compteMySushiStateTextView.setTextColor(ContextCompat.getColor(activity, R.color.my_sushi_item2_color));
							compteMySushiStateTextView.setText(getString(R.string.gourmet));
							break;
						case san:
							compteMySushiStateImageView.setImageResource(R.drawable.my_sushi_completed_state_3);
							compteMySushiStateTextView.setTextColor(ContextCompat.getColor(activity, R.color.my_sushi_item3_color));
							compteMySushiStateTextView.setText(getString(R.string.epicurien));
							break;
					}
				}

				// Each part is trimmed before joining, so "  Ana " and "Lee" give "Ana Lee"; with
				// both names empty the result is a single space.
				String customer_name = SSJSONUtils.getStringValue(customer, "firstname").trim()+" "+SSJSONUtils.getStringValue(customer, "lastname").trim();
				compteMySushiNameTextView.setText(customer_name);
				compteMySushiName2TextView.setText(customer_name);
				// The "{{0}}" placeholder takes the point count, so 120 points fill the template
				// with "120".
				compteMySushiPointsTextView.setText(getString(R.string.x_points).replace("{{0}}", String.valueOf(nbPoints)));

				//title
				String title = SSJSONUtils.getStringValue(customer, "customer_loyalty_cagnotte");
				if(!title.isEmpty()) {
					double prix = 0;
					// A value that does not parse leaves prix at 0, so the line shows a formatted
					// zero rather than failing; "12.5" is formatted through SSFormatters.prix as
					// 12.5.
					try {
						prix = Double.parseDouble(title);
					}
					catch (Exception e) {}

					String prix_str = SSFormatters.prix(prix);
					cagnotte_jackpot = getString(R.string.il_vous_reste_x_sur_votre_cagnotte).replace("{{0}}", prix_str);
				}

				// ordering
				orderingsCount = 0;

				JSONArray array = SSJSONUtils.getJSONArray(customer, "ordering");
				if(array != null) {
					// With no "ordering" array the count stays at the 0 set just above.
					orderingsCount = array.length();
				}
			}
		}

		compteHeaderAccountTextView.setText(bienvenue);
		// The jackpot line is shown only for enrolled customers and may be empty when the customer
		// has no jackpot value.
		compteHeaderCagnotteTextView.setVisibility( comein ? View.VISIBLE : View.GONE );
		compteHeaderCagnotteTextView.setText(cagnotte_jackpot);

		// update
		adapter.setOrderingsCount(orderingsCount);
		// The adapter receives the order count and is redrawn with it.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onResume() {
		super.onResume();

		// navigation bar
		activity.showNavigationBar(true);
		activity.getNavigationBar().showMenu();
		// footer
		activity.showFooter(true, true);

		SSTracking.trackScreen(activity, "compte", "mon profil", "profil");

		// The cached customer fills the header at once; otherwise the loader stays up until
		// LoadCustomerTask's onPostExecute hides it.
		if(BaseActivity.mainCustomer != null) {
			reloadCustomer(BaseActivity.mainCustomer);
		}
		else {
			activity.showLoader(true);
			new LoadCustomerTask().startTask();
		}
	}

	/*****************/
	/* DECONNEXION */
	/*****************/

	private void deconnexion() {
		// The loader is hidden in DisconnectTask.onPostExecute on both outcomes.
		activity.showLoader(true);
		new DisconnectTask().startTask();
	}

	private class LoadCustomerTask extends SSAsyncTask {

		private JSONObject customer;

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// Any exception leaves customer null, and reloadCustomer then shows only the
				// default header.
				customer = SSWebServices.customer(activity);
			}
			catch (Exception e) {
				return super.doInBackground(params);
			}

			return super.doInBackground(params);
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			// The loader is hidden before the view check, so it is cleared even when the screen is
			// gone.
			activity.showLoader(false);

			// The task can finish after the fragment's view is gone; without this check
			// reloadCustomer would touch header views that no longer exist.
			if(getView() == null) return;

			reloadCustomer(customer);
		}
	}

	private class DisconnectTask extends SSAsyncTask {

		private JSONObject customer;

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// get cart id
				SSWebServices.cart(activity);

				// disconnect
				JSONObject response = SSWebServices.signout(activity);

				String status = "";
				// Status defaults to empty, so a null response counts as a failed sign-out.
				if(response != null) status = SSJSONUtils.getStringValue(response, "status");

				// Only a "success" status clears customerConnected and reloads customer and cart;
				// otherwise customer stays null and onPostExecute shows the error dialog.
				if(status.contentEquals("success")) {
					SSWebServices.customerConnected = false;

					// reload customer
					customer = SSWebServices.customer(activity);

					// reload cart
					SSWebServices.cart(activity);
				}
			}
			catch (Exception e) {
				return super.doInBackground(params);
			}

			return super.doInBackground(params);
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			activity.showLoader(false);

			// A non-null customer means the sign-out succeeded and the customer was fetched again;
			// if that fetch fails, the user sees the same error as a failed sign-out.
			if(customer != null) {

				// customer : actualisation du fragment
				String id_customer = SSJSONUtils.getStringValue(customer, "id_customer");
				// A customer id still present opens a fresh account screen, otherwise the account
				// home screen replaces this one.
				if (id_customer != null && !id_customer.isEmpty()) {
					SSCompteFragment fragment = new SSCompteFragment();
					activity.setFragment(fragment, false);
				}
				else {
					AccountHomeFragment fragment = new AccountHomeFragment();
					activity.setFragment(fragment, false);
				}

				// deconnexion de facebook
				LoginManager.getInstance().logOut();

				// Other subscribers receive the reloaded customer on the bus with code 3.
				EventBus.getDefault().post(new SSBusMessage(3, customer));
			}
			else {
				// msg
				activity.showAlertDialog(
					getString(R.string.action_impossible),
					getString(R.string.veuillez_reessayer_ulterieurement),
					getString(R.string.ok), null
				);

				// Records the failure with the same texts shown in the dialog and the
				// "compte/profil" screen path.
				SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), getString(R.string.veuillez_reessayer_ulterieurement), "compte/profil");
			}
		}
	}

	@Override
	public boolean isChildren() {
		return false;
	}
}
