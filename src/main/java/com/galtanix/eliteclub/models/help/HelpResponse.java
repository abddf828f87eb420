package com.galtanix.eliteclub.models.help;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the help call, posted by HelpJob. The list is shown when code is 200 and success is
 * true; an empty instance (code 0) reports a failed call.
 */
public class HelpResponse {

    private int code;
    private boolean success;
    private List<HelpResponseData> data = new ArrayList<>();

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<HelpResponseData> getData() {
        return data;
    }

    public void setData(List<HelpResponseData> data) {
        this.data = data;
    }
}
