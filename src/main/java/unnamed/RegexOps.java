package unnamed;

// The ops of a regexp syntax tree node, in the order compileNode's switch reads them.
public enum RegexOps {
   NO_MATCH, EMPTY_MATCH, LITERAL, CHAR_CLASS, ANY_CHAR_NOT_NL, ANY_CHAR, BEGIN_LINE, END_LINE, BEGIN_TEXT, END_TEXT,
   WORD_BOUNDARY, NO_WORD_BOUNDARY, CAPTURE, STAR, PLUS, QUEST, REPEAT, CONCAT, ALTERNATE;

   public static int ordinalOf(RegexOps op) {
      return op.ordinal();
   }
}
