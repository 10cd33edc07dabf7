package com.ixdario.fido.sdk;

/**
 * Told by the option wheels ({@link WheelOptions}) each time the chosen row of a column changes, with the
 * chosen index of all three columns.
 */
public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
