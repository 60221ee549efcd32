/*
 * Lists account menu entries, each bound in the static block to a string resource name that
 * description resolves to localized text at runtime.
 */
package com.ixdavan.common.models.commons;

import android.content.Context;

public enum SSMenuCompteItem {
    profil,
    adresse,
    comein,
    mysushi,
    paiement,
    commande,
    service;

    private String key;
    private int count;

    static {
        profil.key = "mon_profil";
        adresse.key = "mes_adresses_et_mes_shops";
        comein.key = "fidelite_come_in";
        mysushi.key = "mes_avantages_fidelite";
        paiement.key = "mes_moyens_de_paiement";
        commande.key = "mes_commandes";
        service.key = "service_client";
    }

    public String key() {
        return this.key;
    }

    public String description(Context context) {
        // A key with no matching string resource gives identifier 0, and getString then throws
        // Resources.NotFoundException.
        return context.getResources().getString(context.getResources().getIdentifier(this.key, "string", context.getPackageName()));
    }
}
