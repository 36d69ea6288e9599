package com.seatgeek.placesautocomplete.history;

/**
 * Stand-in for the places autocomplete library's history manager, which is not available to this
 * build. The app only names the type.
 */
public interface AutocompleteHistoryManager {
}
