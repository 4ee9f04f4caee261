/*
 * Forwards a row click to the adapter's OnItemClickListener with the row view and the holder's
 * position.
 */
package com.tech.concrete.calculation;

import android.view.View;

class ItemClickHandler implements View.OnClickListener {
    final CalculationAdapter.ViewHolder holder;
    final CalculationAdapter adapter;
    final View view;
    ItemClickHandler(CalculationAdapter.ViewHolder holder, CalculationAdapter adapter, View v){
        this.holder=holder;
        this.adapter=adapter;
        this.view=v;
    }
    @Override
    public void onClick(View view) {
        // Read on every click, so while the listener is null, clicks do nothing.
        CalculationAdapter.OnItemClickListener listener = adapter.listener;
        if (listener != null)
        {
            // Taken at click time, so it reflects moves since binding; it can be
            // RecyclerView.NO_POSITION (-1) while an update is pending.
            listener.onItemClick(this.view, holder.getAdapterPosition());
        }
    }
}
