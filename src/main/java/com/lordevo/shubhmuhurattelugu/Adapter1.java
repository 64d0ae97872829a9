/*
 * Binds four parallel string lists into rows of list_view_layout, one TextView per list, and
 * reveals the third view only for rows whose second value reads exactly 100.0. The row count comes
 * from the title list, so the other three lists must be at least as long, or binding throws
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

public class Adapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ArrayList <String> title;
    ArrayList <String> id , free, web;

    private LayoutInflater inflater;
    private Activity context;
    /**
     * The four lists are kept as given, not copied.
     */
    public Adapter1(Activity ctx, ArrayList <String> titles, ArrayList <String> ids,ArrayList <String> item, ArrayList <String> aid) {
        context=ctx;
        inflater = LayoutInflater.from(ctx);
        this.context=ctx;
        this.title = titles;
        this.id = ids;
        this.free = item;
        this.web = aid;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_view_layout, parent, false);
        MyHolder holder=new MyHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final MyHolder mainholder = (MyHolder) holder;
        mainholder.titleView.setText(title.get(position));
        mainholder.idView.setText(id.get(position));
        mainholder.freeView.setText(free.get(position));
        mainholder.webView.setText(web.get(position));
        // The test is an exact string match on the text just set from id: "100.0" shows freeView,
        // while "100" or "100.00" does not, and in that case its visibility is left as it is.
        if (mainholder.idView.getText().toString().equals("100.0"))
        {
            mainholder.freeView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return title.size();
    }
    class MyHolder extends RecyclerView.ViewHolder
    {
        TextView titleView;
        TextView idView;
        TextView freeView;
        TextView webView;
        String aa;

        /**
         * Looks up the four views once per holder so that each bind only sets text.
         */
        public MyHolder(View itemView) {

            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.n);
            idView = (TextView) itemView.findViewById(R.id.u);
            freeView = (TextView) itemView.findViewById(R.id.n1);
            webView = (TextView) itemView.findViewById(R.id.u1);
            idView.getText();


        }

    }
}
