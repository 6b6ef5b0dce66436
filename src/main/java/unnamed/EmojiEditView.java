/*
 * An EditText subclass that only adds a context-only constructor.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;

public class EmojiEditView extends EditText {
   public EmojiEditView(Context context) {
      super(context);
   }
}
