package com.seatgeek.placesautocomplete;

import android.content.Context;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.util.AttributeSet;

/**
 * Stand-in for the places autocomplete library's text view, which is not available to this
 * build. It is a plain text field for typing a place; no suggestions are looked up.
 */
public class PlacesAutocompleteTextView extends AppCompatAutoCompleteTextView {

    public PlacesAutocompleteTextView(Context context) {
        super(context);
    }

    public PlacesAutocompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlacesAutocompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
