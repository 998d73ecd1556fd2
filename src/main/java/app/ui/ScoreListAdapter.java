/*
 * Renders each list row from a pipe-separated string, showing a title and a formatted score. The
 * score value is read from the "scores" SharedPreferences under the row's key. The reversed flag
 * swaps which of two TextViews gets the title and which the score, and keys containing x get a
 * different title colour.
 */
package app.ui;

import util.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class ScoreListAdapter extends ArrayAdapter {
    /**
     * getView reads rows from this list, not from the list passed to the constructor, so it must
     * be assigned and hold an entry for every position the adapter reports.
     */
    public ArrayList items;
    public boolean reversed;

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        TextView titleView;
        TextView scoreView;
        View row;
        // Reuses a recycled row when given one and only inflates a new one otherwise.
        if (convertView == null) {
            row = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(2131427433, parent, false);
        } else {
            row = convertView;
        }
        if (!this.reversed) {
            titleView = (TextView) row.findViewById(2131230943);
            scoreView = (TextView) row.findViewById(2131230942);
        } else {
            titleView = (TextView) row.findViewById(2131230942);
            scoreView = (TextView) row.findViewById(2131230943);
        }
        // Item format: key|title|total
        String[] fields = ((String) this.items.get(position)).split("\\|");
        String key = fields[0];
        if (key.contains("x")) {
            titleView.setTextColor(Color.parseColor("#303F9F"));
        } else {
            titleView.setTextColor(Color.BLACK);
        }
        titleView.setText(fields[1]);
        // The total comes from the item text, while the earned score comes from preferences and
        // defaults to 0 for a key never saved. A non-numeric total throws NumberFormatException.
        int total = Integer.parseInt(fields[2]);
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("scores", Context.MODE_PRIVATE);
        scoreView.setText(Utils.formatScore(sharedPreferences.getInt(key, 0), total));
        return row;
    }

    public ScoreListAdapter(Context context, int resource, List list) {
        super(context, resource, list);
    }
}
