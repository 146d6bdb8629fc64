/*
 * Stores favourites as one newline-joined string in a private preferences file. Every call reads
 * and splits that string again, and every change writes the whole list back. No state is cached
 * between calls.
 */
package favourites;

import android.app.Activity;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The favourites store, kept across starts as one line "name\tsource" a track, in the order they
 * were added. EventLoaderTask kind 2 takes it for the activity it holds.
 */
public final class FavouriteHolder {
   public final Activity activity;
   private final SharedPreferences store;

   public FavouriteHolder(Activity activity) {
      this.activity = activity;
      // The file is per app, so all screens see the same list.
      this.store = activity.getSharedPreferences("favourites", Activity.MODE_PRIVATE);
   }

   private List<String> lines() {
      List<String> lines = new ArrayList<>(Arrays.asList(store.getString("entries", "").split("\n")));
      // Splitting an empty store gives one empty string, and removing it leaves the list empty;
      // only the first empty entry is removed.
      lines.remove("");
      return lines;
   }

   private void save(List<String> lines) {
      // apply() writes in the background, but later reads from this store already see the new
      // string.
      store.edit().putString("entries", String.join("\n", lines)).apply();
   }

   public boolean contains(String name, String source) {
      // The match is exact on both name and source.
      return lines().contains(name + "\t" + source);
   }

   public void add(String name, String source) {
      List<String> lines = lines();
      // Nothing checks for duplicates: adding twice stores two lines, and remove then deletes only
      // the first.
      lines.add(name + "\t" + source);
      save(lines);
   }

   public void remove(String name, String source) {
      List<String> lines = lines();
      // Removes only the first equal line; a missing entry leaves the list unchanged, but it is
      // still saved.
      lines.remove(name + "\t" + source);
      save(lines);
   }

   /** Each entry is {name, source}. */
   public List<String[]> entries() {
      List<String[]> entries = new ArrayList<>();
      for (String line : lines()) {
         // The limit of 2 keeps any further tab inside the source; a line with no tab gives a
         // one-element array.
         entries.add(line.split("\t", 2));
      }
      return entries;
   }
}
