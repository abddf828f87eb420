/*
 * Builds a black full-screen ViewPager in code, with no layout file, and fills it from the
 * serialized images list. A missing extra gives an empty pager rather than a crash.
 */
package com.galtanix.eliteclub.ui.inApp;

import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.galtanix.eliteclub.models.general.Image;
import com.galtanix.eliteclub.ui.inApp.adapters.ImageSliderPagerAdapter;

import java.util.ArrayList;

/**
 * The photos handed over as the "images" extra (a list of Image), one a page.
 */
public class ImageGalleryActivity extends AppCompatActivity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes the extra is an ArrayList of Image. An extra of another type fails
        // here.
        ArrayList<Image> images = (ArrayList<Image>) getIntent().getSerializableExtra("images");
        ViewPager viewPager = new ViewPager(this);
        viewPager.setBackgroundColor(Color.BLACK);
        viewPager.setAdapter(new ImageSliderPagerAdapter(this, images != null ? images : new ArrayList<Image>()));
        setContentView(viewPager);
    }
}
