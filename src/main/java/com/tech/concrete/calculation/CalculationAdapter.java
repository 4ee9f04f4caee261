/*
 * Shows an array of strings as a list in which each row has a 1-based number and the text. Each
 * row's ViewHolder attaches an ItemClickHandler. That handler reads the adapter's listener at
 * click time and passes it the row view and current position.
 */
package com.tech.concrete.calculation;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class CalculationAdapter extends RecyclerView.Adapter<CalculationAdapter.ViewHolder>{

    Context context;
    /**
     * Holds only the most recently inflated row view; each onCreateViewHolder overwrites it.
     */
    View lastInflatedView;
    String[]items;
    int selectedPosition = 0;
    OnItemClickListener listener;

    public CalculationAdapter(Context context, String[]items, OnItemClickListener listener) {
        this.context=context;
        this.items=items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {

        return items.length;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.nameText.setText(""+items[i]);
        // Position 0 shows "1", so the numbers follow the order of items.
        viewHolder.numberText.setText(""+(i+1));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater=LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView adds the row itself.
        lastInflatedView = inflater.inflate(R.layout.list_data, viewGroup,false);
        ViewHolder viewHolder=new ViewHolder(lastInflatedView);
        return viewHolder;
    }


    public interface OnItemClickListener{
        public void onItemClick(View v, int position);
    }

     /**
      * Not static, so its constructor can hand CalculationAdapter.this to the click handler.
      */
     public class ViewHolder extends RecyclerView.ViewHolder  {

        TextView nameText,numberText;
        View divider;

        public ViewHolder(View itemView) {
            super(itemView);
            nameText=itemView.findViewById(R.id.txt_name);
            numberText=itemView.findViewById(R.id.txt_no);
            divider=itemView.findViewById(R.id.view);
            itemView.setOnClickListener(new ItemClickHandler(this, CalculationAdapter.this, itemView));
        }
    }
}
