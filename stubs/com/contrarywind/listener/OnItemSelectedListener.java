// Stand-in for the wheel picker's OnItemSelectedListener: told the index a WheelView settled on.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
