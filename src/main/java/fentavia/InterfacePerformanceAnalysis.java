/*
 * Contract for a performance-analysis view: a filter is set from checkbox states, a destination
 * and rules, then generateAction runs it.
 */
package fentavia;

import java.util.Vector;

public interface InterfacePerformanceAnalysis {

    public void setFilter(boolean clientChecked, boolean gatewayChecked, boolean relayChecked, boolean noneChecked, int destination, Vector filterRule);

    public void generateAction();
}
