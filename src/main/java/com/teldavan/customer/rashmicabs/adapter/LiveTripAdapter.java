/*
 * Shows a list of livetripdata bookings in a RecyclerView and opens a booking's details when a row
 * is tapped. onBindViewHolder fills each row's text views from the trip at that position and maps
 * the status code to a label and colour. Each MyViewHolder looks up its views once and installs a
 * click listener that copies the tapped trip's fields into a Bundle and asks the ActivityDashBoard
 * to show FragmentLiveTripBookingDetails with it. The list passed in is used as is, so the adapter
 * reflects later changes to it only after being notified.
 */
package com.teldavan.customer.rashmicabs.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldavan.customer.rashmicabs.ActivityDashBoard;
import com.teldavan.customer.rashmicabs.R;
import com.teldavan.customer.rashmicabs.Vo.livetripdata;
import com.teldavan.customer.rashmicabs.fragments.FragmentLiveTripBookingDetails;

import java.util.ArrayList;

public class LiveTripAdapter extends RecyclerView.Adapter<LiveTripAdapter.MyViewHolder> {

    private ArrayList<livetripdata> tripList;
    private Context context;

    TextView tvbookingid,tvcity,tvpackage,tvcar,tvcarcat,tvstatus,tvmonth,tvdate,tvday,tvtime;
    TextView tvbookingdate;
    private LiveTripAdapterListener listener;
    private ActivityDashBoard mActivityDashBoard;

    public LiveTripAdapter(Context context, ArrayList<livetripdata> tripList,LiveTripAdapterListener listener,ActivityDashBoard mActivityDashBoard) {
        this.mActivityDashBoard=mActivityDashBoard;
        this.context = context;
        this.tripList = tripList;
        this.listener =listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row proper layout params
        // while leaving attachment to the RecyclerView.
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.livetripadapter, parent, false);
        return new MyViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        livetripdata trip = tripList.get(position);

        // Builds labelled text, for example refid 123 gives "BKID: 123" and cities A and B give "A
        // - B".
        holder.tvbookingid.setText("BKID: "+trip.getRefid());
        holder.tvcity.setText(trip.getFromcity()+" - "+trip.getTocity() );
        holder.tvpackage.setText("Package: "+ trip.getPackagename());
        holder.tvcar.setText("Car: "+trip.getVehcat());

        // Only the four-letter text "null" is treated as a missing vehicle and shown as
        // (Vehicle:NA); any other name is wrapped in parentheses.
        if(trip.getVehname().equals("null")){
            holder.tvcarcat.setText("(Vehicle:NA)");
        }else{
            holder.tvcarcat.setText("("+trip.getVehname()+")");
        }

        holder.tvmonth.setText(trip.getMonth());
        holder.tvdate.setText(trip.getDate());
        holder.tvday.setText(trip.getDay());
        holder.tvtime.setText(trip.getTime());
        // Status codes "0", "1" and "2" map to Requested, Accepted and Cancelled with their
        // colours; any other value sets neither the text nor the colour here.
        if(trip.getStatus().equals("0")){
            holder.tvstatus.setText("Requested");
            holder.tvstatus.setBackgroundColor(context.getResources().getColor(R.color.status_pending));
        }else if(trip.getStatus().equals("1")){
            holder.tvstatus.setText("Accepted");
            holder.tvstatus.setBackgroundColor(context.getResources().getColor(R.color.status_completed));

        }else if(trip.getStatus().equals("2")){
            holder.tvstatus.setText("Cancelled");
            holder.tvstatus.setBackgroundColor(context.getResources().getColor(R.color.status_cancelled));

        }
    }

    @Override
    public int getItemCount() {
        return tripList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder  {

        TextView tvbookingid,tvcity,tvpackage,tvcar,tvcarcat,tvstatus,tvmonth,tvdate,tvday,tvtime;
        public MyViewHolder(View view) {
            super(view);
            // Views are looked up once per holder, so binding a recycled row needs no further
            // searches.
            tvbookingid= view.findViewById(R.id.tvbookingid);
            tvcity= view.findViewById(R.id.tvcity);
            tvpackage = view.findViewById(R.id.tvpackage);
            tvcar = view.findViewById(R.id.tvcar);
            tvcarcat = view.findViewById(R.id.tvcarcat);
            tvstatus = view.findViewById(R.id.tvstatus);
            tvmonth = view.findViewById(R.id.tvmonth);
            tvdate = view.findViewById(R.id.tvdate);
            tvday = view.findViewById(R.id.tvday);
            tvtime = view.findViewById(R.id.tvtime);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                Log.e("----callll-----","----");

                // The position is read at tap time, so the trip matches whatever row this holder
                // currently shows rather than the row it was created for.
                livetripdata trip = tripList.get(getAdapterPosition());
                    // The details are handed over through these fifteen string keys, with triptype
                    // fixed to LiveTrip; the key names are the only link between this data and
                    // whatever reads the bundle.
                    Bundle bundle=new Bundle();
                    bundle.putString("id", trip.getId());
                    bundle.putString("bookingno", trip.getRefid());
                    bundle.putString("triptype", "LiveTrip");
                    bundle.putString("pickupdatetime",trip.getPickupdate());
                    bundle.putString("dropdatetime", trip.getDropdate());
                    bundle.putString("status",trip.getStatus());

                    bundle.putString("pickup", trip.getFromcity());
                    bundle.putString("drop", trip.getTocity());
                    bundle.putString("vehcat", trip.getVehcat());
                    bundle.putString("vehname", trip.getVehname());

                    bundle.putString("minkm", trip.getMinkm());
                    bundle.putString("extrakm", trip.getExtrakm());
                    bundle.putString("extrahr", trip.getExtrahr());
                    bundle.putString("packagerate", trip.getPackagerate());
                    bundle.putString("notes", trip.getNotes());

                    mActivityDashBoard.replacesFragment(new FragmentLiveTripBookingDetails(), true, bundle, 1);

                }
            });
        }
    }

    public interface LiveTripAdapterListener{
        void ontripSelected(livetripdata trip);
    }
}
