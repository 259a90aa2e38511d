/*
 * Lists forms of address. Every constant uses the no-argument constructor, so toString gives the
 * constant name, and valueList returns all names in declaration order.
 */
package com.syrabex.entity;

import java.util.ArrayList;
import java.util.List;

public enum Civilite {


    monsieur,
    madame,
    mademoiselle,
    maitre,
    docteur,
    professeur,
    majeste,
    excellence;

    /**
     * Null for every constant declared here, so toString falls back to name().
     */
    private String toString;

    Civilite(String aStringKey) {
        toString = aStringKey;
    }

    Civilite() {
    }

    @Override
    public String toString() {
        return toString != null ? toString : super.toString();
    }

    public List<String> valueList() {
        List<String> list = new ArrayList<>();
        for (Civilite e : Civilite.values()) {
            list.add(e.name());
        }
        return list;
    }
}
