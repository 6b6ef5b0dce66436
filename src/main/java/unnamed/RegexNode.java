package unnamed;

// A regexp syntax tree node; flags bit 0 folds case, 0x20 makes star/plus/quest non-greedy.
public final class RegexNode {
   public final RegexOps op;
   public int[] runes;
   public int flags;
   public int captureIndex;
   public final RegexNode[] subs;

   public RegexNode(RegexOps op, int[] runes, RegexNode... subs) {
      this.op = op;
      this.runes = runes;
      this.subs = subs;
   }
}
