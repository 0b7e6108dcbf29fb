// Stand-in for the PinView library (com.dpizarro.pinview.library), which no package registry
// here serves; it has only the members the app calls.
package com.dpizarro.pinview.library;

/**
 * The options a PinView is set up with. Built only through {@link Builder}.
 */
public class PinViewSettings {
    final int numberPinBoxes;
    final String split;
    final boolean maskPassword;
    final boolean deleteOnClick;
    final boolean keyboardMandatory;
    final boolean nativePinBox;

    private PinViewSettings(Builder builder) {
        numberPinBoxes = builder.numberPinBoxes;
        split = builder.split;
        maskPassword = builder.maskPassword;
        deleteOnClick = builder.deleteOnClick;
        keyboardMandatory = builder.keyboardMandatory;
        nativePinBox = builder.nativePinBox;
    }

    public static class Builder {
        private int numberPinBoxes = 4;
        private String split = "";
        private boolean maskPassword = false;
        private boolean deleteOnClick = true;
        private boolean keyboardMandatory = true;
        private boolean nativePinBox = false;

        public Builder withNumberPinBoxes(int numberPinBoxes) {
            this.numberPinBoxes = numberPinBoxes;
            return this;
        }

        public Builder withSplit(String split) {
            this.split = split;
            return this;
        }

        public Builder withMaskPassword(boolean maskPassword) {
            this.maskPassword = maskPassword;
            return this;
        }

        public Builder withDeleteOnClick(boolean deleteOnClick) {
            this.deleteOnClick = deleteOnClick;
            return this;
        }

        public Builder withKeyboardMandatory(boolean keyboardMandatory) {
            this.keyboardMandatory = keyboardMandatory;
            return this;
        }

        public Builder withNativePinBox(boolean nativePinBox) {
            this.nativePinBox = nativePinBox;
            return this;
        }

        public PinViewSettings build() {
            return new PinViewSettings(this);
        }
    }
}
