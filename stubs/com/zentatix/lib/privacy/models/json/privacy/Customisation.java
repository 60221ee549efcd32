// Stand-in for the consent SDK (not served by any registry here): colours of the privacy center.
package com.zentatix.lib.privacy.models.json.privacy;

public class Customisation {
    private Content content;
    private Button button;

    public Content getContent() {
        return content;
    }

    public Button getButton() {
        return button;
    }

    public static class Content {
        private String backgroundcolor;
        private String fontcolor;
        private String bordercolor;

        public String getBackgroundcolor() {
            return backgroundcolor;
        }

        public String getFontcolor() {
            return fontcolor;
        }

        public String getBordercolor() {
            return bordercolor;
        }
    }

    public static class Button {
        private String linkcolor;

        public String getLinkcolor() {
            return linkcolor;
        }
    }
}
