// Stand-in for material's R, which an Android build generates from the AAR's R.txt: the ids BottomSheetBehavior reads when its class loads.
package com.google.android.material;

public final class R {
    public static final class style {
        public static int Widget_Design_BottomSheet_Modal;
    }
}
