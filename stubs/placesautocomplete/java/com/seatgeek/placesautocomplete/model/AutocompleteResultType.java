package com.seatgeek.placesautocomplete.model;

/**
 * Stand-in for the places autocomplete library's result type, which is not available to this
 * build. The app only names the type.
 */
public enum AutocompleteResultType {
}
