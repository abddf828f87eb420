/*
 * The constructor chosen decides the request. Without a form, the run uploads the file at
 * photo.path as multipart. With a form, it sends the JSON built at construction. Both paths share
 * one response handling: on success it posts UpdateMenuEvent and then the UpdateResponse;
 * otherwise it posts the parsed error body or an empty response.
 */
package com.galtanix.eliteclub.jobs;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.galtanix.eliteclub.api.NetworkService;
import com.galtanix.eliteclub.delegates.UpdateMenuEvent;
import com.galtanix.eliteclub.jobs.base.BaseJob;
import com.galtanix.eliteclub.models.profile.update.UpdateResponse;
import com.galtanix.eliteclub.utilities.AppRecord;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * Saves the profile. Without a request it uploads the photo the member picked (the local file at
 * AppRecord "photo.path"); with one it sends the profile form (ProfileFragment.JsonRequest: lang,
 * the profile field map, preferences and moreinfo). Posts the UpdateResponse; an empty one on
 * failure.
 */
public class UpdateProfileJob extends BaseJob {

    /** The profile form as JSON, taken when the job is made; null for a photo upload. */
    JsonObject body;

    public UpdateProfileJob(int priority) {
        // There is no single-instance id here, so several updates can queue. The shared group runs
        // them one at a time.
        super(new Params(priority).requireNetwork().groupBy("UpdateProfileJob"));
    }

    public UpdateProfileJob(int priority, Object jsonRequest) {
        super(new Params(priority).requireNetwork().groupBy("UpdateProfileJob"));
        // Gson turns the request into a tree once, at construction. A null or non-object request
        // becomes an empty JsonObject, so body is non-null and the form path still runs, sending
        // {}.
        JsonElement tree = new Gson().toJsonTree(jsonRequest);
        this.body = tree.isJsonObject() ? tree.getAsJsonObject() : new JsonObject();
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Response<UpdateResponse> response;

        if (body == null) {
            File photo = new File(AppRecord.get("photo.path", ""));
            // A path that is not an existing regular file posts an empty response and returns
            // without any request or retry.
            if (!photo.isFile()) {
                EventBus.getDefault().post(new UpdateResponse());
                return;
            }
            MultipartBody multipartBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("lang", AppRecord.get("language.code", "EN"))
                    .addFormDataPart("photo", photo.getName(), RequestBody.create(MediaType.parse("image/*"), photo))
                    .build();
            response = NetworkService.getInstance().getAPI().updateProfilePhoto(AppRecord.get("token", ""), multipartBody).execute();
        } else {
            response = NetworkService.getInstance().getAPI().updateProfile(AppRecord.get("token", ""), body).execute();
        }

        if (response.code() == 200 && response.body() != null) {
            // The stored values are taken from the request that was sent, not from the server's
            // answer. The check on body keeps a photo upload away from storeProfileValue, which
            // reads body.
            if (response.body().getSuccess() && body != null) {
                // The menu and home screen show the stored name.
                storeProfileValue("first_name", "first.name");
                storeProfileValue("last_name", "last.name");
                storeProfileValue("email", "account.email");
            }
            if (response.body().getSuccess()) {
                // UpdateMenuEvent is posted before the UpdateResponse, for photo and form saves
                // alike.
                EventBus.getDefault().post(new UpdateMenuEvent());
            }
            EventBus.getDefault().post(response.body());
        } else {
            UpdateResponse error = readErrorBody(response, UpdateResponse.class);
            EventBus.getDefault().post(error != null ? error : new UpdateResponse());
        }
    }

    /**
     * Copies one field from the sent profile map into an AppRecord key. Missing or JSON-null
     * fields are skipped. A profile that is not an object, or a value that is not a primitive,
     * throws inside the try and is only printed. Example: profile {first_name: "abc", email: null}
     * stores first.name = "abc" and leaves account.email and last.name unchanged.
     */
    private void storeProfileValue(String field, String key) {
        try {
            JsonObject profile = body.getAsJsonObject("profile");
            if (profile != null && profile.has(field) && !profile.get(field).isJsonNull()) {
                AppRecord.put(key, profile.get(field).getAsString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        // A subscriber still gets an UpdateResponse when every allowed run threw.
        EventBus.getDefault().post(new UpdateResponse());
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
