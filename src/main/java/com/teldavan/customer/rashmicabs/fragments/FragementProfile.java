package com.teldavan.customer.rashmicabs.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.teldavan.customer.rashmicabs.ActivityDashBoard;
import com.teldavan.customer.rashmicabs.R;
import com.teldavan.customer.rashmicabs.Vo.VoPassengerDetails;
import com.teldavan.customer.rashmicabs.Vo.VoRegister;
import com.teldavan.customer.rashmicabs.Vo.VoStateListResponse;
import com.teldavan.customer.rashmicabs.helper.Constant;
import com.teldavan.customer.rashmicabs.helper.Utility;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.BufferedSource;
import okio.Okio;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Profile screen of the signed-in passenger: shows the server's details, saves edits, uploads a
 * new picture and changes the password. The hosting activity must be ActivityDashBoard.
 */
public class FragementProfile extends Fragment {

    private static final int REQUEST_PICK_IMAGE = 101;
    public View createView;
    ActivityDashBoard mActivityDashBoard;
    Utility mUtility;
    EditText mEditTextOldPassword, mEditTextNewPassword, mEditTextConfirmPassword;

    @BindView(R.id.fragment_profile_update_button)
    TextView mTextViewUpdate;
    @BindView(R.id.fragment_profile_name)
    EditText mEditTextName;
    @BindView(R.id.fragment_profile_mobile)
    EditText mEditTextMobile;
    @BindView(R.id.fragment_profile_mobile_second)
    EditText mEditTextMobileSecond;
    @BindView(R.id.fragment_profile_email)
    EditText mEditTextEmail;
    @BindView(R.id.fragment_profile_state)
    EditText mEditTextState;
    @BindView(R.id.fragment_profile_city)
    EditText mEditTextCity;
    @BindView(R.id.edtGstNo)
    EditText edtGstNo;
    @BindView(R.id.prof_user_img)
    CircleImageView mCircleImageViewProfile;
    @BindView(R.id.txtChangeProfilePic)
    TextView txtChangeProfilePic;
    @BindView(R.id.txtChangePassword)
    TextView txtChangePassword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivityDashBoard = (ActivityDashBoard) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        createView = inflater.inflate(R.layout.fragment_profile, container, false);
        ButterKnife.bind(this, createView);
        mActivityDashBoard.mRelativeLayoutMain.setVisibility(View.VISIBLE);
        mUtility = new Utility(mActivityDashBoard);
        mEditTextOldPassword = createView.findViewById(R.id.fragment_profile_old_password);
        mEditTextNewPassword = createView.findViewById(R.id.fragment_profile_new_password);
        mEditTextConfirmPassword = createView.findViewById(R.id.fragment_profile_confirm_password);

        mTextViewUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateProfile();
            }
        });
        mEditTextState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getStateList();
            }
        });
        txtChangeProfilePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result reaches onActivityResult below through ActivityDashBoard, which hands
                // every result to every attached fragment.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                mActivityDashBoard.startActivityForResult(intent, REQUEST_PICK_IMAGE);
            }
        });
        txtChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changePassword();
            }
        });

        if (mUtility.haveInternet()) {
            getPassengerDetails();
        } else {
            mUtility.errorDialog(getResources().getString(R.string.no_internet_msg));
        }
        return createView;
    }

    private void getPassengerDetails() {
        mActivityDashBoard.pDialog.show();
        Map<String, String> mMap = new HashMap<>();
        mMap.put("passenger_id", mUtility.getAppPrefString("PREFS_ID"));
        Utility.mServiceAPI.getPassengerDeatils(mMap).enqueue(new Callback<VoRegister>() {
            @Override
            public void onResponse(Call<VoRegister> call, Response<VoRegister> response) {
                mActivityDashBoard.pDialog.dismiss();
                VoRegister voRegister = response.body();
                if (voRegister == null) {
                    return;
                }
                if (voRegister.getSuccess().equalsIgnoreCase("success") && voRegister.getPassenger_details() != null) {
                    setData(voRegister.getPassenger_details());
                } else {
                    mUtility.errorDialog(voRegister.getMessage());
                }
            }

            @Override
            public void onFailure(Call<VoRegister> call, Throwable t) {
                mActivityDashBoard.pDialog.dismiss();
            }
        });
    }

    private void setData(VoPassengerDetails details) {
        mEditTextName.setText(details.getP_full_name());
        mEditTextMobile.setText(details.getP_contact());
        mEditTextMobileSecond.setText(details.getP_contact_2());
        mEditTextEmail.setText(details.getP_email_id());
        mEditTextState.setText(details.getP_state());
        mEditTextCity.setText(details.getP_city());
        edtGstNo.setText(details.getP_gst_number());
        if (details.getP_profile() != null && !details.getP_profile().equals("")) {
            loadProfilePic(details.getP_profile(), mCircleImageViewProfile);
        }
    }

    private void loadProfilePic(String fileName, CircleImageView imageView) {
        Picasso.get().load(Constant.PROFILE_PIC_PATH + fileName)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .fit().placeholder(R.drawable.icon_recent_post_placeholder).into(imageView);
    }

    /**
     * Stores the passenger returned after an edit or an upload and refreshes this screen and the
     * drawer header.
     */
    private void savePassenger(VoPassengerDetails details) {
        mUtility.writeSharedPreferencesString("PREFS_P_FULL_NAME", details.getP_full_name());
        mUtility.writeSharedPreferencesString("PREFS_P_F_NAME", details.getP_f_name());
        mUtility.writeSharedPreferencesString("PREFS_P_L_NAME", details.getP_l_name());
        mUtility.writeSharedPreferencesString("PREFS_P_CONTACT", details.getP_contact());
        mUtility.writeSharedPreferencesString("PREFS_P_CONTACT_2", details.getP_contact_2());
        mUtility.writeSharedPreferencesString("PREFS_P_STATE", details.getP_state());
        mUtility.writeSharedPreferencesString("PREFS_P_CITY", details.getP_city());
        mUtility.writeSharedPreferencesString("PREFS_P_PROFILE", details.getP_profile());
        ActivityDashBoard.txtUserName.setText(details.getP_full_name());
        if (details.getP_profile() != null && !details.getP_profile().equals("")) {
            loadProfilePic(details.getP_profile(), ActivityDashBoard.mCircleImageView);
        }
        setData(details);
    }

    private void updateProfile() {
        if (mEditTextName.getText().toString().trim().equals("")) {
            mUtility.errorDialog("Please enter Name.");
            return;
        } else if (mEditTextMobile.getText().toString().trim().equals("")) {
            mUtility.errorDialog("Please enter Mobile Number.");
            return;
        }
        if (!mUtility.haveInternet()) {
            mUtility.errorDialog(getResources().getString(R.string.no_internet_msg));
            return;
        }
        mActivityDashBoard.pDialog.show();
        Map<String, String> mMap = new HashMap<>();
        mMap.put("passenger_id", mUtility.getAppPrefString("PREFS_ID"));
        mMap.put("p_full_name", mEditTextName.getText().toString().trim());
        mMap.put("p_contact", mEditTextMobile.getText().toString().trim());
        mMap.put("p_contact_2", mEditTextMobileSecond.getText().toString().trim());
        mMap.put("p_state", mEditTextState.getText().toString().trim());
        mMap.put("p_city", mEditTextCity.getText().toString().trim());
        mMap.put("p_gst_number", edtGstNo.getText().toString().trim());
        Utility.mServiceAPI.EditProfile(mMap).enqueue(new ProfileCallback());
    }

    private void getStateList() {
        mActivityDashBoard.pDialog.show();
        Utility.mServiceAPI.getStateList().enqueue(new Callback<VoStateListResponse>() {
            @Override
            public void onResponse(Call<VoStateListResponse> call, Response<VoStateListResponse> response) {
                mActivityDashBoard.pDialog.dismiss();
                VoStateListResponse voStateList = response.body();
                if (voStateList == null) {
                    return;
                }
                if (voStateList.getSuccess().equalsIgnoreCase("success") && voStateList.getState_list() != null) {
                    showStateList(voStateList.getState_list());
                } else {
                    mUtility.errorDialog(voStateList.getMessage());
                }
            }

            @Override
            public void onFailure(Call<VoStateListResponse> call, Throwable t) {
                mActivityDashBoard.pDialog.dismiss();
            }
        });
    }

    private void showStateList(List<VoStateListResponse.State> stateList) {
        final String[] names = new String[stateList.size()];
        for (int i = 0; i < stateList.size(); i++) {
            names[i] = stateList.get(i).getState_name();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Select State");
        builder.setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mEditTextState.setText(names[which]);
            }
        });
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            uploadProfilePic(data.getData());
        }
    }

    private void uploadProfilePic(Uri uri) {
        byte[] image;
        try {
            BufferedSource source = Okio.buffer(Okio.source(getActivity().getContentResolver().openInputStream(uri)));
            image = source.readByteArray();
            source.close();
        } catch (IOException e) {
            mUtility.errorDialog("Unable to read the selected image.");
            return;
        }
        mActivityDashBoard.pDialog.show();
        Map<String, RequestBody> params = new HashMap<>();
        params.put("passenger_id", RequestBody.create(MediaType.parse("text/plain"), mUtility.getAppPrefString("PREFS_ID")));
        MultipartBody.Part file = MultipartBody.Part.createFormData("p_profile", "profile.jpg",
                RequestBody.create(MediaType.parse("image/*"), image));
        Utility.mServiceAPI.EditProfileImage(params, file).enqueue(new ProfileCallback());
    }

    private void changePassword() {
        String oldPassword = mEditTextOldPassword.getText().toString().trim();
        final String newPassword = mEditTextNewPassword.getText().toString().trim();
        if (oldPassword.equals("")) {
            mUtility.errorDialog("Please enter Old Password.");
            return;
        } else if (newPassword.equals("")) {
            mUtility.errorDialog("Please enter New Password.");
            return;
        } else if (!newPassword.equals(mEditTextConfirmPassword.getText().toString().trim())) {
            mUtility.errorDialog("Both Password should be same");
            return;
        }
        if (!mUtility.haveInternet()) {
            mUtility.errorDialog(getResources().getString(R.string.no_internet_msg));
            return;
        }
        mActivityDashBoard.pDialog.show();
        Map<String, String> mMap = new HashMap<>();
        mMap.put("passenger_id", mUtility.getAppPrefString("PREFS_ID"));
        mMap.put("old_password", oldPassword);
        mMap.put("new_password", newPassword);
        Utility.mServiceAPI.editPassword(mMap).enqueue(new Callback<VoRegister>() {
            @Override
            public void onResponse(Call<VoRegister> call, Response<VoRegister> response) {
                mActivityDashBoard.pDialog.dismiss();
                VoRegister voRegister = response.body();
                if (voRegister == null) {
                    return;
                }
                if (voRegister.getSuccess().equalsIgnoreCase("success")) {
                    mEditTextOldPassword.setText("");
                    mEditTextNewPassword.setText("");
                    mEditTextConfirmPassword.setText("");
                }
                mUtility.errorDialog(voRegister.getMessage());
            }

            @Override
            public void onFailure(Call<VoRegister> call, Throwable t) {
                mActivityDashBoard.pDialog.dismiss();
            }
        });
    }

    /**
     * Shared reply handling of the profile edit and the picture upload: the server's message is
     * shown, and on success the returned passenger is stored.
     */
    class ProfileCallback implements Callback<VoRegister> {
        @Override
        public void onResponse(Call<VoRegister> call, Response<VoRegister> response) {
            mActivityDashBoard.pDialog.dismiss();
            VoRegister voRegister = response.body();
            if (voRegister == null) {
                return;
            }
            if (voRegister.getSuccess().equalsIgnoreCase("success") && voRegister.getPassenger_details() != null) {
                savePassenger(voRegister.getPassenger_details());
            }
            mUtility.errorDialog(voRegister.getMessage());
        }

        @Override
        public void onFailure(Call<VoRegister> call, Throwable t) {
            mActivityDashBoard.pDialog.dismiss();
        }
    }
}
