/*
 * Sets the translated screen title and fills the sign-up pager with two fixed pages.
 */
package com.galtanix.eliteclub.ui.onBoarding;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.ui.inApp.fragments.signup.PaymentFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.signup.PersonalInfoFragment;
import com.galtanix.eliteclub.utilities.LanguageDictionary;

/**
 * Hosts the sign-up pages. PersonalInfoFragment does the sign-up itself (phone check, SignUpJob)
 * and, on success, opens BaseActivity and finishes this screen.
 */
public class SignUpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        ((TextView) findViewById(R.id.screenTitleTextView)).setText(LanguageDictionary.getInstance().getText("sign_up"));
        ((ViewPager) findViewById(R.id.viewpager)).setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is the personal-info page and any other position the payment page;
                // each page receives its own index.
                return position == 0 ? PersonalInfoFragment.newInstance(position) : PaymentFragment.newInstance(position);
            }

            @Override
            public int getCount() {
                // getItem is only called for a position whose fragment the manager does not
                // already hold. Each page is therefore built once and reused when the user pages
                // back to it.
                return 2;
            }
        });
    }
}
