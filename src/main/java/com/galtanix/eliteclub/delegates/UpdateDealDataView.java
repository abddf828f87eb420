package com.galtanix.eliteclub.delegates;

/**
 * EventBus event: the deals list switched between list and grid view.
 */
public class UpdateDealDataView {

    private boolean isList;

    public UpdateDealDataView(boolean isList) {
        this.isList = isList;
    }

    public boolean isList() {
        return isList;
    }
}
