/*
 * Runs the passenger login screen inside MainActivity and relies on that host for its progress
 * dialog, Utility helper and service API. The login button checks the email/mobile and password
 * fields, posts them, and on success stores every passenger detail in shared preferences before
 * opening the dashboard and finishing the host. The forgot-password link opens a dialog that sends
 * the entered value to the reset endpoint and shows the server's message. Each time the fragment
 * starts with internet available, a background task reads the latest version name from the store
 * page. If it differs from the installed versionName, a dialog that cannot be dismissed offers
 * only upgrade or exit.
 */
package com.teldavan.customer.rashmicabs.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.teldavan.customer.rashmicabs.ActivityDashBoard;
import com.teldavan.customer.rashmicabs.MainActivity;
import com.teldavan.customer.rashmicabs.R;
import com.teldavan.customer.rashmicabs.SplashActivity;
import com.teldavan.customer.rashmicabs.Vo.VoPassengerDetails;
import com.teldavan.customer.rashmicabs.Vo.VoRegister;
import com.teldavan.customer.rashmicabs.Vo.VoResetPassword;
import com.teldavan.customer.rashmicabs.helper.Utility;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentLogin extends Fragment {

    /**
     * Tag for the Log calls in the reset callback, onStart and the version task.
     */
    private final String TAG = "FragmentLogin";
    /**
     * Root view inflated in onCreateView and returned to the framework; every findViewById in this
     * class searches it.
     */
    public View createView;
    /**
     * A separate Utility built on the host in onCreateView; only onStart uses it, which is safe
     * because onStart runs after onCreateView, while all other paths go through
     * mainActivity.mUtility.
     */
    Utility utility;
    /**
     * The annotated field is also assigned directly by findViewById in onCreateView, so the click
     * listener does not depend on a binding object.
     */
    @BindView(R.id.fragment_login_button_login)
    RelativeLayout mRelativeLayoutLogin;
    EditText mEditTextEmail, mEditTextPassword;
    TextView mTextViewResetPAss;
    /**
     * Set once in onCreate; every API call, dialog and preference write in this class goes through
     * it.
     */
    private MainActivity mainActivity;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the fragment is attached to any activity other
        // than MainActivity.
        mainActivity = ((MainActivity) getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        createView = inflater.inflate(R.layout.fragment_login, container, false);
        // Built here rather than in onCreate so it exists before onStart's internet check.
        utility = new Utility(mainActivity);

        mEditTextEmail = createView.findViewById(R.id.activity_login_edittext_email);
        mEditTextPassword = createView.findViewById(R.id.activity_login_edittext_password);
        mTextViewResetPAss = createView.findViewById(R.id.fragment_login_textview_forgot_password);

        mRelativeLayoutLogin = createView.findViewById(R.id.fragment_login_button_login);
        mRelativeLayoutLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ValidationMethod();

            }
        });

        mTextViewResetPAss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ResetPasswordDialog();
            }
        });

        return createView;
    }


    /*
    * Login validation
    * */
    private void ValidationMethod() {
        if (mEditTextEmail.getText().toString().trim().equalsIgnoreCase("")) {
            mainActivity.mUtility.errorDialog("Please enter Email or Mobile Number.");
        } else if (mEditTextPassword.getText().toString().trim().equalsIgnoreCase("")) {
            mainActivity.mUtility.errorDialog("Please enter Password.");
        } else if (mainActivity.mUtility.haveInternet()) {
            Login();
        } else {
            mainActivity.mUtility.errorDialog("No Internet Connection available");

        }
    }


    /*
    * Login Api call
    * */
    private void Login() {
        mainActivity.pDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("username", mEditTextEmail.getText().toString().trim());
        map.put("password", mEditTextPassword.getText().toString().trim());

        // The password is left out of the log
        System.out.println("ALEX... LOGIN ReQ : " + map.get("username"));

        mainActivity.mUtility.mServiceAPI.doLogin(map).enqueue(new Callback<VoRegister>() {
            @Override
            public void onResponse(Call<VoRegister> call, Response<VoRegister> response) {

                // The dialog is dismissed before the isAdded check, so it never stays on screen
                // when the fragment is gone.
                mainActivity.pDialog.dismiss();
                // The user may have left this screen while the request ran
                if (!isAdded()) {
                    return;
                }
                // Retrofit returns a null body for non-2xx responses, so server errors land in the
                // toast branch too.
                if (response != null && response.body() != null) {

                    VoRegister res = response.body();
                    System.out.println("ALEX... LOGIN Response : " + new Gson().toJson(res));

                    // Only a success field equal to "success", ignoring case, counts as a login;
                    // any other value shows the server's message instead.
                    if (res.getSuccess().equalsIgnoreCase("success")) {

                        // A success response without passenger details does nothing: no preference
                        // writes, no message and no navigation.
                        if (res.getPassenger_details() != null) {

                            VoPassengerDetails voPassengerDetails = res.getPassenger_details();


                            // One string preference per passenger field under a fixed PREFS_ key;
                            // all writes finish before the dashboard is started.
                            mainActivity.mUtility.writeSharedPreferencesString("PREFS_ID", voPassengerDetails.getId());
                            mainActivity.mUtility.writeSharedPreferencesString("PREFS_P_ID", voPassengerDetails.getP_id());

                            mainActivity.mUtility.writeSharedPreferencesString("PREFS_P_TYPE", voPassengerDetails.getP_type());
                            mainActivity.mUtility.writeSharedPreferencesString("PREFS_P_FULL_NAME", voPassengerDetails.getP_full_name());
                            mainActivity.mUtility.writeSharedPreferencesString("PREFS_P_F_NAME", voPassengerDetails.getP_f_name());
                            mainActivity.mUtility.writeSharedPreferencesString("PREFS_P_L_NAME", voPassengerDetails.getP_l_name());

                            mainActivity.mUtility.writeSharedPreferencesString("PREFS_P_CONTACT", voPassengerDetails.getP_contact());
                            mainActivity.mUtility.writeSharedPreferencesString("PREFS_P_CONTACT_2", voPassengerDetails.getP_contact_2());
                            mainActivity.mUtility.writeSharedPreferencesString("PREFS_P_EMAIL", voPassengerDetails.getP_email_id());
                            mainActivity.mUtility.writeSharedPreferencesString("PREFS_P_GENDER", voPassengerDetails.getP_gender());

                            mainActivity.mUtility.writeSharedPreferencesString("PREFS_P_ADDRESS", voPassengerDetails.getP_address());
                            mainActivity.mUtility.writeSharedPreferencesString("PREFS_P_AREA", voPassengerDetails.getP_area());
                            mainActivity.mUtility.writeSharedPreferencesString("PREFS_P_STATE", voPassengerDetails.getP_state());
                            mainActivity.mUtility.writeSharedPreferencesString("PREFS_P_CITY", voPassengerDetails.getP_city());

                            mainActivity.mUtility.writeSharedPreferencesString("PREFS_P_PROFILE", voPassengerDetails.getP_profile());

                            mainActivity.mUtility.writeSharedPreferencesString("PREFS_P_STATUS", voPassengerDetails.getP_status());
                            mainActivity.mUtility.writeSharedPreferencesString("PREFS_P_JOIN_DATE_TIME", voPassengerDetails.getP_joining_date_time());
                            mainActivity.mUtility.writeSharedPreferencesString("PREFS_P_CREATED_BY", voPassengerDetails.getP_created_by());

                            mainActivity.mUtility.writeSharedPreferencesString("PREFS_P_UPDATE_BY", voPassengerDetails.getP_updated_by());
                            mainActivity.mUtility.writeSharedPreferencesString("PREFS_P_UPDATE_DATE_TIME", voPassengerDetails.getP_updated_date_time());

                            // CLEAR_TOP plus finishing the host keeps the login screen from coming
                            // back on Back.
                            Intent intent = new Intent(getActivity(), ActivityDashBoard.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            getActivity().finish();

                        }
                    } else {
                        mainActivity.mUtility.errorDialog(res.getMessage());

                    }
                } else {
                    // Covers both a null response and a null body, for example an HTTP 500.
                    Toast.makeText(getActivity(), "Response null", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<VoRegister> call, Throwable t) {
                // A network failure only removes the progress dialog; the user sees no message.
                mainActivity.pDialog.dismiss();
            }
        });
    }

    /**
     * Builds a new dialog on every call from raw_forget_password_popup. It stays open on empty
     * input or no connection, so the user can correct and retry. It is dismissed only right before
     * the reset request is sent.
     */
    public void ResetPasswordDialog() {

        final Dialog openDialog = new Dialog(getActivity());

        // The activity window's soft input mode is set both before and after the content view is
        // applied. The condition holds on any device at API level 3 or above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }

        openDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        openDialog.setContentView(R.layout.raw_forget_password_popup);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        // The transparent background lets the layout's own background show. The width is stretched
        // to the screen and the height wraps the content.
        openDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        openDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        Button mButtonOK = openDialog.findViewById(R.id.raw_forget_password_popup_button_ok);
        Button mButtonCancel = openDialog.findViewById(R.id.raw_forget_password_popup_button_cancel);
        final EditText mEditTextForgotPasswordEmail = openDialog.findViewById(R.id.raw_forget_password_popup_edittext_enter_email);


        mButtonOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isValidForgotPassword(mEditTextForgotPasswordEmail.getText().toString().trim())) {
                    if (mainActivity.mUtility.haveInternet()) {
                        openDialog.dismiss();
                        ForgotPassword(mEditTextForgotPasswordEmail.getText().toString().trim());
                    } else {
                        mainActivity.mUtility.errorDialogWithTitle(getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_msg));
                    }
                }
            }
        });
        mButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialog.dismiss();
            }
        });

        openDialog.show();

    }

    /*
    * Forgot password ApI call
    * */
    public void ForgotPassword(String email) {
        mainActivity.pDialog.show();

        Map<String, String> map = new HashMap<>();
        map.put("username", email);

        mainActivity.mServiceAPI.passwordReset(map).enqueue(new Callback<VoResetPassword>() {
            @Override
            public void onResponse(Call<VoResetPassword> call, Response<VoResetPassword> response) {
                mainActivity.pDialog.dismiss();
                if (!isAdded()) {
                    return;
                }
                VoResetPassword passwordResetRes = response.body();
                Log.i(TAG, "passwordResetRes = " + new Gson().toJson(passwordResetRes));
                // The message is shown only when the body exists and its message is non-null and
                // non-empty. A null body or an empty message ends silently.
                if (passwordResetRes != null && passwordResetRes.getMessage() != null && ! passwordResetRes.getMessage().equalsIgnoreCase("")) {
                    mainActivity.mUtility.errorDialogWithTitle(getResources().getString(R.string.app_name), passwordResetRes.getMessage());
                }
            }

            @Override
            public void onFailure(Call<VoResetPassword> call, Throwable t) {
                // On failure the progress dialog is removed and the stack trace printed; nothing
                // is shown to the user.
                mainActivity.pDialog.dismiss();
                t.printStackTrace();
            }
        });

    }

    /**
     * Returns true for any value with non-whitespace text. For blank input, such as "" or "  ", it
     * shows a titled error dialog and returns false.
     */
    public boolean isValidForgotPassword(String email) {

        if (email.trim().equalsIgnoreCase("")) {
            mainActivity.mUtility.errorDialogWithTitle(getResources().getString(R.string.app_name), "Enter your email/mobile number!");
        } else {
            return true;
        }
        return false;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
    public void onStart() {
        super.onStart();

        if (utility.haveInternet()) {
            PackageManager manager = getActivity().getPackageManager();
            PackageInfo info = null;
            try {
                // Reads the installed package's versionName, which is compared as text with the
                // store value.
                info = manager.getPackageInfo(getActivity().getPackageName(), 0);
                String currentVersion = info.versionName;
                new ForceUpdateAsync(currentVersion, getActivity()).execute();
            } catch (PackageManager.NameNotFoundException e) {
                Log.i(TAG, "_test e = " + e.toString());
                e.printStackTrace();
                // If the package lookup fails, a fixed version string is used so the check still
                // runs.
                String currentVersion = "1.0.20";
                new ForceUpdateAsync(currentVersion, getActivity()).execute();
            }

        }
    }


    @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
    public class ForceUpdateAsync extends AsyncTask<String, String, JSONObject> {

        /**
         * Written in doInBackground and read in onPostExecute; it stays null when the fetch fails
         * or the element is missing.
         */
        private String latestVersion;
        private String currentVersion;
        /**
         * The fragment's activity at the time onStart ran; onPostExecute casts it to Activity.
         */
        private Context context;

        public ForceUpdateAsync(String currentVersion, Context context) {
            this.currentVersion = currentVersion;
            this.context = context;
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            try {
                Element versionElement = Jsoup.connect(System.getProperty("rashmicabs.store_url", "https://play.google.com/store/apps/details?id=" + context.getPackageName() + "&hl=en"))
                        .timeout(30000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com")
                        .get()
                        .select("div.hAyfc:nth-child(4) > span:nth-child(2) > div:nth-child(1) > span:nth-child(1)")
                        .first();
                // The version element may be missing from the store page
                if (versionElement != null) {
                    latestVersion = versionElement.ownText();
                }
            } catch (IOException e) {
                Log.i(TAG, "_test e = " + e.toString());
                e.printStackTrace();
            }
            return new JSONObject();
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            // No version read means no dialog.
            if (latestVersion != null) {
                Log.i(TAG, "_test currentVersion = " + currentVersion + ", latestVersion = " + latestVersion);
                // A plain case-insensitive text comparison, so any difference shows the dialog.
                // For example, installed "1.0.10" against store "1.0.9" prompts an upgrade even
                // though the store value is lower.
                if (!currentVersion.equalsIgnoreCase(latestVersion)) {
                    // The prompt is skipped when the context is a SplashActivity.
                    if (!(context instanceof SplashActivity)) {
                        // Skips the dialog when the fragment is detached or the activity is
                        // finishing, because showing it on a dead window would fail.
                        if (isAdded() && !((Activity) context).isFinishing()) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setMessage("New version obtained from\nconnected device");
                            builder.setPositiveButton("UPGRADE", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Tries the market: scheme first. If no app handles it,
                                    // ActivityNotFoundException falls back to the https-less web
                                    // store URL.
                                    Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                                    // Open the store in its own task, kept out of this app's history
                                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                                    try {
                                        startActivity(goToMarket);
                                    } catch (ActivityNotFoundException e) {
                                        startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse("http://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
                                    }

                                }
                            });
                            builder.setNegativeButton("EXIT", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // EXIT closes the host activity; the dialog offers no way to
                                    // stay on an outdated version.
                                    getActivity().finish();
                                }
                            });
                            // Back presses and outside touches do not close the dialog, so one of
                            // the two buttons must be chosen.
                            builder.setCancelable(false);
                            builder.show();

                        }
                    }
                }
            }
            super.onPostExecute(jsonObject);
        }
    }

}
