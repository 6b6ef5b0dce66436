package unnamed;

// A compiled piece: its first instruction and the list of its open exits (see RegexProgram.patch).
public final class RegexFragment {
   public int start;
   public int out;

   public RegexFragment(int start, int out) {
      this.start = start;
      this.out = out;
   }
}
