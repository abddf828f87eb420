/*
 * Supplies a ViewPager with one ImageView per entry of the images list. instantiateItem builds the
 * view, starts a Glide load of the entry's URL, adds the view to the container and returns the
 * view itself as the page key. Because of that, isViewFromObject compares by identity and
 * destroyItem casts the key back to a View to remove it.
 */
package com.galtanix.eliteclub.ui.inApp.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.models.general.Image;

import java.util.ArrayList;

/**
 * One page per photo, loaded with Glide; used by the details slider and the image gallery.
 */
public class ImageSliderPagerAdapter extends PagerAdapter {

    private final Context context;
    private final ArrayList<Image> images;

    public ImageSliderPagerAdapter(Context context, ArrayList<Image> images) {
        this.context = context;
        // The caller's list is kept, not copied, so getCount and positions follow later changes to
        // it.
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The placeholder drawable shows until Glide delivers the image; CENTER_CROP fills the
        // page and trims overflow.
        Glide.with(context).load(images.get(position).getUrl()).placeholder(R.drawable.placeholder_image).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
