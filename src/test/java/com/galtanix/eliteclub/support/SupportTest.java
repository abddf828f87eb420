/*
 * Checks help, legal and web pages, notifications, a rating, a push message, support tickets with
 * their chats, and the referral and contact-sharing screens under Robolectric. Each test builds
 * whichever activity it needs — main, onboarding, legals or chat — and keeps it in app. The
 * helpers read the fragment in the content placeholder, or the activity's own views when it has
 * none. open signs in when a card is given, builds the main activity only if app is still null,
 * and taps a menu entry. waitFor polls while advancing the main looper 50 ms per pass, started
 * takes intents off the shadow application's started-activity queue, and results are checked
 * through server.byId and AppRecord.
 */
package com.galtanix.eliteclub.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.birbit.android.jobqueue.JobManager;
import com.galtanix.eliteclub.BackEndTest;
import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.fcm.AppFirebaseMessagingService;
import com.galtanix.eliteclub.jobs.IndexJob;
import com.galtanix.eliteclub.models.help.HelpResponse;
import com.galtanix.eliteclub.models.index.IndexResponse;
import com.galtanix.eliteclub.ui.inApp.BaseActivity;
import com.galtanix.eliteclub.ui.inApp.ChatActivity;
import com.galtanix.eliteclub.ui.inApp.fragments.DetailsFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.HelpFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.NotificationDetailsFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.RateDialogFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.ticketingSystem.AddNewTicketFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.ticketingSystem.GuestNewTicketFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.ticketingSystem.MyTicketsFragment;
import com.galtanix.eliteclub.ui.onBoarding.LegalsActivity;
import com.galtanix.eliteclub.ui.onBoarding.OnBoardingActivity;
import com.galtanix.eliteclub.ui.onBoarding.fragments.MainSelectFragment;
import com.galtanix.eliteclub.utilities.AppRecord;
import com.galtanix.eliteclub.utilities.EliteClubApp;
import com.galtanix.eliteclub.utilities.LanguageDictionary;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

/** Help, legal and web pages, notifications and a push message, support tickets and the social screens (issue 10). */
public class SupportTest extends BackEndTest {

    /**
     * Typed as FragmentActivity so it can hold any of the activities built here. It is reassigned
     * whenever a test builds another activity, and while it is non-null open does not build a new
     * one.
     */
    private FragmentActivity app;

    @Test
    public void helpListsTheEntriesAndOpensOne() throws Exception {
        // Menu entry 16 opens help, which lists three entries.
        open("100001", "omar1234", 16);
        RecyclerView list = waitForList(3);
        row(list, 0).performClick();
        // The help page opens in a web view inside the same help fragment, so no other screen is
        // pushed.
        WebView page = view(R.id.webView);
        assertEquals(View.VISIBLE, page.getVisibility());
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith(":8089/files/help-discounts.pdf"));
        assertTrue(shown() instanceof HelpFragment);
    }

    @Test
    public void helpIsListedWhenItsAnswerComesWhileTheAppIsInTheBackground() throws Exception {
        signIn("100001", "omar1234");
        ActivityController<BaseActivity> screen = Robolectric.buildActivity(BaseActivity.class).setup();
        app = screen.get();
        waitFor(() -> shown() != null && shown().getView() != null);
        JobManager jobs = ((EliteClubApp) RuntimeEnvironment.getApplication()).jobManager();
        // Stopping the job manager keeps the help request queued until the activity has been
        // paused.
        jobs.stop();
        // No card is given, so open neither signs in again nor builds a second activity because
        // app is already set, and it only taps entry 16.
        open(null, null, 16);
        screen.pause();
        jobs.start();
        // The help answer arrives while the activity is paused. After resuming, the list must show
        // three rows and the loading view must be gone.
        waitFor(() -> events.stream().anyMatch(e -> e instanceof HelpResponse));
        screen.resume();
        waitForList(3);
        assertEquals(View.GONE, view(R.id.loading_view).getVisibility());
    }

    @Test
    public void legalsShowTheServersPdfsBeforeASignIn() throws Exception {
        app = Robolectric.buildActivity(LegalsActivity.class).setup().get();
        // pageCount stays 0 until the PDF child fragment has a view with pages, so this waits for
        // the first document to load.
        waitFor(() -> pageCount() > 0);
        assertEquals(1, pageCount());
        TextView privacy = app.findViewById(R.id.privacyTab);
        assertEquals("Privacy Policy", privacy.getText().toString());
        // The privacy tab loads another document into the same container, and the tab is then
        // expected to be marked selected.
        privacy.performClick();
        waitFor(() -> pageCount() > 0);
        assertTrue(privacy.isSelected());
    }

    @Test
    public void webPageShowsTheUrlUnderItsTitle() throws Exception {
        // Entry 0 is home. Calling openWebViewFragment directly puts the web page on top of it.
        open("100001", "omar1234", 0);
        ((BaseActivity) app).openWebViewFragment("https://club.example/benefits", "Benefits");
        waitFor(() -> view(R.id.webView) != null);
        assertEquals("https://club.example/benefits", shadowOf((WebView) view(R.id.webView)).getLastLoadedUrl());
        assertEquals("Benefits", ((TextView) view(R.id.screenTitleTextView)).getText().toString());
    }

    @Test
    public void notificationsAreListedAndOneOpensItsItem() throws Exception {
        // Menu entry 8 opens the notifications, which list three items.
        open("100001", "omar1234", 8);
        RecyclerView list = waitForList(3);
        assertEquals("Marina Grand Hotel", ((TextView) row(list, 0).findViewById(R.id.row_title)).getText().toString());
        row(list, 0).performClick();
        waitFor(() -> shown() instanceof NotificationDetailsFragment);
        click(R.id.openLinkBtn);
        // The details screen fetches its item after opening, so the wait lasts until the item name
        // is filled.
        waitFor(() -> shown() instanceof DetailsFragment && ((TextView) view(R.id.item_name)).getText().length() > 0);
        assertEquals("Marina Grand Hotel", ((TextView) view(R.id.item_name)).getText().toString());
    }

    @Test
    public void aRatingClosedWhileItIsSentLeavesTheItemShown() throws Exception {
        open("100001", "omar1234", 8);
        row(waitForList(3), 0).performClick();
        waitFor(() -> shown() instanceof NotificationDetailsFragment);
        click(R.id.openLinkBtn);
        waitFor(() -> shown() instanceof DetailsFragment && ((TextView) view(R.id.item_name)).getText().length() > 0);
        click(R.id.trip_advisor_button);
        RateDialogFragment rate = null;
        // The rating dialog is added as a child fragment of the details screen, so it is looked up
        // there.
        for (Fragment f : shown().getChildFragmentManager().getFragments()) if (f instanceof RateDialogFragment) rate = (RateDialogFragment) f;
        rate.getView().findViewById(R.id.very_happy).performClick();
        // The looper is drained after the face tap so the dialog reacts to it before the feedback
        // text is set.
        idle();
        ((TextView) rate.getView().findViewById(R.id.feedback_edit_text)).setText("Lovely pool.");
        rate.getView().findViewById(R.id.submit_review_button).performClick();
        // Pressing back on the dialog right after submit closes it while the review request is
        // still in flight.
        rate.getDialog().onBackPressed();
        // The submitted review is expected at id 4 on the server.
        waitFor(() -> server.byId("reviews", 4) != null);
        // One more second of looper turns lets late callbacks from the review answer run before
        // the check that the details screen is still shown.
        for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; Thread.sleep(20)) idle();
        assertEquals("Lovely pool.", server.byId("reviews", 4).get("text").getAsString());
        assertTrue(shown() instanceof DetailsFragment);
    }

    @Test
    public void aPushAboutATicketOpensItsChatUnlessItIsShowing() throws Exception {
        signIn("100001", "omar1234");
        AppFirebaseMessagingService service = Robolectric.setupService(AppFirebaseMessagingService.class);
        // The push data carries the alert text and ticket 1, which the notification and its tap
        // intent are expected to use.
        RemoteMessage push = new RemoteMessage("support", Map.of("alert", "Support replied", "ticket_id", "1"), null);
        service.onMessageReceived(push);
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Support replied", notification.extras.getString(Notification.EXTRA_TEXT));
        // Building the main activity from the notification's saved tap intent is expected to open
        // the tickets list.
        app = Robolectric.buildActivity(BaseActivity.class, shadowOf(notification.contentIntent).getSavedIntent()).setup().get();
        waitFor(() -> shown() instanceof MyTicketsFragment);
        // The chat activity is built from the intent the main activity started, so it opens the
        // same ticket.
        app = Robolectric.buildActivity(ChatActivity.class, started(ChatActivity.class)).setup().get();
        RecyclerView chat = waitForList(2);
        assertEquals("Card renewal (open)", ((TextView) app.findViewById(R.id.screenTitleTextView)).getText().toString());
        assertEquals("It is on its way and arrives within a week.", ((TextView) row(chat, 1).findViewById(R.id.row_title)).getText().toString());
        // The same push arrives again while that ticket's chat is showing, and no second
        // notification may be added.
        service.onMessageReceived(push);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
    }

    @Test
    public void aGuestTicketFromTheLoginScreenOpensItsChatAndReopensIt() throws Exception {
        app = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        waitFor(() -> shown() instanceof MainSelectFragment);
        ((OnBoardingActivity) app).openMainLoginFragment();
        idle();
        click(R.id.open_live_chat_button);
        waitFor(() -> shown() instanceof GuestNewTicketFragment);
        ((TextView) view(R.id.name_edit_text)).setText("Sami");
        ((TextView) view(R.id.email_edit_text)).setText("sami@");
        ((TextView) view(R.id.message_edit_text)).setText("My card does not scan.");
        click(R.id.submit_button);
        assertEquals(LanguageDictionary.getInstance().getText("please_fill_all_data"), ShadowToast.getTextOfLatestToast());
        ((TextView) view(R.id.email_edit_text)).setText("sami@example.com");
        click(R.id.submit_button);
        assertTrue(started(ChatActivity.class).getStringExtra("ticket_object").contains("My card does not scan."));
        JsonObject ticket = server.byId("tickets", 3);
        // A guest ticket has member id 0, and its token is kept in AppRecord so the guest can
        // reopen the ticket later.
        assertEquals(0, ticket.get("member_id").getAsInt());
        assertEquals(ticket.get("token").getAsString(), AppRecord.get("manual.ticket.token", ""));
        waitFor(() -> view(R.id.open_live_chat_button) != null);
        // With a guest ticket stored, the live chat button opens ticket 3 again instead of the
        // form.
        click(R.id.open_live_chat_button);
        assertTrue(started(ChatActivity.class).getStringExtra("ticket_object").contains("\"id\":3"));
    }

    @Test
    public void aGuestTicketPassesToTheMemberAndIsListed() throws Exception {
        // Seeds a stored guest ticket, id 2, before signing in with card 100003.
        AppRecord.put("manual.ticket.id", "2");
        open("100003", "karim1234", 0);
        // Signing in is expected to pass ticket 2 to member 3 on the server and then clear the
        // stored id.
        waitFor(() -> AppRecord.get("manual.ticket.id", "").isEmpty());
        assertEquals(3, server.byId("tickets", 2).get("member_id").getAsInt());
        click(R.id.open_live_chat_button);
        waitFor(() -> shown() instanceof MyTicketsFragment);
        row(waitForList(1), 0).performClick();
        app = Robolectric.buildActivity(ChatActivity.class, started(ChatActivity.class)).setup().get();
        assertEquals("Cannot sign in (open)", ((TextView) app.findViewById(R.id.screenTitleTextView)).getText().toString());
    }

    @Test
    public void aMemberWithoutTicketsCreatesOneAndItsChatOpens() throws Exception {
        open("100003", "karim1234", 0);
        click(R.id.open_live_chat_button);
        // Waits until the type field has a click listener, so the tap below opens the type list.
        waitFor(() -> shown() instanceof AddNewTicketFragment && view(R.id.ticket_type_text_view).hasOnClickListeners());
        click(R.id.ticket_type_text_view);
        // The type list is the latest dialog. The item is selected by its text and then confirmed.
        MaterialDialog types = (MaterialDialog) ShadowDialog.getLatestDialog();
        types.setSelectedIndex(types.getItems().indexOf("Membership"));
        types.getActionButton(DialogAction.POSITIVE).performClick();
        ((TextView) view(R.id.message_edit_text)).setText("Where is my card?");
        click(R.id.submit_button);
        Intent chat = started(ChatActivity.class);
        JsonObject ticket = server.byId("tickets", 3);
        assertEquals(3, ticket.get("member_id").getAsInt());
        assertEquals("Membership", ticket.get("title").getAsString());
        assertEquals("Where is my card?", ticket.get("message").getAsString());
        assertTrue(chat.getStringExtra("ticket_object").contains("\"id\":3"));
        waitFor(() -> shown() instanceof MyTicketsFragment);
    }

    @Test
    public void aGuestAndAMemberAnswerInTheChatAndAnEmptyMessageSendsNothing() throws Exception {
        AppRecord.put("manual.ticket.id", "2");
        // With both id and token stored, the login screen's live chat button opens the guest's
        // ticket 2 straight away.
        AppRecord.put("manual.ticket.token", "guest-2-7f3a");
        app = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        waitFor(() -> shown() instanceof MainSelectFragment);
        ((OnBoardingActivity) app).openMainLoginFragment();
        idle();
        click(R.id.open_live_chat_button);
        answerTwice(started(ChatActivity.class), 2);
        signIn("100001", "omar1234");
        // A chat intent holding only the ticket id opens ticket 1 for the signed-in member.
        answerTwice(new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("ticket_id", "1"), 1);
    }

    @Test
    public void socialMediaButtonsOpenTheStoredPages() throws Exception {
        signIn("100001", "omar1234");
        // Runs the index job directly so the stored social links exist before entry 14 opens the
        // social screen.
        run(new IndexJob(1), IndexResponse.class);
        open(null, null, 14);
        click(R.id.facebookBtn);
        // Passing null accepts the next started activity of any class, here the browser intent for
        // the stored page.
        assertEquals(Uri.parse("https://www.facebook.com/club.example"), started(null).getData());
    }

    @Test
    public void referringAFriendSharesAndAwardsOnce() throws Exception {
        open("100002", "layla1234", 11);
        click(R.id.actionBtn);
        // The share goes through a chooser, whose EXTRA_INTENT holds the ACTION_SEND intent.
        assertEquals(Intent.ACTION_SEND, started(null).<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
        waitFor(() -> AppRecord.get("refer_friend", "").equals("1"));
        click(R.id.actionBtn);
        // The second share is taken off the queue so it does not linger. The coins reflect only
        // one award.
        started(null);
        assertEquals(35, server.byId("members", 2).get("coins").getAsInt());
    }

    @Test
    public void sharingPickedContactsTextsThemAndAwardsCoins() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Registers the provider below under the contacts authority, so the screen's query reads
        // its two rows.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        open("100002", "layla1234", 12);
        click(R.id.actionBtn);
        // Taps row 1, the second contact, to pick it. The list of picked contacts then has one
        // row.
        row(waitForList(2), 1).performClick();
        click(R.id.actionBtn);
        RecyclerView picked = waitForList(1);
        assertEquals("Nadia", ((TextView) row(picked, 0).findViewById(R.id.row_title)).getText().toString());
        click(R.id.actionBtn);
        // The text message goes to the picked contact's number, and coins and the share.contact
        // flag follow.
        assertEquals(Uri.parse("smsto:+971500000002"), started(null).getData());
        waitFor(() -> server.byId("members", 2).get("coins").getAsInt() == 25 && AppRecord.get("share.contact", "").equals("1"));
    }

    /** Two phone contacts for ContactsFragment's query. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // Selection and order are ignored. Every row holds two values, so the caller's
            // projection must have exactly two columns, or MatrixCursor.addRow throws.
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[]{"Hadi", "+971500000001"});
            cursor.addRow(new Object[]{"Nadia", "+971500000002"});
            return cursor;
        }

        /**
         * The remaining provider methods do nothing, since the screen only queries.
         */
        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    //---Helpers: launch, tap, wait----------------------------------------------------------------

    /** Opens the chat, taps send with no message, then sends two: the chat shows each last, the ticket records the two. */
    private void answerTwice(Intent chat, int ticketId) throws Exception {
        app = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        waitFor(() -> ((RecyclerView) view(R.id.recycleView)).getAdapter() != null);
        // rows is the starting count. The exact-count waits below fail if the empty send had added
        // a row.
        int rows = ((RecyclerView) view(R.id.recycleView)).getAdapter().getItemCount();
        click(R.id.send_button);
        for (String text : new String[]{"Thank you", "Any news?"}) {
            ((TextView) view(R.id.message_edit_text)).setText(text);
            click(R.id.send_button);
            // Each reply must appear as the last row, so the expected count grows by one per
            // message.
            assertEquals(text, ((TextView) row(waitForList(++rows), rows - 1).findViewById(R.id.row_title)).getText().toString());
        }
        JsonArray replies = server.byId("tickets", ticketId).getAsJsonArray("replies");
        // The chat shows one row more than the ticket has replies. For example, a chat opening
        // with 2 rows ends with 4, so the server holds 3 replies and the first new one, "Thank
        // you", is at index 1.
        assertEquals(rows - 1, replies.size());
        assertEquals("Thank you", replies.get(rows - 3).getAsJsonObject().get("message").getAsString());
    }

    /** Signs in (card given) and starts the main screen, then taps the menu entry (MenuAdapter's order; 0 home). */
    private void open(String card, String password, int menuEntry) throws Exception {
        if (card != null) signIn(card, password);
        // The main activity is built only once per test, so later calls only tap another entry.
        if (app == null) {
            app = Robolectric.buildActivity(BaseActivity.class).setup().get();
            waitFor(() -> shown() != null && shown().getView() != null);
        }
        ((ViewGroup) app.findViewById(R.id.menu_items)).getChildAt(menuEntry).performClick();
        // idle() runs only tasks already due and does not move the clock.
        idle();
    }

    private Fragment shown() {
        return app.getSupportFragmentManager().findFragmentById(R.id.contentPlaceholder);
    }

    /** A view of the shown screen (the activity's own for a screen without fragments). */
    @SuppressWarnings("unchecked")
    private <V extends View> V view(int id) {
        Fragment screen = shown();
        // Falls back to the activity's decor view while no fragment view exists, as in the chat
        // activity.
        return (V) (screen != null && screen.getView() != null ? screen.getView() : app.getWindow().getDecorView()).findViewById(id);
    }

    private void click(int id) throws Exception {
        view(id).performClick();
        idle();
    }

    /** The list of the shown screen once its adapter holds the number of rows. */
    private RecyclerView waitForList(int rows) throws Exception {
        // The count must match exactly, so a list that has not updated yet, or has too many rows,
        // keeps the wait going.
        waitFor(() -> view(R.id.recycleView) != null && ((RecyclerView) view(R.id.recycleView)).getAdapter() != null
                && ((RecyclerView) view(R.id.recycleView)).getAdapter().getItemCount() == rows);
        return view(R.id.recycleView);
    }

    private static View row(RecyclerView list, int position) {
        // The list is measured and laid out at 1080×4000 px so holders exist without a window. A
        // position lying outside that area has no holder, and the dereference throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private int pageCount() {
        // legalsContent holds the PDF fragment inside the shown screen. A missing fragment or view
        // counts as zero pages.
        Fragment pdf = shown().getChildFragmentManager().findFragmentById(R.id.legalsContent);
        return pdf == null || pdf.getView() == null ? 0 : ((PDFView) pdf.getView().findViewById(R.id.pdfView)).getPageCount();
    }

    /** The next activity started (of the class, when given), waiting for it. */
    private static Intent started(Class<? extends Activity> type) throws Exception {
        // The one-element array lets the lambda hand out the intent it took off the queue.
        Intent[] next = new Intent[1];
        // Each poll removes one intent from the queue, so started intents of other classes are
        // dropped while this waits for the wanted one.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && (type == null || next[0].getComponent() != null && next[0].getComponent().getClassName().equals(type.getName())));
        return next[0];
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (its clock too, for delayed posts) while the job and HTTP threads work, until the condition holds. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 20000; !condition.call(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Advancing 50 ms per pass runs delayed posts as well. With the 20 ms sleep, looper
            // time moves faster than real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
