/*
 * Awards coins to the member for a completed action of the given type, as a queued job that needs
 * the network. Each run calls the add-coins endpoint once with session and locale values from
 * AppRecord. On an HTTP 200 it records the action as done, stores the new coin balance and posts
 * three refresh events over EventBus.
 */
package com.galtanix.eliteclub.jobs;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.galtanix.eliteclub.api.NetworkService;
import com.galtanix.eliteclub.delegates.MemberShipUpdate;
import com.galtanix.eliteclub.delegates.PointsUpdatedEvent;
import com.galtanix.eliteclub.delegates.UpdateMenuEvent;
import com.galtanix.eliteclub.jobs.base.BaseJob;
import com.galtanix.eliteclub.models.coins.AddCoinsResponse;
import com.galtanix.eliteclub.utilities.AppRecord;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class AddCoinsJob extends BaseJob {
    /**
     * Action key sent to the server; on success it also picks which done flag is set.
     */
    String type;

    public AddCoinsJob(int priority,String type) {
        // The single-instance id carries the type, so a waiting award of one type drops only a
        // repeat of that type, not an award of another.
        super(new Params(priority).requireNetwork().groupBy("AddCoinsJob").singleInstanceBy("AddCoinsJob" + type));
        this.type = type;

    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // execute() blocks on the job thread, and AppRecord is read here rather than when the job
        // is queued, so each retry picks up the current token and ids.
        Response<AddCoinsResponse> response = NetworkService.getInstance()
                .getAPI()
                .addCoins(AppRecord.get("token", ""),
                        AppRecord.get("language.code", "EN"),
                        AppRecord.get("program.id", ""),
                        AppRecord.get("country.id",""),
                        AppRecord.get("member.ship.id",""),
                        type).execute();

        // Retrofit returns non-2xx replies without throwing, so any other status ends the job with
        // no retry and no event.
        if (response.code() == 200 ){
            // Mark the rewarded action as done so it is not granted again
            switch (type){
                case "facebook-invite":AppRecord.put("facebook_invite","1");break;
                case "share_contacts":AppRecord.put("share.contact","1");break;
                case "refer-friend":AppRecord.put("refer_friend","1");break;
            }
            // Overwrites the stored balance with the server's figure, kept as a string under
            // account.cons.
            AppRecord.put("account.cons",""+response.body().getData().getCoins());
            EventBus.getDefault().post(new MemberShipUpdate() );
            EventBus.getDefault().post(new UpdateMenuEvent() );
            EventBus.getDefault().post(new PointsUpdatedEvent() );


        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        if (shouldRetry(throwable)) {
            // The delay starts at 1000 ms and grows with each run, up to the retry limit below.
            return RetryConstraint.createExponentialBackoff(runCount, 1000);
        } else {
            return RetryConstraint.CANCEL;
        }
    }

    @Override
    protected int getRetryLimit() {
        return 5;
    }

}
