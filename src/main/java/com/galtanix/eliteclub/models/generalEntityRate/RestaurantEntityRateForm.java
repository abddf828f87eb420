package com.galtanix.eliteclub.models.generalEntityRate;

/**
 * The rating of a restaurant.
 */
public class RestaurantEntityRateForm extends GeneralEntityRateForm {
}
