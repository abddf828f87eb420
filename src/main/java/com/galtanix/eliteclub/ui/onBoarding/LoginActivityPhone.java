/*
 * Collects a phone number with a country picker and puts the selected dialing code, with its plus
 * sign, in front of it. It sends that number to VerifyPhoneActivity under request code 1. When
 * verification succeeds it hands the verified number back to its caller as the "result" extra with
 * RESULT_OK and finishes.
 */
package com.galtanix.eliteclub.ui.onBoarding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.customViews.textViews.NexaBoldTextView;
import com.hbb20.CountryCodePicker;

public class LoginActivityPhone extends Activity {
    NexaBoldTextView screenTitleTextView;
    private EditText phoneNumberTxt;
    private String phoneNumber;
    CountryCodePicker ccp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        screenTitleTextView = (NexaBoldTextView) findViewById(R.id.screenTitleTextView);
        screenTitleTextView.setText("Enter phone number");
    }

    public void onClickSms(View view) {
        phoneNumberTxt = (EditText) findViewById(R.id.msisdn);

        // Only the check uses trimmed text. The untrimmed text is joined to the code, so "+44" and
        // "7700900123" become "+447700900123".
        if (phoneNumberTxt.getText().toString().trim().length() > 0) {
            ccp = findViewById(R.id.ccp);
            String code = ccp.getSelectedCountryCodeWithPlus();
            phoneNumber = phoneNumberTxt.getText().toString();
            phoneNumber = code + phoneNumber;
            Log.d("User Phone Number", phoneNumber);

            if (phoneNumber != null && !phoneNumber.isEmpty()) {
                Intent intent = new Intent(LoginActivityPhone.this, VerifyPhoneActivity.class);
                intent.putExtra("mobile", phoneNumber);
                startActivityForResult(intent, 1);
            } else {

                showToast("Please enter a valid number to continue!");
            }

        } else {

            showToast("Please enter a valid number to continue!");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK for request code 1 is passed back. Any other outcome leaves this screen
        // open so the number can be entered again.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                String verifiedNumber = data.getStringExtra("result");
                Intent intent = new Intent();
                intent.putExtra("result", verifiedNumber);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }

    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

}
