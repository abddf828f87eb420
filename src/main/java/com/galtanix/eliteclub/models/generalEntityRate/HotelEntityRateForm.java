package com.galtanix.eliteclub.models.generalEntityRate;

/**
 * The rating of a hotel.
 */
public class HotelEntityRateForm extends GeneralEntityRateForm {
}
