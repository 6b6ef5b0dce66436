/*
 * Builds small RegexNode trees with the helpers, compiles them through the holder's compileNode
 * and checks the shared RegexProgram. dump renders each instruction as op:out:arg, and the tests
 * compare that string with the start and out of the returned fragment. The cases cover
 * concatenation, capture, alternation and star, case folding, a non-greedy star, dropping branches
 * that never match, and an op the compiler rejects.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class RegexCompileTest {
   private final ValueHolder compiler = new ValueHolder(0);
   /**
    * JUnit builds a new instance for each test, so each test compiles into a fresh program that
    * holds only instruction 0 before the first compile.
    */
   private final RegexProgram program = (RegexProgram) compiler.delegate;

   private static RegexNode node(RegexOps op, RegexNode... subs) {
      // Runes stay null here; only the literal helper supplies them.
      return new RegexNode(op, null, subs);
   }

   private static RegexNode literal(int flags, int... runes) {
      RegexNode literal = new RegexNode(RegexOps.LITERAL, runes);
      literal.flags = flags;
      return literal;
   }

   // "op:out:arg" of every instruction, index 0 being the fail instruction.
   private String dump() {
      StringBuilder text = new StringBuilder();
      for (int index = 0; index < program.instructionCount; index++) {
         RegexInstruction instruction = program.instructions[index];
         text.append(instruction.op).append(':').append(instruction.out).append(':').append(instruction.arg).append(' ');
      }
      return text.toString().trim();
   }

   @Test
   public void compilesCaptureStarAlternationConcat() {
      RegexNode capture = node(RegexOps.CAPTURE, node(RegexOps.ALTERNATE, literal(0, 'a'), literal(0, 'b')));
      capture.captureIndex = 1;
      RegexFragment fragment = compiler.compileNode(node(RegexOps.CONCAT, node(RegexOps.STAR, capture), literal(0, 'c')));
      // (a|b)*c: 1 open capture, 2 'a', 3 'b', 4 split a/b, 5 close capture, 6 greedy star split, 7 'c'
      assertEquals("5:0:0 3:4:2 9:5:0 9:5:0 1:2:3 3:6:3 1:1:7 9:0:0", dump());
      assertArrayEquals(new int[]{'b'}, program.instructions[3].runes);
      assertEquals(6, fragment.start);
      // The expected out is the index of the final 'c' instruction, 7, shifted left by one bit.
      assertEquals(7 << 1, fragment.out);
      assertEquals(4, program.captureCount);
   }

   @Test
   public void foldsCaseOnlyForRunesThatFold() {
      compiler.compileNode(literal(1, 'a'));
      compiler.compileNode(literal(1, '1'));
      // Both compiles append to the same program. The folding 'a' lands at index 1 with a
      // different op and arg than the non-folding '1' at index 2.
      assertEquals("5:0:0 8:0:1 9:0:0", dump());
   }

   @Test
   public void nonGreedyStarPrefersTheExit() {
      RegexNode star = node(RegexOps.STAR, literal(0, 'a'));
      star.flags = 0x20;
      RegexFragment fragment = compiler.compileNode(star);
      assertEquals("5:0:0 9:2:0 1:0:1", dump());
      assertEquals(2, fragment.start);
      assertEquals(2 << 1, fragment.out);
   }

   @Test
   public void alternationDropsBranchesThatNeverMatch() {
      RegexFragment fragment = compiler.compileNode(node(RegexOps.ALTERNATE, node(RegexOps.NO_MATCH), literal(0, 'a'), node(RegexOps.NO_MATCH)));
      // Only the 'a' branch yields an instruction, so the fragment both starts and ends at index
      // 1.
      assertEquals("5:0:0 9:0:0", dump());
      assertEquals(1, fragment.start);
      assertEquals(1 << 1, fragment.out);
   }

   @Test
   public void unhandledOpIsReported() {
      IllegalStateException error = assertThrows(IllegalStateException.class, () -> compiler.compileNode(node(RegexOps.REPEAT, literal(0, 'a'))));
      assertEquals("regexp: unhandled case in compile", error.getMessage());
   }
}
