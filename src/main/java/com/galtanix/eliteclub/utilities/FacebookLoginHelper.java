package com.galtanix.eliteclub.utilities;

import android.os.Bundle;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.galtanix.eliteclub.delegates.GraphRequestResponse;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Facebook sign-in for the login and sign-up screens. Whether started by a LoginButton or by
 * LoginManager, the outcome is posted as a GraphRequestResponse: the Graph "me" answer (id, name,
 * email) after a sign-in, a null response after a cancel or an error. The screens forward their
 * activity results to getCallbackManager().
 */
public class FacebookLoginHelper {

    private static FacebookLoginHelper instance;

    private final CallbackManager callbackManager;

    private final FacebookCallback<LoginResult> loginCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                @Override
                public void onCompleted(JSONObject object, GraphResponse response) {
                    EventBus.getDefault().post(new GraphRequestResponse(object));
                }
            });
            Bundle parameters = new Bundle();
            parameters.putString("fields", "id,name,email");
            request.setParameters(parameters);
            request.executeAsync();
        }

        @Override
        public void onCancel() {
            EventBus.getDefault().post(new GraphRequestResponse(null));
        }

        @Override
        public void onError(FacebookException error) {
            EventBus.getDefault().post(new GraphRequestResponse(null));
        }
    };

    private FacebookLoginHelper() {
        callbackManager = CallbackManager.Factory.create();
        // Logins started with LoginManager (the login screen's button) report here too.
        LoginManager.getInstance().registerCallback(callbackManager, loginCallback);
    }

    public static synchronized FacebookLoginHelper getInstance() {
        if (instance == null) {
            instance = new FacebookLoginHelper();
        }
        return instance;
    }

    public CallbackManager getCallbackManager() {
        return callbackManager;
    }

    /**
     * Signs in through the given (hidden) LoginButton, asking for the e-mail address.
     */
    public void doFacebookLogin(LoginButton loginButton) {
        loginButton.setPermissions("email");
        loginButton.registerCallback(callbackManager, loginCallback);
        loginButton.performClick();
    }
}
