package com.galtanix.eliteclub.models.checkpin;

/**
 * What a pin names: a hotel or an outlet (the other is null), and the currencies its bill can be
 * entered in.
 */
public class CheckpinResponseData {

    private CheckpinResponseDataHotel hotel;
    private CheckpinResponseDataOutlet outlet;
    private CheckpinResponseDataCurrency[] currency = new CheckpinResponseDataCurrency[0];

    public CheckpinResponseDataHotel getHotel() {
        return hotel;
    }

    public void setHotel(CheckpinResponseDataHotel hotel) {
        this.hotel = hotel;
    }

    public CheckpinResponseDataOutlet getOutlet() {
        return outlet;
    }

    public void setOutlet(CheckpinResponseDataOutlet outlet) {
        this.outlet = outlet;
    }

    public CheckpinResponseDataCurrency[] getCurrency() {
        return currency;
    }

    public void setCurrency(CheckpinResponseDataCurrency[] currency) {
        this.currency = currency;
    }
}
