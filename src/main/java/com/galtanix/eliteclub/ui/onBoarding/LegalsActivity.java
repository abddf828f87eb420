/*
 * Shows LegalsFragment in the shared fragment-host layout as a separate activity, which
 * OnBoardingActivity starts from the login screen.
 */
package com.galtanix.eliteclub.ui.onBoarding;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.ui.inApp.fragments.LegalsFragment;

/**
 * The legal documents outside the member screens (login, sign-up): LegalsFragment on its own.
 */
public class LegalsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        // On recreation the fragment manager has already restored LegalsFragment; replacing it
        // again would discard its restored state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.contentPlaceholder, new LegalsFragment()).commit();
        }
    }
}
