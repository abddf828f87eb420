package com.galtanix.eliteclub.jobs;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.galtanix.eliteclub.api.NetworkService;
import com.galtanix.eliteclub.delegates.MemberShipUpdate;
import com.galtanix.eliteclub.delegates.UpdateMenuEvent;
import com.galtanix.eliteclub.jobs.base.BaseJob;
import com.galtanix.eliteclub.models.store.AddMembershipResponse;
import com.galtanix.eliteclub.payfort.PayFortData;
import com.galtanix.eliteclub.utilities.AppRecord;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * Adds a membership the member has paid for (through PayFort) to the account. The server checks
 * the payment by its identifiers. On success the member, memberships and programs are reloaded
 * (membership type, cards, expiry) and the home screen and menu are told. Posts the
 * AddMembershipResponse; an empty one on failure.
 */
public class AddMembershipJob extends BaseJob {

    String membershipId;
    PayFortData payFortData;

    public AddMembershipJob(int priority, String membershipId, PayFortData payFortData) {
        super(new Params(priority).requireNetwork().groupBy("AddMembershipJob").singleInstanceBy("AddMembershipJob"));
        this.membershipId = membershipId;
        this.payFortData = payFortData != null ? payFortData : new PayFortData();
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Response<AddMembershipResponse> response = NetworkService.getInstance().getAPI().addMembership(
                AppRecord.get("token", ""),
                AppRecord.get("language.code", "EN"),
                membershipId,
                payFortData.fortId,
                payFortData.merchantReference,
                payFortData.merchant_extra1,
                payFortData.amount,
                payFortData.currency).execute();

        if (response.code() == 200 && response.body() != null) {
            if (response.body().isSuccess() && response.body().getCode() == 200) {
                reloadMember();
            }
            EventBus.getDefault().post(response.body());
        } else {
            AddMembershipResponse error = readErrorBody(response, AddMembershipResponse.class);
            EventBus.getDefault().post(error != null ? error : new AddMembershipResponse());
        }
    }

    /**
     * Reloads the member (points, coins, membership, cards, expiry) and programs after a purchase
     * and tells the home screen and menu. The payment is spent by now, so a failed reload must not
     * send the request again: the next login or start-up reloads the member anyway.
     */
    public static void reloadMember() {
        try {
            if (FacebookLoginJob.storeMember()) {
                FacebookLoginJob.storePrograms();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        EventBus.getDefault().post(new MemberShipUpdate());
        EventBus.getDefault().post(new UpdateMenuEvent());
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        EventBus.getDefault().post(new AddMembershipResponse());
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return shouldRetry(throwable) ? RetryConstraint.createExponentialBackoff(runCount, 1000) : RetryConstraint.CANCEL;
    }

    @Override
    protected int getRetryLimit() {
        return 2;
    }
}
