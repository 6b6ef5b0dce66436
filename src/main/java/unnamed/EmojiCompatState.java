/*
 * Keeps one shared emoji load state, a set of callbacks waiting for the load, and a way to mark
 * emoji in text with spans. All callers share the single INSTANCE. Reads take the read lock, while
 * registering and setting take the write lock. EmojiWatcher registers its callback while the state
 * is not LOADED, and a later setLoadState(LOADED) drains the set. process adds an EmojiSpan to a
 * cluster only when no EmojiSpan overlaps that cluster.
 */
package unnamed;

import android.icu.lang.UCharacter;
import android.icu.lang.UProperty;
import android.icu.text.BreakIterator;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.TypefaceSpan;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

// The app's emoji support: its load state and the init callbacks waiting for the load, both under lock.
public final class EmojiCompatState {
   public static final int LOADING = 0;
   public static final int LOADED = 1;
   private static final EmojiCompatState INSTANCE = new EmojiCompatState();
   public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
   /**
    * The LinkedHashSet keeps registration order and ignores a callback added twice, so a watcher
    * that re-registers the same callback on each change runs once.
    */
   public final Set<EmojiInitCallback> initCallbacks = new LinkedHashSet<>();
   private int loadState = LOADING;

   public static EmojiCompatState get() {
      return INSTANCE;
   }

   public int getLoadState() {
      lock.readLock().lock();
      try {
         return loadState;
      } finally {
         lock.readLock().unlock();
      }
   }

   public void registerInitCallback(EmojiInitCallback callback) {
      lock.writeLock().lock();
      try {
         initCallbacks.add(callback);
      } finally {
         lock.writeLock().unlock();
      }
   }

   // Entering LOADED runs the waiting callbacks once, outside the lock.
   public void setLoadState(int state) {
      // Callbacks are copied under the lock and run after unlocking, so other threads can read or
      // register while callbacks run.
      List<EmojiInitCallback> waiting = new ArrayList<>();
      lock.writeLock().lock();
      try {
         loadState = state;
         // Any state other than LOADED only records the value, and the waiting callbacks stay
         // registered for a later load.
         if (state == LOADED) {
            waiting.addAll(initCallbacks);
            initCallbacks.clear();
         }
      } finally {
         lock.writeLock().unlock();
      }
      for (EmojiInitCallback callback : waiting) {
         callback.onInitialized();
      }
   }

   // Marks each emoji (a grapheme cluster starting with an emoji-presentation code point) once.
   public void process(Spannable text) {
      BreakIterator clusters = BreakIterator.getCharacterInstance();
      clusters.setText(text.toString());
      // start begins at boundary 0 and each pass takes the next boundary as end, so each cluster
      // [start, end) is visited once. For example, one letter followed by a surrogate-pair emoji
      // gives [0,1) then [1,3).
      for (int start = clusters.first(), end; (end = clusters.next()) != BreakIterator.DONE; start = end) {
         // Only the cluster's first code point is tested, and codePointAt joins a surrogate pair.
         // The span check stops repeated runs on every change from stacking spans.
         if (UCharacter.hasBinaryProperty(Character.codePointAt(text, start), UProperty.EMOJI_PRESENTATION)
               && text.getSpans(start, end, EmojiSpan.class).length == 0) {
            // Exclusive on both ends, so text typed at either edge of the emoji is not pulled into
            // the span.
            text.setSpan(new EmojiSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
         }
      }
   }

   // Draws its emoji in the emoji font.
   public static final class EmojiSpan extends TypefaceSpan {
      public EmojiSpan() {
         super("emoji");
      }
   }
}
