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
    public ArrayList items;
    public boolean reversed;

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        TextView textView;
        TextView textView2;
        View inflate;
        if (view == null) {
            inflate = ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(2131427433, viewGroup, false);
        } else {
            inflate = view;
        }
        // The reversed flag swaps which text view shows the title and which shows the score.
        if (!this.reversed) {
            textView = (TextView) inflate.findViewById(2131230943);
            textView2 = (TextView) inflate.findViewById(2131230942);
        } else {
            textView = (TextView) inflate.findViewById(2131230942);
            textView2 = (TextView) inflate.findViewById(2131230943);
        }
        // Item format: key|title|total
        String[] split = ((String) this.items.get(i)).split("\\|");
        // Items need all three fields: fewer throws ArrayIndexOutOfBoundsException, and a
        // non-numeric total throws NumberFormatException. The key serves both as the stored-score
        // key and as the "x" colour marker.
        String str = split[0];
        if (str.contains("x")) {
            textView.setTextColor(Color.parseColor("#303F9F"));
        } else {
            // -16777216 is opaque black, 0xFF000000.
            textView.setTextColor(-16777216);
        }
        textView.setText(split[1]);
        int parseInt = Integer.parseInt(split[2]);
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("scores", 0);
        // A key with no stored score reads as 0.
        textView2.setText(Utils.formatScore(sharedPreferences.getInt(str, 0), parseInt));
        return inflate;
    }

    public ScoreListAdapter(Context context, int i, List list) {
        super(context, i, list);
    }
}
