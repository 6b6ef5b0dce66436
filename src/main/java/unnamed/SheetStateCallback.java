package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

// Registers itself on the holder's bottom sheet behaviour and keeps the sheet's last state.
public final class SheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {
   public int state;

   public SheetStateCallback(ValueHolder holder, int kind) {
      BottomSheetBehavior behavior = (BottomSheetBehavior) holder.delegate;
      this.state = behavior.getState();
      behavior.addBottomSheetCallback(this);
   }

   @Override
   public void onStateChanged(View sheet, int newState) {
      this.state = newState;
   }

   @Override
   public void onSlide(View sheet, float slideOffset) {
   }
}
