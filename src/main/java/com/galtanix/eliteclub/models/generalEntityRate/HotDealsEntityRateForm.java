package com.galtanix.eliteclub.models.generalEntityRate;

/**
 * The rating of a hot deal.
 */
public class HotDealsEntityRateForm extends GeneralEntityRateForm {
}
