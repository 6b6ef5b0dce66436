/*
 * Robolectric tests of EventStore's SQLite bookkeeping. Rows go straight into events and
 * event_metadata through SQL, and MultiplexCallback runs the operation its kind number selects.
 * Assertions read back the events that remain and the counts summed in dropped_events. One test
 * checks instead that StorageMetricsEncoder writes its value as a nested protobuf message.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static unnamed.DropReason.*;
import static unnamed.Priority.*;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.proto.ProtobufEncoder;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventStoreTest {
    /**
     * Limits(3) caps each load at three events, as otherPrioritiesFillOnlyTheRoomLeftUnderMaxCount
     * shows.
     */
    private final EventStore store = new EventStore(RuntimeEnvironment.getApplication(), "e", new Limits(3));
    private final SQLiteDatabase db = store.database();

    private void event(String transport, Priority priority, int attempts) {
        // The payload is one byte equal to the attempts, which shows which row a loaded event came
        // from; tests assume _id runs 1, 2, 3 in insert order.
        db.execSQL("INSERT INTO events (transport_name, priority, num_attempts, payload) VALUES (?,?,?,?)",
                new Object[]{transport, priority.ordinal(), attempts, new byte[]{(byte) attempts}});
    }

    private static long drops(EventStore in, String transport, DropReason reason) {
        // TOTAL gives 0 when no row matches; reasons are stored as their ordinals.
        return DatabaseUtils.longForQuery(in.database(), "SELECT TOTAL(count) FROM dropped_events WHERE transport_name=? AND reason=?", new String[]{transport, "" + reason.ordinal()});
    }

    private void metadata(long... ids) {
        for (long id : ids) {
            db.execSQL("INSERT INTO event_metadata (event_id, name, value) VALUES (?,?,?)", new Object[]{id, "k", "v"});
        }
    }

    private String left() {
        return left("_id", "events");
    }

    private String left(String column, String table) {
        // COALESCE turns no rows into an empty string; the values are comma-joined.
        return DatabaseUtils.stringForQuery(db, "SELECT COALESCE(group_concat(" + column + "), '') FROM " + table, null);
    }

    private List<EventRecord> load(Priority priority) {
        return (List<EventRecord>) new MultiplexCallback(0, store, new EventQuery("t", priority)).apply(db);
    }

    private static String ids(List<EventRecord> events) {
        // Joins ids with no separator, which reads clearly only while ids stay single digits.
        String out = "";
        for (EventRecord record : events) {
            out += record.id;
        }
        return out;
    }

    @Test
    public void expiredEventsBecomeDropsAfterTheStatement() {
        event("t", DEFAULT, 15);
        store.recordDrop(5, MAX_RETRIES_REACHED, "t");
        // Kind 17 runs the statement, then counts events with 16 or more attempts as
        // MAX_RETRIES_REACHED drops and deletes them: 5 earlier drops plus 1 make 6.
        new MultiplexCallback(17, store, "UPDATE events SET num_attempts = 16").apply(db);
        assertEquals(6, drops(store, "t", MAX_RETRIES_REACHED));
        assertEquals("", left());
    }

    @Test
    public void onlySixteenOrMoreAttemptsAreCountedAndDeleted() {
        event("t", DEFAULT, 15);
        event("t", DEFAULT, 16);
        event("t", HIGHEST, 40);
        event("u", DEFAULT, 16);
        metadata(1, 2, 3, 4);
        // The statement deletes nothing itself; events 2 and 3 on t and event 4 on u reach 16
        // attempts, so only event 1 and its metadata remain.
        new MultiplexCallback(17, store, "DELETE FROM events WHERE 0").apply(db);
        assertEquals(2, drops(store, "t", MAX_RETRIES_REACHED));
        assertEquals(1, drops(store, "u", MAX_RETRIES_REACHED));
        assertEquals("1", left());
        assertEquals("1", left("event_id", "event_metadata"));
    }

    @Test
    public void loadsTheQueryPriorityFirstWithDedupedMetadata() {
        event("t", DEFAULT, 1);
        event("t", HIGHEST, 2);
        event("u", HIGHEST, 3);
        for (String[] row : new String[][]{{"2", "k", "v"}, {"2", "k", "v"}, {"2", "n", "w"}}) {
            db.execSQL("INSERT INTO event_metadata (event_id, name, value) VALUES (?,?,?)", row);
        }
        // Transport t's events at the query's priority come first, so 2 then 1; event 3 belongs to
        // u, and duplicate metadata rows collapse into one label.
        List<EventRecord> events = load(HIGHEST);
        assertEquals("21", ids(events));
        MetadataMessage first = (MetadataMessage) events.get(0).event;
        assertEquals(Map.of("k", "v", "n", "w"), first.labels);
        assertEquals(2, first.payload[0]);
        assertEquals(Map.of(), ((MetadataMessage) events.get(1).event).labels);
    }

    @Test
    public void otherPrioritiesFillOnlyTheRoomLeftUnderMaxCount() {
        event("t", HIGHEST, 1);
        event("t", VERY_LOW, 1);
        event("t", HIGHEST, 1);
        event("t", DEFAULT, 1);
        // The two HIGHEST events and DEFAULT event 4 fill the three places ahead of VERY_LOW event
        // 2; a third HIGHEST event then takes the last place.
        assertEquals("134", ids(load(HIGHEST)));
        event("t", HIGHEST, 1);
        assertEquals("135", ids(load(HIGHEST)));
    }

    @Test
    public void drainDeletesGivenIdsAndReportsInvalidPayloads() {
        EventStore dropStore = new EventStore(RuntimeEnvironment.getApplication(), "d", null);
        StoreHolder holder = new StoreHolder(store, dropStore);
        for (int i = 0; i < 3; i++) {
            event("t", DEFAULT, 1);
        }
        metadata(1, 2, 3);
        // Kind 20 deletes the listed ids along with their metadata; kind 0 with a
        // transport-to-count map records INVALID_PAYLOD drops in dropStore.
        new MultiplexCallback(20, holder, Arrays.asList(1L, 3L)).drainOrReport();
        assertEquals("2", left());
        assertEquals("2", left("event_id", "event_metadata"));
        new MultiplexCallback(0, holder, new HashMap<>(Map.of("t", 2, "u", 1))).drainOrReport();
        assertEquals(2, drops(dropStore, "t", INVALID_PAYLOD));
        assertEquals(1, drops(dropStore, "u", INVALID_PAYLOD));
    }

    @Test
    public void storageMetricsGoUnderField1AsANestedMessage() {
        record Sizes(long cacheBytes) {}
        // Sizes writes cacheBytes as field 1, and StorageMetricsEncoder nests that message under
        // field 1 of MetricsRecord.
        ObjectEncoder<Sizes> sizes = (value, context) -> context.add(CommonUtils.withProtoTag(1, FieldDescriptor.builder("cacheBytes")), value.cacheBytes());
        byte[] bytes = ProtobufEncoder.builder().registerEncoder(MetricsRecord.class, StorageMetricsEncoder.INSTANCE)
                .registerEncoder(Sizes.class, sizes).build().encode(new MetricsRecord(new Sizes(300)));
        // Field 1, length-delimited (1 << 3 | 2), 3 bytes: field 1 as a varint (1 << 3 | 0), 300 = AC 02.
        assertArrayEquals(new byte[]{0x0A, 3, 0x08, (byte) 0xAC, 0x02}, bytes);
    }
}
