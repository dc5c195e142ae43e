/*
 * Gives a fixed, alphabetical list of state names, with FCT placed among them.
 */
package com.daldevex.data.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChoiceLists {

    private static final String[] STATES = {"Abia", "Adamawa", "Akwa Ibom", "Anambra", "Bauchi", "Bayelsa",
        "Benue", "Borno", "Cross River", "Delta", "Ebonyi", "Edo", "Ekiti", "Enugu", "FCT", "Gombe", "Imo",
        "Jigawa", "Kaduna", "Kano", "Katsina", "Kebbi", "Kogi", "Kwara", "Lagos", "Nasarawa", "Niger", "Ogun",
        "Ondo", "Osun", "Oyo", "Plateau", "Rivers", "Sokoto", "Taraba", "Yobe", "Zamfara"};

    /** The Nigerian states and the FCT. */
    public static List<String> getStateList2() {
        // Each call returns a new ArrayList, so callers may add or remove items without changing
        // STATES.
        return new ArrayList<String>(Arrays.asList(STATES));
    }
}
