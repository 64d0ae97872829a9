/*
 * Binds two parallel string lists into RecyclerView rows. Each row inflates list_view_layout, and
 * its holder caches the two TextViews so that binding only sets text. The title list sets the row
 * count, so the id list must be at least as long, or binding a row past its end throws
 * IndexOutOfBoundsException.
 */
package com.lordevo.shubhmuhurattelugu;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ArrayList <String> title;
    ArrayList <String> id;

    private LayoutInflater inflater;
    private Activity context;
    /**
     * Keeps the caller's list objects, not copies, so later changes show once the caller notifies
     * the adapter.
     */
    public Adapter(Activity ctx, ArrayList <String> titles,ArrayList <String> ids) {
        context=ctx;
        inflater = LayoutInflater.from(ctx);
        this.context=ctx;
        this.title = titles;
        this.id = ids;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_view_layout, parent, false);
        MyHolder holder=new MyHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever returns MyHolder.
        final MyHolder mainholder = (MyHolder) holder;
        mainholder.titleView.setText(title.get(position));
        mainholder.idView.setText(id.get(position));
    }

    @Override
    public int getItemCount() {
        return title.size();
    }
    class MyHolder extends RecyclerView.ViewHolder
    {
        TextView titleView;
        TextView idView;

        public MyHolder(View itemView) {

            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.n);
            idView = (TextView) itemView.findViewById(R.id.u);

        }

    }
}
