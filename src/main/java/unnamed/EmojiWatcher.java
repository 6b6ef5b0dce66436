package unnamed;

import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * While enabled, marks the emoji of its edit text on each change; before emoji support has loaded it
 * waits through its init callback and then processes the text.
 */
public final class EmojiWatcher implements TextWatcher {
   public final EditText editText;
   public boolean enabled = true;
   public EmojiInitCallback initCallback;

   public EmojiWatcher(EditText editText) {
      this.editText = editText;
   }

   public static void processText(EditText editText, int loadState) {
      if (loadState == EmojiCompatState.LOADED && editText != null) {
         EmojiCompatState.get().process(editText.getEditableText());
      }
   }

   @Override
   public void onTextChanged(CharSequence text, int start, int before, int count) {
      if (!this.enabled || !(text instanceof Spannable)) {
         return;
      }
      EmojiCompatState state = EmojiCompatState.get();
      if (state.getLoadState() == EmojiCompatState.LOADED) {
         state.process((Spannable) text);
         return;
      }
      if (this.initCallback == null) {
         this.initCallback = () -> processText(this.editText, EmojiCompatState.LOADED);
      }
      state.registerInitCallback(this.initCallback);
   }

   @Override
   public void beforeTextChanged(CharSequence text, int start, int count, int after) {
   }

   @Override
   public void afterTextChanged(Editable text) {
   }
}
