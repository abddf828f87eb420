/*
 * Turns a list of tour entries into swipeable pages. For each position the pager calls getItem,
 * which builds a PageFragment holding that entry's title and description in its arguments bundle;
 * onCreateView reads them back into the intro_page layout. Arguments survive when the state pager
 * destroys a page and later restores it, which plain fields would not.
 */
package com.galtanix.eliteclub.adapters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.models.tours.ToursResponseData;

import java.util.List;

/**
 * The tour pages of ToursFragment: one page (title and description) per cached tour.
 */
public class IntroAdapter extends FragmentStatePagerAdapter {

    private final List<ToursResponseData> items;

    public IntroAdapter(FragmentManager fragmentManager, List<ToursResponseData> items) {
        // The one-argument super constructor does not ask for
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, as StorePagerAdapter does, so nearby pages are
        // resumed along with the visible one.
        super(fragmentManager);
        this.items = items;
    }

    @Override
    public Fragment getItem(int position) {
        return PageFragment.newInstance(items.get(position).getTitle(), items.get(position).getDescription());
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public static class PageFragment extends Fragment {

        static PageFragment newInstance(String title, String description) {
            PageFragment fragment = new PageFragment();
            Bundle args = new Bundle();
            // These two keys must match the ones onCreateView reads; a mismatch shows empty text
            // rather than failing.
            args.putString("title", title);
            args.putString("description", description);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.intro_page, container, false);
            ((TextView) view.findViewById(R.id.titleTextView)).setText(getArguments().getString("title"));
            ((TextView) view.findViewById(R.id.descriptionTextView)).setText(getArguments().getString("description"));
            return view;
        }
    }
}
