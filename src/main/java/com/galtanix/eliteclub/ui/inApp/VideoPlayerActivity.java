/*
 * Builds a centred vertical layout in code that shows the video_url extra as text, plus a button.
 * The button hands the URL to any app that can view it. If no app can, the URL is shown in a long
 * toast instead.
 */
package com.galtanix.eliteclub.ui.inApp;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.utilities.LanguageDictionary;

/**
 * The video of an item: its YouTube link (the "video_url" extra), opened in the YouTube app or the
 * browser with a tap, as no player is in the app.
 */
public class VideoPlayerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Declared final because the click listener reads it.
        final String url = getIntent().getStringExtra("video_url");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // The padding is in raw pixels, so its visible size varies with screen density.
        layout.setPadding(48, 48, 48, 48);
        TextView link = new TextView(this, null, 0, R.style.Text_Body);
        link.setText(url);
        Button watch = new Button(this);
        watch.setText(LanguageDictionary.getInstance().getText("watch_video"));
        watch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(VideoPlayerActivity.this, url, Toast.LENGTH_LONG).show();
                }
            }
        });
        layout.addView(link);
        layout.addView(watch);
        setContentView(layout);
    }
}
