/*
 * Launch activity that shows the splash, queues the start-up jobs and decides where to go once all
 * of them are done. startJobs records each queued job's class in pendingJobs, and a job-manager
 * callback removes one entry per finished or cancelled job. The call that empties the set posts
 * onStartUpDone to the main thread. onStartUpDone either opens MainSelectFragment or posts
 * FinishSplashAnimationEvent with SessionJob's result. The public open methods let hosted
 * fragments swap screens in one container, and a FinishOnBoardingActivity event closes the
 * activity.
 */
package com.galtanix.eliteclub.ui.onBoarding;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.birbit.android.jobqueue.callback.JobManagerCallbackAdapter;
import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.delegates.FinishOnBoardingActivity;
import com.galtanix.eliteclub.delegates.FinishSplashAnimationEvent;
import com.galtanix.eliteclub.jobs.FacebookLoginJob;
import com.galtanix.eliteclub.jobs.IndexJob;
import com.galtanix.eliteclub.jobs.LanguagesJob;
import com.galtanix.eliteclub.jobs.SentencesJob;
import com.galtanix.eliteclub.jobs.base.BaseJob;
import com.galtanix.eliteclub.models.member.LoginResponse;
import com.galtanix.eliteclub.ui.onBoarding.fragments.MainLoginFragment;
import com.galtanix.eliteclub.ui.onBoarding.fragments.MainSelectFragment;
import com.galtanix.eliteclub.ui.onBoarding.fragments.SelectCountryFragment;
import com.galtanix.eliteclub.ui.onBoarding.fragments.SelectLanguageFragment;
import com.galtanix.eliteclub.ui.onBoarding.fragments.SplashFragment;
import com.galtanix.eliteclub.ui.onBoarding.fragments.ToursFragment;
import com.galtanix.eliteclub.utilities.AppRecord;
import com.galtanix.eliteclub.utilities.EliteClubApp;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The launcher. Shows the splash while the start-up jobs (index, languages, sentences and, for a
 * stored token, the session check) run; then a member goes on through FinishSplashAnimationEvent,
 * and anyone without a token to the language/country choice, the tours and the login screen.
 */
public class OnBoardingActivity extends AppCompatActivity {

    /**
     * Lets the shown fragment take over the Back key through setListener. While a listener is set,
     * the default back handling never runs.
     */
    public interface InterfaceListener {
        void onBackClick();
    }

    private InterfaceListener listener;
    /**
     * Holds the classes, not the instances, of the start-up jobs still outstanding, so any
     * finished job of a listed class removes its entry. Guarded by its own lock because job
     * callbacks may arrive on job threads.
     */
    private final Set<Class<?>> pendingJobs = new HashSet<>();
    private final SessionJob sessionJob = new SessionJob();
    private JobManagerCallbackAdapter jobsCallback;

    /**
     * The priority of every job the app queues.
     */
    public static int getPriority() {
        return 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        EventBus.getDefault().register(this);
        // After a recreation the fragment manager restores the screen, so neither the splash nor
        // the jobs start again. The event-bus registration above still happens, which matches the
        // unregister in onDestroy.
        if (savedInstanceState != null) {
            return;
        }

        // String extras of the launch (a push message's target) go on to BaseActivity.
        Map<String, String> data = new HashMap<>();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                if (extras.get(key) instanceof String) {
                    data.put(key, (String) extras.get(key));
                }
            }
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.contentPlaceholder, SplashFragment.newInstance(data)).commit();
        startJobs();
    }

    private void startJobs() {
        final JobManager jobManager = ((EliteClubApp) EliteClubApp.getContext()).jobManager();
        // A stored token adds sessionJob: without one three classes are tracked, with one four.
        Job[] jobs = AppRecord.get("token", "").equals("")
                ? new Job[]{new IndexJob(getPriority()), new LanguagesJob(getPriority()), new SentencesJob(getPriority(), null)}
                : new Job[]{new IndexJob(getPriority()), new LanguagesJob(getPriority()), new SentencesJob(getPriority(), null), sessionJob};
        for (Job job : jobs) {
            pendingJobs.add(job.getClass());
        }
        // onDone comes for a finished job and for a cancelled one (also a duplicate of one queued).
        jobsCallback = new JobManagerCallbackAdapter() {
            @Override
            public void onDone(Job job) {
                synchronized (pendingJobs) {
                    // The return covers jobs of untracked classes and every finish but the last.
                    // For three tracked jobs, the first two onDone calls leave two and then one
                    // entry and return; the third empties the set and goes on. Remove and check
                    // share one lock, so only one call can see the set emptied.
                    if (!pendingJobs.remove(job.getClass()) || !pendingJobs.isEmpty()) {
                        return;
                    }
                }
                jobManager.removeCallback(this);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        onStartUpDone();
                    }
                });
            }
        };
        jobManager.addCallback(jobsCallback);
        for (Job job : jobs) {
            jobManager.addJobInBackground(job);
        }
    }

    private void onStartUpDone() {
        // The post may run after the activity has started finishing, for example after a
        // FinishOnBoardingActivity event; then no screen is opened.
        if (isFinishing()) {
            return;
        }
        // With no token at start, sessionJob never ran and has no errors, so the choice screen
        // opens. A rejected stored token leaves the token empty and errors set, so the event goes
        // out carrying those errors. A token still present also sends the event, with the
        // session's result.
        if (AppRecord.get("token", "").equals("") && sessionJob.result.getErrors() == null) {
            open(new MainSelectFragment(), false);
        } else {
            EventBus.getDefault().post(new FinishSplashAnimationEvent(sessionJob.result));
        }
    }

    /**
     * Replaces the shown screen; the splash is never kept on the back stack.
     */
    private void open(Fragment fragment, boolean addToBackStack) {
        // Leaving the splash uses no slide animation and adds no back-stack entry, even when
        // addToBackStack is true.
        boolean fromSplash = getSupportFragmentManager().findFragmentById(R.id.contentPlaceholder) instanceof SplashFragment;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!fromSplash) {
            transaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
        }
        if (addToBackStack && !fromSplash) {
            transaction.addToBackStack(null);
        }
        transaction.replace(R.id.contentPlaceholder, fragment);
        // open can run from the posted start-up callback after the state is saved, where commit
        // would throw. A transaction committed that way may not survive a recreation.
        transaction.commitAllowingStateLoss();
    }

    public void openMainLoginFragment() {
        open(new MainLoginFragment(), true);
    }

    public void openIntroFragment() {
        open(ToursFragment.newInstance(null, null), true);
    }

    public void openSelectLanguageFragment() {
        open(new SelectLanguageFragment(), true);
    }

    public void openSelectCountryFragment() {
        open(new SelectCountryFragment(), true);
    }

    public void openLegalsFragment() {
        startActivity(new Intent(this, LegalsActivity.class));
    }

    public void setListener(InterfaceListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBackPressed() {
        if (listener != null) {
            listener.onBackClick();
        } else {
            super.onBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishOnBoarding(FinishOnBoardingActivity event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Null when startJobs never ran in this instance, as after a recreation. Otherwise the
        // callback is detached so the job manager no longer refers to this activity.
        if (jobsCallback != null) {
            ((EliteClubApp) EliteClubApp.getContext()).jobManager().removeCallback(jobsCallback);
        }
        super.onDestroy();
    }

    /**
     * Start-up check of a stored token with the sign-in jobs' steps: checkAuth refreshes the member
     * (a rejected token is cleared), then the programs. A rejected token leaves errors in the result.
     */
    static class SessionJob extends BaseJob {

        /**
         * Filled on the job thread by onRun and read on the main thread only after onDone. It
         * stays without errors when the job is cancelled.
         */
        final LoginResponse result = new LoginResponse();

        SessionJob() {
            super(new Params(OnBoardingActivity.getPriority()).requireNetwork().groupBy("SessionJob"));
        }

        @Override
        public void onAdded() {

        }

        @Override
        public void onRun() throws Throwable {
            // If the member refresh fails but the token is still stored, nothing is recorded, and
            // onStartUpDone posts the event with no errors in the result.
            if (FacebookLoginJob.storeMember()) {
                FacebookLoginJob.storePrograms();
            } else if (AppRecord.get("token", "").equals("")) {
                result.setErrors(new String[]{"The session has ended."});
            }
        }

        @Override
        protected void onCancel(int cancelReason, Throwable throwable) {

        }

        @Override
        protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
            // Retries only when shouldRetry accepts the throwable, waiting longer after each run
            // from a 1000 ms base. Otherwise the job is cancelled, after which onDone still ends
            // start-up.
            return shouldRetry(throwable) ? RetryConstraint.createExponentialBackoff(runCount, 1000) : RetryConstraint.CANCEL;
        }

        @Override
        protected int getRetryLimit() {
            return 2;
        }
    }
}
