/*
 * Holds an accompaniment and an error flag, both set only in the constructor and read back through
 * the two getters, since there is no setter.
 */
package com.ixdavan.common.product;

import com.ixdavan.common.models.carte.SSAccompagnement;

public class AccompagnementHeaderItem {
    private final SSAccompagnement accompagnement;
    private boolean error;

    public AccompagnementHeaderItem(SSAccompagnement accompagnement, boolean error) {
        this.accompagnement = accompagnement;
        this.error = error;
    }

    public SSAccompagnement getAccompagnement() {
        return accompagnement;
    }

    public boolean isError() {
        return error;
    }
}
