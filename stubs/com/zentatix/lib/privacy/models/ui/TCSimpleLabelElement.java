// Stand-in for the consent SDK (not served by any registry here): a text row; style 1 is bold, 2 a link.
package com.zentatix.lib.privacy.models.ui;

import com.zentatix.lib.privacy.TCPrivacyConstants;

public class TCSimpleLabelElement extends TCSettingsViewElement {
    private final String text;
    private final int viewStyle;

    public TCSimpleLabelElement(String text, int viewStyle) {
        this.text = text;
        this.viewStyle = viewStyle;
    }

    public String getText() {
        return text;
    }

    public int getViewStyle() {
        return viewStyle;
    }

    @Override
    public int getViewType() {
        return TCPrivacyConstants.SIMPLE_LABEL_ELEMENT_VIEW_TYPE;
    }
}
