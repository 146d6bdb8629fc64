/*
 * SQLite helper at schema version 1 that creates the events and event_metadata tables and reads
 * batches back. queryEvents matches a filter on all three key columns. It returns records whose
 * payload holds only the stored text, and metadata rows are never read.
 */
package events;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import eventmodel.EventFilter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The stored events: table events (priority holds Priority's ordinal) and event_metadata, one
 * name/value row per piece of an event's metadata.
 */
public final class EventRepository extends SQLiteOpenHelper {
   public final EventConfig config;

   public EventRepository(Context context, String name, EventConfig config) {
      // A null factory means the default cursor factory.
      super(context, name, null, 1);
      this.config = config;
   }

   @Override
   public void onCreate(SQLiteDatabase db) {
      // extras defaults to '', the same as EventQuery, so rows saved without extras match a
      // default filter.
      db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL, "
            + "extras TEXT NOT NULL DEFAULT '', payload TEXT)");
      db.execSQL("CREATE TABLE event_metadata (event_id INTEGER NOT NULL REFERENCES events(_id), name TEXT NOT NULL, value TEXT)");
   }

   @Override
   public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
   }

   /** At most limit events of the filter's backend, priority and extras, oldest first. */
   public ArrayList<EventRecord> queryEvents(SQLiteDatabase db, EventFilter filter, int limit) {
      ArrayList<EventRecord> events = new ArrayList<>();
      // Priority is compared by ordinal; for example, NORMAL is sent as "1".
      String[] args = {filter.backendName, String.valueOf(filter.priority.ordinal()), filter.extras};
      // limit becomes the SQL LIMIT text, so 50 returns at most 50 rows; the cursor is closed when
      // the block ends.
      try (Cursor cursor = db.query("events", new String[]{"_id", "payload"}, "backend_name = ? AND priority = ? AND extras = ?",
            args, null, null, "_id", String.valueOf(limit))) {
         while (cursor.moveToNext()) {
            // Each payload gets a new, empty and mutable metadata map, and the record keeps the
            // caller's filter.
            events.add(new EventRecord(cursor.getLong(0), filter, new EventPayload(cursor.getString(1), new HashMap<>())));
         }
      }
      return events;
   }
}
