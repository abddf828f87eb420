package com.galtanix.eliteclub.models.generalEntityRate;

/**
 * The rating of a beauty or fitness venue.
 */
public class BeautyEntityRateForm extends GeneralEntityRateForm {
}
