/*
 * Turns a list of image URLs into ImageViews and loads each one through Picasso. The placeholder
 * shows while an image loads and if loading fails.
 */
package com.galtanix.eliteclub.ui.inApp.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galtanix.eliteclub.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The member's card images (their URLs) for the home screen's SwipeStack, one image per card.
 */
public class CardsSwipeStackAdapter extends BaseAdapter {

    private final List<String> cards;

    public CardsSwipeStackAdapter(List<String> cards) {
        this.cards = cards;
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public String getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is an ImageView. Anything else is replaced by a new
        // one.
        ImageView card = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
        card.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Picasso.with(parent.getContext()).load(cards.get(position))
                .placeholder(R.drawable.placeholder_image)
                .error(R.drawable.placeholder_image)
                .into(card);
        return card;
    }
}
