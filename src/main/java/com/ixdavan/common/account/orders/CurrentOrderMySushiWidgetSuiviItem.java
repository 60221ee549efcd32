/*
 * Immutable value pairing an SSComeInStatus with a point count, the points left before the next
 * state and a happy-hour flag. The constructor stores each argument unchecked.
 */
package com.ixdavan.common.account.orders;

import com.ixdavan.common.models.commons.SSComeInStatus;

public class CurrentOrderMySushiWidgetSuiviItem {
    private final SSComeInStatus comeInStatus;
    private final int nbPoints;
    private final int nbPointsLeftNextState;
    private final boolean isHappyHour;
    /**
     * Both int parameters are accepted as is, so nbPointsLeftNextState may be zero or negative if
     * the caller passes such values.
     */
    public CurrentOrderMySushiWidgetSuiviItem(SSComeInStatus comeInStatus, int nbPoints, int nbPointsLeftNextState, boolean isHappyHour) {
        this.comeInStatus = comeInStatus;
        this.nbPoints = nbPoints;
        this.nbPointsLeftNextState = nbPointsLeftNextState;
        this.isHappyHour = isHappyHour;
    }
    public SSComeInStatus getComeInStatus() { return comeInStatus; }
    public int getNbPoints() { return nbPoints; }
    public int getNbPointsLeftNextState() { return nbPointsLeftNextState; }
    public boolean isHappyHour() { return isHappyHour; }
}
