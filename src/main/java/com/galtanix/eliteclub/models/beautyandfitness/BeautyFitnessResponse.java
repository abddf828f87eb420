package com.galtanix.eliteclub.models.beautyandfitness;

import com.galtanix.eliteclub.models.general.BaseResponse;

/**
 * A page of the beauty and fitness venues list.
 * The success flag and messages come from BaseResponse.
 */
public class BeautyFitnessResponse extends BaseResponse {
    private BeautyFitnessResponseData data;

    public BeautyFitnessResponseData getData() {
        return data;
    }
}
