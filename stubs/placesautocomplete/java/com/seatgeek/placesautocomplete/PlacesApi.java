package com.seatgeek.placesautocomplete;

/**
 * Stand-in for the places autocomplete library's API client, which is not available to this
 * build. The app only names the type.
 */
public class PlacesApi {
}
