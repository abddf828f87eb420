package com.galtanix.eliteclub.ui.inApp.adapters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.models.vouchers.CertificateCategory;
import com.galtanix.eliteclub.models.vouchers.RequestedCertificate;
import com.galtanix.eliteclub.utilities.LanguageDictionary;

import java.util.ArrayList;
import java.util.List;

/**
 * The two voucher pages: page 0 lists the available certificates under their category headers,
 * page 1 the requested (redeemed) ones. Either list may be null, which shows an empty page.
 */
public class CertificatesViewPagerAdapter extends FragmentPagerAdapter {

    // Page ids never repeat, so a new adapter does not pick up a detached page of an old one.
    private static long lastId = 0;
    private long baseId;
    private ArrayList<CertificateCategory> allCertificates;
    private ArrayList<RequestedCertificate> redeemedCertificates;

    public CertificatesViewPagerAdapter(FragmentManager fm, ArrayList<CertificateCategory> allCertificates,
                                        ArrayList<RequestedCertificate> redeemedCertificates) {
        super(fm);
        this.allCertificates = allCertificates;
        this.redeemedCertificates = redeemedCertificates;
        baseId = lastId += getCount();
    }

    public void setAllCertificates(ArrayList<CertificateCategory> allCertificates) {
        this.allCertificates = allCertificates;
    }

    public void setRedeemedCertificates(ArrayList<RequestedCertificate> redeemedCertificates) {
        this.redeemedCertificates = redeemedCertificates;
    }

    /**
     * Gives every page a new id, so the pager builds fresh pages instead of reusing the old ones.
     */
    public void notifyChangeInPosition(int n) {
        baseId = lastId += getCount() + n;
    }

    @Override
    public long getItemId(int position) {
        return baseId + position;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        List<Object> rows = new ArrayList<>();
        if (position == 0) {
            if (allCertificates != null) {
                for (CertificateCategory category : allCertificates) {
                    rows.add(category);
                    rows.addAll(category.getCertificates());
                }
            }
        } else if (redeemedCertificates != null) {
            rows.addAll(redeemedCertificates);
        }
        PageFragment page = new PageFragment();
        page.rows = rows;
        return page;
    }

    /**
     * One page: the rows in a list, or a hint when there are none.
     */
    public static class PageFragment extends Fragment {
        List<Object> rows = new ArrayList<>();

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.vouchers_page, container, false);
            RecyclerView list = view.findViewById(R.id.vouchers_recycler_view);
            list.setLayoutManager(new LinearLayoutManager(getActivity()));
            list.setAdapter(new VouchersAdapter(rows));
            TextView empty = view.findViewById(R.id.vouchers_empty_text_view);
            empty.setText(LanguageDictionary.getInstance().getText("no_data_to_show_message"));
            empty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
            return view;
        }
    }
}
