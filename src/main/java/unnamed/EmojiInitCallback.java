/*
 * A callback run when emoji support reaches its loaded state.
 */
package unnamed;

public interface EmojiInitCallback {
   void onInitialized();
}
