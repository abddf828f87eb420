package com.galtanix.eliteclub.models.generalEntityRate;

/**
 * The rating of an outlet, an attraction or an airport lounge.
 */
public class OutletEntityRateForm extends GeneralEntityRateForm {
}
