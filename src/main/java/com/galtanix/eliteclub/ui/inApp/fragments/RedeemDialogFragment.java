/*
 * Builds a code-entry dialog whose hint, input rules, message and title depend on type and item,
 * and checks the code before sending the matching API call. A successful answer saves any coins it
 * carries, posts RedeemVoucherSucceeded for vouchers, shows a message and closes the dialog. Any
 * other outcome only shows a message and leaves the dialog open for another try. saveCoins and
 * firstMessage are public and static, usable without an instance.
 */
package com.galtanix.eliteclub.ui.inApp.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.galtanix.eliteclub.api.ApiService;
import com.galtanix.eliteclub.api.NetworkService;
import com.galtanix.eliteclub.delegates.PointsUpdatedEvent;
import com.galtanix.eliteclub.delegates.RedeemVoucherSucceeded;
import com.galtanix.eliteclub.models.general.BaseResponse;
import com.galtanix.eliteclub.models.general.CoinsMessageResponse;
import com.galtanix.eliteclub.models.hotDeals.HotDealDetails;
import com.galtanix.eliteclub.models.vouchers.RequestedCertificate;
import com.galtanix.eliteclub.utilities.AppRecord;
import com.galtanix.eliteclub.utilities.LanguageDictionary;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks for a code and redeems with it: the outlet's pin for a booked hot deal (type 4) or an
 * approved voucher request (type 101), a promo code (type 100). DealInstantBookingDialogFragment
 * books an instant deal the same way (type INSTANT_DEAL).
 */
public class RedeemDialogFragment extends DialogFragment {

    public static final int HOT_DEAL = 4;
    public static final int INSTANT_DEAL = 5;
    public static final int PROMO_CODE = 100;
    public static final int VOUCHER = 101;

    /**
     * A HotDealDetails for hot and instant deals, a RequestedCertificate for vouchers, and unused
     * for promo codes; redeem casts it according to type.
     */
    private Object item;
    private int type;

    /**
     * Creates the dialog without an item, for promo codes, where nothing is cast.
     */
    public static RedeemDialogFragment newInstance(int type) {
        return newInstance(null, type);
    }

    public static RedeemDialogFragment newInstance(Object item, int type) {
        RedeemDialogFragment fragment = new RedeemDialogFragment();
        fragment.setItem(item, type);
        return fragment;
    }

    protected void setItem(Object item, int type) {
        this.item = item;
        this.type = type;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LanguageDictionary dictionary = LanguageDictionary.getInstance();
        final EditText codeEditText = new EditText(requireActivity());
        if (type == PROMO_CODE) {
            codeEditText.setHint(dictionary.getText("voucher_code_hint"));
        } else {
            codeEditText.setHint(dictionary.getText("outlet_code_hint"));
            // Non-promo codes are numeric pins of at most four digits; redeem further requires
            // exactly four.
            codeEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            codeEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        }
        String message = dictionary.getText(type == PROMO_CODE ? "enter_promo_code"
                : type == VOUCHER ? "enter_pin_code_redeem_certificate" : "enter_outlet_code");
        // Uses a hot deal's name as the title when the item is one; otherwise the title is the
        // translated REDEEM text.
        String title = item instanceof HotDealDetails ? ((HotDealDetails) item).getName() : dictionary.getText("REDEEM");
        final AlertDialog dialog = new AlertDialog.Builder(requireActivity())
                .setTitle(title)
                .setMessage(message)
                .setView(codeEditText)
                .setPositiveButton(dictionary.getText("redeem-submit"), null)
                .setNegativeButton(dictionary.getText("cancel"), null)
                .create();
        // the dialog stays open until the code is accepted
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // Replaced after show because the button exists only then; unlike the default
                // listener an AlertDialog button gets, this one does not dismiss.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        redeem(codeEditText.getText().toString().trim());
                    }
                });
            }
        });
        return dialog;
    }

    private void redeem(String code) {
        // For example, a hot-deal pin "12" is rejected here, "1234" is sent, and any non-empty
        // promo code such as "ABC" is sent.
        if (code.length() == 0 || (type != PROMO_CODE && code.length() != 4)) {
            Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("please_fill_all_data"), Toast.LENGTH_SHORT).show();
            return;
        }
        ApiService api = NetworkService.getInstance().getAPI();
        String token = AppRecord.get("token", "");
        switch (type) {
            case VOUCHER:
                send(api.redeemCertificate(token, ((RequestedCertificate) item).getRequestId(), code));
                break;
            case PROMO_CODE:
                send(api.redeemPromoCode(token, code));
                break;
            case INSTANT_DEAL:
                send(api.bookInstantHotDeal(token, ((HotDealDetails) item).getId() + "", code));
                break;
            // HOT_DEAL and any type not listed above redeem a hot deal; the item id is sent as a
            // string.
            default:
                send(api.redeemHotDeal(token, ((HotDealDetails) item).getId() + "", code));
                break;
        }
    }

    private <T extends BaseResponse> void send(Call<T> call) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                T body = response.body();
                // Success needs all three: an HTTP 2xx status, a parsed body and the server's own
                // success flag.
                boolean done = response.isSuccessful() && body != null && body.isProcessSuccessful();
                if (done) {
                    // Coins and the voucher event are handled even if the dialog has closed in the
                    // meantime; only the toast and dismiss below need it attached.
                    saveCoins(body);
                    if (type == VOUCHER)
                        EventBus.getDefault().post(new RedeemVoucherSucceeded());
                }
                String message = firstMessage(body);
                if (isAdded()) {
                    // The server's first message wins; without one, the translated success or
                    // try-again text is shown according to the outcome.
                    Toast.makeText(getActivity(), message != null ? message
                            : LanguageDictionary.getInstance().getText(done ? "success" : "no_complete_try_again"), Toast.LENGTH_SHORT).show();
                    if (done)
                        dismiss();
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // A network error keeps the dialog open with the typed code, so the member can
                // submit again.
                if (isAdded())
                    Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("error_check_internet"), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Keeps the coins balance an answer carries and tells the screens showing it. */
    public static void saveCoins(BaseResponse response) {
        // Only a CoinsMessageResponse with a non-null coins value changes the stored balance and
        // posts PointsUpdatedEvent; any other answer is ignored.
        if (response instanceof CoinsMessageResponse && ((CoinsMessageResponse) response).getCoins() != null) {
            AppRecord.put("account.cons", ((CoinsMessageResponse) response).getCoins());
            EventBus.getDefault().post(new PointsUpdatedEvent());
        }
    }

    /**
     * Returns null for a null answer, a null message list or an empty one; otherwise it returns
     * the first message.
     */
    public static String firstMessage(BaseResponse response) {
        return response != null && response.getMessages() != null && response.getMessages().size() > 0 ? response.getMessages().get(0) : null;
    }
}
