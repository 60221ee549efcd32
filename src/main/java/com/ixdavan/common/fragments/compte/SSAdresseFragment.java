/*
 * Shows a customer's saved addresses and preferred shop as two sections on one account screen,
 * only one of which is expanded at a time. construct binds the views and click handlers, shows the
 * loader and starts LoadDatasTask, which fetches the address list and the customer record through
 * SSWebServices, then rebuilds the address rows and the shop card. Tapping a row opens an editor,
 * and long-pressing it offers deletion through DeleteAdresseTask. Adding or editing an address
 * reloads everything when the child fragment reports back. The preferred shop comes from the
 * customer's "shopLike" id, looked up locally through SSShopDAO, and is changed through
 * SSAdresseShopFragment.
 */
package com.ixdavan.common.fragments.compte;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdavan.common.R;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.fragments.compte.adresse.SSAdresseShopFragment;
import com.ixdavan.common.fragments.compte.adresse.SSEditionAdresseFragment;
import com.ixdavan.common.fragments.compte.adresse.SSRechercheFragment;
import com.ixdavan.common.fragments.shop.SSShopDetailFragment;
import com.ixdavan.common.models.adresse.SSAdresse;
import com.ixdavan.common.models.shop.SSShop;
import com.ixdavan.common.ordermode.AdresseFormulaireFragment;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.sqlite.SSShopDAO;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.view.adresse.SSAdresseView;
import com.ixdavan.common.webservices.SSWebServices;
import com.transitionseverywhere.AutoTransition;
import com.transitionseverywhere.Transition;
import com.transitionseverywhere.TransitionManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SSAdresseFragment extends SSFragmentParent {

    private LinearLayout mainContentLayout;
    private LinearLayout adressesContentLayout;
    private LinearLayout adressesMainContentLayout;
    private ImageView adressesCollapseImageView;

    private LinearLayout shopContentLayout;
    private TextView shopNomLabel;
    private TextView shopAdresseLabel;
    private TextView shopModifierLabel;
    private ImageView shopCollapseImageView;

    /**
     * Final list rebuilt on each load: aliased addresses first, then those without an alias. Row
     * views are created from it in the same order.
     */
    private final List<SSAdresse> adresses = new ArrayList<>();
    /**
     * Customer record fetched by LoadDatasTask or replaced by the SSAdresseShopFragment callback.
     * It is handed to that fragment when the shop is changed.
     */
    private JSONObject customer;
    /**
     * Preferred shop shown in the shop card; while it is null, tapping the card opens the shop
     * chooser instead of the shop details.
     */
    private SSShop currentShop;

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_adresses;
    }

    @Override
    protected String getNavigationBarTitle() {
        return activity.getString(R.string.mes_adresses_et_mes_shops);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the container receives the returned view; attaching it
        // here as well would add it twice.
        return inflater.inflate(getViewLayout(), container, false);
    }

    @Override
    public void construct(Bundle savedInstanceState) {
        // Every lookup below goes through getView(), so nothing is bound and no load starts before
        // the view exists.
        if (getView() == null) return;

        mainContentLayout = (LinearLayout) getView().findViewById(R.id.mainContentLayout);
        adressesCollapseImageView = (ImageView) getView().findViewById(R.id.adressesCollapseImageView);
        adressesMainContentLayout = (LinearLayout) getView().findViewById(R.id.adressesMainContentLayout);
        adressesContentLayout = (LinearLayout) getView().findViewById(R.id.adressesContentLayout);

        shopCollapseImageView = (ImageView) getView().findViewById(R.id.shopCollapseImageView);
        shopContentLayout = (LinearLayout) getView().findViewById(R.id.shopContentLayout);
        shopNomLabel = (TextView) getView().findViewById(R.id.shopNomLabel);
        shopAdresseLabel = (TextView) getView().findViewById(R.id.shopAdresseLabel);
        shopModifierLabel = (TextView) getView().findViewById(R.id.shopModifierLabel);

        LinearLayout ajouterAdresseLayout = (LinearLayout) getView().findViewById(R.id.adressesAjouterNouvelleAdresseLayout);
        RelativeLayout adressesTitleLayout = (RelativeLayout) getView().findViewById(R.id.adressesTitleLayout);

        LinearLayout shopLayout = (LinearLayout) getView().findViewById(R.id.shopLayout);
        RelativeLayout shopTitleLayout = (RelativeLayout) getView().findViewById(R.id.shopTitleLayout);

        // The title bars toggle the sections, tapping the card opens the shop (or the chooser when
        // none is set), and the "modify" label always opens the chooser.
        ajouterAdresseLayout.setOnClickListener(view -> ajouterNouvelleAdresseAction());
        adressesTitleLayout.setOnClickListener(view -> adressesTitleAction());
        shopLayout.setOnClickListener(view -> shopAction());
        shopTitleLayout.setOnClickListener(view -> shopTitleAction());
        shopModifierLabel.setOnClickListener(view -> modifierAction());

        // A zero duration turns the addresses arrow straight to 180 degrees with no visible
        // animation, so it starts in the same state that adressesTitleAction sets when that
        // section is expanded.
        rotateView(adressesCollapseImageView, true, 0);

        // The loader is shown here and hidden at the start of onPostExecute, whatever the outcome
        // of the load.
        activity.showLoader(true);
        new LoadDatasTask().startTask();
    }

    @Override
    public void onResume() {
        super.onResume();
        SSTracking.trackScreen(activity, "compte", "mon profil", "profil/adresses");
    }

    @Override
    public boolean isChildren() {
        return true;
    }

    /**
     * Private Methods
     */

    private class LoadDatasTask extends SSAsyncTask {
        /**
         * Set in the background step and read in onPostExecute; a null value there means the
         * address request failed or returned nothing, and the error dialog is shown.
         */
        private JSONArray adressesJSONArray;

        @Override
        protected Void doInBackground(Void... params) {
            try {
                adressesJSONArray = SSWebServices.address(activity);
                if (adressesJSONArray != null) {
                    // The shared list is cleared before parsing. If parsing throws partway, the
                    // catch leaves it empty while the array is still non-null, so onPostExecute
                    // draws no rows.
                    adresses.clear();
                    List<SSAdresse> tmpAdresses = new ArrayList<>();
                    List<SSAdresse> tmpAdressesSansAlias = new ArrayList<>();

                    for (int i = 0; i < adressesJSONArray.length(); i++) {
                        JSONObject adresseJSONObject = adressesJSONArray.getJSONObject(i);
                        SSAdresse tmpAdresse = new SSAdresse(adresseJSONObject);
                        // Only addresses whose deleted flag is 0 are kept. Any other value hides
                        // the address from the list.
                        if (tmpAdresse.getDeleted() == 0) {
                            if (tmpAdresse.getAlias() != null && tmpAdresse.getAlias().length() > 0) {
                                tmpAdresses.add(tmpAdresse);
                            } else {
                                tmpAdressesSansAlias.add(tmpAdresse);
                            }

                            // Each group is re-sorted with the description comparator. For
                            // example, aliased "Work" and "Home" plus unaliased "X" end up as
                            // Home, Work, X when the comparator orders by text, because the
                            // aliased group is always appended first.
                            Collections.sort(tmpAdresses, new SSAdresse.SSAdresseDescriptionComparator());
                            Collections.sort(tmpAdressesSansAlias, new SSAdresse.SSAdresseDescriptionComparator());
                        }
                    }

                    adresses.addAll(tmpAdresses);
                    adresses.addAll(tmpAdressesSansAlias);
                }

                // The customer is fetched even when the address array is null. An exception in the
                // address parsing skips this call, leaving the previous customer value in place.
                customer = SSWebServices.customer(activity);
            } catch (Exception e) {
                SSUtils.log("SSAdresseFragment", "Error LoadDatasTask : " + e.getMessage());
            }
            return super.doInBackground(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            activity.showLoader(false);
            try {
                if (adressesJSONArray != null) {
                    // Old rows are removed first so a reload after an edit, addition or deletion
                    // does not duplicate the list.
                    adressesContentLayout.removeAllViews();

                    // One listener serves every row. The address comes from the view's tag, which
                    // is set before the listener is attached below.
                    View.OnClickListener onClickListener = v -> {
                        SSAdresse adresse = (SSAdresse) v.getTag();
                        selectAdresse(adresse);
                    };

                    View.OnLongClickListener onLongClickListener = v -> {
                        final SSAdresse adresse = (SSAdresse) v.getTag();
                        AlertDialog deleteDialog = new AlertDialog.Builder(activity).create();
                        deleteDialog.setMessage(getString(R.string.etes_vous_sur_de_vouloir_supprimer_cette_adresse));
                        deleteDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getResources().getString(R.string.annuler), (dialog, which) -> {
                        });
                        // Only the positive button starts a deletion. The tapped view is passed
                        // along so the task can hide exactly that row once the server confirms.
                        deleteDialog.setButton(AlertDialog.BUTTON_POSITIVE, getResources().getString(R.string.supprimer), (dialog, which) -> {
                            activity.showLoader(true);
                            DeleteAdresseTask deleteAdresseTask = new DeleteAdresseTask();
                            deleteAdresseTask.setAdresse(adresse);
                            deleteAdresseTask.setAdresseView(v);
                            deleteAdresseTask.startTask();
                        });
                        deleteDialog.show();
                        // Returning true consumes the long press, so the view's normal click
                        // handling does not run after the dialog opens.
                        return true;
                    };

                    for (SSAdresse adresse : adresses) {
                        SSAdresseView adresseView = new SSAdresseView(activity);
                        // Each row fills the width and is 100 dp high, converted to pixels for the
                        // current screen density.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SSUtils.getValueInDP(activity, 100));
                        adresseView.setLayoutParams(layoutParams);
                        adresseView.setTag(adresse);
                        adresseView.loadWithAdresse(adresse);
                        adresseView.setOnClickListener(onClickListener);
                        adresseView.setOnLongClickListener(onLongClickListener);
                        adressesContentLayout.addView(adresseView);
                    }

                    // Defaults for "no preferred shop" are written first. They stay if the
                    // customer has no valid id, no shopLike, or a shop id that SSShopDAO cannot
                    // find locally.
                    shopNomLabel.setText(getString(R.string.aucun_shop_prefere));
                    shopAdresseLabel.setText(getString(R.string.vous_pouvez_en_ajouter_un_depuis_la_liste));
                    shopModifierLabel.setText(getString(R.string.ajouter));

                    if (customer != null) {
                        String idCustomer = SSJSONUtils.getStringValue(customer, "id_customer");
                        // An id that is not numeric makes parseInt throw. The outer catch only
                        // prints the stack trace, so the shop card keeps its default texts.
                        if (idCustomer.length() > 0 && Integer.parseInt(idCustomer) > 0) {
                            int shopId = SSJSONUtils.getIntValue(customer, "shopLike");
                            if (shopId > 0) {
                                currentShop = SSShopDAO.shop(activity, shopId);
                                if (currentShop != null) {
                                    shopNomLabel.setText(currentShop.getNom());
                                    shopAdresseLabel.setText(currentShop.getAdresseCompleteWithCountry());
                                    shopModifierLabel.setText(getString(R.string.modifier));
                                }
                            }
                        }
                    } else {
                        activity.showAlertDialog(getString(R.string.recuperation_des_donnees_impossible), getString(R.string.veuillez_reessayer_ulterieurement), getString(R.string.ok), null);
                        SSTracking.trackEvent(activity, "erreur", getString(R.string.recuperation_des_donnees_impossible), getString(R.string.veuillez_reessayer_ulterieurement), "compte/profil/adresses");
                    }
                } else {
                    activity.showAlertDialog(getString(R.string.recuperation_des_donnees_impossible), getString(R.string.veuillez_reessayer_ulterieurement), getString(R.string.ok), null);
                    SSTracking.trackEvent(activity, "erreur", getString(R.string.recuperation_des_donnees_impossible), getString(R.string.veuillez_reessayer_ulterieurement), "compte/profil/adresses");
                }
            } catch (Exception e) {
                // Exceptions while building views are only printed. The loader has already been
                // hidden, so the screen stays usable but may be partly filled.
                e.printStackTrace();
            }
        }
    }

    /**
     * Deletes one address on the server. setAdresse and setAdresseView must be called before
     * startTask, since the background step reads the address id and the post step hides the view.
     */
    private class DeleteAdresseTask extends SSAsyncTask {
        private SSAdresse adresse;
        private JSONObject addressDelete;
        private View adresseView;

        private void setAdresse(SSAdresse adresse) {
            this.adresse = adresse;
        }

        private void setAdresseView(View adresseView) {
            this.adresseView = adresseView;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                addressDelete = SSWebServices.addressDelete(activity, adresse.getId());
            } catch (Exception e) {
                // Any exception, including a null address, is treated as a failed request, so
                // onPostExecute shows the "action impossible" dialog.
                addressDelete = null;
            }
            return super.doInBackground(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            activity.showLoader(false);
            if (addressDelete != null) {
                // Success requires the response's "deleted" field to equal 1. Any other value, or
                // a missing field, is reported as a failure.
                if (SSJSONUtils.getIntValue(addressDelete, "deleted") == 1) {
                    Transition transition = new AutoTransition();
                    transition.setDuration(200);
                    // The delayed transition animates the row's disappearance over 200 ms. The row
                    // is only hidden, not removed, and the adresses list is left unchanged until
                    // the next reload.
                    TransitionManager.beginDelayedTransition(mainContentLayout, transition);
                    adresseView.setVisibility(View.GONE);
                } else {
                    activity.showAlertDialog(getString(R.string.action_impossible), getString(R.string.veuillez_reessayer_ulterieurement), getString(R.string.ok), null);
                    SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), getString(R.string.veuillez_reessayer_ulterieurement), "compte/profil/adresses");
                }
            } else {
                activity.showAlertDialog(getString(R.string.action_impossible), getString(R.string.veuillez_reessayer_ulterieurement), getString(R.string.ok), null);
                SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), getString(R.string.veuillez_reessayer_ulterieurement), "compte/profil/adresses");
            }
        }
    }

    private void selectAdresse(SSAdresse adresse) {
        if (adresse == null) return;
        SSEditionAdresseFragment editionAdresseFragment = new SSEditionAdresseFragment();
        editionAdresseFragment.setAdresse(adresse);
        // When the editor reports a result, the whole list and the customer record are fetched
        // again rather than patched locally.
        editionAdresseFragment.setOnEditionAdresseFragmentListener((fragment, result) -> {
            activity.showLoader(true);
            new LoadDatasTask().startTask();
        });
        activity.addFragmentToBackStack(editionAdresseFragment, true);
    }

    /**
     * Actions
     */

    public void ajouterNouvelleAdresseAction() {
        // The setup value "manual" opens the plain address form in manual mode. Any other value
        // opens the search-based entry screen. Both paths reload the list through LoadDatasTask
        // when they report a creation.
        String autoCompleteMode = SSSetupDAO.configuration(activity, "_ADDRESS_AUTOCOMPLETE_MODE_");
        if (autoCompleteMode.contentEquals("manual")) {
            AdresseFormulaireFragment adresseFormulaireFragment = new AdresseFormulaireFragment();
            adresseFormulaireFragment.setManualMode(true);
            adresseFormulaireFragment.setOnAdresseFormulaireFragmentForCreationListener((fragment, result) -> {
                activity.showLoader(true);
                new LoadDatasTask().startTask();
            });
            activity.addFragmentToBackStack(adresseFormulaireFragment, true, true);
        } else {
            SSRechercheFragment rechercheFragment = new SSRechercheFragment();
            rechercheFragment.setOnRechercheFragmentForCreationListener((fragment, result) -> {
                activity.showLoader(true);
                new LoadDatasTask().startTask();
            });
            activity.addFragmentToBackStack(rechercheFragment, true, true);
        }
    }

    public void adressesTitleAction() {
        Transition transition = new AutoTransition();
        transition.setDuration(200);
        TransitionManager.beginDelayedTransition(mainContentLayout, transition);

        // The two sections are kept mutually exclusive: hiding the addresses shows the shop card
        // and the reverse. The arrows turn in opposite directions to match.
        if (adressesMainContentLayout.getVisibility() == View.VISIBLE) {
            adressesMainContentLayout.setVisibility(View.GONE);
            shopContentLayout.setVisibility(View.VISIBLE);
            rotateView(adressesCollapseImageView, false, 200);
            rotateView(shopCollapseImageView, true, 200);
        } else {
            adressesMainContentLayout.setVisibility(View.VISIBLE);
            shopContentLayout.setVisibility(View.GONE);
            rotateView(adressesCollapseImageView, true, 200);
            rotateView(shopCollapseImageView, false, 200);
        }
        // The screen is tracked again after each toggle under the addresses path, whichever
        // section ends up visible.
        SSTracking.trackScreen(activity, "compte", "mon profil", "profil/adresses");
    }

    public void shopAction() {
        if (currentShop == null) {
            modifierAction();
        } else {
            SSShopDetailFragment shopDetailFragment = new SSShopDetailFragment();
            shopDetailFragment.setShop(currentShop);
            activity.addFragmentToBackStack(shopDetailFragment, true);
            // The event uses the shop's name as its label, read from the same currentShop passed
            // to the detail fragment.
            SSTracking.trackEvent(activity, "compte", "mes shops", currentShop.getNom(), "compte/profil/adresses");
        }
    }

    public void shopTitleAction() {
        Transition transition = new AutoTransition();
        transition.setDuration(200);
        TransitionManager.beginDelayedTransition(mainContentLayout, transition);

        // Performs the same toggle as adressesTitleAction, so tapping either title switches
        // sections. Only the tracked screen path differs.
        if (adressesMainContentLayout.getVisibility() == View.VISIBLE) {
            adressesMainContentLayout.setVisibility(View.GONE);
            shopContentLayout.setVisibility(View.VISIBLE);
            rotateView(adressesCollapseImageView, false, 200);
            rotateView(shopCollapseImageView, true, 200);
        } else {
            adressesMainContentLayout.setVisibility(View.VISIBLE);
            shopContentLayout.setVisibility(View.GONE);
            rotateView(adressesCollapseImageView, true, 200);
            rotateView(shopCollapseImageView, false, 200);
        }
        SSTracking.trackScreen(activity, "compte", "mon profil", "profil/shops");
    }

    public void modifierAction() {
        SSAdresseShopFragment adresseShopFragment = new SSAdresseShopFragment();
        // The current customer is passed in so the chooser starts from the stored record. It may
        // still be null if the load failed.
        adresseShopFragment.setCustomer(customer);
        adresseShopFragment.setOnAdresseShopFragmentListener((fragment, customer, customerReturn) -> {
            // The first callback argument replaces the stored customer, while the shop id is read
            // from customerReturn below.
            SSAdresseFragment.this.customer = customer;
            // The labels are reset to the "no shop" texts first, so a result without a positive
            // shopLike, or with an id not found locally, shows the empty state. currentShop is
            // only reassigned when the id is positive.
            shopNomLabel.setText(getString(R.string.aucun_shop_prefere));
            shopAdresseLabel.setText(getString(R.string.vous_pouvez_en_ajouter_un_depuis_la_liste));
            shopModifierLabel.setText(getString(R.string.ajouter));

            int shopId = SSJSONUtils.getIntValue(customerReturn, "shopLike");
            if (shopId > 0) {
                currentShop = SSShopDAO.shop(activity, shopId);
                if (currentShop != null) {
                    shopNomLabel.setText(currentShop.getNom());
                    shopAdresseLabel.setText(currentShop.getAdresseCompleteWithCountry());
                    shopModifierLabel.setText(getString(R.string.modifier));
                    SSTracking.trackEvent(activity, "compte", "mes shops", currentShop.getNom(), "compte/profil/adresses");
                }
            }
        });
        activity.addFragmentToBackStack(adresseShopFragment, true);
    }

    /**
     * Turns an arrow by half a turn around its centre. collapse true goes from 0 to 180 degrees,
     * false from 180 back to 0, and animation is the duration in milliseconds.
     */
    public void rotateView(View viewToRotate, Boolean collapse, int animation) {
        float startAngle = collapse ? 0 : 180;
        float endAngle = collapse ? 180 : 0;
        RotateAnimation rotate = new RotateAnimation(startAngle, endAngle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(animation);
        // fillAfter keeps the view at the end angle after the animation finishes. Without it the
        // arrow would jump back to its drawn orientation.
        rotate.setFillAfter(true);
        viewToRotate.startAnimation(rotate);
    }
}
