/*
 * Verifies the phone number passed in the "mobile" extra through Firebase phone authentication,
 * then returns it to the caller in the "result" extra with RESULT_OK, or with RESULT_CANCELED when
 * time runs out. sendVerificationCode starts the request, and mCallbacks receives its outcome;
 * onCodeSent stores the verification id that verifyVerificationCode needs to build a credential
 * from a typed code. A code can also arrive automatically, through onVerificationCompleted. Every
 * path that has a credential ends in signInWithPhoneAuthCredential, whose listeners close the
 * progress dialog and report the result. Alongside this, the step field drives a countdown that
 * allows one resend after 60 seconds and gives up 40 seconds after that resend.
 */
package com.galtanix.eliteclub.ui.onBoarding;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.birbit.android.jobqueue.TagConstraint;
import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.customViews.textViews.NexaBoldTextView;
import com.galtanix.eliteclub.utilities.EliteClubApp;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.util.concurrent.TimeUnit;

public class VerifyPhoneActivity extends AppCompatActivity {

    private EditText editTextCode;
    private FirebaseAuth mAuth;
    /**
     * Stays null until onCodeSent first fires, and is replaced by the new id each time a code is
     * resent.
     */
    private String mVerificationId;
    private TextView textViewCountdownTimer;
    private TextView textViewResendCode;
    private TextView textViewLoadingResendCode;
    /**
     * Stays null until the sign-in button first passes validation, which is why every callback
     * checks it before cancelling.
     */
    Dialog pDialog;
    /**
     * Builds a new dialog on each call. Back press can cancel it, but a touch outside cannot. Any
     * cancel(), including the ones made by the auth callbacks, runs the cancel listener, which
     * asks the application's job manager to cancel jobs in the background.
     */
    public void showDialog() {
        pDialog = new Dialog(this, R.style.NewDialog);
        pDialog.setCancelable(true);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(getLayoutInflater().inflate(R.layout.progressbar_view, null));
        pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                ((EliteClubApp) EliteClubApp.getContext()).jobManager().cancelJobsInBackground(null, TagConstraint.ALL);
            }
        });
        pDialog.show();
    }
    NexaBoldTextView screenTitleTextView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_phone);
        screenTitleTextView = (NexaBoldTextView) findViewById(R.id.screenTitleTextView);
        screenTitleTextView.setText("Verify phone number");
        mAuth = FirebaseAuth.getInstance();
        editTextCode = findViewById(R.id.editTextCode);
        textViewCountdownTimer = findViewById(R.id.countdown_timer_textView);
        textViewResendCode = findViewById(R.id.resend_code_textView);
        // The underline span runs from index 0 to the text length, so the whole label is
        // underlined.
        SpannableString spanString = new SpannableString("Resend Code");
        spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
        textViewResendCode.setText(spanString);
        textViewLoadingResendCode = findViewById(R.id.resend_loading_ttextView);
        String mobile = getIntent().getStringExtra("mobile");
        // The request is asynchronous, so the countdown below starts right away and runs in
        // parallel with SMS delivery.
        sendVerificationCode(mobile);
        phoneNumberString = mobile;
        Log.e("BeforeFindViewById", "");
        startCounterChoice();
        findViewById(R.id.buttonSignIn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String code = editTextCode.getText().toString().trim();
                // Any code shorter than six characters is rejected, and that includes an empty
                // one. Longer codes are passed on unchanged.
                if ((code.isEmpty() || code.length() < 6)) {
                    editTextCode.setError("Enter valid code");
                    editTextCode.requestFocus();
                    return;
                }
                showDialog();
                verifyVerificationCode(code);
            }
        });
        textViewResendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textViewResendCode.setVisibility(View.GONE);
                textViewLoadingResendCode.setVisibility(View.VISIBLE);
                // The resend reuses the number captured from the intent. The step value was raised
                // to 2 when the first timer finished, so startCounterChoice now runs the 40 second
                // stage.
                sendVerificationCode(mobile);
                startCounterChoice();
            }
        });
    }

    private void sendVerificationCode(String mobile) {
        // The 60 second timeout matches the first countdown. setActivity ties the callbacks to
        // this activity's lifecycle.
        PhoneAuthOptions options =
                PhoneAuthOptions.newBuilder(mAuth)
                        .setPhoneNumber(mobile)       // Phone number to verify
                        .setTimeout(60L, TimeUnit.SECONDS) // Timeout and unit
                        .setActivity(this)                 // Activity (for callback binding)
                        .setCallbacks(mCallbacks)          // OnVerificationStateChangedCallbacks
                        .build();
        PhoneAuthProvider.verifyPhoneNumber(options);
    }


    // Callback function for Phone Auth
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks =

            new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

                // This method is called when the verification is completed
                @Override
                public void onVerificationCompleted(PhoneAuthCredential credential) {
                    // getSmsCode is null when the number was verified without an SMS, for example
                    // by instant verification. In that case the credential is used directly.
                    String code = credential.getSmsCode();
                    Log.e("onVerificationCompleted", "code:");
                    //Getting the code sent by SMS
                    if (code != null) {
                        //verifying the code
                        editTextCode.setText(code);
                        // An auto-retrieved code goes down the same path as a typed one. That path
                        // needs mVerificationId, which onCodeSent sets.
                        verifyVerificationCode(code);
                    } else {
                        signInWithPhoneAuthCredential(credential);
                    }
                }

                // This method is called when the verification is failed
                @Override
                public void onVerificationFailed(FirebaseException e) {
                    // This can fire before any dialog exists, which is why the null check is
                    // there. Exceptions from the toast or log are swallowed.
                    try {
                        if (pDialog != null)
                            pDialog.cancel();
                        Toast.makeText(VerifyPhoneActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                        Log.e("onVerificationFailed:", e.getMessage());
                    } catch (Exception ex) {

                    }
                }

                // On code is sent by the firebase this method is called
                @Override
                public void onCodeSent(String s, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
                    super.onCodeSent(s, forceResendingToken);
                    // This prints the id held before the assignment below, so it shows null on the
                    // first send.
                    System.out.println(mVerificationId + " >>>>>>>>>>>>>>>>>>>>>>>>>>");

                    mVerificationId = s;
                }


            };


    private void verifyVerificationCode(String code) {
        Log.e("verifyVerificationCode", "");
        try {
            // The credential pairs the id from onCodeSent with the code. Any exception from this
            // call or from starting the sign-in is shown as a toast, and the dialog is closed.
            PhoneAuthCredential credential = PhoneAuthProvider.getCredential(mVerificationId, code);
            signInWithPhoneAuthCredential(credential);
        } catch (Exception e) {
            e.printStackTrace();
            if (pDialog != null)
                pDialog.cancel();
            Toast.makeText(VerifyPhoneActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Holds the number returned in the "result" extra on both success and give-up. It is set in
     * onCreate right after the first send.
     */
    String phoneNumberString;

    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
        // Only the complete listener is bound to the activity, so the library drops it when the
        // activity stops. The other three listeners are not scoped. On success, both onComplete
        // and onSuccess run, and each closes the dialog.
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        try {
                            if (pDialog != null)
                                pDialog.cancel();
                            // A successful sign-in ends the screen with RESULT_OK. Any running
                            // timer is cancelled afterwards in onDestroy.
                            if (task.isSuccessful()) {
                                Intent intent = new Intent();
                                intent.putExtra("result", phoneNumberString);
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                findViewById(R.id.buttonSignIn).setEnabled(true);
                                String message = "Somthing is wrong, we will fix it soon...";
                                // An invalid-credentials exception, such as a wrong code, gets its
                                // own message. Every other failure shows the generic text.
                                if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                                    message = "Invalid code entered...";
                                }
                                MDToast mdToast = MDToast.makeText(VerifyPhoneActivity.this,
                                        message,
                                        MDToast.LENGTH_LONG,
                                        MDToast.TYPE_ERROR);
                                mdToast.show();

                            }
                        } catch (Exception e) {

                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                try {
                    findViewById(R.id.buttonSignIn).setEnabled(true);
                    if (pDialog != null)
                        pDialog.cancel();
                } catch (Exception ex) {

                }
            }
        }).addOnCanceledListener(new OnCanceledListener() {
            @Override
            public void onCanceled() {
                try {
                    findViewById(R.id.buttonSignIn).setEnabled(true);
                    if (pDialog != null)
                        pDialog.cancel();
                } catch (Exception e) {

                }
            }
        }).addOnSuccessListener(new OnSuccessListener<AuthResult>() {
            @Override
            public void onSuccess(AuthResult authResult) {
                try {
                    findViewById(R.id.buttonSignIn).setEnabled(true);
                    if (pDialog != null)
                        pDialog.cancel();
                }catch (Exception e){}
            }
        });
    }

    /**
     * 1 means the first 60 second wait before a resend is offered. 2 means the 40 second wait
     * after the one resend. Values above 2 end the screen. Each timer's onFinish advances it by
     * one.
     */
    int step = 1;
    /**
     * Only the most recent timer is kept, and that is the one onDestroy cancels.
     */
    CountDownTimer countDownTimer;

    private void startCounterChoice() {
        // Past the second stage, the screen finishes as cancelled but still returns the number.
        if (step > 2) {
            textViewCountdownTimer.setVisibility(View.GONE);
            textViewResendCode.setVisibility(View.GONE);
            textViewLoadingResendCode.setVisibility(View.GONE);
            Intent intent = new Intent();
            intent.putExtra("result", phoneNumberString);
            setResult(RESULT_CANCELED, intent);
            finish();
        } else if (step == 1) {
            textViewCountdownTimer.setVisibility(View.VISIBLE);
            textViewResendCode.setVisibility(View.GONE);
            textViewLoadingResendCode.setVisibility(View.GONE);
            countDownTimer = new CountDownTimer(60000, 1000) {

                public void onTick(long millisUntilFinished) {
                    // The minutes minus the whole hours, and the seconds minus the whole minutes,
                    // give mm:ss. For example, 45500 ms gives minutes 0 - 0 = 0 and seconds 45 - 0
                    // = 45, which shows as "00:45".
                    textViewCountdownTimer.setText("Resend code " + String.format("%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                                    TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))

                    ));
                }

                public void onFinish() {
                    textViewCountdownTimer.setVisibility(View.GONE);
                    // The resend link appears only once this first countdown ends. Incrementing
                    // step to 2 selects the shorter stage on the next call.
                    textViewResendCode.setVisibility(View.VISIBLE);
                    textViewLoadingResendCode.setVisibility(View.GONE);
                    step++;
                }

            }.start();
        } else if (step == 2) {
            textViewCountdownTimer.setVisibility(View.VISIBLE);
            textViewResendCode.setVisibility(View.GONE);
            textViewLoadingResendCode.setVisibility(View.GONE);
            //give up, with no number verified, if the code is not entered in 40s
            countDownTimer = new CountDownTimer(40000, 1000) {

                public void onTick(long millisUntilFinished) {
                    textViewCountdownTimer.setText("Proceed in " + String.format("%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                                    TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))

                    ));
                }

                public void onFinish() {
                    textViewCountdownTimer.setVisibility(View.GONE);
                    textViewResendCode.setVisibility(View.GONE);
                    textViewLoadingResendCode.setVisibility(View.VISIBLE);
                    // Step becomes 3, and the activity then finishes directly with RESULT_CANCELED
                    // instead of going back through startCounterChoice.
                    step++;
                    textViewCountdownTimer.setVisibility(View.GONE);
                    textViewResendCode.setVisibility(View.GONE);
                    textViewLoadingResendCode.setVisibility(View.GONE);
                    Intent intent = new Intent();
                    intent.putExtra("result", phoneNumberString);
                    setResult(RESULT_CANCELED, intent);
                    finish();
                }

            }.start();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops a pending onFinish from calling setResult and finish on an
        // activity that is already destroyed.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

}
