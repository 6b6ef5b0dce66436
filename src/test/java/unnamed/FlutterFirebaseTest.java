/*
 * Robolectric tests that drive Flutter plugin glue for Firebase, URL launching and a proxy-API
 * message codec, logging every callback, reply or result into the shared list seen and comparing
 * its string form with an expected text. JUnit 4 builds a new instance for each test method, so
 * each test starts with an empty log. The helper m wraps MultiplexCallback, whose variant number
 * picks which behaviour runs on the given target and argument. Many tests loop over variant or
 * kind numbers, so each expected string lists the outcomes in loop order.
 */
package unnamed;

import static org.junit.Assert.*;

import android.location.*;
import android.os.Build;
import com.google.android.gms.tasks.*;
import com.google.firebase.firestore.*;
import com.google.firebase.firestore.bundle.*;
import com.google.firebase.firestore.core.*;
import com.google.firebase.firestore.local.*;
import com.google.firebase.firestore.model.mutation.*;
import com.google.firebase.firestore.remote.*;
import com.google.firebase.remoteconfig.internal.*;
import com.google.firebase.storage.*;
import io.flutter.plugin.common.*;
import io.flutter.plugins.firebase.firestore.*;
import io.flutter.plugins.firebase.firestore.GeneratedAndroidFirebaseFirestore.*;
import io.flutter.plugins.firebase.firestore.streamhandler.*;
import io.flutter.plugins.firebase.storage.*;
import io.flutter.plugins.urllauncher.*;
import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.zip.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class FlutterFirebaseTest {
   /**
    * Shared log kept in call order; check compares against its toString.
    */
   List<Object> seen = new ArrayList<>();

   /**
    * Compares List.toString output, so elements appear in their own toString form, such as {a=b}
    * for a map and [true] for a reply list.
    */
   void check(String expected) {
      assertEquals(expected, seen.toString());
   }

   /**
    * The variant picks which of MultiplexCallback's behaviours runs; target and argument mean
    * different things for each variant.
    */
   static MultiplexCallback m(int variant, Object target, Object argument) {
      return new MultiplexCallback(variant, target, argument);
   }

   /**
    * Kinds 0 to 4 reach canLaunchUrl, launchUrl, openUrlInApp, supportsCustomTabs and closeWebView
    * in that order, as the expected log shows; every reply also goes into seen.
    */
   @Test
   public void dispatcherF1() {
      var api = new UrlLauncherApi() {
         public boolean canLaunchUrl(String url) { return seen.add(url); }
         // Returns the negation of add, so the reply for kind 1 is [false] while the log still
         // gains the header map.
         public boolean launchUrl(String url, Map<String, String> headers) { return !seen.add(headers); }
         public boolean openUrlInApp(String url, boolean tab, Map<String, String> headers) { return seen.add(tab); }
         // Throws so that kind 3 produces the error reply: the exception's simple class name, its
         // toString and a Cause text.
         public boolean supportsCustomTabs() { throw new IllegalStateException("no"); }
         public void closeWebView() { seen.add("c"); }
      };
      // The last two entries are null because supportsCustomTabs and closeWebView take no
      // arguments.
      Object[] messages = {List.of("u"), List.of("v", Map.of("a", "b")), List.of("w", true, Map.of()), null, null};
      for (int kind = 0; kind < 5; kind++) {
         new HandlerDispatcher(api, kind).onMessage(messages[kind], seen::add);
      }
      // Trace: kind 0 logs u then the reply [true]; kind 1 logs {a=b} then [false]; kind 2 logs
      // the tab flag true then [true]; kind 3 logs only the error reply; kind 4 logs c then the
      // void reply [null].
      check("[u, [true], {a=b}, [false], true, [true], [IllegalStateException, java.lang.IllegalStateException: no, Cause: null],"
            + " c, [null]]");
   }

   /**
    * Runs operations 0, 1, 2, 1 against document d of app a, reading the static databases map
    * after each run, so state carries from one task to the next.
    */
   @Test
   public void documentCallsF2() {
      var app = new FirestorePigeonFirebaseApp();
      app.appName = "a";
      var request = new DocumentReferenceRequest();
      request.path = "d";
      request.data = Map.of("n", 1);
      var result = new VoidResult() {
         public void success() { seen.add("ok"); }
         public void error(Throwable error) { seen.add(error.getMessage()); }
      };
      // Trace: 0 writes {n=1}; 1 merges {m=0} into it; 2 removes the document, giving null; the
      // final 1 fails with NOT_FOUND because there is nothing to update, and the document stays
      // null.
      for (int operation : new int[]{0, 1, 2, 1}) {
         new FirestoreCallTask(app, request, result, operation).run();
         seen.add("" + FlutterFirebaseFirestorePlugin.databases.get("a").get("d"));
         // Replaces the payload after each run, so the next operation carries m equal to the
         // previous operation number.
         request.data = Map.of("m", operation);
      }
      check("[ok, {n=1}, ok, {m=0, n=1}, ok, null, NOT_FOUND: No document to update: d, null]");
   }

   /**
    * Both kinds of FailureListener must pass the task's exception unchanged into the completion
    * source.
    */
   @Test
   public void failureListenerF3() {
      var error = new IOException();
      for (int kind = 0; kind < 2; kind++) {
         var source = new TaskCompletionSource<>();
         Tasks.forException(error).addOnFailureListener(new FailureListener(kind, source));
         // Listeners added without an executor run on the main thread, so the main looper must be
         // idled before the source's task is read.
         ShadowLooper.idleMainLooper();
         assertSame(error, source.getTask().getException());
      }
   }

   /**
    * The test expects the load task to finish with the number of bytes read from the stream, here
    * 42 zero bytes.
    */
   @Test
   public void bundleF4() {
      var task = new LoadBundleTask();
      new ConsumerAdapter(0, new ByteArrayInputStream(new byte[42]), task).accept(new FirestoreClient());
      assertEquals(42L, (long) task.getTask().getResult());
   }

   /**
    * Variants 0, 1 and 2 report the storage error as running, paused and success events; each
    * event map's values hold the state name and the error message x.
    */
   @Test
   public void storageErrorF5() {
      for (int variant = 0; variant < 3; variant++) {
         new TaskErrorCallback(new TaskStateChannelStreamHandler(), e -> seen.add(((Map) e).values()), variant).invoke((StorageTask.ProvideError) () -> new IOException("x"));
      }
      check("[[running, x], [paused, x], [success, x]]");
   }

   /**
    * Variants 0 to 5 act as continuations through then and 12 to 15 as suppliers through get; the
    * expected log lists their results in argument order.
    */
   @Test
   public void thenAndGetF6() {
      var source = new TaskCompletionSource<>();
      // Variant 0 copies the aggregate task's result 7 into the completion source.
      m(0, new AggregateQuery(), source).then(Tasks.forResult(7L));
      var handler = new ConfigFetchHandler(Map.of("k", "v"));
      // Variant 2 yields a task whose result is the fetch handler's map {k=v}.
      var fetched = (Task<?>) m(2, handler, new HashMap<>()).then(Tasks.forResult(null));
      // Must run after the line above since it continues from fetched; it records Date(5), which
      // appears as the final 5 in the log.
      m(1, handler, new Date(5)).then(fetched);
      var found = new HashMap<>();
      // Variant 4 fills the found map with the task result {d=1}.
      m(4, new Datastore(), found).then(Tasks.forResult(Map.of("d", 1)));
      var store = new LocalStore();
      store.namedQueries.put("q", "Q");
      // List.of evaluates its arguments left to right, so store.documents and lastFetchTime are
      // read after variants 13 and 14 have run on store and the fetch time was set.
      seen.addAll(List.of(source.getTask().getResult(), fetched.getResult(), found,
            ((Task<?>) m(3, new ConfigRealtimeHttpClient("k"), Tasks.forResult("t")).then(Tasks.forResult("i"))).getResult(),
            ((Task<?>) m(5, new GrpcCallProvider(), new CallDescriptor("F/M")).then(Tasks.forResult("h"))).getResult(),
            m(12, store, "q").get(), m(13, store, new MutationBatchResult(Map.of("x", Map.of("f", 1)))).get(),
            m(14, store, new LruGarbageCollector(0)).get(), store.documents, m(15, store, new BundleMetadata("b", 9)).get(), handler.lastFetchTime.getTime()));
      // Variant 3 combines the key k, token t and instance id i into a header map; variant 5 joins
      // h and the method path into h/F/M; 12 looks up named query q as Q; 13 gives {x={f=1}}; 14
      // gives 1; 15 gives false.
      check("[7, {k=v}, {d=1}, " + Map.of("X-Goog-Api-Key", "k", "X-Goog-Firebase-Installations-Auth", "t", "appInstanceId", "i")
            + ", h/F/M, Q, {x={f=1}}, 1, {}, false, 5]");
   }

   /**
    * Applying the transaction function registers the transaction under t1 in the plugin, replays
    * the queued set operation and reports the app name through the event sink.
    */
   @Test
   public void transactionAndZipEntryF6() throws IOException {
      var plugin = new FlutterFirebaseFirestorePlugin();
      var handler = new TransactionStreamHandler(m(0, plugin, "t1"), "app", 1000);
      // Queued reply: one set of {n=1} at path a, which ends up in transaction.documents.
      handler.responses.add(List.of(Map.of("type", "set", "path", "a", "data", Map.of("n", 1))));
      var transaction = new Transaction(new HashMap<>());
      assertEquals(true, m(0, handler, (EventChannel.EventSink) seen::add).apply(transaction));
      assertSame(transaction, plugin.transactions.get("t1"));
      assertEquals("[{appName=app}] {a={n=1}}", seen + " " + transaction.documents);
      var file = File.createTempFile("apk", ".zip");
      file.deleteOnExit();
      // Try-with-resources closes the zip stream before the file is opened, so the archive's
      // central directory is written and ZipFile can read it.
      try (var out = new ZipOutputStream(new FileOutputStream(file))) {
         out.putNextEntry(new ZipEntry("x"));
         out.write(7);
      }
      var zip = new ZipFile(file);
      // Variant 0 opens the entry's input stream, whose first byte is the 7 written above.
      assertEquals(7, m(0, zip, zip.getEntry("x")).open().read());
   }

   /**
    * Logs the number of a successful Result or the message of a failure.
    */
   ResultCallback record = new ResultCallback() {
      public void onSuccess(Object result) { seen.add(((Result) result).number); }
      public void onFailure(Exception error) { seen.add(error.getMessage()); }
   };

   /**
    * Each turn runs a Resolver with slot s on an Entry built from s twice, then logs
    * primary.number; the log shows 0 for slots 0 and 1, then 2 from slot 2 on.
    */
   @Test
   public void invokeSlotsAndAcceptF6() {
      var consumer = new Consumer(new TemplateFormatter());
      var german = new LocaleContext(Locale.GERMANY);
      for (int slot = 0; slot < 5; slot++) {
         m(0, new Resolver(new Template("%.1f-%s", 1.5, "x"), german), new Entry(null, slot, slot)).invoke(consumer);
         seen.add(consumer.primary.number);
      }
      // With no template and slot 9, primary.number stays 2 and tertiary.text holds 1,5-x: the
      // template formatted under the German locale, where %.1f of 1.5 gives 1,5.
      m(0, new Resolver(null, german), new Entry(null, 9, 0)).invoke(consumer);
      seen.add(consumer.primary.number);
      seen.add(consumer.tertiary.text);
      // Each accept call logs two entries through record, both carrying the Options number, so the
      // log ends with 1, 1, 3, 3.
      m(0, new Source(record), new Options(1)).accept(consumer, record);
      m(0, new Source(record), new Options(3)).accept(consumer, record);
      check("[0, 0, 2, 2, 2, 2, 1,5-x, 1, 1, 3, 3]");
   }

   // What the engine hands the other side of a sent message: the direct buffer's bytes from zero up to its position.
   static ByteBuffer handedOver(ByteBuffer sent) {
      assertTrue(sent.isDirect());
      // Works on a duplicate so that flipping, which sets the limit to the position and the
      // position to zero, leaves the sender's buffer untouched.
      return sent.duplicate().flip();
   }

   /**
    * The fake Dart side logs each call and answers with an encoded empty list.
    */
   @Test
   public void codecF7() {
      var dartCodec = new BaseMessageCodec();
      BinaryMessenger dart = (channel, message, reply) -> {
         // Drops a fixed-length prefix of the channel name, leaving class and method such as
         // Address.pigeon_newInstance, followed by the decoded arguments.
         seen.add(channel.substring(37) + dartCodec.decodeMessage(handedOver(message)));
         reply.reply(handedOver(dartCodec.encodeMessage(List.of())));
      };
      var registrar = new ProxyApiRegistrar(dart);
      var codec = registrar.getCodec();
      var bounds = new GeographicBounds();
      bounds.upperRightLongitude = 4;
      var values = List.of(new Address(Locale.US), bounds, new Build(), new Geocoder(RuntimeEnvironment.getApplication()), Locale.CANADA);
      var twice = List.of(values, values);
      // Encoding the same five values twice sends only five pigeon_newInstance calls, with
      // identifiers 65536 to 65540 in encounter order, so the second occurrence of each value
      // reuses its identifier; decoding then gives back equal objects.
      assertEquals(twice, codec.decodeMessage(handedOver(codec.encodeMessage(twice))));
      // GeographicBounds sends its identifier and then four doubles, the last being
      // upperRightLongitude 4.0.
      check("[Address.pigeon_newInstance[65536], GeographicBounds.pigeon_newInstance[65537, 0.0, 0.0, 0.0, 4.0],"
            + " Build.pigeon_newInstance[65538], Geocoder.pigeon_newInstance[65539], Locale.pigeon_newInstance[65540]]");
      var standard = Arrays.asList(1, "s", null, Map.of(2L, List.of(0.5, true)));
      // list of 4: int 1 little-endian, string "s", null, map {long 2: list [double 0.5 padded to offset 32, true]}
      byte[] bytes = {12, 4, 3, 1, 0, 0, 0, 7, 1, 's', 0, 13, 1, 4, 2, 0, 0, 0, 0, 0, 0, 0, 12, 2, 6, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, -32, 63, 1};
      assertEquals(ByteBuffer.wrap(bytes), handedOver(codec.encodeMessage(standard)));
      // With calls to Dart turned off, the round trip below still works and seen keeps its five
      // entries.
      registrar.ignoreCallsToDart = true;
      assertEquals(values, codec.decodeMessage(handedOver(codec.encodeMessage(values))));
      var fresh = new Locale("xx");
      // At this point a Locale not encoded before is rejected with this message, while the five
      // known values still round-trip.
      assertEquals("Unsupported value: 'xx' of type 'java.util.Locale'", assertThrows(IllegalArgumentException.class, () -> codec.encodeMessage(fresh)).getMessage());
      assertEquals(5, seen.size());
      assertEquals(6, ShadowLog.getLogsForTag("PigeonProxyApiBaseCodec").size());
      // A second registrar's codec does not know the identifiers the first one assigned, so each
      // of the five references decodes to null.
      assertEquals(Collections.nCopies(5, null), new ProxyApiRegistrar(dart).getCodec().decodeMessage(handedOver(codec.encodeMessage(values))));
   }
}
