/*
 * Groups the two lists the programs call returns: the member's memberships and the available
 * programs, each program carrying its own countries. Both lists are plain fields and stay null
 * until set.
 */
package com.galtanix.eliteclub.models.programs;

import java.util.List;

/**
 * Memberships and programs of the programs call.
 */
public class ProgramsResponseData {

    private List<ProgramsResponseDataMembership> membership;
    private List<ProgramsResponseDataPrograms> programs;

    public List<ProgramsResponseDataMembership> getMembership() {
        return membership;
    }

    public void setMembership(List<ProgramsResponseDataMembership> membership) {
        this.membership = membership;
    }

    public List<ProgramsResponseDataPrograms> getPrograms() {
        return programs;
    }

    public void setPrograms(List<ProgramsResponseDataPrograms> programs) {
        this.programs = programs;
    }
}
