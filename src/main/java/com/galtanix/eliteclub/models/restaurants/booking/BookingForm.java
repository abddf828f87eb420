package com.galtanix.eliteclub.models.restaurants.booking;

/**
 * Body of a table booking at a restaurant. Values are strings: the restaurant id, the reservation
 * date as the booking screen formats it, the arrival time as "H:m", the numbers of adults and
 * kids, and free notes.
 */
public class BookingForm {
    private String restaurantId;
    private String reservationDate;
    private String arrivalTime;
    private String adults;
    private String kids;
    private String notes;

    public String getRestaurantId() {
        return restaurantId;
    }

    public void setRestaurantId(String restaurantId) {
        this.restaurantId = restaurantId;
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
