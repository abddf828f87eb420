/*
 * Shows a spinning logo while the onboarding screen waits for a FinishSplashAnimationEvent on the
 * default EventBus. Three seconds after that event arrives, it either sends the user back to login
 * or starts BaseActivity. The fragment is registered for the event only between onStart and
 * onStop. The event handler schedules a Timer whose task posts back to the main thread before it
 * touches the activity. openApp copies any map given to newInstance into the launch intent, adds
 * two stored update flags, and then finishes the hosting activity.
 */
package com.galtanix.eliteclub.ui.onBoarding.fragments;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.delegates.FinishSplashAnimationEvent;
import com.galtanix.eliteclub.ui.inApp.BaseActivity;
import com.galtanix.eliteclub.ui.onBoarding.OnBoardingActivity;
import com.galtanix.eliteclub.utilities.AppRecord;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SplashFragment extends Fragment {

    Timer timer;
    ImageView splashLogo;
    Unbinder unbinder;
    private ObjectAnimator animation;
    /**
     * Extras for BaseActivity; this stays null when the no-argument newInstance is used, and then
     * openApp adds none.
     */
    private Map<String, String> data;

    public static SplashFragment newInstance() {

        SplashFragment fragment = new SplashFragment();

        return fragment;
    }

    public static SplashFragment newInstance(Map<String, String> data) {

        SplashFragment fragment = new SplashFragment();
        fragment.setData(data);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.splash_new_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Spins the logo about its vertical axis, one full turn per 750 ms. The first run plus 100
        // repeats makes 101 turns, or about 76 seconds in all.
        animation = ObjectAnimator.ofFloat(splashLogo, "rotationY", 0.0f, 360f);
        animation.setDuration(750);
        animation.setRepeatCount(100);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.start();

        return view;
    }

    /**
     * Runs on the main thread, and is delivered only while registered between onStart and onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishRequest(final FinishSplashAnimationEvent finishSplashAnimationEvent) {

        // Each event replaces the field with a new Timer, and onDestroy cancels whichever one the
        // field then holds.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // A TimerTask runs on the Timer's own background thread, so the work is posted to
                // the main looper before it touches views or the activity.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Three cases. A non-empty errors array sends the user to login, while
                            // an empty array or a null one opens the app. For example, errors of
                            // length 2 shows the toast and opens login, and length 0 calls
                            // openApp.
                            if (finishSplashAnimationEvent.getEvent().getErrors() != null) {
                                if (finishSplashAnimationEvent.getEvent().getErrors().length > 0) {
                                    Toast.makeText(getActivity(), "You have been logged out, please login again to continue using Danat App", Toast.LENGTH_SHORT).show();
                                    ((OnBoardingActivity) getActivity()).openMainLoginFragment();
                                } else if (finishSplashAnimationEvent.getEvent().getErrors().length == 0) {
                                    openApp();
                                }
                            } else {
                                openApp();
                            }

                        } catch (Exception e) {
                            // Exceptions from either navigation path are only printed, and nothing
                            // is retried.
                            e.printStackTrace();
                        }

                    }
                });

            }
        }, 3000);

    }


    private void openApp() {
        try {

            Intent mainIntent = new Intent(getActivity(), BaseActivity.class);
            if (data != null) {
                // Each entry becomes a string extra under its own key. A key named update_profile
                // or update_password would be overwritten by the two puts below, since they come
                // after.
                for (String key : data.keySet()) {
                    mainIntent.putExtra(key, data.get(key));
                }
            }
            mainIntent.putExtra("update_profile", AppRecord.get("update.profile", "0"));
            mainIntent.putExtra("update_password", AppRecord.get("update.password", "0"));
            getActivity().startActivity(mainIntent);
            // Passing 0 for both animations switches activities with no transition animation.
            getActivity().overridePendingTransition(0, 0);

            // Finishing the host removes this screen from the back stack, so Back from
            // BaseActivity does not return here.
            getActivity().finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView, which leaves splashLogo null afterwards.
        unbinder.unbind();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the timer's thread; a task not yet run has no screen left to open anything from.
        if (timer != null)
            timer.cancel();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so each start registers once and each stop removes
        // that registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {

        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called by newInstance(Map) before the fragment is shown; the map is stored as given.
     */
    public void setData(Map<String, String> data) {
        this.data = data;
    }
}
