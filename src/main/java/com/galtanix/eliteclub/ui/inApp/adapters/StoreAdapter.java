/*
 * Flattens the store programs into one RecyclerView list of memberships, keeping a parallel
 * headers list so each row knows whether to show its program's name. Binding fills the text views
 * and wires the two buttons of the row. Each button reports the bound membership to
 * AdapterListener, which decides what picking or paying does.
 */
package com.galtanix.eliteclub.ui.inApp.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.models.store.StoreMembership;
import com.galtanix.eliteclub.models.store.StoreProgram;
import com.galtanix.eliteclub.utilities.LanguageDictionary;

import java.util.ArrayList;

/**
 * The membership store of StoreFragment: each program's memberships, the program's name above
 * its first one. A membership is picked with its select button, or paid with Samsung Pay (Noon).
 */
public class StoreAdapter extends RecyclerView.Adapter<StoreAdapter.ViewHolder> {

    public interface AdapterListener {
        void onItemClick(StoreMembership storeMembership);

        void onSamsungPayClicked(StoreMembership storeMembership);
    }

    private final ArrayList<StoreMembership> memberships = new ArrayList<>();
    // the program's name on its first membership, null on the others
    private final ArrayList<String> headers = new ArrayList<>();
    private final Activity activity;
    private final AdapterListener listener;

    /**
     * For programs A with two memberships and B with one, memberships becomes [a1, a2, b1] and
     * headers ["A", null, "B"]. A program with no memberships adds no rows, so its name never
     * shows. The two lists grow together, so an index means the same row in both.
     */
    public StoreAdapter(ArrayList<StoreProgram> programs, Activity activity, AdapterListener listener) {
        this.activity = activity;
        this.listener = listener;
        for (StoreProgram program : programs) {
            for (int i = 0; i < program.getMemberships().size(); i++) {
                memberships.add(program.getMemberships().get(i));
                headers.add(i == 0 ? program.getName() : null);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(activity.getLayoutInflater().inflate(R.layout.store_membership_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final StoreMembership membership = memberships.get(position);
        // Visibility is set on every bind because holders are recycled: a holder that showed a
        // header may next show a membership without one.
        holder.programNameTextView.setVisibility(headers.get(position) == null ? View.GONE : View.VISIBLE);
        holder.programNameTextView.setText(headers.get(position));
        holder.nameTextView.setText(membership.getName());
        holder.descriptionTextView.setText(membership.getDescription());
        holder.priceTextView.setText(membership.getCurrency() + " " + membership.getPrice());
        holder.selectBtn.setText(LanguageDictionary.getInstance().getText("SELECT"));
        // Listeners are replaced on every bind and capture the final membership, so a recycled row
        // never reports the membership it showed before.
        holder.selectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(membership);
            }
        });
        holder.samsungPayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSamsungPayClicked(membership);
            }
        });
    }

    @Override
    public int getItemCount() {
        return memberships.size();
    }

    /**
     * The views are looked up once per inflated row and reused across binds.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView programNameTextView;
        final TextView nameTextView;
        final TextView descriptionTextView;
        final TextView priceTextView;
        final TextView selectBtn;
        final TextView samsungPayBtn;

        ViewHolder(View itemView) {
            super(itemView);
            programNameTextView = itemView.findViewById(R.id.programNameTextView);
            nameTextView = itemView.findViewById(R.id.nameTextView);
            descriptionTextView = itemView.findViewById(R.id.descriptionTextView);
            priceTextView = itemView.findViewById(R.id.priceTextView);
            selectBtn = itemView.findViewById(R.id.selectBtn);
            samsungPayBtn = itemView.findViewById(R.id.samsungPayBtn);
        }
    }
}
