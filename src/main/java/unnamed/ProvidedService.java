package unnamed;

import android.content.Context;

// A service for one context, with the options it was provided with.
public final class ProvidedService {
   public final int kind;
   public final Context context;
   public final VariantOption option;
   public final NoOpCallback callback;
   public final boolean flag;

   public ProvidedService(int kind, Context context, VariantOption option, NoOpCallback callback, boolean flag) {
      this.kind = kind;
      this.context = context;
      this.option = option;
      this.callback = callback;
      this.flag = flag;
   }
}
