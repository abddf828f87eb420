package com.galtanix.eliteclub.models.store.buy.confirm;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of a store purchase confirmation: code 200 when done, otherwise errors says why.
 */
public class ConfirmResponse {

    private int code;
    private List<String> errors = new ArrayList<>();

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<String> getErrors() {
        return errors;
    }

    public void setErrors(List<String> errors) {
        this.errors = errors;
    }
}
