/*
 * Callback that tells an implementer a bill changed, identified by its index.
 */
package com.cynorel.ahmed.trydane.listener;

public interface OnBillChangeListener {
    void onBillChanged(int index);
}
