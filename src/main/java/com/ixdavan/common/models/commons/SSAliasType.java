/*
 * Gives each constant a localized label and an icon, both found at runtime by building a resource
 * name from the constant's ordinal.
 */
package com.ixdavan.common.models.commons;

import android.content.Context;
import android.graphics.drawable.Drawable;

public enum SSAliasType {
    defaut,
    home,
    work,
    holiday,
    friends,
    family;

    public String getText(Context context) {
        // Lookup is by ordinal, so inserting or reordering constants shifts every label; friends,
        // ordinal 4, reads alias_type_4.
        String res = "alias_type_"+this.ordinal();
        int id = context.getResources().getIdentifier(res, "string", context.getPackageName());
        return context.getString(id);
    }

    public Drawable getPicto(Context context) {
        String res = "ss_type_" + this.ordinal();
        int id = context.getResources().getIdentifier("drawable/"+res, null, context.getPackageName());
        return context.getResources().getDrawable(id);
    }
}
