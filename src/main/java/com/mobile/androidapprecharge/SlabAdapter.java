/*
 * Lists slabs in a RecyclerView, one TextView row per SlabItem. onCreateViewHolder inflates
 * row_dmt_slab, whose root must be a TextView because onBindViewHolder casts itemView to TextView.
 * The adapter keeps the list it was given, so the RecyclerView shows later changes to that list
 * only after the adapter is notified.
 */
package com.mobile.androidapprecharge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rechargercnebankscoinne.app.R;

import java.util.ArrayList;

public class SlabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final ArrayList<SlabItem> slabItems;

    public SlabAdapter(Context context, ArrayList<SlabItem> slabItems) {
        this.context = context;
        this.slabItems = slabItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough here;
        // binding writes straight to itemView.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_dmt_slab, parent, false)) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // For amount 1001, amount2 5000, charge 1, type Percent, fee 1% and GST 0.18, the row
        // reads "1001 to 5000", then "Charge: 1 Percent", "Customer Fee: 1%" and "GST: 0.18" on
        // separate lines; an unset field prints as "null".
        SlabItem item = slabItems.get(position);
        ((TextView) holder.itemView).setText(item.getAmount() + " to " + item.getAmount2() + "\nCharge: " + item.getCharge() + " " + item.getChargeType()
                + "\nCustomer Fee: " + item.getCustomerFee() + "\nGST: " + item.getGst());
    }

    @Override
    public int getItemCount() {
        return slabItems.size();
    }
}
