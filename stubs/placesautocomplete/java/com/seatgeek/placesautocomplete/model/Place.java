package com.seatgeek.placesautocomplete.model;

/**
 * Stand-in for the places autocomplete library's place model, which is not available to this
 * build. Only the description the app shows is kept.
 */
public class Place {

    public String description;
}
