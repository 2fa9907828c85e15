package com.garteren.android.localapp.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.garteren.android.localapp.R;
import com.garteren.android.localapp.apiClient.RemoteData;
import com.garteren.android.localapp.apiClient.model.Context;
import com.garteren.android.localapp.apiClient.model.MeModifyResponse;
import com.garteren.android.localapp.apiClient.model.MeRequest;
import com.garteren.android.localapp.apiClient.model.MeResponse;
import com.garteren.android.localapp.apiClient.model.ProfileModifyRequest;
import com.garteren.android.localapp.apiClient.model.personModify.PersonModify;
import com.garteren.android.localapp.interactor.ProfilePresenter;
import com.garteren.android.localapp.manager.DataManager;
import com.garteren.android.localapp.manager.RealmDataManager;
import com.garteren.android.localapp.manager.realmModel.AccessData;
import com.garteren.android.localapp.manager.realmModel.Profile;
import com.garteren.android.localapp.utils.CommonUtils;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the profile from customer/me and saves edits through customer/modify. Results reach the
 * presenter (apply, handleError) and, for an edit, the callback.
 */
public class ProfileInteractor {

    public interface DataLoadCallBack {
        void onSuccess();
    }

    private final ProfilePresenter presenter;

    public ProfileInteractor(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    // Null when no card is signed in, so nothing can be asked
    private Context getContext() {
        AccessData accessData = RealmDataManager.getInstance().getAccessDataFromRealm();
        return accessData == null ? null : new Context(RemoteData.getInstance().getLanguage(), accessData.getAccessToken());
    }

    private void handleFailure(Throwable t) {
        int id = R.string.error_fail_message;
        if (t instanceof UnknownHostException) {
            id = R.string.no_internet_connection;
        } else if (t instanceof SocketTimeoutException) {
            id = R.string.timeout;
        }
        presenter.handleError(id);
    }

    /**
     * Returns false when nothing was asked (no card signed in).
     */
    public boolean loadData() {
        MeRequest request = new MeRequest();
        request.context = getContext();
        if (request.context == null) return false;
        RemoteData.getInstance().getService().customerMe(request).enqueue(new Callback<MeResponse>() {
            @Override
            public void onResponse(@NonNull Call<MeResponse> call, @NonNull Response<MeResponse> response) {
                MeResponse body = response.body();
                if (body != null && body.isSuccessful() && body.response != null && body.response.person != null) {
                    presenter.apply(DataManager.getInstance().saveProfile(body.response));
                } else if (body != null && body.getMsg() != null) {
                    presenter.handleError(body.getMsg());
                } else {
                    presenter.handleError(R.string.error_fail_message);
                }
            }

            @Override
            public void onFailure(@NonNull Call<MeResponse> call, @NonNull Throwable t) {
                handleFailure(t);
            }
        });
        return true;
    }

    /**
     * Sends the edited profile; once the server has taken it, it is stored and callBack told.
     * Returns false when nothing was sent (no card signed in).
     */
    public boolean modify(Profile profile, DataLoadCallBack callBack) {
        ProfileModifyRequest request = new ProfileModifyRequest();
        request.context = getContext();
        if (request.context == null) return false;
        PersonModify person = new PersonModify(profile.getFirstName(), profile.getSecondName(), profile.getBirthdayDate(),
                profile.getBirthday(), profile.getGender(), profile.getEmail(),
                profile.getPhone() == null ? null : profile.getPhone().replace("+", ""), profile.getCity(), profile.getPersonId());
        if (!TextUtils.isEmpty(profile.getRegion())) {
            person.address.region = profile.getRegion();
            person.address.country = profile.getCountry();
        }
        // The stored PIN keeps the password as it is; without one none is sent
        person.pass = TextUtils.isEmpty(profile.getPass()) ? null : CommonUtils.getSha256(profile.getPass());
        person.undefined = profile.isUndefined();
        request.person = person;
        RemoteData.getInstance().getService().customerMeModify(request).enqueue(new Callback<MeModifyResponse>() {
            @Override
            public void onResponse(@NonNull Call<MeModifyResponse> call, @NonNull Response<MeModifyResponse> response) {
                MeModifyResponse body = response.body();
                if (body != null && body.isSuccessful()) {
                    RealmDataManager.getInstance().deleteProfileData();
                    RealmDataManager.getInstance().addUserProfileToRealm(profile);
                    callBack.onSuccess();
                } else if (body != null && body.getMsg() != null) {
                    presenter.handleError(body.getMsg());
                } else {
                    presenter.handleError(R.string.error_fail_message);
                }
            }

            @Override
            public void onFailure(@NonNull Call<MeModifyResponse> call, @NonNull Throwable t) {
                handleFailure(t);
            }
        });
        return true;
    }
}
