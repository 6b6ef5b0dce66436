package unnamed;

// Watches its view's text for emoji.
public final class EmojiEditHelper {
   public final EmojiWatcher watcher;

   public EmojiEditHelper(EmojiEditView view) {
      this.watcher = new EmojiWatcher(view);
      view.addTextChangedListener(this.watcher);
   }
}
