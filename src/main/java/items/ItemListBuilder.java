/*
 * Builds list rows from a caller's prefix, a string resource looked up by name, and a suffix.
 */
package items;

import java.util.ArrayList;

import selbetra.chemicalstructuresquiz.MainActivity;

public final class ItemListBuilder {
    /**
     * Adds prefix + the named string + suffix to the list, as "hc1|Hydrocarbons (1)|12".
     */
    public static void appendEntry(MainActivity activity, String name, StringBuilder prefix, String suffix, ArrayList list) {
        // The prefix builder is changed in place, so a caller that reuses it must reset it before
        // the next entry.
        prefix.append(activity.getStringByName(name));
        prefix.append(suffix);
        list.add(prefix.toString());
    }
}
