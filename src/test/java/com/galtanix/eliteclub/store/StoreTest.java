/*
 * Plays the member's path through the store list, the membership and gift-card details, checkout,
 * coin packages and the EC platform. It runs on the main activity under Robolectric and checks the
 * records the app leaves through server.byId. Each test first signs in and starts the activity
 * through start(), either directly or through open, coinsTab, eliteDetails or ecPlatform. click
 * and waitFor then move it along by running the main looper while job and HTTP threads answer in
 * real time. shown, tab and row reach the current fragment, the store list's visible page and its
 * rows. failing and delaying wrap the back end's HTTP handler until their try-with-resources block
 * closes.
 */
package com.galtanix.eliteclub.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galtanix.eliteclub.BackEndTest;
import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.jobs.LoginJob;
import com.galtanix.eliteclub.models.checkpin.add.AddResponse;
import com.galtanix.eliteclub.models.member.LoginResponse;
import com.galtanix.eliteclub.ui.inApp.BaseActivity;
import com.galtanix.eliteclub.ui.inApp.fragments.BuyCoinsFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.HomeFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.RequestProjectFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.StoreFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.WebViewFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.ecPlatform.ECPlatformDiscountFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.ecPlatform.ECPlatformFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.store.CheckoutFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.store.GongrateFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.store.StoreListFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.store.WishListFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.store.details.CoinStoreItemDetailsFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.store.details.EliteClubItemDetailsFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.store.details.GiftStoreItemDetailsFragment;
import com.galtanix.eliteclub.utilities.AppRecord;
import com.galtanix.eliteclub.utilities.LanguageDictionary;
import com.google.gson.JsonObject;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.sun.net.httpserver.HttpHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.function.Function;

/** The store, checkout and EC-platform screens (issue 9), used as the member does, against the back-end replacement. */
public class StoreTest extends BackEndTest {

    /**
     * Set only by start(); every helper that reads it, and shown() in particular, needs start() to
     * have run first.
     */
    private BaseActivity app;

    @Test
    public void storeListsTheProgramsMemberships() throws Exception {
        Fragment store = open(3, StoreFragment.class);
        RecyclerView list = find(store, R.id.data_recycler_view);
        // The adapter is set only once the programs arrive, so reading the count before this wait
        // would dereference null.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getItemCount()); // Gold, Platinum (UAE), Cedar (Lebanon)
    }

    @Test
    public void storeScreensEndTheirLoadingWhenTheServerAnswersAnError() throws Exception {
        // The three endpoints answer HTTP 500 only inside this block; closing it hands them back
        // to the normal back end.
        try (AutoCloseable failing = failing("/store/list", "/store/programs", "/coins")) {
            start();
            // Each tap replaces the screen in the content placeholder, so the wait below checks
            // the newly shown fragment rather than the previous one.
            for (int menuEntry : new int[]{4, 3, 6}) { // the store list, the store, buy coins
                click(((ViewGroup) app.findViewById(R.id.menu_items)).getChildAt(menuEntry));
                // shown() is read again on every poll because the fragment transaction may not
                // have committed yet. The resumed and view checks keep find's requireView from
                // throwing before the screen's view exists.
                waitFor(() -> shown() != null && shown().isResumed() && shown().getView() != null
                        && find(shown(), R.id.hint_layout).getVisibility() == View.VISIBLE
                        && find(shown(), R.id.loading_view).getVisibility() == View.GONE);
            }
        }
    }

    @Test
    public void homeOpensTheCoinsTabWhichTheSearchFilters() throws Exception {
        StoreListFragment store = coinsTab();
        // The pager opens on page 1, which holds the coins, and that page lists both packages.
        assertEquals(1, ((ViewPager) find(store, R.id.viewPager)).getCurrentItem());
        assertEquals(2, tab(store).getAdapter().getItemCount());
        click(find(store, R.id.searchBtn));
        ((MaterialSearchView) find(store, R.id.searchView)).setQuery("500", false);
        // Typing "500" filters the two packages down to one row.
        waitFor(() -> tab(store).getAdapter().getItemCount() == 1);
    }

    @Test
    public void aRowTheSearchReusesShowsItsNewItemsImage() throws Exception {
        // With the flag gone, both packages use the same row type, so the filtered list can rebind
        // the old 100-coins view holder to 500 coins while that holder's image request is still
        // pending.
        server.byId("store_coins", 2).remove("best"); // 500 coins: a row of the same kind as 100 coins
        try (AutoCloseable slow = delaying(2000, "/coins-100.png")) { // within the image loader's 2.5 s read timeout
            StoreListFragment store = coinsTab();
            // Row 1 being laid out means the 100-coins image request has started, and the 2000 ms
            // delay keeps it unanswered while the search runs.
            waitFor(() -> row(tab(store), 1) != null);
            click(find(store, R.id.searchBtn));
            ((MaterialSearchView) find(store, R.id.searchView)).setQuery("500", false); // 100 coins' image still loading
            waitFor(() -> tab(store).getAdapter().getItemCount() == 1 && row(tab(store), 0) != null
                    && ((ImageView) row(tab(store), 0).findViewById(R.id.imageView)).getDrawable() != null);
            // The image view is kept so the check below compares the same recycled view before and
            // after the delayed response.
            ImageView image = row(tab(store), 0).findViewById(R.id.imageView);
            Drawable fiveHundred = image.getDrawable();
            // This runs 5 s of wall clock, longer than the 2000 ms delay, while advancing the
            // looper 20 ms per pass, so the 100-coins response has time to arrive and be
            // delivered.
            for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(20))
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // the 100 coins' late image comes
            // The same drawable instance still being shown means the late image was not put on the
            // reused row.
            assertSame(fiveHundred, image.getDrawable());
        }
    }

    @Test
    public void wishListAddsAndRemovesOnTheServer() throws Exception {
        // Menu entry 4 opens the store list, whose visible page starts with the Gold membership.
        StoreListFragment store = open(4, StoreListFragment.class);
        waitFor(() -> row(tab(store), 0) != null);
        click(row(tab(store), 0).findViewById(R.id.favoriteBtn)); // Gold
        // The wishlist is matched by the text of its JSON value, so an entry is found as "elite:1"
        // anywhere in it.
        waitFor(() -> server.byId("members", 1).get("wishlist").toString().contains("elite:1"));
        click(find(store, R.id.wishListBtn));
        Fragment wishes = waitFor(WishListFragment.class);
        RecyclerView list = find(wishes, R.id.recycleView);
        waitFor(() -> row(list, 1) != null); // Gold and the seeded dining gift card
        // Row 0 is Gold again. Tapping its heart removes it, so the list drops from two rows to
        // one and the server's wishlist loses "elite:1".
        click(row(list, 0).findViewById(R.id.favoriteBtn));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertFalse(server.byId("members", 1).get("wishlist").toString().contains("elite:1"));
    }

    @Test
    public void itemDetailsShowTheMembershipAndOpenItsBenefits() throws Exception {
        // Row 0 of the memberships page is Gold.
        Fragment details = eliteDetails(0);
        assertEquals("Gold membership", ((TextView) find(details, R.id.memberShipNameNexaBoldTextView)).getText().toString());
        click(find(details, R.id.benefitsBtn));
        Fragment page = waitFor(WebViewFragment.class);
        assertEquals("Gold membership", ((TextView) find(page, R.id.screenTitleTextView)).getText().toString());
        // Only the end of the loaded address is checked, so the host and port the back end runs on
        // do not matter.
        assertTrue(shadowOf((WebView) find(page, R.id.webView)).getLastLoadedUrl().endsWith("files/gold-benefits.pdf"));
    }

    @Test
    public void pointsPayTheirShareAndTheCardRestStaysUnpaid() throws Exception {
        // Platinum has a single period, so no period has to be picked before checkout.
        Fragment details = eliteDetails(1); // Platinum, one period: chosen at once
        click(find(details, R.id.useRewardsPointsAppCompatCheckBox)); // Omar's 1200 points are worth 120.00
        click(find(details, R.id.checkoutBtn));
        Fragment checkout = waitFor(CheckoutFragment.class);
        View pay = find(checkout, R.id.checkoutBtn);
        waitFor(() -> pay.getVisibility() == View.VISIBLE);
        // 2625.00 AED is the full price. 1200 points at 10 points per 1.00 give 120.00, and
        // 2625.00 − 120.00 = 2505.00 is the card share.
        assertTrue(((TextView) find(checkout, R.id.totalTextView)).getText().toString().contains("2625.00 AED"));
        assertEquals("2505.00 AED", ((TextView) find(checkout, R.id.cashPaidNexaLightTextView)).getText().toString());
        click(pay);
        // The card step stops at a toast, and the member stays on checkout.
        assertEquals("Card payment is not available in this build", ShadowToast.getTextOfLatestToast());
        assertTrue(shown() instanceof CheckoutFragment);
        // The order is already on the server as transaction 1, in the pending state.
        assertEquals("pending", server.byId("transactions", 1).get("status").getAsString());
        assertEquals(1, server.byId("members", 1).getAsJsonArray("memberships").size()); // still Gold only
        assertEquals(1200, server.byId("members", 1).get("points").getAsInt()); // taken only when the order completes
    }

    @Test
    public void purchasesPaidWithPointsHandOverTheCoinsAndReloadTheMember() throws Exception {
        StoreListFragment store = coinsTab();
        waitFor(() -> row(tab(store), 1) != null);
        // Row 1 of the coins page is the 100-coins package.
        click(row(tab(store), 1)); // 100 coins for 210 points
        Fragment details = waitFor(CoinStoreItemDetailsFragment.class);
        click(find(details, R.id.useRewardsPointsAppCompatCheckBox));
        click(find(details, R.id.checkoutBtn));
        Fragment checkout = waitFor(CheckoutFragment.class);
        View pay = find(checkout, R.id.checkoutBtn);
        waitFor(() -> pay.getVisibility() == View.VISIBLE);
        // The whole price is paid in points, so checkout shows the points taken rather than a cash
        // amount.
        assertEquals("210 Points", ((TextView) find(checkout, R.id.pointPaidNexaLightTextView)).getText().toString());
        click(pay);
        waitFor(GongrateFragment.class);
        JsonObject omar = server.byId("members", 1);
        // 1200 − 210 = 990 points remain, and the coins count includes the 100 just bought.
        assertEquals(990, omar.get("points").getAsInt());
        assertEquals(140, omar.get("coins").getAsInt());
        TextView menuBalance = app.findViewById(R.id.menu_balance);
        // The menu balance shows both new values only after the member record is fetched again.
        waitFor(() -> menuBalance.getText().toString().contains("990") && menuBalance.getText().toString().contains("140"));
        click(((ViewGroup) app.findViewById(R.id.menu_items)).getChildAt(4)); // the store, on to its gifts
        StoreListFragment gifts = waitFor(StoreListFragment.class);
        // Page 2 is the gifts page, and showGifts waits until it exists.
        showGifts(gifts);
        waitFor(() -> row(tab(gifts), 1) != null);
        click(row(tab(gifts), 1)); // the spa gift card, AED 50 for 500 points
        Fragment gift = waitFor(GiftStoreItemDetailsFragment.class);
        // The gift details read the reloaded balance, 990, and not the 1200 held before the coins
        // purchase.
        assertEquals("990 points available", ((TextView) find(gift, R.id.rewardsPointsTextView)).getText().toString());
        click(find(gift, R.id.useRewardsPointsAppCompatCheckBox));
        click(find(gift, R.id.checkoutBtn));
        View giftPay = find(waitFor(CheckoutFragment.class), R.id.checkoutBtn);
        waitFor(() -> giftPay.getVisibility() == View.VISIBLE);
        click(giftPay);
        waitFor(GongrateFragment.class);
        click(((ViewGroup) app.findViewById(R.id.menu_items)).getChildAt(0));
        Fragment home = waitFor(HomeFragment.class);
        // 990 − 500 = 490 points after the gift card. The coins stay at 140 because the card is
        // paid in points.
        waitFor(() -> "490".equals(((TextView) find(home, R.id.points_text_view)).getText().toString()));
        assertEquals("140", ((TextView) find(home, R.id.coins_text_view)).getText().toString());
    }

    @Test
    public void rangeGiftCardTakesThePointsOffItsAmountAndChecksOut() throws Exception {
        StoreListFragment store = open(4, StoreListFragment.class);
        showGifts(store);
        waitFor(() -> row(tab(store), 1) != null);
        click(row(tab(store), 1)); // the spa gift card, AED 50 to 1000
        // This checkout is only used to create transaction 1. Back then returns to the details
        // screen to redo the order with points.
        click(find(waitFor(GiftStoreItemDetailsFragment.class), R.id.checkoutBtn)); // unticked: the card pays it all
        waitFor(() -> server.byId("transactions", 1) != null);
        // With the box unticked, the transaction carries no points.
        assertEquals(0, server.byId("transactions", 1).get("points").getAsInt());
        app.onBackPressed();
        Fragment details = waitFor(GiftStoreItemDetailsFragment.class);
        click(find(details, R.id.useRewardsPointsAppCompatCheckBox));
        // With the box ticked, 1200 points cover the card's AED 50 in full, so the discount equals
        // the price and the total falls to zero.
        assertEquals("-AED 50.00", ((TextView) find(details, R.id.discountNexaLightTextView)).getText().toString());
        assertEquals("AED 0.00", ((TextView) find(details, R.id.totalNexaBoldTextView)).getText().toString());
        click(find(details, R.id.checkoutBtn));
        View pay = find(waitFor(CheckoutFragment.class), R.id.checkoutBtn);
        waitFor(() -> pay.getVisibility() == View.VISIBLE);
        click(pay);
        waitFor(GongrateFragment.class);
        assertEquals(700, server.byId("members", 1).get("points").getAsInt()); // 1200 - 50 x 10
    }

    @Test
    public void buyCoinsListsThePackages() throws Exception {
        // Menu entry 6 opens the coin packages. Two are expected, the same two the coins tab
        // lists.
        Fragment coins = open(6, BuyCoinsFragment.class);
        RecyclerView list = find(coins, R.id.recycleView);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void ecPlatformValidatesTheMemberCodeAndFilesTheDiscount() throws Exception {
        // Both camera features are declared on the shadow package manager before any screen opens,
        // so the EC platform screens find them present when they are created.
        for (String camera : new String[]{PackageManager.FEATURE_CAMERA, PackageManager.FEATURE_CAMERA_ANY})
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(camera, true);
        Fragment platform = ecPlatform();
        String info = ((TextView) find(platform, R.id.infoTextView)).getText().toString();
        // The info text is passed as the assertion message, so a failure prints what the screen
        // actually showed.
        assertTrue(info, info.contains("15% off drinks") && info.contains("USD"));
        click(find(platform, R.id.discountBtn));
        Fragment form = waitFor(ECPlatformDiscountFragment.class);
        // 999999 matches no member, and the validation answer is shown as a toast.
        type(form, R.id.qrCodeEditText, "999999");
        click(find(form, R.id.sendBtn));
        waitFor(() -> "No member has this code".equals(ShadowToast.getTextOfLatestToast()));
        // 100002 is the second member's card code. Validating it fills the form with that member's
        // name.
        type(form, R.id.qrCodeEditText, "100002");
        click(find(form, R.id.sendBtn));
        waitFor(() -> ((TextView) find(form, R.id.membershipNameValueTextViewa)).getText().toString().startsWith("Layla"));
        type(form, R.id.numberOfGuestEditText, "2");
        type(form, R.id.checkNumberEditText, "77");
        type(form, R.id.paidAmount, "200");
        click(find(form, R.id.submitDiscountBtn));
        waitFor(() -> server.byId("discounts", 1) != null);
        // The discount is filed under the validated member, id 2, and not under the member signed
        // in on the device.
        assertEquals(2, server.byId("discounts", 1).get("member_id").getAsInt()); // Layla's, not the signed-in Omar's
        assertEquals(320, server.byId("members", 2).get("points").getAsInt()); // 300 + 200 x 0.1
        // The AddResponse event is posted from a background thread. Draining the looper afterwards
        // lets its handlers run before the stored account values are read.
        waitFor(() -> events.stream().anyMatch(AddResponse.class::isInstance));
        shadowOf(Looper.getMainLooper()).idle();
        // Both stored values of the signed-in account still hold what they held before the
        // discount was filed.
        assertEquals("1200 350", AppRecord.get("account.points", "") + " " + AppRecord.get("account.discount", "")); // Omar's own
    }

    @Test
    public void ecPlatformSaysSoWhenTheCodeCheckFailsWithNoMessage() throws Exception {
        for (String camera : new String[]{PackageManager.FEATURE_CAMERA, PackageManager.FEATURE_CAMERA_ANY})
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(camera, true);
        click(find(ecPlatform(), R.id.discountBtn));
        Fragment form = waitFor(ECPlatformDiscountFragment.class);
        type(form, R.id.qrCodeEditText, "100002");
        // Only the validate call fails, and only while the send is in flight. The wait for the
        // toast stays inside the block so the 500 reaches the app before the handler is restored.
        try (AutoCloseable failing = failing("/members/validate")) {
            click(find(form, R.id.sendBtn));
            waitFor(() -> ShadowToast.shownToastCount() > 0);
        }
        // An error answer with no body falls back to the dictionary's check-internet text.
        assertEquals(LanguageDictionary.getInstance().getText("error_check_internet"), ShadowToast.getTextOfLatestToast());
        assertTrue(shown() instanceof ECPlatformDiscountFragment);
    }

    @Test
    public void projectRequestBecomesATicket() throws Exception {
        Fragment platform = ecPlatform();
        click(find(platform, R.id.requestProjectBtn));
        Fragment request = waitFor(RequestProjectFragment.class);
        type(request, R.id.messageEditText, "A rooftop bar");
        click(find(request, R.id.submitBtn));
        // The request is expected to become ticket 3 on the server, with ticket type 7.
        waitFor(() -> server.byId("tickets", 3) != null);
        assertEquals(7, server.byId("tickets", 3).get("type_id").getAsInt());
    }

    /** Signs in as Omar, as the login screen does, and starts the app's main screen (home). */
    private void start() throws Exception {
        // Signs in with card 100001 by running the login job directly and expecting a
        // LoginResponse, so no login screen is involved.
        run(new LoginJob(1, "100001", "omar1234"), LoginResponse.class);
        // setup() takes the activity through create, start and resume, and home is then loaded
        // into the content placeholder.
        app = Robolectric.buildActivity(BaseActivity.class).setup().get();
        waitFor(HomeFragment.class);
    }

    /** Taps the menu entry (MenuAdapter's order) and returns the screen it opens. */
    private <T extends Fragment> T open(int menuEntry, Class<T> screen) throws Exception {
        start();
        // menu_items holds one child per entry, so the entry is tapped by its child index.
        click(((ViewGroup) app.findViewById(R.id.menu_items)).getChildAt(menuEntry));
        return waitFor(screen);
    }

    /** Home's points tile opens the store list on its coins tab. */
    private StoreListFragment coinsTab() throws Exception {
        start();
        click(app.findViewById(R.id.points_layout));
        StoreListFragment store = waitFor(StoreListFragment.class);
        // A tab whose list is empty would make the callers' row lookups wait in vain, so this
        // waits for at least one row.
        waitFor(() -> tab(store) != null && tab(store).getAdapter().getItemCount() > 0);
        return store;
    }

    /** Turns the store list to its gifts tab once its tabs have loaded (a later load would turn it back). */
    private static void showGifts(StoreListFragment store) throws Exception {
        ViewPager pager = find(store, R.id.viewPager);
        // A count above 2 means page index 2, the gifts page, exists.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 2);
        pager.setCurrentItem(2);
    }

    /**
     * Opens the store list and taps the membership in the given row, returning its details screen
     * once it is resumed.
     */
    private Fragment eliteDetails(int row) throws Exception {
        StoreListFragment store = open(4, StoreListFragment.class);
        waitFor(() -> row(tab(store), row) != null);
        click(row(tab(store), row));
        return waitFor(EliteClubItemDetailsFragment.class);
    }

    /** Types the pin of the Sky Lounge outlet on home and returns the EC platform it opens. */
    private Fragment ecPlatform() throws Exception {
        start();
        // Typing "4" into all four code boxes forms the outlet pin, and the EC platform screen
        // opens without a submit tap.
        for (int box : new int[]{R.id.code1EditText, R.id.code2EditText, R.id.code3EditText, R.id.code4EditText})
            ((EditText) app.findViewById(box)).setText("4");
        return waitFor(ECPlatformFragment.class);
    }

    /** Answers the calls whose path ends with one of the given ones with HTTP 500 and no body; the back end answers the rest. */
    private static AutoCloseable failing(String... calls) {
        return intercepting(calls, backEnd -> exchange -> {
            // A length of -1 tells HttpExchange that no response body follows. Closing the
            // exchange ends it with the bare 500.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
    }

    /** Lets the back end answer the calls whose path ends with one of the given ones only after the delay. */
    private static AutoCloseable delaying(long millis, String... calls) {
        return intercepting(calls, backEnd -> exchange -> {
            try {
                // The sleep runs on the HTTP server's handler thread, so only the matching
                // response is held back, while the app's main looper keeps running.
                Thread.sleep(millis);
            } catch (InterruptedException e) {
                // The interrupt flag is restored, and the request is still forwarded to the back
                // end.
                Thread.currentThread().interrupt();
            }
            backEnd.handle(exchange);
        });
    }

    /** Has the given calls answered by the answer (which may call the back end) until closed. */
    private static AutoCloseable intercepting(String[] calls, Function<HttpHandler, HttpHandler> answer) {
        // answering is handed a function from the back end's handler to a replacement handler; the
        // AutoCloseable it returns ends the replacement when closed.
        return answering(backEnd -> {
            HttpHandler answering = answer.apply(backEnd);
            return exchange -> {
                // Matching is by path suffix, so "/coins" catches every path that ends in /coins,
                // whatever comes before it, while all other paths go on to the back end.
                if (Arrays.stream(calls).anyMatch(exchange.getRequestURI().getPath()::endsWith)) answering.handle(exchange);
                else backEnd.handle(exchange);
            };
        });
    }

    private Fragment shown() {
        // Returns null until the first fragment is committed into the placeholder.
        return app.getSupportFragmentManager().findFragmentById(R.id.contentPlaceholder);
    }

    private <T extends Fragment> T waitFor(Class<T> screen) throws Exception {
        // Requiring the fragment to be resumed, and not just attached, makes sure its views are
        // created and its start-up requests have been sent.
        waitFor(() -> screen.isInstance(shown()) && shown().isResumed());
        return screen.cast(shown());
    }

    /** The list of the store list's current tab (the one page the pager resumes). */
    private static RecyclerView tab(Fragment storeList) {
        // Only the resumed child page counts, because the pager keeps neighbouring pages created
        // as well.
        for (Fragment page : storeList.getChildFragmentManager().getFragments())
            if (page.isResumed()) return (RecyclerView) page.getView();
        return null;
    }

    /** The row's view, scrolling it into the screen first (null until laid out). */
    private static View row(RecyclerView list, int position) {
        // A null list is allowed so the calls inside waitFor conditions can run before tab() finds
        // a page.
        RecyclerView.ViewHolder holder = list == null ? null : list.findViewHolderForAdapterPosition(position);
        // When the row has no holder yet, the list is scrolled to it so that a later poll, after a
        // layout pass, finds it.
        if (holder == null && list != null) list.scrollToPosition(position);
        return holder == null ? null : holder.itemView;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(Fragment fragment, int id) {
        // requireView throws if the fragment has no view yet. The unchecked cast only fails where
        // the caller uses the result as the wrong view type.
        return (T) fragment.requireView().findViewById(id);
    }

    private static void type(Fragment fragment, int id, String text) {
        ((EditText) find(fragment, id)).setText(text);
    }

    /** Taps the view, then lets the main looper run (ButterKnife takes one click per looper turn). */
    private static void click(View view) {
        view.performClick();
        // Advancing the looper 50 ms after each tap lets posted handlers, and the click debounce,
        // run before the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Runs the main looper while the job and HTTP threads work, until the condition holds. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // The condition is tested before any idling, so a condition that already holds returns at
        // once. After 20 s of wall clock the wait fails the test with "timed out".
        for (long end = System.currentTimeMillis() + 20000; !condition.call(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Each pass advances the looper clock by 20 ms and then sleeps 20 ms of real time, so
            // looper time and background threads move forward together.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
