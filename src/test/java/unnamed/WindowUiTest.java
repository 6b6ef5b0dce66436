/*
 * Runs under Robolectric to check the window-layout consumer registry against the
 * WindowLayoutComponent stub: one registration per activity, empty layouts for other contexts, and
 * unregistering on the last removal. It also checks several holder wrappers: toggling the emoji
 * watcher, wrapping key listeners, registering the bottom sheet callback, and the service provided
 * for a module context.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.text.method.DigitsKeyListener;
import android.text.method.KeyListener;
import android.text.method.TextKeyListener;
import android.view.View;

import androidx.window.extensions.layout.WindowLayoutComponent;
import androidx.window.extensions.layout.WindowLayoutInfo;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WindowUiTest {
   /**
    * JUnit builds these fields anew for each test, so the component's listeners and the seen list
    * start empty every time.
    */
   final Context app = RuntimeEnvironment.getApplication();
   final WindowLayoutComponent component = new WindowLayoutComponent();
   final WindowLayoutConsumerRegistry registry = new WindowLayoutConsumerRegistry(component, new LayoutConsumerFactory());
   final Activity activity = Robolectric.buildActivity(Activity.class).get();
   final List<WindowLayoutInfo> seen = new ArrayList<>();
   /**
    * Each evaluation of a bound method reference yields a new object, so first and second are
    * distinct consumers that the registry can add and remove separately, though both append to
    * seen.
    */
   final LayoutConsumer first = seen::add;
   final LayoutConsumer second = seen::add;

   @Test
   public void activityRegistersOnceAndOtherContextGetsAnEmptyLayout() {
      registry.addListener(activity, Runnable::run, first);
      registry.addListener(activity, Runnable::run, second);
      // Two consumers on one activity share a single registration with the component.
      assertEquals(1, component.listeners.size());
      WindowLayoutInfo info = new WindowLayoutInfo(List.of("fold"));
      component.deliver(activity, info);
      assertEquals(List.of(info, info), seen);
      seen.clear();
      // The application context is not an Activity, so the consumer gets one empty layout
      // immediately and nothing new is registered with the component.
      registry.addListener(app, Runnable::run, seen::add);
      assertEquals(1, component.listeners.size());
      assertTrue(seen.size() == 1 && seen.get(0).displayFeatures.isEmpty());
   }

   @Test
   public void lastRemovalUnregistersAndSecondRemovalIsHarmless() {
      registry.addListener(activity, Runnable::run, first);
      registry.addListener(activity, Runnable::run, second);
      registry.removeListener(first);
      assertEquals(1, component.listeners.size());
      registry.removeListener(second);
      assertTrue(component.listeners.isEmpty());
      // Removing an already removed consumer is expected to change nothing, and the later delivery
      // is expected to reach no one.
      registry.removeListener(second);
      component.deliver(activity, new WindowLayoutInfo(List.of()));
      assertTrue(seen.isEmpty());
   }

   @Test
   public void layoutKindTellsTheCallbackOfTheActivityLayout() {
      ComponentHolder holder = new ComponentHolder(component);
      WindowLayoutInfo info = new WindowLayoutInfo(List.of("hinge"));
      component.deliver(activity, info);
      List<Object> got = new ArrayList<>();
      holder.callback = (a, i) -> { got.add(a); got.add(i); };
      // The adapter is expected to hand the callback the activity and the layout the component
      // last delivered for it, whatever value it accepts.
      new ConsumerAdapter(1, holder, activity).accept(null);
      assertEquals(List.of(activity, info), got);
   }

   static EmojiWatcher watcher(ValueHolder holder) {
      // Reaches the watcher through two delegate levels; the casts fix the object shape this test
      // assumes.
      return ((EmojiEditHelper) ((ValueHolder) holder.delegate).delegate).watcher;
   }

   static int emojiSpans(EmojiEditView view) {
      return view.getText().getSpans(0, view.length(), EmojiCompatState.EmojiSpan.class).length;
   }

   @Test
   public void setEnabledFlipsTheWatcherAndDropsItsInitCallback() {
      EmojiCompatState state = EmojiCompatState.get();
      // While the state is loading, setting text registers the watcher's init callback with the
      // state, and disabling must remove it.
      state.setLoadState(EmojiCompatState.LOADING);
      EmojiEditView view = new EmojiEditView(app);
      ValueHolder holder = new ValueHolder(view, 0);
      EmojiWatcher watcher = watcher(holder);
      view.setText("a\uD83D\uDE00");
      assertTrue(state.initCallbacks.contains(watcher.initCallback));
      holder.setEnabled(false);
      assertFalse(watcher.enabled);
      assertFalse(state.initCallbacks.contains(watcher.initCallback));
   }

   @Test
   public void reEnabledWatcherReprocessesTheText() {
      EmojiCompatState.get().setLoadState(EmojiCompatState.LOADED);
      EmojiEditView view = new EmojiEditView(app);
      ValueHolder holder = new ValueHolder(view, 0);
      holder.setEnabled(false);
      // While disabled, the watcher adds no span for the emoji written as a surrogate pair;
      // enabling is expected to process the existing text again.
      view.setText("a\uD83D\uDE00");
      assertEquals(0, emojiSpans(view));
      holder.setEnabled(true);
      assertEquals(1, emojiSpans(view));
   }

   @Test
   public void wrapKeyListenerWrapsOnce() {
      ValueHolder holder = new ValueHolder(new EmojiEditView(app), 0);
      KeyListener wrapped = holder.wrapKeyListener(TextKeyListener.getInstance());
      assertTrue(wrapped instanceof EmojiKeyListenerWrapper);
      // Wrapping an already wrapped listener returns it unchanged, and null stays null.
      assertSame(wrapped, holder.wrapKeyListener(wrapped));
      assertNull(holder.wrapKeyListener(null));
   }

   @Test
   public void numberKeyListenerStaysUnwrapped() {
      KeyListener digits = DigitsKeyListener.getInstance();
      // A digits listener is expected back unwrapped.
      assertSame(digits, new ValueHolder(new EmojiEditView(app), 0).wrapKeyListener(digits));
   }

   @Test
   public void sheetCallbackIsRegisteredOnTheBehaviour() throws Exception {
      BottomSheetBehavior<View> behavior = new BottomSheetBehavior<>();
      new ValueHolder(behavior);
      // Reflection reads the behaviour's private callbacks list to check what constructing the
      // holder registered.
      Field field = BottomSheetBehavior.class.getDeclaredField("callbacks");
      field.setAccessible(true);
      List<?> callbacks = (List<?>) field.get(behavior);
      assertEquals(1, callbacks.size());
      assertTrue(callbacks.get(0) instanceof SheetStateCallback);
   }

   @Test
   public void getProvidesAServiceForTheModuleContext() {
      ProvidedService service = (ProvidedService) new ValueHolder(new ContextModule(app), 0).get();
      assertSame(app, service.context);
   }
}
