/*
 * Converts an incoming URL into an app deeplink when it matches a stored regular expression,
 * substituting the captured groups into a deeplink template.
 */
package com.ixdavan.common.models.commons;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SSUniversalLink {

    private int idUniversalLink = 0;
    private String universalLink = "";
    private String deeplink = "";

    public String matchAndConvert(String url) {
        List<String> groupes = new ArrayList<>();
        // The pattern is compiled on every call, and an invalid pattern throws
        // PatternSyntaxException here.
        Pattern p = Pattern.compile(universalLink);
        Matcher m = p.matcher(url);

        // find looks for matches anywhere in the url rather than requiring a full match; unmatched
        // groups become empty strings.
        while (m.find()) {
            groupes.add(m.group(0));
            for (int g = 1; g <= m.groupCount(); g++) {
                groupes.add(m.group(g) != null ? m.group(g) : "");
            }
        }

        if (groupes.size() > 0) {
            String deeplink = "ixdavan://" + this.deeplink;
            for (int i = 1; i < groupes.size(); i++) {
                deeplink = deeplink.replace("$"+i, groupes.get(i));
            }
            return deeplink;
        }

        return null;
    }

    public int getIdUniversalLink() {
        return idUniversalLink;
    }

    public void setIdUniversalLink(int idUniversalLink) {
        this.idUniversalLink = idUniversalLink;
    }

    public String getUniversalLink() {
        return universalLink;
    }

    public void setUniversalLink(String universalLink) {
        this.universalLink = universalLink;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public void setDeeplink(String deeplink) { this.deeplink = deeplink; }

}
