/*
 * Decorates another KeyListener. Only onKeyDown with KEYCODE_DEL can act on its own, and every
 * other method returns or does exactly what the wrapped listener does.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.method.KeyListener;
import android.view.KeyEvent;
import android.view.View;

// Deletes a marked emoji before the cursor as a whole; everything else goes to the wrapped listener.
public final class EmojiKeyListenerWrapper implements KeyListener {
   private final KeyListener listener;

   public EmojiKeyListenerWrapper(KeyListener listener) {
      this.listener = listener;
   }

   @Override
   public int getInputType() {
      return listener.getInputType();
   }

   @Override
   public boolean onKeyDown(View view, Editable text, int keyCode, KeyEvent event) {
      int cursor = Selection.getSelectionStart(text);
      // Only a collapsed selection qualifies; a selected range is deleted normally by the wrapped
      // listener.
      if (keyCode == KeyEvent.KEYCODE_DEL && cursor == Selection.getSelectionEnd(text)) {
         // getSpans(cursor, cursor) also returns spans that begin at the cursor, so the end check
         // keeps only the emoji just before it.
         for (EmojiCompatState.EmojiSpan span : text.getSpans(cursor, cursor, EmojiCompatState.EmojiSpan.class)) {
            if (text.getSpanEnd(span) == cursor) {
               // For example, a span [1,3) with the cursor at 3 deletes characters 1 and 2, and
               // the true return keeps the wrapped listener from handling this key.
               text.delete(text.getSpanStart(span), cursor);
               return true;
            }
         }
      }
      return listener.onKeyDown(view, text, keyCode, event);
   }

   @Override
   public boolean onKeyUp(View view, Editable text, int keyCode, KeyEvent event) {
      return listener.onKeyUp(view, text, keyCode, event);
   }

   @Override
   public boolean onKeyOther(View view, Editable text, KeyEvent event) {
      return listener.onKeyOther(view, text, event);
   }

   @Override
   public void clearMetaKeyState(View view, Editable content, int states) {
      listener.clearMetaKeyState(view, content, states);
   }
}
