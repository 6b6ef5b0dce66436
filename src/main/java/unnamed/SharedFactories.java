package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class SharedFactories {
   // The default factory for new threads.
   public static ThreadFactory createDefault() {
      return Executors.defaultThreadFactory();
   }
}
