/*
 * Builds the JSON payload for adding one product to the cart, including the side items chosen for
 * it. It loads the product's accompaniments from the local catalogue DAO, using the current day,
 * hour, date and VAE flag, and clears every product quantity. It then marks selections by matching
 * each mixsupp entry's id_cross_selling and id_product against top-level accompaniments or, for
 * grouped_list templates, against their children. Each selection is kept as a position in an
 * accompaniment's added-index collection plus a product quantity. A final pass turns these into a
 * sidedish object keyed by accompaniment id, so children must be loaded before matching or grouped
 * entries find nothing.
 */
package com.ixdavan.common.utils;

import android.content.Context;

import com.ixdavan.common.models.carte.SSAccompagnement;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.sqlite.SSCarteDAO;
import com.ixdavan.common.sqlite.SSSetupDAO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductUtils {

    /**
     * Préparer l'ajout d'un article au panier
     */
    public static JSONObject getCartProductToAdd(Context context, int idProduit, JSONArray mixsupp, int qtyProduct) {

        // Récupérer les articles complémentaires du produit
        List<SSAccompagnement> accompagnements;
        // The time context is read once and passed to every accompaniment query below, so parent
        // and child lookups all use the same day, hour, date and VAE flag.
        int jourSemaine =  SSGeolocation.shared().currentJour(context);
        int heureSemaine =  SSGeolocation.shared().currentHeure(context);
        Date currentDate =  SSGeolocation.shared().currentDate(context);
        boolean isVae = SSGeolocation.shared().isVae();

        // This is a new list over the DAO result, but its elements are the same objects that the
        // later passes change and read back.
        accompagnements = new ArrayList<>(SSCarteDAO.accompagnements(context, idProduit, 0, jourSemaine, heureSemaine, currentDate, isVae));
        for (SSAccompagnement accompagnement : accompagnements) {
            // A grouped_list whose children are not loaded yet fetches them by passing its own id
            // as the parent id. Children that were already loaded are left as they are, including
            // their quantities.
            if (accompagnement.getTemplate().contentEquals("grouped_list") && accompagnement.getFils().isEmpty()) {
                // This is the same reference, not a copy, so setFils changes the accompaniment
                // held in the list.
                SSAccompagnement filsAccompagnement = accompagnement;
                filsAccompagnement.setFils(SSCarteDAO.accompagnements(context, idProduit, filsAccompagnement.getIdAccompagnement(), jourSemaine, heureSemaine, currentDate, isVae));
                for(SSAccompagnement grandFils : filsAccompagnement.getFils()) {
                    for(SSProduit produitFils : grandFils.getProduits()) {
                        produitFils.setQuantity(0);
                    }
                }
            }
            // Every top-level product starts at quantity 0, so only quantities set from mixsupp
            // below survive, and products of non-multiple accompaniments stay at 0.
            for (SSProduit produitFils : accompagnement.getProduits()) {
                produitFils.setQuantity(0);
            }
        }

        // Ne traiter que si le paramètre est renseigné
        if (mixsupp != null) {
            // An exception on any entry stops the remaining mixsupp entries from being handled,
            // but selections already recorded are kept and still written to the output.
            try {
                // Sélectionner les éléments optionnels (complément) cochés
                JSONObject mixsuppJSON = null;
                for (int i = 0; i < mixsupp.length(); i++) {
                    mixsuppJSON = mixsupp.getJSONObject(i);
                    // Entries with an id_cross_selling of 0 or less are skipped.
                    int idMixsupp = SSJSONUtils.getIntValue(mixsuppJSON, "id_cross_selling");

                    if (idMixsupp > 0) {
                        // Rechercher l'élément complément dans les fils des accompagnements et le sélectionner
                        accompagnementsLoop:
                        for (SSAccompagnement accompagnement : accompagnements) {
                            // Children are loaded again here if they are still empty, so the
                            // grouped search below sees them even when the first load returned
                            // nothing.
                            if (accompagnement.getTemplate().contentEquals("grouped_list") && accompagnement.getFils().isEmpty()) {
                                accompagnement.setFils(SSCarteDAO.accompagnements(context, idProduit, accompagnement.getIdAccompagnement(), jourSemaine, heureSemaine, currentDate, isVae));
                            }

                            // Cas particulier: gestion du mixsupp Meiji pour les anciens paniers
                            if (SSSetupDAO.configuration(context, "_MEIJI_COMPAT_VERSION_").contentEquals("1")) {
                                if (accompagnement.getIdAccompagnement() == idMixsupp) {
                                    int idMixsuppProduct = SSJSONUtils.getIntValue(mixsuppJSON, "id_product");
                                    int qtyProductToAdd = SSJSONUtils.getIntValue(mixsuppJSON, "quantity");

                                    for (int y = 0; y < accompagnement.getProduits().size(); y++) {
                                        SSProduit produit = accompagnement.getProduits().get(y);
                                        if (produit.getIdProduit() == idMixsuppProduct) {
                                            // The stored value is the product's position in
                                            // getProduits(), which the output pass uses to find
                                            // the product again, so that list's order must not
                                            // change in between.
                                            accompagnement.getAddedIndex().add(y);

                                            if (accompagnement.isMultipleByProduct()) {
                                                produit.setQuantity(qtyProductToAdd);
                                            }
                                            // The labelled break ends the search for this entry at
                                            // the first matching product, so one entry selects at
                                            // most one product before the outer loop moves to the
                                            // next entry.
                                            break accompagnementsLoop;
                                        }
                                    }
                                }
                            }
                            else {

                                // For grouped lists, the entry's id_cross_selling names a child
                                // accompaniment, not the parent.
                                if (accompagnement.getTemplate().contentEquals("grouped_list")) {
                                    for (SSAccompagnement filsAccompagnement : accompagnement.getFils()) {

                                        if (filsAccompagnement.getIdAccompagnement() == idMixsupp) {

                                            int idMixsuppProduct = SSJSONUtils.getIntValue(mixsuppJSON, "id_product");
                                            int qtyProductToAdd = SSJSONUtils.getIntValue(mixsuppJSON, "quantity");

                                            // Here a product id of 0 or less selects nothing,
                                            // while the top-level branch below has no such check.
                                            if (idMixsuppProduct > 0) {
                                                for (int y = 0; y < filsAccompagnement.getProduits().size(); y++) {
                                                    SSProduit produit = filsAccompagnement.getProduits().get(y);
                                                    if (produit.getIdProduit() == idMixsuppProduct) {
                                                        filsAccompagnement.getAddedIndex().add(y);

                                                        if (filsAccompagnement.isMultipleByProduct()) {
                                                            produit.setQuantity(qtyProductToAdd);
                                                        }
                                                        break accompagnementsLoop;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else if (accompagnement.getIdAccompagnement() == idMixsupp) {

                                    // Example: the entry {id_cross_selling:12, id_product:40,
                                    // quantity:2}, with accompaniment 12 holding products 38 and
                                    // 40, adds position 1 and, if the accompaniment is multiple by
                                    // product, sets product 40 to quantity 2.
                                    int idMixsuppProduct = SSJSONUtils.getIntValue(mixsuppJSON, "id_product");
                                    for (int y = 0; y < accompagnement.getProduits().size(); y++) {
                                        SSProduit produit = accompagnement.getProduits().get(y);
                                        if (produit.getIdProduit() == idMixsuppProduct) {
                                            int qtyProductToAdd = SSJSONUtils.getIntValue(mixsuppJSON, "quantity");

                                            if (accompagnement.isMultipleByProduct()) {
                                                produit.setQuantity(qtyProductToAdd);
                                            }
                                            accompagnement.getAddedIndex().add(y);
                                            break accompagnementsLoop;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            catch (Exception e) {
                SSUtils.log("ProductUtils", "Error getCartProductToAdd : " + e.getMessage());
            }
        }

        // Sélection (à ajouter au panier) uniquement les articles complémentaires (Fils en priorité) sélectionnés par l'utilisateur
        JSONObject sidedish = new JSONObject();
        // Output pass: children are written before their parent, and every loaded child gets a key
        // even when nothing in it was selected, which gives an empty array.
        for (SSAccompagnement accompagnement : accompagnements) {

            List<SSAccompagnement> filsAccompagnements = accompagnement.getFils();
            for (SSAccompagnement filsAccompagnement : filsAccompagnements) {
                // Afficher les articles complémentaires cochés du fils
                if (filsAccompagnement.isMultipleByProduct() && filsAccompagnement.getQuantiteMax() > 1) {
                    JSONArray multipleSupplementJSON = new JSONArray();
                    for (int accompagnementId : filsAccompagnement.getAddedIndex()) {
                        SSProduit produit = filsAccompagnement.getProduits().get(accompagnementId);

                        JSONObject multipleJSON = new JSONObject();
                        SSJSONUtils.setValue(multipleJSON, "id", String.valueOf(produit.getIdProduit()));
                        SSJSONUtils.setValue(multipleJSON, "quantity", produit.getQuantity());

                        multipleSupplementJSON.put(multipleJSON);
                    }
                    // Keys are accompaniment ids converted to strings.
                    SSJSONUtils.setValue(sidedish, String.valueOf(filsAccompagnement.getIdAccompagnement()), multipleSupplementJSON);
                }
                else {
                    JSONArray supplementJSON = new JSONArray();
                    for (int accompagnementId : filsAccompagnement.getAddedIndex()) {
                        SSProduit produit = filsAccompagnement.getProduits().get(accompagnementId);
                        supplementJSON.put(String.valueOf(produit.getIdProduit()));
                    }
                    SSJSONUtils.setValue(sidedish, String.valueOf(filsAccompagnement.getIdAccompagnement()), supplementJSON);
                }
            }

            // Afficher les articles complémentaires cochés du parent
            if (!accompagnement.getAddedIndex().isEmpty()) {
                if (accompagnement.isMultipleByProduct() && accompagnement.getQuantiteMax() > 1) {
                    JSONArray multipleSupplementJSON = new JSONArray();
                    for (int accompagnementId : accompagnement.getAddedIndex()) {
                        SSProduit produit = accompagnement.getProduits().get(accompagnementId);

                        JSONObject multipleJSON = new JSONObject();
                        SSJSONUtils.setValue(multipleJSON, "id", String.valueOf(produit.getIdProduit()));
                        SSJSONUtils.setValue(multipleJSON, "quantity", produit.getQuantity());

                        multipleSupplementJSON.put(multipleJSON);
                    }
                    // Continuing the example with a maximum above 1, sidedish gets "12":
                    // [{"id":"40","quantity":2}]; with a maximum of 1 or below it gets "12":
                    // ["40"].
                    SSJSONUtils.setValue(sidedish, String.valueOf(accompagnement.getIdAccompagnement()), multipleSupplementJSON);
                }
                else {
                    JSONArray supplementJSON = new JSONArray();
                    for (int accompagnementId : accompagnement.getAddedIndex()) {
                        SSProduit produit = accompagnement.getProduits().get(accompagnementId);
                        supplementJSON.put(String.valueOf(produit.getIdProduit()));
                    }
                    SSJSONUtils.setValue(sidedish, String.valueOf(accompagnement.getIdAccompagnement()), supplementJSON);
                }
            }

        }

        // Créer le JSON à ajouter au panier
        JSONObject productJSON = new JSONObject();
        SSJSONUtils.setValue(productJSON, "sidedish", sidedish);
        // The product id is stored as a string and the quantity as a number, the same way sidedish
        // entries write ids as strings.
        SSJSONUtils.setValue(productJSON, "id_product", String.valueOf(idProduit));
        SSJSONUtils.setValue(productJSON, "quantity", qtyProduct);

        return productJSON;
    }

}
