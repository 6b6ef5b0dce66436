package unnamed;

// One program instruction: op 1 split, 3 capture, 4 empty width, 5 fail, 7 nop, 8 rune class, 9 one rune, 10 any, 11 any but '\n'.
public final class RegexInstruction {
   public int op;
   public int out;
   public int arg;
   public int[] runes;
}
