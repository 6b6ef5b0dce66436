/*
 * Wraps one delegate whose type is fixed by the constructor and tagged by variant, and offers
 * methods for several unrelated roles that each cast delegate to the type they need. The roles are
 * a regex compiler over a RegexProgram, protobuf group and message writers, a compare-and-set
 * state holder, audio attribute builders, an emoji edit helper, keyset access, image support
 * checks and a single-group cue list. Calling a method on an instance built for another role
 * throws ClassCastException. The regex methods share the program's instruction array and counters:
 * compileNode recurses over a RegexNode tree, allocates through newNode, and joins fragments with
 * concatBranches or split instructions.
 */
package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.preference.PreferenceManager;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;

import androidx.media.AudioAttributesImpl;
import androidx.media.AudioAttributesImplApi21;
import androidx.media3.exoplayer.drm.DrmSession;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.crypto.tink.shaded.protobuf.CodedOutputStream;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import kotlin.NoWhenBranchMatchedException;

public class ValueHolder implements TimedCues, ValueProvider, FormatCapabilityCheck {
   public static final Object LOCK = new Object();
   // every code point except '\n'
   public static final int[] LINE_RANGES = new int[]{0, 9, 11, 1114111};
   /**
    * Spans every code point from 0 to the Unicode maximum 1114111; addRangeClass gives exactly
    * this two-element shape its own opcode 10, as it gives LINE_RANGES opcode 11.
    */
   public static final int[] FULL_RANGE = new int[]{0, 1114111};
   /**
    * These three fallback factories are used in place of the descriptor-based factory of variants
    * 3, 4 and 5 when the reflective lookup throws.
    */
   public static final TinkInfoFactory TINK_FALLBACK_FACTORY = new TinkInfoFactory(1);
   public static final ProtobufInfoFactory PROTOBUF_FALLBACK_FACTORY = new ProtobufInfoFactory(1);
   public static final DatastoreInfoFactory DATASTORE_FALLBACK_FACTORY = new DatastoreInfoFactory(1);
   public static final NoOpCallback DEFAULT_HELPER = new NoOpCallback();
   /**
    * Its runtime type is set once by the constructor that ran and matches variant; methods cast it
    * without checks, so calling one meant for another variant throws ClassCastException.
    */
   public final Object delegate;
   // selects which role this instance plays
   public final int variant;
   public Object value;

   /**
    * Leaves delegate null and variant -1; methods that dereference delegate throw
    * NullPointerException on such an instance.
    */
   public ValueHolder() { this((Object)null, -1); }

   public ValueHolder(int variant) {
      super();
      this.variant = variant;
      switch (variant) {
         case 3: {
            TinkMessageInfoSource descriptorFactory;
            try {
               // The descriptor-based factory is looked up by reflection. Any failure, including
               // the class being absent, falls back to TINK_FALLBACK_FACTORY, so construction never
               // fails here.
               descriptorFactory = (TinkMessageInfoSource)Class.forName("com.google.crypto.tink.shaded.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance", null).invoke(null, null);
            } catch (Exception e) {
               descriptorFactory = TINK_FALLBACK_FACTORY;
            }
            TinkMessageInfoSource[] factories = new TinkMessageInfoSource[]{TinkInfoFactory.GENERATED, descriptorFactory};
            TinkCompositeInfoFactory composite = new TinkCompositeInfoFactory();
            composite.factories = factories;
            this.delegate = composite;
            return;
         }
         // Same wiring as variant 3, falling back to PROTOBUF_FALLBACK_FACTORY.
         case 4: {
            ProtobufMessageInfoSource descriptorFactory;
            try {
               descriptorFactory = (ProtobufMessageInfoSource)Class.forName("com.google.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance", null).invoke(null, null);
            } catch (Exception e) {
               descriptorFactory = PROTOBUF_FALLBACK_FACTORY;
            }
            ProtobufMessageInfoSource[] factories = new ProtobufMessageInfoSource[]{ProtobufInfoFactory.GENERATED, descriptorFactory};
            ProtobufCompositeInfoFactory composite = new ProtobufCompositeInfoFactory();
            composite.factories = factories;
            this.delegate = composite;
            return;
         }
         // Same wiring as variant 3, falling back to DATASTORE_FALLBACK_FACTORY.
         case 5: {
            DatastoreMessageInfoSource descriptorFactory;
            try {
               descriptorFactory = (DatastoreMessageInfoSource)Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance", null).invoke(null, null);
            } catch (Exception e) {
               descriptorFactory = DATASTORE_FALLBACK_FACTORY;
            }
            DatastoreMessageInfoSource[] factories = new DatastoreMessageInfoSource[]{DatastoreInfoFactory.GENERATED, descriptorFactory};
            DatastoreCompositeInfoFactory composite = new DatastoreCompositeInfoFactory();
            composite.factories = factories;
            this.delegate = composite;
            return;
         }
         // These cases only store a fresh delegate for another role: 9 an AtomicInteger, 11 the
         // AudioAttributes.Builder used by setUsage and createAudioAttributes, 12 the list that
         // getList returns, and 24 the MutableStateHolder that updateMin and currentState read.
         case 6:
            this.delegate = SharedFactories.createDefault();
            return;
         case 9:
            this.delegate = new AtomicInteger(0);
            return;
         case 11:
            this.delegate = new AudioAttributes.Builder();
            return;
         case 12:
            this.delegate = new CopyOnWriteArrayList<>();
            return;
         case 14:
            this.delegate = new SharedUtil(14);
            return;
         case 24:
            this.delegate = new MutableStateHolder(StateDefaults.EMPTY);
            return;
         case 26:
            this.delegate = new ConcurrentHashMap<>(16);
            return;
         // Every other int builds a regex compiler with 10 instruction slots, which newNode
         // doubles when full, and captureCount 2, which addCharClass only raises. newNode(5) then
         // fills index 0, so no compiled fragment starts there and start 0 can mark a dead
         // fragment: concatBranches turns any join with it into (0, 0), and alternation skips it.
         default: {
            RegexProgram program = new RegexProgram(3, false);
            program.instructions = new RegexInstruction[10];
            program.instructionCount = 0;
            program.captureCount = 2;
            this.delegate = program;
            this.newNode(5);
            return;
         }
      }
   }

   public ValueHolder(BottomSheetBehavior behavior) {
      super();
      this.variant = 16;
      this.delegate = behavior;
      new SheetStateCallback(this, 3);
   }

   /**
    * Variant 0 requires a keyset name and keeps config.editor as delegate, which getKeysetHandle
    * later casts to KeysetEditor.
    */
   public ValueHolder(KeysetConfig config) {
      super();
      this.variant = 0;
      Context context = config.context;
      String keysetName = config.keysetName;
      String prefFileName = config.prefFileName;
      // A null keysetName is reported as an invalid argument, and construction ends with the
      // NullPointerException that throw null raises.
      if (keysetName == null) {
         SharedUtil.reportInvalidArgument("keysetName cannot be null");
         throw null;
      } else {
         Context applicationContext = context.getApplicationContext();
         // A null prefFileName selects the application's default shared preferences; otherwise the
         // named preference file is opened.
         if (prefFileName == null) {
            PreferenceManager.getDefaultSharedPreferences(applicationContext).edit();
         } else {
            applicationContext.getSharedPreferences(prefFileName, 0).edit();
         }

         this.delegate = config.editor;
      }
   }

   /**
    * Variant 27 owns an EmojiEditHelper for the view. Any other variant nests a variant-27 holder
    * as delegate, which is the two-level shape that setEnabled unwraps.
    */
   public ValueHolder(EmojiEditView view, int variant) {
      super();
      this.variant = variant;
      switch (variant) {
         case 27:
            this.delegate = new EmojiEditHelper(view);
            break;
         default:
            this.delegate = new ValueHolder(view, 27);
      }
   }

   /**
    * Variant 10 builds final AudioAttributes at once from the spec's content type, flags and
    * usage, unlike variant 11, which keeps a mutable builder.
    */
   public ValueHolder(AudioAttributesSpec spec) {
      super();
      this.variant = 10;
      AudioAttributes.Builder builder = (new AudioAttributes.Builder()).setContentType(spec.contentType).setFlags(spec.flags).setUsage(spec.usage);
      int sdkInt = PlatformInfo.SDK_INT;
      // These setters exist only from API 29 and API 32, so older platforms skip them and keep the
      // builder's defaults.
      if (sdkInt >= 29) {
         AudioAttributesApi29.setAllowedCapturePolicy(builder, 1);
      }

      if (sdkInt >= 32) {
         AudioAttributesApi32.setSpatializationBehavior(builder, 0);
      }

      this.delegate = builder.build();
   }

   /**
    * Stores any value as delegate under the given variant without checking that the two match.
    */
   public ValueHolder(Object value, int variant) {
      super();
      this.variant = variant;
      this.delegate = value;
   }

   /**
    * Variants 19, 20 and 21 each link the coded output back to this holder through output.wrapper.
    * The writeGroup methods pass that wrapper to schema.writeTo, so nested writes come back
    * through this object.
    */
   public ValueHolder(DatastoreCodedOutput output) {
      super();
      this.variant = 21;
      this.delegate = output;
      output.wrapper = this;
   }

   public ValueHolder(ProtobufCodedOutput output) {
      super();
      this.variant = 20;
      ProtobufInternal.checkNotNull(output, "output");
      this.delegate = output;
      output.wrapper = this;
   }

   public ValueHolder(TinkCodedOutput output) {
      super();
      this.variant = 19;
      this.delegate = output;
      output.wrapper = this;
   }

   /**
    * Holds this holder's monitor and then the editor's while the builder is built into a keyset,
    * so code synchronizing on the editor cannot change the builder mid-build.
    */
   public synchronized KeyHandle getKeysetHandle() throws GeneralSecurityException {
      KeysetEditor editor = (KeysetEditor)this.delegate;
      KeyHandle handle;
      synchronized(editor) {
         handle = KeyHandle.fromKeyset((KeysetMessage)((KeysetMessageBuilder)editor.builder).build());
      }
      return handle;
   }

   /**
    * Lock-free update: reads the current value, picks the replacement, and retries until
    * compareAndSet succeeds, so a concurrent change between the read and the write forces a
    * recomputation rather than being overwritten.
    */
   public void updateMin(PrioritizedState state) {
      state.getClass();
      MutableStateHolder holder = (MutableStateHolder)this.delegate;
      Object current;
      Object next;
      do {
         current = holder.getValue();
         PrioritizedState currentState = (PrioritizedState)current;
         next = currentState;
         // A ResetState or the EMPTY default is always replaced. A RankedState is replaced only by
         // a strictly higher priority: with current 2, incoming 5 wins but incoming 2 keeps
         // current. A TerminalState is kept, and any other type throws
         // NoWhenBranchMatchedException.
         if (!(next instanceof ResetState) && !Equality.areEqual(next, StateDefaults.EMPTY)) {
            if (next instanceof RankedState) {
               if (state.priority > currentState.priority) {
                  next = state;
               }
            } else if (!(next instanceof TerminalState)) {
               throw new NoWhenBranchMatchedException();
            }
         } else {
            next = state;
         }

         MarkerSymbol nullMarker = NullMarkers.NULL;
         if (current == null) {
            current = nullMarker;
         }

         if (next == null) {
            next = nullMarker;
         }
      } while(!holder.compareAndSet(current, next));
   }

   public PrioritizedState currentState() {
      return (PrioritizedState)((MutableStateHolder)this.delegate).getValue();
   }

   public UUID getUuid() {
      return MediaConstants.DEFAULT_UUID;
   }

   public DrmSession.DrmSessionException getDrmError() {
      return (DrmSession.DrmSessionException)this.delegate;
   }

   /**
    * Adds an op-3 instruction whose arg is a capture slot, and raises program.captureCount to arg
    * + 1 if needed; e.g. capture index 1 gives slots 2 and 3, so captureCount reaches 4.
    */
   public RegexFragment addCharClass(int arg) {
      RegexFragment fragment = this.newNode(3);
      int index = fragment.start;
      // A fragment's out is a patch-list entry: the instruction index shifted left one bit, with
      // the low bit telling which field is still open. It is 0 here because out is unset; the
      // split builders use 1 after filling out and leaving arg open.
      fragment.out = index << 1;
      RegexProgram program = (RegexProgram)this.delegate;
      ((RegexInstruction[])program.instructions)[index].arg = arg;
      int captureCount = program.captureCount;
      int needed = arg + 1;
      if (captureCount < needed) {
         program.captureCount = needed;
      }

      return fragment;
   }

   /**
    * Creates an op-7 instruction with its out left open; compileNode uses it for node op 1 and for
    * an empty literal, concatenation or alternation.
    */
   public RegexFragment addEmptyNode() {
      RegexFragment fragment = this.newNode(7);
      fragment.out = fragment.start << 1;
      return fragment;
   }

   /**
    * Builds a split (op 1) with one field pointing at body.start and the other left open as the
    * fragment's exit; nonGreedy puts body in arg instead of out. body's exits are patched back to
    * the split, so body can run again after each pass.
    */
   public RegexFragment addNodeWithFlag(RegexFragment body, boolean nonGreedy) {
      RegexFragment fragment = this.newNode(1);
      RegexProgram program = (RegexProgram)this.delegate;
      int index = fragment.start;
      RegexInstruction instruction = ((RegexInstruction[])program.instructions)[index];
      if (nonGreedy) {
         instruction.arg = body.start;
         fragment.out = index << 1;
      } else {
         instruction.out = body.start;
         fragment.out = index << 1 | 1;
      }

      program.patch(body.out, index);
      return fragment;
   }

   /**
    * Appends one instruction and returns a fragment starting at its index with out 0, which every
    * caller then sets. The array doubles when full, so the 11th instruction grows 10 slots to 20;
    * the program field is updated so later readers see the new array.
    */
   public RegexFragment newNode(int op) {
      RegexProgram program = (RegexProgram)this.delegate;
      int count = program.instructionCount;
      RegexInstruction[] instructions = (RegexInstruction[])program.instructions;
      if (count >= instructions.length) {
         instructions = Arrays.copyOf(instructions, instructions.length * 2);
         program.instructions = instructions;
      }

      int index = program.instructionCount;
      RegexInstruction instruction = new RegexInstruction();
      instruction.op = op;
      instructions[index] = instruction;
      program.instructionCount = index + 1;
      return new RegexFragment(index, 0);
   }

   public RegexFragment addRangeClass(int[] runes, int flags) {
      RegexFragment fragment = this.newNode(8);
      RegexProgram program = (RegexProgram)this.delegate;
      int index = fragment.start;
      RegexInstruction instruction = ((RegexInstruction[])program.instructions)[index];
      instruction.runes = runes;
      int foldCase = flags & 1;
      // case folding only applies to a single rune that folds to something else
      if (runes.length != 1 || MetadataDecoderBase.simpleFold(runes[0]) == runes[0]) {
         foldCase = 0;
      }

      instruction.arg = foldCase;
      fragment.out = index << 1;
      // A single rune without folding, or a two-element range with equal ends such as {120, 120},
      // becomes op 9; only the exact FULL_RANGE shape gets op 10 and the exact LINE_RANGES shape
      // op 11; everything else stays op 8. The first test groups as (fold off and one rune) or
      // (equal pair).
      if ((foldCase & 1) == 0 && runes.length == 1 || runes.length == 2 && runes[0] == runes[1]) {
         instruction.op = 9;
         return fragment;
      }

      if (runes.length == 2 && runes[0] == 0 && runes[1] == 1114111) {
         instruction.op = 10;
         return fragment;
      }

      if (runes.length == 4 && runes[0] == 0 && runes[1] == 9 && runes[2] == 11 && runes[3] == 1114111) {
         instruction.op = 11;
      }

      return fragment;
   }

   /**
    * Creates an op-4 instruction whose arg is the bit that compileNode picks for node ops 6 to 11,
    * from 1 up to 32.
    */
   public RegexFragment addSingleCharClass(int arg) {
      RegexFragment fragment = this.newNode(4);
      RegexProgram program = (RegexProgram)this.delegate;
      int index = fragment.start;
      ((RegexInstruction[])program.instructions)[index].arg = arg;
      fragment.out = index << 1;
      return fragment;
   }

   /**
    * Recursively turns a RegexNode into a fragment, dispatching on the ordinal of node.op;
    * ordinals without a case, including 16, report an illegal state and return null.
    */
   public RegexFragment compileNode(RegexNode node) {
      RegexProgram program = (RegexProgram)this.delegate;
      int op = RegexOps.ordinalOf(node.op);
      RegexFragment result = null;
      int index = 0;
      switch (op) {
         case 0:
            return new RegexFragment(0, 0);
         case 1:
            return this.addEmptyNode();
         case 2: {
            // literal: one range instruction per rune, concatenated
            int[] runes = node.runes;
            if (runes.length == 0) {
               return this.addEmptyNode();
            }

            int length = runes.length;
            for (; index < length; index++) {
               // Each rune gets its own range instruction carrying node.flags, so case folding is
               // decided per rune; a two-rune literal yields two instructions joined by
               // concatBranches.
               RegexFragment single = this.addRangeClass(new int[]{runes[index]}, node.flags);
               if (result == null) {
                  result = single;
               } else {
                  result = this.concatBranches(result, single);
               }
            }

            return result;
         }
         case 3:
            return this.addRangeClass(node.runes, node.flags);
         case 4:
            return this.addRangeClass(LINE_RANGES, 0);
         case 5:
            return this.addRangeClass(FULL_RANGE, 0);
         case 6:
            return this.addSingleCharClass(1);
         case 7:
            return this.addSingleCharClass(2);
         case 8:
            return this.addSingleCharClass(4);
         case 9:
            return this.addSingleCharClass(8);
         case 10:
            return this.addSingleCharClass(16);
         case 11:
            return this.addSingleCharClass(32);
         case 12: {
            // capture group: open marker, body, close marker
            RegexFragment open = this.addCharClass(node.captureIndex << 1);
            RegexFragment body = this.compileNode(node.subs[0]);
            RegexFragment close = this.addCharClass(node.captureIndex << 1 | 1);
            return this.concatBranches(this.concatBranches(open, body), close);
         }
         case 13:
            // Op 13 loops body through a split, and flag 0x20 chooses which split field leads into
            // body.
            return this.addNodeWithFlag(this.compileNode(node.subs[0]), (node.flags & 0x20) != 0);
         case 14: {
            RegexFragment body = this.compileNode(node.subs[0]);
            boolean nonGreedy = (node.flags & 0x20) != 0;
            // Op 14 enters at body.start, so body runs at least once, then exits through the split
            // that addNodeWithFlag loops back to.
            return new RegexFragment(body.start, this.addNodeWithFlag(body, nonGreedy).out);
         }
         case 15: {
            RegexFragment body = this.compileNode(node.subs[0]);
            boolean nonGreedy = (node.flags & 0x20) != 0;
            // Op 15 puts the split first with no loop back. Its open field and body's exits are
            // appended into one exit list, so body may be skipped or run once.
            RegexFragment fragment = this.newNode(1);
            int start = fragment.start;
            RegexInstruction instruction = ((RegexInstruction[])program.instructions)[start];
            int out;
            if (nonGreedy) {
               instruction.arg = body.start;
               out = start << 1;
               fragment.out = out;
            } else {
               instruction.out = body.start;
               out = start << 1 | 1;
               fragment.out = out;
            }

            fragment.out = program.append(out, body.out);
            return fragment;
         }
         case 17: {
            // concatenation of all subexpressions
            RegexNode[] subs = node.subs;
            if (subs.length == 0) {
               return this.addEmptyNode();
            }

            int length = subs.length;
            for (; index < length; index++) {
               RegexFragment fragment = this.compileNode(subs[index]);
               if (result != null) {
                  // Each compiled sub is threaded onto the running result; a dead fragment (start
                  // 0) anywhere turns the whole result into (0, 0).
                  fragment = this.concatBranches(result, fragment);
               }

               result = fragment;
            }

            return result;
         }
         case 18: {
            // alternation: chain a split instruction per branch
            RegexNode[] subs = node.subs;
            if (subs.length == 0) {
               return this.addEmptyNode();
            }

            int length = subs.length;
            for (; index < length; index++) {
               RegexFragment fragment = this.compileNode(subs[index]);
               if (result != null) {
                  // Dead branches are dropped. Each live branch after the first gets a new split
                  // whose out is the result so far and whose arg is the branch, with both exit
                  // lists appended; e.g. a|b|c gives split(split(a, b), c).
                  int resultStart = result.start;
                  if (resultStart != 0) {
                     if (fragment.start == 0) {
                        continue;
                     }

                     RegexFragment split = this.newNode(1);
                     RegexInstruction instruction = ((RegexInstruction[])program.instructions)[split.start];
                     instruction.out = resultStart;
                     instruction.arg = fragment.start;
                     split.out = program.append(result.out, fragment.out);
                     result = split;
                     continue;
                  }
               }

               result = fragment;
            }

            return result;
         }
         default:
            SharedUtil.reportIllegalState("regexp: unhandled case in compile");
            return null;
      }
   }

   /**
    * Joins first's exits to second's start; if either start is 0 the join is dead, and (0, 0)
    * comes back with no patching done.
    */
   public RegexFragment concatBranches(RegexFragment first, RegexFragment second) {
      int firstStart = first.start;
      if (firstStart != 0) {
         int secondStart = second.start;
         if (secondStart != 0) {
            ((RegexProgram)this.delegate).patch(first.out, secondStart);
            return new RegexFragment(firstStart, second.out);
         }
      }

      return new RegexFragment(0, 0);
   }

   @Override
   public Object get() {
      // Builds a new ProvidedService on every call from the ContextModule delegate's context, with
      // fixed option and callback arguments.
      return new ProvidedService(13, (Context)((ContextModule)this.delegate).context, new VariantOption(0), new NoOpCallback(), false);
   }

   /**
    * Usage 16 is passed to the builder as 12, and every other value is passed unchanged; returns
    * this for chaining, and usage() is an alias.
    */
   public ValueHolder setUsage(int usage) {
      if (usage == 16) {
         usage = 12;
      }

      AudioAttributes.Builder builder = (AudioAttributes.Builder)this.delegate;
      builder.setUsage(usage);
      return this;
   }

   public ValueHolder usage(int usage) {
      return this.setUsage(usage);
   }

   /**
    * Protobuf group encoding: a tag with wire type 3 opens the group, the schema writes the fields
    * through output.wrapper, and wire type 4 closes it with the same field number. The Lite and
    * Full methods below repeat this for the other two output types.
    */
   public void writeGroup(int fieldNumber, Object value, TinkSchema schema) throws CodedOutputStream.OutOfSpaceException {
      TinkCodedOutput output = (TinkCodedOutput)this.delegate;
      com.google.crypto.tink.shaded.protobuf.a message = (com.google.crypto.tink.shaded.protobuf.a)value;
      output.writeTag(fieldNumber, 3);
      schema.writeTo(message, output.wrapper);
      output.writeTag(fieldNumber, 4);
   }

   public void writeGroupLite(int fieldNumber, Object value, ProtobufSchema schema) throws IOException {
      ProtobufCodedOutput output = (ProtobufCodedOutput)this.delegate;
      ProtobufMessageBase message = (ProtobufMessageBase)value;
      output.writeTag(fieldNumber, 3);
      schema.writeTo(message, output.wrapper);
      output.writeTag(fieldNumber, 4);
   }

   public void writeGroupFull(int fieldNumber, Object value, DatastoreSchema schema) throws IOException {
      DatastoreCodedOutput output = (DatastoreCodedOutput)this.delegate;
      androidx.datastore.preferences.protobuf.a message = (androidx.datastore.preferences.protobuf.a)value;
      output.writeTag(fieldNumber, 3);
      schema.writeTo(message, output.wrapper);
      output.writeTag(fieldNumber, 4);
   }

   /**
    * Length-delimited encoding: a tag with wire type 2, then the value of message.a(schema) as an
    * unsigned varint, then the body written through this holder, which for variant 19 is the same
    * object as output.wrapper.
    */
   public void writeMessage(int fieldNumber, Object value, TinkSchema schema) throws CodedOutputStream.OutOfSpaceException {
      com.google.crypto.tink.shaded.protobuf.a message = (com.google.crypto.tink.shaded.protobuf.a)value;
      TinkCodedOutput output = (TinkCodedOutput)this.delegate;
      output.writeTag(fieldNumber, 2);
      output.writeUInt32NoTag(message.a(schema));
      schema.writeTo(message, this);
   }

   @Override
   public int getPriority() {
      return 1;
   }

   public KeysetData getNullValue() {
      return null;
   }

   /**
    * Serves the delegate list for any non-negative time and an empty list before 0; with
    * classifyOffset and getStartPosition, this acts as one event group starting at time 0.
    */
   @Override
   public List getList(long timeUs) {
      List result;
      if (timeUs >= 0L) {
         result = (List)this.delegate;
      } else {
         result = Collections.EMPTY_LIST;
      }

      return result;
   }

   public void onAttach(LifecycleOwnerHandle owner) {
   }

   public void onDetach(LifecycleOwnerHandle owner) {
   }

   /**
    * Unwraps the nested holder built by the emoji constructor to reach the watcher, and does
    * nothing when enabled already matches. Otherwise it unregisters any pending init callback
    * before the flag changes, and enabling reprocesses the current text with the present load
    * state.
    */
   public void setEnabled(boolean enabled) {
      EmojiWatcher watcher = (EmojiWatcher)((EmojiEditHelper)((ValueHolder)this.delegate).delegate).watcher;
      if (watcher.enabled != enabled) {
         if (watcher.initCallback != null) {
            EmojiCompatState state = EmojiCompatState.get();
            EmojiInitCallback callback = watcher.initCallback;
            state.getClass();
            NullChecks.checkNotNull(callback, "initCallback cannot be null");
            ReentrantReadWriteLock lock = state.lock;
            // The removal runs under the shared state's write lock, which is released in finally
            // so a failing remove does not leave it held.
            lock.writeLock().lock();

            try {
               state.initCallbacks.remove(callback);
            } finally {
               lock.writeLock().unlock();
            }
         }

         watcher.enabled = enabled;
         if (enabled) {
            EmojiWatcher.processText(watcher.editText, EmojiCompatState.get().getLoadState());
         }
      }

   }

   /**
    * A null or non-image MIME type gives support 0; a known image gives 4 when the platform gate
    * passes and 1 otherwise. For example, image/heic on SDK 25 fails the >= 26 gate, breaks out of
    * the switch and gets 1, while image/png gets 4 on any SDK.
    */
   public int getImageSupport(MediaFormatInfo format) {
      String mimeType = format.sampleMimeType;
      if (mimeType != null && MimeTypeChecks.isImage(mimeType)) {
         String sampleMimeType = format.sampleMimeType;
         int sdkInt = PlatformInfo.SDK_INT;
         sampleMimeType.getClass();
         switch (sampleMimeType) {
            case "image/avif":
               if (sdkInt >= 34) {
                  return CapabilityFlags.create(4, 0, 0, 0);
               }
               break;
            case "image/heic":
            case "image/heif":
               if (sdkInt >= 26) {
                  return CapabilityFlags.create(4, 0, 0, 0);
               }
               break;
            case "image/jpeg":
            case "image/webp":
            case "image/bmp":
            case "image/png":
               return CapabilityFlags.create(4, 0, 0, 0);
            default:
               break;
         }

         return CapabilityFlags.create(1, 0, 0, 0);
      }

      return CapabilityFlags.create(0, 0, 0, 0);
   }

   /**
    * Builds fresh AudioAttributes from the variant-11 builder on each call, so later setUsage
    * calls affect only attributes created afterwards.
    */
   public AudioAttributesImpl createAudioAttributes() {
      AudioAttributesImplApi21 impl = new AudioAttributesImplApi21();
      impl.mAudioAttributes = ((AudioAttributes.Builder)this.delegate).build();
      return impl;
   }

   @Override
   public int classifyOffset(long timeUs) {
      if (timeUs < 0L) {
         return 0;
      }

      return -1;
   }

   @Override
   public long getStartPosition(int index) {
      // Only index 0 is accepted; any other index fails checkArgument.
      ArgumentChecks.checkArgument(index == 0);
      return 0L;
   }

   /**
    * A NumberKeyListener, an already wrapped listener, or null comes back unchanged; any other
    * listener is wrapped in an EmojiKeyListenerWrapper.
    */
   public KeyListener wrapKeyListener(KeyListener listener) {
      if (!(listener instanceof NumberKeyListener) && !(listener instanceof EmojiKeyListenerWrapper)) {
         Object wrapped;
         if (listener == null) {
            wrapped = listener;
         } else if (listener instanceof NumberKeyListener) {
            wrapped = listener;
         } else {
            wrapped = new EmojiKeyListenerWrapper(listener);
         }

         return (KeyListener)wrapped;
      } else {
         return listener;
      }
   }

   public int getVersion() {
      return 1;
   }
}
