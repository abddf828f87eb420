/*
 * Backs a RecyclerView list that mixes three model types in one List<Object>. getItemViewType
 * splits the rows into two layouts: the header layout for CertificateCategory rows and the voucher
 * layout for all other rows. onBindViewHolder then fills the header name or a voucher's name,
 * subtitle and image. It also sets a click handler that routes through the hosting BaseActivity or
 * opens the instant dialog.
 */
package com.galtanix.eliteclub.ui.inApp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.models.vouchers.CertificateCategory;
import com.galtanix.eliteclub.models.vouchers.CertificateListingItem;
import com.galtanix.eliteclub.models.vouchers.RequestedCertificate;
import com.galtanix.eliteclub.ui.inApp.BaseActivity;
import com.galtanix.eliteclub.ui.inApp.fragments.vouchers.InstantVoucherDialogFragment;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Voucher rows: a CertificateCategory is a header, a CertificateListingItem an available voucher
 * (instant ones open the pin dialog, the others the booking form) and a RequestedCertificate a
 * requested voucher with its status (it opens the request's details).
 */
public class VouchersAdapter extends RecyclerView.Adapter<VouchersAdapter.Holder> {

    private static final int HEADER_TYPE = 1;
    private static final int VOUCHER_TYPE = 2;

    /**
     * Any row that is not a CertificateCategory must be a CertificateListingItem or a
     * RequestedCertificate, since binding and clicking cast to one of those two.
     */
    private final List<Object> rows;

    public VouchersAdapter(List<Object> rows) {
        this.rows = rows;
    }

    @Override
    public int getItemViewType(int position) {
        // Only categories get HEADER_TYPE, so header holders are reused only for headers and never
        // carry a voucher click listener.
        return rows.get(position) instanceof CertificateCategory ? HEADER_TYPE : VOUCHER_TYPE;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == HEADER_TYPE ? R.layout.voucher_category_row : R.layout.voucher_row;
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final Object row = rows.get(position);
        if (row instanceof CertificateCategory) {
            holder.name.setText(((CertificateCategory) row).getName());
            // Headers get no image or click handling, so binding stops here.
            return;
        }
        String image;
        if (row instanceof CertificateListingItem) {
            CertificateListingItem item = (CertificateListingItem) row;
            image = item.getImage();
            holder.name.setText(item.getName());
            holder.subtitle.setText(item.getDescription());
        } else {
            RequestedCertificate request = (RequestedCertificate) row;
            image = request.getImage();
            holder.name.setText(request.getName());
            // With a check-in date the subtitle reads "status - date"; without one it is the
            // status alone.
            holder.subtitle.setText(request.getCheckInDate() == null ? request.getStatus()
                    : request.getStatus() + " - " + request.getCheckInDate());
        }
        Glide.with(holder.itemView.getContext()).load(image).placeholder(R.drawable.placeholder_image).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row's context must be a BaseActivity, since the cast has no fallback.
                BaseActivity activity = (BaseActivity) view.getContext();
                if (row instanceof RequestedCertificate) {
                    activity.openVouchersDetailsFragment((RequestedCertificate) row);
                } else if ("instant".equalsIgnoreCase(((CertificateListingItem) row).getRequestType())) {
                    // The dialog is shown with an empty tag, so it cannot be looked up by tag
                    // later.
                    InstantVoucherDialogFragment.newInstance((CertificateListingItem) row)
                            .show(activity.getSupportFragmentManager(), "");
                } else {
                    activity.openVouchersDetailsFragment((CertificateListingItem) row);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView name;
        TextView subtitle;
        ImageView image;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.voucher_name);
            subtitle = view.findViewById(R.id.voucher_subtitle);
            image = view.findViewById(R.id.voucher_image);
        }
    }
}
