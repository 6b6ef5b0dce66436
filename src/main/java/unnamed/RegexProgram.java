package unnamed;

/**
 * A compiled regexp. An exit list threads through the open slots it names: index << 1 is the out
 * slot of instruction index, index << 1 | 1 its arg slot; each open slot holds the next entry, 0
 * ends the list.
 */
public final class RegexProgram {
   public RegexInstruction[] instructions;
   public int instructionCount;
   public int captureCount;

   // The caller fills every field itself; the arguments pick nothing here.
   public RegexProgram(int kind, boolean flag) {
   }

   // Points every open slot of the list at target.
   public void patch(int list, int target) {
      while (list != 0) {
         RegexInstruction instruction = instructions[list >> 1];
         if ((list & 1) == 0) {
            list = instruction.out;
            instruction.out = target;
         } else {
            list = instruction.arg;
            instruction.arg = target;
         }
      }
   }

   // Joins two exit lists into one and returns it.
   public int append(int first, int second) {
      if (first == 0) {
         return second;
      }
      if (second == 0) {
         return first;
      }
      int last = first;
      while (true) {
         RegexInstruction instruction = instructions[last >> 1];
         int next = (last & 1) == 0 ? instruction.out : instruction.arg;
         if (next == 0) {
            if ((last & 1) == 0) {
               instruction.out = second;
            } else {
               instruction.arg = second;
            }
            return first;
         }
         last = next;
      }
   }
}
