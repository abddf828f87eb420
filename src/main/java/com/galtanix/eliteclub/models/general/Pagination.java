package com.galtanix.eliteclub.models.general;

/**
 * The page a list response holds: its number, the last page, the page size and the total count.
 */
public class Pagination {
    private int currentPage;
    private int lastPage;
    private int perPage;
    private int total;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getLastPage() {
        return lastPage;
    }

    public int getPerPage() {
        return perPage;
    }

    public int getTotal() {
        return total;
    }
}
