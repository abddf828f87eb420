package com.galtanix.eliteclub.models.outlets;

/**
 * Body of a booking at an outlet, beauty or fitness venue, attraction or airport lounge (outletId)
 * or at an event (eventId). Values are strings: the reservation date as the booking screen formats
 * it, the arrival time as "H:m", the numbers of adults and kids, and free notes.
 */
public class OutletBookingForm {
    private String outletId;
    private String eventId;
    private String reservationDate;
    private String arrivalTime;
    private String adults;
    private String kids;
    private String notes;

    public String getOutletId() {
        return outletId;
    }

    public void setOutletId(String outletId) {
        this.outletId = outletId;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getReservationDate() {
        return reservationDate;
    }

    public void setReservationDate(String reservationDate) {
        this.reservationDate = reservationDate;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public String getAdults() {
        return adults;
    }

    public void setAdults(String adults) {
        this.adults = adults;
    }

    public String getKids() {
        return kids;
    }

    public void setKids(String kids) {
        this.kids = kids;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}
