/*
 * Wraps one int variant in an immutable object.
 */
package unnamed;

public final class VariantOption {
   public final int variant;

   public VariantOption(int variant) {
      this.variant = variant;
   }
}
