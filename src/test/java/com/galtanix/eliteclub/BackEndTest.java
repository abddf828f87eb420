package com.galtanix.eliteclub;

import com.birbit.android.jobqueue.Job;
import com.galtanix.eliteclub.api.NetworkService;
import com.galtanix.eliteclub.api.NoonService;
import com.galtanix.eliteclub.utilities.AppRecord;
import com.galtanix.eliteclub.utilities.EliteClubApp;
import com.galtanix.eliteclub.utilities.LanguageDictionary;

import com.sun.net.httpserver.HttpHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.URI;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

import backend.BackEndServer;
import io.realm.Realm;
import io.realm.RealmModel;

/**
 * Runs the app against the back-end replacement (stubs/server), started once per JVM on the port of the app's
 * base-URL setting and put back to its data file before each test, with the app's settings, cache, texts and
 * clients emptied. Records every EventBus event.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackEndTest {

    protected BackEndServer server;
    protected final List<Object> events = new CopyOnWriteArrayList<>();

    @Before
    public void startBackEnd() throws Exception {
        server = BackEndServer.start(port());
        server.reset();
        AppRecord.clear();
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
        LanguageDictionary.getInstance().reset();
        NetworkService.reset();
        NoonService.reset();
        // A new bus: activities of earlier tests are never destroyed and would still receive events.
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        // Runs what is posted, e.g. ButterKnife's static click re-enabling, which a looper reset would drop for good.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    /** Queues the job on the app's JobManager, as the app does, and returns the first event of the type it posts. */
    protected <T> T run(Job job, Class<T> type) throws InterruptedException {
        ((EliteClubApp) RuntimeEnvironment.getApplication()).jobManager().addJobInBackground(job);
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(20))
            for (Object event : events) if (type.isInstance(event)) return type.cast(event);
        throw new AssertionError("no " + type.getSimpleName() + " was posted");
    }

    /** Signs in with the app's login call and keeps the token as the app does. */
    protected void signIn(String card, String password) throws Exception {
        AppRecord.put("token", NetworkService.getInstance().getAPI().login(card, password, "", "EN", "", "").execute().body().getToken());
    }

    /** How many objects of the model the app's Realm cache holds. */
    protected int cached(Class<? extends RealmModel> model) {
        return Realm.getDefaultInstance().where(model).findAll().size();
    }

    /** The port of the app's base-URL setting, where the back end listens. */
    private static int port() {
        return URI.create(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).getPort();
    }

    protected interface Steps {
        void run() throws Exception;
    }

    /**
     * Has the back end's HTTP exchanges handled by the answer, which is made from the back end's own handler, until
     * closed (through the JVM-wide holder BackEndServer.start keeps).
     */
    @SuppressWarnings("unchecked")
    protected static AutoCloseable answering(Function<HttpHandler, HttpHandler> answer) {
        AtomicReference<HttpHandler> current = (AtomicReference<HttpHandler>) System.getProperties().get("backend.server." + port());
        HttpHandler backEnd = current.get();
        current.set(answer.apply(backEnd));
        return () -> current.set(backEnd);
    }

    /** Runs the steps with the back end's HTTP exchanges handled by the given handler, then puts the back end back. */
    protected static void answerWith(HttpHandler handler, Steps steps) throws Exception {
        try (AutoCloseable answered = answering(backEnd -> handler)) {
            steps.run();
        }
    }

    /** A connection that drops unanswered, as when the network goes, once the latch opens; counted in dropped. */
    protected static HttpHandler droppedAfter(CountDownLatch latch, AtomicInteger dropped) {
        return ex -> {
            try {
                latch.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            ex.close();
            dropped.incrementAndGet();
        };
    }

    /** Runs the main looper for a second while the HTTP threads finish. */
    protected static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++, Thread.sleep(50)) org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
