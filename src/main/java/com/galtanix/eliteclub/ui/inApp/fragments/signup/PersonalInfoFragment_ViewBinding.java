/*
 * Connects PersonalInfoFragment to its layout. The constructor assigns nine views by id: the five
 * input fields, the privacy text, the submit button, the hidden Facebook login button and the
 * Facebook layout. It throws if any view is missing or of the wrong type, and unbind clears them.
 * The privacy text and the submit button each get a debounced listener, calling privacyPolicyText
 * and onViewClicked respectively.
 */
package com.galtanix.eliteclub.ui.inApp.fragments.signup;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.customViews.editTexts.NexaLightEditText;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;
import com.facebook.login.widget.LoginButton;

public class PersonalInfoFragment_ViewBinding implements Unbinder {
    private PersonalInfoFragment target;

    /**
     * The two views that carry listeners, kept so unbind can remove them.
     */
    private View viewPrivacyPolicyText;
    private View viewSubmitBtn;

    @UiThread
    public PersonalInfoFragment_ViewBinding(final PersonalInfoFragment target, View source) {
        this.target = target;

        View view;
        target.firstNameEditText = Utils.findRequiredViewAsType(source, R.id.firstNameEditText, "field 'firstNameEditText'", NexaLightEditText.class);
        target.lastNameEditText = Utils.findRequiredViewAsType(source, R.id.lastNameEditText, "field 'lastNameEditText'", NexaLightEditText.class);
        target.emailEditText = Utils.findRequiredViewAsType(source, R.id.emailEditText, "field 'emailEditText'", NexaLightEditText.class);
        target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'passwordEditText'", NexaLightEditText.class);
        target.confirmPasswordEditText = Utils.findRequiredViewAsType(source, R.id.confirmPasswordEditText, "field 'confirmPasswordEditText'", NexaLightEditText.class);
        // The privacy text is both a field and a click target. It is found once as a plain View
        // for the listener and then cast to NexaLightTextView for the field; castView throws on a
        // type mismatch.
        view = Utils.findRequiredView(source, R.id.privacyPolicyText, "field 'privacyPolicyText' and method 'privacyPolicyText'");
        target.privacyPolicyText = Utils.castView(view, R.id.privacyPolicyText, "field 'privacyPolicyText'", NexaLightTextView.class);
        viewPrivacyPolicyText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.privacyPolicyText();
            }
        });
        // The submit button is bound the same way: found once, cast to Button for the field, and
        // given the listener.
        view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'onViewClicked'");
        target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", Button.class);
        viewSubmitBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // The Facebook views are bound only as fields; the layout's click handler is set in
        // onCreateView.
        target.facebookLoginHiddenBtn = Utils.findRequiredViewAsType(source, R.id.facebookLoginHiddenBtn, "field 'facebookLoginHiddenBtn'", LoginButton.class);
        target.facebookButton = Utils.findRequiredViewAsType(source, R.id.facebookBtn, "field 'facebookButton'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalInfoFragment target = this.target;
        // Unbinding twice throws. The fragment calls this from onDestroyView, and each
        // onCreateView builds a fresh binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled so the fragment keeps no views after its view is destroyed, and
        // listeners are removed so those views keep no fragment.
        target.firstNameEditText = null;
        target.lastNameEditText = null;
        target.emailEditText = null;
        target.passwordEditText = null;
        target.confirmPasswordEditText = null;
        target.privacyPolicyText = null;
        target.submitBtn = null;
        target.facebookLoginHiddenBtn = null;
        target.facebookButton = null;

        viewPrivacyPolicyText.setOnClickListener(null);
        viewPrivacyPolicyText = null;
        viewSubmitBtn.setOnClickListener(null);
        viewSubmitBtn = null;
    }
}
