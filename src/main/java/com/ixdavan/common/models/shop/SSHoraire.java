/*
 * Stores a shop's opening hours as a morning and an afternoon range, each with opening and closing
 * times and a closed flag, and renders them as display text. getText checks the user's 12- or
 * 24-hour preference through SSFormatters. It writes each open range as "start - end". The two
 * ranges go on separate lines, and the result is a localized closed string when both ranges are
 * closed.
 */
package com.ixdavan.common.models.shop;

import android.content.Context;

import com.ixdavan.common.R;
import com.ixdavan.common.utils.SSFormatters;

import java.util.Locale;

public class SSHoraire {

    /**
     * Times are integers of the form hour times 100 plus minutes, e.g. 1430 for 14:30. The setters
     * accept null, but getText unboxes the times of any open range, so a null there throws
     * NullPointerException.
     */
    private Integer timeOpeningAm;
    private Integer timeClosingAm;
    /**
     * When true, getText skips the morning range whatever its times hold.
     */
    private boolean isClosedAm;

    private Integer timeOpeningPm;
    private Integer timeClosingPm;
    private boolean isClosedPm;

    /**
     * A new schedule starts with both ranges closed and zero times, so getText returns the closed
     * text until a range is opened.
     */
    public SSHoraire() {
        timeOpeningAm = 0;
        timeClosingAm = 0;
        isClosedAm = true;
        timeOpeningPm = 0;
        timeClosingPm = 0;
        isClosedPm = true;
    }


    public Integer getTimeOpeningAm() {
        return timeOpeningAm;
    }

    public void setTimeOpeningAm(Integer timeOpeningAm) {
        this.timeOpeningAm = timeOpeningAm;
    }

    public Integer getTimeClosingAm() {
        return timeClosingAm;
    }

    public void setTimeClosingAm(Integer timeClosingAm) {
        this.timeClosingAm = timeClosingAm;
    }

    public boolean isClosedAm() {
        return isClosedAm;
    }

    public void setClosedAm(boolean closedAm) {
        isClosedAm = closedAm;
    }

    public Integer getTimeOpeningPm() {
        return timeOpeningPm;
    }

    public void setTimeOpeningPm(Integer timeOpeningPm) {
        this.timeOpeningPm = timeOpeningPm;
    }

    public Integer getTimeClosingPm() {
        return timeClosingPm;
    }

    public void setTimeClosingPm(Integer timeClosingPm) {
        this.timeClosingPm = timeClosingPm;
    }

    public boolean isClosedPm() {
        return isClosedPm;
    }

    public void setClosedPm(boolean closedPm) {
        isClosedPm = closedPm;
    }

    public String getText(Context context) {

        // Only when both ranges are closed does the result come from a string resource instead of
        // being built from the times.
        if(isClosedAm && isClosedPm){
            return context.getString(R.string.ferme);
        }

        String horaireText = "";

        if(!isClosedAm) {

            // Integer division splits the stored value: 930 / 100 gives hour 9, and 930 - 900
            // leaves minutes 30.
            int timeOpeningAmHour = timeOpeningAm / 100;
            int timeClosingAmHour = timeClosingAm / 100;

            if (SSFormatters.is12HoursFormat(context)) {

                // In 12-hour mode, hours above 12 are shifted down, so 1430 shows as 2:30; hours
                // 12 and 0 are printed unchanged.
                if (timeOpeningAmHour > 12) {
                    horaireText += (timeOpeningAmHour - 12) + ":";
                } else {
                    horaireText += timeOpeningAmHour + ":";
                }

            } else {
                horaireText += timeOpeningAmHour + ":";
            }

            // %02d pads the minutes, so 905 becomes 9:05 rather than 9:5.
            horaireText += String.format(Locale.getDefault(), "%02d", timeOpeningAm - (timeOpeningAmHour * 100));

            if (SSFormatters.is12HoursFormat(context)) {
                // The suffix is chosen from the unshifted hour: 1200 reads 12:00 PM, and 930 reads
                // 9:30 AM.
                horaireText += " " + (timeOpeningAmHour < 12 ? "AM" : "PM");
            }

            horaireText += " - ";

            if (SSFormatters.is12HoursFormat(context)) {

                if (timeClosingAmHour > 12) {
                    horaireText += (timeClosingAmHour - 12) + ":";
                } else {
                    horaireText += timeClosingAmHour + ":";
                }

            } else {
                horaireText += timeClosingAmHour + ":";
            }

            horaireText += String.format(Locale.getDefault(), "%02d", timeClosingAm - (timeClosingAmHour * 100));

            if (SSFormatters.is12HoursFormat(context)) {
                horaireText += " " + (timeClosingAmHour < 12 ? "AM" : "PM");
            }

        }

        if(!isClosedPm) {

            // The newline is added only if the morning range was written, so with a closed morning
            // the afternoon range starts the text.
            if(horaireText.length() > 0) {
                horaireText += "\n";
            }

            // This repeats the morning formatting, e.g. 1400 and 1830 in 12-hour mode give "2:00
            // PM - 6:30 PM".
            int timeOpeningPmHour = timeOpeningPm / 100;
            int timeClosingPmHour = timeClosingPm / 100;

            if (SSFormatters.is12HoursFormat(context)) {

                if (timeOpeningPmHour > 12) {
                    horaireText += (timeOpeningPmHour - 12) + ":";
                } else {
                    horaireText += timeOpeningPmHour + ":";
                }

            } else {
                horaireText += timeOpeningPmHour + ":";
            }

            horaireText += String.format(Locale.getDefault(), "%02d", timeOpeningPm - (timeOpeningPmHour * 100));

            if (SSFormatters.is12HoursFormat(context)) {
                horaireText += " " + (timeOpeningPmHour < 12 ? "AM" : "PM");
            }

            horaireText += " - ";

            if (SSFormatters.is12HoursFormat(context)) {

                if (timeClosingPmHour > 12) {
                    horaireText += (timeClosingPmHour - 12) + ":";
                } else {
                    horaireText += timeClosingPmHour + ":";
                }

            } else {
                horaireText += timeClosingPmHour + ":";
            }

            horaireText += String.format(Locale.getDefault(), "%02d", timeClosingPm - (timeClosingPmHour * 100));

            if (SSFormatters.is12HoursFormat(context)) {
                horaireText += " " + (timeClosingPmHour < 12 ? "AM" : "PM");
            }

        }

        return horaireText;
    }


}
