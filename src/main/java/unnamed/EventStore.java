/*
 * Creates a version-1 schema and offers a writable database, a paged load of pending events and a
 * drop counter. loadEvents filters by transport name and priority ordinal, sorts by ascending _id
 * and caps the rows at limit. recordDrop keeps one running count for each transport and reason
 * pair.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.StringJoiner;

// SQLite store of events waiting to be sent, their metadata and the counts of dropped events.
public final class EventStore extends SQLiteOpenHelper {

    public final Limits limits;

    public EventStore(Context context, String name, Limits limits) {
        // A null factory selects the default cursor. At version 1 the empty onUpgrade is not
        // called until the version is raised.
        super(context, name, null, 1);
        this.limits = limits;
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        // The ON DELETE CASCADE on event_metadata needs this, because SQLite leaves foreign keys
        // off by default. onConfigure runs before onCreate.
        db.setForeignKeyConstraintsEnabled(true);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, transport_name TEXT NOT NULL, priority INTEGER NOT NULL,"
                + " num_attempts INTEGER NOT NULL DEFAULT 0, payload BLOB)");
        db.execSQL("CREATE TABLE event_metadata (event_id INTEGER NOT NULL REFERENCES events (_id) ON DELETE CASCADE,"
                + " name TEXT NOT NULL, value TEXT NOT NULL)");
        db.execSQL("CREATE TABLE dropped_events (transport_name TEXT NOT NULL, reason INTEGER NOT NULL, count INTEGER NOT NULL,"
                + " PRIMARY KEY (transport_name, reason))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase database() {
        return getWritableDatabase();
    }

    public ArrayList<EventRecord> loadEvents(SQLiteDatabase db, EventQuery query, int limit) {
        ArrayList<EventRecord> events = new ArrayList<>();
        // Priority is matched by ordinal, so reordering Priority's constants changes which stored
        // rows match.
        try (Cursor cursor = db.query("events", new String[]{"_id", "payload"}, "transport_name = ? AND priority = ?",
                new String[]{query.transportName, Integer.toString(query.priority.ordinal())}, null, null, "_id",
                Integer.toString(limit))) {
            while (cursor.moveToNext()) {
                MetadataMessage event = new MetadataMessage();
                // Only the payload blob is restored; metadata rows and num_attempts are not read
                // here.
                event.payload = cursor.getBlob(1);
                events.add(new EventRecord(cursor.getLong(0), query, event));
            }
        }
        return events;
    }

    public void recordDrop(long count, DropReason reason, String transportName) {
        SQLiteDatabase db = database();
        // INSERT OR IGNORE adds a zero row only when the key is absent, and the UPDATE then adds
        // count either way. For example, recording 2 then 3 for one key leaves 5.
        db.execSQL("INSERT OR IGNORE INTO dropped_events (transport_name, reason, count) VALUES (?, ?, ?)",
                new Object[]{transportName, reason.ordinal(), 0});
        db.execSQL("UPDATE dropped_events SET count = count + ? WHERE transport_name = ? AND reason = ?",
                new Object[]{count, transportName, reason.ordinal()});
    }

    // "(3,7,9)": the ids go in as numbers only.
    public static String buildInClause(Iterable ids) {
        // Each id is cast to Number and written from longValue, so a non-Number throws
        // ClassCastException and 3.9 becomes 3. An empty iterable yields "()".
        StringJoiner joiner = new StringJoiner(",", "(", ")");
        for (Object id : ids) {
            joiner.add(Long.toString(((Number) id).longValue()));
        }
        return joiner.toString();
    }
}
