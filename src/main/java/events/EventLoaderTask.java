/*
 * One class that fills three roles, chosen by kind. As a Transformer, kind 0 loads a batch of
 * events from a SQLite database and attaches their metadata rows, and any other kind forwards to a
 * static helper with target and argument as strings. As OnAdClosed, it starts the Intent held in
 * argument from an activity reached through target. target and argument have no fixed type; each
 * branch casts them, so a wrong combination fails with a ClassCastException.
 */
package events;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.androidAd.adManager.AdNetworks.Interfaces.Interstitial.OnAdClosed;
import com.applovin.impl.sdk.ad.AppLovinAdImpl;
import com.applovin.impl.tl;

import eventmetadata.MetadataBuilder;
import eventmodel.EventFilter;
import eventpriority.Priority;
import eventquery.EventQuery;
import favourites.FavouriteHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.Set;

import net.andromo.dev524178.app500581.Activities.ActivityFavourite;
import net.andromo.dev524178.app500581.Activities.ActivityList;
import net.andromo.dev524178.app500581.Activities.ActivityMain;

import wrappers.ActivityWrapper;

public final class EventLoaderTask implements Transformer, mapping.ResultMapper, OnAdClosed {
    public final int kind;

    public final Object target;

    public final Object argument;

    public EventLoaderTask(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public Object apply(Object input) {
        switch (kind) {
            case 0: {
                SQLiteDatabase db = (SQLiteDatabase) input;
                EventRepository repo = (EventRepository) target;
                EventConfig config = repo.config;
                int limit = config.loadBatchSize;
                EventFilter filt = (EventFilter) argument;
                // The caller's own filter is queried first with the full batch size.
                ArrayList<EventRecord> ret = repo.queryEvents(db, filt, limit);
                // Fill the remaining batch with events of the other priorities
                for (Priority priority : Priority.values()) {
                    // The filter's own priority was already queried. The rest fill what is left in
                    // Priority declaration order: with a batch of 50 and 30 first results, the
                    // next priority may return up to 20, and the loop stops once the total reaches
                    // 50.
                    if (priority != filt.priority) {
                        int size = ret.size();
                        int remaining = config.loadBatchSize - size;
                        if (remaining <= 0) {
                            break;
                        }
                        EventQuery query = EventFilter.builder();
                        query.setBackendName(filt.backendName);
                        if (priority == null) {
                            throw new NullPointerException("Null priority");
                        }
                        query.priority = priority;
                        // Each fill query keeps the original backend name and extras; only the
                        // priority changes.
                        query.extras = filt.extras;
                        ret.addAll(repo.queryEvents(db, query.build(), remaining));
                    }
                }
                HashMap<Long, Set<EventMetadata>> metadata = new HashMap<>();
                // Builds the IN list from the loaded ids, so ids 4 and 9 give "event_id IN (4,9)".
                StringBuilder selection = new StringBuilder("event_id IN (");
                for (int i = 0; i < ret.size(); i++) {
                    selection.append(ret.get(i).id);
                    if (i < ret.size() - 1) {
                        selection.append(',');
                    }
                }
                selection.append(')');
                Cursor cursor = db.query("event_metadata", new String[]{"event_id", "name", "value"}, selection.toString(), null, null, null, null);
                try {
                    // Metadata rows are grouped into one set per event id, with the set created on
                    // an id's first row.
                    while (cursor.moveToNext()) {
                        long eventId = cursor.getLong(0);
                        Set<EventMetadata> eventMetadata = metadata.get(eventId);
                        if (eventMetadata == null) {
                            eventMetadata = new HashSet<>();
                            metadata.put(eventId, eventMetadata);
                        }
                        eventMetadata.add(new EventMetadata(cursor.getString(1), cursor.getString(2)));
                    }
                } finally {
                    // The cursor is closed even if a read throws.
                    cursor.close();
                }
                // ListIterator.set replaces records in place, so the order of the batch is kept;
                // events with no metadata rows stay unchanged.
                ListIterator<EventRecord> it = ret.listIterator();
                while (it.hasNext()) {
                    EventRecord event = it.next();
                    if (metadata.containsKey(event.id)) {
                        MetadataBuilder builder = event.payload.toBuilder();
                        for (EventMetadata kv : metadata.get(event.id)) {
                            builder.addMetadata(kv.name, kv.value);
                        }
                        // The replacement keeps the id and filter and carries a payload rebuilt
                        // with every name/value pair added.
                        it.set(new EventRecord(event.id, event.filter, builder.build()));
                    }
                }
                return ret;
            }

            default: {
                // Casts target and argument to String and input to tl before forwarding.
                return AppLovinAdImpl.b((String) target, (String) argument, (tl) input);
            }
        }
    }

    @Override
    public void onAdClosed() {
        // kind 2 reaches ActivityFavourite through a FavouriteHolder and kind 3 reaches
        // ActivityList through an ActivityWrapper. Every other kind, such as 4 from the main menu,
        // treats target as the ActivityMain itself.
        switch (kind) {
            case 2:
                ((ActivityFavourite) ((FavouriteHolder) target).activity).startActivity((Intent) argument);
                break;
            case 3:
                ((ActivityList) ((ActivityWrapper) target).activity).startActivity((Intent) argument);
                break;
            default:
                ((ActivityMain) target).startActivity((Intent) argument);
                break;
        }
    }
}
