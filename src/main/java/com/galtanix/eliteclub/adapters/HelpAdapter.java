package com.galtanix.eliteclub.adapters;

import com.galtanix.eliteclub.models.help.HelpResponseData;

import java.util.List;

/**
 * The help entries: picture and title; a tap hands the entry's page URL to the listener.
 */
public class HelpAdapter extends RowsAdapter<HelpResponseData> {

    public interface AdapterListener {
        void onPhotoClick(String url);
    }

    public HelpAdapter(List<HelpResponseData> data, final AdapterListener listener) {
        super(data, new Binder<HelpResponseData>() {
            @Override
            public void bind(HelpResponseData item, Row row) {
                row.set(item.getTitle(), null, item.getPhoto());
            }

            @Override
            public void onClick(HelpResponseData item) {
                listener.onPhotoClick(item.getUrl());
            }
        });
    }
}
