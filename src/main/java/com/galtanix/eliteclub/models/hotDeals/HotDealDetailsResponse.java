package com.galtanix.eliteclub.models.hotDeals;

import com.galtanix.eliteclub.models.general.BaseResponse;

/**
 * The answer to a details request: the HotDealDetails.
 * The success flag and messages come from BaseResponse.
 */
public class HotDealDetailsResponse extends BaseResponse {
    private HotDealDetails data;

    public HotDealDetails getData() {
        return data;
    }
}
