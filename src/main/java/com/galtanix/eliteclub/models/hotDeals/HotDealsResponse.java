package com.galtanix.eliteclub.models.hotDeals;

import com.galtanix.eliteclub.models.general.BaseResponse;

/**
 * A page of the hot deals list.
 * The success flag and messages come from BaseResponse.
 */
public class HotDealsResponse extends BaseResponse {
    private HotDealsResponseData data;

    public HotDealsResponseData getData() {
        return data;
    }
}
