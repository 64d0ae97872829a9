/*
 * Shows one row per entry of five parallel string lists in list_item1, and each holder caches five
 * TextViews. Category passes its own lists to the constructor and refills them in place, so the
 * adapter reads the latest values after notifyDataSetChanged.
 */
package com.lordevo.shubhmuhurattelugu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows five parallel lists per row. The row count comes from months, so the other four lists
 * must be at least as long.
 */
@SuppressWarnings("ALL")
public class Adapter_cat extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context ctx;
    ArrayList<String> months = new ArrayList<>();
    ArrayList<String> titles = new ArrayList<>();
    ArrayList<String> festi = new ArrayList<>();
    ArrayList<String> start = new ArrayList<>();
    ArrayList<String> end = new ArrayList<>();
    private LayoutInflater inflater;

    /**
     * The empty lists created at the field declarations are replaced here by the caller's own list
     * objects; nothing is copied, so edits to those lists reach this adapter.
     */
    public Adapter_cat(Context mainActivity, ArrayList<String> months, ArrayList<String> titles, ArrayList<String> festi, ArrayList<String> start, ArrayList<String> end) {
        this.ctx = mainActivity;
        inflater = LayoutInflater.from(mainActivity);
        this.months = months;
        this.titles = titles;
        this.festi = festi;
        this.start = start;
        this.end = end;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_item1, parent, false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MyHolder mainholder = (MyHolder) holder;
        // Every list is read at the same position, so a row pairs the entries that were added
        // together; the days view shows the months value.
        mainholder.titleView.setText(titles.get(position));
        mainholder.days.setText(months.get(position));
        mainholder.festivals.setText(festi.get(position));
        // The start and end values get fixed Telugu label prefixes here, so the lists hold bare
        // values and the labels live only in this method.
        mainholder.st.setText("కాన్స్టెలేషన్ : " + start.get(position));
        mainholder.end.setText("తేదీ     : " + end.get(position));


    }

    @Override
    public int getItemCount() {
        // An empty months list gives zero rows, so no other list is read.
        return months.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView days;
        TextView festivals;
        TextView st;
        TextView end;
        TextView t;
        TextView i;

        public MyHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.txtStatus);
            days = (TextView) itemView.findViewById(R.id.txtDate);
            festivals = (TextView) itemView.findViewById(R.id.txtStatus1);
            st = (TextView) itemView.findViewById(R.id.txtStatus2);
            end = (TextView) itemView.findViewById(R.id.txtDate2);

        }

    }
}
