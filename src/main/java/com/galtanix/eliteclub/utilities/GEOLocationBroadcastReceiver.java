package com.galtanix.eliteclub.utilities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galtanix.eliteclub.api.NetworkService;
import com.galtanix.eliteclub.models.general.BaseResponse;
import com.galtanix.eliteclub.models.heartbeat.LocationHeartbeatForm;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The location heartbeat: the repeating alarm the home screen sets (every 10 minutes) while its
 * location service is on fires this receiver, which sends the device's last known position to the
 * server. Nothing is sent when the service is off, no member is signed in or no position is known.
 */
public class GEOLocationBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!AppRecord.getBoolean("did_start_geo_location_service", false)) {
            return;
        }
        String token = AppRecord.get("token", "");
        if (token.equals("")) {
            return;
        }
        LocationHeartbeatForm heartbeatForm = new LocationHeartbeatForm(context);
        if (heartbeatForm.getLocation() == null) {
            return;
        }

        // The broadcast stays alive until the answer arrives.
        final PendingResult pendingResult = goAsync();
        NetworkService.getInstance().getAPI().locationHeartbeat(token, heartbeatForm).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                finish(pendingResult);
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // A missed beat is not repeated; the next alarm sends a fresh position.
                finish(pendingResult);
            }
        });
    }

    private static void finish(PendingResult pendingResult) {
        if (pendingResult != null) {
            pendingResult.finish();
        }
    }
}
