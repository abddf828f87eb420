package com.galtanix.eliteclub.models.attractions;

import com.galtanix.eliteclub.models.general.BaseResponse;

/**
 * The answer to a details request: the AttractionDetails.
 * The success flag and messages come from BaseResponse.
 */
public class AttractionDetailsResponse extends BaseResponse {
    private AttractionDetails data;

    public AttractionDetails getData() {
        return data;
    }
}
