/*
 * Bundles many small callbacks into one object: the int variant picks which body runs, and target
 * and argument are cast to whatever types that body expects. The event-store bodies run SQL on a
 * SQLite database: they purge events that were retried too often, delete events by id, record
 * counts of dropped events, or load events up to a limit and attach their metadata rows. Other
 * bodies build per-track spec lists sized against a viewport, pick a primitive class for a key, or
 * fill a result slot from a template. The rest pass target, argument and the incoming value to
 * static methods of the target's class.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.AggregateQuery;
import com.google.firebase.firestore.Transaction;
import com.google.firebase.firestore.bundle.BundleMetadata;
import com.google.firebase.firestore.local.LocalStore;
import com.google.firebase.firestore.local.LruGarbageCollector;
import com.google.firebase.firestore.model.mutation.MutationBatchResult;
import com.google.firebase.firestore.remote.Datastore;
import com.google.firebase.firestore.remote.GrpcCallProvider;
import com.google.firebase.firestore.util.Supplier;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugins.firebase.crashlytics.ElfBuildIdReader;
import io.flutter.plugins.firebase.firestore.FlutterFirebaseFirestorePlugin;
import io.flutter.plugins.firebase.firestore.streamhandler.TransactionStreamHandler;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class MultiplexCallback implements Continuation, Mapper, Creator, Invoker, ElfBuildIdReader.StreamSource,
        TransactionStreamHandler.OnTransactionStartedListener, Supplier, StoreOperation, Transaction.Function, ClientCall {

    // Selects which callback body runs for the shared interface methods.
    public final int variant;

    /**
     * Each body casts target and argument to its own types, so the constructor's values must match
     * what the chosen variant expects, or a ClassCastException is thrown.
     */
    public final Object target;
    public final Object argument;

    public MultiplexCallback(int variant, Object target, Object argument) {
        this.variant = variant;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void accept(Object o, ResultCallback callback) {
        Source source = (Source) this.target;
        Options options = (Options) this.argument;
        Producer producer = (Producer) o;
        // The caller's callback is wrapped together with the source's delegate, so results reach
        // the callback through the wrapper rather than directly.
        ForwardingCallback forwarding = new ForwardingCallback(callback, source.delegate);
        ((Consumer) producer).register(options, forwarding);
    }

    @Override
    public Object apply(Object o) {
        int variant = this.variant;
        Object argument = this.argument;
        EventStore store = (EventStore) this.target;
        switch (variant) {
            // Runs the statement passed in as the argument, then counts events that reached 16 or
            // more attempts for each transport and records them as drops before deleting them. The
            // count must run before the DELETE, or those drops would never be recorded.
            case 17:
                {
                    String statement = (String) argument;
                    SQLiteDatabase database = (SQLiteDatabase) o;
                    database.compileStatement(statement).execute();
                    Cursor cursor = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name",
                            null);
                    try {
                        while (cursor.moveToNext()) {
                            int count = cursor.getInt(0);
                            String transportName = cursor.getString(1);
                            store.recordDrop(count, DropReason.MAX_RETRIES_REACHED, transportName);
                        }
                    } finally {
                        cursor.close();
                    }
                    database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                    return null;
                }
            // Any variant other than 17 treats the argument as an event query and returns the
            // loaded events with their metadata attached.
            default:
                {
                    EventQuery query = (EventQuery) argument;
                    SQLiteDatabase database = (SQLiteDatabase) o;
                    Limits limits = store.limits;
                    ArrayList events = store.loadEvents(database, query, limits.maxCount);
                    // Fill the remaining room with events of the other priorities.
                    for (Priority priority : Priority.values()) {
                        if (priority != query.priority) {
                            int remaining = limits.maxCount - events.size();
                            if (remaining <= 0) {
                                break;
                            }
                            events.addAll(store.loadEvents(database, query.withPriority(priority), remaining));
                        }
                    }
                    HashMap metadataById = new HashMap<>();
                    // Builds a selection such as "event_id IN (4,9,12)" from the loaded ids, with
                    // no comma after the last one.
                    StringBuilder builder = new StringBuilder("event_id IN (");
                    for (int index = 0; index < events.size(); index++) {
                        builder.append(((EventRecord) events.get(index)).id);
                        if (index < events.size() - 1) {
                            builder.append(',');
                        }
                    }
                    StringBuilder selection = builder.append(')');
                    Cursor cursor = database.query("event_metadata", new String[]{"event_id", "name", "value"},
                            selection.toString(), null, null, null, null);
                    try {
                        while (cursor.moveToNext()) {
                            long eventId = cursor.getLong(0);
                            // Metadata rows are grouped into one set per event id, so an event
                            // with several name/value rows gets all of them.
                            Set set = (Set) metadataById.get(eventId);
                            if (set == null) {
                                set = new HashSet<>();
                                metadataById.put(eventId, set);
                            }
                            set.add(new Metadata(cursor.getString(1), cursor.getString(2)));
                        }
                    } finally {
                        cursor.close();
                    }
                    // Events without metadata rows are left as they are. The others are replaced
                    // in place through the iterator, which keeps the order of the list.
                    ListIterator iterator = events.listIterator();
                    while (iterator.hasNext()) {
                        EventRecord record = (EventRecord) iterator.next();
                        long id = record.id;
                        if (!metadataById.containsKey(id)) {
                            continue;
                        }
                        MetadataBuilder metadataBuilder = record.event.metadataBuilder();
                        for (Metadata metadata : (Set<Metadata>) metadataById.get(id)) {
                            metadataBuilder.add(metadata.key, metadata.value);
                        }
                        EventQuery recordQuery = record.query;
                        EventPayload payload = metadataBuilder.build();
                        iterator.set(new EventRecord(id, recordQuery, payload));
                    }
                    return events;
                }
        }
    }

    @Override
    public Object drainOrReport() {
        int variant = this.variant;
        Object argument = this.argument;
        StoreHolder holder = (StoreHolder) this.target;
        switch (variant) {
            // Deletes events whose _id is in the given ids. An empty iterable runs no SQL at all.
            case 20:
                {
                    Iterable ids = (Iterable) argument;
                    EventStore store = (EventStore) holder.store;
                    if (ids.iterator().hasNext()) {
                        String statement = "DELETE FROM events WHERE _id in ".concat(EventStore.buildInClause(ids));
                        store.database().compileStatement(statement).execute();
                    }
                    return null;
                }
            // Any other variant treats the argument as a map from transport name to drop count,
            // and records each entry as an invalid-payload drop.
            default:
                for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) argument).entrySet()) {
                    EventStore dropStore = (EventStore) holder.dropStore;
                    // The Integer count is widened to long for recordDrop.
                    long count = ((Integer) entry.getValue()).intValue();
                    String transportName = (String) entry.getKey();
                    dropStore.recordDrop(count, DropReason.INVALID_PAYLOD, transportName);
                }
                return null;
        }
    }

    @Override
    public SpecList createSpecs(int groupIndex, MediaGroup group, int[] supports) {
        int variant = this.variant;
        Object argument = this.argument;
        SpecParams params = (SpecParams) this.target;
        switch (variant) {
            // Works out the smallest pixel count among formats that nearly fill the viewport. Each
            // format is then flagged as within the viewport if its area is no larger than that.
            // The int array gives the requested support level for this group.
            case 7:
                {
                    int requestedSupport = ((int[]) argument)[groupIndex];
                    int width = params.maxVideoWidth;
                    int height = params.maxVideoHeight;
                    boolean orientationMayChange = params.viewportOrientationMayChange;
                    int maxPixels;
                    // When either viewport dimension is Integer.MAX_VALUE, there is no bound, so
                    // every format counts as within the viewport.
                    if (width != Integer.MAX_VALUE && height != Integer.MAX_VALUE) {
                        maxPixels = Integer.MAX_VALUE;
                        for (int index = 0; index < group.size; index++) {
                            Format format = group.items[index];
                            int formatWidth = format.width;
                            int formatHeight = format.height;
                            if (formatWidth > 0 && formatHeight > 0) {
                                int viewHeight;
                                int viewWidth;
                                // If the orientation may change and the format's landscape or
                                // portrait shape differs from the viewport's, the viewport's width
                                // and height are swapped before fitting.
                                if (orientationMayChange && (formatWidth > formatHeight) != (width > height)) {
                                    viewHeight = width;
                                    viewWidth = height;
                                } else {
                                    viewWidth = width;
                                    viewHeight = height;
                                }
                                int scaledWidth = formatWidth * viewHeight;
                                int scaledHeight = formatHeight * viewWidth;
                                Point point;
                                // Fits the format's aspect ratio inside the viewport. Example: for
                                // a 1920x1080 viewport, a 3840x2160 format gives 4147200 against
                                // 4147200, so the point is (1920, 4147200/3840 = 1080).
                                if (scaledWidth >= scaledHeight) {
                                    point = new Point(viewWidth, MathUtils.roundDiv(scaledHeight, formatWidth));
                                } else {
                                    point = new Point(MathUtils.roundDiv(scaledWidth, formatHeight), viewHeight);
                                }
                                int currentWidth = format.width;
                                int pixels = currentWidth * formatHeight;
                                // A format qualifies only if it is at least 98% of the fitted size
                                // in both dimensions. Example: 3840x2160 passes against 1881x1058
                                // and sets maxPixels to 8294400, while 1280x720 fails because 1280
                                // is below 1881. If no format qualifies, maxPixels stays at
                                // MAX_VALUE.
                                if (currentWidth >= (int) (point.x * 0.98F) && formatHeight >= (int) (point.y * 0.98F) && pixels < maxPixels) {
                                    maxPixels = pixels;
                                }
                            }
                        }
                    } else {
                        maxPixels = Integer.MAX_VALUE;
                    }
                    SpecListBuilder builder = ImmutableSpecList.builder();
                    for (int index = 0; index < group.size; index++) {
                        Format format = group.items[index];
                        int formatWidth = format.width;
                        int formatHeight;
                        int pixels;
                        // A width or height of -1 marks the area as unknown. Such a format counts
                        // as within the viewport only when there is no bound.
                        if (formatWidth != -1 && (formatHeight = format.height) != -1) {
                            pixels = formatWidth * formatHeight;
                        } else {
                            pixels = -1;
                        }
                        boolean withinViewport = maxPixels == Integer.MAX_VALUE || pixels != -1 && pixels <= maxPixels;
                        builder.add(new SizedSpec(groupIndex, group, index, params, supports[index], requestedSupport, withinViewport));
                    }
                    return builder.build();
                }
            // Any variant other than 7 adds every format in the group as a labelled spec, using
            // the argument string as the label.
            default:
                {
                    String label = (String) argument;
                    SpecListBuilder builder = ImmutableSpecList.builder();
                    for (int index = 0; index < group.size; index++) {
                        builder.add(new LabelSpec(groupIndex, group, index, params, supports[index], label));
                    }
                    return builder.build();
                }
        }
    }

    public Object createPrimitive(KeyHandle handle) throws GeneralSecurityException {
        PrimitiveRegistry registry = (PrimitiveRegistry) this.target;
        PrimitiveSelector selector = (PrimitiveSelector) this.argument;
        KeyData keyData = handle.keyData;
        Class primitiveClass;
        // Selector types 0, 1 and 2 map to their own primitive classes. Any other value, negatives
        // included, uses the default class.
        switch (selector.type) {
            case 0:
                primitiveClass = PrimaryPrimitive.class;
                break;
            case 1:
                primitiveClass = SecondaryPrimitive.class;
                break;
            case 2:
                primitiveClass = TertiaryPrimitive.class;
                break;
            default:
                primitiveClass = DefaultPrimitive.class;
                break;
        }
        return registry.getPrimitive(keyData, primitiveClass);
    }

    @Override
    public Object get() {
        int variant = this.variant;
        Object argument = this.argument;
        LocalStore localStore = (LocalStore) this.target;
        switch (variant) {
            // Variants 12 to 14 each cast the argument to their own type, and any other variant
            // passes it as bundle metadata.
            case 12:
                return LocalStore.n(localStore, (String) argument);
            case 13:
                return LocalStore.m(localStore, (MutationBatchResult) argument);
            case 14:
                return LocalStore.s(localStore, (LruGarbageCollector) argument);
            default:
                return LocalStore.f(localStore, (BundleMetadata) argument);
        }
    }

    @Override
    public void invoke(Object o) {
        Resolver resolver = (Resolver) this.target;
        Entry entry = (Entry) this.argument;
        Consumer consumer = (Consumer) o;
        Template template = resolver.template;
        // Nothing happens when the resolver has no template.
        if (template != null) {
            Format format = entry.format;
            int number = entry.number;
            TemplateFormatter formatter = consumer.formatter;
            LocaleContext locale = resolver.locale;
            String text = formatter.format(locale, template);
            Result result = new Result(format, number, text, 2);
            int slot = entry.slot;
            // Slots 0 and 2 both reach the primary assignment, since slot 2 drops out of the
            // nested checks. Slot 1 goes to secondary, slot 3 goes to tertiary, and any other slot
            // discards the result.
            if (slot != 0) {
                if (slot == 1) {
                    consumer.secondary = result;
                    return;
                }
                if (slot != 2) {
                    if (slot != 3) {
                        return;
                    }
                    consumer.tertiary = result;
                    return;
                }
            }
            consumer.primary = result;
            return;
        }
    }

    @Override
    public void onStarted(Transaction transaction) {
        FlutterFirebaseFirestorePlugin.J((FlutterFirebaseFirestorePlugin) target, (String) argument, transaction);
    }

    @Override
    public InputStream open() throws IOException {
        return ((ElfBuildIdReader.Companion) null).b((ZipFile) target, (ZipEntry) argument);
    }

    @Override
    public Object then(Task task) {
        int variant = this.variant;
        Object argument = this.argument;
        Object target = this.target;
        // Variants 0 to 4 each select their own handler, and any other value falls through to the
        // call-provider handler.
        switch (variant) {
            case 0:
                return AggregateQuery.a((AggregateQuery) target, (TaskCompletionSource) argument, task);
            case 1:
                return ConfigFetchHandler.c((ConfigFetchHandler) target, (Date) argument, task);
            case 2:
                return ConfigFetchHandler.d((ConfigFetchHandler) target, (HashMap) argument, task);
            case 3:
                return ConfigRealtimeHttpClient.a((ConfigRealtimeHttpClient) target, (Task) argument, task);
            case 4:
                return Datastore.b((Datastore) target, (HashMap) argument, task);
            default:
                return GrpcCallProvider.f((GrpcCallProvider) target, (CallDescriptor) argument, task);
        }
    }

    @Override
    public Object apply(Transaction transaction) {
        return TransactionStreamHandler.c((TransactionStreamHandler) target, (EventChannel.EventSink) argument, transaction);
    }
}
