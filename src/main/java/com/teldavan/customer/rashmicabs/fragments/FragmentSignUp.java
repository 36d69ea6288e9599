/*
 * Collects a new passenger's details from six text fields, checks them on the device, and
 * registers the passenger with the backend through Retrofit. A click on the sign-up layout runs
 * ValidationMethod. That method stops at the first empty field or password mismatch with an error
 * dialog, and calls Signup only when the host reports internet access. Signup shows the host's
 * progress dialog and posts the fields as a string map. On a "success" reply carrying passenger
 * details, it stores each detail in shared preferences and opens the dashboard. The fragment
 * depends on its host being MainActivity, whose mUtility and pDialog it uses throughout.
 */
package com.teldavan.customer.rashmicabs.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.teldavan.customer.rashmicabs.ActivityDashBoard;
import com.teldavan.customer.rashmicabs.MainActivity;
import com.teldavan.customer.rashmicabs.R;
import com.teldavan.customer.rashmicabs.Vo.VoPassengerDetails;
import com.teldavan.customer.rashmicabs.Vo.VoRegister;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentSignUp extends Fragment {

    MainActivity mainActivity;
    View createView;
    private String mStringStartDate = "", selecteddate = "";
    EditText mEditTextContact, mEditTextPassword, mEditTextConfirmPassword, mEditTextEmail, mEditTextF_name, mEditTextL_name;
    @BindView(R.id.fragment_signup_button_signup)
    RelativeLayout mRelativeLayoutSignUp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes the host is MainActivity; any other host throws ClassCastException
        // here. The cached reference serves validation and the network callback for dialogs,
        // preferences and the API.
        mainActivity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        createView = inflater.inflate(R.layout.fragment_sign_up, container, false);
        // Binding must run before mRelativeLayoutSignUp is used below, because only the binding
        // class assigns it; without this call the listener line throws NullPointerException. The
        // edit texts are looked up by hand instead.
        ButterKnife.bind(this, createView);
        mEditTextF_name = createView.findViewById(R.id.fragment_signup_edittext_fn);
        mEditTextL_name = createView.findViewById(R.id.fragment_signup_edittext_ln);
        mEditTextEmail = createView.findViewById(R.id.fragment_signup_edittext_email);
        mEditTextContact = createView.findViewById(R.id.fragment_signup_edittext_number);
        mEditTextPassword = createView.findViewById(R.id.fragment_signup_edittext_password);
        mEditTextConfirmPassword = createView.findViewById(R.id.fragment_signup_edittext_confirm_password);

        mRelativeLayoutSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ValidationMethod();
            }
        });
        return createView;
    }

    /**
     * Fields are checked in on-screen order, and trimming makes whitespace-only input count as
     * empty. The final match compares trimmed values case-sensitively. For example, password "abc
     * " and confirm "abc" pass, while "Abc" and "abc" fail.
     */
    private void ValidationMethod() {
        if (mEditTextF_name.getText().toString().trim().equalsIgnoreCase("")) {
            mainActivity.mUtility.errorDialog("Please enter First Name.");
            return;
        } else if (mEditTextL_name.getText().toString().trim().equalsIgnoreCase("")) {
            mainActivity.mUtility.errorDialog("Please enter Last Name.");
            return;
        } else if (mEditTextEmail.getText().toString().trim().equalsIgnoreCase("")) {
            mainActivity.mUtility.errorDialog("Please enter Email.");
            return;
        } else if (mEditTextContact.getText().toString().trim().equalsIgnoreCase("")) {
            mainActivity.mUtility.errorDialog("Please enter Contact.");
            return;
        } else if (mEditTextPassword.getText().toString().trim().equalsIgnoreCase("")) {
            mainActivity.mUtility.errorDialog("Please enter Password.");
            return;
        } else if (mEditTextConfirmPassword.getText().toString().trim().equalsIgnoreCase("")) {
            mainActivity.mUtility.errorDialog("Please enter Confirm Password.");
            return;
        } else if (!mEditTextConfirmPassword.getText().toString().trim().equals(mEditTextPassword.getText().toString().trim())) {
            mainActivity.mUtility.errorDialog("Both Password should be same");
            return;
        }

        // The connectivity check runs only after every field passes, so an offline user with an
        // empty field sees the field error first.
        if (mainActivity.mUtility.haveInternet()) {
            Signup();
        } else {
            mainActivity.mUtility.errorDialog("No Internet Connection available");
        }
    }

    public void Signup() {
        // Shown before the request is queued; both onResponse and onFailure dismiss it.
        mainActivity.pDialog.show();
        Map<String, String> mStringStringMap = new HashMap<>();
        // Values are trimmed exactly as in validation, so the server receives what was checked;
        // the "" + prefix only yields a String.
        mStringStringMap.put("first_name", "" + mEditTextF_name.getText().toString().trim());
        mStringStringMap.put("last_name", "" + mEditTextL_name.getText().toString().trim());
        mStringStringMap.put("email_id", "" + mEditTextEmail.getText().toString().trim());
        mStringStringMap.put("contact_no", "" + mEditTextContact.getText().toString().trim());
        System.out.println("DEV... REGISTER ReQ : " + mStringStringMap);
        // The password is added after logging so it never reaches the log
        mStringStringMap.put("password", "" + mEditTextPassword.getText().toString().trim());
        // enqueue runs the call off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, so the UI work inside them is allowed.
        mainActivity.mUtility.mServiceAPI.signUp(mStringStringMap).enqueue(new Callback<VoRegister>() {
            @Override
            public void onResponse(Call<VoRegister> call, Response<VoRegister> response) {
                mainActivity.pDialog.dismiss();
                // The user may have left this screen while the request ran
                if (!isAdded()) {
                    return;
                }
                // Retrofit leaves body() null for non-2xx responses, so server errors land in the
                // "Response null" branch rather than here.
                if (null != response && null != response.body()) {
                    VoRegister mVoSignUp = response.body();
                    Gson gson = new Gson();
                    String jsonSignUp = gson.toJson(mVoSignUp);
                    System.out.println("DEV... REGISTER Response : " + jsonSignUp);
                    // The server message is toasted whatever the outcome; on failure it appears
                    // again in the error dialog below.
                    Toast.makeText(mainActivity, mVoSignUp.getMessage(), Toast.LENGTH_LONG).show();
                    // Only the word "success", in any letter case, counts as success; any other
                    // value goes to the error dialog.
                    if(mVoSignUp.getSuccess().equalsIgnoreCase("success")){
                        // A success reply without passenger_details shows the toast but saves
                        // nothing and stays on this screen.
                        if(mVoSignUp.getPassenger_details() != null){
                            VoPassengerDetails mVoPassengerDetails = mVoSignUp.getPassenger_details();
                            // Each passenger field is saved under its own fixed PREFS_ key before
                            // navigation, so all values are written by the time the dashboard
                            // starts.
                            mainActivity.mUtility.writeSharedPreferencesString("PREFS_ID", mVoPassengerDetails.getId());
                            mainActivity.mUtility.writeSharedPreferencesString("PREFS_P_ID", mVoPassengerDetails.getP_id());
                            mainActivity.mUtility.writeSharedPreferencesString("PREFS_P_TYPE", mVoPassengerDetails.getP_type());
                            mainActivity.mUtility.writeSharedPreferencesString("PREFS_P_FULL_NAME", mVoPassengerDetails.getP_full_name());
                            mainActivity.mUtility.writeSharedPreferencesString("PREFS_P_F_NAME", mVoPassengerDetails.getP_f_name());
                            mainActivity.mUtility.writeSharedPreferencesString("PREFS_P_L_NAME", mVoPassengerDetails.getP_l_name());
                            mainActivity.mUtility.writeSharedPreferencesString("PREFS_P_CONTACT", mVoPassengerDetails.getP_contact());
                            mainActivity.mUtility.writeSharedPreferencesString("PREFS_P_CONTACT_2", mVoPassengerDetails.getP_contact_2());
                            mainActivity.mUtility.writeSharedPreferencesString("PREFS_P_EMAIL", mVoPassengerDetails.getP_email_id());
                            mainActivity.mUtility.writeSharedPreferencesString("PREFS_P_GENDER", mVoPassengerDetails.getP_gender());
                            mainActivity.mUtility.writeSharedPreferencesString("PREFS_P_ADDRESS", mVoPassengerDetails.getP_address());
                            mainActivity.mUtility.writeSharedPreferencesString("PREFS_P_AREA", mVoPassengerDetails.getP_area());
                            mainActivity.mUtility.writeSharedPreferencesString("PREFS_P_STATE", mVoPassengerDetails.getP_state());
                            mainActivity.mUtility.writeSharedPreferencesString("PREFS_P_CITY", mVoPassengerDetails.getP_city());
                            mainActivity.mUtility.writeSharedPreferencesString("PREFS_P_PROFILE", mVoPassengerDetails.getP_profile());
                            mainActivity.mUtility.writeSharedPreferencesString("PREFS_P_STATUS", mVoPassengerDetails.getP_status());
                            mainActivity.mUtility.writeSharedPreferencesString("PREFS_P_JOIN_DATE_TIME", mVoPassengerDetails.getP_joining_date_time());
                            mainActivity.mUtility.writeSharedPreferencesString("PREFS_P_CREATED_BY", mVoPassengerDetails.getP_created_by());
                            mainActivity.mUtility.writeSharedPreferencesString("PREFS_P_UPDATE_BY", mVoPassengerDetails.getP_updated_by());
                            mainActivity.mUtility.writeSharedPreferencesString("PREFS_P_UPDATE_DATE_TIME", mVoPassengerDetails.getP_updated_date_time());

                            Intent intent = new Intent(getActivity(), ActivityDashBoard.class);
                            // finish() on the host below removes the sign-up screen, so Back from
                            // the dashboard does not return here. CLEAR_TOP also drops activities
                            // above an existing dashboard instance.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            getActivity().finish();
                        }
                    } else {
                        mainActivity.mUtility.errorDialog(mVoSignUp.getMessage());
                    }
                } else {
                    // getActivity() is non-null here because of the isAdded() check above.
                    Toast.makeText(getActivity(), "Response null", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<VoRegister> call, Throwable t) {
                // Only the progress dialog is dismissed; the user sees no message and can press
                // sign up again.
                mainActivity.pDialog.dismiss();
            }
        });
    }
}
