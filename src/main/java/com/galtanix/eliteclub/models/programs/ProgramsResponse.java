package com.galtanix.eliteclub.models.programs;

/**
 * The programs call: the member's memberships and the programs with their countries.
 */
public class ProgramsResponse {

    private int code;
    private ProgramsResponseData data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ProgramsResponseData getData() {
        return data;
    }

    public void setData(ProgramsResponseData data) {
        this.data = data;
    }
}
