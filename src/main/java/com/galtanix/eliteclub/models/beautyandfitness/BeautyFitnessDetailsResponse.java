package com.galtanix.eliteclub.models.beautyandfitness;

import com.galtanix.eliteclub.models.general.BaseResponse;

/**
 * The answer to a details request: the BeautyFitnessDetails.
 * The success flag and messages come from BaseResponse.
 */
public class BeautyFitnessDetailsResponse extends BaseResponse {
    private BeautyFitnessDetails data;

    public BeautyFitnessDetails getData() {
        return data;
    }
}
