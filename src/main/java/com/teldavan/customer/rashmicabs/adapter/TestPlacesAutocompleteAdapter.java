/*
 * Plugs a custom row view into the seatgeek places autocomplete adapter: newView inflates
 * places_autocomplete_item and bindView puts the place's description into it. The api, result type
 * and history given to the constructor are passed straight to the base class.
 */
package com.teldavan.customer.rashmicabs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldavan.customer.rashmicabs.R;
import com.seatgeek.placesautocomplete.PlacesApi;
import com.seatgeek.placesautocomplete.adapter.AbstractPlacesAutocompleteAdapter;
import com.seatgeek.placesautocomplete.history.AutocompleteHistoryManager;
import com.seatgeek.placesautocomplete.model.AutocompleteResultType;
import com.seatgeek.placesautocomplete.model.Place;

public class TestPlacesAutocompleteAdapter extends AbstractPlacesAutocompleteAdapter {
    public TestPlacesAutocompleteAdapter(Context context, PlacesApi api, AutocompleteResultType type, AutocompleteHistoryManager history) {
        super(context, api, type, history);
    }

    @Override
    protected View newView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext())
                .inflate(R.layout.places_autocomplete_item, parent, false);
    }

    /**
     * Casts the inflated root straight to TextView, so the layout's root must be a TextView or
     * binding throws ClassCastException.
     */
    @Override
    protected void bindView(View view, Place place) {
        ((TextView) view).setText(place.description);
    }
}
