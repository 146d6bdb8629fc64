/*
 * Checks EventLoaderTask in two uses. batch fills an EventRepository database with seven events
 * and three metadata rows, then runs a loader with 0 for backend "b" at NORMAL priority, capped by
 * the repository's configured size. The second test runs four StartupStep objects on their
 * targets, then a loader with 1 on a tl object.
 */
package net.andromo.dev524178.app500581;

import static org.junit.Assert.*;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.applovin.impl.sdk.ad.AppLovinAdImpl;
import com.applovin.impl.sdk.b_2;
import com.applovin.impl.sdk.d_2;
import com.applovin.impl.sdk.k_2;
import com.applovin.impl.tl;
import com.unity3d.services.ads.operation.show.ShowOperationState;

import eventmodel.EventFilter;
import eventpriority.Priority;
import eventquery.EventQuery;
import events.EventConfig;
import events.EventLoaderTask;
import events.EventRecord;
import events.EventRepository;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import startup.StartupStep;

/** The event batch and the ad SDK steps. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {
   private List<EventRecord> batch(int size) {
      // The database name includes the size, so batch(4) and batch(10) in one test use separate
      // databases.
      EventRepository repo = new EventRepository(RuntimeEnvironment.getApplication(), "events" + size, new EventConfig(size));
      SQLiteDatabase db = repo.getWritableDatabase();
      // Rows get ids 1 to 7 in insertion order: 1–2 are LOW, 3–5 HIGH and 6 NORMAL for backend
      // "b", and 7 is NORMAL for another backend.
      Object[][] events = {{"b", Priority.LOW}, {"b", Priority.LOW}, {"b", Priority.HIGH}, {"b", Priority.HIGH}, {"b", Priority.HIGH},
            {"b", Priority.NORMAL}, {"other", Priority.NORMAL}};
      for (Object[] event : events) {
         ContentValues values = new ContentValues();
         values.put("backend_name", (String) event[0]);
         // Priority is stored as its ordinal.
         values.put("priority", ((Priority) event[1]).ordinal());
         values.put("payload", "data");
         db.insert("events", null, values);
      }
      // Metadata belongs to event 1 and, with two entries, to event 6.
      db.execSQL("INSERT INTO event_metadata (event_id, name, value) VALUES (1, 'k', 'v'), (6, 'x', 'y'), (6, 'z', 'w')");
      EventQuery query = EventFilter.builder().setBackendName("b");
      // The priority is set on the query before build, so the built filter carries NORMAL.
      query.priority = Priority.NORMAL;
      return (List<EventRecord>) new EventLoaderTask(repo, 0, query.build()).apply(db);
   }

   private String ids(List<EventRecord> batch) {
      StringBuilder ids = new StringBuilder();
      for (EventRecord event : batch) {
         ids.append(event.id).append(' ');
      }
      return ids.toString().trim();
   }

   @Test
   public void batchLeadsWithTheRequestedPriorityAndFillsUpToItsSize() {
      List<EventRecord> batch = batch(4);
      // The NORMAL event 6 comes first, then HIGH 3, 4 and 5; size 4 cuts off the LOW events, and
      // event 7 never appears because its backend differs.
      assertEquals("6 3 4 5", ids(batch));
      assertEquals(Map.of("x", "y", "z", "w"), batch.get(0).payload.metadata);
      assertEquals("data", batch.get(0).payload.data);
      assertTrue(batch.get(1).payload.metadata.isEmpty());
      batch = batch(10);
      // With size 10 the LOW events 1 and 2 follow, making six, so the cap is not reached.
      assertEquals("6 3 4 5 1 2", ids(batch));
      assertEquals(Map.of("k", "v"), batch.get(4).payload.metadata);
      // Each record keeps its own priority, not the requested one.
      assertEquals(Priority.LOW, batch.get(4).filter.priority);
   }

   @Test
   public void adSdkStepsReachTheirStandIns() {
      ShowOperationState show = new ShowOperationState();
      b_2 b = new b_2();
      d_2 d = new d_2();
      k_2 k = new k_2();
      Object[] targets = {show, b, d, k};
      for (int step = 0; step < 4; step++) {
         // Each step gets its own index, so step 0 pairs with show, 1 with b, and so on.
         new StartupStep(targets[step], step).run();
      }
      assertTrue(show.ran && b.ran && d.ran && k.ran);
      tl sdk = new tl();
      // The same loader class built with 1 and two strings applies to the tl object and returns
      // the ad object.
      AppLovinAdImpl ad = (AppLovinAdImpl) new EventLoaderTask("zone", 1, "source").apply(sdk);
      assertEquals("zone source", ad.zone + " " + ad.source);
      // assertSame requires the very same instance to be held.
      assertSame(sdk, ad.sdk);
   }
}
