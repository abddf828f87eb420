package com.galtanix.eliteclub.models.restaurants.booking;

/**
 * The answer to a booking (restaurant, outlet, beauty, attraction, airport or event). The booking
 * screens judge success by the HTTP status and show messages[0] otherwise.
 */
public class BookingResponse {
    private boolean successful;
    private String[] messages;

    public boolean isSuccessful() {
        return successful;
    }

    public String[] getMessages() {
        return messages;
    }
}
