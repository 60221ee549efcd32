/*
 * Wraps either a product or a banner as the item of one list cell; each constructor sets one and
 * nulls the other. getProduitCells turns a product list into product-only cells, and indexOf finds
 * a product's position in such a list.
 */
package com.ixdavan.common.models.carte;

import com.ixdavan.common.models.cms.SSBanniere;

import java.util.ArrayList;
import java.util.List;

public class SSProduitCellModel {

    private SSProduit produit;
    private SSBanniere banniere;

    public SSProduitCellModel(SSProduit produit) {
        this.produit = produit;
        this.banniere = null;
    }

    public SSProduitCellModel(SSBanniere banniere) {
        this.produit = null;
        this.banniere = banniere;
    }

    /**
     * Keeps the input order; a null list gives an empty list rather than null.
     */
    public static List<SSProduitCellModel> getProduitCells(List<SSProduit> listProduits) {
        List<SSProduitCellModel> listBanAndProd = new ArrayList<>();

        if (listProduits != null) {
            for (SSProduit produit : listProduits) {
                SSProduitCellModel prodCell = new SSProduitCellModel(produit);
                listBanAndProd.add(prodCell);
            }
        }
        return listBanAndProd;
    }

    /**
     * Matches by reference, not equals. It returns 0 both when the product is at the first
     * position and when it is absent.
     */
    public static int indexOf(List<SSProduitCellModel> list, SSProduit produit) {
        int i = 0;
        for (SSProduitCellModel cmProduit : list) {
            if (cmProduit.getProduit() == produit) {
                return i;
            }
            i++;
        }
        return 0;
    }
    public SSProduit getProduit() {
        return produit;
    }

    public void setProduit(SSProduit produit) {
        this.produit = produit;
    }

    public SSBanniere getBanniere() {
        return banniere;
    }

    public void setBanniere(SSBanniere banniere) {
        this.banniere = banniere;
    }
}
